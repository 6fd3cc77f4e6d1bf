package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.p_2;

import functions.ConsentFunction;
import functions.IndexedFunction;
import functions.OtpFunction;
import functions.RepositoryCallback;
import functions.RepositoryFunction;
import functions.RepositoryStringFunction;
import functions.RepositoryValueFunction;
import functions.ValueFunction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFetchAllFlows;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.Workflow;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import io.reactivex.internal.operators.single.c_2;
import java.util.List;
import java.util.Map;

import idsummary.ImageFilePair;

@ApplicationScope
public class IncodeWelcomeRepository {
    // Rolling state counters updated on every call
    private static int currentState;
    private static int lastState;
    private boolean pendingFlag;
    private int editOcrViewsCount;
    private final boolean cacheEnabled;
    private int nfcScanAttempts;
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    public p_2<ResponseApproveCustomer> approve(String customerUuid) {
        lastState = (currentState + 123) % 128;
        if (isResumeMode()) {
            currentState = (lastState + 35) % 128;
            return resumeOnboarding().flatMap(new RepositoryStringFunction(this, customerUuid, 10));
        }
        return remoteDataSource.approveCustomer(getToken(), customerUuid).flatMap(new RepositoryFunction(this, 9), new RepositoryCallback(this, 4))
                .doOnNext(new RepositoryCallback(this, 5));
    }

    public p_2<ResponseAttachFlow> attachFlow(List<String> flowIds, boolean isReplace) {
        int step = currentState + 73;
        lastState = step % 128;
        if (step % 2 == 0) {
            remoteDataSource.attachFlow(getToken(), flowIds, isReplace);
            throw null;
        }
        p_2<ResponseAttachFlow> result = remoteDataSource.attachFlow(getToken(), flowIds, isReplace);
        lastState = (currentState + 113) % 128;
        return result;
    }

