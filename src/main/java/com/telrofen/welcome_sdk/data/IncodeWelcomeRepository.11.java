package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.E_2;
import Aj.p_2;
import Mc.g_2;
import Mc.i_2;
import Mc.j_2;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;

import io.reactivex.ObservableSource;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import retrofit2.HttpException;

@ApplicationScope
public class IncodeWelcomeRepository {

    // Counters driving the opaque branch checks spread through the class
    private static int branchState;

    private static int branchSeed;

    private int sequence;

    private final boolean isFaceMatchEnabled;

    private int retryCount;

    private final LocalDataSource localDataSource;

    private final RemoteDataSource remoteDataSource;

    private static Object invokeCallback(Object[] args) {
        Function0 callback = (Function0) args[0];
        Cj.b_2 disposable = (Cj.b_2) args[1];
        branchState = (branchSeed + 99) % 128;
        callback.invoke();
        int branch = branchSeed + 25;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return null;
    }

    private ObservableSource addPhoneObservable(
            final String phone,
            final boolean assignEnrollment,
            final boolean tryOCRWhenFaceEnabled,
            ResponseOnboardingStart result
    ) {
        branchState = (branchSeed + 67) % 128;
        p_2<ResponseSuccess> response = addPhone(phone, assignEnrollment, tryOCRWhenFaceEnabled);
        int branch = branchState + 13;
        branchSeed = branch % 128;
        if (branch % 2 == 0) {
            int unused = 98 / 0;
        }
        return response;
    }

    private ObservableSource sendOtpObservable(OtpCommunicationChannel channel, ResponseOnboardingStart result) {
        int branch = branchState + 45;
        branchSeed = branch % 128;
        int parity = branch % 2;
        p_2<ResponseSuccess> response = sendOtp(channel);
        if (parity == 0) {
            int unused = 92 / 0;
        }
        branchSeed = (branchState + 37) % 128;
        return response;
    }

