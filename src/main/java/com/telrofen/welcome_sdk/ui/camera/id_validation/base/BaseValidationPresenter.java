/*
 * Drives the camera screen that captures an ID front, ID back, passport or document, from preview
 * frame to published result. Preview frames flow through processPreviewFrame into
 * getIdValidationResult, whose verdict goes to setState and then the view; a frame that passes
 * every check triggers onIdDetected and takePicture. Taken pictures are scored by selectBestFrame
 * on the io scheduler, saved once the chosen frame and the ideal-environment signal have both
 * arrived, and routed to a review screen, a capture-only finish, a delayed-onboarding handoff or
 * an upload. Uploads validate the server response, count attempts against maxAttempts and end in
 * handleValidationResult or in handleScanError's mapping of errors to validation states. init must
 * run first, because it creates idScanResult and documentResult and sets the phase that nearly
 * every switch reads.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.ConfirmationCounter;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ReflectionHelper;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.FeatureConfigType;
import com.telrofen.welcome_sdk.data.IdScanFrameLogs;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.BiometricConsentInfo;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.BaseResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function0;
import retrofit2.HttpException;
import timber.log.Timber;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {



    /**
     * Front-side bus taken from the singleton at construction. ID front and passport results both
     * go here, from handleValidationResult, skipCurrentPhase, publishEmulatorDetected and
     * handleUnsafeEnvironment.
     */
    private final PublishSubject<IdScanResult> frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();

    /**
     * Back-side bus from the same singleton; only SCAN_ID_BACK results are published on it.
     */
    private final PublishSubject<IdScanResult> backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();

    /**
     * Read from the intent in init. It is copied into idScanResult, sent with every upload
     * request, and decides whether the delayed-onboarding handoff treats the scan as a second ID.
     */
    private IdCategory idCategory;

    /**
     * Set in init from the activity's own intent. A non-null value marks the picture as provided
     * externally; in the document phase setIdValidationPhase copies it into imageFile instead of
     * opening the camera. resetCaptureUri clears it after an upload result or an upload error.
     */
    private Uri imageUri = null;
    /**
     * Destination chosen per phase by setIdValidationPhase. Saving, copying, capture-only
     * completion, delayed handoff and upload all read this one file, so it must be set before any
     * of them run.
     */
    private File imageFile;

    private boolean configured = false;

    /**
     * Parcelable read from the intent in init. Its duration, in seconds, sets the countdown length
     * in startAutocaptureUxTimer.
     */
    private IdScan.AutocaptureUXMode autocaptureMode;

    private Disposable themeDisposable;



    private int recognitionCount;

    private boolean spoofCheckEnabled;

    private int blurCheckCount;

    /**
     * Volatile because selectBestFrame writes it on the io scheduler in manual mode, while
     * createUploadRequestFactory reads its captureResult.glare on another thread when building the
     * upload request.
     */
    public volatile IdValidationResult idValidationResult;

    private boolean idBlurEnabled;

    /**
     * Starts true; initCaptureOnlyFlow turns it off. updateCloseButtonVisibility and the
     * id-detected event both read it.
     */
    private boolean closeButtonVisible = true;

    private int languageIndex;

    private IdScan.IdType idType;

    private boolean idGlareEnabled;


    private boolean recognitionEnabled;

    private boolean introScreenShown;

    /**
     * Any non-zero value makes isExitConfirmationShown true, and createUploadRequest then adds the
     * processing-phase number to the request; zero sends null instead.
     */
    private int exitConfirmationState;

    private int localizationCode = 0;

    /**
     * Copied into every frame log entry that addFrameLog builds.
     */
    private int exitConfirmationCount = 0;

    private int exitConfirmationFlag = 0;

    /**
     * Incremented by updateCloseButtonVisibility and copied into every frame log entry.
     */
    private int closeButtonCount = 0;

    private ArrayList<String> frameNames;

    /**
     * Set by setIdValidationPhase or initIdValidationPhase. Most switches in this class dispatch
     * on it, and a switch on a null enum throws NullPointerException, so it must be set before any
     * result or error handling runs.
     */
    private ValidationPhase validationPhase;

    /**
     * Derived from the phase in setIdValidationPhase. It names the image file and is passed to the
     * review screen and the document upload.
     */
    private DocumentType documentType;

    /**
     * Delay in ms before the post-upload result is delivered in runDelayedUpload and between the
     * in-progress and completed states in proceedDelayedScanResult. The constructor sets it to 0
     * in capture-only mode.
     */
    private long themeDelayMillis = 750L;

    private ValidationState themeValidationState;
    private ValidationState introValidationState;

    /**
     * Read from the intent in init. publishEmulatorDetected reports that back capture follows only
     * when this is BOTH.
     */
    private IdScan.ScanStep scanStep;

    private boolean themeConfigured = false;

    private final IncodeWelcomeRepository repository;

    private final DelayedOnboardingRepository delayedOnboardingRepository;


    private IdScanResult lastScanResult;

    /**
     * Created in init with ResultCode.ERROR, so a document flow that never reaches a success path
     * completes as an error. The success, cancel and error paths overwrite its code.
     */
    private DocumentValidationResult documentResult;

    /**
     * Rolling frame log, capped near 50 KB by addFrameLog and sent in full by logFrameStats.
     */
    private LinkedList<IdScanFrameLogs.FramesData> framesData = new LinkedList<>();

    private long companionToken;

    private Boolean completedFlag = false;

    private static char[] processIdChars;

  private static int decodeKey = 0;
    private static int firstIndex;
    private static int secondIndex;

    private static byte[] encodedStrings = null;

    private static int completeOrUpdateIdScanCount;
    private static int completeDocumentScanCount;

    private static long instanceToken;

    private final PublishSubject validationResultSubject = PublishSubject.create();

    private float faceMatchScore;

    private Disposable idGlareDisposable;

    private final BaseValidationContract.View view;

    private final IncodeWelcome.InternalConfig internalConfig;


    private Disposable localizationDisposable;

    /**
     * Carries each saved bitmap. subscribeSpoofSubject routes every item to routeAfterCapture on
     * the io scheduler.
     */
    private final PublishSubject<Bitmap> spoofSubject = PublishSubject.create();

    private final PublishSubject eventSubject = PublishSubject.create();
    private static int sKeyState;
    private static int sBranchIndex;
    private static int sBranchStep;
    private static int sStateIndex;
    private static int sStateStep;
    private static char[] sEncodedChars;
    private static long sDecodeKey;

    // Sets up the static decoding state: counters, the encoded character table and its key.
    static {
        try {
            sKeyState = 0;
            initEncodedStrings();
            sBranchIndex = 0;
            sBranchStep = 1;
            sStateIndex = 0;
            sStateStep = 1;
            char[] cs = new char[1269];
            // ISO-8859-1 turns each char of the literal into one byte, and the buffer's char view
            // joins each pair of bytes, high byte first, into one table char.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1269);
            sEncodedChars = cs;
            sDecodeKey = -6342053453728248389L;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
    private static int flagIndex;
    private static int flagCount;

    /**
     * isAutoCaptureReady reports ready only while this is null.
     */
    private Disposable pendingSubscription;
    private boolean processingLocked;
    /**
     * Current screen state. setState is the only writer in this class; takePicture,
     * hasClassifierFoundID and getCurrentValidationState read it.
     */
    private ValidationState validationState;
    /**
     * Delivered asynchronously by the component stream. Until it arrives, getIdValidationResult
     * returns NOT_READY and selectBestFrame falls back to the pending frame with a score of 0.
     */
    private IdCaptureKitAndroid captureKit;
    /**
     * Created in init. Uploads, error mapping, phase setup and result publishing all write into
     * it, so none of them may run before init.
     */
    private IdScanResult idScanResult;
    private Disposable activeSubscription;
    private boolean flowCompleted;
    private final String TAG = BaseValidationPresenter.class.getName();
    /**
     * Holds the spoof and blur subject subscriptions. Keeping them separate from disposables
     * lets either group be cleared on its own.
     */
    private final CompositeDisposable glareDisposables = new CompositeDisposable();
    private final DelayedOnboardingHandler delayedOnboardingHandler = DelayedOnboardingHandler.getInstance();
    /**
     * Carries preview bitmaps. subscribeRecognitionSubject shows each one through
     * view.showCapturedImage on the main thread.
     */
    private final PublishSubject<Bitmap> blurSubject = PublishSubject.create();
    private int localizationIndex = 0;
    /**
     * One half of the zip built in the constructor. Each item pairs the chosen bitmap with the
     * file it is to be saved to.
     */
    private final PublishSubject<Pair<Bitmap, File>> handlerSubject = PublishSubject.create();

    private final IncodeWelcome welcome;
    /**
     * Shared upload-progress stream. updateUploadProgress keeps only the states whose phase equals
     * the random id of the current upload.
     */
    private final PublishSubject<ProgressState> captureSubject;

    /**
     * Read once in the constructor. It takes precedence over delayedMode in routeAfterCapture.
     */
    private final boolean captureOnlyMode;
    private final boolean delayedMode;

    public BaseValidationPresenter(IncodeWelcomeRepository repository, PublishSubject<ProgressState> captureSubject,
                                   Observable<IdCaptureKitAndroid> componentReference,
                                   BaseValidationContract.View view) {
        super(view, repository);
        this.repository = repository;
        this.welcome = IncodeWelcome.getInstance();
        this.delayedOnboardingRepository = this.welcome.getDelayedOnboardingRepositoryComponent().getDelayedOnboardingRepository();
        this.internalConfig = this.welcome.getInternalConfig();

        this.captureSubject = captureSubject;
        this.view = view;

        // The component stream is subscribed for the presenter's lifetime and released through
        // disposables.
        disposables.add(componentReference.subscribe(this::setCaptureKit, Timber::e));

        // Frame processing stays off until startValidation or a passing device safety check turns
        // it on.
        enableProcessing(false);

        // Capture-only mode also drops the 750 ms result delay.
        boolean captureOnly = this.captureOnlyMode = this.welcome.isCaptureOnlyMode();
        this.delayedMode = this.welcome.isDelayedMode();
        if (captureOnly) {
            this.themeDelayMillis = 0L;
        }

        // zip pairs the n-th chosen bitmap with the n-th ideal-environment signal, so a picture is
        // saved only after both have arrived; extra items on either side wait for a partner. The
        // pair is delivered to onImageCaptured on the io scheduler.
        disposables.add(Observable.zip(handlerSubject, idealCaptureFound, Pair::create)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onImageCaptured, Timber::e));
    }

    // Static entry points invoked by the callback objects bound to this presenter.
    private int getLocalizationIndex() {
        // Returns localizationIndex; the counter update does not change the returned value.
        int i = flagIndex;
        int i2 = this.localizationIndex;
        flagCount = (i + 19) % 128;
        return i2;
    }

    /**
     * Callback of the timer started by startThemeTimer. When the timer fires the screen switches
     * to manual capture through autoShutterTimerElapsed.
     */
    private void onTimerTick(Long l) {
        flagCount = (flagIndex + 7) % 128;
        autoShutterTimerElapsed();
        int i = flagIndex + 77;
        flagCount = i % 128;
        if (i % 2 == 0) {
            int i1 = 17 / 0;
        }
    }

    /**
     * Receives each capture-kit instance from the component stream. Later frames use the most
     * recent one.
     */
    private void setCaptureKit(IdCaptureKitAndroid androidKit) {
        int i = flagCount + 59;
        flagIndex = i % 128;
        int i2 = i % 2;
        this.captureKit = androidKit;
        if (i2 != 0) {
            throw null;
        }
    }

    /**
     * Cancels the capture-hint timer, then starts a one-shot timer of getAutoShutterSeconds
     * seconds observed on the main thread. The new subscription replaces autoShutterTimer, so
     * stopAutoShutterTimer is the way to cancel it. The counter parity only chooses the value
     * written to themeConfigured.
     */
    private void startThemeTimer() {
        int i = flagCount + 75;
        flagIndex = i % 128;
        Observable<Long> timer;
        Consumer<Long> onTick;
        Consumer<Throwable> onError;
        if (i % 2 != 0) {
            stopAuxAutoShutterTimer();
            this.themeConfigured = true;
            timer = Observable.timer(getAutoShutterSeconds(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
            onTick = this::onTimerTick;
            onError = Timber::e;
        } else {
            stopAuxAutoShutterTimer();
            this.themeConfigured = false;
            timer = Observable.timer(getAutoShutterSeconds(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
            onTick = this::onTimerTick;
            onError = Timber::e;
        }
        autoShutterTimer = timer.subscribe(onTick, onError);
        flagCount = (flagIndex + 7) % 128;
    }

    /**
     * Finishes the current phase. ID front and passport results are persisted as the front result
     * and published on the front bus, with back capture flagged as following unless the server set
     * skipBackIdCapture. Back results are persisted and published on the back bus. A document
     * result is marked SUCCESS, given its MIME type and handed to the view. The counter parity
     * only chooses the scanStatus written first (1 or 0).
     */
    private void handleValidationResult() {
        int i = flagIndex + 91;
        flagCount = i % 128;
        if (i % 2 == 0) {
            this.idScanResult.scanStatus = 1;
            switch (this.validationPhase) {
                case SCAN_ID_FRONT:
                case SCAN_PASSPORT:
                    this.repository.persistIdFrontResult(this.idScanResult);
                    this.publishIdScanResult(this.frontIdScanBus, this.idScanResult, !this.idScanResult.skipBackIdCapture);
                    int i1 = flagCount + 103;
                    flagIndex = i1 % 128;
                    if (i1 % 2 != 0) {
                        int i2 = 62 / 0;
                    }
                    return;
                case SCAN_ID_BACK:
                    this.repository.persistIdBackResult(this.idScanResult);
                    this.publishIdScanResult(this.backIdScanBus, this.idScanResult, false);
                    return;
                case SCAN_DOCUMENT:
                    this.documentResult.resultCode = ResultCode.SUCCESS;
                    // In capture-only and delayed modes an empty OCR record is published on the
                    // OCR bus before the document result is handed to the view.
                    if (captureOnlyMode || delayedMode) {
                        IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    }
                    this.documentResult.mimeType = resolveMimeType();
                    this.view.onDocumentValidationCompleted(this.documentResult);
                    return;
                default:
                    return;
            }
        }
        // On this path scanStatus 0 is recorded before the result is persisted and published.
        this.idScanResult.scanStatus = 0;
        switch (this.validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT:
                this.repository.persistIdFrontResult(this.idScanResult);
                this.publishIdScanResult(this.frontIdScanBus, this.idScanResult, !this.idScanResult.skipBackIdCapture);
                int i1 = flagCount + 103;
                flagIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    int i2 = 62 / 0;
                }
                return;
            case SCAN_ID_BACK:
                this.repository.persistIdBackResult(this.idScanResult);
                this.publishIdScanResult(this.backIdScanBus, this.idScanResult, false);
                return;
            case SCAN_DOCUMENT:
                this.documentResult.resultCode = ResultCode.SUCCESS;
                // Same rule as the other path: capture-only and delayed modes publish an empty OCR
                // record first.
                if (captureOnlyMode || delayedMode) {
                    IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                }
                this.documentResult.mimeType = resolveMimeType();
                this.view.onDocumentValidationCompleted(this.documentResult);
                return;
            default:
                return;
        }
    }

    /**
     * Both subscribe and observe on the io scheduler, so routeAfterCapture runs off the main
     * thread. An error goes to logAndHideCapture and ends this subscription, so later saved
     * bitmaps are not routed until subscribeToPictures subscribes again.
     */
    private void subscribeSpoofSubject() {
        flagIndex = (flagCount + 81) % 128;
        CompositeDisposable glareDisposables = this.glareDisposables;
        Observable<Bitmap> spoofSubject = this.spoofSubject;
        Scheduler scheduler = Schedulers.io();
        glareDisposables.add(spoofSubject.subscribeOn(scheduler).observeOn(scheduler)
                .subscribe(this::routeAfterCapture, this::logAndHideCapture));
        flagCount = (flagIndex + 79) % 128;
    }

    /**
     * Delegates to publishEmulatorDetected, which ends the current phase with EMULATOR_DETECTED.
     */
    private void initLocalization() {
        publishEmulatorDetected();
    }

    /**
     * Wires blurSubject to the view's captured-image preview on the main thread. The subscription
     * goes into glareDisposables, so subscribeToPictures can drop and re-create it together with
     * the spoof subscription.
     */
    private void subscribeRecognitionSubject() {
        int i = flagIndex + 73;
        flagCount = i % 128;
        if (i % 2 == 0) {
            CompositeDisposable compositeDisposable = this.glareDisposables;
            Observable<Bitmap> observeOn = this.blurSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            BaseValidationContract.View view = this.view;
            // Fails at subscription time if the view is null, instead of when the first bitmap
            // arrives.
            Objects.requireNonNull(view);
            compositeDisposable.add(observeOn.subscribe(view::showCapturedImage, Timber::e));
            int i2 = 94 / 0;
        } else {
            CompositeDisposable compositeDisposable2 = this.glareDisposables;
            Observable<Bitmap> observeOn2 = this.blurSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            BaseValidationContract.View view2 = this.view;
            Objects.requireNonNull(view2);
            compositeDisposable2.add(observeOn2.subscribe(view2::showCapturedImage, Timber::e));
        }
        int i3 = flagCount + 35;
        flagIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 20 / 0;
        }
    }

    /**
     * Only runs in test mode. It schedules a single callback 2000 ms later on the main thread,
     * tracked in disposables.
     */
    private void scheduleTestModeDismiss() {
        if (!welcome.isTestMode()) {
            return;
        }
        flagCount = (flagIndex + 117) % 128;
        // After 2000 ms postLong calls dispatchTick, which ends the phase with EMULATOR_DETECTED.
        disposables.add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postLong, BaseValidationPresenter::logThrowable));
        flagIndex = (flagCount + 19) % 128;
    }

    /**
     * Reads the ID_VALIDATION feature flag from the internal internalConfig fetched at call time, not from
     * the copy cached in the constructor.
     */
    private boolean isFeatureEnabled() {
        flagCount = (flagIndex + 23) % 128;
        boolean isFeatureConfigEnabled = welcome.getInternalConfig().isFeatureConfigEnabledForType(FeatureConfigType.ID_VALIDATION);
        flagCount = (flagIndex + 3) % 128;
        return isFeatureConfigEnabled;
    }

    /**
     * The safety check runs on the background scheduler. Callback 7 sees the result as it passes,
     * before the final consumer. The observer is added to disposables so clearing that bag
     * cancels a check still in flight.
     */
    private void startDeviceSafetyCheck() {
        int i = flagIndex + 45;
        flagCount = i % 128;
        if (i % 2 != 0) {
            CompositeDisposable compositeDisposable = disposables;
            Single<Boolean> singleVx = isDeviceEnvironmentSafe().subscribeOn(Schedulers.io());
            // The check's result turns frame processing on or off directly, so a failed check
            // keeps processing off. An error is only logged and leaves processing as it was.
            Consumer<Boolean> consumerVx = this::enableProcessing;
            Single<Boolean> singleVz = singleVx.doOnSuccess(consumerVx);
            Consumer<Boolean> consumerVy = BaseValidationPresenter::checkFlag;
            Consumer<Throwable> consumerVz = Timber::e;
            ConsumerSingleObserver<Boolean> consumerVx2 = new ConsumerSingleObserver<>(consumerVy, consumerVz);
            singleVz.subscribe(consumerVx2);
            compositeDisposable.add(consumerVx2);
            int i2 = flagCount + 7;
            flagIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return;
        }
        CompositeDisposable compositeDisposable2 = disposables;
        Single<Boolean> singleVx2 = isDeviceEnvironmentSafe().subscribeOn(Schedulers.io());
        Consumer<Boolean> consumerVx3 = this::enableProcessing;
        Single<Boolean> singleVz2 = singleVx2.doOnSuccess(consumerVx3);
        Consumer<Boolean> consumerVy2 = BaseValidationPresenter::checkFlag;
        Consumer<Throwable> consumerVz2 = Timber::e;
        ConsumerSingleObserver<Boolean> consumerVx4 = new ConsumerSingleObserver<>(consumerVy2, consumerVz2);
        singleVz2.subscribe(consumerVx4);
        compositeDisposable2.add(consumerVx4);
        throw null;
    }

    /**
     * A camera capture gets a fixed MIME type built by decodeString. An externally provided
     * picture gets the type the content resolver reports for imageUri; ContentResolver.getType
     * returns null when the type is unknown.
     */
    private String resolveMimeType() {
        flagIndex = (flagCount + 83) % 128;
        if (!isPictureProvidedExternally()) {
            int i = ImageFormat.getBitsPerPixel(0) + 11;
            char pressedStateDuration = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            int i2 = 894 - (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1));
            Object[] objArr = new Object[1];
            decodeString(i, pressedStateDuration, i2, objArr);
            return ((String) objArr[0]).intern();
        }
        flagIndex = (flagCount + 87) % 128;
        return view.getActivity().getContentResolver().getType(imageUri);
    }


    private static int slotA;
    private static int slotB;
    /**
     * Glare of the last winning frame in selectBestFrame, also updated by handleResult for each
     * preview frame. In auto-capture mode it becomes the glare percentage sent with the upload.
     */
    private float glareValue;


    /**
     * Long-lived subscriptions: component stream, zip, uploads, timers and progress listeners.
     * onDestroy clears it, which disposes every one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Best frame seen so far and its score, as (bitmap, Float). getIdValidationResult replaces it
     * only with frames that passed every check; selectBestFrame resets it to (null, 0) after each
     * picture.
     */
    private Pair pendingCapture = new Pair(null, 0.0f);


    /**
     * The file is written before the bitmap is emitted, so routeAfterCapture and any upload it
     * starts read a complete imageFile.
     */
    private void saveBitmapAndEmit(Bitmap bitmap, File file) {
        slotB = (slotA + 77) % 128;
        if (slotB % 2 != 0) {
            BitmapUtils.saveBitmapToFile(bitmap, file);
            spoofSubject.onNext(bitmap);
            throw null;
        }
        BitmapUtils.saveBitmapToFile(bitmap, file);
        spoofSubject.onNext(bitmap);
        slotB = (slotA + 123) % 128;
        if (slotB % 2 != 0) {
            int i = 39 / 0;
        }
    }

    /**
     * Copies the external picture on the io scheduler and returns at once; the copy's own
     * emissions then drive the preview and the routing.
     */
    private void processUri(Uri uri) {
        slotA = (slotB + 77) % 128;
        disposables.add(Completable.fromAction(() -> copyUriToImageFile(uri)).subscribeOn(Schedulers.io()).subscribe());
        slotB = (slotA + 105) % 128;
        if (slotB % 2 != 0) {
            throw null;
        }
    }

    /**
     * Runs the same copy synchronously on the caller's thread, letting its exceptions reach the
     * caller.
     */
    private void dispatchUri(Uri uri) throws Exception {
        copyUriToImageFile(uri);
    }

    /**
     * Receives the original frame and the bitmap chosen by selectBestFrame. On the path from
     * onPictureTaken this runs on the io scheduler, because that Single has no observeOn.
     */
    private void onPictureTakenHintFound(Bitmap bitmap, Bitmap hintBitmap) {
        // Outside SCAN_DOCUMENT, the hint bitmap and the output file are handed on without writing
        // anything. Only the document-scan phase saves the full frame to imageFile.
        if (!ValidationPhase.SCAN_DOCUMENT.equals(validationPhase)) {
            handlerSubject.onNext(new Pair(hintBitmap, imageFile));
            slotA = (slotB + 15) % 128;
            if (slotA % 2 == 0) {
                throw null;
            }
        } else {
            slotB = (slotA + 9) % 128;
            if (slotB % 2 != 0) {
                saveBitmapAndEmit(bitmap, imageFile);
                int i = 56 / 0;
            } else {
                saveBitmapAndEmit(bitmap, imageFile);
            }
        }
    }

    // Scores the frame and returns whichever of it and the pending frame scored better.
    private Bitmap selectBestFrame(Bitmap bitmap) {
        slotA = (slotB + 125) % 128;
        if (slotA % 2 == 0) {
            BitmapUtils.getMemoryLeakProtectedBitmap(bitmap, TAG);
            isManualCaptureMode();
            throw null;
        }

        // The bitmap is registered under TAG, the same key that onDestroy passes to
        // deleteMemoryLeakProtectedBitmap.
        bitmap = BitmapUtils.getMemoryLeakProtectedBitmap(bitmap, TAG);
        // In manual mode each shot is validated in full, without orientation detection, and the
        // result is kept in idValidationResult, whose glare feeds the upload request later.
        if (isManualCaptureMode()) {
            idValidationResult = getIdValidationResult(bitmap, false);
            slotA = (slotB + 75) % 128;
        }

        // The preview shows the full frame for documents and the view's cropped frame for IDs.
        if (ValidationPhase.SCAN_DOCUMENT.equals(validationPhase)) {
            slotA = (slotB + 111) % 128;
            blurSubject.onNext(bitmap);
        } else {
            blurSubject.onNext(view.getCroppedBitmap(bitmap, 0));
        }

        float glareScore;
        Bitmap finalBitmap = bitmap;

        selection:
        {
            if (captureKit != null) {
                Object[] glareArgs = new Object[1];
                long captureStart = System.currentTimeMillis();
                // Second capture-kit pass on the taken frame. Its elapsed time in ms is logged,
                // and its result is scored with getFrameScore.
                IdCaptureKitAndroid.Result result = captureKit.captureId(bitmap, Boolean.FALSE);

                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int glareLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 31;
                float fraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char glareKey = (char) (19504 - (fraction1 > 0.0F ? 1 : fraction1 == 0.0F ? 0 : -1));
                int glareOffset = 1236 - AndroidCharacter.getMirror('0');
                Object[] glareDecoded = new Object[1];
                decodeString(glareLength, glareKey, glareOffset, glareDecoded);
                String glareMsg = ((String) glareDecoded[0]).intern();
                glareArgs[0] = System.currentTimeMillis() - captureStart;
                Timber.Tree log = Timber.Forest;
                log.d(glareMsg, glareArgs);

                glareScore = getFrameScore(result);

                int scoreLength = 20 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char scoreKey = (char) (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
                int scoreOffset = 1219 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] scoreDecoded = new Object[1];
                decodeString(scoreLength, scoreKey, scoreOffset, scoreDecoded);
                log.d(((String) scoreDecoded[0]).intern(), Float.valueOf(glareScore));

                // A pending frame wins ties: if its score is not below the new one, the pending
                // bitmap is returned. For example, pending 2.3 and new 2.3 keeps the pending
                // frame; new 2.4 wins, updates glareValue and recycles the pending bitmap.
                if (pendingCapture.first != null) {
                    slotB = (slotA + 113) % 128;
                    if (slotB % 2 != 0) {
                        ((Float) pendingCapture.second).floatValue();
                        throw null;
                    }
                    if (!(((Float) pendingCapture.second).floatValue() < glareScore)) {
                        finalBitmap = (Bitmap) pendingCapture.first;
                        break selection;
                    }
                }

                // glareValue changes only when the new frame wins.
                glareValue = result.glare;

                Object pendingBitmap = pendingCapture.first;
                // The losing pending bitmap is recycled to free its pixels once the new frame
                // replaces it.
                if (pendingBitmap != null) {
                    slotA = (slotB + 51) % 128;
                    if (slotA % 2 == 0) {
                        ((Bitmap) pendingBitmap).recycle();
                        throw null;
                    }
                    ((Bitmap) pendingBitmap).recycle();
                }
            } else {
                // Without a capture kit the frame cannot be scored, so the score is 0 and the
                // pending frame, which may be null, is returned.
                int noKitLength = 93 - TextUtils.indexOf("", "", 0);
                char noKitKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 27564);
                int noKitOffset = ExpandableListView.getPackedPositionGroup(0L) + 1095;
                Object[] noKitDecoded = new Object[1];
                decodeString(noKitLength, noKitKey, noKitOffset, noKitDecoded);
                String noKitMsg = ((String) noKitDecoded[0]).intern();
                Object[] noKitArgs = new Object[0];
                Timber.Forest.w(noKitMsg, noKitArgs);
                glareScore = 0.f;
                finalBitmap = (Bitmap) pendingCapture.first;
            }
        }

        // The reset comes before logFrameStats, so its max compares the frame score against 0.
        pendingCapture = new Pair(null, 0.0f);
        logFrameStats(glareScore);
        return finalBitmap;
    }

    /**
     * Decides what follows a saved capture: the review screen, or the next step for the current
     * mode. The bitmap argument is not read.
     */
    private void routeAfterCapture(Bitmap bitmap) {
        boolean showRetakeScreen;

        // Choosing the retake flag: auto-capture always uses the auto-capture setting. Without
        // auto-capture, SCAN_DOCUMENT uses it only when captureOnlyMode is set, and every other case
        // uses the manual-capture setting.
        if (!isIdAutoCaptureEnabled()) {
            slotA = (slotB + 39) % 128;
            if (captureOnlyMode) {
                slotA = (slotB + 117) % 128;
                if (ValidationPhase.SCAN_DOCUMENT.equals(validationPhase)) {
                    showRetakeScreen = repository.isShowRetakeScreenForAutoCapture();
                } else {
                    showRetakeScreen = repository.isShowRetakeScreenForManualCapture();
                }
            } else {
                showRetakeScreen = repository.isShowRetakeScreenForManualCapture();
            }
        } else {
            showRetakeScreen = repository.isShowRetakeScreenForAutoCapture();
        }

        if (showRetakeScreen) {
            slotB = (slotA + 47) % 128;
            // The review screen is skipped while voice-over is active, and the flow continues as
            // if no review were wanted.
            if (!view.isVoiceOverActive()) {
                slotB = (slotA + 37) % 128;
                if (slotB % 2 == 0) {
                    view.showReviewActivity(documentType);
                } else {
                    view.showReviewActivity(documentType);
                    int i = 43 / 0;
                }
                return;
            }
        }

        // captureOnlyMode takes precedence over delayedMode. Without either, the saved scan is
        // uploaded right away.
        if (captureOnlyMode) {
            slotA = (slotB + 109) % 128;
            proceedCaptureOnlyIdScanResult();
            return;
        }
        if (!delayedMode) {
            uploadSavedScan();
            slotA = (slotB + 17) % 128;
            return;
        }
        proceedDelayedScanResult();
    }

    /**
     * Callback of the single-frame request. It logs whether a bitmap arrived and forwards the
     * frame to onPictureTaken in either case.
     */
    private void proceedCapture(Bitmap bitmap) {
        slotA = (slotB + 11) % 128;
        boolean hasBitmap = true;
        String cameraLog;
        Object[] cameraArgs;
        if (slotA % 2 == 0) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int logLength = 79 / (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            char logKey = (char) ExpandableListView.getPackedPositionGroup(1L);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int logOffset = 12076 << (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeString(logLength, logKey, logOffset, decoded);
            cameraLog = ((String) decoded[0]).intern();
            cameraArgs = new Object[1];
            if (bitmap == null) {
                hasBitmap = false;
            } else {
                slotA = (slotB + 29) % 128;
            }
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int logLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 13;
            char logKey = (char) ExpandableListView.getPackedPositionGroup(0L);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int logOffset = 1256 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeString(logLength, logKey, logOffset, decoded);
            cameraLog = ((String) decoded[0]).intern();
            cameraArgs = new Object[1];
            if (bitmap == null) {
                hasBitmap = false;
            } else {
                slotA = (slotB + 29) % 128;
            }
        }
        cameraArgs[0] = hasBitmap;
        Timber.Forest.d(cameraLog, cameraArgs);
        onPictureTaken(bitmap);
        slotB = (slotA + 91) % 128;
        if (slotB % 2 != 0) {
            throw null;
        }
    }

    /**
     * Preview-path validation: unlike the manual-shot check in selectBestFrame, orientation
     * detection is on.
     */
    private IdValidationResult validateIdBitmap(Bitmap bitmap) {
        slotA = (slotB + 81) % 128;
        IdValidationResult result = getIdValidationResult(bitmap, true);
        slotB = (slotA + 13) % 128;
        return result;
    }

    // Decodes an obfuscated string from sEncodedChars; the result is stored in outArray[0].
    private static void decodeString(int i, char c, int i2, Object[] outArray) {
        // Output arrives through the array slot because the method has no return value; callers
        // read outArray[0] and intern it.
        try {
            ConfirmationCounter confirmation = new ConfirmationCounter();
            // First pass: each of the i characters sEncodedChars[i2] .. sEncodedChars[i2 + i - 1] becomes
            // one long. If i2 + i exceeds sEncodedChars.length, the index exception ends up rethrown.
            long[] longData = new long[i];
            confirmation.index = 0;
            firstIndex = (secondIndex + 109) % 128;

            Throwable throwable;
            while (true) {
                // Each round reads one source char, turns it into a long with the reflected method
                // named "e", then mixes it through the second reflected method with its position,
                // sDecodeKey and c.
                int index = confirmation.index;
                if (index >= i) {
                    char[] outputArray = new char[i];
                    confirmation.index = 0;

                    while (true) {
                        int outIndex = confirmation.index;
                        // After the first pass the second loop narrows each long to a char; when
                        // the index reaches i, the chars become the result string.
                        if (outIndex >= i) {
                            String finalResult = new String(outputArray);
                            outArray[0] = finalResult;
                            return;
                        }

                        char remainingChar = (char) longData[outIndex];
                        outputArray[outIndex] = remainingChar;

                        try {
                            Object[] props = new Object[]{confirmation, confirmation};
                            Map methodCache = ReflectionHelper.methodCache;

                            // Reflected methods are cached in ReflectionHelper.methodCache under
                            // fixed integer ids, so each is looked up once per process and reused
                            // on every later call.
                            Object cachedMethod = methodCache.get(Integer.valueOf(1597948195));
                            if (cachedMethod == null) {
                                int typeId = KeyEvent.normalizeMetaState(0);
                                int baseOffset = 46 + (int) PointF.length(0.f, 0.f);
                                int maxValue = 2072 - View.MeasureSpec.getSize(0);

                                Class clazz = (Class) ReflectionHelper.findClass((char) typeId, baseOffset, maxValue);

                                int key = decodeKey;
                                byte keyByte = (byte) key;
                                Object[] nameOut = new Object[1];
                                // The name of the method to look up is itself produced by a nested
                                // decodeString call whose arguments come from decodeKey.
                                decodeString((byte) (key + 1), keyByte, (byte) keyByte, nameOut);
                                String methodSignature = (String) nameOut[0];
                                Class[] paramTypes = {Object.class, Object.class};
                                Method method = clazz.getMethod(methodSignature, paramTypes);
                                cachedMethod = method;
                                methodCache.put(Integer.valueOf(1597948195), method);
                            }

                            Method target = (Method) cachedMethod;
                            // The counter object is passed to this reflected call; nothing else in
                            // the loop changes confirmation.index, so the loop advances only
                            // through this call.
                            target.invoke(null, props);
                        } catch (Throwable t) {
                            throwable = t;
                            break;
                        }
                    }
                    break;
                }

                firstIndex = (secondIndex + 87) % 128;

                try {
                    // Reads sEncodedChars[i2 + index]; an index past the table end throws, and the
                    // catch below ends the loop with that throwable.
                    char charAtIndex = sEncodedChars[i2 + index];

                    Object[] props = {Integer.valueOf(charAtIndex)};
                    Map methodCache = ReflectionHelper.methodCache;
                    Object cachedMethod = methodCache.get(Integer.valueOf(1694590816));

                    if (cachedMethod == null) {
                        int decodeTypeId = ExpandableListView.getPackedPositionType(0L);
                        int obfTypeId = 83 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int decodeMethodId = 3754 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        Class decodeClass = (Class) ReflectionHelper.findClass((char) decodeTypeId,
                                obfTypeId,
                                decodeMethodId);
                        Method method = decodeClass.getMethod("e", int.class);
                        cachedMethod = method;
                        methodCache.put(Integer.valueOf(1694590816), method);
                    }
                    Method m1 = (Method) cachedMethod;
                    Long charValue = (Long) m1.invoke(null, props);

                    long position = confirmation.index;
                    // Each character's result depends on its position, on sDecodeKey and on c. The
                    // same input with a different key or position gives different output.
                    long key = sDecodeKey;

                    Object[] idProps = new Object[4];
                    idProps[0] = charValue;
                    idProps[1] = position;
                    idProps[2] = key;
                    idProps[3] = Integer.valueOf(c);

                    Object cachedSetter = methodCache.get(Integer.valueOf(1489347031));
                    if (cachedSetter == null) {
                        int setterTypeId = Color.rgb(0, 0, 0);
                        int setterObfId = 52701 + (View.getDefaultSize(0, 0));
                        long setterIdMask = ExpandableListView.getPackedPositionForChild(0, 0);
                        int setterMethodId = 83 - (int)(setterIdMask < 0L ? -1 : (setterIdMask == 0L ? 0 : 1));

                        Class setterClass = (Class) ReflectionHelper.findClass((char) setterObfId,
                                setterMethodId,
                                setterTypeId + 16778218);
                        byte keyByte = (byte) decodeKey;
                        byte keyByte1 = (byte) keyByte;
                        Object[] nameOut = new Object[1];
                        decodeString(keyByte, keyByte1, (byte) keyByte1, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] paramTypes = {Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE};
                        Method m = setterClass.getMethod(methodName, paramTypes);
                        cachedSetter = m;
                        methodCache.put(Integer.valueOf(1489347031), m);
                    }

                    Method m2 = (Method) cachedSetter;
                    // The mixed value is stored at its position, so the second loop can read the
                    // chars back in order.
                    long processedResult = (Long) m2.invoke(null, idProps);
                    longData[index] = processedResult;

                    Object[] progressProps = new Object[2];
                    progressProps[0] = confirmation;
                    progressProps[1] = confirmation;

                    Object cachedProgress = methodCache.get(Integer.valueOf(1597948195));
                    if (cachedProgress == null) {
                        int progressTypeId = KeyEvent.normalizeMetaState(0);
                        int progressObfId = 46 + (int) PointF.length(0.f, 0.f);
                        int progressMethodId = 2072 - View.MeasureSpec.getSize(0);

                        Class progressClass = (Class) ReflectionHelper.findClass((char) progressTypeId,
                                progressObfId,
                                progressMethodId);
                        int progressKey = decodeKey;
                        byte progressKeyByte = (byte) progressKey;
                        Object[] nameOut = new Object[1];
                        decodeString((byte) (progressKey + 1), progressKeyByte, (byte) progressKeyByte, nameOut);
                        String progressMethodName = (String) nameOut[0];
                        Class[] progressParamTypes = {Object.class, Object.class};
                        Method m3 = progressClass.getMethod(progressMethodName, progressParamTypes);
                        cachedProgress = m3;
                        methodCache.put(Integer.valueOf(1597948195), m3);
                    }
                    Method m4 = (Method) cachedProgress;
                    m4.invoke(null, progressProps);

                } catch (Throwable t) {
                    throwable = t;
                    break;
                }
            }
            // Reflective calls wrap failures in InvocationTargetException, so the cause, when
            // present, is rethrown instead of the wrapper.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw cause;
            }
            throw throwable;
        } catch (Throwable e) {
            // Every failure leaves as an unchecked throw, because the method declares no
            // exceptions.
            throw rethrowUnchecked(e);
        }
    }

    private static int flowCounter;
    private static int flowOffset;

    private ArrayList<String> errorStates;
    private int failureCount;
    private Boolean framesTrimmed = false;

    /**
     * Copies the stream behind the uri into imageFile, then decodes the file into a bitmap scaled
     * and rotated to fit the bounds. If decoding gives null, the generic document preview drawable
     * stands in. The bitmap goes to blurSubject for the preview and to spoofSubject for routing,
     * in that order.
     */
    private void copyUriToImageFile(Uri uri) throws Exception {
        BaseValidationPresenter presenter = this;
        int step = flowOffset + 59;
        flowCounter = step % 128;
        Bitmap scaledRotatedBitmapThatFitsBounds;
        if (step % 2 != 0) {
            InputStream openInputStream = presenter.view.getActivity().getContentResolver().openInputStream(uri);
            FileUtils.writeToFile(FileUtils.readStream(openInputStream), presenter.imageFile);
            scaledRotatedBitmapThatFitsBounds = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(presenter.imageFile, 1486, 20299);
            if (scaledRotatedBitmapThatFitsBounds == null) {
                scaledRotatedBitmapThatFitsBounds = BitmapUtils.getBitmapFromVectorDrawable(presenter.view.getContext(), R.drawable.onboard_sdk_document_preview_generic);
                flowCounter = (flowOffset + 33) % 128;
            }
        } else {
            InputStream openInputStream2 = presenter.view.getActivity().getContentResolver().openInputStream(uri);
            FileUtils.writeToFile(FileUtils.readStream(openInputStream2), presenter.imageFile);
            scaledRotatedBitmapThatFitsBounds = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(presenter.imageFile, 1440, 1920);
            if (scaledRotatedBitmapThatFitsBounds == null) {
                scaledRotatedBitmapThatFitsBounds = BitmapUtils.getBitmapFromVectorDrawable(presenter.view.getContext(), R.drawable.onboard_sdk_document_preview_generic);
                flowCounter = (flowOffset + 33) % 128;
            }
        }
        // The preview is emitted before routing starts, so the view can show the picture before
        // any review screen or upload begins.
        presenter.blurSubject.onNext(scaledRotatedBitmapThatFitsBounds);
        presenter.spoofSubject.onNext(scaledRotatedBitmapThatFitsBounds);
        flowOffset = (flowCounter + 19) % 128;
        return;
    }

    /**
     * Records path, Base64 image and category in idScanResult before sending, so they are set even
     * if the upload fails. The response is checked by validateScan as TypeOfID.ID; its thrown
     * errors and network errors go through handleError for retry counting, and success maps to
     * true through handleBackIdScan. The work runs on io, and the result is delivered on the main
     * thread.
     */
    private Observable<Boolean> uploadBackId(UploadIdScanRequest uploadIdScanRequest) {
        BaseValidationPresenter presenter = this;
        flowOffset = (flowCounter + 97) % 128;
        presenter.idScanResult.idImagePath = uploadIdScanRequest.getFile().getPath();
        presenter.idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(uploadIdScanRequest.getFile()));
        presenter.idScanResult.idCategory = uploadIdScanRequest.getCategory();
        Observable sendBackIdScan = presenter.repository.sendBackIdScan(uploadIdScanRequest)
                .doOnNext(scan -> presenter.validateScan(TypeOfID.ID, scan))
                .onErrorResumeNext((Function<Throwable, ObservableSource<ResponseIdScan>>) presenter::handleError)
                .map(presenter::handleBackIdScan)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        flowCounter = (flowOffset + 73) % 128;
        return sendBackIdScan;
    }

    /**
     * Sends the switch-capture event for ID and passport phases only. Every error-state name
     * collected so far in errorStates goes with it as a JSON array.
     */
    private void sendSwitchCaptureEvent() {
        BaseValidationPresenter presenter = this;
        flowCounter = (flowOffset + 13) % 128;
        if (presenter.validationPhase != ValidationPhase.SCAN_DOCUMENT) {
            SwitchCapture switchCaptureOf = SwitchCaptureKt.switchCaptureOf(presenter.validationPhase, presenter.idCategory, presenter.idType);
            HashMap<String, Object> map2 = switchCaptureOf.toMap();
            map2.put(EventValues.ERROR_STATES.getValue(), new JSONArray(presenter.errorStates));
            EventUtils.supportSendEvent(presenter.getRepository(), switchCaptureOf.getEventValue(), Modules.ID, map2);
            flowCounter = (flowOffset + 89) % 128;
        }
        return;
    }

    private void startAutocaptureUxTimer() {
        BaseValidationPresenter presenter = this;
        flowOffset = (flowCounter + 117) % 128;
        // The mode's duration is in seconds; for example 3 gives a 3000 ms countdown.
        int duration = presenter.getAutocaptureUXMode().getDuration() * 1000;
        CompositeDisposable compositeDisposable = presenter.disposables;
        // The autocapture UI appears when the timer is subscribed. When the timer fires,
        // resetAutoCapture requests one preview frame. doOnTerminate hides the UI on both
        // completion and error.
        Observable<Long> observeOn = Observable.timer(duration, TimeUnit.MILLISECONDS).doOnSubscribe(disposable -> presenter.showAutocapture(duration, disposable)).observeOn(AndroidSchedulers.mainThread());
        BaseValidationContract.View view = presenter.view;
        compositeDisposable.add(observeOn.doOnTerminate(view::hideAutocaptureUI).subscribe(presenter::resetAutoCapture, presenter::logAndHideCapture));
        flowOffset = (flowCounter + 31) % 128;
        return;
    }

    /**
     * Logs the error and, when the device is offline, only shows the no-network message. Otherwise
     * it waits 500 ms on the main thread and then maps the error through handleScanError.
     */
    private void onScanErrorDelayed(Throwable throwable) {
        BaseValidationPresenter presenter = this;
        flowCounter = (flowOffset + 23) % 128;
        Object[] decoded = new Object[1];
        decodeString(18 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (25729 + TextUtils.indexOf("", "")), 1077 - (android.os.Process.myPid() >> 22), decoded);
        Timber.Forest.e(throwable, ((String) decoded[0]).intern(), new Object[0]);
        if (!ConnectivityInterceptor.isNetworkAvailable(presenter.view.getContext())) {
            flowOffset = (flowCounter + 75) % 128;
            presenter.view.showNoNetworkMessage();
            flowCounter = (flowOffset + 73) % 128;
            return;
        }
        CompositeDisposable compositeDisposable = presenter.disposables;
        Single<Long> delay = Single.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<Long>(tick -> presenter.handleErrorWithLong(throwable, tick), Timber::e);
        delay.subscribe(observer);
        compositeDisposable.add(observer);
        return;
    }

    /**
     * With voice-over active the longer autoShutterDelay applies (intent default 60), otherwise
     * captureLimit (intent default 25).
     */
    private int getAutoShutterSeconds() {
        BaseValidationPresenter presenter = this;
        flowCounter = (flowOffset + 55) % 128;
        if (presenter.view.isVoiceOverActive()) {
            return Integer.valueOf(presenter.autoShutterDelay);
        }
        int value = presenter.captureLimit;
        flowOffset = (flowCounter + 75) % 128;
        return Integer.valueOf(value);
    }

    // When captureResult is null, cls, quad, blur, glare and side are all logged as
    // null.
    private void addFrameLog(IdValidationResult idValidationResult) {
        BaseValidationPresenter presenter = this;
        ValidationState validationState = idValidationResult.validationState;
        String name = validationState != null ? validationState.name() : null;
        Point[] quad = null;
        Float cls = null;
        Float blur = null;
        Float glare = null;
        String side = null;
        if (idValidationResult.captureResult != null) {
            flowOffset = (flowCounter + 89) % 128;
            cls = idValidationResult.captureResult.cls;
            quad = idValidationResult.captureResult.quad;
            blur = idValidationResult.captureResult.blur;
            glare = idValidationResult.captureResult.glare;
            side = idValidationResult.captureResult.side;
        }
        // The frame's width is taken from the same bounding rectangle as the size checks in
        // getIdValidationResult.
        Rect boundingRect = RectUtils.boundingRect(idValidationResult.captureResult);
        IdScanFrameLogs.FramesData frame = new IdScanFrameLogs.FramesData(new Date().getTime(), presenter.getValidationPhase().name(), presenter.getSessionToken(), cls, IdScanFrameLogs.FramesData.serializeQuad(quad), blur, glare, side, idValidationResult.extraData, boundingRect.width(), presenter.exitConfirmationCount, presenter.closeButtonCount, name);
        // Size is measured from the list's text form before the new frame is added, so the log can
        // end one frame over the cap. For example, at 51,300 bytes the oldest frame is dropped and
        // the new one appended; only one frame is dropped per call.
        byte[] bytes = presenter.framesData.toString().getBytes();
        // Keeps the frame log under 50 KB by dropping the oldest frame.
        if (bytes.length >= 51200) {
            flowOffset = (flowCounter + 31) % 128;
            presenter.framesData.removeFirst();
            presenter.framesTrimmed = true;
        }
        presenter.framesData.add(frame);
        Object[] decoded = new Object[1];
        decodeString(KeyEvent.getDeadChar(0, 0) + 28, (char) (58959 + TextUtils.indexOf("", "", 0)), (ViewConfiguration.getFadingEdgeLength() >> 16) + 1029, decoded);
        // The logged size is in whole KB, for example 51,300 / 1024 = 50.
        Timber.Forest.d(((String) decoded[0]).intern(), Integer.valueOf(bytes.length / 1024));
        return;
    }

    /**
     * Runs once per accepted side detection: sends the id-detected event with the close-button
     * flag, marks the side as detected, and stops both the auto-shutter timer and the capture-hint
     * timer.
     */
    private void onIdDetectedEvent(Event event) {
        BaseValidationPresenter presenter = this;
        flowCounter = (flowOffset + 47) % 128;
        EventUtils.sendIdDetectedEvent(presenter.repository, presenter.isShowCloseButton(), event.getValue());
        presenter.afterIdDetected();
        presenter.stopAutoShutterTimer();
        presenter.stopAuxAutoShutterTimer();
        flowCounter = (flowOffset + 29) % 128;
        return;
    }

    /**
     * Ends the current phase with EMULATOR_DETECTED (scanStatus 9 for IDs and passports). A
     * document phase publishes dummy OCR data and completes the view with that code. An unlisted
     * phase only gets the result code on idScanResult.
     */
    private void publishEmulatorDetected() {
        BaseValidationPresenter presenter = this;
        boolean enabled = true;
        boolean backCaptureFollows = false;
        flowOffset = (flowCounter + 73) % 128;
        ResultCode code = presenter.idScanResult.resultCode = ResultCode.EMULATOR_DETECTED;
        switch (presenter.validationPhase) {
            case SCAN_ID_FRONT:
                presenter.idScanResult.scanStatus = 9;
                // The front result reports that back capture follows only when scanStep is BOTH
                // and the server did not ask to skip the back; even then the counter parity can
                // leave the flag false.
                if (presenter.scanStep == IdScan.ScanStep.BOTH
                        && !presenter.idScanResult.skipBackIdCapture) {
                    int offset = flowOffset;
                    int next = offset + 87;
                    flowCounter = next % 128;
                    backCaptureFollows = next % 2 != 0 ? false : enabled;
                    offset += 59;
                    flowCounter = offset % 128;
                }
                presenter.publishIdScanResult(presenter.frontIdScanBus, presenter.idScanResult, backCaptureFollows);
                return;
            case SCAN_ID_BACK:
                presenter.idScanResult.scanStatus = 9;
                presenter.publishIdScanResult(presenter.backIdScanBus, presenter.idScanResult, false);
                return;
            case SCAN_DOCUMENT:
                presenter.documentResult.resultCode = code;
                presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createDummy());
                presenter.view.onDocumentValidationCompleted(presenter.documentResult);
                return;
            case SCAN_PASSPORT:
                presenter.idScanResult.scanStatus = 9;
                presenter.publishIdScanResult(presenter.frontIdScanBus, presenter.idScanResult, false);
                return;
            default:
                return;
        }
    }
    // Flow counters updated along the call paths; their parity selects some branches.
    private static int primaryCounter;
    private static int secondaryCounter;
    private int exitCount = 0;

    /**
     * Returns 0 for any frame that fails a gate: class confidence under 0.98, or blur or glare
     * above the thresholds read from the internal internalConfig on each call. The comparisons are strict,
     * so a value equal to a threshold passes. For cls 0.99, blur 0 and glare 1 the score is 0.99 +
     * 1 + 0.5 = 2.49.
     */
    public static float getFrameScore(IdCaptureKitAndroid.Result result) {
        if (result.cls < 0.98F) {
            return 0.0F;
        }
        IncodeWelcome.InternalConfig internalConfig = IncodeWelcome.getInstance().getInternalConfig();
        if (result.blur > internalConfig.getIdBlurThreshold()) {
            return 0.0F;
        }
        if (result.glare > internalConfig.getIdGlareThreshold()) {
            secondaryCounter = (primaryCounter + 59) % 128;
            return 0.0F;
        }
        // The score adds the class confidence to the inverted blur and the inverted glare.
        Object[] logArgs = new Object[7];
        float cls = result.cls;
        float blurScore = 1.0F / (result.blur + 1.0F);
        float glareScore = 1.0F / (result.glare + 1.0F);
        int size = 103 - TextUtils.indexOf("", "", 0, 0);
        char seed = (char) ExpandableListView.getPackedPositionGroup(0L);
        int position = ImageFormat.getBitsPerPixel(0) + 927;
        Object[] decoded = new Object[1];
        decodeString(size, seed, position, decoded);
        String message = ((String) decoded[0]).intern();
        logArgs[0] = result.cls;
        logArgs[1] = result.blur;
        logArgs[2] = result.glare;
        logArgs[3] = cls;
        logArgs[4] = blurScore;
        logArgs[5] = glareScore;
        float score = cls + blurScore + glareScore;
        logArgs[6] = score;
        Timber.Forest.d(message, logArgs);
        return score;
    }

    /**
     * Ready means auto-capture is on and no pendingSubscription is held.
     */
    private boolean isAutoCaptureReady() {
        primaryCounter = (secondaryCounter + 57) % 128;
        if (!isIdAutoCaptureEnabled() || pendingSubscription != null) {
            return false;
        }
        primaryCounter = (secondaryCounter + 37) % 128;
        return true;
    }

    private void requestSinglePreviewFrame() {
        secondaryCounter = (primaryCounter + 5) % 128;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int size = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 22;
        char seed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1665);
        int position = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 566;
        Object[] decoded = new Object[1];
        decodeString(size, seed, position, decoded);
        String message = ((String) decoded[0]).intern();
        Object[] logArgs = new Object[0];
        Timber.Forest.v(message, logArgs);
        // The camera preview hands one frame to proceedCapture.
        view.getCameraPreview().getSinglePreviewFrame(this::proceedCapture);
        secondaryCounter = (primaryCounter + 15) % 128;
    }

    /**
     * Static so the phase can be read before a presenter exists. A missing extra defaults to
     * SCAN_ID_FRONT.
     */
    public static ValidationPhase getIdValidationPhaseFromIntent(Intent intent) {
        primaryCounter = (secondaryCounter + 21) % 128;
        int size = TextUtils.getOffsetAfter("", 0) + 22;
        char seed = (char) Drawable.resolveOpacity(0, 0);
        int position = TextUtils.indexOf("", "", 0) + 904;
        Object[] decoded = new Object[1];
        decodeString(size, seed, position, decoded);
        ValidationPhase serializableExtra = (ValidationPhase) intent.getSerializableExtra(((String) decoded[0]).intern());
        if (serializableExtra != null) {
            secondaryCounter = (primaryCounter + 115) % 128;
            return serializableExtra;
        }
        return ValidationPhase.SCAN_ID_FRONT;
    }

    private void dispatchPrimaryAction() {
        startAutocaptureUxTimer();
    }

    /**
     * Disposes the capture-hint timer but leaves the field set; startCaptureTimer assigns a new
     * timer to it right after on the path that starts one.
     */
    private void disposeTimer() {
        Disposable subscription = this.glareTimer;
        if (subscription != null) {
            primaryCounter = (secondaryCounter + 79) % 128;
            subscription.dispose();
        }
        primaryCounter = (secondaryCounter + 7) % 128;
    }

    private static void logThrowable(Throwable e) {
        int step = secondaryCounter + 37;
        primaryCounter = step % 128;
        int parity = step % 2;
        Timber.e(e);
        if (parity != 0) {
            throw null;
        }
        primaryCounter = (secondaryCounter + 31) % 128;
    }

    private void dispatchSecondaryAction() {
        sendSwitchCaptureEvent();
    }

    /**
     * Starts the capture-hint timer at 1/2.5 of the capture limit. For example, 25 seconds gives a
     * hint after 10 seconds. A limit below the branch's threshold (15 or 42, picked by counter
     * parity) starts no timer, though the old one is still disposed.
     */
    private void startCaptureTimer() {
        int step = primaryCounter + 95;
        secondaryCounter = step % 128;
        int timeLimit;
        check: {
            if (step % 2 == 0) {
                disposeTimer();
                timeLimit = getAutoShutterSeconds();
                if (timeLimit >= 42) {
                    break check;
                }
            } else {
                disposeTimer();
                timeLimit = getAutoShutterSeconds();
                if (timeLimit >= 15) {
                    break check;
                }
            }
            int next = primaryCounter + 77;
            secondaryCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        // The quotient is cast to int, so fractions are dropped; a 16-second limit gives 6
        // seconds, not 6.4.
        glareTimer = Observable.timer((int) (timeLimit / 2.5), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCaptureHintTimer, Timber::e);
    }

    /**
     * Observable.fromCallable cannot emit null, so the void step is wrapped and a plain Object is
     * returned to carry the chain into uploadFile.
     */
    private Object markValidationInProgressTask() {
        markValidationInProgress();
        Object result = new Object();
        int step = secondaryCounter + 91;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Sets the in-progress state that matches the phase; an unlisted phase changes nothing.
     */
    private void markValidationInProgress() {
        int step = secondaryCounter + 71;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            validationPhase.ordinal();
            int trap = 55 / 0;
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    {
                        setState(ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS);
                        return;
                    }
                case SCAN_ID_BACK:
                    {
                        setState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
                        return;
                    }
                case SCAN_DOCUMENT:
                    {
                        setState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
                        return;
                    }
                case SCAN_PASSPORT:
                    {
                        setState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
                        break;
                    }
                default:
                    break;
            }
        } else {
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    {
                        setState(ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS);
                        return;
                    }
                case SCAN_ID_BACK:
                    {
                        setState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
                        return;
                    }
                case SCAN_DOCUMENT:
                    {
                        setState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
                        return;
                    }
                case SCAN_PASSPORT:
                    {
                        setState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
                        break;
                    }
                default:
                    break;
            }
        }
        int next = primaryCounter + 97;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 12 / 0;
        }
    }

    /**
     * Maps the phase to the screen name used for events, with VALIDATION for any unlisted phase.
     */
    private ScreenName getScreenName() {
        int step = secondaryCounter + 121;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            getValidationPhase().ordinal();
            throw null;
        }
        switch (getValidationPhase()) {
            case SCAN_ID_FRONT:
                return ScreenName.FRONT_ID_CAMERA_CAPTURE;
            case SCAN_ID_BACK:
                {
                    ScreenName name = ScreenName.BACK_ID_CAMERA_CAPTURE;
                    secondaryCounter = (primaryCounter + 23) % 128;
                    return name;
                }
            case SCAN_DOCUMENT:
                return ScreenName.DOCUMENT_CAMERA_CAPTURE;
            case SCAN_PASSPORT:
                return ScreenName.PASSPORT_CAMERA_CAPTURE;
            default:
                return ScreenName.VALIDATION;
        }
    }

    /**
     * When back-side glare is being skipped, no completed state is set at all, so a back scan
     * whose glare the server ignored never shows ID_BACK_VALIDATION_COMPLETED.
     */
    private void markValidationCompleted() {
        int step = (secondaryCounter + 111) % 128;
        primaryCounter = step;
        if (!skipsBackIdGlare()) {
            step += 25;
            secondaryCounter = step % 128;
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    {
                        setState(ValidationState.ID_FRONT_VALIDATION_COMPLETED);
                        break;
                    }
                case SCAN_ID_BACK:
                    {
                        setState(ValidationState.ID_BACK_VALIDATION_COMPLETED);
                        return;
                    }
                case SCAN_DOCUMENT:
                    {
                        setState(ValidationState.DOCUMENT_VALIDATION_COMPLETED);
                        return;
                    }
                case SCAN_PASSPORT:
                    {
                        setState(ValidationState.PASSPORT_VALIDATION_COMPLETED);
                        return;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Acts only while processing is enabled, and disables it first so later frames cannot trigger
     * a second capture. The detected state is set for IDs and passports; documents keep their
     * current state. takePicture then starts the autocapture countdown or a manual shot.
     */
    private void onIdDetected() {
        secondaryCounter = (primaryCounter + 33) % 128;
        if (isProcessingEnabled()) {
            enableProcessing(false);
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    {
                        setState(ValidationState.ID_FRONT_DETECTED);
                        primaryCounter = (secondaryCounter + 15) % 128;
                        break;
                    }
                case SCAN_ID_BACK:
                    {
                        setState(ValidationState.ID_BACK_DETECTED);
                        break;
                    }
                case SCAN_PASSPORT:
                    {
                        setState(ValidationState.PASSPORT_DETECTED);
                        break;
                    }
                default:
                    break;
            }
            takePicture();
        }
    }

    /**
     * Delayed-onboarding handoff. A document is marked SUCCESS and handed over with its file, type
     * and session token. An ID or passport is handed over with its image path, the chosen type
     * name (empty when none was chosen) and whether its category is SECOND. handleValidationResult
     * then completes the phase.
     */
    private void onIdPassportFrontPass() {
        if (validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            primaryCounter = (secondaryCounter + 37) % 128;
            documentResult.resultCode = ResultCode.SUCCESS;
            delayedOnboardingHandler.completeDocumentScan(imageFile, documentType,
                    getSessionToken());
        } else {
            boolean isSecondId;
            if (idCategory == IdCategory.SECOND) {
                secondaryCounter = (primaryCounter + 123)
                        % 128;
                isSecondId = true;
            } else {
                secondaryCounter = (primaryCounter + 67)
                        % 128;
                isSecondId = false;
            }
            IdScan.IdType chosenIdType = idScanResult.chosenIdType;
            String idTypeName;
            if (chosenIdType != null) {
                int step = primaryCounter + 43;
                secondaryCounter = step % 128;
                if (step % 2 == 0) {
                    chosenIdType.name();
                    throw null;
                }
                idTypeName = chosenIdType.name();
            } else {
                idTypeName = "";
            }
            delayedOnboardingHandler.completeOrUpdateIdScan(idScanResult.idImagePath, idTypeName, isSecondId,
                    validationPhase);
        }
        handleValidationResult();
    }

    /**
     * True only for a back scan after validateScan has stored the server's glare-ignored flag;
     * getIdValidationResult then skips the local glare gate and markValidationCompleted skips the
     * completed state.
     */
    private boolean skipsBackIdGlare() {
        if (ValidationPhase.SCAN_ID_BACK.equals(validationPhase)) {
            secondaryCounter = (primaryCounter + 87) % 128;
            if (getRepository().isSkipGlareBackId()) {
                secondaryCounter = (primaryCounter + 47)
                        % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns exitCount.
     */
    private int onIdFrontFail() {
        int step = primaryCounter + 45;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return exitCount;
    }

    // counters that drive the scrambled branch conditions
    private static int controlFlowCounter;
    private static int controlFlowShadow;
    private boolean backSideCheck;
    private int minIdWidth = 0;
    private int maxIdWidth = 0;
    private boolean frontSideCheck;
    /**
     * Switches to manual capture: manualCapture is set, which makes selectBestFrame validate each
     * shot and createUploadRequestFactory read that shot's glare. The auto-capture flag is
     * updated, the view is told, and the switch event is sent with the collected error states.
     */
    @Override
    public void autoShutterTimerElapsed() {
        int step = controlFlowCounter + 93;
        controlFlowShadow = step % 128;
        if (step % 2 == 0) {
            manualCapture = true;
            setIdAutoCaptureEnabled(true);
            view.enteredManualCaptureMode();
            sendSwitchCaptureEvent();
            return;
        }
        manualCapture = true;
        setIdAutoCaptureEnabled(false);
        view.enteredManualCaptureMode();
        sendSwitchCaptureEvent();
    }

    @Override
    public IdScan.AutocaptureUXMode getAutocaptureUXMode() {
        int step = controlFlowCounter = (controlFlowShadow + 13) % 128;
        IdScan.AutocaptureUXMode mode = this.autocaptureMode;
        int next = step + 45;
        controlFlowShadow = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mode;
    }

    /**
     * Attempts left on the back side, computed the same way as for the front but with a floor of 0
     * or 1 chosen by counter parity. For example, maxAttempts 3 and retryCount 3 give 0 on the
     * floor-0 path.
     */
    public int getBackIdScanAttemptsRemaining() {
        int step = controlFlowCounter + 57;
        controlFlowShadow = step % 128;
        int remaining;
        int floor;
        if (step % 2 == 0) {
            remaining = maxAttempts - retryCount;
            floor = 1;
        } else {
            remaining = maxAttempts - retryCount;
            floor = 0;
        }
        return Math.max(remaining, floor);
    }

    @Override
    public ValidationState getCurrentValidationState() {
        int step = controlFlowShadow = (controlFlowCounter + 121) % 128;
        ValidationState state = this.validationState;
        controlFlowCounter = (step + 59) % 128;
        return state;
    }

    @Override
    public Point getDesiredPreviewSize(boolean previewFlag) {
        controlFlowShadow = (controlFlowCounter + 103) % 128;
        // Uses the inherited preview size as is.
        Point desiredPreviewSize = super.getDesiredPreviewSize(previewFlag);
        int step = controlFlowShadow + 81;
        controlFlowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return desiredPreviewSize;
    }

    @Override
    public DocumentType getDocumentType() {
        int step = controlFlowShadow = (controlFlowCounter + 87) % 128;
        DocumentType type = this.documentType;
        controlFlowCounter = (step + 47) % 128;
        return type;
    }

    /**
     * Clamped at zero. For example, maxAttempts 3 with retryCount 1 gives 2, and with 4
     * used it gives 0 rather than -1.
     */
    public int getFrontIdScanAttemptsRemaining() {
        controlFlowCounter = (controlFlowShadow + 7) % 128;
        int max = Math.max(maxAttempts - retryCount, 0);
        controlFlowCounter = (controlFlowShadow + 23) % 128;
        return max;
    }

    @Override
    public IdCategory getIdCategory() {
        int step = controlFlowCounter + 47;
        int next = step % 128;
        controlFlowShadow = next;
        if (step % 2 == 0) {
            throw null;
        }
        IdCategory category = this.idCategory;
        next += 47;
        controlFlowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return category;
    }

    public IdScanResult getIdScanResult() {
        int step = controlFlowCounter;
        IdScanResult result = this.idScanResult;
        controlFlowShadow = (step + 93) % 128;
        return result;
    }

    @Override
    public IdScan.IdType getIdType() {
        int step = controlFlowShadow = (controlFlowCounter + 117) % 128;
        IdScan.IdType type = this.idType;
        controlFlowCounter = (step + 67) % 128;
        return type;
    }

    /**
     * Runs the capture kit on one frame and turns the outcome into a verdict. Checks run in this
     * order: kit present, brightness, class confidence, quad present, side event, orientation,
     * width range, blur, glare, wrong side. The first check that fails sets the state and returns.
     * A frame that passes every check has no validationState set here, is scored and becomes the
     * pending capture; handleResult treats such a result as a detection.
     */
    @NonNull
    public IdValidationResult getIdValidationResult(final Bitmap processingBitmap, final boolean detectOrientation) {
        final IdValidationResult idValidationResult = new IdValidationResult();
        idValidationResult.bitmap = processingBitmap;
        if (this.captureKit == null) {
            controlFlowShadow = (controlFlowCounter + 91) % 128;
            idValidationResult.validationState = ValidationState.NOT_READY;
            return idValidationResult;
        }
        // Brightness is checked with threshold 50 before the kit runs, so dark frames cost no kit
        // call.
        if (isTooDark(processingBitmap, 50.0f)) {
            idValidationResult.validationState = ValidationState.ID_PROCESSING_TOO_DARK;
            return idValidationResult;
        }
        Object[] timingArgs = new Object[1];
        long time = System.currentTimeMillis();
        IdCaptureKitAndroid.Result captureResult = this.captureKit.captureId(processingBitmap, false);
        boolean quadMissing = false;
        int timingOffset = 34 - TextUtils.indexOf("", "", 0, 0);
        char timingKey = (char) (MotionEvent.axisFromString("") + 25905);
        int timingCount = 204 - MotionEvent.axisFromString("");
        Object[] timingHolder = new Object[1];
        decodeString(timingOffset, timingKey, timingCount, timingHolder);
        String TAG = ((String) timingHolder[0]).intern();
        timingArgs[0] = System.currentTimeMillis() - time;
        Timber.Tree log = Timber.Forest;
        log.d(TAG, timingArgs);
        idValidationResult.captureResult = captureResult;
        // The same 0.98 confidence gate as getFrameScore; below it the frame counts as no ID
        // found.
        if (captureResult.cls < 0.98f) {
            controlFlowCounter = (controlFlowShadow + 33) % 128;
            idValidationResult.validationState = ValidationState.DETECTION_EMPTY;
            int offset = MotionEvent.axisFromString("") + 27;
            char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 35985);
            int count = (ViewConfiguration.getEdgeSlop() >> 16) + 239;
            Object[] decoded = new Object[1];
            decodeString(offset, key, count, decoded);
            log.d(((String) decoded[0]).intern(), Float.valueOf(captureResult.cls));
            return idValidationResult;
        }
        Point[] quad = captureResult.quad;
        // A null or empty quad falls through to DETECTION_EMPTY at the end of the method.
        if (quad != null) {
            controlFlowCounter = (controlFlowShadow + 69) % 128;
            if (quad.length != 0) {

                // check the reported side when side checks are enabled
                if (detectOrientation && (frontSideCheck || backSideCheck)) {
                    handleValidationEvent(captureResult.side);
                }

                // calculate bounding rect
                final Rect bRect = RectUtils.boundingRect(captureResult);
                // check for orientation changes
                orientation: {
                    // A box wider than it is tall is LANDSCAPE, and anything else, a square
                    // included, is PORTRAIT; for example 600x380 is landscape and 380x380 is
                    // portrait.
                    if (detectOrientation) {
                        int step = controlFlowCounter + 15;
                        controlFlowShadow = step % 128;
                        portrait: {
                            if (step % 2 == 0) {
                                int width = bRect.width();
                                int height = bRect.height();
                                int zeroDivision = 8 / 0;
                                if (width <= height) {
                                    break portrait;
                                }
                            } else if (bRect.width() <= bRect.height()) {
                                break portrait;
                            }
                            view.onIdOrientationChanged(IdOrientation.LANDSCAPE);
                            int offset = 38 - View.resolveSize(0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            char key = (char) (36021 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            int count = ExpandableListView.getPackedPositionChild(0L) + 320;
                            Object[] decoded = new Object[1];
                            decodeString(offset, key, count, decoded);
                            log.d(((String) decoded[0]).intern());
                            break orientation;
                        }
                        view.onIdOrientationChanged(IdOrientation.PORTRAIT);
                        int offset = 36 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        char key = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 40138);
                        int count = TextUtils.getOffsetAfter("", 0) + 357;
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, count, decoded);
                        log.d(((String) decoded[0]).intern());
                    }
                }
                // The limits come from onCameraSizeParamsChanged. Before it runs, both are 0, so
                // any box wider than 0 is reported as too large.
                if (bRect.width() < this.minIdWidth) {
                    controlFlowCounter = (controlFlowShadow + 95) % 128;
                    idValidationResult.validationState = ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED;
                    int offset = TextUtils.getOffsetAfter("", 0) + 12;
                    char key = (char) (23625 - View.resolveSizeAndState(0, 0, 0));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int count = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 393;
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, count, decoded);
                    log.d(((String) decoded[0]).intern());
                    return idValidationResult;
                } else if (bRect.width() > this.maxIdWidth) {
                    idValidationResult.validationState = ValidationState.ID_PROCESSING_TOO_LARGE_ID_DETECTED;
                    int offset = View.resolveSize(0, 0) + 10;
                    char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int count = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 404;
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, count, decoded);
                    log.d(((String) decoded[0]).intern());
                    return idValidationResult;
                }

                // blur check
                if (captureResult.blur > this.internalConfig.getIdBlurThreshold()) {
                    int offset = MotionEvent.axisFromString("") + 18;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 22953);
                    int count = 415 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, count, decoded);
                    log.d(((String) decoded[0]).intern(), Float.valueOf(captureResult.blur));
                    idValidationResult.validationState = ValidationState.ID_PROCESSING_BLURRED;
                    return idValidationResult;
                }

                // glare check
                if (!skipsBackIdGlare() && captureResult.glare > this.internalConfig.getIdGlareThreshold()) {
                    int offset = 18 - TextUtils.indexOf("", "", 0, 0);
                    char key = (char) (View.resolveSizeAndState(0, 0, 0) + 1513);
                    int count = (ViewConfiguration.getTouchSlop() >> 8) + 432;
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, count, decoded);
                    log.d(((String) decoded[0]).intern(), Float.valueOf(captureResult.glare));
                    idValidationResult.validationState = ValidationState.ID_PROCESSING_GLARE_DETECTED;
                    return idValidationResult;
                }

                // wrong side while scanning the front
                if (ValidationPhase.SCAN_ID_FRONT.equals(this.validationPhase)) {
                    int step = controlFlowShadow + 87;
                    controlFlowCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (this.frontSideCheck) {
                        String side = captureResult.side;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int sideOffset = 5 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        char sideKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int sideCount = 450 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] sideHolder = new Object[1];
                        decodeString(sideOffset, sideKey, sideCount, sideHolder);
                        if (side.equalsIgnoreCase(((String) sideHolder[0]).intern())) {
                            idValidationResult.validationState = ValidationState.ID_FRONT_BACK_ID_DETECTED;
                            int offset = 36 - TextUtils.lastIndexOf("", '0', 0);
                            char key = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int count = 454 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            Object[] decoded = new Object[1];
                            decodeString(offset, key, count, decoded);
                            log.d(((String) decoded[0]).intern());
                            return idValidationResult;
                        }
                    }
                }

                // wrong side while scanning the back
                if (ValidationPhase.SCAN_ID_BACK.equals(this.validationPhase) && this.backSideCheck) {
                    String side = captureResult.side;
                    int sideOffset = 4 - (byte) KeyEvent.getModifierMetaStateMask();
                    char sideKey = (char) (25630 - Color.argb(0, 0, 0, 0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int sideCount = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 490;
                    Object[] sideHolder = new Object[1];
                    decodeString(sideOffset, sideKey, sideCount, sideHolder);
                    if (side.equalsIgnoreCase(((String) sideHolder[0]).intern())) {
                        controlFlowCounter = (controlFlowShadow + 37) % 128;
                        idValidationResult.validationState = ValidationState.ID_BACK_FRONT_ID_DETECTED;
                        int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 37;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char key = (char) (59925
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        int count = View.resolveSize(0, 0) + 496;
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, count, decoded);
                        log.d(((String) decoded[0]).intern());
                        return idValidationResult;
                    }
                }
                int offset = Color.rgb(0, 0, 0) + 16777229;
                char key = (char) TextUtils.getTrimmedLength("");
                int count = 533 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] decoded = new Object[1];
                decodeString(offset, key, count, decoded);
                log.d(((String) decoded[0]).intern());
                Object[] scoreArgs = new Object[1];
                // The score is kept both on the result and in pendingCapture, where
                // selectBestFrame compares it with the taken picture.
                final float frameScore = getFrameScore(captureResult);
                // pendingCapture is replaced only by frames that passed every check, together with
                // their score.
                this.pendingCapture = new Pair(idValidationResult.bitmap, frameScore);
                idValidationResult.frameScore = frameScore;
                int scoreOffset = 19 - ImageFormat.getBitsPerPixel(0);
                char scoreKey = (char) (android.os.Process.myPid() >> 22);
                float length = PointF.length(0.0F, 0.0F);
                int scoreCount = 546 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                Object[] scoreHolder = new Object[1];
                decodeString(scoreOffset, scoreKey, scoreCount, scoreHolder);
                String scoreTag = ((String) scoreHolder[0]).intern();
                scoreArgs[0] = frameScore;
                log.d(scoreTag, scoreArgs);
                return idValidationResult;
            }
        }
        idValidationResult.validationState = ValidationState.DETECTION_EMPTY;
        int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 54;
        char key = (char) (56526 - Gravity.getAbsoluteGravity(0, 0));
        int count = (KeyEvent.getMaxKeyCode() >> 16) + 265;
        Object[] decoded = new Object[1];
        decodeString(offset, key, count, decoded);
        // The logged flag is true for a null quad and false for an empty one.
        log.d(((String) decoded[0]).intern(), Boolean.valueOf(captureResult.quad == null ? true : quadMissing));
        controlFlowShadow = (controlFlowCounter + 31) % 128;
        return idValidationResult;
    }

    @Override
    public ValidationPhase getValidationPhase() {
        // Returns the current phase; the counter step does not change it.
        int step = controlFlowShadow;
        ValidationPhase phase = this.validationPhase;
        int next = step + 43;
        controlFlowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return phase;
    }

    private static int sequenceA;
    private static int sequenceB;

    private final PublishSubject<Boolean> idealCaptureFound = PublishSubject.create();
    private boolean idAutoCaptureEnabled = true;

    private boolean pictureProvidedExternally = false;

    private int captureLimit = 0;

    private int autoShutterDelay = 0;

    private int maxAttempts;

    private int retryCount = 0;

    private int attemptCount;


    private boolean autoStartFlag;

    private boolean restartPending;

    private boolean manualCapture = false;

    /**
     * Needs init to have run first, because idScanResult is written here, and needs validationPhase
     * to be set, because a switch on a null enum throws NullPointerException. Front and passport
     * scans share the front bus. The document phase gets a new DocumentValidationResult instead of
     * idScanResult. Any other phase is only logged.
     */
    public void handleUnsafeEnvironment(Throwable error) {
        sequenceA = (sequenceB + 103) % 128;
        Object[] decoded = new Object[1];
        // Only logs a message; the error itself is recorded next.
        decodeString(25 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) (10104 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 843, decoded);
        String message = ((String) decoded[0]).intern();
        Timber.Tree logger = Timber.Forest;
        logger.d(message, new Object[0]);
        idScanResult.error = error;
        ResultCode code = idScanResult.resultCode = ResultCode.ERROR;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT: {
                publishIdScanResult(frontIdScanBus, idScanResult, false);
                int i = sequenceB + 31;
                sequenceA = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return;
            }
            case SCAN_ID_BACK:
                publishIdScanResult(backIdScanBus, idScanResult, false);
                sequenceB = (sequenceA + 85) % 128;
                return;
            case SCAN_DOCUMENT:
                // Documents report through the document validation bus with a new result, not
                // through documentResult.
                publishResult(IncodeWelcome.getInstance().getDocumentValidationBus(), new DocumentValidationResult(code, error));
                return;
            default: {
                decoded = new Object[1];
                decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 25, (char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) - 1), 869 - (ViewConfiguration.getTouchSlop() >> 8), decoded);
                logger.d(((String) decoded[0]).intern());
                return;
            }
        }
    }

    /**
     * True for the detected and in-progress states of the ID front and back. Passport states are
     * not included.
     */
    @Override
    public boolean hasClassifierFoundID() {
        int i = sequenceA + 91;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            ValidationState scanState = ValidationState.SCAN_ID_FRONT;
            throw null;
        }
        ValidationState state = this.validationState;
        if (state != ValidationState.ID_FRONT_DETECTED && state != ValidationState.ID_BACK_DETECTED) {
            sequenceB = (sequenceA + 85) % 128;
            if (state != ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS) {
                sequenceA = (sequenceB + 117) % 128;
                if (state != ValidationState.ID_BACK_VALIDATION_IN_PROGRESS) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void init(Intent intent) {
        // Both result objects are created first because every later step here, and
        // setIdValidationPhase in particular, writes into idScanResult.
        idScanResult = new IdScanResult();
        documentResult = new DocumentValidationResult(ResultCode.ERROR);
        // The uri is read from the activity's own intent, not from the intent passed in.
        imageUri = IntentUtils.getUriExtra(view.getActivity().getIntent());
        if (imageUri != null) {
            pictureProvidedExternally = true;
        }

        Object[] decoded = new Object[1];
        decodeString(15 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (39628 + (ExpandableListView.getPackedPositionType(0L))), ExpandableListView.getPackedPositionGroup(0L), decoded);
        idCategory = (IdCategory) intent.getSerializableExtra(((String) decoded[0]).intern());
        // The repository resolves the ID type for this category; both are copied into
        // idScanResult.
        idType = repository.getIdType(idCategory);

        idScanResult.idCategory = idCategory;
        idScanResult.chosenIdType = idType;

        float minVolume = AudioTrack.getMinVolume();
        decoded = new Object[1];
        decodeString(13 + (ViewConfiguration.getTouchSlop() >> 8), (char) TextUtils.indexOf("", ""), 15 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), decoded);
        scanStep = (IdScan.ScanStep) intent.getSerializableExtra(((String) decoded[0]).intern());
        decoded = new Object[1];
        decodeString(31 - TextUtils.lastIndexOf("", '0', 0), (char) (Color.rgb(0, 0, 0) + 16789101), 28 - View.resolveSizeAndState(0, 0, 0), decoded);
        frontSideCheck = intent.getBooleanExtra(((String) decoded[0]).intern(), false);
        decoded = new Object[1];
        decodeString(31 + Long.compare(SystemClock.currentThreadTimeMillis(), -1L), (char) Color.argb(0, 0, 0, 0), 60 + (ViewConfiguration.getPressedStateDuration() >> 16), decoded);
        backSideCheck = intent.getBooleanExtra(((String) decoded[0]).intern(), false);

        decoded = new Object[1];
        decodeString(22 + Color.argb(0, 0, 0, 0), (char) (20220 - Color.red(0)), 92 - (ViewConfiguration.getTouchSlop() >> 8), decoded);
        autocaptureMode = intent.getParcelableExtra(((String) decoded[0]).intern());
        decoded = new Object[1];
        decodeString(23 - Color.alpha(0), (char) (31934 - MotionEvent.axisFromString("")), 114 - TextUtils.indexOf("", "", 0, 0), decoded);
        // The capture limit defaults to 25 and the auto-shutter delay to 60 when the extras are
        // absent.
        captureLimit = intent.getIntExtra(((String) decoded[0]).intern(), 25);
        decoded = new Object[1];
        decodeString(28 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L), (char) (14039 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), 137 + TextUtils.indexOf("", ""), decoded);
        autoShutterDelay = intent.getIntExtra(((String) decoded[0]).intern(), 60);

        // A zero or negative capture limit is replaced by 0 or 1, chosen by counter parity.
        if (captureLimit <= 0) {
            int i = sequenceA + 55;
            sequenceB = i % 128;
            captureLimit = i % 2 == 0 ? 0 : 1;
        }

        decoded = new Object[1];
        decodeString(13 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (8495 - (byte) KeyEvent.getModifierMetaStateMask()), 164 - TextUtils.getOffsetAfter("", 0), decoded);
        autoStartFlag = intent.getBooleanExtra(((String) decoded[0]).intern(), false);
        boolean autoCaptureEnabled;
        // This check reads validationPhase before the intent's phase is applied, so it sees any
        // earlier value from initIdValidationPhase. With a null phase, equals returns false and
        // auto-capture is turned on.
        if (!ValidationPhase.SCAN_DOCUMENT.equals(validationPhase)) {
            sequenceA = (sequenceB + 11) % 128;
            autoCaptureEnabled = true;
        } else {
            autoCaptureEnabled = false;
        }
        setIdAutoCaptureEnabled(autoCaptureEnabled);

        // Must follow the creation of idScanResult, because setIdValidationPhase writes the image
        // path into it and may start copying an external document.
        setIdValidationPhase(getIdValidationPhaseFromIntent(intent));
        // Clears and re-creates the picture subscriptions, so a second init does not deliver each
        // bitmap twice.
        subscribeToPictures();

        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            int i = sequenceA + 51;
            sequenceB = i % 128;
            if (i % 2 == 0) {
                initCaptureOnlyFlow();
                int j = 62 / 0;
            } else {
                initCaptureOnlyFlow();
            }
        }

        // Runs after initCaptureOnlyFlow, so capture-only sessions, whose close button is hidden,
        // are not counted.
        updateCloseButtonVisibility();

        decoded = new Object[1];
        decodeString(20 + View.getDefaultSize(0, 0), (char) (ViewConfiguration.getTapTimeout() >> 16), 178 + (byte) KeyEvent.getModifierMetaStateMask(), decoded);
        // Three attempts unless the intent says otherwise; the remaining-attempt checks and
        // handleError compare against it.
        maxAttempts = intent.getIntExtra(((String) decoded[0]).intern(), 3);

        // The attempt counters restart with each init.
        retryCount = 0;
        attemptCount = 0;
        failureCount = 0;
        int i = sequenceA + 35;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets the phase only, without the file, state, error-list and reset work of
     * setIdValidationPhase.
     */
    public void initIdValidationPhase(ValidationPhase validationPhase){
        int i = sequenceB;
        this.validationPhase = validationPhase;
        sequenceA = (i + 27)%128;
    }

    @Override
    public boolean isBlurred(Bitmap frame) {
        int i = sequenceA + 45;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            isBlurred(frame, 350.0F);
            throw null;
        }
        // Uses the inherited blur check with a fixed threshold of 350.
        boolean result = isBlurred(frame, 350.0F);
        sequenceA = (sequenceB + 125) % 128;
        return result;
    }

    @Override
    public boolean isIdAutoCaptureEnabled() {
        int i = sequenceB + 45;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            boolean result = idAutoCaptureEnabled;
            int j = 66 / 0;
            return result;
        }
        return idAutoCaptureEnabled;
    }

    @Override
    public boolean isManualCaptureMode() {
        sequenceB = (sequenceA + 69) % 128;
        boolean result = manualCapture;
        sequenceA = (sequenceB + 109) % 128;
        return result;
    }

    public boolean isPictureProvidedExternally(){
        int i = sequenceB + 9;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return pictureProvidedExternally;
    }

    @Override
    public void onCameraSizeParamsChanged(int cameraWidth, int cameraHeight, int cropWidth, int cropHeight, CropUtils.CropDimension displayedPreviewRect, int frameOrientationAngle) {
        int i = sequenceA + 99;
        sequenceB = i % 128;
        float heightLimit;
        if ((i % 2) == 0){
            // On the usual path the accepted ID width is 60% to 95% of cropWidth scaled by the
            // inherited factor values. For example, cropWidth 1000 and values 1.0 give 600 to 950
            // pixels.
            super.onCameraSizeParamsChanged(cameraWidth, cameraHeight, cropWidth, cropHeight, displayedPreviewRect, frameOrientationAngle);
            minIdWidth = (int) (cropWidth / values % 0.6f);
            heightLimit = cropWidth % values % 0.95f;
        }else{
            super.onCameraSizeParamsChanged(cameraWidth, cameraHeight, cropWidth, cropHeight, displayedPreviewRect, frameOrientationAngle);
            minIdWidth = (int) (cropWidth*values*0.6f);
            heightLimit = cropWidth*values*0.95f;
        }
        maxIdWidth = (int) heightLimit;

    }

    @Override
    public void onDestroy() {
        sequenceA = (sequenceB + 3) % 128;
        // The bitmap registered under TAG in selectBestFrame is released first. clear() then
        // disposes every subscription in both bags while leaving the bags usable.
        BitmapUtils.deleteMemoryLeakProtectedBitmap(TAG);
        disposables.clear();
        glareDisposables.clear();

        super.onDestroy();
        int i = sequenceA + 3;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onDetectionError(Throwable throwable) {
        // A missing connection also shows a long toast; every error is logged.
        if (throwable instanceof NoConnectivityException) {
            sequenceA = (sequenceB + 19) % 128;
            Toast.makeText(view.getContext(), R.string.onboard_sdk_no_internet_connection, Toast.LENGTH_LONG).show();
            sequenceA = (sequenceB + 11) % 128;
        }
        Timber.e(throwable);
    }

    @Override
    public void onIdealCaptureEnvironmentFound() {
        int i = sequenceB + 91;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            idealCaptureFound.onNext(true);
            throw null;
        }
        // Feeds the ideal-environment half of the zip, releasing the next waiting bitmap to be
        // saved.
        idealCaptureFound.onNext(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both timers stop on pause. An active recognition is marked for restart so onResume can
        // call startValidation again; processing itself is not turned off here.
        stopAuxAutoShutterTimer();
        stopAutoShutterTimer();
        if(recognitionActive){
            int i = sequenceA + 119;
            sequenceB = i % 128;
            int parity = i % 2;
            restartPending = true;
        }
        sequenceA = (sequenceB + 81)%128;

    }

    @Override
    public void onPictureTaken(Bitmap bitmap) {
        sequenceA = (sequenceB + 23)%128;
        // Frame selection runs on the io scheduler. The observer sits in disposables, so onDestroy
        // cancels a selection still running.
        Single<Bitmap> pictureSingle = Single.fromCallable(() -> selectBestFrame(bitmap)).subscribeOn(Schedulers.io());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<Bitmap>(best -> onPictureTakenHintFound(bitmap, best), Timber::e);
        pictureSingle.subscribe(observer);
        disposables.add(observer);
        sequenceA = (sequenceB + 35)%128;

    }

    @Override
    public void onResume() {
        int i = sequenceB + 33;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            super.onResume();
            throw null;
        }
        super.onResume();
        if (restartPending) {
            sequenceA = (sequenceB + 83) % 128;
            restartPending = false;
            // If validation was stopped because we entered background we want to start it fresh.
            startValidation();
        }
    }


    // control-flow counters
    private static int flowParityEven;
    private static int flowParityOdd;

    private boolean overlayShown;
    private ValidationState previousState;
    private Disposable autoShutterTimer;
    private Disposable glareTimer;
    private boolean recognitionActive;


    private long idCaptureStartTime;



    public void proceedCaptureOnlyIdScanResult() {
        // Capture-only completes without uploading: the image path (and Base64 image for IDs) is
        // recorded, then the phase is finished.
        storeImagePath(imageFile);
        handleValidationResult();
    }

    /**
     * Chains the delayed-scan steps with the auto-shutter delay on the main-thread scheduler;
     * the subscription is tracked with the others.
     */
    public void proceedDelayedScanResult() {
        Completable delayedSteps = Completable.fromAction(this::markValidationInProgress).observeOn(AndroidSchedulers.mainThread())
                .delay(themeDelayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
        // Order: the in-progress state, a themeDelayMillis wait on the main thread, the completed
        // state, and then the delayed-onboarding handoff in onIdPassportFrontPass.
        disposables.add(delayedSteps.andThen(Completable.fromAction(this::markValidationCompleted)).doOnComplete(this::onIdPassportFrontPass).subscribe());
    }

    /**
     * Preview pipeline: each frame is mapped, observed on the main thread, filtered and mapped again.
     */
    @Override
    public Observable<Object> processPreviewFrame(Observable<Bitmap> source, Runnable deliverResult) {
        // validateIdBitmap runs on the source's thread. handleResult passes on only results
        // without a state and runs deliverResult for the rest; passing results go to
        // runWithResult, which triggers onIdDetected before running deliverResult.
        return source.map(this::validateIdBitmap).observeOn(AndroidSchedulers.mainThread()).filter(result -> handleResult(deliverResult, result)).map(result -> runWithResult(deliverResult, result));
    }

    @Override
    public void saveUnsafeEnvironmentResult(int score) {

        // Requires idScanResult to be non-null.
        idScanResult.idealCaptureEnvironmentTestResult = score;
    }

    @Override
    public void setIdAutoCaptureEnabled(boolean enabled) {

        idAutoCaptureEnabled = enabled;
    }

    @Override
    public void setIdCaptureStarted() {
        // Start time of the capture, sent later as the first timestamp of the frame logs.
        idCaptureStartTime = new Date().getTime();
    }

    public void setIdValidationPhase(ValidationPhase phase) {
        validationPhase = phase;
        // Each phase starts with an empty error-state list and no previous state.
        errorStates = new ArrayList<>();
        previousState = null;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                documentType = DocumentType.FRONT_ID;
                break;
            case SCAN_ID_BACK:
                documentType = DocumentType.BACK_ID;
                break;
            case SCAN_DOCUMENT:
                // A document's type comes from the activity's intent; ID and passport types are
                // fixed per phase.
                documentType = IntentUtils.getDocumentType(view.getActivity().getIntent());
                break;
            case SCAN_PASSPORT:
                documentType = DocumentType.PASSPORT;
                break;
        }
        // Delayed mode stores the image through the delayed-onboarding repository; otherwise it
        // goes in the repository's images directory.
        if (!delayedMode)
            imageFile = new File(repository.getImagesDirectory(), documentType.getImageFilename());
        else
            imageFile = delayedOnboardingRepository.createFile(documentType.getImageFilename());
        // Requires idScanResult to be non-null, and records the path before the state change below
        // so later steps read the current phase's file.
        idScanResult.idImagePath = imageFile.getAbsolutePath();
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                setState(ValidationState.SCAN_ID_FRONT);
                break;
            case SCAN_ID_BACK:
                setState(ValidationState.SCAN_ID_BACK);
                break;
            case SCAN_DOCUMENT:
                // An external document picture is copied in instead of opening the camera, so no
                // SCAN_DOCUMENT state is set; the copy itself drives the preview and the routing.
                if (imageUri != null) {
                    processUri(imageUri);
                } else {
                    setState(ValidationState.SCAN_DOCUMENT);
                }
                break;
            case SCAN_PASSPORT:
                setState(ValidationState.SCAN_PASSPORT);
                break;
        }
    }

    @Override
    public boolean showIdOverlay() {
        // Returns overlayShown.
        return overlayShown;
    }

    /**
     * ID and passport phases persist and publish the current result; a document scan completes
     * as cancelled by the user.
     */
    @Override
    public void skipCurrentPhase() {

        switch (validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT:
                repository.persistIdFrontResult(idScanResult);
                publishIdScanResult(frontIdScanBus, idScanResult, !idScanResult.skipBackIdCapture);
                break;
            case SCAN_ID_BACK:
                repository.persistIdBackResult(idScanResult);
                publishIdScanResult(backIdScanBus, idScanResult, false);
                break;
            case SCAN_DOCUMENT:
                documentResult.resultCode = ResultCode.USER_CANCELLED;
                if (captureOnlyMode || delayedMode) {
                    welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                }
                view.onDocumentValidationCompleted(documentResult);
                break;
        }
    }

    /**
     * Frames are also skipped while a document is being scanned.
     */
    @Override
    public boolean skipProcessingFrame() {
        return super.skipProcessingFrame() || validationPhase == ValidationPhase.SCAN_DOCUMENT;
    }

    public void startValidation() {
        // recognitionActive lets onPause mark the session for a restart on resume.
        recognitionActive = true;
        enableProcessing(true);
        if (isIdAutoCaptureEnabled()) {
            startAutoCapture();
        }
    }

    public void stopAutoShutterTimer() {
        // The inherited autocapture is cancelled along with the timer. The field is set to null so
        // a later stop is a no-op.
        cancelAutoCapture();
        if (autoShutterTimer != null) {
            autoShutterTimer.dispose();
            autoShutterTimer = null;
        }
    }

    public void stopAuxAutoShutterTimer() {

        // Set to null after disposing, so repeated stops are safe.
        if (glareTimer != null) {
            glareTimer.dispose();
            glareTimer = null;
        }
    }

    public void stopValidation() {
        // Turning processing off makes onIdDetected ignore later detections.
        recognitionActive = false;
        enableProcessing(false);
    }

    public void subscribeToPictures() {
        // Clearing first keeps exactly one spoof subscription and one preview subscription alive.
        glareDisposables.clear();
        subscribeSpoofSubject();
        subscribeRecognitionSubject();
    }

    @Override
    public void takePicture() {
        // Capture-only and delayed modes keep the capture-hint timer running.
        stopAutoShutterTimer();
        if (!(captureOnlyMode || delayedMode)) {
            stopAuxAutoShutterTimer();
        }
        // A detected side starts the autocapture countdown, which requests a frame when it ends;
        // any other state takes a manual picture at once.
        if (validationState == ValidationState.ID_FRONT_DETECTED || validationState == ValidationState.ID_BACK_DETECTED || validationState == ValidationState.PASSPORT_DETECTED) {
            startAutocaptureUxTimer();
        } else {
            takeManualPicture();
        }
    }

    @Override
    public void uploadSavedScan() {

        runDelayedUpload(imageFile);
    }

    /**
     * Server error code that handleScanError maps to status 2, the front no-faces state.
     */
    private static final int ERROR_CODE_CANNOT_FIND_TEXT_PATTERN = 4019;

    // Opaque branch counters that steer the alternate paths below
    private static int branchSeed;
    private static int branchState;
    private boolean frontIdDetected;
    private boolean backIdDetected;
    private ValidationState lastState;
    /**
     * Timer callback that shows the capture hint.
     */
    private void onCaptureHintTimer(Long tick) {
        branchState = (branchSeed + 69) % 128;
        view.showCaptureHint();
        branchState = (branchSeed + 87) % 128;
    }

    @Override
    public void userSelectedManualCapture() {
        int step = branchSeed + 55;
        branchState = step % 128;
        ArrayList<String> log;
        Object decoded;
        if (step % 2 == 0) {
            log = this.errorStates;
            int length = 46 >> TextUtils.indexOf("", "");
            char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 38);
            int offset = 25867 / View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            decoded = out[0];
        } else {
            log = this.errorStates;
            int length = 8 - TextUtils.indexOf("", "");
            char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int offset = 197 - View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            decoded = out[0];
        }
        // The marker is added before the switch, so the switch-capture event sent by
        // autoShutterTimerElapsed includes it.
        log.add(((String) decoded).intern());
        autoShutterTimerElapsed();
        branchState = (branchSeed + 119) % 128;
    }

    /**
     * The first detection on a side always fires the detected event. After that, the front and
     * back fire again only when the kit's side label matches the decoded side name, ignoring case.
     * Passports fire on every call, and documents never fire.
     */
    private void handleValidationEvent(String event) {
        if (!ValidationPhase.SCAN_ID_FRONT.equals(validationPhase)) {
            if (ValidationPhase.SCAN_ID_BACK.equals(validationPhase)) {
                int step = branchSeed + 7;
                branchState = step % 128;
                if (step % 2 == 0) {
                    boolean detected = this.backIdDetected;
                    int trap = 61 / 0;
                    if (!detected) {
                        onIdDetectedEvent(Event.BACK_ID_DETECTED);
                        branchSeed = (branchState + 81) % 128;
                        return;
                    }
                } else if (!this.backIdDetected) {
                    onIdDetectedEvent(Event.BACK_ID_DETECTED);
                    branchSeed = (branchState + 81) % 128;
                    return;
                }
                int length = 4 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int offset = 451 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                Object[] out = new Object[1];
                decodeString(length, key, offset, out);
                if (event.equalsIgnoreCase(((String) out[0]).intern())) {
                    branchState = (branchSeed + 111) % 128;
                    onIdDetectedEvent(Event.BACK_ID_DETECTED);
                    return;
                }
                return;
            }
            if (ValidationPhase.SCAN_PASSPORT.equals(validationPhase)) {
                onIdDetectedEvent(Event.FRONT_ID_DETECTED);
                return;
            }
        } else {
            int step = branchSeed + 87;
            branchState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (!frontIdDetected) {
                onIdDetectedEvent(Event.FRONT_ID_DETECTED);
                return;
            }
            int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5;
            char key = (char) (25629 - TextUtils.indexOf("", '0', 0));
            int offset = TextUtils.indexOf("", '0', 0, 0) + 492;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            if (event.equalsIgnoreCase(((String) out[0]).intern())) {
                onIdDetectedEvent(Event.FRONT_ID_DETECTED);
                return;
            }
        }
    }

    /**
     * The zip item is (Pair(bitmap, file), Boolean); the inner pair is unpacked and saved, and the
     * flag is not read.
     */
    private void onImageCaptured(Pair bitmapFile) {
        branchState = (branchSeed + 71) % 128;
        Object inner = bitmapFile.first;
        saveBitmapAndEmit((Bitmap) ((Pair) inner).first, (File) ((Pair) inner).second);
        int step = branchState + 85;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stops any running timer before creating one, so at most one auto-shutter subscription is
     * held in autoShutterTimer. The delay from dispatch is in seconds and the result is observed on
     * the main thread.
     */
    private void startAutoShutterTimer() {
        int step = branchSeed + 111;
        branchState = step % 128;
        if (step % 2 == 0) {
            stopAutoShutterTimer();
            autoShutterTimer = Observable.timer(getAutoShutterSeconds(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAutoShutterElapsed, Timber::e);
            throw null;
        }
        stopAutoShutterTimer();
        autoShutterTimer = Observable.timer(getAutoShutterSeconds(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutoShutterElapsed, Timber::e);
        branchSeed = (branchState + 87) % 128;
    }

    /**
     * Timer callback that switches to manual capture.
     */
    private void onAutoShutterElapsed(Long tick) {
        branchState = (branchSeed + 47) % 128;
        autoShutterTimerElapsed();
        int step = branchState + 43;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Maps an upload or validation error to a scan status: glare 3, sharpness 4, shadow 5 (or 3 by
     * counter parity), readability 8, unacceptable type 11, classification 1 for ID, 6 for
     * passport, 7 for other. HTTP 400 carrying code 4019 gives 2, and any other HTTP error gives
     * -1. A total failure sets its own state, no connectivity shows a snackbar, and anything else
     * gives -1.
     */
    private void handleScanError(Throwable error) {
        int length = (ViewConfiguration.getTapTimeout() >> 16) + 22;
        char key = (char) (KeyEvent.getDeadChar(0, 0) + 23320);
        int offset = KeyEvent.keyCodeFromString("") + 772;
        Object[] out = new Object[1];
        decodeString(length, key, offset, out);
        Timber.Forest.e(error, ((String) out[0]).intern(), new Object[0]);

        if (error instanceof ScanGlareError) {
            onScanStatus(3);
        } else if (error instanceof ScanSharpnessError) {
            onScanStatus(4);
        } else if (error instanceof ScanShadowError) {
            int step = branchState + 47;
            branchSeed = step % 128;
            if (step % 2 != 0) {
                onScanStatus(3);
                return;
            }
            onScanStatus(5);
        } else if (error instanceof ReadabilityError) {
            onScanStatus(8);
        } else if (error instanceof IdTypeUnacceptableError) {
            onScanStatus(11);
        } else if (error instanceof ScanClassificationError) {
            ScanClassificationError classificationError = (ScanClassificationError) error;
            // A classification error with any other ID type sets no status.
            if (classificationError.getTypeOfID().equals(TypeOfID.ID)) {
                branchSeed = (branchState + 71) % 128;
                onScanStatus(1);
            } else if (classificationError.getTypeOfID().equals(TypeOfID.PASSPORT)) {
                onScanStatus(6);
            } else if (classificationError.getTypeOfID().equals(TypeOfID.OTHER)) {
                onScanStatus(7);
            }
        } else if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            if (httpError.code() == 400) {
                try {
                    JSONObject json = new JSONObject(httpError.response().errorBody().string());
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int codeLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5;
                    char codeKey = (char) (MotionEvent.axisFromString("") + 1);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int codeOffset = 795 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] codeOut = new Object[1];
                    decodeString(codeLength, codeKey, codeOffset, codeOut);
                    // optInt returns 0 when the field is missing, which leads to status -1.
                    int errorCode = json.optInt(((String) codeOut[0]).intern());

                    if (errorCode != ERROR_CODE_CANNOT_FIND_TEXT_PATTERN) {
                        onScanStatus(-1);
                        return;
                    }
                    branchSeed = (branchState + 69) % 128;
                    onScanStatus(2);
                    return;
                } catch (Exception e) {
                    int logLength = 20 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char logKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 59665);
                    int logOffset = TextUtils.getTrimmedLength("") + 800;
                    Object[] logOut = new Object[1];
                    decodeString(logLength, logKey, logOffset, logOut);
                    Timber.Forest.e(e, ((String) logOut[0]).intern(), new Object[0]);
                }
            }

            onScanStatus(-1);
        } else if (error instanceof ScanTotalFailure) {
            // Stores the status before the phase dispatch, so idScanResult must be non-null here. In
            // an unlisted phase the status is still stored but no state is dispatched.
            idScanResult.scanStatus = ((ScanTotalFailure) error).getCode();
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    setState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                    break;
                case SCAN_ID_BACK:
                    setState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                    break;
                case SCAN_DOCUMENT:
                    setState(ValidationState.DOCUMENT_VALIDATION_TOTAL_FAILURE);
                    break;
                case SCAN_PASSPORT:
                    setState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                    break;
                default:
                    break;
            }
        } else if (error instanceof NoConnectivityException) {
            int step = branchState + 89;
            branchSeed = step % 128;
            if (step % 2 != 0) {
                view.showNoNetworkSnackbar();
                throw null;
            }
            view.showNoNetworkSnackbar();
        } else {
            onScanStatus(-1);
        }
    }

    private int getRetryCount() {
        int step = branchState + 105;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return retryCount;
        }
        // Returns retryCount, or twice it on the other counter parity.
        return retryCount << 1;
    }

    private boolean handleResult(Runnable fallback, IdValidationResult result) {
        // Every frame is logged, whatever its outcome.
        addFrameLog(result);

        IdCaptureKitAndroid.Result captureResult = result.captureResult;
        if (captureResult != null) {
            glareValue = captureResult.glare;
        }

        // Document frames never pass, so a document is never auto-detected from the preview.
        if (validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            return false;
        }

        ValidationState state = result.validationState;
        if (state != null) {
            // An event name is recorded only when the state differs from the last recorded one, so
            // a run of the same failure is listed once; states without an event name leave
            // lastState unchanged.
            if (state != lastState) {
                String eventMessage = EventUtils.validationStateToEvent(state);

                if (eventMessage != null) {
                    int step = branchSeed + 121;
                    branchState = step % 128;
                    if (step % 2 == 0) {
                        lastState = result.validationState;
                        errorStates.add(eventMessage);
                        int trap = 44 / 0;
                    } else {
                        lastState = result.validationState;
                        errorStates.add(eventMessage);
                    }
                }
            }

            setState(result.validationState);
            // The view gets the new state and deliverResult runs before the frame is dropped.
            fallback.run();
            int step = branchState + 97;
            branchSeed = step % 128;
            if (step % 2 != 0) {
                int trap = 41 / 0;
            }
            return false;
        }

        return true;
    }

    /**
     * Hides the autocapture UI before requesting a single preview frame. The tick value is not used.
     */
    private void resetAutoCapture(Long value) {
        branchSeed = (branchState + 105) % 128;
        view.hideAutocaptureUI();
        requestSinglePreviewFrame();
        branchSeed = (branchState + 37) % 128;
    }

    /**
     * Also the error consumer of the spoof subscription and the autocapture countdown, so a
     * failure there never leaves the autocapture UI on screen.
     */
    private void logAndHideCapture(Throwable error) {
        branchSeed = (branchState + 61) % 128;
        Timber.e(error);
        view.hideAutocaptureUI();
        branchState = (branchSeed + 47) % 128;
    }

    /**
     * Forwards the error to handleUnsafeEnvironment.
     */
    private void forwardToUnsafeEnvironment(Throwable error) {
        int step = branchState + 29;
        branchSeed = step % 128;
        int parity = step % 2;
        handleUnsafeEnvironment(error);
        if (parity != 0) {
            throw null;
        }
    }

    private void dispatchTick(Long tick) {
        BaseValidationPresenter presenter = this;
        int step = branchSeed + 99;
        branchState = step % 128;
        if (step % 2 == 0) {
            presenter.publishEmulatorDetected();
            throw null;
        }
        presenter.publishEmulatorDetected();
        return;
    }

    private static int idScanSeed;
    private static int documentScanSeed;
    private Disposable uploadDisposable;

    // Maps the recognition status of a scan to the validation state of the current phase
    private void onScanStatus(int scanStatus) {
        // The status is stored before it is mapped, so idScanResult keeps it even when no state
        // matches.
        idScanResult.scanStatus = scanStatus;
        if (scanStatus != -1) {
            if (scanStatus == 11) {
                setState(ValidationState.ID_TYPE_UNACCEPTABLE);
                return;
            }
            switch (scanStatus) {
                case 1:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            setState(ValidationState.ID_FRONT_CLASSIFICATION_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            setState(ValidationState.ID_BACK_CLASSIFICATION_ERROR);
                            return;
                        default:
                            break;
                    }
                    break;
                case 2:
                    // Status 2 sets the front no-faces state in every phase.
                    setState(ValidationState.ID_FRONT_NO_FACES_FOUND);
                    return;
                case 3:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            setState(ValidationState.ID_FRONT_GLARE_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            setState(ValidationState.ID_BACK_GLARE_ERROR);
                            return;
                        case SCAN_DOCUMENT: {
                            BaseResult result = this.documentResult;
                            result.resultCode = ResultCode.ERROR;
                            int i1 = 32 - (KeyEvent.getMaxKeyCode() >> 16);
                            char c1 = (char) (TextUtils.lastIndexOf("", '0', 0) + 35384);
                            int i2 = TextUtils.lastIndexOf("", '0') + 626;
                            Object[] os = new Object[1];
                            decodeString(i1, c1, i2, os);
                            String s = ((String) os[0]).intern();
                            result.error = new IncodeGenericError(s);
                            setState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case SCAN_PASSPORT:
                            setState(ValidationState.PASSPORT_GLARE_ERROR);
                            return;
                        default:
                            break;
                    }
                    break;
                case 4:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            setState(ValidationState.ID_FRONT_SHARPNESS_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            setState(ValidationState.ID_BACK_SHARPNESS_ERROR);
                            return;
                        case SCAN_DOCUMENT: {
                            BaseResult result = this.documentResult;
                            result.resultCode = ResultCode.ERROR;
                            int i1 = (android.os.Process.myPid() >> 22) + 36;
                            char c1 = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 61314);
                            int i2 = View.resolveSize(0, 0) + 589;
                            Object[] os = new Object[1];
                            decodeString(i1, c1, i2, os);
                            String s = ((String) os[0]).intern();
                            result.error = new IncodeGenericError(s);
                            setState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case SCAN_PASSPORT:
                            setState(ValidationState.PASSPORT_SHARPNESS_ERROR);
                            return;
                        default:
                            break;
                    }
                    break;
                case 5:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            setState(ValidationState.ID_FRONT_SHADOW_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            setState(ValidationState.ID_BACK_SHADOW_ERROR);
                            return;
                        case SCAN_DOCUMENT: {
                            BaseResult result = this.documentResult;
                            result.resultCode = ResultCode.ERROR;
                            int i1 = TextUtils.lastIndexOf("", '0') + 34;
                            char c1 = (char) View.MeasureSpec.getMode(0);
                            int i2 = 657 - Gravity.getAbsoluteGravity(0, 0);
                            Object[] os = new Object[1];
                            decodeString(i1, c1, i2, os);
                            String s = ((String) os[0]).intern();
                            result.error = new IncodeGenericError(s);
                            setState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case SCAN_PASSPORT:
                            setState(ValidationState.PASSPORT_SHADOW_ERROR);
                            return;
                        default:
                            break;
                    }
                    break;
                case 6:
                    setState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                    return;
                // Status 7 marks the document result as an error and dispatches
                // DOCUMENT_VALIDATION_ERROR whatever the current phase is. This requires
                // documentResult to be non-null.
                case 7: {
                    BaseResult result = this.documentResult;
                    result.resultCode = ResultCode.ERROR;
                    int i1 = 48 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    char c1 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    int i2 = -16776526 - Color.rgb(0, 0, 0);
                    Object[] os = new Object[1];
                    decodeString(i1, c1, i2, os);
                    String s = ((String) os[0]).intern();
                    result.error = new IncodeGenericError(s);
                    setState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                    idScanSeed = (documentScanSeed + 47) % 128;
                    return;
                }
                case 8:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            setState(ValidationState.ID_FRONT_READABILITY_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            setState(ValidationState.ID_BACK_READABILITY_ERROR);
                            return;
                        case SCAN_PASSPORT:
                            setState(ValidationState.PASSPORT_READABILITY_ERROR);
                            break;
                        default:
                            break;
                    }
                    idScanSeed = (documentScanSeed + 57) % 128;
                    return;
                default:
                    break;
            }
        } else {
            // Status -1 gives a generic error for the phase, or a total failure once no attempts
            // remain. For example, maxAttempts 3 with retryCount 3 leaves 0 and gives
            // ID_FRONT_VALIDATION_TOTAL_FAILURE. Passports count against the front attempts.
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        int i1 = documentScanSeed + 117;
                        idScanSeed = i1 % 128;
                        if (i1 % 2 != 0) {
                            setState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                            throw null;
                        }
                        setState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    setState(ValidationState.ID_FRONT_VALIDATION_ERROR);
                    return;
                case SCAN_ID_BACK:
                    if (getBackIdScanAttemptsRemaining() == 0) {
                        int i1 = idScanSeed + 89;
                        documentScanSeed = i1 % 128;
                        if (i1 % 2 == 0) {
                            setState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                            throw null;
                        }
                        setState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    setState(ValidationState.ID_BACK_VALIDATION_ERROR);
                    return;
                case SCAN_DOCUMENT: {
                    BaseResult result = this.documentResult;
                    result.resultCode = ResultCode.ERROR;
                    int i1 = 34 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    char c1 = (char) Color.argb(0, 0, 0, 0);
                    int i2 = View.resolveSize(0, 0) + 738;
                    Object[] os = new Object[1];
                    decodeString(i1, c1, i2, os);
                    String s = ((String) os[0]).intern();
                    result.error = new IncodeGenericError(s);
                    setState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                    return;
                }
                case SCAN_PASSPORT:
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        setState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    setState(ValidationState.PASSPORT_VALIDATION_ERROR);
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Error consumer of the upload chain: logs the error, maps it to a state, then clears the
     * external picture uri.
     */
    private void logError(Throwable th) {
        documentScanSeed = (idScanSeed + 63) % 128;
        int i = 16 - (KeyEvent.getMaxKeyCode() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char c1 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2278);
        int i1 = TextUtils.getCapsMode("", 0, 0) + 1239;
        Object[] os = new Object[1];
        decodeString(i, c1, i1, os);
        String s = ((String) os[0]).intern();
        Object[] args = new Object[0];
        Timber.Forest.e(th, s, args);
        handleScanError(th);
        cleanUp();
        int i2 = idScanSeed + 83;
        documentScanSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 98 / 0;
        }
    }

    private void getResultCallback(Throwable th) {
        onScanErrorDelayed(th);
    }

    /**
     * PREVIOUS turns a detected state back into its scan state; from any other state PREVIOUS
     * leaves the state unchanged. The view is notified on every call, including when nothing
     * changed.
     */
    private void setState(ValidationState state) {
        BaseValidationPresenter presenter = this;
        documentScanSeed = (idScanSeed + 15) % 128;
        if (state == ValidationState.PREVIOUS) {
            documentScanSeed = (idScanSeed + 67) % 128;
            ValidationState currentState = presenter.validationState;
            if (currentState == ValidationState.ID_FRONT_DETECTED) {
                idScanSeed = (documentScanSeed + 123) % 128;
                presenter.validationState = ValidationState.SCAN_ID_FRONT;
            } else if (currentState == ValidationState.ID_BACK_DETECTED) {
                int i = documentScanSeed + 61;
                idScanSeed = i % 128;
                if (i % 2 != 0) {
                    presenter.validationState = ValidationState.SCAN_ID_BACK;
                    int i1 = 14 / 0;
                } else {
                    presenter.validationState = ValidationState.SCAN_ID_BACK;
                }
            } else if (currentState == ValidationState.PASSPORT_DETECTED) {
                documentScanSeed = (idScanSeed + 33) % 128;
                presenter.validationState = ValidationState.SCAN_PASSPORT;
            }
        } else {
            presenter.validationState = state;
        }
        presenter.view.onValidationStateChanged(presenter.validationState);
        return;
    }

    /**
     * Shows the autocapture countdown for the given duration in ms; the disposable is not used.
     */
    private void showAutocapture(int i, Disposable disposable) {
        int i1 = documentScanSeed + 69;
        idScanSeed = i1 % 128;
        if (i1 % 2 != 0) {
            this.view.showAutocaptureUI(i);
            int i2 = 3 / 0;
            return;
        }
        this.view.showAutocaptureUI(i);
    }

    /**
     * The second argument only sequences this step after markValidationInProgressTask.
     */
    private ObservableSource<Boolean> uploadFile(File file, Object obj) {
        documentScanSeed = (idScanSeed + 25) % 128;
        Observable<Boolean> uploadScan = uploadScan(validationPhase, documentType, file);
        int i = documentScanSeed + 35;
        idScanSeed = i % 128;
        if (i % 2 != 0) {
            int i1 = 9 / 0;
        }
        return uploadScan;
    }

    /**
     * Starts the upload for the given phase and returns it as a Observable.
     */
    private Observable<Boolean> uploadScan(ValidationPhase validationPhase, DocumentType docType, File file) {
        documentScanSeed = (idScanSeed + 37) % 128;
        // The bar restarts at 0 and the view learns which phase is uploading.
        this.view.setUploadProgress(0);
        this.view.onUploadStarted(validationPhase);
        Object[] os = new Object[4];
        UploadProgressRequestBody.UploadProgressListener uploadCallable = this::reportProgress;
        // The upload id ranges from 1 to 1000 and tags this upload's progress events on the shared
        // stream.
        int uploadId = (int) (Math.random() * 1000.0) + 1;
        CompositeDisposable disposables = this.disposables;
        Observable<ProgressState> subject = this.captureSubject;
        os[0] = this;
        os[1] = file;
        // Each upload adds its own progress listener to disposables, and the id filter in
        // updateUploadProgress keeps each listener to its own upload.
        disposables.add(subject.subscribe(progress -> updateUploadProgress(uploadId, progress),
                Timber::e));
        os[2] = uploadId;
        os[3] = uploadCallable;
        // The factory defers building the request until a branch needs it; the document branch
        // uploads the file directly.
        Function0<UploadIdScanRequest> requestFactory = createUploadRequestFactory(file, uploadId, uploadCallable);
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                return (Observable) uploadFrontId((UploadIdScanRequest) requestFactory.invoke(), TypeOfID.ID_CARD);
            case SCAN_ID_BACK:
                return (Observable) uploadBackId((UploadIdScanRequest) requestFactory.invoke());
            case SCAN_DOCUMENT: {
                Observable<Boolean> documentUpload = uploadDocument(docType, file, uploadCallable, uploadId);
                documentScanSeed = (idScanSeed + 45) % 128;
                return documentUpload;
            }
            case SCAN_PASSPORT:
                return (Observable) uploadFrontId((UploadIdScanRequest) requestFactory.invoke(), TypeOfID.PASSPORT);
            // An unknown phase returns a failed Observable instead of throwing, so the caller sees
            // the failure through the stream.
            default: {
                int i1 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 25;
                char c2 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                int i2 = 869 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] os1 = new Object[1];
                decodeString(i1, c2, i2, os1);
                String s = ((String) os1[0]).intern();
                return Observable.error(new Exception(s));
            }
        }
    }

    private static int callCounter;
    private static int branchCounter;





    private boolean delayedOnboardingIntroShown;

    /**
     * Completes the phase before passing the upload flag on.
     */
    private Boolean onUploadCompleted(Boolean uploaded) {
        continueFlow();
        return uploaded;
    }

    private void updateUploadProgress(int targetPhase, ProgressState progress) {
        if (progress != null && progress.phase == targetPhase) {
            // Server progress fills the second half of the bar; for example 40% shows as 50 + 20 =
            // 70.
            int barPercent = 50 + (progress.percent / 2);
            view.setUploadProgress(barPercent);
        }
    }

    private UploadIdScanRequest createUploadRequest(File file, int skew, UploadProgressRequestBody.UploadProgressListener progressListener, int uploadPhase) {

        // The capture type reflects the auto-capture flag at the time the request is built.
        final CaptureType captureType = isIdAutoCaptureEnabled() ? CaptureType.AUTO : CaptureType.MANUAL;

        // The processing-phase number is sent only while the exit confirmation state is set.
        Integer processingPhase = isExitConfirmationShown() ? uploadPhase : null;

        return new UploadIdScanRequest(file, idCategory, captureType, skew, progressListener, processingPhase);
    }

    private void applyScanResult(ResponseIdScan scan) {
        BaseValidationPresenter presenter = this;
        // Store updated data
        presenter.idScanResult.classifiedIdType = scan.getTypeOfId();
        presenter.idScanResult.issueName = scan.getIssueName();
        presenter.idScanResult.issueYear = scan.getIssueYear();
        presenter.idScanResult.countryCode = scan.getCountryCode();
        presenter.idScanResult.failReason = scan.getErrorType();
        presenter.idScanResult.skipBackIdCapture = scan.getSkipBackIdCapture();
        return;
    }

    private void validateScan(TypeOfID typeOfID, ResponseIdScan responseIdScan) {

        applyScanResult(responseIdScan);

        // The server's glare-ignored flag is stored before any check, so it holds even when this
        // scan then fails.
        getRepository().setSkipGlareBackId(responseIdScan.isGlareIgnored());

        // check that everything is ok
        if (responseIdScan.getClassification()) {

            // Checks run in order and the first failure is thrown into the stream: glare below 20
            // unless ignored, sharpness below 20, shadow above 1, unreadable. For example, glare
            // 15 with sharpness 30 gives ScanGlareError.
            if (!responseIdScan.isGlareIgnored() && responseIdScan.getGlare() < 20) {
                throw Exceptions.propagate(new ScanGlareError());
            }

            if (responseIdScan.getSharpness() < 20) {
                throw Exceptions.propagate(new ScanSharpnessError());
            }

            // validate id implementation of shadowRatio
            if (responseIdScan.getShadow() > 1) {
                throw Exceptions.propagate(new ScanShadowError());
            }

            if (!responseIdScan.getReadability()) {
                throw Exceptions.propagate(new ReadabilityError());
            }

            // A passing scan also increments retryCount, so the attempts left fall on success as
            // well.
            retryCount++;

            // Fetch the biometric consent when the scan asks for it
            final BiometricConsentInfo biometricConsentInfo = responseIdScan.getBiometricConsentInfo();
            // When the response asks for biometric consent, the consent is fetched on io and
            // handed to the singleton on the main thread.
            if (biometricConsentInfo.isConsentRequired()) {
                disposables.add(
                        repository.fetchBiometricConsent(biometricConsentInfo.getConsentId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(IncodeWelcome.getInstance()::onBiometricConsentReceived, Timber::e)
                );
            }
        } else {
            String classifiedType = responseIdScan.getErrorType();
            if (classifiedType != null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int start = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20;
                char key = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 60198);
                float maxVolume = AudioTrack.getMaxVolume();
                int count = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1056;
                Object[] decoded = new Object[1];
                decodeString(start, key, count, decoded);
                // a recognised but unsupported document type
                if (classifiedType.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    throw Exceptions.propagate(new IdTypeUnacceptableError());
                }
            }
            throw Exceptions.propagate(new ScanClassificationError(typeOfID));
        }
    }

    private static Boolean isMedicalDocValid(ResponseMedicalDoc doc) {
        // Returns true for every response.
        return true;
    }

    private ObservableSource forwardThrowable(Throwable throwable) {
        return (ObservableSource) handleError(throwable);
    }

    private ObservableSource forwardSuccess(DocumentType documentType, ResponseSuccess responseSuccess) {
        return (ObservableSource) processDocumentResult(documentType, responseSuccess);
    }

    private void dispatchScan(ResponseIdScan responseIdScan) {
        applyScanResult(responseIdScan);
    }

    /**
     * Documents store only the path; IDs and passports store the path and a Base64 copy of the
     * image. An unlisted phase only logs.
     */
    private void storeImagePath(File file) {
        switch (validationPhase) {
            case SCAN_DOCUMENT:
                documentResult.documentPath = file.getPath();
                break;

            case SCAN_ID_FRONT:
            case SCAN_ID_BACK:
            case SCAN_PASSPORT:
                // Save the ID image as a Base64 string
                idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(file));
                // Save the ID image path
                idScanResult.idImagePath = file.getPath();
                break;
            default: {
                int start = Drawable.resolveOpacity(0, 0) + 24;
                char key = (char) TextUtils.getTrimmedLength("");
                long threadTime = SystemClock.currentThreadTimeMillis();
                int count = 821 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeString(start, key, count, decoded);
                Timber.Forest.e(((String) decoded[0]).intern(), new Object[0]);
            }
        }
    }

    private void reportProgress(long progress, long max) {
        // Local upload progress fills the first half of the bar; for example 500 of 1000 bytes is
        // 50%, shown as 25.
        int barPercent = Math.round(progress * 100f / max);
        view.setUploadProgress(barPercent / 2);
    }

    /**
     * The flag is ignored; only the external picture uri is cleared.
     */
    private void onResultReady(Boolean ready) {
        resetCaptureUri();
    }

    private Function0<UploadIdScanRequest> createUploadRequestFactory(File file, int skew, UploadProgressRequestBody.UploadProgressListener progressListener) {
        BaseValidationPresenter presenter = this;
        int uploadPhase;
        // The glare is read when the factory is made, not when the request is built. Auto mode
        // uses glareValue; manual mode needs idValidationResult and its captureResult to be
        // non-null.
        if (!presenter.isManualCaptureMode()) {
            uploadPhase = toProgressPercent(presenter.glareValue);
        } else {
            uploadPhase = toProgressPercent(presenter.idValidationResult.captureResult.glare);
        }
        return (Function0<UploadIdScanRequest>) () -> presenter.createUploadRequest(file, skew, progressListener, uploadPhase);
    }

    private static int toProgressPercent(float threshold) {
        // The fraction is inverted and truncated; for example 0.25 gives 75 and 0.2 gives 80, and
        // values above 1 give negative numbers.
        return (int) ((1f - threshold) * 100);
    }

    /**
     * Front and passport upload. Path, Base64 image and category are recorded first; validateScan
     * checks the response, errors go through handleError, and success is marked true and then
     * followed by fetchImages for the face crop.
     */
    private Observable<Boolean> uploadFrontId(UploadIdScanRequest request, TypeOfID typeOfID) {
        BaseValidationPresenter presenter = this;
        presenter.idScanResult.idImagePath = request.getFile().getPath();
        presenter.idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getFile()));
        presenter.idScanResult.idCategory = request.getCategory();
        Observable frontScan = presenter.repository.sendFrontIdScan(request)
                .doOnNext(scan -> presenter.validateScan(typeOfID, scan))
                .onErrorResumeNext((Function<Throwable, ObservableSource<ResponseIdScan>>) presenter::handleError)
                .map(presenter::handleScanResult)
                .flatMap(result -> presenter.fetchImages(request, result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return frontScan;
    }

    private Boolean handleScanResult(ResponseIdScan responseIdScan) {
        dispatchScan(responseIdScan);
        return true;
    }

    private <T> ObservableSource<T> handleError(Throwable throwable) {
        // only count a retry while the network is reachable
        if (ConnectivityInterceptor.isNetworkAvailable(view.getContext())) {
            retryCount++;
        }
        // give up after too many retries
        if (retryCount >= maxAttempts) {
            ScanTotalFailure totalFailure = new ScanTotalFailure();

            if (throwable.getCause() != null) {
                if (throwable.getCause() instanceof ScanClassificationError) {
                    totalFailure.setCode(1);
                } else if (throwable.getCause() instanceof ScanGlareError) {
                    totalFailure.setCode(3);
                } else if (throwable.getCause() instanceof ScanSharpnessError) {
                    totalFailure.setCode(4);
                }
            } else if (throwable instanceof ScanFacesNotFoundServerError) {
                totalFailure.setCode(Integer.parseInt(((ScanFacesNotFoundServerError) throwable).getReasonCode()));
            }
            // mark the setting for manual check
            return repository.setManualIdCheckNeeded(true)
                    .flatMap(aBoolean -> Observable.<T>error(totalFailure));
        } else {
            // unwrap the original error
            if (throwable.getCause() != null) {
                // Below the limit the wrapped cause, when present, is emitted so handleScanError
                // sees the specific error type.
                return Observable.error(throwable.getCause());
            } else {
                return Observable.error(throwable);
            }
        }
    }

    private Boolean saveFaceCropPath(UploadIdScanRequest updatedUploadRequest, ResponseGetImages image) {
        // save the face crop
        idScanResult.croppedFacePath = repository.saveFaceCrop(image.getImage(ImageType.croppedIDFace),
                false);
        return true;
    }

  // Rolling counters; their parity picks between the code paths below.
  private static int idScanCounter;
  private static int documentScanCounter;
  private boolean blurFlag;
  private boolean glareFlag;

  /**
   * Uploads a document scan and maps the server response to a success flag.
   *
   * @param documentPhoto the photo to upload.
   */
  private Observable<Boolean> uploadDocument(DocumentType type, File documentPhoto,
                                      UploadProgressRequestBody.UploadProgressListener progressListener, int uploadCounter) {
    documentScanCounter = (idScanCounter + 27) % 128;
    // The document path is recorded before the upload, so it is set even if the upload fails.
    documentResult.documentPath = documentPhoto.getPath();
    Observable<ResponseSuccess> p_ = this.repository.sendDocumentScan(type, documentPhoto, this.getSessionToken(), progressListener, uploadCounter);
    Scheduler scheduler = Schedulers.io();
    // The server response is processed on io; failures go through countFailure, which decides
    // between retrying and a total failure.
    Observable result = p_.observeOn(scheduler).flatMap(success -> processDocumentResult(type, success)).onErrorResumeNext(this::countFailure).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    documentScanCounter = (idScanCounter + 109) % 128;
    return result;
  }

  /**
   * Emits the given total failure as an error.
   */
  private static ObservableSource emitTotalFailure(ScanTotalFailure failure, ResponseSuccess success) {
    int i = idScanCounter + 99;
    documentScanCounter = i % 128;
    if (i % 2 == 0) {
      Observable.error(failure);
      throw null;
    }
    Observable p_ = Observable.error(failure);
    int i1 = idScanCounter + 75;
    documentScanCounter = i1 % 128;
    if (i1 % 2 == 0) {
      int i2 = 63 / 0;
    }
    return p_;
  }

  private void handleErrorDefault(Throwable e) {
    int i = idScanCounter + 61;
    documentScanCounter = i % 128;
    if (i % 2 == 0) {
      publishEmulatorDetected();
      throw null;
    }
    publishEmulatorDetected();
  }

  private Function0<UploadIdScanRequest> createRequestProvider(final File imageFile, final int side, UploadProgressRequestBody.UploadProgressListener uploadProgressListener) {
    return (Function0<UploadIdScanRequest>) createUploadRequestFactory(imageFile, Integer.valueOf(side), uploadProgressListener);
  }

  /**
   * Stores the OCR response as the address-statement result and reports success.
   */
  private Boolean handleOcrData(ResponseOCRData responseOCRData) {
    Boolean valueOf = Boolean.TRUE;
    int i = documentScanCounter + 123;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      documentResult.setResult(DocumentType.ADDRESS_STATEMENT, responseOCRData);
      throw null;
    }
    documentResult.setResult(DocumentType.ADDRESS_STATEMENT, responseOCRData);
    documentScanCounter = (idScanCounter + 123) % 128;
    return valueOf;
  }

  /**
   * Checks the ID scan response and throws the matching scan error when a check fails.
   */
  private void validateIdScan(ResponseIdScan idScan) {
    applyScanResult(idScan);
    if (!idScan.getClassification()) {
      idScanCounter = (documentScanCounter + 35) % 128;
      String idType = idScan.getErrorType();
      boolean unacceptable = false;
      if (idType != null) {
        int i = idScanCounter + 17;
        documentScanCounter = i % 128;
        if (i % 2 == 0) {
          int start = 53 >> Gravity.getAbsoluteGravity(0, 0);
          long packedPosition = ExpandableListView.getPackedPositionForChild(1, 0);
          char key = (char) (60197
              >> (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1));
          int count = 21101 << ViewConfiguration.getMaximumFlingVelocity() * 97;
          Object[] decoded = new Object[1];
          decodeString(start, key, count, decoded);
          unacceptable = idType.equalsIgnoreCase(((String) decoded[0]).intern());
        } else {
          int start = 20 - Gravity.getAbsoluteGravity(0, 0);
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          char key = (char) (60197
              - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
          int count = 1057 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
          Object[] decoded = new Object[1];
          decodeString(start, key, count, decoded);
          unacceptable = idType.equalsIgnoreCase(((String) decoded[0]).intern());
        }
      }
      if (unacceptable) {
        throw Exceptions.propagate(new IdTypeUnacceptableError());
      } else {
        throw Exceptions.propagate(new ScanClassificationError(TypeOfID.ID));
      }
    } else {
      if (idScan.isGlareIgnored() || idScan.getGlare() >= 20) {
      if (idScan.getSharpness() < 20) {
        throw Exceptions.propagate(new ScanSharpnessError());
      } else {
        if (idScan.getShadow() > 1.0) {
          throw Exceptions.propagate(new ScanShadowError());
        } else {
          if (!idScan.getReadability()) {
            throw Exceptions.propagate(new ReadabilityError());
          } else {
            retryCount++;
            documentScanCounter = (idScanCounter + 125) % 128;
          }
        }
      }
      } else {
        throw Exceptions.propagate(new ScanGlareError());
      }
    }
  }

  private Observable<Boolean> uploadIdScan(@NonNull UploadIdScanRequest request, @NonNull final TypeOfID typeOfID) {
    // Delegates to the front upload chain.
    return (Observable) uploadFrontId(request, typeOfID);
  }

  private void updateEvent(Event event) {
    // Delegates to onIdDetectedEvent.
    onIdDetectedEvent(event);
  }

  /**
   * Request a state update.
   *
   * @param state The new validation state.
   */
  private void updateState(ValidationState state) {
    setState(state);
  }

  /**
   * Fetches OCR data with the repository's token and stores it through handleOcrData.
   */
  private ObservableSource fetchOcrData(final ResponseSuccess responseSuccess) {
    documentScanCounter = (idScanCounter + 5) % 128;
    IncodeWelcomeRepository incodeWelcomeRepository = this.repository;
    Observable p_ = incodeWelcomeRepository.fetchOCRData(incodeWelcomeRepository.getToken()).map(this::handleOcrData);
    int i = idScanCounter + 91;
    documentScanCounter = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return p_;
  }

  private void handleMedicalDoc(ResponseMedicalDoc medicalDoc) {
    idScanCounter = (documentScanCounter + 39) % 128;
    // Stores the medical-document response as the document result.
    documentResult.setResult(DocumentType.MEDICAL_DOC, medicalDoc);
    int i = documentScanCounter + 39;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      int i2 = 58 / 0;
    }
  }

  /**
   * Continues the document flow after an upload, depending on the document type.
   */
  private ObservableSource<Boolean> processDocumentResult(DocumentType type, ResponseSuccess responseSuccess) {
    BaseValidationPresenter pres = this;
    int i = documentScanCounter + 105;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      responseSuccess.isSuccess();
      throw null;
    }
    if (!responseSuccess.isSuccess()) {
      Observable error = Observable.error(new ScanClassificationError(TypeOfID.DOCUMENT));
      documentScanCounter = (idScanCounter + 77) % 128;
      return error;
    }
    EventUtils.sendEvent(pres.getRepository(), Event.DOCUMENT_UPLOAD_SUCCEEDED, Modules.DOCUMENT_CAPTURE, pres.getCurrentScreen());
    // A successful upload also increments failureCount, so countFailure's limit counts every
    // upload attempt.
    pres.failureCount++;
    switch (type) {
      case ADDRESS_STATEMENT:
        // An address statement is OCR'd only if processing succeeds; otherwise the chain emits
        // false through defaultIfEmpty.
        return pres.repository.processAddressStatement().filter(ResponseSuccess::isSuccess).flatMap(pres::fetchOcrData).defaultIfEmpty(Boolean.FALSE);
      case MEDICAL_DOC:
        return pres.repository.processMedicalDoc().doOnNext(pres::handleMedicalDoc).map(BaseValidationPresenter::isMedicalDocValid);
      case OTHER_DOCUMENT_1:
      case OTHER_DOCUMENT_2:
      case OTHER_DOCUMENT_3:
        return Observable.just(Boolean.TRUE);
      default:
        Observable just = Observable.just(Boolean.FALSE);
        int i3 = idScanCounter + 29;
        documentScanCounter = i3 % 128;
        if (i3 % 2 == 0) {
          throw null;
        }
        return just;
    }
  }

  /**
   * Prepares the frame log, runs the given Runnable and returns the given result.
   *
   * @param originalRunnable The Runnable to run.
   * @param fallbackResult   The result to return.
   */
  private Object runWithResult(Runnable originalRunnable, IdValidationResult fallbackResult) {
    documentScanCounter = (idScanCounter + 125) % 128;
    // The detection is handled before the caller's runnable runs.
    onIdDetected();
    originalRunnable.run();
    idScanCounter = (documentScanCounter + 77) % 128;
    return fallbackResult;
  }

  /**
   * Sends the collected ID scan frame statistics.
   *
   * @param frameSharpness The sharpness of the current frame.
   */
  private void logFrameStats(float frameSharpness) {
    // pendingCapture has already been reset by selectBestFrame, so this max compares against 0.
    float maxFrameSharpness = Math.max(((Float) pendingCapture.second).floatValue(), frameSharpness);
    // Same thresholds as the frame checks: darkness 50, configured blur, class confidence 0.98,
    // configured glare.
    IdScanFrameLogs.Thresholds thresholds = new IdScanFrameLogs.Thresholds(
        50.0F,
        internalConfig.getIdBlurThreshold(),
        0.98F,
        internalConfig.getIdGlareThreshold());
    IdScanFrameLogs ocrFrameLogs = new IdScanFrameLogs(
        idCaptureStartTime,
        new Date().getTime(),
        glareFlag,
        blurFlag,
        maxFrameSharpness,
        framesTrimmed,
        isTorchEnabled(),
        thresholds,
        framesData);
    EventUtils.sendFrameLogsEvent(repository, Modules.ID, ocrFrameLogs.toJson());
    documentScanCounter = (idScanCounter + 33) % 128;
  }

  private void handleErrorWithLong(final Throwable th, Long l) {
    int i = documentScanCounter + 7;
    idScanCounter = i % 128;
    int parity = i % 2;
    // Maps the error once the 500 ms delay in onScanErrorDelayed ends; the tick value is ignored.
    handleScanError(th);
    if (parity != 0) {
      throw null;
    }
    int i3 = idScanCounter + 25;
    documentScanCounter = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 36 / 0;
    }
  }

  /**
   * Uploads the given image after a delay and handles the result.
   */
  private void runDelayedUpload(File imageFile) {
    BaseValidationPresenter pres = this;
    idScanCounter = (documentScanCounter + 71) % 128;
    // Order on the main thread: set the in-progress state, upload, finish the phase, wait
    // themeDelayMillis, then clear the uri. An error anywhere goes to logError, which maps it to a
    // state.
    pres.disposables.add(Observable.fromCallable(pres::markValidationInProgressTask)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(o -> pres.uploadFile(imageFile, o))
        .map(pres::onUploadCompleted)
        .delay(pres.themeDelayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe(pres::onResultReady, pres::logError));
    int i = documentScanCounter + 119;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return;
  }

  /**
   * Delegates to emitTotalFailure.
   */
  private static ObservableSource dispatchFailure(final ScanTotalFailure exception, ResponseSuccess responseSuccess) {
    return (ObservableSource) emitTotalFailure(exception, responseSuccess);
  }

  /**
   * Success consumer of the device safety check; enableProcessing has already applied the result.
   */
  private static void checkFlag(Boolean flag) {
    int i = documentScanCounter + 17;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      int i2 = 72 / 0;
    }
  }

  private void applyResult(IdValidationResult result) {
    // Only logs the frame.
    addFrameLog(result);
  }

  private ObservableSource fetchImages(final UploadIdScanRequest idScanRequest, Boolean uploadSuccess) {
    idScanCounter = (documentScanCounter + 29) % 128;
    EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID, getCurrentScreen());
    // Downloading the face crop is optional; when disabled the chain completes with true right
    // away.
    if (internalConfig.isDownloadImagesEnabled()) {
      ImageType[] types = {ImageType.croppedIDFace};
      Observable images = repository.getImages(types).map(response -> saveFaceCropPath(idScanRequest, response));
      documentScanCounter = (idScanCounter + 113) % 128;
      return images;
    } else {
      return Observable.just(Boolean.TRUE);
    }
  }

  private Boolean handleBackIdScan(ResponseIdScan responseIdScan) {
    documentScanCounter = (idScanCounter + 75) % 128;
    // Sends the back-upload success event and stores the response fields.
    EventUtils.sendEvent(getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID, getCurrentScreen());
    applyScanResult(responseIdScan);
    Boolean valueOf = Boolean.TRUE;
    int i = documentScanCounter + 107;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return valueOf;
  }

  /**
   * Counts a failed upload; once the limit is reached, publishes empty OCR data
   * and fails with a ScanTotalFailure.
   */
  private ObservableSource countFailure(Throwable exception) {
    int i = idScanCounter + 109;
    documentScanCounter = i % 128;
    boolean retry;
    if (i % 2 == 0) {
      failureCount = 0;
      retry = maxAttempts > 0;
    } else {
      // Pre-increment compares the new count; with maxAttempts 3, the third failure gives 3 < 3,
      // which is false, so empty OCR data is published and a ScanTotalFailure is emitted.
      retry = ++failureCount < maxAttempts;
    }
    if (!retry) {
      welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
      return Observable.error(new ScanTotalFailure());
    }
    // Below the limit the original error is passed on unchanged.
    Observable error = Observable.error(exception);
    int i3 = idScanCounter + 121;
    documentScanCounter = i3 % 128;
    if (i3 % 2 == 0) {
      throw null;
    }
    return error;
  }

  private void postLong(Long value) {
    // Forwards the test-mode tick to dispatchTick.
    dispatchTick(value);
  }

  private Observable<Boolean> uploadIdRequest(@NonNull UploadIdScanRequest request) {
    // Delegates to the back upload chain.
    return (Observable) uploadBackId(request);
  }

  private void postFile(File file) {
    // Delegates to runDelayedUpload.
    runDelayedUpload(file);
  }

  private int getFrameCount() {
    // Returns the auto-shutter seconds.
    return getAutoShutterSeconds();
  }

  /**
   * Decodes a string from encodedStrings into out[0].
   */
  private static void decodeString(short offset, byte start, int count, Object[] out) {
    // Builds count * 3 + 1 bytes. The first is 99 - offset * 2, and each later byte adds the next
    // source byte to the running value; the bytes become the string with high byte 0.
    int length = count * 3 + 1;
    int index = start * 3 + 4;
    int value = 99 - offset * 2;
    byte[] source = encodedStrings;
    byte[] decoded = new byte[length];
    int position;
    if (source == null) {
      value += length;
      index++;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      decoded[position] = (byte) value;
      if (next == length) {
        out[0] = new String(decoded, 0);
        return;
      }
      value += source[index];
      index++;
      position = next;
    }
  }

  /**
   * Publishes one side's result on its bus; the screen closes. {@code backCaptureFollows} tells whether the back
   * of the ID is still to be captured after this side.
   */
  private void publishIdScanResult(PublishSubject<IdScanResult> bus, IdScanResult result, boolean backCaptureFollows) {
    // Publishes the result on the given bus; the back-capture flag is not passed on.
    publishResult(bus, result);
  }

  /** Remembers that the current side was detected, so only the matching side counts from then on. */
  private void afterIdDetected() {
    if (ValidationPhase.SCAN_ID_BACK.equals(validationPhase)) {
      backIdDetected = true;
    } else {
      frontIdDetected = true;
    }
  }

  private boolean isShowCloseButton() {
    return closeButtonVisible;
  }

  /** A capture-only flow ends with the capture itself, so the screen offers no close button. */
  private void initCaptureOnlyFlow() {
    closeButtonVisible = false;
  }

  /** Counts the times the close button is shown; the count goes with the frame logs. */
  private void updateCloseButtonVisibility() {
    if (closeButtonVisible) {
      closeButtonCount++;
    }
  }

  private boolean isExitConfirmationShown() {
    // Zero means no exit confirmation is shown.
    return exitConfirmationState != 0;
  }

  /** The device environment check (emulator, hooks, virtual environment, root): true once the device passes. */
  private Single<Boolean> isDeviceEnvironmentSafe() {
    return DeviceEnvironmentSafetyKt.isDeviceEnvironmentSafe(new DeviceEnvironmentChecker(internalConfig, view.getContext()));
  }

  private void resetCaptureUri() {
    // Clearing the uri makes later routing treat the picture as not external.
    imageUri = null;
  }

  /** An uploaded side is validated: the screen shows it, then the result is stored and published. */
  private void continueFlow() {
    markValidationCompleted();
    handleValidationResult();
  }

  private void cleanUp() {
    resetCaptureUri();
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast is erased, so any throwable, checked ones included, leaves without a declaration;
    // the declared return type lets callers write throw in front of the call.
    throw (T) thrown;
  }

  /**
   * Resets the byte table and key read by the decodeString overloads; the static initializer calls
   * it first.
   */
  public static void initEncodedStrings() {
    encodedStrings = new byte[]{};
    decodeKey = 0;
  }
}
