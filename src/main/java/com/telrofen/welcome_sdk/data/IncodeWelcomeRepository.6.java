package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.p_2;
import steps.ChecksStep;
import steps.FlagStep;
import steps.LaborStep;
import steps.ResumeStep;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.analytics.data.InterviewEventKt;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.EventResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import java.util.HashMap;
import java.util.Map;

import model.ImageFilePair;

/**
 * Application-scoped repository that routes onboarding calls to the remote source and settings to
 * the local source; both sources are fixed at construction. The two static counters are shared by
 * every instance.
 */
@ApplicationScope
public class IncodeWelcomeRepository {

    // Control-flow counters updated on every call; they carry no data of their own.
    private static int controlFlowSeed;
    /**
     * Each update reduces modulo 128, so both counters always stay in 0..127.
     */
    private static int controlFlowState;
    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;
    /**
     * Final, so it keeps the value set at construction for the repository's lifetime.
     */
    private final boolean configFlag;
    private boolean videoStreamingEnabled;
    private boolean videoStreamingDependencyAvailable;

    /**
     * True only when the dependency flag and the enabled flag are both set; a missing dependency
     * returns false whatever videoStreamingEnabled holds.
     */
    public boolean isVideoStreamingAvailable() {
        int i = controlFlowSeed + 29;
        int i1 = i % 128;
        controlFlowState = i1;
        if (i % 2 == 0) {
            boolean dependencyAvailable = this.videoStreamingDependencyAvailable;
            int i2 = 70 / 0;
            if (!dependencyAvailable) {
                return false;
            }
        } else if (!this.videoStreamingDependencyAvailable) {
            return false;
        }
        if (videoStreamingEnabled) {
            i1 += 39;
            controlFlowSeed = i1 % 128;
            return true;
        }
        return false;
    }

    /**
     * Reports the dependency flag alone, without videoStreamingEnabled; callers that need both
     * should use isVideoStreamingAvailable.
     */
    public boolean isVideoStreamingDependencyAvailable() {
        int i = controlFlowState = (controlFlowSeed + 17) % 128;
        boolean dependencyAvailable = this.videoStreamingDependencyAvailable;
        controlFlowSeed = (i + 105) % 128;
        return dependencyAvailable;
    }

    /**
     * Local-liveness 1:N login. It uses the same dispatcher index as the server-liveness variant,
     * so both must fill the seven slots in the same order: source, key, frame, landmarks,
     * liveness-bar flag, phase or extra config, long value.
     */
    public A_2<ResponseFaceLogin> loginFaceOneToNLocalLiveness(String faceMatchKey, String faceMatchExtraConfig) {
        controlFlowState = (controlFlowSeed + 7) % 128;
        // Arguments for the remote data source's indexed dispatcher
        Object[] os = new Object[7];
        RemoteDataSource source = this.remoteDataSource;
        os[0] = source;
        os[1] = faceMatchKey;
        // No frame or landmarks are sent here; slots 2 and 3 stay null.
        os[2] = null;
        os[3] = null;
        // The timestamp is taken at call time and fills slot 6, which the server variant fills
        // with firstPhaseDuration.
        long currentTimeMillis = System.currentTimeMillis();
        os[4] = Boolean.FALSE;
        os[5] = faceMatchExtraConfig;
        os[6] = currentTimeMillis;
        // The source object fills slot 0 and also supplies the identity hash, so both must come
        // from the same reference.
        A_2<ResponseFaceLogin> response = (A_2<ResponseFaceLogin>) RemoteDataSource.dispatch(os, 616655307, -616655291, System.identityHashCode(source));
        int i = controlFlowSeed + 47;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return response;
    }