    public p_2<ResponseSuccess> bankAccountLogin(String flowId, String microDepositsCodes, String selectedAccount) {
        lastState = (currentState + 35) % 128;
        // Routed through the data source's indexed dispatcher
        Object[] args = new Object[5];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = flowId;
        args[3] = microDepositsCodes;
        args[4] = selectedAccount;
        p_2 result = (p_2) RemoteDataSource.dispatch(args, -244944207, 244944219, System.identityHashCode(source));
        int step = currentState + 115;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    public boolean canRetryNfcScan() {
        int last = IncodeWelcomeRepository.lastState;
        int step = last + 9;
        currentState = step % 128;
        if (step % 2 != 0 ? nfcScanAttempts <= 3 : nfcScanAttempts <= 5) {
            currentState = (last + 3) % 128;
            last += 107;
            currentState = last % 128;
            return true;
        }
        return false;
    }

    public void clearEditOcrViewsCount() {
        int step = lastState + 69;
        currentState = step % 128;
        if (step % 2 != 0) {
            editOcrViewsCount = 0;
            return;
        }
        editOcrViewsCount = 0;
    }

    public void clearIdType() {
        currentState = (lastState + 91) % 128;
        persistIdType(null, IdCategory.FIRST);
        persistIdType(null, IdCategory.SECOND);
        lastState = (currentState + 107) % 128;
    }

    public void clearLocalData() {
        currentState = (lastState + 23) % 128;
        clearCachedData();
        setCustomerToken(null);
        int step = lastState + 5;
        currentState = step % 128;
        if (step % 2 != 0) {
            int ignored = 55 / 0;
        }
    }

    public void clearNfcScanAttemptCount() {
        int step = currentState + 97;
        lastState = step % 128;
        if (step % 2 == 0) {
            nfcScanAttempts = 1;
            return;
        }
        nfcScanAttempts = 1;
    }

    public void clearUUID() {
        currentState = (lastState + 115) % 128;
        setCustomerUUID(null);
        int step = lastState + 21;
        currentState = step % 128;
        if (step % 2 != 0) {
            int ignored = 71 / 0;
        }
    }

    public p_2<ResponseSuccess> compareOtp(String otpCode, OtpCommunicationChannel channel) {
        int step = currentState + 109;
        lastState = step % 128;
        if (step % 2 == 0) {
            boolean resumeMode = isResumeMode();
            int ignored = 75 / 0;
            if (!resumeMode) {
                return remoteDataSource.compareOtp(getToken(), otpCode, channel);
            }
        } else if (!isResumeMode()) {
            return remoteDataSource.compareOtp(getToken(), otpCode, channel);
        }
        int nextStep = currentState + 47;
        lastState = nextStep % 128;
        if (nextStep % 2 == 0) {
            resumeOnboarding().flatMap(new OtpFunction(this, otpCode, channel, 2));
            throw null;
        }
        return resumeOnboarding().flatMap(new OtpFunction(this, otpCode, channel, 2));
    }

    public A_2<ResponseCreateSession> createOpenTokSession(String flowId) {
        lastState = (currentState + 61) % 128;
        if (!isResumeMode()) {
            A_2<ResponseCreateSession> session = remoteDataSource.createOpenTokSession(getToken(), flowId);
            lastState = (currentState + 119) % 128;
            return session;
        }
        A_2<ResponseOnboardingStart> start = resumeOnboarding().singleOrError();
        RepositoryStringFunction mapper = new RepositoryStringFunction(this, flowId, 0);
        c_2 flatMapped = new c_2(start, mapper, 0);
        currentState = (lastState + 21) % 128;
        return flatMapped;
    }

    public p_2<ResponseDecryptedData> decrypt(String data) {
        currentState = (lastState + 5) % 128;
        p_2<ResponseDecryptedData> decrypted = remoteDataSource.decrypt(getToken(), data);
        int step = currentState + 17;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return decrypted;
    }

    public p_2<ResponseSuccess> deleteCustomer(String customerId) {
        currentState = (lastState + 93) % 128;
        p_2<ResponseSuccess> result = remoteDataSource.deleteCustomer(getToken(), customerId);
        currentState = (lastState + 121) % 128;
        return result;
    }

    public p_2<ResponseSuccess> deleteUser(String userId) {
        lastState = (currentState + 93) % 128;
        p_2<ResponseSuccess> result = remoteDataSource.deleteUser(getToken(), userId);
        currentState = (lastState + 53) % 128;
        return result;
    }

    @Deprecated
    public p_2<ResponseFetchAllFlows> fetchAllFlows(String customerToken) {
        currentState = (lastState + 29) % 128;
        Object[] args = new Object[2];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = customerToken;
        p_2 result = (p_2) RemoteDataSource.dispatch(args, -1774192780, 1774192789, System.identityHashCode(source));
        lastState = (currentState + 109) % 128;
        return result;
    }

    public p_2<ResponseConsent> fetchBiometricConsent(String consentId) {
        int step = lastState + 107;
        currentState = step % 128;
        String decodedType;
        Object decodedSubtype;
        if (step % 2 != 0) {
            int firstSeed = 0 % (ViewConfiguration.getEdgeSlop() << 61);
            Object[] firstOut = new Object[1];
            decryptString("", firstSeed, firstOut);
            decodedType = ((String) firstOut[0]).intern();
            int secondSeed = 23068 << TextUtils.getOffsetAfter("", 0);
            Object[] secondOut = new Object[1];
            decodeStringWithKeys("", secondSeed, secondOut);
            decodedSubtype = secondOut[0];
        } else {
            int firstSeed = 1 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] firstOut = new Object[1];
            decryptString("", firstSeed, firstOut);
            decodedType = ((String) firstOut[0]).intern();
            int secondSeed = 17863 - TextUtils.getOffsetAfter("", 0);
            Object[] secondOut = new Object[1];
            decodeStringWithKeys("", secondSeed, secondOut);
            decodedSubtype = secondOut[0];
        }
        p_2<ResponseConsent> consent = fetchConsent(consentId, decodedType, ((String) decodedSubtype).intern());
        currentState = (lastState + 3) % 128;
        return consent;
    }

    public p_2<ResponseConsent> fetchConsent(String consentId, String consentType, String consentSubtype) {
        int step = currentState + 95;
        lastState = step % 128;
        viaResume: {
            if (step % 2 == 0) {
                boolean resumeMode = isResumeMode();
                int ignored = 14 / 0;
                if (resumeMode) {
                    break viaResume;
                }
            } else if (isResumeMode()) {
                break viaResume;
            }
            Object[] args = new Object[5];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = consentId;
            args[3] = consentType;
            args[4] = consentSubtype;
            return (p_2) RemoteDataSource.dispatch(args, -2124504116, 2124504126, System.identityHashCode(source));
        }
        int nextStep = lastState + 9;
        currentState = nextStep % 128;
        if (nextStep % 2 != 0) {
            resumeOnboarding().flatMap(new ConsentFunction(this, consentId, consentType, consentSubtype, 0));
            throw null;
        }
        return resumeOnboarding().flatMap(new ConsentFunction(this, consentId, consentType, consentSubtype, 0));
    }

    public p_2<Map<String, Boolean>> fetchFeatureConfig() {
        currentState = (lastState + 63) % 128;
        RemoteDataSource source = remoteDataSource;
        p_2 features = runRemoteCall(new ValueFunction(0, source)).map(new IndexedFunction(0));
        int step = lastState + 13;
        currentState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return features;
    }

    @Deprecated
    public p_2<Flow> fetchFlow(String flowId, String customerToken) {
        int step = currentState + 13;
        lastState = step % 128;
        if (step % 2 == 0) {
            remoteDataSource.fetchFlow(flowId, customerToken);
            throw null;
        }
        p_2<Flow> flow = remoteDataSource.fetchFlow(flowId, customerToken);
        lastState = (currentState + 93) % 128;
        return flow;
    }

