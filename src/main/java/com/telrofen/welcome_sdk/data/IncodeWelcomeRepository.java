/*
 * Repository through which every onboarding step passes. Each request goes to the remote data
 * source with the session token that the local data source holds at that moment, and scanned
 * identity fields, flags and counters are kept locally. Most request methods first call
 * shouldResumeOnboarding(). When no token is stored, they chain resumeOnboarding(), whose doOnNext
 * stores the new token and interview id through onOnboardingStart, and then run the same step
 * again so it now goes straight to the remote source. A private route(...) picks a helper from a
 * code worked out from two integer keys, and many private flow methods reach their step through
 * it. OCR results are copied field by field into local storage and pushed on the OCRData bus of
 * the IncodeWelcome singleton. Static counters, stepped modulo 128 in most methods, are shared by
 * every instance.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.CharDecoder;
import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ReflectionHelper;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.StringDecryptor;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.analytics.data.InterviewEventKt;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddToQueue;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDeviceFingerprint;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFetchAllFlows;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignature;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.beans.Workflow;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.EventResult;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.AudioVideoUtils;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;

import io.reactivex.Emitter;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.HttpException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * One instance per application scope. It holds the two data sources plus in-memory flags such as
 * the current screen, module and the NFC and OCR-view counters. Those in-memory values live only
 * as long as this object; anything that must survive goes through localDataSource.
 */
@ApplicationScope
public class IncodeWelcomeRepository {


    /**
     * Used for both size arguments of BitmapUtils.decodeByteArray when route code 15 saves the
     * images returned by getImages. saveFaceCrop passes 600 as a literal, so changing this
     * constant does not change face crops.
     */
    private static final int MAX_IMAGE_SIZE = 600;


    // Counters advanced on every call; their parity selects the branches that throw.
    private static int callCounter;

    private static int callParity = 1;

    // Rolling state counters updated on every call
    private static int currentState;

    private static int lastState = 1;

    // Counters stepped by every accessor; their parity selects the branch taken.
    private static int flowCounter;

    private static int flowState = 1;


    // Counters that drive the control-flow branches below.
    private static int controlFlowState;

    private static int controlFlowSeed = 1;

    // The counters of the isVideoStreamingAvailable ... removeFace members.
    private static int processState = 1;

    private static int processSeed;


  // Counters driving the obfuscated branch checks.
  private static int flowSeed;


    // Static counters whose parity selects the branches below
    private static int primaryCounter;

    private static int secondaryCounter = 1;

    // Shared counters stepped on every call to steer the branches below
    private static int stateIndex;

    private static int stateCounter = 1;


    private static final int decodeMask = 0;

    /**
     * Mixed into every value produced in decodeStringWithKeys. Because it is static, all decodes
     * in the process share it.
     */
    private static long xorKey;

    private static int mutationStateB;

    /**
     * Passed to StringDecryptor.prepare after an XOR with a fixed constant, and passed unchanged
     * to the per-character helper in decryptString.
     */
    private static long decodeKey;

    private static int mutationStateA;

    private static int flowStateA;

    private static int flowStateB = 1;

    private static final byte[] encodedBytes = null;

    // Branch counters updated along the control flow.
    private static int branchIndex;

    private static int branchSeed = 1;


    // Counters driving the opaque branch checks spread through the class
    private static int branchState;

    /**
     * Filled, together with decodeSeed, by initDecodeData.
     */
    private static byte[] decodeKeyBytes = null;

    private static int decodeSeed;

    private static int phase;

    private static int nextPhase = 1;


    private int maskThreshold = 0;


    /**
     * Source of every network call. Each call gets the token read through getToken() when the
     * method runs, or inside the chain on the resume path.
     */
    private final RemoteDataSource remoteDataSource;

    /**
     * Holds the session token, interview id, external ids, scanned identity fields, saved images'
     * directories and persisted configs. An empty token here is what sends calls down the resume
     * path.
     */
    private final LocalDataSource localDataSource;

    private final boolean cameraFacing;

    private boolean configLoaded;


    private int pendingCount;

    private ScreenName currentScreen;

    private int valuesIndex;

    private boolean recognitionEnabled;

    private boolean localizationEnabled;

    private boolean spoofEnabled;

    private boolean valueFlag;

    private boolean pendingFlag;

    /**
     * Bumped by incEditOcrViewsCount, read by getEditOcrViewsCount and zeroed by
     * clearEditOcrViewsCount. It is an instance field, so it is not persisted.
     */
    private int editOcrViewsCount;

    /**
     * Read by canRetryNfcScan. It starts at 0, clearNfcScanAttemptCount sets it to 1, and
     * incNfcScanAttemptCount raises it or sets it back to 0 depending on counter parity.
     */
    private int nfcScanAttemptCount;

    /**
     * Written by setCurrentScreenName and read by getCurrentScreenName. It is kept only in memory.
     */
    private ScreenName currentScreenName;

    /**
     * Written by setCurrentModule and read by getCurrentModule. It is kept only in memory.
     */
    private Modules currentModule;

    private int valueCount;


    private boolean enabled;


    private boolean offlineMode;


    private String optInCompanyName;

  private boolean skipGlareBackId;

  private boolean enoughRamAvailable;

  private boolean optInEnabled;

  private boolean dynamicLocalisationAvailable;

  private boolean dynamicStylingAvailable;

    private boolean videoStreamingEnabled;

    /**
     * isVideoStreamingAvailable returns true only when this flag and videoStreamingEnabled are
     * both true.
     */
    private boolean videoStreamingDependencyAvailable;

    private int state;


    private boolean recognitionFlag;

    private int maskValue;

    private boolean valueOfFlag;

    private int counter;

    private boolean spoofFlag;

    /**
     * Counts polls of the finished status in getResults. checkFinished advances it, isFinished
     * lets a still-unfinished status through once it equals 7, and resetAttempts zeroes it when
     * the polling stream terminates.
     */
    private int attemptCount;


    private int sequence;


    private int retryCount;

    private int marker;


    public IncodeWelcomeRepository(RemoteDataSource remoteDataSource, LocalDataSource localDataSource, boolean cameraFacing) {
        // Both data sources are injected, so the same instance can be built with test doubles. No
        // call is made here.
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
        this.cameraFacing = cameraFacing;
    }

    // Without a session token the onboarding is resumed first, as CoroutinesRemoteDataSource does.
    private boolean shouldResumeOnboarding() {
        // TextUtils.isEmpty is true for both null and "", so a token that was never set and one
        // set to "" both mean resume first.
        return TextUtils.isEmpty(getToken());
    }

    // Entry points used by the onboarding step functions.
    public static ObservableSource applyOcrData(IncodeWelcomeRepository repository, boolean flag, ResponseOCRData data) {
        // handleOcrResult stores the OCR fields and wraps them in a successful IdProcessResult.
        // The flag selects between the full OCR copy and the proof-of-address copy.
        return repository.handleOcrResult(flag, data);
    }


    public static ObservableSource applyStart(IncodeWelcomeRepository repository, ResponseOnboardingStart start) {
        // dispatchStartStep goes through route code 6, which calls getPaymentProofInfo again once
        // the token is stored.
        return repository.dispatchStartStep(start);
    }


    public static ObservableSource applySuccess(IncodeWelcomeRepository repository, boolean flag, ResponseSuccess success) {
        // If the SDK is in submit-only mode this yields an empty successful result with no
        // summary. Otherwise it fetches OCR data and, when needed, the ID summary.
        return repository.processIdAfterSuccess(flag, success);
    }


    public static ObservableSource applyUserConsent(IncodeWelcomeRepository repository, String fullJsonConsent,
            String encodedConsent, boolean isDeviceId, ResponseOnboardingStart start) {
        // Used as the flatMap step of addUserConsent after resume. It passes the same three
        // consent values back through userConsentFlow.
        return repository.userConsentFlow(fullJsonConsent, encodedConsent, isDeviceId, start);
    }


    public static SingleSource applyTextSingleStep(IncodeWelcomeRepository repository, String text, ResponseOnboardingStart start) {
        // Packs the arguments in the order createOpenTokSessionAfterStart reads them: [repository,
        // flowId, start]. The start value only marks the point in the chain and is not read there.
        return (SingleSource) createOpenTokSessionAfterStart(new Object[]{repository, text, start});
    }


    public static ObservableSource handleError(Throwable error) {
        // Wraps the error in Observable.error without logging or changing it.
        return logAndError(error);
    }


    public static SingleSource applyVoiceConsentFace(IncodeWelcomeRepository repository, String faceToken, float faceWidth,
            float faceHeight, ResponseOnboardingStart start) {
        // voiceConsentFlow calls addVoiceConsentFace again with the same face token and size, now
        // that resume has stored a token.
        return repository.voiceConsentFlow(faceToken, faceWidth, faceHeight, start);
    }


    public static void consumeError(Throwable error) {
        // Emits an empty OCRData on the OCR bus and logs the error, so bus listeners still receive
        // one value when the OCR fetch fails.
        onOcrError(error);
    }


    public static ObservableSource applyTextSourceStep(IncodeWelcomeRepository repository, String text,
            ResponseOnboardingStart start) {
        // Goes through route code 8, which calls createOpenTokSession with the text as the flow
        // id.
        return repository.dispatchTextStep(text, start);
    }