    /**
     * Server-liveness 1:N login. Slot 1 (the face-match key) is null; the captured frame,
     * landmarks and phase data fill the other slots.
     */
    public A_2<ResponseFaceLogin> loginFaceOneToNServerLiveness(String secondFrame, Map<String, Float> landmarks, boolean showLivenessBar, String secondPhase, long firstPhaseDuration) {
        controlFlowSeed = (controlFlowState + 93) % 128;
        Object[] os = new Object[7];
        RemoteDataSource source = this.remoteDataSource;
        os[0] = source;
        os[1] = null;
        os[2] = secondFrame;
        os[3] = landmarks;
        os[4] = showLivenessBar;
        os[5] = secondPhase;
        os[6] = firstPhaseDuration;
        A_2<ResponseFaceLogin> response = (A_2<ResponseFaceLogin>) RemoteDataSource.dispatch(os, 616655307, -616655291, System.identityHashCode(source));
        int i = controlFlowSeed + 31;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            int i2 = 17 / 0;
        }
        return response;
    }

    /**
     * A null identifier falls back to getCustomerUUID(); a non-null one is passed through
     * unchanged.
     */
    public A_2<ResponseFaceLogin> loginFaceOneToOne(String identifier, String imageString, Map<String, Float> bodyLandmarksInImage1, String imageString2, boolean showLivenessBar, String faceLivenessCookie, long livenessTime) {
        int i = controlFlowState + 119;
        int i1 = controlFlowSeed = i % 128;
        RemoteDataSource source;
        if (i % 2 != 0) {
            source = this.remoteDataSource;
            int i2 = 25 / 0;
            if (identifier == null) {
                identifier = getCustomerUUID();
            } else {
                controlFlowState = (i1 + 25) % 128;
            }
        } else {
            source = this.remoteDataSource;
            if (identifier == null) {
                identifier = getCustomerUUID();
            } else {
                controlFlowState = (i1 + 25) % 128;
            }
        }
        A_2<ResponseFaceLogin> response = source.loginFaceOneToOne(identifier, imageString, bodyLandmarksInImage1, imageString2, showLivenessBar, faceLivenessCookie, livenessTime);
        controlFlowState = (controlFlowSeed + 79) % 128;
        return response;
    }


    /**
     * Wraps the event and map in an EventResult and publishes it on the shared IncodeWelcome event
     * bus.
     */
    @Deprecated
    public void onEvent(Event event, HashMap<String, Object> map) {
        IncodeWelcome.getInstance().getEventResultBus().onNext(new EventResult(event, map));
        controlFlowState = (controlFlowSeed + 67) % 128;
    }

    /**
     * Converts the event with toInterviewEventResult before publishing, so subscribers receive the
     * result type, not the raw InterviewEvent.
     */
    public void onInterviewEvent(InterviewEvent interviewEvent) {
        int i = controlFlowState + 103;
        controlFlowSeed = i % 128;
        if (i % 2 != 0) {
            IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toInterviewEventResult(interviewEvent));
            throw null;
        }
        IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toInterviewEventResult(interviewEvent));
    }

    /**
     * The persist methods write only to the local source; none of them makes a remote call.
     */
    public void persistCommonConfig(CommonConfig viewConfig) {
        controlFlowSeed = (controlFlowState + 49) % 128;
        this.localDataSource.persistCommonConfig(viewConfig);
        controlFlowState = (controlFlowSeed + 1) % 128;
    }

    public void persistEnableRotationOnRetakeScreen(boolean enableRotationOnRetakeIdScreen) {
        controlFlowState = (controlFlowSeed + 1) % 128;
        this.localDataSource.persistEnableRotationOnRetakeScreen(enableRotationOnRetakeIdScreen);
        int i = controlFlowState + 85;
        controlFlowSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Goes through the local source's dispatcher with a two-slot array: the source in slot 0 and
     * the boxed flag in slot 1.
     */
    public void persistExternalTokenUsage(boolean isExternalTokenUsed) {
        controlFlowSeed = (controlFlowState + 51) % 128;
        // Arguments for the local data source's indexed dispatcher
        Object[] os = new Object[2];
        LocalDataSource source = this.localDataSource;
        os[0] = source;
        os[1] = isExternalTokenUsed;
        LocalDataSource.dispatch(os, 454810525, -454810504, System.identityHashCode(source));
        controlFlowSeed = (controlFlowState + 61) % 128;
    }

    public void persistFeatureConfig(Map<String, Boolean> newFeatures) {
        controlFlowSeed = (controlFlowState + 29) % 128;
        this.localDataSource.persistFeatureConfig(newFeatures);
        controlFlowSeed = (controlFlowState + 37) % 128;
    }

    public void persistIdBackResult(IdScanResult result) {
        int i = controlFlowState + 31;
        controlFlowSeed = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistIdBackResult(result);
            int i1 = 59 / 0;
        } else {
            this.localDataSource.persistIdBackResult(result);
        }
        controlFlowState = (controlFlowSeed + 63) % 128;
    }

    public void persistIdFrontResult(IdScanResult result) {
        controlFlowState = (controlFlowSeed + 121) % 128;
        this.localDataSource.persistIdFrontResult(result);
        int i = controlFlowSeed + 27;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            int i1 = 83 / 0;
        }
    }

    public void persistIdType(IdScan.IdType type, IdCategory idCategory) {
        int i = controlFlowState + 49;
        controlFlowSeed = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistIdType(type, idCategory);
            int i1 = 24 / 0;
        } else {
            this.localDataSource.persistIdType(type, idCategory);
        }
        controlFlowState = (controlFlowSeed + 31) % 128;
    }

    public void persistNfcIdType(IdScan.IdType type) {
        int i = controlFlowSeed + 85;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.persistNfcIdType(type);
            throw null;
        }
        this.localDataSource.persistNfcIdType(type);
        controlFlowState = (controlFlowSeed + 81) % 128;
    }

    public void persistProcessNfcData(boolean processNfcData) {
        controlFlowState = (controlFlowSeed + 69) % 128;
        this.localDataSource.persistProcessNfcData(processNfcData);
        int i = controlFlowSeed + 15;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Same two-slot dispatcher layout, with the onboarding-start response in slot 1.
     */
    public void persistServerConfig(ResponseOnboardingStart configs) {
        int i = controlFlowState + 5;
        controlFlowSeed = i % 128;
        if (i % 2 != 0) {
            Object[] os = new Object[2];
            LocalDataSource source = this.localDataSource;
            os[0] = source;
            os[1] = configs;
            LocalDataSource.dispatch(os, 1281216972, -1281216972, System.identityHashCode(source));
            int i1 = 71 / 0;
            return;
        }
        Object[] os = new Object[2];
        LocalDataSource source = this.localDataSource;
        os[0] = source;
        os[1] = configs;
        LocalDataSource.dispatch(os, 1281216972, -1281216972, System.identityHashCode(source));
    }

    public void persistSessionConfig(SessionConfig sessionConfig) {
        int i = controlFlowSeed + 61;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.persistSessionConfig(sessionConfig);
            throw null;
        }
        this.localDataSource.persistSessionConfig(sessionConfig);
        controlFlowState = (controlFlowSeed + 123) % 128;
    }

    /**
     * Same two-slot dispatcher layout, with the boxed confirmation-screen flag in slot 1.
     */
    public void persistShowNfcSymbolConfirmationScreen(boolean isShowNfcSymbolConfirmationScreen) {
        int i = controlFlowSeed + 87;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            Object[] os = new Object[2];
            LocalDataSource source = this.localDataSource;
            os[0] = source;
            os[1] = isShowNfcSymbolConfirmationScreen;
            LocalDataSource.dispatch(os, 589060831, -589060820, System.identityHashCode(source));
            int i1 = controlFlowSeed + 9;
            controlFlowState = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 93 / 0;
            }
            return;
        }
        Object[] os = new Object[2];
        LocalDataSource source = this.localDataSource;
        os[0] = source;
        os[1] = isShowNfcSymbolConfirmationScreen;
        LocalDataSource.dispatch(os, 589060831, -589060820, System.identityHashCode(source));
        throw null;
    }

    public void persistShowRetakeScreenForAutoCapture(boolean shouldShowRetakeScreenForAutoCapture) {
        controlFlowState = (controlFlowSeed + 7) % 128;
        this.localDataSource.persistShowRetakeScreenForAutoCapture(shouldShowRetakeScreenForAutoCapture);
        int i = controlFlowSeed + 43;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            int i1 = 87 / 0;
        }
    }

    public void persistShowRetakeScreenForManualCapture(boolean shouldShowRetakeScreenForManualCapture) {
        controlFlowSeed = (controlFlowState + 97) % 128;
        this.localDataSource.persistShowRetakeScreenForManualCapture(shouldShowRetakeScreenForManualCapture);
        controlFlowSeed = (controlFlowState + 19) % 128;
    }

    /**
     * Unlike most process methods, this one makes no needsResume check; it calls the remote source
     * straight away with the current token, then chains ResumeStep.
     */
    public p_2<ResponseSuccess> processAddressStatement() {
        controlFlowState = (controlFlowSeed + 61) % 128;
        p_2 observable = this.remoteDataSource.processAddressStatement(getToken()).flatMap(new ResumeStep(this, 11));
        controlFlowSeed = (controlFlowState + 121) % 128;
        return observable;
    }

    /**
     * When needsResume() is true, onboarding resumes first and the step runs after it. Otherwise
     * the remote call goes out directly with the token current at call time.
     */
    public p_2<ResponseAntifraud> processAntifraud() {
        int i = controlFlowSeed + 9;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            needsResume();
            throw null;
        }
        if (needsResume()) {
            return resumeOnboarding().flatMap(new ResumeStep(this, 3));
        }
        p_2<ResponseAntifraud> antifraud = this.remoteDataSource.processAntifraud(getToken());
        int i1 = controlFlowSeed + 43;
        controlFlowState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 99 / 0;
        }
        return antifraud;
    }

    /**
     * No resume check; the remote call is made directly.
     */
    public p_2<ResponseSuccess> processCustomWatchlist() {
        int i = controlFlowSeed + 99;
        controlFlowState = i % 128;
        if (i % 2 == 0) {
            this.remoteDataSource.processCustomWatchlist(getToken());
            throw null;
        }
        return this.remoteDataSource.processCustomWatchlist(getToken());
    }

    /**
     * Runs through runChecks with a ChecksStep holding the form, not through the remote source
     * directly.
     */
    @NonNull
    public p_2<ResponseEKYB> processEKYBChecks(EKYBForm form) {
        int i = controlFlowState + 17;
        controlFlowSeed = i % 128;
        if (!(i % 2 != 0)) {
            return runChecks(new ChecksStep(2, this, form));
        }
        runChecks(new ChecksStep(2, this, form));
        throw null;
    }

    /**
     * Same as the eKYB path, but the ChecksStep holds the eKYC form.
     */
    @NonNull
    public p_2<ResponseEKYC> processEKYCChecks(EKYCForm form) {
        controlFlowState = (controlFlowSeed + 105) % 128;
        p_2 checks = runChecks(new ChecksStep(5, this, form));
        int i = controlFlowState + 49;
        controlFlowSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return checks;
    }

    /**
     * Delegates to the two-argument overload with the ID_SELFIE match type, then applies k() to
     * its result.
     */
    public p_2<ResponseProcessFace> processFace(boolean isLastPhase) {
        int i = controlFlowSeed + 87;
        controlFlowState = i % 128;
        if (!(i % 2 != 0)) {
            processFace(FaceMatch.MatchType.ID_SELFIE, isLastPhase).k();
            throw null;
        }
        p_2 observable = processFace(FaceMatch.MatchType.ID_SELFIE, isLastPhase).k();
        controlFlowState = (controlFlowSeed + 95) % 128;
        return observable;
    }

    /**
     * The FlagStep carries isLastPhase, so the same flag reaches the request made after resume.
     */
    public p_2<ResponseProcessFace> processFaceVideoSelfie(boolean isLastPhase) {
        controlFlowState = (controlFlowSeed + 95) % 128;
        if (needsResume()) {
            p_2 observable = resumeOnboarding().flatMap(new FlagStep(this, isLastPhase, 0));
            int i = controlFlowState + 49;
            controlFlowSeed = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return observable;
        }
        return this.remoteDataSource.processFaceVideoSelfie(getToken(), isLastPhase);
    }

    /**
     * Resumes first when needed, then chains ResumeStep; otherwise it calls the remote source
     * directly.
     */
    public p_2<ResponseGovernmentValidation> processGovernmentValidation() {
        int i = controlFlowSeed + 47;
        controlFlowState = i % 128;
        if (!(i % 2 != 0)) {
            needsResume();
            throw null;
        }
        if (needsResume()) {
            p_2 observable = resumeOnboarding().flatMap(new ResumeStep(this, 4));
            controlFlowState = (controlFlowSeed + 115) % 128;
            return observable;
        }
        return this.remoteDataSource.processGovernmentValidation(getToken());
    }

    /**
     * The queue name is read from the internal config on each call. processNfcImages is sent with
     * the request and also carried by FlagStep into the next stage, and the final map yields an
     * ImageFilePair.
     */
    public p_2<ImageFilePair> processId(boolean processNfcImages) {
        int i = controlFlowSeed + 113;
        controlFlowState = i % 128;
        if (!(i % 2 != 0)) {
            this.remoteDataSource.processId(getToken(), IncodeWelcome.getInstance().getInternalConfig().getQueueName(), processNfcImages).flatMap(new FlagStep(this, processNfcImages, 1)).map(new ResumeStep(this, 8));
            throw null;
        }
        p_2 observable = this.remoteDataSource.processId(getToken(), IncodeWelcome.getInstance().getInternalConfig().getQueueName(), processNfcImages).flatMap(new FlagStep(this, processNfcImages, 1)).map(new ResumeStep(this, 8));
        controlFlowState = (controlFlowSeed + 111) % 128;
        return observable;
    }

    /**
     * On the resume path, LaborStep keeps the identifier, so the request after resume uses the
     * caller's value.
     */
    public p_2<ResponseSuccess> processLaborHistory(String identifier) {
        if (needsResume()) {
            controlFlowState = (controlFlowSeed + 41) % 128;
            return resumeOnboarding().flatMap(new LaborStep(this, identifier, 3));
        }
        p_2<ResponseSuccess> laborHistory = this.remoteDataSource.processLaborHistory(getToken(), identifier);
        controlFlowSeed = (controlFlowState + 83) % 128;
        return laborHistory;
    }

    /**
     * The skip check runs before the token is read. A skipped document makes no remote call and
     * reads no token.
     */
    public p_2<ResponseMedicalDoc> processMedicalDoc() {
        int i = controlFlowState + 55;
        controlFlowSeed = i % 128;
        boolean skip;
        if (i % 2 != 0) {
            skip = shouldSkipMedicalDoc();
            int i1 = 67 / 0;
        } else {
            skip = shouldSkipMedicalDoc();
        }
        if (skip) {
            // The skipped case emits a default-constructed ResponseMedicalDoc, not an error, so
            // downstream steps still get one value.
            return p_2.just(new ResponseMedicalDoc());
        }
        Object[] os = new Object[2];
        RemoteDataSource source = this.remoteDataSource;
        os[0] = source;
        os[1] = getToken();
        // Two-slot remote dispatcher call: the source in slot 0 and the token in slot 1.
        p_2 medicalDoc = (p_2) RemoteDataSource.dispatch(os, -125196606, 125196611, System.identityHashCode(source));
        int i1 = controlFlowSeed + 71;
        controlFlowState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return medicalDoc;
    }

    /**
     * Resumes first when needed, then chains ResumeStep; otherwise it sends the payment proof with
     * the current token.
     */
    public p_2<ResponseSuccess> processPaymentProof() {
        controlFlowState = (controlFlowSeed + 89) % 128;
        if (needsResume()) {
            return resumeOnboarding().flatMap(new ResumeStep(this, 0));
        }
        p_2<ResponseSuccess> paymentProof = this.remoteDataSource.processPaymentProof(getToken());
        controlFlowSeed = (controlFlowState + 85) % 128;
        return paymentProof;
    }

    /**
     * No resume check; the workflow node is requested directly with the current token.
     */
    public p_2<ResponseWorkflowNode> processWorkflowNode() {
        int i = controlFlowState + 73;
        controlFlowSeed = i % 128;
        if (i % 2 != 0) {
            p_2<ResponseWorkflowNode> workflowNode = this.remoteDataSource.processWorkflowNode(getToken());
            int i1 = 98 / 0;
            return workflowNode;
        }
        return this.remoteDataSource.processWorkflowNode(getToken());
    }

    /**
     * Removes the face only from the local source; nothing is sent to the server.
     */
    public void removeFace(String faceMatchKey) {
        controlFlowSeed = (controlFlowState + 41) % 128;
        this.localDataSource.removeFace(faceMatchKey);
        controlFlowSeed = (controlFlowState + 109) % 128;
    }
}
