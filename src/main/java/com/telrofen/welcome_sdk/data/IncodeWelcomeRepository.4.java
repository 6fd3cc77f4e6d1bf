package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.p_2;

import Mc.d_2;
import Mc.m_2;
import android.util.TypedValue;
import android.view.View;

import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;

import hl.Q_2;

import java.io.File;
import java.util.Map;

/**
 * Repository that relays data from the local and remote data sources.
 */
@ApplicationScope
public class IncodeWelcomeRepository {

    // Counters that drive the control-flow branches below.
    private static int controlFlowState;
    private static int controlFlowSeed;

    private boolean offlineMode;

    private String optInCompanyName;

    private final boolean useFrontCamera;

    private int scanAttemptCount;

    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    public String getFullName() {
        int i = controlFlowSeed + 119;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            localDataSource.getFullName();
            throw null;
        }
        return localDataSource.getFullName();
    }

    public String getFullNameSecondId() {
        int i = controlFlowState + 23;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getFullNameSecondId();
            throw null;
        }
        String s = localDataSource.getFullNameSecondId();
        controlFlowSeed = (controlFlowState + 109) % 128;
        return s;
    }

    public String getGender() {
        controlFlowState = (controlFlowSeed + 105) % 128;
        String gender = localDataSource.getGender();
        int i = controlFlowState + 49;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            int trap = 52 / 0;
        }
        return gender;
    }

    public String getGivenNameMrz() {
        int i = controlFlowSeed + 57;
        controlFlowState = i % 128;
        String s;
        if (i % 2 != 0) {
            s = localDataSource.getGivenNameMrz();
            int trap = 42 / 0;
        } else {
            s = localDataSource.getGivenNameMrz();
        }
        controlFlowState = (controlFlowSeed + 93) % 128;
        return s;
    }

    public String getHouseNumber() {
        controlFlowState = (controlFlowSeed + 65) % 128;
        Object[] args = new Object[1];
        String s = (String) LocalDataSource.dispatch(args, 1106241041, -1106241026,
                System.identityHashCode(args[0] = localDataSource));
        int i = controlFlowState + 9;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            int trap = 61 / 0;
        }
        return s;
    }

    public IdScanResult getIdBackResult() {
        controlFlowSeed = (controlFlowState + 109) % 128;
        IdScanResult result = localDataSource.getIdBackResult();
        controlFlowState = (controlFlowSeed + 109) % 128;
        return result;
    }

    public String getIdCic() {
        int i = controlFlowSeed + 39;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            Object[] args = new Object[1];
            String s = (String) LocalDataSource.dispatch(args, -167125066, 167125084,
                    System.identityHashCode(args[0] = localDataSource));
            throw null;
        }
        Object[] args = new Object[1];
        return (String) LocalDataSource.dispatch(args, -167125066, 167125084,
                System.identityHashCode(args[0] = localDataSource));
    }

    public IdScanResult getIdFrontResult() {
        int i = controlFlowState + 39;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getIdFrontResult();
            throw null;
        }
        IdScanResult result = localDataSource.getIdFrontResult();
        int j = controlFlowState + 113;
        controlFlowSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return result;
    }

    public IdScan.IdType getIdType(IdCategory idCategory) {
        controlFlowState = (controlFlowSeed + 119) % 128;
        Object[] args = new Object[2];
        LocalDataSource source = (LocalDataSource) (args[0] = localDataSource);
        args[1] = idCategory;
        IdScan.IdType type = (IdScan.IdType) LocalDataSource.dispatch(args, -1710509571, 1710509599,
                System.identityHashCode(source));
        controlFlowState = (controlFlowSeed + 37) % 128;
        return type;
    }

    public p_2<ResponseGetImages> getImages(ImageType[] imageTypes, boolean forceWs) {
        if (isOfflineMode()) {
            p_2 images = p_2.just(new ResponseGetImages());
            int i = controlFlowState + 1;
            controlFlowSeed = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return images;
        }
        if (isResumePending()) {
            controlFlowSeed = (controlFlowState + 113) % 128;
            return resumeOnboarding().flatMap(new m_2(this, imageTypes, forceWs, 1));
        }
        return remoteDataSource.getImages(getToken(), imageTypes, forceWs);
    }

    public File getImagesDirectory() {
        controlFlowState = (controlFlowSeed + 109) % 128;
        File file = localDataSource.getImagesDirectory();
        controlFlowSeed = (controlFlowState + 121) % 128;
        return file;
    }

    public File getInternalImagesDirectory() {
        int i = controlFlowState + 63;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getInternalImagesDirectory();
            throw null;
        }
        return localDataSource.getInternalImagesDirectory();
    }

    public String getInterviewCode() {
        int i = controlFlowState + 43;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            Object[] args = new Object[1];
            String s = (String) LocalDataSource.dispatch(args, -1228139979, 1228139988,
                    System.identityHashCode(args[0] = localDataSource));
            throw null;
        }
        Object[] args = new Object[1];
        String s = (String) LocalDataSource.dispatch(args, -1228139979, 1228139988,
                System.identityHashCode(args[0] = localDataSource));
        controlFlowSeed = (controlFlowState + 35) % 128;
        return s;
    }

    public String getInterviewId() {
        int i = controlFlowSeed + 117;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            localDataSource.getInterviewId();
            throw null;
        }
        String s = localDataSource.getInterviewId();
        int j = controlFlowSeed + 17;
        controlFlowState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return s;
    }

    public String getInterviewSessionId() {
        int i = controlFlowState + 65;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            Object[] args = new Object[1];
            String s = (String) LocalDataSource.dispatch(args, 1418645643, -1418645618,
                    System.identityHashCode(args[0] = localDataSource));
            throw null;
        }
        Object[] args = new Object[1];
        String s = (String) LocalDataSource.dispatch(args, 1418645643, -1418645618,
                System.identityHashCode(args[0] = localDataSource));
        controlFlowSeed = (controlFlowState + 39) % 128;
        return s;
    }

    public String getInterviewToken() {
        int i = controlFlowState + 69;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getInterviewToken();
            throw null;
        }
        return localDataSource.getInterviewToken();
    }

    public p_2<ResponseGetInterviewerInfo> getInterviewerInfo() {
        controlFlowState = (controlFlowSeed + 35) % 128;
        p_2<ResponseGetInterviewerInfo> interviewerInfo = remoteDataSource.getInterviewerInfo(getToken());
        int i = controlFlowState + 51;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return interviewerInfo;
    }

    public String getIssuingCountry() {
        int i = controlFlowSeed + 105;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            localDataSource.getIssuingCountry();
            throw null;
        }
        return localDataSource.getIssuingCountry();
    }

    public String getLastName() {
        controlFlowState = (controlFlowSeed + 35) % 128;
        String lastName = localDataSource.getLastName();
        int i = controlFlowState + 119;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return lastName;
    }

    public String getLastNameMrz() {
        int i = controlFlowState + 101;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getLastNameMrz();
            throw null;
        }
        String s = localDataSource.getLastNameMrz();
        int j = controlFlowSeed + 37;
        controlFlowState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return s;
    }

    public String getMiddleName() {
        int i = controlFlowState + 95;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getMiddleName();
            throw null;
        }
        return localDataSource.getMiddleName();
    }

    public String getModelAndLibsPath() {
        int i = controlFlowSeed + 29;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            Object[] args = new Object[1];
            String s = (String) LocalDataSource.dispatch(args, 2044113041, -2044113038,
                    System.identityHashCode(args[0] = localDataSource));
            throw null;
        }
        Object[] args = new Object[1];
        String s = (String) LocalDataSource.dispatch(args, 2044113041, -2044113038,
                System.identityHashCode(args[0] = localDataSource));
        int j = controlFlowSeed + 31;
        controlFlowState = j % 128;
        if (j % 2 != 0) {
            int trap = 86 / 0;
        }
        return s;
    }

    public IdScan.IdType getNfcIdType() {
        int i = controlFlowState + 119;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            Object[] args = new Object[1];
            IdScan.IdType type = (IdScan.IdType) LocalDataSource.dispatch(args, 456626807, -456626799,
                    System.identityHashCode(args[0] = localDataSource));
            throw null;
        }
        Object[] args = new Object[1];
        return (IdScan.IdType) LocalDataSource.dispatch(args, 456626807, -456626799,
                System.identityHashCode(args[0] = localDataSource));
    }

    public int getNfcScanAttemptCount() {
        int controlFlowSeed = IncodeWelcomeRepository.controlFlowSeed;
        int scanAttemptCount = this.scanAttemptCount;
        controlFlowState = (controlFlowSeed + 69) % 128;
        return scanAttemptCount;
    }

    public String getNfcSelfiePath() {
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        float complexToFloat = TypedValue.complexToFloat(0);
        int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1;
        Object[] args = new Object[1];
        decryptString("", length, args);
        StringBuilder path = sb.append(((String) args[0]).intern());
        int seed = 8971 - View.resolveSizeAndState(0, 0, 0);
        Object[] suffixArgs = new Object[1];
        decodeStringWithKeys("", seed, suffixArgs);
        String s = path.append((String) suffixArgs[0]).toString();
        int i = controlFlowSeed + 115;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            int trap = 36 / 0;
        }
        return s;
    }

    public String getOptInCompanyName() {
        int i = controlFlowSeed + 37;
        int j = i % 128;
        controlFlowState = j;
        String optInCompanyName;
        if (i % 2 != 0) {
            optInCompanyName = this.optInCompanyName;
            int trap = 7 / 0;
        } else {
            optInCompanyName = this.optInCompanyName;
        }
        j += 123;
        controlFlowSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return optInCompanyName;
    }

    public p_2<ResponsePaymentProofInfo> getPaymentProofInfo() {
        if (!isResumePending()) {
            Object[] args = new Object[2];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            p_2 paymentProofInfo = (p_2) RemoteDataSource.dispatch(args, -1932409833, 1932409852, System.identityHashCode(source));
            controlFlowState = (controlFlowSeed + 39) % 128;
            return paymentProofInfo;
        }
        controlFlowState = (controlFlowSeed + 109) % 128;
        p_2 paymentProofInfo = resumeOnboarding().flatMap(new d_2(this, 5));
        controlFlowSeed = (controlFlowState + 91) % 128;
        return paymentProofInfo;
    }

    public CommonConfig getPersistedCommonConfig() {
        controlFlowSeed = (controlFlowState + 25) % 128;
        CommonConfig config = localDataSource.getPersistedCommonConfig();
        int i = controlFlowSeed + 45;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            int trap = 78 / 0;
        }
        return config;
    }

    public A_2<Map<String, Boolean>> getPersistedFeatureConfig() {
        controlFlowState = (controlFlowSeed + 81) % 128;
        A_2<Map<String, Boolean>> featureConfig = localDataSource.getPersistedFeatureConfig();
        int i = controlFlowSeed + 125;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return featureConfig;
    }

    public ResponseOnboardingStart getPersistedServerConfig() {
        int i = controlFlowState + 69;
        controlFlowSeed = i % 128;
        ResponseOnboardingStart start;
        if (i % 2 == 0) {
            start = localDataSource.getPersistedServerConfig();
            int trap = 9 / 0;
        } else {
            start = localDataSource.getPersistedServerConfig();
        }
        controlFlowSeed = (controlFlowState + 85) % 128;
        return start;
    }

    public SessionConfig getPersistedSessionConfig() {
        int i = controlFlowSeed + 37;
        controlFlowState = i % 128;
        SessionConfig config;
        if (i % 2 != 0) {
            config = localDataSource.getPersistedSessionConfig();
            int trap = 57 / 0;
        } else {
            config = localDataSource.getPersistedSessionConfig();
        }
        controlFlowSeed = (controlFlowState + 3) % 128;
        return config;
    }

    public String getPoaCity() {
        int i = controlFlowSeed + 99;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            localDataSource.getPoaCity();
            throw null;
        }
        String s = localDataSource.getPoaCity();
        int j = controlFlowSeed + 73;
        controlFlowState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return s;
    }

    public String getPoaPostalCode() {
        int i = controlFlowState + 117;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getPoaPostalCode();
            throw null;
        }
        return localDataSource.getPoaPostalCode();
    }

    public String getPoaState() {
        int i = controlFlowSeed + 61;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            localDataSource.getPoaState();
            throw null;
        }
        return localDataSource.getPoaState();
    }

    public String getPoaStreet() {
        controlFlowSeed = (controlFlowState + 41) % 128;
        String s = localDataSource.getPoaStreet();
        controlFlowState = (controlFlowSeed + 91) % 128;
        return s;
    }

    public String getPostalCode() {
        int i = controlFlowState + 7;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getPostalCode();
            throw null;
        }
        return localDataSource.getPostalCode();
    }

    public A_2<Q_2> getPublicKeyE2EE() {
        int i = controlFlowSeed + 13;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.getPublicKeyE2EE(getToken());
            throw null;
        }
        A_2<Q_2> publicKey = remoteDataSource.getPublicKeyE2EE(getToken());
        controlFlowSeed = (controlFlowState + 81) % 128;
        return publicKey;
    }

    public p_2<ResponseVideoSelfieQuestions> getQuestionAndAnswer(int i, boolean z) {
        controlFlowSeed = (controlFlowState + 65) % 128;
        p_2<ResponseVideoSelfieQuestions> questions = remoteDataSource.getQuestionAndAnswer(getToken(), i, z);
        controlFlowSeed = (controlFlowState + 65) % 128;
        return questions;
    }
}
