package com.telrofen.welcome_sdk.data;

import reactive.Single;
import reactive.Single2;
import reactive.SingleResultSource;

import callbacks.ResumeFlatMapper;
import emitters.Emitter;
import functions.MapperFunction;
import logging.Logger;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;

import summary.ImageFilePair;

@ApplicationScope
public class IncodeWelcomeRepository {
    private static byte[] decodeKey = null;
    private static int decodeSeed;
    private static int phase;
    private static int nextPhase;
    private int counter;
    private final boolean cameraFacing;
    private int marker;
    private final RemoteDataSource remoteDataSource;

    private ObservableSource getImagesFlow(ImageType[] imageTypes, boolean waitForResults, ResponseOnboardingStart responseStart) {
        int i = phase + 81;
        nextPhase = i % 128;
        int i1 = i % 2;
        Single2<ResponseGetImages> images = getImages(imageTypes, waitForResults);
        if (i1 == 0) {
            int i2 = 75 / 0;
        }
        int i2 = phase + 115;
        nextPhase = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 52 / 0;
        }
        return images;
    }

    private ObservableSource idSummaryFlow(IdProcessResult processResult, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 19) % 128;
        Single2<ImageFilePair> source = fetchIdSummary(processResult);
        phase = (nextPhase + 111) % 128;
        return source;
    }

    private ObservableSource documentScanFlow(DocumentType type, File file, String imageType,
            UploadProgressRequestBody.UploadProgressListener listener, int duration, ResponseOnboardingStart responseStart) {
        int i1 = phase + 45;
        nextPhase = i1 % 128;
        int i2 = i1 % 2;
        Single2<ResponseSuccess> source = sendDocumentScan(type, file, imageType, listener, duration);
        if (i2 == 0) {
            int i3 = 35 / 0;
        }
        return source;
    }

    private static ObservableSource withDelay(Single2 observable) {
        int i = phase + 83;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            observable.delay(3L, TimeUnit.SECONDS);
            throw null;
        }
        Single2 delayed = observable.delay(3L, TimeUnit.SECONDS);
        nextPhase = (phase + 37) % 128;
        return delayed;
    }

    private ObservableSource successFlow(ResponseSuccess success) {
        phase = (nextPhase + 53) % 128;
        onSuccessResponse();
        Single2 source = Single2.just(success);
        phase = (nextPhase + 67) % 128;
        return source;
    }

    private ObservableSource fetchResultsFlow(boolean waitForResults, ResponseFinished responseFinished) {
        phase = (nextPhase + 79) % 128;
        Single2<ResponseResults> source = remoteDataSource.fetchResults(getToken());
        nextPhase = (phase + 35) % 128;
        return source;
    }

    private ObservableSource unsafeEnvironmentFlow(ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 75) % 128;
        Single2<ResponseSuccess> source = sendUnsafeEnvironment();
        phase = (nextPhase + 55) % 128;
        return source;
    }

    private ObservableSource approveFlow(String motivationMessage, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 91) % 128;
        Single2<ResponseApproveCustomer> source = approve(motivationMessage);
        int i = phase + 105;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return source;
    }

    private ObservableSource videoSelfieFlow(String blockId, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 119) % 128;
        Single2<ResponseSuccess> source = videoSelfieCompareFrontIdOcr(blockId);
        int i = nextPhase + 119;
        phase = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return source;
    }

    private ResponseApproveCustomer applyOcrToApproval(ResponseApproveCustomer customer, ResponseOCRData ocrData) {
        int i = phase + 65;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            dispatch(new Object[]{this, ocrData}, -1272979177, 1272979179, System.identityHashCode(this));
            throw null;
        }
        dispatch(new Object[]{this, ocrData}, -1272979177, 1272979179, System.identityHashCode(this));
        return customer;
    }

    private ObservableSource zoomedFrameFlow(String documentType, String fileString, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 33) % 128;
        Single2<ResponseSuccess> source = sendZoomedFrame(documentType, fileString);
        phase = (nextPhase + 123) % 128;
        return source;
    }

    private static ImageFilePair createImageFilePair(IdProcessResult processResult, ResponseIdSummary responseIdSummary) {
        ImageFilePair pair = new ImageFilePair(processResult, responseIdSummary);
        int i = phase + 121;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return pair;
    }

    private ObservableSource governmentFlow(ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 79) % 128;
        Single2<ResponseGovernmentValidation> source = processGovernmentValidation();
        nextPhase = (phase + 7) % 128;
        return source;
    }

    private void storeCustomer(ResponseApproveCustomer customer) {
        phase = (nextPhase + 29) % 128;
        setCustomerToken(customer.getCustomerToken());
        setCustomerUUID(customer.getCustomerUuid());
        int i = nextPhase + 45;
        phase = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private static boolean isCaptureOnlyMode() {
        nextPhase = (phase + 109) % 128;
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            phase = (nextPhase + 117) % 128;
            return true;
        }
        return false;
    }

    private ObservableSource userConsentFlow(String termsConsent, String privacyConsent, boolean agreement, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 79) % 128;
        Single2<ResponseSuccess> source = addUserConsent(termsConsent, privacyConsent, agreement);
        int i = nextPhase + 61;
        phase = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return source;
    }

    private ObservableSource resultsFlow(boolean waitForResults, ResponseOnboardingStart responseStart) {
        int i = phase + 115;
        nextPhase = i % 128;
        int i1 = i % 2;
        Single2<ResponseResults> results = getResults(waitForResults);
        if (i1 == 0) {
            int i2 = 73 / 0;
        }
        return results;
    }

    private ObservableSource consentFlow(String consentText, String termsLegalTitle, String privacyLegalTitle, ResponseOnboardingStart responseStart) {
        phase = (nextPhase + 23) % 128;
        Single2<ResponseConsent> source = fetchConsent(consentText, termsLegalTitle, privacyLegalTitle);
        int i = phase + 93;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return source;
    }

    // True once the response reports it is finished or the attempt counter reaches 7.
    private boolean checkFinished(ResponseFinished responseFinished) {
        int i = nextPhase + 51;
        phase = i % 128;
        if (i % 2 != 0) {
            counter <<= 1;
            if (responseFinished.getCameraFacing()) {
                return true;
            }
        } else {
            counter++;
            if (responseFinished.getCameraFacing()) {
                return true;
            }
        }
        nextPhase = (phase + 117) % 128;
        return counter == 7;
    }

    private ObservableSource addConsentFlow(boolean isConsentApproved, String consentText, ResponseOnboardingStart responseStart) {
        phase = (nextPhase + 1) % 128;
        Single2<ResponseSuccess> source = addConsent(isConsentApproved, consentText);
        int i = phase + 57;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return source;
    }

    private void applyOcr(ResponseOCRData ocrData) {
        setFullName(ocrData.getFullName());
        setFirstName(ocrData.getFirstName());
        setMiddleName(ocrData.getMiddleName());
        setLastName(ocrData.getLastName());
        setGender(ocrData.getGender());
        setAddress(ocrData.getAddress());
        setGivenNameMrz(ocrData.getGivenNameMrz());
        setLastNameMrz(ocrData.getLastNameMrz());

        ResponseOCRData.ResponseAddressFields addressFields = ocrData.getAddressFields();
        setState(addressFields.getState());
        setCity(addressFields.getCity());
        setStreet(addressFields.getStreet());
        setPostalCode(addressFields.getPostalCode());

        setBirthDate(ocrData.getBirthDate());
        setIssuingCountry(ocrData.getIssuingCountry());
        setCurp(ocrData.getCurp());
        setIdCic(ocrData.getCic());

        Map<String, Object> jsonMap = ocrData.getExtendedOcrJsonData();
        int i = 38543 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] decoded = new Object[1];
        decodeStringWithKeys("", i, decoded);
        Object documentNumberValue = jsonMap.get(((String) decoded[0]).intern());
        if (documentNumberValue == null) {
            String cic = ocrData.getCic();
            setDocumentNumber(TextUtils.isEmpty(cic) ? "" : cic);
            phase = (nextPhase + 9) % 128;
        } else {
            setDocumentNumber(documentNumberValue.toString());
            nextPhase = (phase + 57) % 128;
        }

        int i1 = View.getDefaultSize(0, 0) + 1;
        Object[] decodedKey = new Object[1];
        decryptString("", i1, decodedKey);
        Object expireAtValue = jsonMap.get(((String) decodedKey[0]).intern());
        if (expireAtValue == null) {
            setExpireAt("");
            return;
        }
        setExpireAt(expireAtValue.toString());
    }

    private ObservableSource antifraudFlow(ResponseOnboardingStart responseStart) {
        int i = phase + 1;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            Single2<ResponseAntifraud> source = processAntifraud();
            int i1 = 25 / 0;
            return source;
        }
        return processAntifraud();
    }

    private SingleResultSource voiceConsentFlow(String textLoop, float pitchResult, float loudnessResult, ResponseOnboardingStart responseStart) {
        int i = nextPhase + 115;
        phase = i % 128;
        int i1 = i % 2;
        Single<ResponseSuccess> single = addVoiceConsentFace(textLoop, pitchResult, loudnessResult);
        if (i1 != 0) {
            int i2 = 43 / 0;
        }
        nextPhase = (phase + 15) % 128;
        return single;
    }

    // Delegates to the shared dispatcher.
    private ObservableSource mapperFlow(MapperFunction mapper, ResponseOnboardingStart responseStart) {
        return (ObservableSource) dispatch(new Object[]{this, mapper, responseStart}, -1230238814, 1230238824,
                System.identityHashCode(this));
    }

    // Delegates to the shared dispatcher.
    private void applyOcrData(ResponseOCRData ocrData) {
        dispatch(new Object[]{this, ocrData}, -1272979177, 1272979179, System.identityHashCode(this));
    }

    // Delegates to the shared dispatcher.
    private ImageFilePair processImageFilePair(ImageFilePair pair) {
        return (ImageFilePair) dispatch(new Object[]{this, pair}, -501325886, 501325889, System.identityHashCode(this));
    }

    // Delegates to the shared dispatcher.
    private ObservableSource stringFlow(String token, ResponseOnboardingStart responseStart) {
        return (ObservableSource) dispatch(new Object[]{this, token, responseStart}, 1824050436, -1824050420,
                System.identityHashCode(this));
    }

    // Delegates to the shared dispatcher.
    private ObservableSource imagesFlow(ImageType[] imageTypes, ResponseOnboardingStart responseStart) {
        return (ObservableSource) dispatch(new Object[]{this, imageTypes, responseStart}, -1880993071, 1880993078,
                System.identityHashCode(this));
    }

    private ObservableSource finishFlow(ResponseOnboardingStart responseStart) {
        phase = (nextPhase + 45) % 128;
        Single2<ResponseFinishOnboarding> source = finishOnboarding();
        int i = phase + 59;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            int i1 = 74 / 0;
        }
        return source;
    }

    @NonNull
    private <T> Single2<T> resumeAndApply(MapperFunction mapper) {
        if (isCameraFacing()) {
            int i = phase + 19;
            nextPhase = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(new ResumeFlatMapper(0, this, mapper));
                throw null;
            }
            Single2 source = resumeOnboarding().flatMap(new ResumeFlatMapper(0, this, mapper));
            int i1 = nextPhase + 11;
            phase = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return source;
        }
        try {
            return (Single2) mapper.apply(getToken());
        } catch (Exception e) {
            int i = 56597 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] decoded = new Object[1];
            decodeStringWithKeys("",
                    i, decoded);
            String message = ((String) decoded[0]).intern();
            Object[] logArgs = new Object[0];
            Logger.DEFAULT.e(e, message, logArgs);
            return Single2.error(e);
        }
    }

    // Delegates to the shared dispatcher.
    private Single2 ekycFlow(EKYCForm eKycForm, String url) {
        return (Single2) dispatch(new Object[]{this, eKycForm, url}, -1952246813, 1952246827, System.identityHashCode(this));
    }

    // Delegates to the shared dispatcher.
    private ObservableSource tokenFlow(String token, ResponseOnboardingStart responseStart) {
        return (ObservableSource) dispatch(new Object[]{this, token, responseStart}, 1231105482, -1231105473,
                System.identityHashCode(this));
    }

    // Delegates to the shared dispatcher.
    private static void runWithEmitter(Function0 function, Emitter emitter) {
        dispatch(new Object[]{function, emitter}, -2087948434, 2087948434, (int) System.currentTimeMillis());
    }

    // Delegates to the shared dispatcher.
    private ObservableSource otpFlow(String participantName, OtpCommunicationChannel otpCommunicationChannel, ResponseOnboardingStart responseStart) {
        return (ObservableSource) dispatch(new Object[]{this, participantName, otpCommunicationChannel, responseStart}, -2004684351, 2004684363,
                System.identityHashCode(this));
    }

    public static void initDecodeData() {
        decodeKey = new byte[]{};
        decodeSeed = 187;
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