    private ObservableSource addEmailObservable(
            final String email,
            final boolean bypassFlow,
            ResponseOnboardingStart result
    ) {
        int branch = branchSeed + 77;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            addEmail(email, bypassFlow);
            throw null;
        }
        return addEmail(email, bypassFlow);
    }

    private static void onOcrError(Throwable error) {
        branchSeed = (branchState + 71) % 128;
        IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
        im.e_2.a(error);
        int branch = branchSeed + 47;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
    }

    private ObservableSource sendIdScanObservable(UploadIdScanRequest request, ResponseOnboardingStart result) {
        int branch = branchState + 85;
        branchSeed = branch % 128;
        if (branch % 2 == 0) {
            sendBackIdScan(request);
            throw null;
        }
        p_2<ResponseIdScan> response = sendBackIdScan(request);
        branchState = (branchSeed + 61) % 128;
        return response;
    }

    private static Object invokeAddName(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String name = (String) args[1];
        ResponseOnboardingStart result = (ResponseOnboardingStart) args[2];
        branchState = (branchSeed + 73) % 128;
        p_2<ResponseSuccess> response = repository.addName(name);
        int branch = branchState + 75;
        branchSeed = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
        return response;
    }

    private p_2 sendIdInfo(IdInfoModel model, boolean confirmed, String token) {
        int branch = branchSeed + 1;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            p_2<ResponseSuccess> response = remoteDataSource.sendIdInfo(token, model, confirmed);
            int unused = 19 / 0;
            return response;
        }
        return remoteDataSource.sendIdInfo(token, model, confirmed);
    }

    private p_2 uploadIdScan(UploadIdScanRequest request, String token) {
        branchSeed = (branchState + 63) % 128;
        Object[] args = new Object[3];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = token;
        args[2] = request;
        p_2 response = ((p_2) RemoteDataSource.dispatch(args, 1514278142, -1514278135, System.identityHashCode(source)))
                .onErrorResumeNext(new j_2(1));
        branchSeed = (branchState + 121) % 128;
        return response;
    }

    private p_2 sendFields(Map fields, boolean enabled, String token, String value) {
        int branch = branchState + 49;
        branchSeed = branch % 128;
        if (branch % 2 != 0) {
            Object[] args = new Object[5];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = token;
            args[2] = value;
            args[3] = fields;
            args[4] = enabled;
            p_2 response = (p_2) RemoteDataSource.dispatch(args, -1207441406, 1207441409, System.identityHashCode(source));
            branchSeed = (branchState + 91) % 128;
            return response;
        }
        Object[] args = new Object[5];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = token;
        args[2] = value;
        args[3] = fields;
        args[4] = enabled;
        p_2 response = (p_2) RemoteDataSource.dispatch(args, -1207441406, 1207441409, System.identityHashCode(source));
        throw null;
    }

    private p_2<ResponseAddFace> addFaceSecured(String data, Function2<String, String, p_2<ResponseAddFace>> request) {
        branchState = (branchSeed + 97) % 128;
        p_2 response = callWithToken(new i_2(1, data, request));
        int branch = branchSeed + 115;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            int unused = 65 / 0;
        }
        return response;
    }

    private p_2 addFaceRequest(Map fields, CaptureType type, String token, String value) {
        branchState = (branchSeed + 119) % 128;
        p_2<ResponseAddFace> response = remoteDataSource.addFace(token, value, fields, type).onErrorResumeNext(new j_2(2));
        branchSeed = (branchState + 13) % 128;
        return response;
    }

    private E_2 processFaceObservable(FaceMatch.MatchType matchType, boolean isSelfie, ResponseOnboardingStart result) {
        branchState = (branchSeed + 15) % 128;
        A_2<ResponseProcessFace> response = remoteDataSource.processFace(getToken(), matchType, isSelfie);
        int branch = branchState + 19;
        branchSeed = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
        return response;
    }

    private ObservableSource processFaceVideoObservable(boolean hasFaceMatchFlow, ResponseOnboardingStart result) {
        int branch = branchSeed + 75;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            processFaceVideoSelfie(hasFaceMatchFlow);
            throw null;
        }
        return processFaceVideoSelfie(hasFaceMatchFlow);
    }

    private ObservableSource handleOcrResult(final boolean isScanBackTheFirst, final ResponseOCRData ocrResponse) {
        int branch = branchSeed + 27;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            int unused = 44 / 0;
            if (!isScanBackTheFirst) {
                applyPoaData(ocrResponse);
                branchState = (branchSeed + 37) % 128;
            } else {
                applyOcrData(ocrResponse);
            }
        } else if (!isScanBackTheFirst) {
            applyPoaData(ocrResponse);
            branchState = (branchSeed + 37) % 128;
        } else {
            applyOcrData(ocrResponse);
        }
        return p_2.just(new IdProcessResult(ResultCode.SUCCESS, new IncodeWelcome.OCRData(ocrResponse)));
    }

    private static ObservableSource mapHttpError(final Throwable error) {
        if (error instanceof HttpException) {
            int branch = branchSeed + 77;
            branchState = branch % 128;
            final HttpException exception = (HttpException) error;
            boolean isOcrError = branch % 2 != 0 ? exception.code == 29079 : exception.code == 400;
            if (isOcrError) {
                try {
                    final JSONObject responseJson = new JSONObject(exception.response.errorBody.string());
                    float maxVolume = AudioTrack.getMaxVolume();
                    int keyParam = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                    Object[] key = new Object[1];
                    decodeString("", keyParam, key);
                    if (responseJson.optInt(((String) key[0]).intern()) == 4019) {
                        return p_2.error(new g_2(0));
                    }
                } catch (Exception e) {
                    int messageParam = ExpandableListView.getPackedPositionGroup(0L) + 56681;
                    Object[] message = new Object[1];
                    decodeText("", messageParam, message);
                    im.e_2.a.e(e, ((String) message[0]).intern(), new Object[0]);
                }
            }
        }

        if (error.getCause() != null) {
            branchState = (branchSeed + 65) % 128;
            return p_2.error(error.getCause());
        }
        return p_2.error(error);
    }

    private ObservableSource verifyFaceObservable(String mLivenessVersion, ResponseOnboardingStart result) {
        int branch = branchSeed + 93;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            verifyFace(mLivenessVersion);
            throw null;
        }
        p_2<ResponseVerifyFace> response = verifyFace(mLivenessVersion);
        int nextBranch = branchSeed + 103;
        branchState = nextBranch % 128;
        if (nextBranch % 2 != 0) {
            throw null;
        }
        return response;
    }

    private ObservableSource manualCorrectionObservable(ResponseOnboardingStart result) {
        branchSeed = (branchState + 21) % 128;
        p_2<ResponseFinished> manualCorrectionFinished = isManualCorrectionFinished();
        branchState = (branchSeed + 3) % 128;
        return manualCorrectionFinished;
    }

    // Runs the request with the token and the secured form of the data; failures are logged and emitted as errors
    private static p_2 invokeSecured(String data, Function2 request, String token) {
        int branch = branchState + 93;
        branchSeed = branch % 128;
        int parity = branch % 2;
        p_2 response;
        Exception failure;
        try {
            if (parity != 0) {
                response = (p_2) request.invoke(token,
                        SecurityUtils.encrypt(data, SecurityUtils.deriveKey(data, SecurityUtils.getSeed())));
                branchSeed = (branchState + 17) % 128;
                return response;
            }
            request.invoke(token,
                    SecurityUtils.encrypt(data, SecurityUtils.deriveKey(data, SecurityUtils.getSeed())));
            throw null;
        } catch (Exception e) {
            failure = e;
        }
        int messageParam = ExpandableListView.getPackedPositionGroup(0L) + 9311;
        Object[] message = new Object[1];
        decodeText("", messageParam, message);
        im.e_2.a.e(failure, ((String) message[0]).intern(), new Object[0]);
        return p_2.error(failure);
    }

    private static Map toFeatureMap(List list) {
        HashMap map = new HashMap<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            branchSeed = (branchState + 63) % 128;
            ResponseFeatureConfig featureConfig = (ResponseFeatureConfig) iterator.next();
            map.put(featureConfig.getName(), featureConfig.getValue());
            branchState = (branchSeed + 107) % 128;
        }
        return map;
    }

    private void applyOcrData(final ResponseOCRData ocrResponse) {
        branchSeed = (branchState + 125) % 128;
        localDataSource.setFullName(ocrResponse.getFullName());
        localDataSource.setFirstName(ocrResponse.getFirstName());
        Object[] middleNameArgs = new Object[2];
        LocalDataSource middleNameSource = (LocalDataSource) (middleNameArgs[0] = localDataSource);
        middleNameArgs[1] = ocrResponse.getMiddleName();
        LocalDataSource.dispatch(middleNameArgs, 1045773949, -1045773945, System.identityHashCode(middleNameSource));
        localDataSource.setLastName(ocrResponse.getLastName());
        localDataSource.setGender(ocrResponse.getGender());
        localDataSource.setAddress(ocrResponse.getAddress());
        localDataSource.setGivenNameMrz(ocrResponse.getGivenNameMrz());
        Object[] lastNameMrzArgs = new Object[2];
        LocalDataSource lastNameMrzSource = (LocalDataSource) (lastNameMrzArgs[0] = localDataSource);
        lastNameMrzArgs[1] = ocrResponse.getLastNameMrz();
        LocalDataSource.dispatch(lastNameMrzArgs, -259009192, 259009219, System.identityHashCode(lastNameMrzSource));

        ResponseOCRData.ResponseAddressFields addressFields = ocrResponse.getAddressFields();
        localDataSource.setState(addressFields.getState());
        localDataSource.setCity(addressFields.getCity());
        localDataSource.setStreet(addressFields.getStreet());
        localDataSource.setPostalCode(addressFields.getPostalCode());

        setBirthDateSecondId(ocrResponse.getBirthDate());
        localDataSource.setIssuingCountry(ocrResponse.getIssuingCountry());
        Object[] curpArgs = new Object[2];
        LocalDataSource curpSource = (LocalDataSource) (curpArgs[0] = localDataSource);
        curpArgs[1] = ocrResponse.getCurp();
        LocalDataSource.dispatch(curpArgs, 360743636, -360743620, System.identityHashCode(curpSource));
        localDataSource.setCic(ocrResponse.getCic());

        final Map<String, Object> ocrJsonData = ocrResponse.getExtendedOcrJsonData();
        int documentNumberKeyParam = 38543 - View.combineMeasuredStates(0, 0);
        Object[] documentNumberKey = new Object[1];
        decodeText("", documentNumberKeyParam, documentNumberKey);
        final Object documentNumber = ocrJsonData.get(((String) documentNumberKey[0]).intern());
        if (documentNumber == null) {
            int branch = branchSeed + 51;
            branchState = branch % 128;
            String cic;
            checkCic: {
                if (branch % 2 != 0) {
                    cic = ocrResponse.getCic();
                    boolean empty = TextUtils.isEmpty(cic);
                    int unused = 76 / 0;
                    if (!empty) {
                        break checkCic;
                    }
                } else {
                    cic = ocrResponse.getCic();
                    if (!TextUtils.isEmpty(cic)) {
                        break checkCic;
                    }
                }
                int nextBranch = branchState + 45;
                branchSeed = nextBranch % 128;
                if (nextBranch % 2 == 0) {
                    throw null;
                }
                cic = "";
            }
            setDocumentNumberSecondId(cic);
        } else {
            setDocumentNumberSecondId(documentNumber.toString());
        }
        int expireAtKeyParam = 1 - TextUtils.indexOf("", "", 0, 0);
        Object[] expireAtKey = new Object[1];
        decodeString("", expireAtKeyParam, expireAtKey);
        final Object expireAt = ocrJsonData.get(((String) expireAtKey[0]).intern());
        if (expireAt == null) {
            setExpireAtSecondId("");
            int branch = branchSeed + 23;
            branchState = branch % 128;
            if (branch % 2 != 0) {
                throw null;
            }
            return;
        }
        setExpireAtSecondId(expireAt.toString());
    }

    private void applyPoaData(final ResponseOCRData ocrResponse) {
        int branch = branchState + 59;
        branchSeed = branch % 128;
        if (branch % 2 == 0) {
            ocrResponse.getAddressFieldsFromStatement();
            throw null;
        }
        if (ocrResponse.getAddressFieldsFromStatement() != null) {
            setPoaState(ocrResponse.getAddressFieldsFromStatement().getState());
            setPoaCity(ocrResponse.getAddressFieldsFromStatement().getCity());
            setPoaPostalCode(ocrResponse.getAddressFieldsFromStatement().getPostalCode());
            setPoaStreet(ocrResponse.getAddressFieldsFromStatement().getStreet());
            branchSeed = (branchState + 81) % 128;
        }
        IncodeWelcome.getInstance().getOcrDataBus()
                .onNext(new IncodeWelcome.OCRData(ocrResponse));
    }

    private ResponseGetImages getImages(final ImageType[] images, final ResponseGetImages response) {
        return (ResponseGetImages) dispatch(new Object[]{this, images, response}, -1833949260, 1833949275,
                System.identityHashCode(this));
    }
}
