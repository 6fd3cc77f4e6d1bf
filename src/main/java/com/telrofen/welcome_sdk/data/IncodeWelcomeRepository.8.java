package com.telrofen.welcome_sdk.data;

import Aj.Observable;
import Aj.Single;
import lambdas.OnboardingStartConsumer;
import lambdas.RecordingStoppedCallback;
import lambdas.StartRecordingMapper;
import lambdas.StopRecordingMapper;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import io.reactivex.internal.operators.single.c_2;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Joins local state and remote calls. Setters write through to the local data source or to fields,
 * and request methods attach the token returned by getToken() at call time.
 */
@ApplicationScope
public class IncodeWelcomeRepository {
    // Shared counters stepped on every call to steer the branches below
    private static int stateIndex;
    private static int stateCounter;

    private boolean optInEnabled;
    private boolean videoStreamingAvailable;
    private String optInCompanyName;
    private final boolean cameraFacing;
    private boolean skipGlareBackId;
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    public void setExternalId(String str) {
        stateCounter = (stateIndex + 13) % 128;
        localDataSource.setExternalId(str);
        stateCounter = (stateIndex + 65) % 128;
    }

    public void setExternalCustomerId(String str) {
        stateCounter = (stateIndex + 83) % 128;
        localDataSource.setExternalCustomerId(str);
        stateIndex = (stateCounter + 23) % 128;
    }

    public void setIdCic(String str) {
        int i = stateCounter + 117;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            localDataSource.setIdCic(str);
            throw null;
        }
        localDataSource.setIdCic(str);
        int i2 = stateCounter + 83;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public void setExpireAt(String str) {
        stateIndex = (stateCounter + 89) % 128;
        localDataSource.setExpireAt(str);
        stateCounter = (stateIndex + 45) % 128;
    }

