package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.E_2;
import Aj.p_2;

import handlers.ErrorConsumer;
import callbacks.CallbackConsumer;
import callbacks.FaceMatchFunction;
import callbacks.FlagFunction;
import callbacks.ImagesFunction;
import callbacks.RepositoryConsumer;
import callbacks.RepositoryFunction;

import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;

import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.single.c_2;

import java.io.File;
import java.util.List;
import kotlin.jvm.functions.Function0;

import models.ImageFilePair;

@ApplicationScope
public class IncodeWelcomeRepository {
    private static final byte[] encodedBytes = null;
    // Branch counters updated along the control flow.
    private static int branchIndex;
    private static int branchSeed;

    private final LocalDataSource localDataSource;

    private boolean recognitionFlag;
    private int maskValue;
    private boolean valueOfFlag;
    private boolean pendingFlag;
    private int counter;
    private boolean spoofFlag;
    private int attemptCount;
    private final boolean cameraFacing;
    private final RemoteDataSource remoteDataSource;

    // Decodes a string from the encoded byte table into out[0].
    private static void decodeBytes(int base, short count, short start, Object[] out) {
        byte[] table = encodedBytes;
        int lastIndex = count * 4;
        int position = start + 4;
        int current = base + 112;
        byte[] decoded = new byte[lastIndex + 1];
        int index;
        if (table == null) {
            index = 0;
            current += lastIndex;
        } else {
            index = 0;
        }
        while (true) {
            decoded[index] = (byte) current;
            position++;
            if (index == lastIndex) {
                out[0] = new String(decoded, 0);
                return;
            }
            index++;
            current += table[position];
        }
    }