    public p_2<ResponseFlowConfiguration> fetchFlowConfiguration() {
        int step = currentState + 31;
        lastState = step % 128;
        if (step % 2 != 0) {
            Object[] args = new Object[2];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            p_2 result = (p_2) RemoteDataSource.dispatch(args, -967564087, 967564087, System.identityHashCode(source));
            currentState = (lastState + 121) % 128;
            return result;
        }
        Object[] args = new Object[2];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        p_2 result = (p_2) RemoteDataSource.dispatch(args, -967564087, 967564087, System.identityHashCode(source));
        throw null;
    }

    public p_2<ResponseFlowIndexes> fetchFlowIndexes() {
        currentState = (lastState + 55) % 128;
        p_2<ResponseFlowIndexes> indexes = remoteDataSource.fetchFlowIndexes(getToken());
        int step = currentState + 33;
        lastState = step % 128;
        if (step % 2 == 0) {
            int ignored = 55 / 0;
        }
        return indexes;
    }

    public p_2<ImageFilePair> fetchIdSummary(IdProcessResult result) {
        currentState = (lastState + 25) % 128;
        if (!isResumeMode()) {
            return remoteDataSource.fetchIdSummary(getToken()).map(new ValueFunction(1, result));
        }
        p_2 summary = resumeOnboarding().flatMap(new RepositoryValueFunction(3, this, result));
        int step = currentState + 59;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return summary;
    }

    public p_2<ResponseOCRData> fetchOCRData(String id) {
        lastState = (currentState + 125) % 128;
        if (isOfflineMode()) {
            int seed = 1 - Gravity.getAbsoluteGravity(0, 0);
            Object[] out = new Object[1];
            decryptString("",
                    seed, out);
            String message = ((String) out[0]).intern();
            p_2<ResponseOCRData> failure = p_2.error(new IllegalStateException(message));
            int step = currentState + 71;
            lastState = step % 128;
            if (step % 2 == 0) {
                int ignored = 2 / 0;
            }
            return failure;
        }
        return remoteDataSource.fetchOcrData(id, false);
    }

    public p_2<ResponseRegions> fetchRegions() {
        int step = currentState + 31;
        lastState = step % 128;
        if (step % 2 == 0) {
            p_2<ResponseRegions> regions = remoteDataSource.fetchRegions();
            int ignored = 42 / 0;
            return regions;
        }
        return remoteDataSource.fetchRegions();
    }

    public p_2<List<Workflow>> fetchWorkflows(String name, int page, int pageSize, String sortBy) {
        lastState = (currentState + 119) % 128;
        p_2 workflows = (p_2) RemoteDataSource.dispatch(new Object[]{remoteDataSource, name, Integer.valueOf(page),
                Integer.valueOf(pageSize), sortBy}, -549787330, 549787341, page);
        int step = lastState + 123;
        currentState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return workflows;
    }

    public p_2<ResponseFinishOnboarding> finishOnboarding() {
        if (isResumeMode()) {
            currentState = (lastState + 121) % 128;
            p_2 finished = resumeOnboarding().flatMap(new RepositoryFunction(this, 6));
            int step = currentState + 115;
            lastState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return finished;
        }
        return remoteDataSource.finishOnboarding(getToken());
    }

    public p_2<ResponseGenerateInterviewCode> generateInterviewCode() {
        int step = lastState + 9;
        currentState = step % 128;
        p_2<ResponseGenerateInterviewCode> code;
        if (step % 2 != 0) {
            code = remoteDataSource.generateInterviewCode(getToken());
            int ignored = 43 / 0;
        } else {
            code = remoteDataSource.generateInterviewCode(getToken());
        }
        int nextStep = currentState + 45;
        lastState = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return code;
    }

    public A_2<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(@NonNull String sessionId,
            @NonNull String customerUUID) {
        lastState = (currentState + 123) % 128;
        A_2<ResponseGenerateSessionRecordingUrl> uploadUrl = remoteDataSource.generateSessionRecordingUploadUrl(sessionId, customerUUID);
        currentState = (lastState + 51) % 128;
        return uploadUrl;
    }

    public p_2<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl() {
        int step = currentState + 55;
        lastState = step % 128;
        p_2<ResponseGenerateVideoSelfieUrl> selfieUrl;
        if (step % 2 == 0) {
            selfieUrl = remoteDataSource.generateVideoSelfieUrl(getToken());
            int ignored = 28 / 0;
        } else {
            selfieUrl = remoteDataSource.generateVideoSelfieUrl(getToken());
        }
        int nextStep = lastState + 17;
        currentState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return selfieUrl;
    }
}