    /**
     * Expects args as [repository, Function function, start]. The function is applied to the current
     * getToken() value, and its result is cast to ObservableSource, so any other return type fails
     * here with ClassCastException.
     */
    private static Object applyToToken(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        Function function = (Function) args[1];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
        try {
        int counter = callCounter + 5;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            ObservableSource source = (ObservableSource) function.apply(repository.getToken());
            throw null;
        }
        // This runs inside the flatMap after resumeOnboarding emitted. By then its doOnNext has
        // already stored the new token, so getToken() here reads the fresh token rather than the
        // empty one that started the resume.
        ObservableSource source = (ObservableSource) function.apply(repository.getToken());
        callCounter = (callParity + 47) % 128;
        return source;
        } catch (Exception e) {
            // sneakyRethrow lets the checked exception from Function.apply leave this method
            // unchanged, without wrapping.
            throw sneakyRethrow(e);
        }
    }


    // Runs a packed-argument call chosen by a code computed from the three keys.
    public static Object route(Object[] args, int first, int second, int third) {
        int notFirst = ~first;
        // The expression reduces to first + second. Terms with third cancel, so callers pass any
        // int there: an identity hash, a page number or the current time. For example,
        // dispatchStartStep passes -787123172 and 787123178, which gives 6 and runs
        // getPaymentProofInfoAfterStart. runWithEmitter passes -2087948434 and 2087948434, which
        // gives 0 and falls to the default branch. Each caller must pack args in the order its
        // case casts them, or the cast fails with ClassCastException.
        switch ((~(first | ~second) | ~(second | third)) * 302
                + (~(notFirst | second | third) * -604 + ((~(~third | notFirst | second) | ~(first | second | third)) * -302 + (second * -301 + first * 303)))) {
            case 2:
                // Code 2 comes from applyOcrToApproval with [repository, ocrData]. It stores the
                // name fields and returns null.
                return saveOcrNames(args);
            case 3:
                // Code 3 comes from processImageFilePair with [repository, pair]. The pair is
                // returned unchanged.
                return runRouteThree(args);
            case 4:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    String faceId = (String) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 83) % 128;
                    Observable<ResponseCompareId> compareResult = repository.videoSelfieCompareFrontId(faceId);
                    callParity = (callCounter + 23) % 128;
                    return compareResult;
                }
            case 5:
                // Code 5 comes from dispatchValueStep with [repository, name, start] and ends in
                // addName(name).
                return invokeAddName(args);
            case 6:
                // Code 6 comes from dispatchStartStep with [repository, start].
                return getPaymentProofInfoAfterStart(args);
            case 7:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ImageType[] types = (ImageType[]) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 117) % 128;
                    Observable<ResponseGetImages> images = repository.getImages(types);
                    callCounter = (callParity + 9) % 128;
                    return images;
                }
            case 8:
                // Code 8 comes from dispatchTextStep and from applyTextSingleStep, both with
                // [repository, flowId, start].
                return createOpenTokSessionAfterStart(args);
            case 9:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    String faceId = (String) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 17) % 128;
                    Observable<ResponseCompareId> compareResult = repository.videoSelfieCompareBackId(faceId);
                    callCounter = (callParity + 89) % 128;
                    return compareResult;
                }
            case 10:
                // Code 10 comes from mapperFlow, after resume, with [repository, function, start].
                return applyToToken(args);
            case 11:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    callCounter = (callParity + 21) % 128;
                    AudioVideoUtils.clearFiles(repository);
                    callCounter = (callParity + 123) % 128;
                    return null;
                }
            case 12:
                // Code 12 comes from otpFlow. It is the only case whose array holds four elements:
                // repository, code, channel and start.
                return compareOtpAfterStart(args);
            case 13:
                // Code 13 comes from dispatchPendingTask. It writes null front and back scan
                // results.
                return clearIdResults(args);
            case 14:
                // Code 14 comes from ekycFlow with [repository, form, token].
                return runRouteFourteen(args);
            case 15:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ImageType[] types = (ImageType[]) args[1];
                    ResponseGetImages images = (ResponseGetImages) args[2];
                    for (int index = 0; index < types.length; index++) {
                        callCounter = (callParity + 31) % 128;
                        // Each type is looked up in the response and mapped to its file name.
                        // Duplicate types in the array are decoded and saved again.
                        String image = images.getImage(types[index]);
                        String imagePath = ImageType.getImagePath(types[index]);
                        // A type is skipped when the response has no image for it or the type has
                        // no file path. The remaining types are still saved.
                        if (image != null && imagePath != null) {
                            callCounter = (callParity + 59) % 128;
                            // Base64 flag 0 is DEFAULT. The bitmap is decoded with 600 for both
                            // size arguments and saved in the images directory under the type's
                            // path name. Everything here runs on the thread where the map
                            // executes.
                            BitmapUtils.saveBitmapToFile(BitmapUtils.decodeByteArray(Base64.decode(image, 0), MAX_IMAGE_SIZE, MAX_IMAGE_SIZE),
                                    repository.getImagesDirectory(), imagePath);
                        }
                    }
                    // The unchanged response is returned, so the map emits it only after every
                    // file has been written.
                    return images;
                }
            case 16:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    String faceId = (String) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 23) % 128;
                    Observable<ResponseSuccess> compareResult = repository.videoSelfieCompareBackIdOcr(faceId);
                    callCounter = (callParity + 61) % 128;
                    return compareResult;
                }
            default:
                // Code 0, from runWithEmitter, arrives here with [function, emitter].
                // invokeCallback(Object[]) reads that layout. Any other code outside 2 to 16 also
                // lands here and fails its casts unless args has the same shape.
                return invokeCallback(args);
        }
    }


    public static SingleSource applyThreeTextSingleStep(IncodeWelcomeRepository repository, String first, String second,
            String third, ResponseOnboardingStart start) {
        // Restarts recording with the same three URLs once resume has stored a token.
        return repository.startOpenTokStreamRecordingAfterStart(first, second, third, start);
    }


    public static ObservableSource applyImagesStep(IncodeWelcomeRepository repository, ImageType[] types,
            ResponseOnboardingStart start) {
        // Routes to code 7, which fetches the images with the stored token and saves them.
        return repository.imagesFlow(types, start);
    }


    public static ObservableSource applyIdProcessResultStep(IncodeWelcomeRepository repository, IdProcessResult result,
            ResponseOnboardingStart start) {
        // Fetches the ID summary and pairs it with the given result.
        return repository.idSummaryFlow(result, start);
    }


    public static void acceptOnboardingStart(IncodeWelcomeRepository repository, ResponseOnboardingStart start) {
        // Stores the token and interview id carried by the start response.
        repository.onOnboardingStart(start);
    }


    /**
     * Adds the provided consent status to the current onboarding session.
     *
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addConsent(boolean isDeviceId, String consentId) {
        int counter = callCounter + 39;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        // Without a token, resume runs first, and addConsentFlow then calls addConsent again. The
        // second call finds the token stored by onOnboardingStart and goes to the remote source.
        if (shouldResumeOnboarding()) {
            Observable result = resumeOnboarding().flatMap(start -> addConsentFlow(isDeviceId, consentId, start));
            int next = callParity + 41;
            callCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 61 / 0;
            }
            return result;
        }
        // The token is read now, when the method is called. On the resume branch it is read later,
        // inside the chain.
        return this.remoteDataSource.addConsent(getToken(), isDeviceId, consentId);
    }


    /**
     * Adds the CURP to the onboarding process.
     *
     * @param curp the CURP string.
     * @return a stream emitting a ResponseAddCurp.
     */
    public Observable<ResponseAddCurp> addCurp(String curp) {
        callCounter = (callParity + 123) % 128;
        RemoteDataSource dataSource = this.remoteDataSource;
        // There is no resume check here. With an empty stored token the request goes out with that
        // empty value.
        String token = getToken();
        Observable<ResponseAddCurp> curpResult = dataSource.addCurp(token, curp);
        callCounter = (callParity + 109) % 128;
        return curpResult;
    }


    /**
     * Adds the CURP V2 details to the onboarding process.
     *
     * @return a stream emitting a ResponseAddCurpV2.
     */
    public Observable<ResponseAddCurpV2> addCurpV2(String curp, String registrationNum, String birthState, String documentType, String lastName, String secondLastName) {
        int counter = callCounter + 89;
        callParity = counter % 128;
        int parity = counter % 2;
        // Like addCurp, this sends whatever token is stored. All six fields are forwarded as
        // given, including nulls.
        RemoteDataSource dataSource = this.remoteDataSource;
        String token = getToken();
        if (parity == 0) {
            dataSource.addCurpV2(token, curp, registrationNum, birthState, documentType, lastName, secondLastName);
            throw null;
        }
        Observable<ResponseAddCurpV2> curpResult = dataSource.addCurpV2(token, curp, registrationNum, birthState, documentType, lastName, secondLastName);
        int next = callParity + 17;
        callCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return curpResult;
    }


    /**
     * Adds the customer to the interview queue.
     *
     * @return a stream emitting a ResponseAddToQueue.
     */
    public Observable<ResponseAddToQueue> addCustomerToInterviewQueue(String flowId) {
        int counter = callCounter + 43;
        callParity = counter % 128;
        if (counter % 2 != 0) {
            Object[] args = new Object[3];
            // Request goes through the remote dispatcher with [data source, token, flowId]. The
            // third key is the data source's identity hash. There is no resume path.
            RemoteDataSource dataSource = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = flowId;
            return (Observable) RemoteDataSource.dispatch(args, 338827009, -338826994, System.identityHashCode(dataSource));
        }
        Object[] args = new Object[3];
        RemoteDataSource dataSource = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = flowId;
        Observable queueResult = (Observable) RemoteDataSource.dispatch(args, 338827009, -338826994, System.identityHashCode(dataSource));
        throw null;
    }


    /**
     * Adds the Document ID to the onboarding process.
     *
     * @param documentId the Document ID string.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addDocumentId(String documentId) {
        callParity = (callCounter + 75) % 128;
        // With a stored token the call goes straight out.
        if (!shouldResumeOnboarding()) {
            return this.remoteDataSource.addDocumentId(getToken(), documentId);
        }
        // flatMap re-enters addDocumentId itself. If the resumed start carries an empty token as
        // well, that re-entry resumes again rather than sending.
        Observable result = resumeOnboarding().flatMap(start -> addDocumentId(documentId));
        callCounter = (callParity + 117) % 128;
        return result;
    }


    /**
     * Adds the email to the onboarding process.
     *
     * @param email the email string.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addEmail(String email, boolean isOptional) {
        int counter = callParity + 95;
        callCounter = counter % 128;
        if (counter % 2 != 0) {
            boolean resume = shouldResumeOnboarding();
            int trap = 66 / 0;
            if (!resume) {
                return this.remoteDataSource.addEmail(getToken(), email, isOptional);
            }
        } else if (!shouldResumeOnboarding()) {
            return this.remoteDataSource.addEmail(getToken(), email, isOptional);
        }
        // addEmailObservable calls addEmail with the same email and isOptional flag after the
        // token is in place.
        Observable result = resumeOnboarding().flatMap(start -> addEmailObservable(email, isOptional, start));
        callCounter = (callParity + 3) % 128;
        return result;
    }


    /**
     * Adds the face image to the onboarding process.
     *
     * @param captureType the type of capture.
     * @return a stream emitting a ResponseAddFace.
     */
    public Observable<ResponseAddFace> addFace(String faceImageBase64, Map<String, Float> faceTokenRect, @NonNull CaptureType captureType) {
        callParity = (callCounter + 79) % 128;
        IncodeWelcomeRepository welcomeRepository = this;
        // The lambda's first argument is the session token from resumeAndApply, and the second is
        // the secured image string built by invokeSecured. addFaceRequest sends both with the face
        // rectangle and capture type.
        Observable<ResponseAddFace> addFaceResult = addFaceSecured(faceImageBase64, (firstId, secondId) -> welcomeRepository.addFaceRequest(faceTokenRect, captureType, firstId, secondId));
        callCounter = (callParity + 71) % 128;
        return addFaceResult;
    }


    /**
     * Adds the face image during video selfie onboarding.
     *
     * @return a stream emitting a ResponseAddFace.
     */
    public Observable<ResponseAddFace> addFaceVideoSelfie(String faceImageBase64, Map<String, Float> faceTokenRect, boolean isActive) {
        int counter = callCounter + 69;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            IncodeWelcomeRepository repository = this;
            addFaceSecured(faceImageBase64, (firstId, secondId) -> repository.sendFields(faceTokenRect, isActive, firstId, secondId));
            throw null;
        }
        IncodeWelcomeRepository repository = this;
        // Same secured path as addFace, but sendFields posts the rectangle and isActive through
        // the remote dispatcher, and its errors are not passed through logAndError.
        return addFaceSecured(faceImageBase64, (firstId, secondId) -> repository.sendFields(faceTokenRect, isActive, firstId, secondId));
    }


    /**
     * Adds the global watchlist data to the onboarding process.
     *
     * @param watchlistData the watchlist data model.
     */
    public Single<ResponseBody> addGlobalWatchlistData(GlobalWatchlistModel watchlistData) {
        callParity = (callCounter + 101) % 128;
        // There is no resume check. The watchlist model is posted with whatever token is stored.
        Single<ResponseBody> watchlistResult = this.remoteDataSource.addGlobalWatchlistData(getToken(), watchlistData);
        int next = callParity + 21;
        callCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 47 / 0;
        }
        return watchlistResult;
    }


    /**
     * Adds the NOM151 Archive to the onboarding process.
     *
     * @return a stream emitting a ResponseAddNOM151Archive.
     */
    public Observable<ResponseAddNOM151Archive> addNOM151Archive() {
        int counter = callParity + 31;
        callCounter = counter % 128;
        Observable<ResponseAddNOM151Archive> archiveResult;
        if (counter % 2 != 0) {
            boolean resume = shouldResumeOnboarding();
            int trap = 48 / 0;
            if (!resume) {
                archiveResult = this.remoteDataSource.addNOM151Archive(getToken());
                callCounter = (callParity + 109) % 128;
                return archiveResult;
            }
        } else if (!shouldResumeOnboarding()) {
            archiveResult = this.remoteDataSource.addNOM151Archive(getToken());
            callCounter = (callParity + 109) % 128;
            return archiveResult;
        }
        // The after-start step calls addNOM151Archive again, so the archive request carries the
        // token resume stored.
        return resumeOnboarding()
                .flatMap(start -> addNOM151ArchiveAfterStart(start));
    }


    /**
     * Adds the name to the onboarding process.
     *
     * @param name the name string.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addName(String name) {
        callCounter = (callParity + 71) % 128;
        if (shouldResumeOnboarding()) {
            callParity = (callCounter + 85) % 128;
            // invokeAddName is called directly instead of through route code 5. Both paths end in
            // addName(name) with the stored token.
            return resumeOnboarding().flatMap(start -> (ObservableSource) invokeAddName(new Object[]{this, name, start}));
        }
        return this.remoteDataSource.addName(getToken(), name);
    }


    /**
     * Adds the NFC data to the onboarding process.
     *
     * @param idProcessResult the {@link NfcScanResult} containing the scanned data.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addNfcData(boolean isScanSuccess, NfcScanResult idProcessResult) {
        callCounter = (callParity + 109) % 128;
        // There is no resume check. isScanSuccess and the NFC result go out with the current
        // token.
        Observable<ResponseSuccess> nfcResult = this.remoteDataSource.addNfcData(getToken(), isScanSuccess, idProcessResult);
        int next = callCounter + 9;
        callParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return nfcResult;
    }


    /**
     * Adds the OCR {@link IdInfoModel} data to the onboarding process.
     *
     * @param idInfo the {@link IdInfoModel} containing OCR data.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addOcrData(IdInfoModel idInfo, boolean isIdType) {
        callCounter = (callParity + 7) % 128;
        // resumeAndApply supplies the token: the stored one now, or the one stored by resume.
        // sendIdInfo then posts idInfo with isIdType as its confirmed flag. A synchronous failure
        // while building the request becomes an error emission.
        Observable ocrResult = resumeAndApply(token -> sendIdInfo(idInfo, isIdType, token));
        int next = callParity + 85;
        callCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 61 / 0;
        }
        return ocrResult;
    }


    /**
     * Adds the phone number to the onboarding process.
     *
     * @param phoneNumber the phone number string.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addPhone(String phoneNumber, boolean isOptional, boolean isDebugBuild) {
        int counter = callCounter + 23;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // addPhoneObservable calls addPhone again with the same three arguments after resume.
            return resumeOnboarding().flatMap(start -> addPhoneObservable(phoneNumber, isOptional, isDebugBuild, start));
        }
        Observable<ResponseSuccess> phoneResult = this.remoteDataSource.addPhone(getToken(), phoneNumber, isOptional, isDebugBuild);
        callCounter = (callParity + 79) % 128;
        return phoneResult;
    }


    /**
     * Adds QR code text to the onboarding process.
     *
     * @param qrCodeText the value of the QR code.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addQrCodeText(String qrCodeText) {
        int counter = callCounter + 101;
        callParity = counter % 128;
        remote: {
            if (counter % 2 == 0) {
                boolean resume = shouldResumeOnboarding();
                int trap = 57 / 0;
                if (!resume) {
                    break remote;
                }
            } else if (!shouldResumeOnboarding()) {
                break remote;
            }
            // Re-enters addQrCodeText once resume has emitted.
            return resumeOnboarding().flatMap(start -> addQrCodeText(qrCodeText));
        }
        // The QR text is sent as given, with the token read at call time.
        Observable<ResponseSuccess> qrResult = this.remoteDataSource.addQrCodeText(getToken(), qrCodeText);
        int next = callCounter + 33;
        callParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return qrResult;
    }


    /**
     * Adds speech samples to the onboarding process.
     *
     * @param speechSamples the speech samples as a file.
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addSpeech(File speechSamples) {
        callCounter = (callParity + 79) % 128;
        // The file is handed to the remote source as is. Reading and uploading happen when that
        // source's stream runs.
        Observable<ResponseSuccess> speechResult = this.remoteDataSource.addSpeech(getToken(), speechSamples);
        int next = callCounter + 61;
        callParity = next % 128;
        if (next % 2 == 0) {
            int trap = 72 / 0;
        }
        return speechResult;
    }


    /**
     * Adds user consent details to the onboarding process.
     *
     * @return a stream emitting a ResponseSuccess.
     */
    public Observable<ResponseSuccess> addUserConsent(String fullJsonConsent, String encodedConsent, boolean isDeviceId) {
        callCounter = (callParity + 65) % 128;
        if (shouldResumeOnboarding()) {
            int next = callParity + 53;
            callCounter = next % 128;
            if (next % 2 != 0) {
                Observable consentResult = resumeOnboarding()
                        .flatMap(onboardingStart -> applyUserConsent(this, fullJsonConsent, encodedConsent, isDeviceId, (ResponseOnboardingStart) onboardingStart));
                int trap = 86 / 0;
                return consentResult;
            }
            // The hop runs applyUserConsent, then userConsentFlow, then addUserConsent, so the
            // consent strings and isDeviceId come back unchanged.
            return resumeOnboarding()
                    .flatMap(onboardingStart -> applyUserConsent(this, fullJsonConsent, encodedConsent, isDeviceId, (ResponseOnboardingStart) onboardingStart));
        }
        // fullJsonConsent, encodedConsent and isDeviceId are forwarded together with the token
        // read now.
        return this.remoteDataSource.addUserConsent(getToken(), fullJsonConsent, encodedConsent, isDeviceId);
    }


    /**
     * Adds voice consent face data during onboarding.
     *
     * @return a single emitting a ResponseSuccess.
     */
    public Single<ResponseSuccess> addVoiceConsentFace(@NonNull String faceToken, @NonNull float faceWidth, @NonNull float faceHeight) {
        int counter = callCounter + 59;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // singleOrError makes the resume a Single. It fails with NoSuchElementException if
            // resume completes empty, and with IllegalArgumentException if it emits more than
            // once.
            Single<ResponseOnboardingStart> onboardingSingle = resumeOnboarding().singleOrError();
            Function function = onboardingStart -> applyVoiceConsentFace(this, faceToken, faceWidth, faceHeight, (ResponseOnboardingStart) onboardingStart);
            // SingleFlatMap is the operator Single.flatMap would build. The mapper runs once the
            // start response has arrived and its token is stored.
            SingleFlatMap flatMapped = new SingleFlatMap(onboardingSingle, function);
            callParity = (callCounter + 95) % 128;
            return flatMapped;
        }
        // The face token and the two sizes go out with the current token.
        return this.remoteDataSource.addVoiceConsentFace(getToken(), faceToken, faceWidth, faceHeight);
    }


    public Observable<ResponseApproveCustomer> approve(String customerUuid) {
        lastState = (currentState + 123) % 128;
        if (shouldResumeOnboarding()) {
            currentState = (lastState + 35) % 128;
            // approveFlow calls approve again with the same UUID after the token is stored.
            return resumeOnboarding().flatMap(start -> approveFlow(customerUuid, start));
        }
        // For each approval, the two-argument flatMap subscribes to fetchOcrDataForCustomer and
        // pairs each OCR emission with the approval through applyOcrToApproval. That step stores
        // the name fields and returns the approval, and doOnNext then stores its customer token
        // and UUID. In delayed mode fetchOCRData fails, so the chain errors and nothing is stored.
        return remoteDataSource.approveCustomer(getToken(), customerUuid).flatMap(this::fetchOcrDataForCustomer, this::applyOcrToApproval)
                .doOnNext(customer -> storeCustomer((ResponseApproveCustomer) customer));
    }


    public Observable<ResponseAttachFlow> attachFlow(List<String> flowIds, boolean isReplace) {
        int step = currentState + 73;
        lastState = step % 128;
        if (step % 2 == 0) {
            remoteDataSource.attachFlow(getToken(), flowIds, isReplace);
            throw null;
        }
        // There is no resume path. The flow ids and isReplace are sent with the current token.
        Observable<ResponseAttachFlow> result = remoteDataSource.attachFlow(getToken(), flowIds, isReplace);
        lastState = (currentState + 113) % 128;
        return result;
    }


    public Observable<ResponseSuccess> bankAccountLogin(String flowId, String microDepositsCodes, String selectedAccount) {
        lastState = (currentState + 35) % 128;
        // Routed through the data source's indexed dispatcher
        Object[] args = new Object[5];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = flowId;
        args[3] = microDepositsCodes;
        args[4] = selectedAccount;
        // Five-slot array [data source, token, flowId, codes, account] for the remote dispatcher.
        // The last key is the source's identity hash.
        Observable result = (Observable) RemoteDataSource.dispatch(args, -244944207, 244944219, System.identityHashCode(source));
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
        // The limit depends on counter parity. If lastState + 9 is odd, up to 3 attempts pass; if
        // it is even, up to 5. For example, lastState 0 gives 9, which is odd, so a count of 3
        // returns true and 4 returns false.
        if (step % 2 != 0 ? nfcScanAttemptCount <= 3 : nfcScanAttemptCount <= 5) {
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
            // Both branches leave the count at 0.
            editOcrViewsCount = 0;
            return;
        }
        editOcrViewsCount = 0;
    }


    public void clearIdType() {
        currentState = (lastState + 91) % 128;
        // Writes a null type for both the FIRST and SECOND categories, so later getIdType calls
        // read whatever the local source keeps for null.
        persistIdType(null, IdCategory.FIRST);
        persistIdType(null, IdCategory.SECOND);
        lastState = (currentState + 107) % 128;
    }


    public void clearLocalData() {
        currentState = (lastState + 23) % 128;
        // A local-source call runs through the dispatcher first, then the customer token is set to
        // null.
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
            nfcScanAttemptCount = 1;
            return;
        }
        // The count is set to 1, not 0.
        nfcScanAttemptCount = 1;
    }


    public void clearUUID() {
        currentState = (lastState + 115) % 128;
        // Writes null through setCustomerUUID. After that, loginFaceOneToOne with a null
        // identifier passes on whatever getCustomerUUID returns.
        setCustomerUUID(null);
        int step = lastState + 21;
        currentState = step % 128;
        if (step % 2 != 0) {
            int ignored = 71 / 0;
        }
    }


    public Observable<ResponseSuccess> compareOtp(String otpCode, OtpCommunicationChannel channel) {
        int step = currentState + 109;
        lastState = step % 128;
        if (step % 2 == 0) {
            boolean resumeMode = shouldResumeOnboarding();
            int ignored = 75 / 0;
            if (!resumeMode) {
                return remoteDataSource.compareOtp(getToken(), otpCode, channel);
            }
        } else if (!shouldResumeOnboarding()) {
            // With a stored token the code and channel go straight out.
            return remoteDataSource.compareOtp(getToken(), otpCode, channel);
        }
        int nextStep = currentState + 47;
        lastState = nextStep % 128;
        if (nextStep % 2 == 0) {
            resumeOnboarding().flatMap(start -> otpFlow(otpCode, channel, start));
            throw null;
        }
        // otpFlow goes to route code 12, where compareOtpAfterStart calls compareOtp again with
        // the same code and channel.
        return resumeOnboarding().flatMap(start -> otpFlow(otpCode, channel, start));
    }


    public Single<ResponseCreateSession> createOpenTokSession(String flowId) {
        lastState = (currentState + 61) % 128;
        if (!shouldResumeOnboarding()) {
            // The flow id is sent with the current token, and the Single is returned as is.
            Single<ResponseCreateSession> session = remoteDataSource.createOpenTokSession(getToken(), flowId);
            lastState = (currentState + 119) % 128;
            return session;
        }
        Single<ResponseOnboardingStart> start = resumeOnboarding().singleOrError();
        // applyTextSingleStep goes through createOpenTokSessionAfterStart back into
        // createOpenTokSession, now with a stored token.
        Function<ResponseOnboardingStart, SingleSource<ResponseCreateSession>> mapper = onboarding -> applyTextSingleStep(this, flowId, onboarding);
        SingleFlatMap flatMapped = new SingleFlatMap(start, mapper);
        currentState = (lastState + 21) % 128;
        return flatMapped;
    }


    public Observable<ResponseDecryptedData> decrypt(String data) {
        currentState = (lastState + 5) % 128;
        // There is no resume check. The data string goes out with the current token.
        Observable<ResponseDecryptedData> decrypted = remoteDataSource.decrypt(getToken(), data);
        int step = currentState + 17;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return decrypted;
    }


    public Observable<ResponseSuccess> deleteCustomer(String customerId) {
        currentState = (lastState + 93) % 128;
        // The customer id is forwarded with the current token. The customer token and UUID kept
        // locally are not changed here.
        Observable<ResponseSuccess> result = remoteDataSource.deleteCustomer(getToken(), customerId);
        currentState = (lastState + 121) % 128;
        return result;
    }


    public Observable<ResponseSuccess> deleteUser(String userId) {
        lastState = (currentState + 93) % 128;
        // The user id is forwarded with the current token. There is no resume path.
        Observable<ResponseSuccess> result = remoteDataSource.deleteUser(getToken(), userId);
        currentState = (lastState + 53) % 128;
        return result;
    }


    @Deprecated
    public Observable<ResponseFetchAllFlows> fetchAllFlows(String customerToken) {
        currentState = (lastState + 29) % 128;
        Object[] args = new Object[2];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = customerToken;
        // Sends the customerToken argument, not the session token, through the remote dispatcher
        // with a two-slot array.
        Observable result = (Observable) RemoteDataSource.dispatch(args, -1774192780, 1774192789, System.identityHashCode(source));
        lastState = (currentState + 109) % 128;
        return result;
    }


    public Observable<ResponseConsent> fetchBiometricConsent(String consentId) {
        int step = lastState + 107;
        currentState = step % 128;
        String decodedType;
        Object decodedSubtype;
        if (step % 2 != 0) {
            int firstSeed = 0 % (ViewConfiguration.getEdgeSlop() << 61);
            Object[] firstOut = new Object[1];
            decryptString("", firstSeed, firstOut);
            // Both branches decode a consent type and a subtype with differently built keys, so
            // the strings handed to fetchConsent depend on which branch runs.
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
        // Passes the decoded type and subtype to fetchConsent, which handles the resume.
        Observable<ResponseConsent> consent = fetchConsent(consentId, decodedType, ((String) decodedSubtype).intern());
        currentState = (lastState + 3) % 128;
        return consent;
    }


    public Observable<ResponseConsent> fetchConsent(String consentId, String consentType, String consentSubtype) {
        int step = currentState + 95;
        lastState = step % 128;
        viaResume: {
            if (step % 2 == 0) {
                boolean resumeMode = shouldResumeOnboarding();
                int ignored = 14 / 0;
                if (resumeMode) {
                    break viaResume;
                }
            } else if (shouldResumeOnboarding()) {
                break viaResume;
            }
            Object[] args = new Object[5];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = consentId;
            args[3] = consentType;
            args[4] = consentSubtype;
            // Five-slot array [data source, token, id, type, subtype]. The token is read when this
            // line runs.
            return (Observable) RemoteDataSource.dispatch(args, -2124504116, 2124504126, System.identityHashCode(source));
        }
        int nextStep = lastState + 9;
        currentState = nextStep % 128;
        if (nextStep % 2 != 0) {
            resumeOnboarding().flatMap(start -> consentFlow(consentId, consentType, consentSubtype, start));
            throw null;
        }
        // consentFlow calls fetchConsent again with the same three values after resume.
        return resumeOnboarding().flatMap(start -> consentFlow(consentId, consentType, consentSubtype, start));
    }


    public Observable<Map<String, Boolean>> fetchFeatureConfig() {
        currentState = (lastState + 63) % 128;
        RemoteDataSource source = remoteDataSource;
        // source::fetchFeatureConfig is bound to the data source now. resumeAndApply calls it with
        // a token, and toFeatureMap turns the returned list into a name-to-value map.
        Observable features = resumeAndApply(source::fetchFeatureConfig).map(list -> toFeatureMap((List) list));
        int step = lastState + 13;
        currentState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return features;
    }


    @Deprecated
    public Observable<Flow> fetchFlow(String flowId, String customerToken) {
        int step = currentState + 13;
        lastState = step % 128;
        if (step % 2 == 0) {
            remoteDataSource.fetchFlow(flowId, customerToken);
            throw null;
        }
        // Uses the two arguments only. No stored token is read.
        Observable<Flow> flow = remoteDataSource.fetchFlow(flowId, customerToken);
        lastState = (currentState + 93) % 128;
        return flow;
    }


    public Observable<ResponseFlowConfiguration> fetchFlowConfiguration() {
        int step = currentState + 31;
        lastState = step % 128;
        if (step % 2 != 0) {
            Object[] args = new Object[2];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            // Two-slot array [data source, token] for the remote dispatcher.
            Observable result = (Observable) RemoteDataSource.dispatch(args, -967564087, 967564087, System.identityHashCode(source));
            currentState = (lastState + 121) % 128;
            return result;
        }
        Object[] args = new Object[2];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        Observable result = (Observable) RemoteDataSource.dispatch(args, -967564087, 967564087, System.identityHashCode(source));
        throw null;
    }


    public Observable<ResponseFlowIndexes> fetchFlowIndexes() {
        currentState = (lastState + 55) % 128;
        // The indexes are fetched with the current token. There is no resume path.
        Observable<ResponseFlowIndexes> indexes = remoteDataSource.fetchFlowIndexes(getToken());
        int step = currentState + 33;
        lastState = step % 128;
        if (step % 2 == 0) {
            int ignored = 55 / 0;
        }
        return indexes;
    }


    public Observable<Pair> fetchIdSummary(IdProcessResult result) {
        currentState = (lastState + 25) % 128;
        if (!shouldResumeOnboarding()) {
            // Pairs the caller's IdProcessResult with the summary, so subscribers receive both in
            // one emission.
            return remoteDataSource.fetchIdSummary(getToken()).map(summary -> createImageFilePair(result, summary));
        }
        // idSummaryFlow calls fetchIdSummary again once the token is stored.
        Observable summary = resumeOnboarding().flatMap(start -> idSummaryFlow(result, start));
        int step = currentState + 59;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return summary;
    }


    public Observable<ResponseOCRData> fetchOCRData(String id) {
        lastState = (currentState + 125) % 128;
        if (isOfflineMode()) {
            // In delayed mode nothing is requested. The stream fails with an IllegalStateException
            // whose message is decoded here.
            int seed = 1 - Gravity.getAbsoluteGravity(0, 0);
            Object[] out = new Object[1];
            decryptString("",
                    seed, out);
            String message = ((String) out[0]).intern();
            Observable<ResponseOCRData> failure = Observable.error(new IllegalStateException(message));
            int step = currentState + 71;
            lastState = step % 128;
            if (step % 2 == 0) {
                int ignored = 2 / 0;
            }
            return failure;
        }
        // The id is sent with false as the second argument. The processId path instead passes its
        // processNfcImages flag there.
        return remoteDataSource.fetchOcrData(id, false);
    }


    public Observable<ResponseRegions> fetchRegions() {
        int step = currentState + 31;
        lastState = step % 128;
        if (step % 2 == 0) {
            Observable<ResponseRegions> regions = remoteDataSource.fetchRegions();
            int ignored = 42 / 0;
            return regions;
        }
        // This request takes no token, so it works before any session exists.
        return remoteDataSource.fetchRegions();
    }


    public Observable<List<Workflow>> fetchWorkflows(String name, int page, int pageSize, String sortBy) {
        lastState = (currentState + 119) % 128;
        // The page number is also used as the dispatcher's third key. page and pageSize are boxed
        // into the array.
        Observable workflows = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, name, Integer.valueOf(page),
                Integer.valueOf(pageSize), sortBy}, -549787330, 549787341, page);
        int step = lastState + 123;
        currentState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return workflows;
    }


    public Observable<ResponseFinishOnboarding> finishOnboarding() {
        if (shouldResumeOnboarding()) {
            currentState = (lastState + 121) % 128;
            // finishFlow calls finishOnboarding again after resume, which then sends with the new
            // token.
            Observable finished = resumeOnboarding().flatMap(this::finishFlow);
            int step = currentState + 115;
            lastState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return finished;
        }
        // Sends the finish request with the stored token.
        return remoteDataSource.finishOnboarding(getToken());
    }


    public Observable<ResponseGenerateInterviewCode> generateInterviewCode() {
        int step = lastState + 9;
        currentState = step % 128;
        Observable<ResponseGenerateInterviewCode> code;
        if (step % 2 != 0) {
            // The code is generated for the current token. This method does not store it;
            // setInterviewCode does that.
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


    public Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(@NonNull String sessionId,
            @NonNull String customerUUID) {
        lastState = (currentState + 123) % 128;
        // Uses the session id and customer UUID passed in. No stored token is read.
        Single<ResponseGenerateSessionRecordingUrl> uploadUrl = remoteDataSource.generateSessionRecordingUploadUrl(sessionId, customerUUID);
        currentState = (lastState + 51) % 128;
        return uploadUrl;
    }


    public Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl() {
        int step = currentState + 55;
        lastState = step % 128;
        Observable<ResponseGenerateVideoSelfieUrl> selfieUrl;
        if (step % 2 == 0) {
            // The upload URL is requested with the current token and returned as is.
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


    public String getAddress() {
        int i = flowCounter + 25;
        flowState = i % 128;
        if (i % 2 == 0) {
            Object[] args = new Object[1];
            // One-slot array. The assignment inside identityHashCode fills the slot and gives the
            // key in one expression.
            String address = (String) LocalDataSource.dispatch(args, -56145029, 56145048,
                    System.identityHashCode(args[0] = localDataSource));
            int fault = 5 / 0;
            return address;
        }
        Object[] args = new Object[1];
        return (String) LocalDataSource.dispatch(args, -56145029, 56145048,
                System.identityHashCode(args[0] = localDataSource));
    }


    public List<TemplateModel> getAllTemplates() {
        int i = flowCounter + 123;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.getAllTemplates();
            throw null;
        }
        // Templates come straight from the local source. There is no network call.
        List<TemplateModel> templates = localDataSource.getAllTemplates();
        flowCounter = (flowState + 43) % 128;
        return templates;
    }


    public Observable<ResponseGetImages> getAndSaveImages(ImageType[] types) {
        flowState = (flowCounter + 103) % 128;
        // With a stored token, the one-argument getImages fetches without forcing and saves each
        // image.
        if (!shouldResumeOnboarding()) {
            return getImages(types);
        }
        flowCounter = (flowState + 47) % 128;
        // After resume, the images are fetched with forceWs true and the private getImages map
        // saves them, whereas the direct path passes false.
        return resumeOnboarding().flatMap(start -> getImages(types, true).map(response -> getImages(types, response)));
    }


    public String getBirthDate() {
        int i = flowState + 77;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getBirthDate();
            throw null;
        }
        // Reads the birth date written by setBirthDate, which applyOcr calls with the OCR birth
        // date.
        String birthDate = localDataSource.getBirthDate();
        int j = flowState + 85;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            int fault = 53 / 0;
        }
        return birthDate;
    }


    public String getBirthDateSecondId() {
        int i = flowCounter + 67;
        flowState = i % 128;
        if (i % 2 == 0) {
            String birthDate = localDataSource.getBirthDateSecondId();
            int fault = 98 / 0;
            return birthDate;
        }
        // Reads the value applyOcrData writes with setBirthDateSecondId from the OCR birth date.
        return localDataSource.getBirthDateSecondId();
    }


    public Observable<ResponseBody> getBlocklistTemplates() {
        flowState = (flowCounter + 31) % 128;
        // Sent with SecurityUtils.getSecurityToken() instead of the session token, so no
        // onboarding session is needed.
        Observable<ResponseBody> templates = remoteDataSource.getBlocklistTemplates(SecurityUtils.getSecurityToken());
        int i = flowCounter + 113;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return templates;
    }


    public String getCity() {
        int i = flowCounter + 29;
        flowState = i % 128;
        String city;
        if (i % 2 == 0) {
            city = localDataSource.getCity();
            int fault = 26 / 0;
        } else {
            // City stored from the OCR address fields by applyOcrData or applyOcr.
            city = localDataSource.getCity();
        }
        flowState = (flowCounter + 77) % 128;
        return city;
    }


    public String getCroppedSelfiePath() {
        // The path is built by appending two decoded parts to the images directory. No separator
        // is added by this code.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int firstKey = 1 - View.resolveSizeAndState(0, 0, 0);
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        float minVolume = AudioTrack.getMinVolume();
        // getMinVolume returns 0.0, so the sign expression is 0 and the key is 1.
        int secondKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1;
        Object[] secondPart = new Object[1];
        decodeString("", secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        flowCounter = (flowState + 13) % 128;
        return path;
    }


    public String getCurp() {
        int i = flowState + 111;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getCurp();
            throw null;
        }
        // CURP as stored by setCurp or by the OCR copy in applyOcrData.
        return localDataSource.getCurp();
    }


    public String getCurrentLocation() {
        int i = flowState + 57;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getCurrentLocation();
            throw null;
        }
        // Returns the location last stored through setCurrentLocation.
        String location = localDataSource.getCurrentLocation();
        flowState = (flowCounter + 45) % 128;
        return location;
    }


    public Modules getCurrentModule() {
        int state = flowState;
        // In-memory module set by setCurrentModule. It is null until that is called.
        Modules module = this.currentModule;
        flowCounter = (state + 53) % 128;
        return module;
    }


    public ScreenName getCurrentScreenName() {
        int i = flowState + 81;
        int next = i % 128;
        flowCounter = next;
        if (i % 2 != 0) {
            throw null;
        }
        // In-memory screen set by setCurrentScreenName. It is null until that is called.
        ScreenName screenName = this.currentScreenName;
        next += 113;
        flowState = next % 128;
        return screenName;
    }


    public Single<Map<String, Object>> getCustomConfig() {
        flowCounter = (flowState + 9) % 128;
        Object[] args = new Object[2];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        // Two-slot array [data source, token]. The Single is cast without checking its element
        // type.
        Single config = (Single) RemoteDataSource.dispatch(args, -2073732880, 2073732881, System.identityHashCode(source));
        int i = flowCounter + 45;
        flowState = i % 128;
        if (i % 2 == 0) {
            int fault = 79 / 0;
        }
        return config;
    }


    public Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String externalCustomerId) {
        int i = flowState + 99;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.getCustomerInterviewPosition(getToken(), externalCustomerId);
            throw null;
        }
        // The external customer id is passed in, and the current token is read here.
        Observable<ResponseGetCustomerQueuePosition> position = remoteDataSource.getCustomerInterviewPosition(getToken(),
                externalCustomerId);
        int j = flowCounter + 37;
        flowState = j % 128;
        if (j % 2 == 0) {
            int fault = 75 / 0;
        }
        return position;
    }


    @Deprecated
    public String getCustomerToken() {
        int i = flowCounter + 93;
        flowState = i % 128;
        String customerToken;
        if (i % 2 == 0) {
            // Customer token stored by storeCustomer after approve, and set to null by
            // clearLocalData.
            customerToken = localDataSource.getCustomerToken();
            int fault = 69 / 0;
        } else {
            customerToken = localDataSource.getCustomerToken();
        }
        flowState = (flowCounter + 75) % 128;
        return customerToken;
    }


    public String getCustomerUUID() {
        flowCounter = (flowState + 85) % 128;
        Object[] args = new Object[1];
        // UUID stored by storeCustomer and cleared by clearUUID. loginFaceOneToOne falls back to
        // it when no identifier is given.
        String uuid = (String) LocalDataSource.dispatch(args, -281181436, 281181442,
                System.identityHashCode(args[0] = localDataSource));
        flowState = (flowCounter + 81) % 128;
        return uuid;
    }


    public String getDocumentNumber() {
        flowState = (flowCounter + 123) % 128;
        // Written by applyOcr: the extended OCR document number if present, else the CIC, else "".
        String documentNumber = localDataSource.getDocumentNumber();
        int i = flowCounter + 89;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return documentNumber;
    }


    public String getDocumentNumberSecondId() {
        int i = flowCounter + 1;
        flowState = i % 128;
        String documentNumber;
        if (i % 2 == 0) {
            documentNumber = localDataSource.getDocumentNumberSecondId();
            int fault = 10 / 0;
        } else {
            // Written by applyOcrData with the same order of choices: extended document number,
            // then CIC, then "".
            documentNumber = localDataSource.getDocumentNumberSecondId();
        }
        flowCounter = (flowState + 35) % 128;
        return documentNumber;
    }


    public File getDownloadsDirectory() {
        int i = flowState + 77;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            File directory = localDataSource.getDownloadsDirectory();
            int fault = 98 / 0;
            return directory;
        }
        // Directory straight from the local source.
        return localDataSource.getDownloadsDirectory();
    }


    public int getEditOcrViewsCount() {
        int i = flowState + 101;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // Current in-memory count of OCR edit views.
        return editOcrViewsCount;
    }


    public Observable<ResponseEventReport> getEventReport(String screenshot_id, File image) {
        int i = flowCounter + 67;
        flowState = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getEventReport(getToken(), screenshot_id, image);
            throw null;
        }
        // The screenshot id and image file go out with the current token.
        return remoteDataSource.getEventReport(getToken(), screenshot_id, image);
    }


    public Observable<?> getEventsSignature() {
        int i = flowState + 41;
        flowCounter = i % 128;
        Observable<ResponseSignature> signature;
        if (i % 2 != 0) {
            boolean skip = shouldSkipEventsSignature();
            int fault = 3 / 0;
            if (!skip) {
                // Not in delayed mode, so the real signature is requested.
                signature = remoteDataSource.getEventsSignature(getToken());
                flowState = (flowCounter + 73) % 128;
                return signature;
            }
        } else if (!shouldSkipEventsSignature()) {
            signature = remoteDataSource.getEventsSignature(getToken());
            flowState = (flowCounter + 73) % 128;
            return signature;
        }
        // In delayed mode a plain Object is emitted, so subscribers still get exactly one item and
        // completion.
        Observable just = Observable.just(new Object());
        int j = flowState + 87;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return just;
    }


    public String getExpireAt() {
        flowState = (flowCounter + 43) % 128;
        // Written by applyOcr from the extended OCR data, or "" when that key is missing.
        String expireAt = localDataSource.getExpireAt();
        int i = flowState + 15;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return expireAt;
    }


    public String getExpireAtSecondId() {
        int i = flowState + 23;
        flowCounter = i % 128;
        String expireAt;
        if (i % 2 != 0) {
            expireAt = localDataSource.getExpireAtSecondId();
            int fault = 93 / 0;
        } else {
            // Written by applyOcrData, or "" when the OCR key is missing.
            expireAt = localDataSource.getExpireAtSecondId();
        }
        flowState = (flowCounter + 75) % 128;
        return expireAt;
    }


    public String getExternalCustomerId() {
        flowCounter = (flowState + 61) % 128;
        // One of the three ids sent by resumeOnboarding.
        String externalCustomerId = localDataSource.getExternalCustomerId();
        flowState = (flowCounter + 35) % 128;
        return externalCustomerId;
    }


    public String getExternalId() {
        flowState = (flowCounter + 117) % 128;
        Object[] args = new Object[1];
        // One of the three ids sent by resumeOnboarding, read here through the local dispatcher.
        String externalId = (String) LocalDataSource.dispatch(args, 367300878, -367300877,
                System.identityHashCode(args[0] = localDataSource));
        flowCounter = (flowState + 45) % 128;
        return externalId;
    }


    public Observable<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String screenName) {
        int i = flowCounter + 49;
        flowState = i % 128;
        if (i % 2 == 0) {
            shouldSkipScreenshotUpload();
            throw null;
        }
        if (shouldSkipScreenshotUpload()) {
            // In delayed mode an upload URL of "" is emitted instead of calling the server.
            return Observable.just(new ResponseExternalScreenGenerateUploadUrl(""));
        }
        // The screen name goes out with the current token.
        Observable<ResponseExternalScreenGenerateUploadUrl> uploadUrl = remoteDataSource.getExternalScreenshotUploadUrl(getToken(), screenName);
        int j = flowState + 33;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            int fault = 8 / 0;
        }
        return uploadUrl;
    }


    public Observable<ResponseFaceTemplate> getFaceTemplate(String token, String customerId, String templateId, String image) {
        int i = flowCounter + 105;
        flowState = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getFaceTemplate(token, customerId, templateId, image);
            throw null;
        }
        // Uses the token passed in, not the stored one. customerId, templateId and the image are
        // forwarded unchanged.
        Observable<ResponseFaceTemplate> template = remoteDataSource.getFaceTemplate(token, customerId, templateId, image);
        int j = flowState + 57;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return template;
    }


    /** Keeps the approved customer's face template on this device, under the customer's id. */
    public void saveFaceTemplate(String customerId, ResponseFaceTemplate template) {
        // customerId fills both of the first two FaceInfo arguments. The template string comes
        // from the response, which must not be null.
        localDataSource.addFace(new FaceInfo(customerId, customerId, template.getTemplate()));
    }


    public Maybe getFaces() {
        int i = flowCounter + 105;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.getFaces();
            throw null;
        }
        // Faces straight from local storage as a Maybe.
        return localDataSource.getFaces();
    }


    public Maybe getFacesByCustomerId(String externalCustomerId) {
        flowState = (flowCounter + 31) % 128;
        // Only faces stored under this external customer id.
        Maybe faces = localDataSource.getFacesByCustomerId(externalCustomerId);
        flowState = (flowCounter + 63) % 128;
        return faces;
    }


    public String getFirstName() {
        int i = flowState + 107;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getFirstName();
            throw null;
        }
        // First name written by applyOcrData, applyOcr or setFirstName.
        return localDataSource.getFirstName();
    }


    public String getFrontIdFaceCropPath() {
        // Images directory followed by two decoded name parts.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        // Thread priorities run from -20 to 19, so adding 20 and shifting right by 6 gives 0 and
        // the key is 1.
        int firstKey = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1;
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        int secondKey = 1 - View.MeasureSpec.getSize(0);
        Object[] secondPart = new Object[1];
        decodeString("",
                secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        int i = flowCounter + 83;
        flowState = i % 128;
        if (i % 2 == 0) {
            int fault = 79 / 0;
        }
        return path;
    }


    public String getFrontSecondIdFaceCropPath() {
        // Same layout as the front-ID crop path, but with the second ID's decoded parts.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        float maxVolume = AudioTrack.getMaxVolume();
        // getMaxVolume returns 1.0, so this key is 1.
        int firstKey = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        int secondKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1;
        Object[] secondPart = new Object[1];
        decodeString("",
                secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        int i = flowCounter + 47;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return path;
    }


    public String getFullFrameSelfiePath() {
        // Images directory followed by two decoded parts.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int firstKey = 1 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        int secondKey = (android.os.Process.myTid() >> 22) + 1;
        Object[] secondPart = new Object[1];
        decodeString("",
                secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        flowCounter = (flowState + 29) % 128;
        return path;
    }


    public String getFullName() {
        int i = controlFlowSeed + 119;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            localDataSource.getFullName();
            throw null;
        }
        // Full name written by applyOcrData, applyOcr, saveOcrNames or setFullName.
        return localDataSource.getFullName();
    }


    public String getFullNameSecondId() {
        int i = controlFlowState + 23;
        controlFlowSeed = i % 128;
        if (i % 2 == 0) {
            localDataSource.getFullNameSecondId();
            throw null;
        }
        // Reads what setFullNameSecondId stored.
        String s = localDataSource.getFullNameSecondId();
        controlFlowSeed = (controlFlowState + 109) % 128;
        return s;
    }


    public String getGender() {
        controlFlowState = (controlFlowSeed + 105) % 128;
        // Gender copied from the OCR response by applyOcrData or applyOcr.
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
            // Given name in MRZ form, stored by the OCR copies or saveOcrNames.
            s = localDataSource.getGivenNameMrz();
        }
        controlFlowState = (controlFlowSeed + 93) % 128;
        return s;
    }


    public String getHouseNumber() {
        controlFlowState = (controlFlowSeed + 65) % 128;
        Object[] args = new Object[1];
        // House number read through the local dispatcher. It is only set by setHouseNumber.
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
        // The back scan result, or null after dispatchPendingTask writes null to both sides.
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
        // fetchIdSummaryIfNeeded only fetches a summary while this result is null.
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
        // Two-slot array [data source, category]. The result is cast to IdScan.IdType.
        IdScan.IdType type = (IdScan.IdType) LocalDataSource.dispatch(args, -1710509571, 1710509599,
                System.identityHashCode(source));
        controlFlowState = (controlFlowSeed + 37) % 128;
        return type;
    }


    public Observable<ResponseGetImages> getImages(ImageType[] imageTypes, boolean forceWs) {
        if (isOfflineMode()) {
            // In delayed mode an empty ResponseGetImages is emitted and no request is made.
            Observable images = Observable.just(new ResponseGetImages());
            int i = controlFlowState + 1;
            controlFlowSeed = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return images;
        }
        if (shouldResumeOnboarding()) {
            controlFlowSeed = (controlFlowState + 113) % 128;
            // getImagesFlow calls this method again with the same arguments once the token is
            // stored.
            return resumeOnboarding().flatMap(start -> getImagesFlow(imageTypes, forceWs, start));
        }
        // Unlike the one-argument overload, this path does not write the images to disk.
        return remoteDataSource.getImages(getToken(), imageTypes, forceWs);
    }


    public File getImagesDirectory() {
        controlFlowState = (controlFlowSeed + 109) % 128;
        // Base directory for every path getter in this class and for the images saved by route
        // code 15 and saveFaceCrop.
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
        // Separate from getImagesDirectory. This class only reads it.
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
        // Interview code read through the local dispatcher. setInterviewCode writes it.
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
        // Set by onOnboardingStart from each start response, and sent back by resumeOnboarding and
        // submitDynamicForm.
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
        // Session id read through the local dispatcher.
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
        // Interview token straight from the local source.
        return localDataSource.getInterviewToken();
    }


    public Observable<ResponseGetInterviewerInfo> getInterviewerInfo() {
        controlFlowState = (controlFlowSeed + 35) % 128;
        // Interviewer details requested with the current token.
        Observable<ResponseGetInterviewerInfo> interviewerInfo = remoteDataSource.getInterviewerInfo(getToken());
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
        // Issuing country stored by the OCR copies.
        return localDataSource.getIssuingCountry();
    }


    public String getLastName() {
        controlFlowState = (controlFlowSeed + 35) % 128;
        // Last name stored by the OCR copies or saveOcrNames.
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
        // MRZ last name stored by the OCR copies or saveOcrNames.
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
        // Middle name stored by applyOcrData (through the dispatcher) or applyOcr.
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
        // Path read through the local dispatcher, and stored by setModelAndLibsPath.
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
        // NFC document type read through the local dispatcher.
        return (IdScan.IdType) LocalDataSource.dispatch(args, 456626807, -456626799,
                System.identityHashCode(args[0] = localDataSource));
    }


    public int getNfcScanAttemptCount() {
        int controlFlowSeed = IncodeWelcomeRepository.controlFlowSeed;
        // The count is read first and the counter is stepped after; the value returned is the one
        // read.
        int nfcScanAttemptCount = this.nfcScanAttemptCount;
        controlFlowState = (controlFlowSeed + 69) % 128;
        return nfcScanAttemptCount;
    }


    public String getNfcSelfiePath() {
        // Builds the path with decryptString and decodeStringWithKeys rather than decodeString.
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign is 0 and the length argument is 1.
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
            // Company name set by setOptInCompanyName. It is null until then.
            optInCompanyName = this.optInCompanyName;
        }
        j += 123;
        controlFlowSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return optInCompanyName;
    }


    public Observable<ResponsePaymentProofInfo> getPaymentProofInfo() {
        if (!shouldResumeOnboarding()) {
            Object[] args = new Object[2];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            // Two-slot array [data source, token] sent to the remote dispatcher.
            Observable paymentProofInfo = (Observable) RemoteDataSource.dispatch(args, -1932409833, 1932409852, System.identityHashCode(source));
            controlFlowState = (controlFlowSeed + 39) % 128;
            return paymentProofInfo;
        }
        controlFlowState = (controlFlowSeed + 109) % 128;
        // dispatchStartStep leads to route code 6, which calls getPaymentProofInfo again with the
        // stored token.
        Observable paymentProofInfo = resumeOnboarding().flatMap(this::dispatchStartStep);
        controlFlowSeed = (controlFlowState + 91) % 128;
        return paymentProofInfo;
    }


    public CommonConfig getPersistedCommonConfig() {
        controlFlowSeed = (controlFlowState + 25) % 128;
        // Common config last stored through persistCommonConfig.
        CommonConfig config = localDataSource.getPersistedCommonConfig();
        int i = controlFlowSeed + 45;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            int trap = 78 / 0;
        }
        return config;
    }


    public Single<Map<String, Boolean>> getPersistedFeatureConfig() {
        controlFlowState = (controlFlowSeed + 81) % 128;
        // Feature map last stored by persistFeatureConfig.
        Single<Map<String, Boolean>> featureConfig = localDataSource.getPersistedFeatureConfig();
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
            // Start response last stored by persistServerConfig.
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
            // Session config last stored by persistSessionConfig.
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
        // City from the statement address, written by applyPoaData.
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
        // Postal code from the statement address, written by applyPoaData.
        return localDataSource.getPoaPostalCode();
    }


    public String getPoaState() {
        int i = controlFlowSeed + 61;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            localDataSource.getPoaState();
            throw null;
        }
        // State from the statement address, written by applyPoaData.
        return localDataSource.getPoaState();
    }


    public String getPoaStreet() {
        controlFlowSeed = (controlFlowState + 41) % 128;
        // Street from the statement address, written by applyPoaData.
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
        // Postal code from the ID's OCR address fields.
        return localDataSource.getPostalCode();
    }


    public Single<ResponseBody> getPublicKeyE2EE() {
        int i = controlFlowSeed + 13;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.getPublicKeyE2EE(getToken());
            throw null;
        }
        // Key fetched with the current token and returned as the raw body.
        Single<ResponseBody> publicKey = remoteDataSource.getPublicKeyE2EE(getToken());
        controlFlowSeed = (controlFlowState + 81) % 128;
        return publicKey;
    }


    public Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(int i, boolean z) {
        controlFlowSeed = (controlFlowState + 65) % 128;
        // Both arguments go to the remote source with the current token.
        Observable<ResponseVideoSelfieQuestions> questions = remoteDataSource.getQuestionAndAnswer(getToken(), i, z);
        controlFlowSeed = (controlFlowState + 65) % 128;
        return questions;
    }


  public Observable<ResponseResults> getResults(boolean isFaceRemovalEnabled) {
    if (shouldResumeOnboarding()) {
      int i = flowSeed + 87;
      flowState = i % 128;
      if (i % 2 == 0) {
        resumeOnboarding().flatMap(start -> resultsFlow(isFaceRemovalEnabled, start));
        throw null;
      }
      // resultsFlow calls getResults again with the same flag after resume.
      return resumeOnboarding().flatMap(start -> resultsFlow(isFaceRemovalEnabled, start));
    }
    if (isFaceRemovalEnabled) {
      // Polls the finished status on the io scheduler. repeatWhen resubscribes 3 seconds after
      // each completion, and takeUntil stops after the poll that is finished or is the seventh
      // attempt. filter lets only that last status reach fetchResultsFlow, and doOnTerminate
      // zeroes attemptCount. With six unfinished polls, that is six 3-second waits before the
      // seventh, which fetches results even if still unfinished.
      return remoteDataSource.fetchFinishedStatus(getToken())
          .subscribeOn(Schedulers.io())
          .repeatWhen(IncodeWelcomeRepository::withDelay)
          .takeUntil(this::checkFinished)
          .filter(this::isFinished)
          .flatMap(finished -> fetchResultsFlow(isFaceRemovalEnabled, finished))
          .doOnTerminate(this::resetAttempts);
    }
    // Without face removal the results are fetched once, with no polling.
    Observable<ResponseResults> result = remoteDataSource.fetchResults(getToken());
    flowState = (flowSeed + 67) % 128;
    return result;
  }


  public File getScreenRecordingsDirectory() {
    int i = flowState + 9;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      localDataSource.getScreenRecordingsDirectory();
      throw null;
    }
    // Screen recordings directory straight from the local source.
    File file = localDataSource.getScreenRecordingsDirectory();
    flowSeed = (flowState + 11) % 128;
    return file;
  }


  public String getState() {
    flowState = (flowSeed + 99) % 128;
    // ID address state copied from the OCR address fields.
    String state = localDataSource.getState();
    flowState = (flowSeed + 39) % 128;
    return state;
  }


  public String getStreet() {
    flowState = (flowSeed + 73) % 128;
    // ID address street copied from the OCR address fields.
    String s = localDataSource.getStreet();
    flowState = (flowSeed + 39) % 128;
    return s;
  }


  public TemplateModel getTemplate() {
    flowSeed = (flowState + 23) % 128;
    // Single stored template from the local source.
    TemplateModel template = localDataSource.getTemplate();
    flowState = (flowSeed + 55) % 128;
    return template;
  }


  public String getToken() {
    flowState = (flowSeed + 89) % 128;
    // Read fresh on every call. shouldResumeOnboarding and most request paths rely on it, and
    // setToken and onOnboardingStart write it.
    String token = localDataSource.getToken();
    int i = flowSeed + 123;
    flowState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return token;
  }


  public String getVideoSelfiePath() {
    // Images directory followed by two decoded parts.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = 1 - KeyEvent.getDeadChar(0, 0);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = View.resolveSize(0, 0) + 1;
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String path = builder1.append((String) os1[0]).toString();
    flowSeed = (flowState + 95) % 128;
    return path;
  }


  public String getVideoSelfieTempPath() {
    // Images directory followed by two decoded parts.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = 1 - (android.os.Process.myPid() >> 22);
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String result = builder1.append((String) os1[0]).toString();
    int i2 = flowSeed + 105;
    flowState = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return result;
  }


  public String getVsAudioPath() {
    // Images directory followed by two decoded parts.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = TextUtils.getTrimmedLength("") + 1;
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String result = builder1.append((String) os1[0]).toString();
    flowSeed = (flowState + 117) % 128;
    return result;
  }


  public String getVsDocumentPath() {
    // The second part uses decodeKeyedString, unlike the selfie paths.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = Color.green(0) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 29221;
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = builder1.append((String) os1[0]).toString();
    int i2 = flowState + 55;
    flowSeed = i2 % 128;
    if (i2 % 2 != 0) {
      throw null;
    }
    return result;
  }


  public String getVsIdBackPath() {
    // Images directory followed by a decoded part and a keyed decoded part.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = 41039 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = builder1.append((String) os1[0]).toString();
    int i2 = flowSeed + 69;
    flowState = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return result;
  }


  public String getVsIdFrontPath() {
    // Images directory followed by two decoded parts.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = -MotionEvent.axisFromString("");
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String result = builder1.append((String) os1[0]).toString();
    int i2 = flowSeed + 87;
    flowState = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return result;
  }


  public String getVsSelfiePath() {
    // Second part decoded with a key of 9055 plus the mirror of '0'.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = 1 - TextUtils.getOffsetBefore("", 0);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = AndroidCharacter.getMirror('0') + 9055;
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = builder1.append((String) os1[0]).toString();
    int i2 = flowState + 43;
    flowSeed = i2 % 128;
    if (i2 % 2 != 0) {
      throw null;
    }
    return result;
  }


  public String getVsVoiceConsentSelfiePath() {
    // Images directory followed by a decoded part and a keyed decoded part.
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = -TextUtils.indexOf("", '0', 0, 0);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = 5227 - (ViewConfiguration.getJumpTapTimeout() >> 16);
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = builder1.append((String) os1[0]).toString();
    flowState = (flowSeed + 27) % 128;
    return result;
  }


  public Observable<ResponseWorkflowNode> getWorkflowRootNode() {
    int i = flowState + 57;
    flowSeed = i % 128;
    Observable rootNode;
    if (i % 2 != 0) {
      Object[] os = new Object[2];
      RemoteDataSource source = (RemoteDataSource) (os[0] = remoteDataSource);
      os[1] = getToken();
      // Two-slot array [data source, token] for the remote dispatcher.
      rootNode = (Observable) RemoteDataSource.dispatch(os, -1311889701, 1311889722, System.identityHashCode(source));
      int i1 = 18 / 0;
    } else {
      Object[] os = new Object[2];
      RemoteDataSource source = (RemoteDataSource) (os[0] = remoteDataSource);
      os[1] = getToken();
      rootNode = (Observable) RemoteDataSource.dispatch(os, -1311889701, 1311889722, System.identityHashCode(source));
    }
    flowState = (flowSeed + 113) % 128;
    return rootNode;
  }


  public void incEditOcrViewsCount() {
    int state = flowState;
    // The count grows before the counters are stepped. There is no upper bound.
    editOcrViewsCount++;
    int i = state + 75;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      int i1 = 51 / 0;
    }
  }


  public void incNfcScanAttemptCount() {
    int state = flowState;
    int i = state + 77;
    flowSeed = i % 128;
    // When flowState + 77 is odd the count goes back to 0 instead of rising. For example,
    // flowState 0 gives 77, so the count is reset.
    if (i % 2 != 0) {
      nfcScanAttemptCount = 0;
    } else {
      nfcScanAttemptCount++;
    }
    state += 59;
    flowSeed = state % 128;
    if (state % 2 != 0) {
      int i1 = 86 / 0;
    }
  }


  public Observable<ResponseInitFaceAuth> initFaceAuth(String selfieMode) {
    int i = flowState + 33;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      Observable<ResponseInitFaceAuth> result = remoteDataSource.initFaceAuth(selfieMode);
      int i1 = 99 / 0;
      return result;
    }
    // Only the selfie mode is sent. No token is read.
    return remoteDataSource.initFaceAuth(selfieMode);
  }


  public Observable<ResponseSuccess> insertLivenessStat(float framesPerSecond,
      float minMotionSize,
      float maxMotionSize,
      float stillMotionSize,
      float brightnessCenter,
      float brightnessVariance,
      FaceProcessingUtils.DetectionData detectionData,
      String scanningDuration,
      String scanningCode,
      SelfieScan.FaceAuthMode faceAuthMode) {
    int i = flowState + 89;
    flowSeed = i % 128;
    int i1 = i % 2;
    RemoteDataSource source = remoteDataSource;
    Observable<ResponseSuccess> result;
    if (i1 != 0) {
      // Sent with SecurityUtils.getSecurityToken(). Every liveness figure is forwarded unchanged.
      result = source
          .insertLivenessStat(SecurityUtils.getSecurityToken(), framesPerSecond, minMotionSize, maxMotionSize, stillMotionSize, brightnessCenter, brightnessVariance, detectionData, scanningDuration, scanningCode, faceAuthMode);
      int i2 = 0 / 0;
    } else {
      result = source
          .insertLivenessStat(SecurityUtils.getSecurityToken(), framesPerSecond, minMotionSize, maxMotionSize, stillMotionSize, brightnessCenter, brightnessVariance, detectionData, scanningDuration, scanningCode, faceAuthMode);
    }
    flowSeed = (flowState + 105) % 128;
    return result;
  }


  public boolean isDynamicLocalisationAvailable() {
    int i = flowSeed + 103;
    int i1 = i % 128;
    flowState = i1;
    boolean available;
    if (i % 2 == 0) {
      // Flag set by setDynamicLocalisationAvailable. It defaults to false.
      available = this.dynamicLocalisationAvailable;
      int i2 = 91 / 0;
    } else {
      available = this.dynamicLocalisationAvailable;
    }
    i1 += 67;
    flowSeed = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return available;
  }


  public boolean isDynamicStylingAvailable() {
    int state = flowState;
    // Flag set by setDynamicStylingAvailable. It defaults to false.
    boolean available = this.dynamicStylingAvailable;
    int i = state + 9;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      int i1 = 19 / 0;
    }
    return available;
  }


  public boolean isEnabledRotationOnRetakeScreen() {
    flowSeed = (flowState + 109) % 128;
    // Value stored by persistEnableRotationOnRetakeScreen.
    boolean enabled = localDataSource.isEnabledRotationOnRetakeScreen();
    int i = flowState + 13;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return enabled;
  }


  public boolean isEnoughRAMAvailableForStreaming() {
    int state = flowState;
    int i = state + 107;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    // Flag set by setEnoughRAMAvailableForStreaming. It defaults to false.
    boolean z = enoughRamAvailable;
    state += 95;
    flowSeed = state % 128;
    return z;
  }


  public boolean isExternalTokenUsed() {
    flowSeed = (flowState + 69) % 128;
    // Value stored by persistExternalTokenUsage.
    boolean externalTokenUsed = localDataSource.isExternalTokenUsed();
    flowState = (flowSeed + 115) % 128;
    return externalTokenUsed;
  }


  public Observable<ResponseFinished> isManualCorrectionFinished() {
    int i = flowSeed + 85;
    flowState = i % 128;
    if (i % 2 == 0) {
      shouldResumeOnboarding();
      throw null;
    }
    if (!shouldResumeOnboarding()) {
      // Status fetched once. Only getResults polls it.
      Observable<ResponseFinished> result = remoteDataSource.fetchFinishedStatus(getToken());
      flowSeed = (flowState + 37) % 128;
      return result;
    }
    flowState = (flowSeed + 91) % 128;
    // manualCorrectionObservable calls isManualCorrectionFinished again after resume.
    return resumeOnboarding().flatMap(this::manualCorrectionObservable);
  }


  public boolean isOptInEnabled() {
    int i = flowState = (flowSeed + 101) % 128;
    // Flag set by setOptInEnabled. It defaults to false.
    boolean enabled = this.optInEnabled;
    int i1 = i + 125;
    flowSeed = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return enabled;
  }


  public boolean isProcessNfcData() {
    int i = flowSeed + 81;
    flowState = i % 128;
    if (i % 2 == 0) {
      localDataSource.isProcessNfcData();
      throw null;
    }
    // Value stored by persistProcessNfcData.
    return localDataSource.isProcessNfcData();
  }


  public boolean isShowNfcSymbolConfirmationScreen() {
    int i = flowSeed + 73;
    flowState = i % 128;
    if (i % 2 == 0) {
      localDataSource.isShowNfcSymbolConfirmationScreen();
      throw null;
    }
    // Value stored by persistShowNfcSymbolConfirmationScreen.
    return localDataSource.isShowNfcSymbolConfirmationScreen();
  }


  public boolean isShowRetakeScreenForAutoCapture() {
    flowSeed = (flowState + 113) % 128;
    // Value stored by persistShowRetakeScreenForAutoCapture.
    boolean show = localDataSource.isShowRetakeScreenForAutoCapture();
    int i = flowSeed + 115;
    flowState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return show;
  }


  public boolean isShowRetakeScreenForManualCapture() {
    flowSeed = (flowState + 107) % 128;
    // Value stored by persistShowRetakeScreenForManualCapture.
    boolean show = localDataSource.isShowRetakeScreenForManualCapture();
    flowState = (flowSeed + 25) % 128;
    return show;
  }


  public boolean isSkipGlareBackId() {
    int i = flowState + 55;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    // Flag set by setSkipGlareBackId. It defaults to false.
    return skipGlareBackId;
  }


    public boolean isVideoStreamingAvailable() {
        int i = processSeed + 29;
        int i1 = i % 128;
        processState = i1;
        if (i % 2 == 0) {
            boolean dependencyAvailable = this.videoStreamingDependencyAvailable;
            int i2 = 70 / 0;
            if (!dependencyAvailable) {
                return false;
            }
        } else if (!this.videoStreamingDependencyAvailable) {
            return false;
        }
        // Reached only when the dependency flag is true. The result then follows
        // videoStreamingEnabled.
        if (videoStreamingEnabled) {
            i1 += 39;
            processSeed = i1 % 128;
            return true;
        }
        return false;
    }


    public boolean isVideoStreamingDependencyAvailable() {
        int i = processState = (processSeed + 17) % 128;
        // Flag set by setVideoStreamingDependencyAvailable.
        boolean dependencyAvailable = this.videoStreamingDependencyAvailable;
        processSeed = (i + 105) % 128;
        return dependencyAvailable;
    }


    public Single<ResponseFaceLogin> loginFaceOneToNLocalLiveness(String faceMatchKey, String faceMatchExtraConfig) {
        processState = (processSeed + 7) % 128;
        // Arguments for the remote data source's indexed dispatcher
        Object[] os = new Object[7];
        RemoteDataSource source = this.remoteDataSource;
        os[0] = source;
        os[1] = faceMatchKey;
        os[2] = null;
        os[3] = null;
        // The timestamp is taken when this method runs, not when the Single is subscribed.
        long currentTimeMillis = System.currentTimeMillis();
        os[4] = Boolean.FALSE;
        os[5] = faceMatchExtraConfig;
        os[6] = currentTimeMillis;
        // Slots 2 and 3 are null and slot 4 is FALSE. The server variant below fills those slots
        // and leaves slot 1 null, and both go to the same dispatcher keys.
        Single<ResponseFaceLogin> response = (Single<ResponseFaceLogin>) RemoteDataSource.dispatch(os, 616655307, -616655291, System.identityHashCode(source));
        int i = processSeed + 47;
        processState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return response;
    }


    public Single<ResponseFaceLogin> loginFaceOneToNServerLiveness(String secondFrame, Map<String, Float> landmarks, boolean showLivenessBar, String secondPhase, long firstPhaseDuration) {
        processSeed = (processState + 93) % 128;
        Object[] os = new Object[7];
        RemoteDataSource source = this.remoteDataSource;
        os[0] = source;
        os[1] = null;
        os[2] = secondFrame;
        os[3] = landmarks;
        os[4] = showLivenessBar;
        os[5] = secondPhase;
        os[6] = firstPhaseDuration;
        // Slot 1, the key, is null here. The frame, landmarks, bar flag, second phase and first
        // phase duration fill slots 2 to 6.
        Single<ResponseFaceLogin> response = (Single<ResponseFaceLogin>) RemoteDataSource.dispatch(os, 616655307, -616655291, System.identityHashCode(source));
        int i = processSeed + 31;
        processState = i % 128;
        if (i % 2 == 0) {
            int i2 = 17 / 0;
        }
        return response;
    }


    public Single<ResponseFaceLogin> loginFaceOneToOne(String identifier, String imageString, Map<String, Float> bodyLandmarksInImage1, String imageString2, boolean showLivenessBar, String faceLivenessCookie, long livenessTime) {
        int i = processState + 119;
        int i1 = processSeed = i % 128;
        RemoteDataSource source;
        if (i % 2 != 0) {
            source = this.remoteDataSource;
            int i2 = 25 / 0;
            if (identifier == null) {
                identifier = getCustomerUUID();
            } else {
                processState = (i1 + 25) % 128;
            }
        } else {
            source = this.remoteDataSource;
            // A null identifier falls back to the stored customer UUID. Any non-null identifier,
            // including "", is used as given.
            if (identifier == null) {
                identifier = getCustomerUUID();
            } else {
                processState = (i1 + 25) % 128;
            }
        }
        // Both images, the landmarks, the cookie and livenessTime are forwarded unchanged.
        Single<ResponseFaceLogin> response = source.loginFaceOneToOne(identifier, imageString, bodyLandmarksInImage1, imageString2, showLivenessBar, faceLivenessCookie, livenessTime);
        processState = (processSeed + 79) % 128;
        return response;
    }



    @Deprecated
    public void onEvent(Event event, HashMap<String, Object> map) {
        // Publishes on the event bus of the IncodeWelcome singleton. No network call is made.
        IncodeWelcome.getInstance().getEventResultBus().onNext(new EventResult(event, map));
        processState = (processSeed + 67) % 128;
    }


    public void onInterviewEvent(InterviewEvent interviewEvent) {
        int i = processState + 103;
        processSeed = i % 128;
        if (i % 2 != 0) {
            IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toInterviewEventResult(interviewEvent));
            throw null;
        }
        // The event is converted to its result form before it goes on the interview event bus.
        IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toInterviewEventResult(interviewEvent));
    }


    public void persistCommonConfig(CommonConfig viewConfig) {
        processSeed = (processState + 49) % 128;
        // Stored for later reads through getPersistedCommonConfig.
        this.localDataSource.persistCommonConfig(viewConfig);
        processState = (processSeed + 1) % 128;
    }


    public void persistEnableRotationOnRetakeScreen(boolean enableRotationOnRetakeIdScreen) {
        processState = (processSeed + 1) % 128;
        // Read back by isEnabledRotationOnRetakeScreen.
        this.localDataSource.persistEnableRotationOnRetakeScreen(enableRotationOnRetakeIdScreen);
        int i = processState + 85;
        processSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }


    public void persistExternalTokenUsage(boolean isExternalTokenUsed) {
        processSeed = (processState + 51) % 128;
        // Arguments for the local data source's indexed dispatcher
        Object[] os = new Object[2];
        LocalDataSource source = this.localDataSource;
        os[0] = source;
        os[1] = isExternalTokenUsed;
        // Two-slot array [data source, flag] for the local dispatcher. isExternalTokenUsed reads
        // the stored value.
        LocalDataSource.dispatch(os, 454810525, -454810504, System.identityHashCode(source));
        processSeed = (processState + 61) % 128;
    }


    public void persistFeatureConfig(Map<String, Boolean> newFeatures) {
        processSeed = (processState + 29) % 128;
        // Read back by getPersistedFeatureConfig.
        this.localDataSource.persistFeatureConfig(newFeatures);
        processSeed = (processState + 37) % 128;
    }


    public void persistIdBackResult(IdScanResult result) {
        int i = processState + 31;
        processSeed = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistIdBackResult(result);
            int i1 = 59 / 0;
        } else {
            // Null clears the back result. dispatchPendingTask does that for both sides.
            this.localDataSource.persistIdBackResult(result);
        }
        processState = (processSeed + 63) % 128;
    }


    public void persistIdFrontResult(IdScanResult result) {
        processState = (processSeed + 121) % 128;
        // getIdFrontResult reads this value. fetchIdSummaryIfNeeded only fetches a summary while
        // it is null.
        this.localDataSource.persistIdFrontResult(result);
        int i = processSeed + 27;
        processState = i % 128;
        if (i % 2 == 0) {
            int i1 = 83 / 0;
        }
    }


    public void persistIdType(IdScan.IdType type, IdCategory idCategory) {
        int i = processState + 49;
        processSeed = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistIdType(type, idCategory);
            int i1 = 24 / 0;
        } else {
            // clearIdType calls this with null for both categories.
            this.localDataSource.persistIdType(type, idCategory);
        }
        processState = (processSeed + 31) % 128;
    }


    public void persistNfcIdType(IdScan.IdType type) {
        int i = processSeed + 85;
        processState = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.persistNfcIdType(type);
            throw null;
        }
        // Read back by getNfcIdType.
        this.localDataSource.persistNfcIdType(type);
        processState = (processSeed + 81) % 128;
    }


    public void persistProcessNfcData(boolean processNfcData) {
        processState = (processSeed + 69) % 128;
        // Read back by isProcessNfcData.
        this.localDataSource.persistProcessNfcData(processNfcData);
        int i = processSeed + 15;
        processState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }


    public void persistServerConfig(ResponseOnboardingStart configs) {
        int i = processState + 5;
        processSeed = i % 128;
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
        // Two-slot array [data source, configs] for the local dispatcher. getPersistedServerConfig
        // reads the value back.
        LocalDataSource.dispatch(os, 1281216972, -1281216972, System.identityHashCode(source));
    }


    public void persistSessionConfig(SessionConfig sessionConfig) {
        int i = processSeed + 61;
        processState = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.persistSessionConfig(sessionConfig);
            throw null;
        }
        // Read back by getPersistedSessionConfig.
        this.localDataSource.persistSessionConfig(sessionConfig);
        processState = (processSeed + 123) % 128;
    }


    public void persistShowNfcSymbolConfirmationScreen(boolean isShowNfcSymbolConfirmationScreen) {
        int i = processSeed + 87;
        processState = i % 128;
        if (i % 2 != 0) {
            Object[] os = new Object[2];
            LocalDataSource source = this.localDataSource;
            os[0] = source;
            os[1] = isShowNfcSymbolConfirmationScreen;
            LocalDataSource.dispatch(os, 589060831, -589060820, System.identityHashCode(source));
            int i1 = processSeed + 9;
            processState = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 93 / 0;
            }
            return;
        }
        Object[] os = new Object[2];
        LocalDataSource source = this.localDataSource;
        os[0] = source;
        os[1] = isShowNfcSymbolConfirmationScreen;
        // Two-slot array [data source, flag]. The value is read by
        // isShowNfcSymbolConfirmationScreen.
        LocalDataSource.dispatch(os, 589060831, -589060820, System.identityHashCode(source));
        throw null;
    }


    public void persistShowRetakeScreenForAutoCapture(boolean shouldShowRetakeScreenForAutoCapture) {
        processState = (processSeed + 7) % 128;
        // Read back by isShowRetakeScreenForAutoCapture.
        this.localDataSource.persistShowRetakeScreenForAutoCapture(shouldShowRetakeScreenForAutoCapture);
        int i = processSeed + 43;
        processState = i % 128;
        if (i % 2 == 0) {
            int i1 = 87 / 0;
        }
    }


    public void persistShowRetakeScreenForManualCapture(boolean shouldShowRetakeScreenForManualCapture) {
        processSeed = (processState + 97) % 128;
        // Read back by isShowRetakeScreenForManualCapture.
        this.localDataSource.persistShowRetakeScreenForManualCapture(shouldShowRetakeScreenForManualCapture);
        processSeed = (processState + 19) % 128;
    }


    public Observable<ResponseSuccess> processAddressStatement() {
        processState = (processSeed + 61) % 128;
        // successFlow starts a separate OCR fetch that fills the proof-of-address fields, then
        // emits the same success. The returned stream does not wait for that fetch.
        Observable observable = this.remoteDataSource.processAddressStatement(getToken()).flatMap(this::successFlow);
        processSeed = (processState + 121) % 128;
        return observable;
    }


    /**
     * When shouldResumeOnboarding() is true, onboarding resumes first and the step runs after it. Otherwise
     * the remote call goes out directly with the token current at call time.
     */
    public Observable<ResponseAntifraud> processAntifraud() {
        int i = processSeed + 9;
        processState = i % 128;
        if (i % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // antifraudFlow calls processAntifraud again after the token is stored.
            return resumeOnboarding().flatMap(this::antifraudFlow);
        }
        Observable<ResponseAntifraud> antifraud = this.remoteDataSource.processAntifraud(getToken());
        int i1 = processSeed + 43;
        processState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 99 / 0;
        }
        return antifraud;
    }


    public Observable<ResponseSuccess> processCustomWatchlist() {
        int i = processSeed + 99;
        processState = i % 128;
        if (i % 2 == 0) {
            this.remoteDataSource.processCustomWatchlist(getToken());
            throw null;
        }
        // There is no resume path. The request uses the token read now.
        return this.remoteDataSource.processCustomWatchlist(getToken());
    }


    @NonNull
    public Observable<ResponseEKYB> processEKYBChecks(EKYBForm form) {
        int i = processState + 17;
        processSeed = i % 128;
        if (!(i % 2 != 0)) {
            // resumeAndApply gives submitEkybForm a token. A synchronous failure becomes a logged
            // error emission.
            return resumeAndApply(token -> submitEkybForm(form, token));
        }
        resumeAndApply(token -> submitEkybForm(form, token));
        throw null;
    }


    @NonNull
    public Observable<ResponseEKYC> processEKYCChecks(EKYCForm form) {
        processState = (processSeed + 105) % 128;
        // ekycFlow goes to route code 14, which calls submitEkycForm with the token first and the
        // form second.
        Observable checks = resumeAndApply(token -> ekycFlow(form, token));
        int i = processState + 49;
        processSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return checks;
    }


    public Observable<ResponseProcessFace> processFace(boolean isLastPhase) {
        int i = processSeed + 87;
        processState = i % 128;
        if (!(i % 2 != 0)) {
            processFace(FaceMatch.MatchType.ID_SELFIE, isLastPhase).toObservable();
            throw null;
        }
        // Uses the ID_SELFIE match type and passes isLastPhase as the overload's second boolean.
        // The Single is converted to an Observable.
        Observable observable = processFace(FaceMatch.MatchType.ID_SELFIE, isLastPhase).toObservable();
        processState = (processSeed + 95) % 128;
        return observable;
    }


    public Observable<ResponseProcessFace> processFaceVideoSelfie(boolean isLastPhase) {
        processState = (processSeed + 95) % 128;
        if (shouldResumeOnboarding()) {
            // processFaceVideoObservable calls processFaceVideoSelfie again with the same flag
            // after resume.
            Observable observable = resumeOnboarding().flatMap(start -> processFaceVideoObservable(isLastPhase, start));
            int i = processState + 49;
            processSeed = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return observable;
        }
        return this.remoteDataSource.processFaceVideoSelfie(getToken(), isLastPhase);
    }


    public Observable<ResponseGovernmentValidation> processGovernmentValidation() {
        int i = processSeed + 47;
        processState = i % 128;
        if (!(i % 2 != 0)) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // governmentFlow calls processGovernmentValidation again after resume.
            Observable observable = resumeOnboarding().flatMap(this::governmentFlow);
            processState = (processSeed + 115) % 128;
            return observable;
        }
        return this.remoteDataSource.processGovernmentValidation(getToken());
    }


    /**
     * The queue name is read from the internal config on each call. processNfcImages is sent with
     * the request and also carried by FlagStep into the next stage, and the final map yields an
     * Pair.
     */
    public Observable<Pair> processId(boolean processNfcImages) {
        int i = processSeed + 113;
        processState = i % 128;
        if (!(i % 2 != 0)) {
            this.remoteDataSource.processId(getToken(), IncodeWelcome.getInstance().getInternalConfig().getQueueName(), processNfcImages).flatMap(success -> processIdAfterSuccess(processNfcImages, success)).map(pair -> processImageFilePair((Pair) pair));
            throw null;
        }
        // The queue name is read from the internal config at call time. processIdAfterSuccess
        // fetches OCR data with the same flag, and route code 3 passes the resulting pair through
        // unchanged.
        Observable observable = this.remoteDataSource.processId(getToken(), IncodeWelcome.getInstance().getInternalConfig().getQueueName(), processNfcImages).flatMap(success -> processIdAfterSuccess(processNfcImages, success)).map(pair -> processImageFilePair((Pair) pair));
        processState = (processSeed + 111) % 128;
        return observable;
    }


    public Observable<ResponseSuccess> processLaborHistory(String identifier) {
        if (shouldResumeOnboarding()) {
            processState = (processSeed + 41) % 128;
            // processLaborHistoryAfterStart calls processLaborHistory again with the same
            // identifier.
            return resumeOnboarding().flatMap(start -> processLaborHistoryAfterStart(identifier, start));
        }
        Observable<ResponseSuccess> laborHistory = this.remoteDataSource.processLaborHistory(getToken(), identifier);
        processSeed = (processState + 83) % 128;
        return laborHistory;
    }


    public Observable<ResponseMedicalDoc> processMedicalDoc() {
        int i = processState + 55;
        processSeed = i % 128;
        boolean skip;
        if (i % 2 != 0) {
            skip = shouldSkipMedicalDoc();
            int i1 = 67 / 0;
        } else {
            skip = shouldSkipMedicalDoc();
        }
        // In capture-only mode an empty ResponseMedicalDoc is emitted and nothing is sent.
        if (skip) {
            return Observable.just(new ResponseMedicalDoc());
        }
        Object[] os = new Object[2];
        RemoteDataSource source = this.remoteDataSource;
        os[0] = source;
        os[1] = getToken();
        // Two-slot array [data source, token] for the remote dispatcher.
        Observable medicalDoc = (Observable) RemoteDataSource.dispatch(os, -125196606, 125196611, System.identityHashCode(source));
        int i1 = processSeed + 71;
        processState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return medicalDoc;
    }


    public Observable<ResponseSuccess> processPaymentProof() {
        processState = (processSeed + 89) % 128;
        if (shouldResumeOnboarding()) {
            // processPaymentProofAfterStart calls processPaymentProof again after resume.
            return resumeOnboarding().flatMap(this::processPaymentProofAfterStart);
        }
        Observable<ResponseSuccess> paymentProof = this.remoteDataSource.processPaymentProof(getToken());
        processSeed = (processState + 85) % 128;
        return paymentProof;
    }


    public Observable<ResponseWorkflowNode> processWorkflowNode() {
        int i = processState + 73;
        processSeed = i % 128;
        if (i % 2 != 0) {
            Observable<ResponseWorkflowNode> workflowNode = this.remoteDataSource.processWorkflowNode(getToken());
            int i1 = 98 / 0;
            return workflowNode;
        }
        // There is no resume path. The request uses the current token.
        return this.remoteDataSource.processWorkflowNode(getToken());
    }


    public void removeFace(String faceMatchKey) {
        processSeed = (processState + 41) % 128;
        // Removes the stored face under this key. There is no network call.
        this.localDataSource.removeFace(faceMatchKey);
        processSeed = (processState + 109) % 128;
    }



    public Observable<ResponseOnboardingStart> resumeOnboarding() {
        int step = primaryCounter + 75;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            Observable observable = remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .toObservable()
                    .doOnNext(this::onOnboardingStart);
            int trap = 37 / 0;
            return observable;
        }
        // The three local ids go to the server. toObservable and doOnNext store the returned token
        // and interview id before any downstream flatMap step sees that emission, which lets the
        // re-entered step take the direct path. Each subscription sends a new resume request.
        return remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                .toObservable()
                .doOnNext(this::onOnboardingStart);
    }


    public Single<ResponseOnboardingStart> resumeOnboardingSingle() {
        primaryCounter = (secondaryCounter + 65) % 128;
        Single<ResponseOnboardingStart> single = remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId());
        io.reactivex.functions.Consumer<ResponseOnboardingStart> consumer = this::onOnboardingStart;
        // SingleDoOnSuccess stores the token and interview id before downstream operators receive
        // the start response. This is the Single form that processFace uses.
        SingleDoOnSuccess operator = new SingleDoOnSuccess(single, consumer);
        int step = primaryCounter + 123;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return operator;
    }


    public Observable<ResponseDeviceFingerprint> sendDeviceInfo(String fingerprint, String model, String manufacturer, String os) {
        int step = secondaryCounter + 93;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            Object[] args = new Object[6];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = fingerprint;
            args[3] = model;
            args[4] = manufacturer;
            args[5] = os;
            Observable observable = (Observable) RemoteDataSource.dispatch(args, 1568471852, -1568471834, System.identityHashCode(source));
            int trap = 22 / 0;
            return observable;
        }
        // Call routed through the data source's dispatcher by numeric id
        Object[] args = new Object[6];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = fingerprint;
        args[3] = model;
        args[4] = manufacturer;
        args[5] = os;
        // Six-slot array [data source, token, fingerprint, model, manufacturer, os] for the remote
        // dispatcher.
        return (Observable) RemoteDataSource.dispatch(args, 1568471852, -1568471834, System.identityHashCode(source));
    }


    public Observable<ResponseGeolocation> sendGeolocation(double lat, double lng, String thoroughfare, String subThoroughfare, String postalCode, String country, String locality, String city, String state, String district, String administrativeAreaLat) {
        if(!shouldResumeOnboarding()){
            // All eleven location values go out with the current token, in the same order as the
            // parameters.
            Observable<ResponseGeolocation> observable = remoteDataSource.sendGeolocation(getToken(), lat, lng, thoroughfare, subThoroughfare, postalCode, country, locality, city, state, district, administrativeAreaLat);
            secondaryCounter = (primaryCounter + 85) % 128;
            return observable;
        }
        else {
            primaryCounter = (secondaryCounter + 55) % 128;
            // sendGeolocationAfterStart calls sendGeolocation again with every value unchanged.
            return resumeOnboarding().flatMap(onboarding ->
                    sendGeolocationAfterStart(lat, lng, thoroughfare, subThoroughfare, postalCode, country, locality, city, state, district, administrativeAreaLat, (ResponseOnboardingStart) onboarding));
        }
    }


    public Observable<ResponseInterviewEventsSingle> sendEvent(InterviewEvent interviewEvent) {
        int step = secondaryCounter + 103;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            isOfflineMode();
            throw null;
        }

        if (isOfflineMode()) {

            // In delayed mode a response built from "" is emitted and nothing is sent.
            Observable just = Observable.just(new ResponseInterviewEventsSingle(""));
            secondaryCounter = (primaryCounter + 125) % 128;

            return just;
        }

        return remoteDataSource.sendEvent(getToken(), interviewEvent);
    }


    public Observable<ResponseSuccess> sendEvents(List<InterviewEvent> interviewEvent) {
        int step = secondaryCounter + 47;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            isOfflineMode();
            throw null;
        }

        if (isOfflineMode()) {
            // In delayed mode ResponseSuccess(false) is emitted, so callers can tell the events
            // were not sent.
            Observable just = Observable.just(new ResponseSuccess(false));
            int next = secondaryCounter + 35;
            primaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return just;
        }

        // The whole list goes in one request with the current token.
        return remoteDataSource.sendEvents(getToken(), interviewEvent);

    }


    public Observable<ResponseSuccess> sendUnsafeEnvironment() {
        int step = primaryCounter + 57;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // unsafeEnvironmentFlow calls sendUnsafeEnvironment again after resume.
            return resumeOnboarding().flatMap(this::unsafeEnvironmentFlow);
        }
        Observable<ResponseSuccess> response = remoteDataSource.sendUnsafeEnvironment(getToken());
        int next = primaryCounter + 97;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 9 / 0;
        }
        return response;
    }


    public Observable<ResponseIdScan> sendFrontIdScan(UploadIdScanRequest uploadIdScanRequest) {
        secondaryCounter = (primaryCounter + 51) % 128;
        // Front scans go through uploadIdScan, whose errors pass through mapHttpError so a
        // readability failure surfaces as ReadabilityError.
        Observable observable = resumeAndApply(token -> uploadIdScan(uploadIdScanRequest, token));
        int step = primaryCounter + 33;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return observable;
    }


    public Observable<ResponseIdScan> sendBackIdScan(UploadIdScanRequest uploadIdScanRequest) {
        secondaryCounter = (primaryCounter + 9) % 128;
        if (!shouldResumeOnboarding()) {
            // Back scans call uploadIdScan on the remote source directly, so their errors are not
            // passed through mapHttpError.
            return remoteDataSource.uploadIdScan(getToken(), uploadIdScanRequest);
        }
        int step = primaryCounter + 13;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            Observable observable = resumeOnboarding().flatMap(start -> sendIdScanObservable(uploadIdScanRequest, start));
            int trap = 24 / 0;
            return observable;
        }
        // sendIdScanObservable calls sendBackIdScan again with the same request.
        return resumeOnboarding().flatMap(start -> sendIdScanObservable(uploadIdScanRequest, start));
    }


    public Observable<ResponseSuccess> sendSignature(File signatureFile, UploadProgressRequestBody.UploadProgressListener progressListener) {
        primaryCounter = (secondaryCounter + 125) % 128;
        if (shouldResumeOnboarding()) {
            secondaryCounter = (primaryCounter + 111) % 128;
            // sendSignatureAfterStart calls sendSignature again with the same file and listener.
            Observable observable = resumeOnboarding().flatMap(start -> sendSignatureAfterStart(signatureFile, progressListener, start));
            int step = primaryCounter + 91;
            secondaryCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return observable;
        }
        Object[] args = new Object[4];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = signatureFile;
        args[3] = progressListener;
        // Four-slot array [data source, token, file, listener]. Upload progress is reported
        // through the listener.
        return (Observable) RemoteDataSource.dispatch(args, 1471239614, -1471239606, System.identityHashCode(source));
    }


    public Observable<ResponseSuccess> sendOtp(OtpCommunicationChannel otpCommunicationChannel) {
        int step = primaryCounter + 119;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            boolean started = shouldResumeOnboarding();
            int trap = 53 / 0;
            if (!started) {
                return remoteDataSource.sendOtp(getToken(), otpCommunicationChannel);
            }
        } else if (!shouldResumeOnboarding()) {
            // With a stored token the channel is sent straight away.
            return remoteDataSource.sendOtp(getToken(), otpCommunicationChannel);
        }
        int next = primaryCounter + 85;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            resumeOnboarding().flatMap(start -> sendOtpObservable(otpCommunicationChannel, start));
            throw null;
        }
        // sendOtpObservable calls sendOtp again with the same channel.
        return resumeOnboarding().flatMap(start -> sendOtpObservable(otpCommunicationChannel, start));
    }


    public Observable<ResponseSuccess> sendDocumentScan(DocumentType documentType, File documentFile, String authToken, UploadProgressRequestBody.UploadProgressListener progressListener, int pendingIndex) {
        secondaryCounter = (primaryCounter + 109) % 128;
        if (shouldResumeOnboarding()) {
            Observable observable = resumeOnboarding()
                    .flatMap(onboarding -> documentScanFlow(documentType, documentFile, authToken, progressListener, pendingIndex, (ResponseOnboardingStart) onboarding));
            int step = secondaryCounter + 99;
            primaryCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return observable;
        }
        // The authToken argument travels in the array next to the stored token. pendingIndex is
        // both boxed into the array and used as the third key.
        Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), documentType, documentFile, authToken, progressListener,
                Integer.valueOf(pendingIndex)}, -1228419189, 1228419209, pendingIndex);
        int step = primaryCounter + 17;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return observable;
    }



    public String saveFaceCrop(String base64FaceCrop, boolean isStartPhoto) {
        // Null or "" returns null without touching disk.
        if (base64FaceCrop != null && !base64FaceCrop.isEmpty()) {
            byte[] imageBytes = Base64.decode(base64FaceCrop, Base64.DEFAULT);
            // The base64 string is decoded with DEFAULT flags and shrunk with 600 for both size
            // arguments.
            Bitmap face = BitmapUtils.decodeByteArray(imageBytes, 600, 600);
            File imagesDirectory = getImagesDirectory();
            String fileName;
            int step;
            // The start photo and the later photo get different decoded file names, so one does
            // not replace the other.
            if (isStartPhoto) {
                int key = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] result = new Object[1];
                decryptString("",
                        key, result);
                fileName = ((String) result[0]).intern();
                step = primaryCounter + 123;
            } else {
                int key = 1 - View.MeasureSpec.getSize(0);
                Object[] result = new Object[1];
                decryptString("",
                        key, result);
                fileName = ((String) result[0]).intern();
                step = primaryCounter + 21;
            }
            secondaryCounter = step % 128;
            // Returns the absolute path of the saved file.
            return BitmapUtils.saveBitmapToFile(
                    face,
                    imagesDirectory,
                    fileName
            ).getAbsolutePath();
        }

        secondaryCounter = (primaryCounter + 107) % 128;
        return null;
    }



    public Observable<ResponseSuccess> sendZoomedFrame(String base64encodedWithoutPrefix,
                                                String timestamp) {
        Observable observable;
        int numerator;
        if (shouldResumeOnboarding()) {
            // zoomedFrameFlow calls sendZoomedFrame again with the same frame and timestamp.
            observable = resumeOnboarding().flatMap(start -> zoomedFrameFlow(base64encodedWithoutPrefix, timestamp, start));
            int step = secondaryCounter + 93;
            primaryCounter = step % 128;
            if (step % 2 == 0) {
                return observable;
            }
            numerator = 68;
        } else {
            Object[] args = new Object[4];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = base64encodedWithoutPrefix;
            args[3] = timestamp;
            // Four-slot array [data source, token, frame, timestamp] for the remote dispatcher.
            observable = (Observable) RemoteDataSource.dispatch(args, 159504957, -159504955, System.identityHashCode(source));
            int step = primaryCounter + 19;
            secondaryCounter = step % 128;
            if (step % 2 != 0) {
                return observable;
            }
            numerator = 60;
        }
        int trap = numerator / 0;
        return observable;
    }


    public void setEnoughRAMAvailableForStreaming(boolean isEnoughRAM) {
        int counter = primaryCounter;
        // Read by isEnoughRAMAvailableForStreaming.
        enoughRamAvailable = isEnoughRAM;
        secondaryCounter = (counter + 119) % 128;
    }


    public void setDynamicLocalisationAvailable(boolean dynamicLocalisationAvailable) {
        int counter = secondaryCounter = (primaryCounter + 57) % 128;
        // Read by isDynamicLocalisationAvailable.
        this.dynamicLocalisationAvailable = dynamicLocalisationAvailable;
        primaryCounter = (counter + 19) % 128;
    }


    public void setDynamicStylingAvailable(boolean dynamicStylingAvailable) {
        int counter = primaryCounter;
        // Read by isDynamicStylingAvailable.
        this.dynamicStylingAvailable = dynamicStylingAvailable;
        int step = counter + 17;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }


    /**
     * Sets the current screen name.
     */
    public void setCurrentScreenName(ScreenName currentScreenName) {
        int counter = primaryCounter = (secondaryCounter + 67) % 128;
        // Kept only in memory and returned by getCurrentScreenName.
        this.currentScreenName = currentScreenName;
        int step = counter + 113;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }


    public void setCurrentModule(Modules currentModule) {
        int counter = primaryCounter;
        int step = counter + 7;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            this.currentModule = currentModule;
            throw null;
        }
        // Kept only in memory and returned by getCurrentModule.
        this.currentModule = currentModule;
        counter += 17;
        secondaryCounter = counter % 128;
    }


    @Deprecated
    public void setCustomerToken(String customerToken){
        int step = primaryCounter + 35;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            localDataSource.setCustomerToken(customerToken);
            int trap = 27 / 0;
            return;
        }
        // storeCustomer writes the approval's token here, and clearLocalData writes null.
        localDataSource.setCustomerToken(customerToken);
    }


    public void setCustomerUUID(String customerUUID){
        primaryCounter = (secondaryCounter + 47) % 128;
        Object[] args = new Object[2];
        LocalDataSource source = (LocalDataSource) (args[0] = localDataSource);
        args[1] = customerUUID;
        // Two-slot array [data source, uuid] for the local dispatcher. storeCustomer and clearUUID
        // call this.
        LocalDataSource.dispatch(args, -1389740638, 1389740645, System.identityHashCode(source));
        int step = primaryCounter + 109;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 82 / 0;
        }
    }


    public void setCurp(String curp){
        int step = primaryCounter + 31;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            localDataSource.setCurp(curp);
            int trap = 62 / 0;
        } else {
            // Read back by getCurp.
            localDataSource.setCurp(curp);
        }
        primaryCounter = (secondaryCounter + 67) % 128;
    }


    public void setDocumentNumber(String documentNumber){
        primaryCounter = (secondaryCounter + 3) % 128;
        // Read back by getDocumentNumber.
        localDataSource.setDocumentNumber(documentNumber);
        primaryCounter = (secondaryCounter + 57) % 128;
    }


    public void setBirthDate(String birthDate){
        int step = primaryCounter + 91;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            localDataSource.setBirthDate(birthDate);
            int trap = 59 / 0;
        } else {
            // Read back by getBirthDate.
            localDataSource.setBirthDate(birthDate);
        }
        primaryCounter = (secondaryCounter + 81) % 128;
    }


    public void setDocumentNumberSecondId(String documentNumberSecondId){
        int step = secondaryCounter + 19;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            localDataSource.setDocumentNumberSecondId(documentNumberSecondId);
            int trap = 16 / 0;
        } else {
            // applyOcrData calls this with the extended document number, the CIC or "".
            localDataSource.setDocumentNumberSecondId(documentNumberSecondId);
        }
        int next = primaryCounter + 3;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 30 / 0;
        }
    }


    public void setBirthDateSecondId(String birthDateSecondId){
        secondaryCounter = (primaryCounter + 43) % 128;
        // applyOcrData stores the OCR birth date here.
        localDataSource.setBirthDateSecondId(birthDateSecondId);
        primaryCounter = (secondaryCounter + 71) % 128;
    }


    public void setCurrentLocation(String currentLocation){
        int step = secondaryCounter + 51;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            localDataSource.setCurrentLocation(currentLocation);
            throw null;
        }
        // Read back by getCurrentLocation.
        localDataSource.setCurrentLocation(currentLocation);
    }


    public void setAddress(String address){
        secondaryCounter = (primaryCounter + 67) % 128;
        // Read back by getAddress.
        localDataSource.setAddress(address);
        int step = secondaryCounter + 65;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }


    public void setCity(String city){
        int step = secondaryCounter + 81;
        primaryCounter = step % 128;
        if (step % 2 == 0) {
            Object[] args = new Object[2];
            LocalDataSource source = (LocalDataSource) (args[0] = localDataSource);
            args[1] = city;
            LocalDataSource.dispatch(args, -242016796, 242016822, System.identityHashCode(source));
            int next = secondaryCounter + 125;
            primaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        Object[] args = new Object[2];
        LocalDataSource source = (LocalDataSource) (args[0] = localDataSource);
        args[1] = city;
        // Two-slot array [data source, city] for the local dispatcher.
        LocalDataSource.dispatch(args, -242016796, 242016822, System.identityHashCode(source));
        throw null;
    }


    public void setExternalId(String str) {
        stateCounter = (stateIndex + 13) % 128;
        // Sent by resumeOnboarding as the external id.
        localDataSource.setExternalId(str);
        stateCounter = (stateIndex + 65) % 128;
    }


    public void setExternalCustomerId(String str) {
        stateCounter = (stateIndex + 83) % 128;
        // Sent by resumeOnboarding as the external customer id.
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
        // applyOcr calls this with the OCR CIC.
        localDataSource.setIdCic(str);
        int i2 = stateCounter + 83;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }


    public void setExpireAt(String str) {
        stateIndex = (stateCounter + 89) % 128;
        // applyOcr calls this with the extended expiry value or "".
        localDataSource.setExpireAt(str);
        stateCounter = (stateIndex + 45) % 128;
    }


    public void setIssuingCountry(String str) {
        stateCounter = (stateIndex + 125) % 128;
        // Forwarded through the local data source's indexed dispatcher
        Object[] args = {localDataSource, str};
        // Two-element array built inline for the local dispatcher. The key is the data source's
        // identity hash.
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
        // Read back by getFirstName.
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
            // Read back by getLastName.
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
        // Read back by getFullName.
        localDataSource.setFullName(str);
        int i = stateCounter + 59;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }


    public void setFullNameSecondId(String str) {
        stateCounter = (stateIndex + 81) % 128;
        // Read back by getFullNameSecondId.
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
        // Read back by getLastNameMrz.
        localDataSource.setLastNameMrz(str);
        stateIndex = (stateCounter + 3) % 128;
    }


    public void setGivenNameMrz(String str) {
        int i = stateCounter + 61;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            Object[] args = {localDataSource, str};
            LocalDataSource.dispatch(args, -393378258, 393378263, System.identityHashCode(localDataSource));
            return;
        }
        Object[] args = {localDataSource, str};
        // Given MRZ name written through the local dispatcher.
        LocalDataSource.dispatch(args, -393378258, 393378263, System.identityHashCode(localDataSource));
        throw null;
    }


    public void setGender(String str) {
        stateCounter = (stateIndex + 89) % 128;
        // Read back by getGender.
        localDataSource.setGender(str);
        stateCounter = (stateIndex + 99) % 128;
    }


    public void setModelAndLibsPath(String str) {
        stateIndex = (stateCounter + 29) % 128;
        // Read back by getModelAndLibsPath.
        localDataSource.setModelAndLibsPath(str);
        stateIndex = (stateCounter + 99) % 128;
    }


    public void setStreet(String str) {
        stateCounter = (stateIndex + 63) % 128;
        // Read back by getStreet.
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
            // Read back by getHouseNumber.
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
        // Read back by getState.
        localDataSource.setState(str);
    }


    public void setMiddleName(String str) {
        stateCounter = (stateIndex + 111) % 128;
        // Read back by getMiddleName.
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
        // Postal code written through the local dispatcher.
        LocalDataSource.dispatch(args, 625758212, -625758198, System.identityHashCode(localDataSource));
    }


    public void setFaces(List<FaceInfo> list) {
        stateIndex = (stateCounter + 51) % 128;
        // Replaces the stored face list with the given list.
        localDataSource.setFaces(list);
        int i = stateCounter + 3;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }


    public void setPoaState(String str) {
        stateCounter = (stateIndex + 43) % 128;
        // applyPoaData writes the statement address state here.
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
            // applyPoaData writes the statement address city here.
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
        // applyPoaData writes the statement address street here.
        localDataSource.setPoaStreet(str);
        stateIndex = (stateCounter + 41) % 128;
    }


    public void setPoaPostalCode(String str) {
        stateCounter = (stateIndex + 113) % 128;
        // applyPoaData writes the statement address postal code here.
        localDataSource.setPoaPostalCode(str);
        stateIndex = (stateCounter + 91) % 128;
    }


    public void setToken(String str) {
        stateCounter = (stateIndex + 45) % 128;
        // onOnboardingStart calls this for every start response. A null or "" value makes later
        // calls resume first.
        localDataSource.setToken(str);
        int i = stateIndex + 45;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 36 / 0;
        }
    }


    public void setInterviewToken(String str) {
        stateCounter = (stateIndex + 121) % 128;
        // Read back by getInterviewToken.
        localDataSource.setInterviewToken(str);
        int i = stateIndex + 43;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }


    public void setInterviewId(String str) {
        stateCounter = (stateIndex + 33) % 128;
        // onOnboardingStart calls this for every start response. The value is sent back by
        // resumeOnboarding and submitDynamicForm.
        localDataSource.setInterviewId(str);
        stateCounter = (stateIndex + 63) % 128;
    }


    public void setInterviewCode(String str) {
        stateCounter = (stateIndex + 39) % 128;
        // Read back by getInterviewCode.
        localDataSource.setInterviewCode(str);
        int i = stateCounter + 105;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }


    public void setInterviewSessionId(String str) {
        stateCounter = (stateIndex + 119) % 128;
        // Read back by getInterviewSessionId.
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
        // Expiry of the second ID, written through the local dispatcher.
        LocalDataSource.dispatch(args, 756407424, -756407422, System.identityHashCode(localDataSource));
        throw null;
    }


    public void setSkipGlareBackId(boolean skip) {
        int prev1 = stateIndex;
        int i = prev1 + 21;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            this.skipGlareBackId = skip;
            int i2 = 57 / 0;
        } else {
            // Read by isSkipGlareBackId.
            this.skipGlareBackId = skip;
        }
        prev1 += 79;
        stateCounter = prev1 % 128;
        if (prev1 % 2 == 0) {
            throw null;
        }
    }


    public Single<ResponseSuccess> setManualSelfieCheckNeeded(boolean selfieCheckNeeded) {
        int i = stateCounter + 31;
        stateIndex = i % 128;
        Single<ResponseSuccess> result2;
        if (i % 2 != 0) {
            result2 = remoteDataSource.setManualSelfieCheckNeeded(getToken(), selfieCheckNeeded);
            int i2 = 38 / 0;
        } else {
            // The flag goes out with the current token. There is no resume path.
            result2 = remoteDataSource.setManualSelfieCheckNeeded(getToken(), selfieCheckNeeded);
        }
        stateCounter = (stateIndex + 1) % 128;
        return result2;
    }


    public Observable<ResponseSuccess> setManualIdCheckNeeded(boolean idCheckNeeded) {
        int i = stateIndex + 33;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.setManualIdCheckNeeded(getToken(), idCheckNeeded);
            throw null;
        }
        // The flag goes out with the current token. There is no resume path.
        Observable<ResponseSuccess> result = remoteDataSource.setManualIdCheckNeeded(getToken(), idCheckNeeded);
        stateCounter = (stateIndex + 25) % 128;
        return result;
    }


    public void setVideoStreamingDependencyAvailable(boolean videoStreamingDependencyAvailable) {
        int prev1 = stateIndex;
        int i = prev1 + 79;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            this.videoStreamingDependencyAvailable = videoStreamingDependencyAvailable;
            throw null;
        }
        // isVideoStreamingAvailable needs this flag set to true.
        this.videoStreamingDependencyAvailable = videoStreamingDependencyAvailable;
        prev1 += 55;
        stateCounter = prev1 % 128;
        if (prev1 % 2 == 0) {
            throw null;
        }
    }


    public void setOptInEnabled(boolean optInEnabled2) {
        int i = stateIndex + 119;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            this.optInEnabled = optInEnabled2;
            int i2 = 40 / 0;
            return;
        }
        // Read by isOptInEnabled.
        this.optInEnabled = optInEnabled2;
    }


    public void setOptInCompanyName(String optInCompanyName2) {
        int prev1 = stateIndex;
        // Stored before the counters are stepped, so a later failure does not undo it.
        this.optInCompanyName = optInCompanyName2;
        int i = prev1 + 95;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }


    public Observable<ResponseOnboardingStart> startOnboarding(String popId, String idCaptureMode, Map<String, String> map, String str, String str2) {
        int i = stateCounter + 101;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            // Forwarded through the remote data source's indexed dispatcher
            Object[] args = {remoteDataSource, popId, idCaptureMode, map, str, str2};
            // Six-element array with every start argument. doOnNext stores each start response's
            // token and interview id, so the requests that follow take the direct path.
            Observable result = ((Observable) RemoteDataSource.dispatch(args, -1235261815, 1235261819, System.identityHashCode(remoteDataSource)))
                    .doOnNext(start -> onOnboardingStart((ResponseOnboardingStart) start));
            stateIndex = (stateCounter + 81) % 128;
            return result;
        }
        Object[] args = {remoteDataSource, popId, idCaptureMode, map, str, str2};
        ((Observable) RemoteDataSource.dispatch(args, -1235261815, 1235261819, System.identityHashCode(remoteDataSource)))
                .doOnNext(start -> onOnboardingStart((ResponseOnboardingStart) start));
        throw null;
    }


    public Single<ResponseSuccess> startOpenTokStreamRecording(String videoUrlToPost, String thumbUrlToPost, String facesUrl) {
        if (shouldResumeOnboarding()) {
            int i = stateIndex + 9;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().singleOrError();
                throw null;
            }
            Single<ResponseOnboardingStart> onboarding = resumeOnboarding().singleOrError();
            // startOpenTokStreamRecordingAfterStart calls startOpenTokStreamRecording again with
            // the three URLs.
            Function<ResponseOnboardingStart, SingleSource<ResponseSuccess>> mapper = start -> startOpenTokStreamRecordingAfterStart(videoUrlToPost, thumbUrlToPost, facesUrl, start);
            SingleFlatMap result = new SingleFlatMap(onboarding, mapper);
            int i2 = stateCounter + 61;
            stateIndex = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 12 / 0;
            }
            return result;
        }
        // The three URLs go out with the current token.
        return remoteDataSource.startOpenTokStreamRecording(getToken(), videoUrlToPost, thumbUrlToPost, facesUrl);
    }


    public Single<ResponseSuccess> stopOpenTokStreamRecording(String duration, Function0<Unit> profileEvaluation) {
        if (shouldResumeOnboarding()) {
            int i = stateIndex + 113;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().singleOrError();
                throw null;
            }
            Single<ResponseOnboardingStart> onboarding = resumeOnboarding().singleOrError();
            // sendValueAfterStart issues the stop directly rather than re-entering this method,
            // with the same subscribe-time callback.
            Function<ResponseOnboardingStart, SingleSource<ResponseSuccess>> mapper = start -> sendValueAfterStart(duration, profileEvaluation, start);
            SingleFlatMap result = new SingleFlatMap(onboarding, mapper);
            int i2 = stateCounter + 5;
            stateIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return result;
        }
        Single<ResponseSuccess> stopped = remoteDataSource.stopOpenTokStreamRecording(getToken(), duration);
        // The callback runs when the Single is subscribed, before the stop request gets a
        // response. A Single that is never subscribed never runs it.
        io.reactivex.functions.Consumer<Disposable> callback = disposable -> invokeCallback(profileEvaluation, disposable);
        return new SingleDoOnSubscribe(stopped, callback);
    }


    public Single<ResponseSuccess> submitDynamicForm(String data, String componentName) {
        flowStateB = (flowStateA + 125) % 128;
        // Sends the stored interview id together with the form data and component name.
        Single<ResponseSuccess> result = remoteDataSource.submitDynamicForm(getToken(), data, componentName, getInterviewId());
        int state = flowStateB + 123;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return result;
    }


    public Single<ResponseSuccess> updateLivenessStat(String sessionId,
                                                   float blinkValue, float headLeft, float headRight, float headUp,
                                                   FaceProcessingUtils.DetectionData detectionMetrics, String landmarks,
                                                   boolean isStaticImage, float previewQuality,
                                                   SelfieScan.FaceAuthMode faceAuthMode) {
        int state = flowStateA + 37;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            remoteDataSource.updateLivenessStat(SecurityUtils.getSecurityValue(), sessionId, blinkValue, headLeft, headRight,
                headUp, detectionMetrics, landmarks, isStaticImage, previewQuality, faceAuthMode);
            throw null;
        }
        // Sent with SecurityUtils.getSecurityValue() instead of the session token.
        return remoteDataSource.updateLivenessStat(SecurityUtils.getSecurityValue(), sessionId, blinkValue, headLeft, headRight,
            headUp, detectionMetrics, landmarks, isStaticImage, previewQuality, faceAuthMode);
    }


    public Observable<ResponseBody> uploadExternalScreenshot(String interviewId, File screenshotFile) {
        if (!isScreenshotBlocked()) {
            // Not in delayed mode, so the file is uploaded under the given interview id.
            Observable<ResponseBody> upload = remoteDataSource.uploadExternalScreenshot(interviewId, screenshotFile);
            flowStateB = (flowStateA + 1) % 128;
            return upload;
        }
        flowStateA = (flowStateB + 63) % 128;
        // In delayed mode an empty body with no media type is emitted in place of the upload.
        return Observable.just(ResponseBody.create(new byte[0], null));
    }


    public Single<ResponseBody> uploadVideo(String interviewId,
                                File videoFile
    ) {
        flowStateB = (flowStateA + 49) % 128;
        // Uses the given interview id. No token is read.
        Single<ResponseBody> result = remoteDataSource.uploadVideo(interviewId, videoFile);
        int state = flowStateB + 109;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return result;
    }


    public Single<ResponseValidateRfc> validateRfc(String rfc) {
        flowStateA = (flowStateB + 9) % 128;
        // The RFC string goes out with the current token.
        Single<ResponseValidateRfc> result = remoteDataSource.validateRfc(getToken(), rfc);
        flowStateB = (flowStateA + 97) % 128;
        return result;
    }


    /**
     * Verifies the user's face identity.
     */
    public Observable<ResponseVerifyFace> verifyFace(String interviewId) {
        int state = flowStateB + 51;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            Observable<ResponseVerifyFace> resumed = resumeOnboarding()
                    .flatMap(response -> remoteDataSource.verifyFace(getToken(), interviewId, getInterviewId()));
            int next = flowStateB + 1;
            flowStateA = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return resumed;
        }
        Observable<ResponseVerifyFace> result;
        try {
            // Only exceptions thrown while building the request are caught here. Errors inside the
            // returned stream pass through unchanged.
            result = remoteDataSource.verifyFace(getToken(), interviewId, getInterviewId());
        } catch (Exception e) {
            int key = 9311 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] decoded = new Object[1];
            decodeStringWithKeys("",
                    key, decoded);
            String message = ((String) decoded[0]).intern();
            Object[] logArgs = new Object[0];
            Timber.Forest.e(e, message, logArgs);
            // Logged with a decoded message, then emitted as an error instead of thrown.
            return Observable.error(e);
        }
        flowStateA = (flowStateB + 43) % 128;
        return result;
    }


    public Observable<ResponseSuccess> verifyInterviewCode(String interviewCode) {
        flowStateB = (flowStateA + 69) % 128;
        // The code goes out with the current token.
        Observable<ResponseSuccess> result = remoteDataSource.verifyInterviewCode(getToken(), interviewCode);
        flowStateA = (flowStateB + 119) % 128;
        return result;
    }


    public Observable<ResponseCompareId> videoSelfieCompareBackId(String videoPath) {
        flowStateA = (flowStateB + 29) % 128;
        if (shouldResumeOnboarding()) {
            // The token is read inside the lambda, after resume stored it.
            return resumeOnboarding().flatMap(response -> remoteDataSource.videoSelfieCompareBackId(getToken(), videoPath));
        }
        Observable<ResponseCompareId> result = remoteDataSource.videoSelfieCompareBackId(getToken(), videoPath);
        int state = flowStateA + 13;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }


    /**
     * Compares the back id provided with the video selfie
     */
    public Observable<ResponseSuccess> videoSelfieCompareBackIdOcr(String videoPath) {
        int state = flowStateA + 69;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            return resumeOnboarding().flatMap(response -> {
                Object[] args = new Object[3];
                RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
                args[1] = getToken();
                args[2] = videoPath;
                // Three-slot array [data source, token, path]. The token is read inside the
                // lambda, after resume.
                return (Observable<ResponseSuccess>) RemoteDataSource.dispatch(args, -2004555107, 2004555113, System.identityHashCode(source));
            });
        }
        Object[] args = new Object[3];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = videoPath;
        // Same dispatcher keys as the resume branch, so both branches send the same request.
        Observable result = (Observable) RemoteDataSource.dispatch(args, -2004555107, 2004555113, System.identityHashCode(source));
        int next = flowStateB + 93;
        flowStateA = next % 128;
        if (next % 2 != 0) {
            int unused = 25 / 0;
        }
        return result;
    }


    public Observable<ResponseCompareId> videoSelfieCompareFrontId(String videoPath) {
        int state = flowStateA + 31;
        flowStateB = state % 128;
        resume: {
            if (state % 2 == 0) {
                boolean pending = shouldResumeOnboarding();
                int unused = 4 / 0;
                if (!pending) {
                    break resume;
                }
            } else if (!shouldResumeOnboarding()) {
                break resume;
            }
            // The token is read inside the lambda, after resume stored it.
            return resumeOnboarding().flatMap(response -> remoteDataSource.videoSelfieCompareFrontId(getToken(), videoPath));
        }
        Observable<ResponseCompareId> result = remoteDataSource.videoSelfieCompareFrontId(getToken(), videoPath);
        int next = flowStateA + 61;
        flowStateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }


    /**
     * Compares the front id provided with the video selfie
     */
    public Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr(String videoPath) {
        int state = flowStateB + 21;
        flowStateA = state % 128;
        resume: {
            if (state % 2 != 0) {
                boolean pending = shouldResumeOnboarding();
                int unused = 33 / 0;
                if (!pending) {
                    break resume;
                }
            } else if (!shouldResumeOnboarding()) {
                break resume;
            }
            flowStateA = (flowStateB + 87) % 128;
            Observable<ResponseSuccess> resumed = resumeOnboarding().flatMap(response -> {
                Object[] args = new Object[3];
                RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
                args[1] = getToken();
                args[2] = videoPath;
                // Three-slot array [data source, token, path] with the front-ID keys.
                return (Observable<ResponseSuccess>) RemoteDataSource.dispatch(args, 1010508235, -1010508222, System.identityHashCode(source));
            });
            int next = flowStateB + 49;
            flowStateA = next % 128;
            if (next % 2 != 0) {
                int unused = 82 / 0;
            }
            return resumed;
        }
        Object[] args = new Object[3];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = videoPath;
        // Same dispatcher keys as the resume branch.
        return (Observable) RemoteDataSource.dispatch(args, 1010508235, -1010508222, System.identityHashCode(source));
    }



    // Decodes an obfuscated string; each character is transformed through reflectively resolved helpers.
    private static void decryptString(String encodedString, int length, Object[] outputArray) {
        try {
            int state = mutationStateB + 43;
            mutationStateA = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            // A null input gives a null buffer, which StringDecryptor.prepare receives as is.
            char[] dataBuffer = encodedString != null ? encodedString.toCharArray() : null;
            StringDecryptor decoder = new StringDecryptor();
            // The first four characters of the prepared array act as keys and are not part of the
            // output. Decoding starts at index 4.
            char[] processedData = StringDecryptor.prepare(IncodeWelcomeRepository.decodeKey
                    ^ 0xdaaf585690f7c644L, dataBuffer, length);
            decoder.index = 4;
            while (true) {
                int index = decoder.index;
                if (index >= processedData.length) {
                    break;
                }
                // Output positions start at 0, so index 4 maps to position 0.
                int position = decoder.position = index - 4;
                // Each character is XORed with one of the first four, chosen by index mod 4. For
                // example, index 5 uses the character at 1.
                long charVal = processedData[index] ^ processedData[index % 4];
                long positionValue = position;
                long key = IncodeWelcomeRepository.decodeKey;
                Throwable failure;
                step: {
                    Map reflectionCache;
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = positionValue;
                        args[0] = charVal;
                        // Methods looked up by reflection are cached under fixed int keys, so each
                        // lookup costs reflection only once per process.
                        reflectionCache = ReflectionHelper.methodCache;
                        Object method = reflectionCache.get(972293972);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) ((ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16) + 47054), TextUtils.lastIndexOf("", '0') + 79,
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 723);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = cls.getMethod(methodName, parameterTypes);
                            reflectionCache.put(972293972, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // The decoded character replaces the encoded one in place.
                    processedData[index] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = reflectionCache.get(-452156091);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cls = (Class) ReflectionHelper.resolveClass((char) (1
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    36 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    2275 - View.combineMeasuredStates(0, 0));
                            byte first = (byte) (decodeMask & 6);
                            byte second = (byte) (first - 2);
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            reflectionCache.put(-452156091, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Reflection wraps failures in InvocationTargetException. The cause is rethrown
                // when present, so callers see the original exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Everything after the four key characters becomes the result. An array of length n
            // yields n - 4 characters.
            String decrypted = new String(processedData, 4, processedData.length - 4);
            mutationStateB = (mutationStateA + 119) % 128;
            outputArray[0] = decrypted;
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }


    // Decodes an obfuscated string keyed by the given offset, using reflectively resolved helpers.
    private static void decodeStringWithKeys(String input, int keyOffset, Object[] output) {
        try {
            int state = mutationStateB + 47;
            mutationStateA = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            char[] dataArray = input != null ? input.toCharArray() : null;
            CharDecoder decoder = new CharDecoder();
            decoder.seed = keyOffset;
            // The input must be non-null. A null input leaves dataArray null, and reading its
            // length throws NullPointerException.
            int length = dataArray.length;
            long[] encoded = new long[length];
            decoder.index = 0;
            Throwable failure;
            while (true) {
                int index = decoder.index;
                if (index >= dataArray.length) {
                    char[] result = new char[length];
                    decoder.index = 0;
                    while (true) {
                        int resultIndex = decoder.index;
                        if (resultIndex >= dataArray.length) {
                            output[0] = new String(result);
                            return;
                        }
                        // Second pass: each long keeps only its low 16 bits when cast to char.
                        result[resultIndex] = (char) (int) encoded[resultIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decoder;
                            args[0] = decoder;
                            Map reflectionCache = ReflectionHelper.methodCache;
                            Object method = reflectionCache.get(-1274062438);
                            if (method == null) {
                                Class cls = (Class) ReflectionHelper.resolveClass((char) (View.MeasureSpec.makeMeasureSpec(0,
                                        0) + 59077), 79 - View.getDefaultSize(0, 0), 1356 - View.MeasureSpec.getMode(0));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeString((byte) 7, zero, (byte) (zero - 1), name);
                                method = cls.getMethod((String) name[0], Object.class, Object.class);
                                reflectionCache.put(-1274062438, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int branchState = mutationStateA + 85;
                mutationStateB = branchState % 128;
                int parity = branchState % 2;
                Class<Integer> intType = int.class;
                if (parity == 0) {
                    char current = dataArray[index];
                    Map reflectionCache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = decoder;
                        args[1] = decoder;
                        args[0] = (int) current;
                        reflectionCache = ReflectionHelper.methodCache;
                        Object method = reflectionCache.get(-1904888598);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) (17617
                                    - TextUtils.getOffsetBefore("", 0)), TextUtils.lastIndexOf("", '0', 0, 0) + 34,
                                    3459 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 6, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], intType, Object.class, Object.class);
                            reflectionCache.put(-1904888598, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // & binds tighter than ^, so this is longValue ^ (xorKey & mask). The other
                    // branch uses longValue ^ (xorKey ^ mask), so the two branches mix the key
                    // differently.
                    encoded[index] = longValue ^ xorKey & 0x6ba7f17f6f12e72aL;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = reflectionCache.get(-1274062438);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) (59077
                                    - TextUtils.indexOf("", "")), 78 - MotionEvent.axisFromString(""),
                                    1355 - MotionEvent.axisFromString(""));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 7, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            reflectionCache.put(-1274062438, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    char current = dataArray[index];
                    Map reflectionCache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = decoder;
                        args[1] = decoder;
                        args[0] = (int) current;
                        reflectionCache = ReflectionHelper.methodCache;
                        Object method = reflectionCache.get(-1904888598);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) ((ViewConfiguration.getScrollDefaultDelay()
                                    >> 16) + 17617), KeyEvent.keyCodeFromString("") + 33,
                                    3459 - (android.os.Process.myPid() >> 22));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 6, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], intType, Object.class, Object.class);
                            reflectionCache.put(-1904888598, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    encoded[index] = longValue ^ (xorKey ^ 0x6ba7f17f6f12e72aL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = reflectionCache.get(-1274062438);
                        if (method == null) {
                            char classKey = (char) (59076 - ImageFormat.getBitsPerPixel(0));
                            int classLength = Drawable.resolveOpacity(0, 0) + 79;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class cls = (Class) ReflectionHelper.resolveClass(classKey,
                                    classLength,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1355);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 7, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            reflectionCache.put(-1274062438, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                break;
            }
            // Reached only after a reflective failure. The cause is rethrown when present,
            // otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }


    // Decodes a string from the encoded byte table into out[0].
    private static void decodeBytes(int base, short count, short start, Object[] out) {
        byte[] table = encodedBytes;
        // Produces count * 4 + 1 bytes. For example, count 1 gives five bytes.
        int lastIndex = count * 4;
        int position = start + 4;
        // The first byte is base + 112. Each following byte adds the next table entry to the
        // running value.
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
            // The position is stepped before it is read, so with start 0 and count 1 the entries
            // at 5, 6, 7 and 8 are added.
            position++;
            if (index == lastIndex) {
                // The two-argument String constructor with hibyte 0 makes each char the byte's
                // unsigned value, 0 to 255.
                out[0] = new String(decoded, 0);
                return;
            }
            index++;
            current += table[position];
        }
    }


    private ObservableSource addNOM151ArchiveAfterStart(ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 21) % 128;
        // Runs addNOM151Archive again. The start response is only the trigger.
        Observable<ResponseAddNOM151Archive> archive = addNOM151Archive();
        branchIndex = (branchSeed + 63) % 128;
        return archive;
    }


    private ObservableSource processPaymentProofAfterStart(ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 115) % 128;
        // Runs processPaymentProof again now that the token is stored.
        Observable<ResponseSuccess> proof = processPaymentProof();
        branchIndex = (branchSeed + 41) % 128;
        return proof;
    }


    private ObservableSource dispatchValueStep(String value, ResponseOnboardingStart start) {
        // Keys sum to 5, which selects invokeAddName.
        return (ObservableSource) route(new Object[]{this, value, start}, 686603050, -686603045,
                System.identityHashCode(this));
    }


    public void addFace(FaceInfo faceInfo) {
        branchIndex = (branchSeed + 115) % 128;
        // Stores the face locally. There is no network call.
        localDataSource.addFace(faceInfo);
        int step = branchSeed + 73;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 22 / 0;
        }
    }


    public Single<ResponseProcessFace> processFace(FaceMatch.MatchType matchType, boolean returnImage) {
        branchIndex = (branchSeed + 89) % 128;
        if (shouldResumeOnboarding()) {
            // The Single form of resume stores the token before processFaceObservable runs.
            Single<ResponseOnboardingStart> onboarding = resumeOnboardingSingle();
            Function<ResponseOnboardingStart, SingleSource<ResponseProcessFace>> mapper = start -> processFaceObservable(matchType, returnImage, start);
            onboarding.getClass();
            SingleFlatMap flatMapped = new SingleFlatMap(onboarding, mapper);
            branchSeed = (branchIndex + 59) % 128;
            return flatMapped;
        }
        // The match type and returnImage go out with the current token.
        return remoteDataSource.processFace(getToken(), matchType, returnImage);
    }


    private ObservableSource processIdAfterSuccess(boolean flag, ResponseSuccess success) {
        int step = branchSeed + 69;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            isSubmitOnlyMode();
            throw null;
        }
        // In submit-only mode the result is an empty successful OCR with no summary, and no OCR
        // request is made.
        if (isSubmitOnlyMode()) {
            return Observable.just(new Pair(new IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createEmpty()), null));
        }
        // With the flag, OCR data is fetched, stored, and paired with an ID summary when one is
        // needed.
        Observable<Pair> result = fetchIdProcessResult(flag);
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
        // Front first, then back, both set to null.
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
        // Both branches zero the counter. doOnTerminate calls this on success and on error alike.
        attemptCount = 0;
    }


    private ObservableSource dispatchStartStep(ResponseOnboardingStart start) {
        // Keys sum to 6, which selects getPaymentProofInfoAfterStart.
        return (ObservableSource) route(new Object[]{this, start}, -787123172, 787123178,
                System.identityHashCode(this));
    }


    private void dispatchPendingTask() {
        // Keys sum to 13, which clears both scan results.
        route(new Object[]{this}, 208689414, -208689401, System.identityHashCode(this));
    }


    private ObservableSource dispatchInputStep(String value, ResponseOnboardingStart start) {
        // Keys sum to 4, which selects the front-ID video compare.
        return (ObservableSource) route(new Object[]{this, value, start}, -811090195, 811090199,
                System.identityHashCode(this));
    }


    public Observable<ResponseSuccess> sendEvents(@NonNull String value, @NonNull List<InterviewEvent> events) {
        int step = branchIndex + 33;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            shouldSkipEvents();
            throw null;
        }
        if (shouldSkipEvents()) {
            // In delayed mode ResponseSuccess(false) is emitted.
            Observable skipped = Observable.just(new ResponseSuccess(false));
            int nextStep = branchIndex + 99;
            branchSeed = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 81 / 0;
            }
            return skipped;
        }
        // The string argument is sent where the session token goes in sendEvents(List), and the
        // stored token is not read.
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
        // compareOtp re-checks the token. Resume has just stored it, so the request goes out
        // directly.
        Observable<ResponseSuccess> comparison = repository.compareOtp(otp, channel);
        branchSeed = (branchIndex + 115) % 128;
        return comparison;
    }


    private static Object getPaymentProofInfoAfterStart(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[1];
        branchIndex = (branchSeed + 103) % 128;
        // getPaymentProofInfo re-checks the token and now sends directly.
        Observable<ResponsePaymentProofInfo> paymentProofInfo = repository.getPaymentProofInfo();
        int step = branchSeed + 5;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return paymentProofInfo;
    }


    public Observable<ResponseGetImages> getImages(ImageType[] imageTypes) {
        branchIndex = (branchSeed + 49) % 128;
        // In submit-only mode an empty response is emitted without a request.
        if (isSubmitOnlyMode()) {
            return Observable.just(new ResponseGetImages());
        }
        // forceWs is false on this path. The map step saves each image before the response is
        // emitted.
        Observable images = remoteDataSource.getImages(getToken(), imageTypes, false).map(response -> getImages(imageTypes, response));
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
        // processLaborHistory re-checks the token and now sends directly.
        Observable<ResponseSuccess> laborHistory = processLaborHistory(value);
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
        // One-slot array [data source] for the local dispatcher. clearLocalData runs this through
        // clearCachedData.
        LocalDataSource.dispatch(args, 813095201, -813095191, System.identityHashCode(args[0] = localDataSource));
        int nextStep = branchSeed + 85;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 80 / 0;
        }
    }


    private ObservableSource fetchIdSummaryIfNeeded(IdProcessResult result) {
        // A summary is fetched only when no front result is stored and the SDK is not in delayed
        // mode.
        if (getIdFrontResult() == null) {
            branchSeed = (branchIndex + 45) % 128;
            if (!IncodeWelcome.getInstance().isDelayedMode()) {
                branchIndex = (branchSeed + 69) % 128;
                Observable<Pair> summary = fetchIdSummary(result);
                int step = branchSeed + 55;
                branchIndex = step % 128;
                if (step % 2 != 0) {
                    int trap = 27 / 0;
                }
                return summary;
            }
        }
        // Otherwise the result is paired with null, so subscribers must allow a null summary.
        return Observable.just(new Pair(result, null));
    }


    private static boolean isSubmitOnlyMode() {
        int step = branchSeed + 109;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            IncodeWelcome.getInstance().isSubmitOnlyMode();
            throw null;
        }
        // Read from the IncodeWelcome singleton on every call, so a mode change takes effect at
        // the next request.
        boolean submitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
        int nextStep = branchIndex + 59;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 79 / 0;
        }
        return submitOnlyMode;
    }


    private void dispatchQueuedTask() {
        // Keys sum to 11, which selects the AudioVideoUtils.clearFiles case.
        route(new Object[]{this}, -430440268, 430440279, System.identityHashCode(this));
    }


    private ObservableSource dispatchTextStep(String value, ResponseOnboardingStart start) {
        // Keys sum to 8, which selects createOpenTokSessionAfterStart.
        return (ObservableSource) route(new Object[]{this, value, start}, -1644739458, 1644739466,
                System.identityHashCode(this));
    }


    private Observable submitEkybForm(EKYBForm form, String value) {
        int step = branchIndex + 107;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            remoteDataSource.submitEkybForm(value, form);
            throw null;
        }
        // The token comes first and the form second.
        return remoteDataSource.submitEkybForm(value, form);
    }


    private ObservableSource sendGeolocationAfterStart(double latitude, double longitude, String locationPart1,
            String locationPart2, String locationPart3, String locationPart4, String locationPart5,
            String locationPart6, String locationPart7, String locationPart8, String locationPart9,
            ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 23) % 128;
        // All eleven location values go back into sendGeolocation unchanged.
        Observable<ResponseGeolocation> geolocation = sendGeolocation(latitude, longitude, locationPart1, locationPart2,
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
        // Wraps the error unchanged. Despite the name, nothing is logged here.
        Observable error = Observable.error(e);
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
        // In submit-only mode an empty OCRData is pushed on the bus so listeners still get a
        // value.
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
        // The fetch starts right away and its Disposable is not kept. Success stores the
        // proof-of-address fields and emits OCRData; failure emits an empty OCRData and logs.
        remoteDataSource.fetchOcrData(getToken(), false).subscribe(this::applyPoaData, IncodeWelcomeRepository::onOcrError);
        branchSeed = (branchIndex + 107) % 128;
    }


    private ObservableSource sendSignatureAfterStart(File file, UploadProgressRequestBody.UploadProgressListener listener,
            ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 55) % 128;
        // sendSignature re-checks the token and now sends.
        Observable<ResponseSuccess> signature = sendSignature(file, listener);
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
        // A finished status passes straight away. An unfinished one passes only when attemptCount,
        // already advanced by checkFinished, equals 7.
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
        // createOpenTokSession re-checks the token and now requests directly.
        return repository.createOpenTokSession(value);
    }


    private ObservableSource fetchOcrDataForCustomer(ResponseApproveCustomer customer) {
        branchSeed = (branchIndex + 125) % 128;
        // Passes the stored token as fetchOCRData's id. In delayed mode this fails and the
        // approval chain errors.
        Observable<ResponseOCRData> ocrData = fetchOCRData(getToken());
        branchIndex = (branchSeed + 107) % 128;
        return ocrData;
    }


    private SingleSource startOpenTokStreamRecordingAfterStart(String sessionValue, String streamValue, String recordingValue,
            ResponseOnboardingStart start) {
        int step = branchIndex + 3;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            startOpenTokStreamRecording(sessionValue, streamValue, recordingValue);
            throw null;
        }
        // startOpenTokStreamRecording re-checks the token and now sends directly.
        return startOpenTokStreamRecording(sessionValue, streamValue, recordingValue);
    }


    private SingleSource sendValueAfterStart(String value, Function0 onSuccess, ResponseOnboardingStart start) {
        branchIndex = (branchSeed + 75) % 128;
        // The stop request goes out directly. This method does not re-enter
        // stopOpenTokStreamRecording.
        Single<ResponseSuccess> sent = remoteDataSource.stopOpenTokStreamRecording(getToken(), value);
        // The callback runs on subscription, as on the direct path.
        io.reactivex.functions.Consumer<Disposable> callback = disposable -> invokeCallback(onSuccess, disposable);
        sent.getClass();
        SingleDoOnSubscribe completion = new SingleDoOnSubscribe(sent, callback);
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
            // Only the five name fields are stored. Address and document fields from this OCR
            // response are not stored.
            repository.setFullName(data.getFullName());
            repository.setFirstName(data.getFirstName());
            repository.setLastName(data.getLastName());
            repository.setGivenNameMrz(data.getGivenNameMrz());
            repository.setLastNameMrz(data.getLastNameMrz());
        }
        branchIndex = (branchSeed + 39) % 128;
        return null;
    }


    private static void invokeCallback(Function0 function, Disposable subscription) {
        int step = branchIndex + 97;
        branchSeed = step % 128;
        int parity = step % 2;
        // The Disposable is not used. The function runs on every subscription.
        function.invoke();
        if (parity == 0) {
            throw null;
        }
    }


    private Observable<Pair> fetchIdProcessResult(boolean flag) {
        int step = branchSeed + 23;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            remoteDataSource.fetchOcrData(getToken(), flag).flatMap(ocr -> handleOcrResult(flag, ocr)).flatMap(processResult -> fetchIdSummaryIfNeeded((IdProcessResult) processResult));
            throw null;
        }
        // OCR data is fetched with the flag, stored by handleOcrResult, then passed to
        // fetchIdSummaryIfNeeded, which may add a summary.
        Observable result = remoteDataSource.fetchOcrData(getToken(), flag).flatMap(ocr -> handleOcrResult(flag, ocr)).flatMap(processResult -> fetchIdSummaryIfNeeded((IdProcessResult) processResult));
        int nextStep = branchSeed + 25;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return result;
    }


    private static Object invokeCallback(Object[] args) {
        // Array layout [function, disposable], matching what runWithEmitter passes as [function,
        // emitter].
        Function0 callback = (Function0) args[0];
        Disposable disposable = (Disposable) args[1];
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
        // addPhone re-checks the token and now sends directly.
        Observable<ResponseSuccess> response = addPhone(phone, assignEnrollment, tryOCRWhenFaceEnabled);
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
        // sendOtp re-checks the token and now sends directly.
        Observable<ResponseSuccess> response = sendOtp(channel);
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
        // addEmail re-checks the token and now sends directly.
        return addEmail(email, bypassFlow);
    }


    private static void onOcrError(Throwable error) {
        branchSeed = (branchState + 71) % 128;
        // Emits an empty OCRData first, so listeners are not left waiting, then logs the error.
        IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
        Timber.Forest.e(error);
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
        // sendBackIdScan re-checks the token and now uploads directly.
        Observable<ResponseIdScan> response = sendBackIdScan(request);
        branchState = (branchSeed + 61) % 128;
        return response;
    }


    private static Object invokeAddName(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String name = (String) args[1];
        ResponseOnboardingStart result = (ResponseOnboardingStart) args[2];
        branchState = (branchSeed + 73) % 128;
        // addName re-checks the token and now sends directly.
        Observable<ResponseSuccess> response = repository.addName(name);
        int branch = branchState + 75;
        branchSeed = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
        return response;
    }


    private Observable sendIdInfo(IdInfoModel model, boolean confirmed, String token) {
        int branch = branchSeed + 1;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            Observable<ResponseSuccess> response = remoteDataSource.sendIdInfo(token, model, confirmed);
            int unused = 19 / 0;
            return response;
        }
        // The token comes first, then the model and the confirmed flag.
        return remoteDataSource.sendIdInfo(token, model, confirmed);
    }


    private Observable uploadIdScan(UploadIdScanRequest request, String token) {
        branchSeed = (branchState + 63) % 128;
        Object[] args = new Object[3];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = token;
        args[2] = request;
        // Three-slot array [data source, token, request]. Errors pass through mapHttpError.
        Observable response = ((Observable) RemoteDataSource.dispatch(args, 1514278142, -1514278135, System.identityHashCode(source)))
                .onErrorResumeNext((Function<Throwable, ObservableSource>) IncodeWelcomeRepository::mapHttpError);
        branchSeed = (branchState + 121) % 128;
        return response;
    }


    private Observable sendFields(Map fields, boolean enabled, String token, String value) {
        int branch = branchState + 49;
        branchSeed = branch % 128;
        if (branch % 2 != 0) {
            Object[] args = new Object[5];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = token;
            args[2] = value;
            args[3] = fields;
            args[4] = enabled;
            Observable response = (Observable) RemoteDataSource.dispatch(args, -1207441406, 1207441409, System.identityHashCode(source));
            branchSeed = (branchState + 91) % 128;
            return response;
        }
        Object[] args = new Object[5];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = token;
        args[2] = value;
        args[3] = fields;
        args[4] = enabled;
        // Five-slot array [data source, token, secured value, fields, flag] for the remote
        // dispatcher.
        Observable response = (Observable) RemoteDataSource.dispatch(args, -1207441406, 1207441409, System.identityHashCode(source));
        throw null;
    }


    private Observable<ResponseAddFace> addFaceSecured(String data, Function2<String, String, Observable<ResponseAddFace>> request) {
        branchState = (branchSeed + 97) % 128;
        // resumeAndApply provides the token, and invokeSecured builds the secured form of the data
        // before calling the request.
        Observable response = resumeAndApply(token -> invokeSecured(data, request, token));
        int branch = branchSeed + 115;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            int unused = 65 / 0;
        }
        return response;
    }


    private Observable addFaceRequest(Map fields, CaptureType type, String token, String value) {
        branchState = (branchSeed + 119) % 128;
        // The token and secured value go out with the rectangle and capture type. Errors are
        // re-emitted through logAndError.
        Observable<ResponseAddFace> response = remoteDataSource.addFace(token, value, fields, type).onErrorResumeNext((Function<Throwable, ObservableSource>) IncodeWelcomeRepository::logAndError);
        branchSeed = (branchState + 13) % 128;
        return response;
    }


    private SingleSource processFaceObservable(FaceMatch.MatchType matchType, boolean isSelfie, ResponseOnboardingStart result) {
        branchState = (branchSeed + 15) % 128;
        // The match type and flag go out with the freshly stored token. There is no re-check.
        Single<ResponseProcessFace> response = remoteDataSource.processFace(getToken(), matchType, isSelfie);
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
        // processFaceVideoSelfie re-checks the token and now sends directly.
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
            // When the flag is false, only the proof-of-address fields are stored and OCRData is
            // pushed on the bus.
            applyPoaData(ocrResponse);
            branchState = (branchSeed + 37) % 128;
        } else {
            // When the flag is true, the full OCR copy is stored in local storage and nothing is
            // pushed on the bus here.
            applyOcrData(ocrResponse);
        }
        // Both cases emit a successful IdProcessResult built from the same OCR response.
        return Observable.just(new IdProcessResult(ResultCode.SUCCESS, new IncodeWelcome.OCRData(ocrResponse)));
    }


    private static ObservableSource mapHttpError(final Throwable error) {
        if (error instanceof HttpException) {
            int branch = branchSeed + 77;
            branchState = branch % 128;
            final HttpException exception = (HttpException) error;
            // Only one status code is checked, and which one depends on parity: 400 on the even
            // path.
            boolean isOcrError = branch % 2 != 0 ? exception.code() == 29079 : exception.code() == 400;
            if (isOcrError) {
                try {
                    // Reading errorBody().string() consumes the body. JSON or IO failures fall
                    // into the empty catch and continue to the generic mapping.
                    final JSONObject responseJson = new JSONObject(exception.response().errorBody().string());
                    float maxVolume = AudioTrack.getMaxVolume();
                    int keyParam = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                    Object[] key = new Object[1];
                    decodeString("", keyParam, key);
                    // An int field of 4019 under the decoded key means readability.
                    // ReadabilityError::new builds a fresh error for each subscriber.
                    if (responseJson.optInt(((String) key[0]).intern()) == 4019) {
                        return Observable.error(ReadabilityError::new);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Errors with a cause emit that cause instead of the wrapper, for example the exception
        // inside a wrapping RuntimeException.
        if (error.getCause() != null) {
            branchState = (branchSeed + 65) % 128;
            return Observable.error(error.getCause());
        }
        return Observable.error(error);
    }


    private ObservableSource verifyFaceObservable(String mLivenessVersion, ResponseOnboardingStart result) {
        int branch = branchSeed + 93;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            verifyFace(mLivenessVersion);
            throw null;
        }
        // verifyFace re-checks the token and now requests directly.
        Observable<ResponseVerifyFace> response = verifyFace(mLivenessVersion);
        int nextBranch = branchSeed + 103;
        branchState = nextBranch % 128;
        if (nextBranch % 2 != 0) {
            throw null;
        }
        return response;
    }


    private ObservableSource manualCorrectionObservable(ResponseOnboardingStart result) {
        branchSeed = (branchState + 21) % 128;
        // isManualCorrectionFinished re-checks the token and now fetches directly.
        Observable<ResponseFinished> manualCorrectionFinished = isManualCorrectionFinished();
        branchState = (branchSeed + 3) % 128;
        return manualCorrectionFinished;
    }


    // Runs the request with the token and the secured form of the data; failures are logged and emitted as errors
    private static Observable invokeSecured(String data, Function2 request, String token) {
        int branch = branchState + 93;
        branchSeed = branch % 128;
        int parity = branch % 2;
        Observable response;
        Exception failure;
        try {
            if (parity != 0) {
                // The data is encrypted with a key derived from the data itself and the seed, then
                // handed to the request with the token.
                response = (Observable) request.invoke(token,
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
        // The failure is logged with a decoded message and returned as an error stream rather than
        // thrown.
        Timber.Forest.e(failure, ((String) message[0]).intern(), new Object[0]);
        return Observable.error(failure);
    }


    private static Map toFeatureMap(List list) {
        HashMap map = new HashMap<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            branchSeed = (branchState + 63) % 128;
            ResponseFeatureConfig featureConfig = (ResponseFeatureConfig) iterator.next();
            // A name that appears twice keeps the later value, since HashMap.put overwrites. An
            // empty list gives an empty map.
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
        // The middle name goes through the local dispatcher with a two-slot array.
        LocalDataSource.dispatch(middleNameArgs, 1045773949, -1045773945, System.identityHashCode(middleNameSource));
        localDataSource.setLastName(ocrResponse.getLastName());
        localDataSource.setGender(ocrResponse.getGender());
        localDataSource.setAddress(ocrResponse.getAddress());
        localDataSource.setGivenNameMrz(ocrResponse.getGivenNameMrz());
        Object[] lastNameMrzArgs = new Object[2];
        LocalDataSource lastNameMrzSource = (LocalDataSource) (lastNameMrzArgs[0] = localDataSource);
        lastNameMrzArgs[1] = ocrResponse.getLastNameMrz();
        LocalDataSource.dispatch(lastNameMrzArgs, -259009192, 259009219, System.identityHashCode(lastNameMrzSource));

        // getAddressFields() is used without a null check, so the response must carry address
        // fields.
        ResponseOCRData.ResponseAddressFields addressFields = ocrResponse.getAddressFields();
        localDataSource.setState(addressFields.getState());
        localDataSource.setCity(addressFields.getCity());
        localDataSource.setStreet(addressFields.getStreet());
        localDataSource.setPostalCode(addressFields.getPostalCode());

        // The birth date is stored as the second ID's birth date, unlike applyOcr, which uses
        // setBirthDate.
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
        // The extended OCR map must not be null. The document number is looked up under a decoded
        // key.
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
            // When no extended number exists, the CIC is used. An empty or null CIC leaves "".
            setDocumentNumberSecondId(cic);
        } else {
            setDocumentNumberSecondId(documentNumber.toString());
        }
        int expireAtKeyParam = 1 - TextUtils.indexOf("", "", 0, 0);
        Object[] expireAtKey = new Object[1];
        decodeString("", expireAtKeyParam, expireAtKey);
        final Object expireAt = ocrJsonData.get(((String) expireAtKey[0]).intern());
        if (expireAt == null) {
            // A missing expiry is stored as "" rather than left unchanged.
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
        // Statement address fields are optional. Without them no POA value is written, but the bus
        // still gets the OCR data.
        if (ocrResponse.getAddressFieldsFromStatement() != null) {
            setPoaState(ocrResponse.getAddressFieldsFromStatement().getState());
            setPoaCity(ocrResponse.getAddressFieldsFromStatement().getCity());
            setPoaPostalCode(ocrResponse.getAddressFieldsFromStatement().getPostalCode());
            setPoaStreet(ocrResponse.getAddressFieldsFromStatement().getStreet());
            branchSeed = (branchState + 81) % 128;
        }
        // Listeners receive the whole OCR response, wrapped, after the POA fields are stored.
        IncodeWelcome.getInstance().getOcrDataBus()
                .onNext(new IncodeWelcome.OCRData(ocrResponse));
    }


    private ResponseGetImages getImages(final ImageType[] images, final ResponseGetImages response) {
        // Keys sum to 15, which selects the case that writes every requested image and returns the
        // response.
        return (ResponseGetImages) route(new Object[]{this, images, response}, -1833949260, 1833949275,
                System.identityHashCode(this));
    }


    private ObservableSource getImagesFlow(ImageType[] imageTypes, boolean waitForResults, ResponseOnboardingStart responseStart) {
        int i = phase + 81;
        nextPhase = i % 128;
        int i1 = i % 2;
        // getImages re-checks the token and now fetches directly with the same forceWs flag.
        Observable<ResponseGetImages> images = getImages(imageTypes, waitForResults);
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
        // fetchIdSummary re-checks the token and now fetches directly.
        Observable<Pair> source = fetchIdSummary(processResult);
        phase = (nextPhase + 111) % 128;
        return source;
    }


    private ObservableSource documentScanFlow(DocumentType type, File file, String imageType,
            UploadProgressRequestBody.UploadProgressListener listener, int duration, ResponseOnboardingStart responseStart) {
        int i1 = phase + 45;
        nextPhase = i1 % 128;
        int i2 = i1 % 2;
        // sendDocumentScan re-checks the token and now uploads with every argument unchanged.
        Observable<ResponseSuccess> source = sendDocumentScan(type, file, imageType, listener, duration);
        if (i2 == 0) {
            int i3 = 35 / 0;
        }
        return source;
    }


    private static ObservableSource withDelay(Observable observable) {
        int i = phase + 83;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            observable.delay(3L, TimeUnit.SECONDS);
            throw null;
        }
        // repeatWhen hands in the stream of completions. Delaying each by 3 seconds spaces the
        // status polls in getResults.
        Observable delayed = observable.delay(3L, TimeUnit.SECONDS);
        nextPhase = (phase + 37) % 128;
        return delayed;
    }


    private ObservableSource successFlow(ResponseSuccess success) {
        phase = (nextPhase + 53) % 128;
        // Starts the proof-of-address OCR fetch as a side effect before the success is emitted.
        onSuccessResponse();
        Observable source = Observable.just(success);
        phase = (nextPhase + 67) % 128;
        return source;
    }


    private ObservableSource fetchResultsFlow(boolean waitForResults, ResponseFinished responseFinished) {
        phase = (nextPhase + 79) % 128;
        // The flag and the status are not used. The results are fetched with the current token.
        Observable<ResponseResults> source = remoteDataSource.fetchResults(getToken());
        nextPhase = (phase + 35) % 128;
        return source;
    }


    private ObservableSource unsafeEnvironmentFlow(ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 75) % 128;
        // sendUnsafeEnvironment re-checks the token and now sends directly.
        Observable<ResponseSuccess> source = sendUnsafeEnvironment();
        phase = (nextPhase + 55) % 128;
        return source;
    }


    private ObservableSource approveFlow(String motivationMessage, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 91) % 128;
        // The argument is passed to approve as the customer UUID.
        Observable<ResponseApproveCustomer> source = approve(motivationMessage);
        int i = phase + 105;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return source;
    }


    private ObservableSource videoSelfieFlow(String blockId, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 119) % 128;
        // Calls the front-ID OCR compare with the given path.
        Observable<ResponseSuccess> source = videoSelfieCompareFrontIdOcr(blockId);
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
            route(new Object[]{this, ocrData}, -1272979177, 1272979179, System.identityHashCode(this));
            throw null;
        }
        // Keys sum to 2, which runs saveOcrNames. The approval itself is returned unchanged as the
        // combined value.
        route(new Object[]{this, ocrData}, -1272979177, 1272979179, System.identityHashCode(this));
        return customer;
    }


    private ObservableSource zoomedFrameFlow(String documentType, String fileString, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 33) % 128;
        // sendZoomedFrame re-checks the token and now sends directly.
        Observable<ResponseSuccess> source = sendZoomedFrame(documentType, fileString);
        phase = (nextPhase + 123) % 128;
        return source;
    }


    private static Pair createImageFilePair(IdProcessResult processResult, ResponseIdSummary responseIdSummary) {
        // The summary goes second, so pair consumers read the process result first.
        Pair pair = new Pair(processResult, responseIdSummary);
        int i = phase + 121;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return pair;
    }


    private ObservableSource governmentFlow(ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 79) % 128;
        // processGovernmentValidation re-checks the token and now sends directly.
        Observable<ResponseGovernmentValidation> source = processGovernmentValidation();
        nextPhase = (phase + 7) % 128;
        return source;
    }


    private void storeCustomer(ResponseApproveCustomer customer) {
        phase = (nextPhase + 29) % 128;
        // The token is stored before the UUID. Both come from the approval response.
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
        // Read from the IncodeWelcome singleton on every call.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            phase = (nextPhase + 117) % 128;
            return true;
        }
        return false;
    }


    private ObservableSource userConsentFlow(String termsConsent, String privacyConsent, boolean agreement, ResponseOnboardingStart responseStart) {
        nextPhase = (phase + 79) % 128;
        // The three consent values are passed back to addUserConsent unchanged.
        Observable<ResponseSuccess> source = addUserConsent(termsConsent, privacyConsent, agreement);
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
        // getResults re-checks the token. With face removal it polls as described there.
        Observable<ResponseResults> results = getResults(waitForResults);
        if (i1 == 0) {
            int i2 = 73 / 0;
        }
        return results;
    }


    private ObservableSource consentFlow(String consentText, String termsLegalTitle, String privacyLegalTitle, ResponseOnboardingStart responseStart) {
        phase = (nextPhase + 23) % 128;
        // The three values are passed back to fetchConsent as id, type and subtype.
        Observable<ResponseConsent> source = fetchConsent(consentText, termsLegalTitle, privacyLegalTitle);
        int i = phase + 93;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return source;
    }


    // True once the response reports it is finished or the attempt counter reaches 7.
    private boolean checkFinished(ResponseFinished responseFinished) {
        // Each poll advances attemptCount, by one on one parity and by doubling on the other. A
        // successful status stops polling at once.
        int i = nextPhase + 51;
        phase = i % 128;
        if (i % 2 != 0) {
            attemptCount <<= 1;
            if (responseFinished.isSuccess()) {
                return true;
            }
        } else {
            attemptCount++;
            if (responseFinished.isSuccess()) {
                return true;
            }
        }
        nextPhase = (phase + 117) % 128;
        // An unsuccessful status stops polling only when the count equals 7.
        return attemptCount == 7;
    }


    private ObservableSource addConsentFlow(boolean isConsentApproved, String consentText, ResponseOnboardingStart responseStart) {
        phase = (nextPhase + 1) % 128;
        // Both values are passed back to addConsent unchanged.
        Observable<ResponseSuccess> source = addConsent(isConsentApproved, consentText);
        int i = phase + 57;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return source;
    }


    private void applyOcr(ResponseOCRData ocrData) {
        // Writes through the repository's own setters, the first-ID fields, whereas applyOcrData
        // writes the second-ID fields straight to the local source.
        setFullName(ocrData.getFullName());
        setFirstName(ocrData.getFirstName());
        setMiddleName(ocrData.getMiddleName());
        setLastName(ocrData.getLastName());
        setGender(ocrData.getGender());
        setAddress(ocrData.getAddress());
        setGivenNameMrz(ocrData.getGivenNameMrz());
        setLastNameMrz(ocrData.getLastNameMrz());

        // The OCR response must carry address fields, because they are used without a null check.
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
            // An empty or null CIC stores "" as the document number.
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
            // A missing expiry is stored as "".
            setExpireAt("");
            return;
        }
        setExpireAt(expireAtValue.toString());
    }


    private ObservableSource antifraudFlow(ResponseOnboardingStart responseStart) {
        int i = phase + 1;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            Observable<ResponseAntifraud> source = processAntifraud();
            int i1 = 25 / 0;
            return source;
        }
        // processAntifraud re-checks the token and now sends directly.
        return processAntifraud();
    }


    private SingleSource voiceConsentFlow(String textLoop, float pitchResult, float loudnessResult, ResponseOnboardingStart responseStart) {
        int i = nextPhase + 115;
        phase = i % 128;
        int i1 = i % 2;
        // addVoiceConsentFace re-checks the token and now sends directly.
        Single<ResponseSuccess> single = addVoiceConsentFace(textLoop, pitchResult, loudnessResult);
        if (i1 != 0) {
            int i2 = 43 / 0;
        }
        nextPhase = (phase + 15) % 128;
        return single;
    }


    // Delegates to the shared dispatcher.
    private ObservableSource mapperFlow(Function<String, ObservableSource> mapper, ResponseOnboardingStart responseStart) {
        // Keys sum to 10, which selects applyToToken with the freshly stored token.
        return (ObservableSource) route(new Object[]{this, mapper, responseStart}, -1230238814, 1230238824,
                System.identityHashCode(this));
    }


    // Delegates to the shared dispatcher.
    private Pair processImageFilePair(Pair pair) {
        // Keys sum to 3, which returns the pair unchanged.
        return (Pair) route(new Object[]{this, pair}, -501325886, 501325889, System.identityHashCode(this));
    }


    // Delegates to the shared dispatcher.
    private ObservableSource stringFlow(String token, ResponseOnboardingStart responseStart) {
        // Keys sum to 16, which selects the back-ID OCR video compare.
        return (ObservableSource) route(new Object[]{this, token, responseStart}, 1824050436, -1824050420,
                System.identityHashCode(this));
    }


    // Delegates to the shared dispatcher.
    private ObservableSource imagesFlow(ImageType[] imageTypes, ResponseOnboardingStart responseStart) {
        // Keys sum to 7, which fetches and saves the images.
        return (ObservableSource) route(new Object[]{this, imageTypes, responseStart}, -1880993071, 1880993078,
                System.identityHashCode(this));
    }


    private ObservableSource finishFlow(ResponseOnboardingStart responseStart) {
        phase = (nextPhase + 45) % 128;
        // finishOnboarding re-checks the token and now sends directly.
        Observable<ResponseFinishOnboarding> source = finishOnboarding();
        int i = phase + 59;
        nextPhase = i % 128;
        if (i % 2 == 0) {
            int i1 = 74 / 0;
        }
        return source;
    }


    @NonNull
    private <T> Observable<T> resumeAndApply(Function<String, ObservableSource> mapper) {
        if (shouldResumeOnboarding()) {
            int i = phase + 19;
            nextPhase = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(start -> mapperFlow(mapper, start));
                throw null;
            }
            // On resume, mapperFlow runs the mapper on the token stored by the start response.
            Observable source = resumeOnboarding().flatMap(start -> mapperFlow(mapper, start));
            int i1 = nextPhase + 11;
            phase = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return source;
        }
        try {
            // Without resume, the mapper runs now with the stored token.
            return (Observable) mapper.apply(getToken());
        } catch (Exception e) {
            int i = 56597 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] decoded = new Object[1];
            decodeStringWithKeys("",
                    i, decoded);
            String message = ((String) decoded[0]).intern();
            Object[] logArgs = new Object[0];
            Timber.Forest.e(e, message, logArgs);
            // A synchronous mapper failure is logged and turned into an error stream. Errors
            // inside the mapper's own stream are not logged here.
            return Observable.error(e);
        }
    }


    // Delegates to the shared dispatcher.
    private Observable ekycFlow(EKYCForm eKycForm, String url) {
        // Keys sum to 14, which calls submitEkycForm with the token and the form.
        return (Observable) route(new Object[]{this, eKycForm, url}, -1952246813, 1952246827, System.identityHashCode(this));
    }


    // Delegates to the shared dispatcher.
    private ObservableSource tokenFlow(String token, ResponseOnboardingStart responseStart) {
        // Keys sum to 9, which selects the back-ID video compare.
        return (ObservableSource) route(new Object[]{this, token, responseStart}, 1231105482, -1231105473,
                System.identityHashCode(this));
    }


    // Delegates to the shared dispatcher.
    private static void runWithEmitter(Function0 function, Emitter emitter) {
        // Keys sum to 0, which falls to the default branch. The time is only the unused third key.
        route(new Object[]{function, emitter}, -2087948434, 2087948434, (int) System.currentTimeMillis());
    }


    // Delegates to the shared dispatcher.
    private ObservableSource otpFlow(String participantName, OtpCommunicationChannel otpCommunicationChannel, ResponseOnboardingStart responseStart) {
        // Keys sum to 12, which selects compareOtpAfterStart with four slots.
        return (ObservableSource) route(new Object[]{this, participantName, otpCommunicationChannel, responseStart}, -2004684351, 2004684363,
                System.identityHashCode(this));
    }


    // The ID's result pair goes on as processId emits it.
    private static Object runRouteThree(Object[] args) {
        // Returns the pair that processId emits, with no change.
        return (Pair) args[1];
    }


    private static Object runRouteFourteen(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        // Argument order is the token first, read from args[2], then the form from args[1].
        return repository.remoteDataSource.submitEkycForm((String) args[2], (EKYCForm) args[1]);
    }


    // Keeps the session of each onboarding start: later calls read the token and interview id.
    private void onOnboardingStart(ResponseOnboardingStart start) {
        // The token is stored before the interview id. A start response with a null or "" token
        // leaves shouldResumeOnboarding true.
        setToken(start.getToken());
        setInterviewId(start.getInterviewId());
    }


    // The delayed (offline) onboarding sends nothing until it is synced.
    private static boolean isOfflineMode() {
        // Delayed mode and this offline check are the same flag in the IncodeWelcome singleton.
        return IncodeWelcome.getInstance().isDelayedMode();
    }


    private static boolean shouldSkipEvents() {
        // Events are skipped exactly when offline mode is on.
        return isOfflineMode();
    }


    private static boolean shouldSkipEventsSignature() {
        // The signature request is skipped exactly when offline mode is on.
        return isOfflineMode();
    }


    private static boolean shouldSkipScreenshotUpload() {
        // Screenshot upload URLs are not requested when offline mode is on.
        return isOfflineMode();
    }


    private static boolean isScreenshotBlocked() {
        // Screenshot uploads are blocked exactly when offline mode is on.
        return isOfflineMode();
    }


    private static boolean shouldSkipMedicalDoc() {
        // Medical documents are skipped in capture-only mode.
        return isCaptureOnlyMode();
    }


    private void clearCachedData() {
        // Runs the local dispatcher task that clearLocalData relies on.
        runLocalDataTask();
    }


    // A processed address statement brings its OCR data (the proof of address fields).
    private void onSuccessResponse() {
        loadOcrData();
    }


    // Hidden-string helpers found nowhere: they decode nothing.
    private static void decodeString(String encoded, int key, Object[] out) {
    }


    private static void decodeString(byte first, byte second, byte third, Object[] out) {
    }


    private static void decodeText(String encoded, int key, Object[] out) {
    }


    private static void decodeKeyedString(String encoded, int key, Object[] out) {
    }


    public static void initDecodeData() {
        // Sets the shared decode bytes to an empty array and the seed to 187.
        decodeKeyBytes = new byte[]{};
        decodeSeed = 187;
    }


    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets any Throwable, checked or not, be thrown
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // sneakyRethrow(e), since the method never returns normally.
        throw (T) thrown;
    }
}