    public void setIssuingCountry(String str) {
        stateCounter = (stateIndex + 125) % 128;
        // Forwarded through the local data source's indexed dispatcher
        Object[] args = {localDataSource, str};
        // Each dispatching setter uses its own fixed key pair together with the identity hash of
        // the local source. The argument array holds the source first, then the value.
        LocalDataSource.dispatch(args, -415864259, 415864276, System.identityHashCode(localDataSource));
        int i = stateCounter + 109;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setFirstName(String str) {
        int i = stateIndex + 111;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.setFirstName(str);
            throw null;
        }
        localDataSource.setFirstName(str);
        int i2 = stateIndex + 71;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 95 / 0;
        }
    }

    public void setLastName(String str) {
        int i = stateCounter + 37;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            localDataSource.setLastName(str);
            int i2 = 22 / 0;
        } else {
            localDataSource.setLastName(str);
        }
        int i2 = stateCounter + 119;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public void setFullName(String str) {
        stateCounter = (stateIndex + 47) % 128;
        localDataSource.setFullName(str);
        int i = stateCounter + 59;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setFullNameSecondId(String str) {
        stateCounter = (stateIndex + 81) % 128;
        localDataSource.setFullNameSecondId(str);
        int i = stateIndex + 35;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void setLastNameMrz(String str) {
        int i = stateIndex + 111;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.setLastNameMrz(str);
            throw null;
        }
        localDataSource.setLastNameMrz(str);
        stateIndex = (stateCounter + 3) % 128;
    }

    public void setGivenNameMrz(String str) {
        int i = stateCounter + 61;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            // Both branches build the same argument array and use the same key pair, so the value
            // is forwarded whichever branch runs.
            Object[] args = {localDataSource, str};
            LocalDataSource.dispatch(args, -393378258, 393378263, System.identityHashCode(localDataSource));
            return;
        }
        Object[] args = {localDataSource, str};
        LocalDataSource.dispatch(args, -393378258, 393378263, System.identityHashCode(localDataSource));
        throw null;
    }

    public void setGender(String str) {
        stateCounter = (stateIndex + 89) % 128;
        localDataSource.setGender(str);
        stateCounter = (stateIndex + 99) % 128;
    }

    public void setModelAndLibsPath(String str) {
        stateIndex = (stateCounter + 29) % 128;
        localDataSource.setModelAndLibsPath(str);
        stateIndex = (stateCounter + 99) % 128;
    }

    public void setStreet(String str) {
        stateCounter = (stateIndex + 63) % 128;
        localDataSource.setStreet(str);
        stateCounter = (stateIndex + 109) % 128;
    }

    public void setHouseNumber(String str) {
        int i = stateIndex + 121;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.setHouseNumber(str);
            int i2 = 52 / 0;
        } else {
            localDataSource.setHouseNumber(str);
        }
        int i2 = stateCounter + 89;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public void setState(String str) {
        int i = stateIndex + 61;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.setState(str);
            throw null;
        }
        localDataSource.setState(str);
    }

    public void setMiddleName(String str) {
        stateCounter = (stateIndex + 111) % 128;
        localDataSource.setMiddleName(str);
        int i = stateIndex + 71;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void setPostalCode(String str) {
        int i = stateIndex + 33;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            Object[] args = {localDataSource, str};
            LocalDataSource.dispatch(args, 625758212, -625758198, System.identityHashCode(localDataSource));
            int i2 = 85 / 0;
            return;
        }
        Object[] args = {localDataSource, str};
        LocalDataSource.dispatch(args, 625758212, -625758198, System.identityHashCode(localDataSource));
    }

    /**
     * The list is handed to the local source as passed. This method never inspects, copies or
     * filters it.
     */
    public void setFaces(List<FaceInfo> list) {
        stateIndex = (stateCounter + 51) % 128;
        localDataSource.setFaces(list);
        int i = stateCounter + 3;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setPoaState(String str) {
        stateCounter = (stateIndex + 43) % 128;
        localDataSource.setPoaState(str);
        int i = stateIndex + 5;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void setPoaCity(String str) {
        int i = stateCounter + 115;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            localDataSource.setPoaCity(str);
            int i2 = 50 / 0;
        } else {
            localDataSource.setPoaCity(str);
        }
        int i2 = stateCounter + 73;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public void setPoaStreet(String str) {
        stateCounter = (stateIndex + 7) % 128;
        localDataSource.setPoaStreet(str);
        stateIndex = (stateCounter + 41) % 128;
    }

    public void setPoaPostalCode(String str) {
        stateCounter = (stateIndex + 113) % 128;
        localDataSource.setPoaPostalCode(str);
        stateIndex = (stateCounter + 91) % 128;
    }

    /**
     * The stored token is what getToken() supplies to the manual-check and recording requests
     * below.
     */
    public void setToken(String str) {
        stateCounter = (stateIndex + 45) % 128;
        localDataSource.setToken(str);
        int i = stateIndex + 45;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 36 / 0;
        }
    }

    public void setInterviewToken(String str) {
        stateCounter = (stateIndex + 121) % 128;
        localDataSource.setInterviewToken(str);
        int i = stateIndex + 43;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void setInterviewId(String str) {
        stateCounter = (stateIndex + 33) % 128;
        localDataSource.setInterviewId(str);
        stateCounter = (stateIndex + 63) % 128;
    }

    public void setInterviewCode(String str) {
        stateCounter = (stateIndex + 39) % 128;
        localDataSource.setInterviewCode(str);
        int i = stateCounter + 105;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setInterviewSessionId(String str) {
        stateCounter = (stateIndex + 119) % 128;
        localDataSource.setInterviewSessionId(str);
        int i = stateCounter + 69;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setExpireAtSecondId(String str) {
        int i = stateIndex + 65;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            Object[] args = {localDataSource, str};
            LocalDataSource.dispatch(args, 756407424, -756407422, System.identityHashCode(localDataSource));
            stateIndex = (stateCounter + 113) % 128;
            return;
        }
        Object[] args = {localDataSource, str};
        LocalDataSource.dispatch(args, 756407424, -756407422, System.identityHashCode(localDataSource));
        throw null;
    }

    public void setSkipGlareBackId(boolean skip) {
        // prev1 captures stateIndex once, so both counter steps start from the same base. For
        // example, base 4 gives stateCounter 25 and then 83.
        int prev1 = stateIndex;
        int i = prev1 + 21;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            this.skipGlareBackId = skip;
            int i2 = 57 / 0;
        } else {
            this.skipGlareBackId = skip;
        }
        prev1 += 79;
        stateCounter = prev1 % 128;
        if (prev1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * getToken() is read fresh on each call, so a token set later via setToken is picked up by the
     * next request. Both branches issue the same remote call.
     */
    public Single<ResponseSuccess> setManualSelfieCheckNeeded(boolean selfieCheckNeeded) {
        int i = stateCounter + 31;
        stateIndex = i % 128;
        Single<ResponseSuccess> result2;
        if (i % 2 != 0) {
            result2 = remoteDataSource.setManualSelfieCheckNeeded(getToken(), selfieCheckNeeded);
            int i2 = 38 / 0;
        } else {
            result2 = remoteDataSource.setManualSelfieCheckNeeded(getToken(), selfieCheckNeeded);
        }
        stateCounter = (stateIndex + 1) % 128;
        return result2;
    }

    /**
     * This returns an Observable, unlike the selfie variant, which returns a Single.
     */
    public Observable<ResponseSuccess> setManualIdCheckNeeded(boolean idCheckNeeded) {
        int i = stateIndex + 33;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.setManualIdCheckNeeded(getToken(), idCheckNeeded);
            throw null;
        }
        Observable<ResponseSuccess> result = remoteDataSource.setManualIdCheckNeeded(getToken(), idCheckNeeded);
        stateCounter = (stateIndex + 25) % 128;
        return result;
    }

    /**
     * This only records the flag, and both branches store the same value. Nothing in the remote or
     * local sources is touched here.
     */
    public void setVideoStreamingDependencyAvailable(boolean videoStreamingDependencyAvailable) {
        int prev1 = stateIndex;
        int i = prev1 + 79;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            this.videoStreamingAvailable = videoStreamingDependencyAvailable;
            throw null;
        }
        this.videoStreamingAvailable = videoStreamingDependencyAvailable;
        prev1 += 55;
        stateCounter = prev1 % 128;
        if (prev1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Both branches assign the same flag before any counter-driven branch.
     */
    public void setOptInEnabled(boolean optInEnabled2) {
        int i = stateIndex + 119;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            this.optInEnabled = optInEnabled2;
            int i2 = 40 / 0;
            return;
        }
        this.optInEnabled = optInEnabled2;
    }

    public void setOptInCompanyName(String optInCompanyName2) {
        // The company name is stored before the counter step, so the assignment happens whichever
        // branch follows.
        int prev1 = stateIndex;
        this.optInCompanyName = optInCompanyName2;
        int i = prev1 + 95;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Every emitted onboarding-start response passes through OnboardingStartConsumer, bound to
     * this repository, before downstream subscribers receive it.
     */
    public Observable<ResponseOnboardingStart> startOnboarding(String popId, String idCaptureMode, Map<String, String> map, String str, String str2) {
        int i = stateCounter + 101;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            // Forwarded through the remote data source's indexed dispatcher
            Object[] args = {remoteDataSource, popId, idCaptureMode, map, str, str2};
            // doOnNext only decorates the returned stream, so it has an effect only when a caller
            // uses this result.
            Observable result = ((Observable) RemoteDataSource.dispatch(args, -1235261815, 1235261819, System.identityHashCode(remoteDataSource)))
                    .doOnNext(new OnboardingStartConsumer(this, 3));
            stateIndex = (stateCounter + 81) % 128;
            return result;
        }
        Object[] args = {remoteDataSource, popId, idCaptureMode, map, str, str2};
        ((Observable) RemoteDataSource.dispatch(args, -1235261815, 1235261819, System.identityHashCode(remoteDataSource)))
                .doOnNext(new OnboardingStartConsumer(this, 3));
        throw null;
    }

    public Single<ResponseSuccess> startOpenTokStreamRecording(String videoUrlToPost, String thumbUrlToPost, String facesUrl) {
        // With an active session, the onboarding is resumed first and its result feeds the start
        // call through StartRecordingMapper. Without one, the start request goes straight to the
        // remote source using the current token.
        if (hasActiveSession()) {
            int i = stateIndex + 9;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().singleOrError();
                throw null;
            }
            // singleOrError turns the resumed onboarding stream into a Single, so the mapped start
            // call waits on that one result.
            Single<ResponseOnboardingStart> onboarding = resumeOnboarding().singleOrError();
            StartRecordingMapper mapper = new StartRecordingMapper(this, videoUrlToPost, thumbUrlToPost, facesUrl, 1);
            // The 0 passed here is the same in the stop path and must stay paired with this
            // mapper.
            c_2 result = new c_2(onboarding, mapper, 0);
            int i2 = stateCounter + 61;
            stateIndex = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 12 / 0;
            }
            return result;
        }
        return remoteDataSource.startOpenTokStreamRecording(getToken(), videoUrlToPost, thumbUrlToPost, facesUrl);
    }

    public Single<ResponseSuccess> stopOpenTokStreamRecording(String duration, Function0<Unit> profileEvaluation) {
        // Mirrors the start path. With an active session, the stop runs after onboarding is
        // resumed, and profileEvaluation goes in with the mapper.
        if (hasActiveSession()) {
            int i = stateIndex + 113;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().singleOrError();
                throw null;
            }
            Single<ResponseOnboardingStart> onboarding = resumeOnboarding().singleOrError();
            StopRecordingMapper mapper = new StopRecordingMapper(this, duration, profileEvaluation, 3);
            c_2 result = new c_2(onboarding, mapper, 0);
            int i2 = stateCounter + 5;
            stateIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return result;
        }
        // Without a session, the stop is sent with the current token. profileEvaluation is then
        // attached through RecordingStoppedCallback rather than through a mapper.
        Single<ResponseSuccess> stopped = remoteDataSource.stopOpenTokStreamRecording(getToken(), duration);
        RecordingStoppedCallback callback = new RecordingStoppedCallback(profileEvaluation, 1);
        return new Pj.c_2(stopped, callback, 1);
    }

}