    private ObservableSource addNOM151ArchiveAfterStart(ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 21) % 128;
        p_2<ResponseAddNOM151Archive> archive = addNOM151Archive();
        branchIndex = (branchSeed + 63) % 128;
        return archive;
    }

    private ObservableSource processPaymentProofAfterStart(ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 115) % 128;
        p_2<ResponseSuccess> proof = processPaymentProof();
        branchIndex = (branchSeed + 41) % 128;
        return proof;
    }

    private ObservableSource dispatchValueStep(String value, ResponseOnboardingStart start) {
        return (ObservableSource) dispatch(new Object[]{this, value, start}, 686603050, -686603045,
                System.identityHashCode(this));
    }

    public void addFace(FaceInfo faceInfo) {
        branchIndex = (branchSeed + 115) % 128;
        localDataSource.addFace(faceInfo);
        int step = branchSeed + 73;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 22 / 0;
        }
    }

    public A_2<ResponseProcessFace> processFace(FaceMatch.MatchType matchType, boolean returnImage) {
        branchIndex = (branchSeed + 89) % 128;
        if (shouldResumeOnboarding()) {
            A_2<ResponseOnboardingStart> onboarding = resumeOnboardingSingle();
            FaceMatchFunction mapper = new FaceMatchFunction(this, matchType, returnImage, 0);
            onboarding.getClass();
            c_2 flatMapped = new c_2(onboarding, mapper, 0);
            branchSeed = (branchIndex + 59) % 128;
            return flatMapped;
        }
        return remoteDataSource.processFace(getToken(), matchType, returnImage);
    }

    private ObservableSource processIdAfterSuccess(boolean flag, ResponseSuccess success) {
        int step = branchSeed + 69;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            isSubmitOnlyMode();
            throw null;
        }
        if (isSubmitOnlyMode()) {
            return p_2.just(new ImageFilePair(new IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createEmpty()), null));
        }
        p_2<ImageFilePair> result = fetchIdProcessResult(flag);
        branchSeed = (branchIndex + 113) % 128;
        return result;
    }

    private static Object clearIdResults(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        int step = branchIndex + 57;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            repository.persistIdFrontResult(null);
            repository.persistIdBackResult(null);
            throw null;
        }
        repository.persistIdFrontResult(null);
        repository.persistIdBackResult(null);
        int nextStep = branchIndex + 25;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 43 / 0;
        }
        return null;
    }

    private void resetAttempts() {
        int step = branchIndex + 31;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            attemptCount = 0;
            return;
        }
        attemptCount = 0;
    }

    private ObservableSource dispatchStartStep(ResponseOnboardingStart start) {
        return (ObservableSource) dispatch(new Object[]{this, start}, -787123172, 787123178,
                System.identityHashCode(this));
    }

    private void dispatchPendingTask() {
        dispatch(new Object[]{this}, 208689414, -208689401, System.identityHashCode(this));
    }

    private ObservableSource dispatchInputStep(String value, ResponseOnboardingStart start) {
        return (ObservableSource) dispatch(new Object[]{this, value, start}, -811090195, 811090199,
                System.identityHashCode(this));
    }

    public p_2<ResponseSuccess> sendEvents(@NonNull String value, @NonNull List<InterviewEvent> events) {
        int step = branchIndex + 33;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            shouldSkipEvents();
            throw null;
        }
        if (shouldSkipEvents()) {
            p_2 skipped = p_2.just(new ResponseSuccess(false));
            int nextStep = branchIndex + 99;
            branchSeed = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 81 / 0;
            }
            return skipped;
        }
        return remoteDataSource.sendEvents(value, events);
    }

    private static Object compareOtpAfterStart(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String otp = (String) args[1];
        OtpCommunicationChannel channel = (OtpCommunicationChannel) args[2];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[3];
        int step = branchIndex + 7;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            repository.compareOtp(otp, channel);
            throw null;
        }
        p_2<ResponseSuccess> comparison = repository.compareOtp(otp, channel);
        branchSeed = (branchIndex + 115) % 128;
        return comparison;
    }

    private static Object getPaymentProofInfoAfterStart(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[1];
        branchIndex = (branchSeed + 103) % 128;
        p_2<ResponsePaymentProofInfo> paymentProofInfo = repository.getPaymentProofInfo();
        int step = branchSeed + 5;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return paymentProofInfo;
    }

    public p_2<ResponseGetImages> getImages(ImageType[] imageTypes) {
        branchIndex = (branchSeed + 49) % 128;
        if (isSubmitOnlyMode()) {
            return p_2.just(new ResponseGetImages());
        }
        p_2 images = remoteDataSource.getImages(getToken(), imageTypes, false).map(new ImagesFunction(this, imageTypes, 0));
        int step = branchSeed + 37;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return images;
    }

    private ObservableSource processLaborHistoryAfterStart(String value, ResponseOnboardingStart start) {
        int step = branchIndex + 21;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            processLaborHistory(value);
            throw null;
        }
        p_2<ResponseSuccess> laborHistory = processLaborHistory(value);
        int nextStep = branchSeed + 15;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return laborHistory;
    }

    private void runLocalDataTask() {
        int step = branchSeed + 85;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            Object[] args = new Object[1];
            LocalDataSource.dispatch(args, 813095201, -813095191, System.identityHashCode(args[0] = localDataSource));
            throw null;
        }
        Object[] args = new Object[1];
        LocalDataSource.dispatch(args, 813095201, -813095191, System.identityHashCode(args[0] = localDataSource));
        int nextStep = branchSeed + 85;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 80 / 0;
        }
    }

    private ObservableSource fetchIdSummaryIfNeeded(IdProcessResult result) {
        if (getIdFrontResult() == null) {
            branchSeed = (branchIndex + 45) % 128;
            if (!IncodeWelcome.getInstance().isDelayedMode()) {
                branchIndex = (branchSeed + 69) % 128;
                p_2<ImageFilePair> summary = fetchIdSummary(result);
                int step = branchSeed + 55;
                branchIndex = step % 128;
                if (step % 2 != 0) {
                    int trap = 27 / 0;
                }
                return summary;
            }
        }
        return p_2.just(new ImageFilePair(result, null));
    }

    private static boolean isSubmitOnlyMode() {
        int step = branchSeed + 109;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            IncodeWelcome.getInstance().isSubmitOnlyMode();
            throw null;
        }
        boolean submitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
        int nextStep = branchIndex + 59;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 79 / 0;
        }
        return submitOnlyMode;
    }

    private void dispatchQueuedTask() {
        dispatch(new Object[]{this}, -430440268, 430440279, System.identityHashCode(this));
    }

    private ObservableSource dispatchTextStep(String value, ResponseOnboardingStart start) {
        return (ObservableSource) dispatch(new Object[]{this, value, start}, -1644739458, 1644739466,
                System.identityHashCode(this));
    }

    private p_2 submitEkybForm(EKYBForm form, String value) {
        int step = branchIndex + 107;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            remoteDataSource.submitEkybForm(value, form);
            throw null;
        }
        return remoteDataSource.submitEkybForm(value, form);
    }

    private ObservableSource sendGeolocationAfterStart(double latitude, double longitude, String locationPart1,
            String locationPart2, String locationPart3, String locationPart4, String locationPart5,
            String locationPart6, String locationPart7, String locationPart8, String locationPart9,
            ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 23) % 128;
        p_2<ResponseGeolocation> geolocation = sendGeolocation(latitude, longitude, locationPart1, locationPart2,
                locationPart3, locationPart4, locationPart5, locationPart6, locationPart7, locationPart8, locationPart9);
        int step = branchSeed + 57;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 12 / 0;
        }
        return geolocation;
    }

    private static ObservableSource logAndError(Throwable e) {
        branchIndex = (branchSeed + 7) % 128;
        int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 1;
        Object[] decoded = new Object[1];
        decodeText("",
                length, decoded);
        String message = ((String) decoded[0]).intern();
        Object[] formatArgs = new Object[0];
        im.e_2.a.e(e, message, formatArgs);
        p_2 error = p_2.error(e);
        int step = branchIndex + 35;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return error;
    }

    private void loadOcrData() {
        int step = branchSeed + 105;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            isSubmitOnlyMode();
            throw null;
        }
        if (isSubmitOnlyMode()) {
            int nextStep = branchIndex + 39;
            branchSeed = nextStep % 128;
            if (nextStep % 2 == 0) {
                IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                int trap = 8 / 0;
                return;
            }
            IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
            return;
        }
        remoteDataSource.fetchOcrData(getToken(), false).subscribe(new RepositoryConsumer(this, 1), new ErrorConsumer(14));
        branchSeed = (branchIndex + 107) % 128;
    }

    private ObservableSource sendSignatureAfterStart(File file, UploadProgressRequestBody.UploadProgressListener listener,
            ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 55) % 128;
        p_2<ResponseSuccess> signature = sendSignature(file, listener);
        branchSeed = (branchIndex + 69) % 128;
        return signature;
    }

    private boolean isFinished(ResponseFinished finishedResponse) {
        int step = branchIndex + 95;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            finishedResponse.isSuccess();
            throw null;
        }
        if (!finishedResponse.isSuccess()) {
            branchSeed = (branchIndex + 107) % 128;
            if (attemptCount != 7) {
                return false;
            }
        }
        return true;
    }

    private static Object createOpenTokSessionAfterStart(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String value = (String) args[1];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
        int step = branchSeed + 43;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            repository.createOpenTokSession(value);
            throw null;
        }
        return repository.createOpenTokSession(value);
    }

    private ObservableSource fetchOcrDataForCustomer(ResponseApproveCustomer customer) {
        branchSeed = (branchIndex + 125) % 128;
        p_2<ResponseOCRData> ocrData = fetchOCRData(customer.getId());
        branchIndex = (branchSeed + 107) % 128;
        return ocrData;
    }

    private E_2 startOpenTokStreamRecordingAfterStart(String sessionValue, String streamValue, String recordingValue,
            ResponseOnboardingStart start) {
        int step = branchIndex + 3;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            startOpenTokStreamRecording(sessionValue, streamValue, recordingValue);
            throw null;
        }
        return startOpenTokStreamRecording(sessionValue, streamValue, recordingValue);
    }

    private E_2 sendValueAfterStart(String value, Function0 onSuccess, ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 75) % 128;
        A_2<ResponseSuccess> sent = remoteDataSource.sendValue(getToken(), value);
        CallbackConsumer callback = new CallbackConsumer(onSuccess, 0);
        sent.getClass();
        Pj.c_2 completion = new Pj.c_2(sent, callback, 1);
        int step = branchIndex + 27;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return completion;
    }

    private static Object saveOcrNames(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        ResponseOCRData data = (ResponseOCRData) args[1];
        int step = branchIndex + 31;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            repository.setFullName(data.getFullName());
            repository.setFirstName(data.getFirstName());
            repository.setLastName(data.getLastName());
            repository.setGivenNameMrz(data.getGivenNameMrz());
            repository.setLastNameMrz(data.getLastNameMrz());
            int trap = 52 / 0;
        } else {
            repository.setFullName(data.getFullName());
            repository.setFirstName(data.getFirstName());
            repository.setLastName(data.getLastName());
            repository.setGivenNameMrz(data.getGivenNameMrz());
            repository.setLastNameMrz(data.getLastNameMrz());
        }
        branchIndex = (branchSeed + 39) % 128;
        return null;
    }

    private static void invokeCallback(Function0 function, Cj.b_2 subscription) {
        int step = branchIndex + 97;
        branchSeed = step % 128;
        int parity = step % 2;
        function.invoke();
        if (parity == 0) {
            throw null;
        }
    }

    private p_2<ImageFilePair> fetchIdProcessResult(boolean flag) {
        int step = branchSeed + 23;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            remoteDataSource.fetchOcrData(getToken(), flag).flatMap(new FlagFunction(this, flag, 4)).flatMap(new RepositoryFunction(this, 10));
            throw null;
        }
        p_2 result = remoteDataSource.fetchOcrData(getToken(), flag).flatMap(new FlagFunction(this, flag, 4)).flatMap(new RepositoryFunction(this, 10));
        int nextStep = branchSeed + 25;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return result;
    }
}
