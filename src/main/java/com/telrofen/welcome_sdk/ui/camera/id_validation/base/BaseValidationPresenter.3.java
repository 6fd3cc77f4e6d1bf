package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import reactive.EventStream;
import reactive.SingleResult;
import reactive.TaskScheduler;

import disposables.DisposableBag;
import disposables.Subscription;

import handlers.ErrorConsumer;
import uithread.MainThread;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.data.FeatureConfigType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import functions.StaticCallbacks;

import io.reactivex.ObservableSource;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.f_2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import callbacks.PresenterCallback;

import frames.ImageFilePair;

import bindings.ViewCallback;
import schedulers.BackgroundSchedulers;
import singles.SinglePeek;

public class BaseValidationPresenter extends CameraPresenter
        implements BaseValidationContract.Presenter {
    private static int flagIndex;
    private static int flagCount;

    private Subscription idGlareSubscription;
    private Subscription pendingSubscription;
    private boolean processingLocked;
    private ValidationPhase validationPhase;
    private DocumentValidationResult documentResult;
    private DocumentType documentType;
    private ValidationState validationState;
    /**
     * Volatile because the result is written and read from different threads. Readers always see
     * the latest reference, but not a consistent view of its fields.
     */
    public volatile IdValidationResult lastValidationResult;
    private IdCaptureKitAndroid captureKit;
    private IdScanResult idScanResult;
    private Subscription activeSubscription;
    private boolean flowCompleted;
    private final String TAG = BaseValidationPresenter.class.getName();
    /**
     * Holds the subscriptions made in the constructor, the test-mode timer and the device safety
     * check.
     */
    private final DisposableBag blurDisposables = new DisposableBag(0);
    /**
     * Holds the spoof and blur subject subscriptions. Keeping them separate from blurDisposables
     * lets either group be cleared on its own.
     */
    private final DisposableBag glareDisposables = new DisposableBag(0);
    /**
     * Both ID scan buses are taken from the singleton once, at construction. A bus replaced on the
     * singleton later is not picked up.
     */
    private final io.reactivex.subjects.a_2 frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final io.reactivex.subjects.a_2 backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();
    private final DelayedOnboardingHandler delayedOnboardingHandler = DelayedOnboardingHandler.getInstance();
    private Uri imageUri = null;
    /**
     * Starts with no file and a value of 0.0 until a real pair is handled.
     */
    private ImageFilePair currentImagePair = new ImageFilePair(null, 0.0F);
    private final io.reactivex.subjects.a_2 spoofSubject = new io.reactivex.subjects.a_2();
    private final io.reactivex.subjects.a_2 blurSubject = new io.reactivex.subjects.a_2();
    private int localizationIndex = 0;
    /**
     * Default delay in milliseconds. The constructor sets it to 0 in capture-only mode.
     */
    private long themeDelayMillis = 750L;
    private boolean themeConfigured = false;
    private final io.reactivex.subjects.a_2 handlerSubject = new io.reactivex.subjects.a_2();
    private final io.reactivex.subjects.a_2 fromSubject = new io.reactivex.subjects.a_2();

    private final IncodeWelcomeRepository repository;

    private final IncodeWelcome welcome;
    private final DelayedOnboardingRepository delayedOnboardingRepository;

    private final IncodeWelcome.InternalConfig internalConfig;

    private final io.reactivex.subjects.a_2 captureSubject;

    private final BaseValidationContract.View view;

    private final boolean captureOnlyMode;
    private final boolean delayedMode;

    public BaseValidationPresenter(IncodeWelcomeRepository repository, io.reactivex.subjects.a_2 captureSubject,
                                   EventStream<IdCaptureKitAndroid> componentReference,
                                   BaseValidationContract.View view) {
        super(view, repository);
        this.repository = repository;
        this.welcome = IncodeWelcome.getInstance();
        // Taken once from the singleton here. These references are not refreshed if the
        // singleton's components change later.
        this.delayedOnboardingRepository = this.welcome.getDelayedOnboardingRepositoryComponent().getDelayedOnboardingRepository();
        this.internalConfig = this.welcome.getInternalConfig();

        this.captureSubject = captureSubject;
        this.view = view;

        // The component stream is subscribed for the presenter's lifetime and released through
        // blurDisposables.
        blurDisposables.add(componentReference.subscribe(new PresenterCallback(this, 9), new ErrorConsumer(25)));

        // Processing starts disabled and must be switched on elsewhere before frames are handled.
        enableProcessing(false);

        // Capture-only mode drops the theme delay from its 750 ms default to 0. Delayed mode keeps
        // the default.
        boolean captureOnly = this.captureOnlyMode = this.welcome.isCaptureOnlyMode();
        this.delayedMode = this.welcome.isDelayedMode();
        if (captureOnly) {
            this.themeDelayMillis = 0L;
        }

        // Zip only emits once both subjects have produced a value, pairing them in arrival order.
        // A value pushed on just one subject waits for its partner.
        blurDisposables.add(EventStream.zip(handlerSubject, fromSubject, new StaticCallbacks(23))
                .subscribeOn(BackgroundSchedulers.background)
                .subscribe(new PresenterCallback(this, 10), new StaticCallbacks(24)));
    }

    // Static entry points invoked by the callback objects bound to this presenter.
    public static void callRefreshState(BaseValidationPresenter presenter) {
        presenter.refreshState();
    }

    private int getLocalizationIndex() {
        int i = flagIndex;
        int i2 = this.localizationIndex;
        flagCount = (i + 19) % 128;
        return i2;
    }

    public static void callSecondaryTimerTick(BaseValidationPresenter presenter, Long l) {
        presenter.onSecondaryTimerTick(l);
    }

    private void onTimerTick(Long l) {
        flagCount = (flagIndex + 7) % 128;
        autoShutterTimerElapsed();
        int i = flagIndex + 77;
        flagCount = i % 128;
        if (i % 2 == 0) {
            int i1 = 17 / 0;
        }
    }

    public static IdValidationResult callValidateBitmap(BaseValidationPresenter presenter, Bitmap bitmap) {
        return presenter.validateBitmap(bitmap);
    }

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
     * Stops the auxiliary auto-shutter timer before arming this one, so the two never fire
     * together. The new timer fires once after getAutoShutterSeconds() seconds, on the main
     * thread.
     */
    private void startThemeTimer() {
        int i = flagCount + 75;
        flagIndex = i % 128;
        EventStream<Long> timer;
        PresenterCallback onTick;
        ErrorConsumer onError;
        if (i % 2 != 0) {
            stopAuxAutoShutterTimer();
            this.themeConfigured = true;
            timer = EventStream.timer(getAutoShutterSeconds(), TimeUnit.SECONDS)
                    .observeOn(MainThread.scheduler());
            onTick = new PresenterCallback(this, 14);
            onError = new ErrorConsumer(25);
        } else {
            stopAuxAutoShutterTimer();
            this.themeConfigured = false;
            timer = EventStream.timer(getAutoShutterSeconds(), TimeUnit.SECONDS)
                    .observeOn(MainThread.scheduler());
            onTick = new PresenterCallback(this, 14);
            onError = new ErrorConsumer(25);
        }
        // Only the latest timer subscription is kept here.
        idGlareSubscription = timer.subscribe(onTick, onError);
        flagCount = (flagIndex + 7) % 128;
    }

    public static void callHandleBooleanResult(BaseValidationPresenter presenter, Boolean b1) {
        presenter.handleBooleanResult(b1);
    }

    public static ObservableSource callContinueWithDocument(BaseValidationPresenter presenter, DocumentType type, ResponseSuccess success) {
        return presenter.continueWithDocument(type, success);
    }

    public static void callHandleMedicalDocResponse(BaseValidationPresenter presenter, ResponseMedicalDoc doc) {
        presenter.handleMedicalDocResponse(doc);
    }

    public static ObservableSource callProcessFile(BaseValidationPresenter presenter, File file, Object o) {
        return presenter.processFile(file, o);
    }

    public static void callHandleIdScanResponse(BaseValidationPresenter presenter, TypeOfID typeOfId, ResponseIdScan scan) {
        presenter.handleIdScanResponse(typeOfId, scan);
    }

    public static Boolean callCheckIdScanResponse(BaseValidationPresenter presenter, ResponseIdScan scan) {
        return presenter.checkIdScanResponse(scan);
    }

    public static void callLogThrowable(Throwable e) {
        logThrowable(e);
    }

    public static void callOnStepCompleted(BaseValidationPresenter presenter) {
        presenter.onStepCompleted();
    }

    public static void callOnFlagResult(Boolean b1) {
        onFlagResult(b1);
    }

    public static void callProcessBitmap(BaseValidationPresenter presenter, Bitmap bitmap) {
        presenter.processBitmap(bitmap);
    }

    public static void callHandleImageFilePair(BaseValidationPresenter presenter, ImageFilePair pair) {
        presenter.handleImageFilePair(pair);
    }

    public static void callHandleImageUri(BaseValidationPresenter presenter, Uri uri) {
        presenter.handleImageUri(uri);
    }

    public static void callOnProgressChanged(BaseValidationPresenter presenter, long l, long l1) {
        presenter.onProgressChanged(l, l1);
    }

    public static void callHandleFailure(BaseValidationPresenter presenter, Throwable e) {
        presenter.handleFailure(e);
    }

    public static Boolean callIsIdScanValid(BaseValidationPresenter presenter, ResponseIdScan scan) {
        return presenter.isIdScanValid(scan);
    }

    public static ObservableSource callRecoverFromError(BaseValidationPresenter presenter, Throwable e) {
        return presenter.recoverFromError(e);
    }

    public static void callSetCaptureKit(BaseValidationPresenter presenter, IdCaptureKitAndroid androidKit) {
        presenter.setCaptureKit(androidKit);
    }

    public static void callOnCaptureReset(BaseValidationPresenter presenter) {
        presenter.onCaptureReset();
    }

    public static void callOnTimerTick(BaseValidationPresenter presenter, Long l) {
        presenter.onTimerTick(l);
    }

    public static void callOnUploadProgress(BaseValidationPresenter presenter, int i, ProgressState state) {
        presenter.onUploadProgress(i, state);
    }

    public static Object callCreateResult(BaseValidationPresenter presenter) {
        return presenter.createResult();
    }

    /**
     * Static because the continuation needs only the failure and the response, not presenter
     * state.
     */
    public static ObservableSource callContinueAfterTotalFailure(ScanTotalFailure failure, ResponseSuccess success) {
        return continueAfterTotalFailure(failure, success);
    }

    public static ObservableSource callRecoverFromFailure(BaseValidationPresenter presenter, Throwable e) {
        return presenter.recoverFromFailure(e);
    }

    /**
     * Each phase persists or fills in its result before publishing it, so anyone reacting to the
     * bus or the view can already read the stored result. Phases not listed here do nothing.
     */
    private void handleValidationResult() {
        int i = flagIndex + 91;
        flagCount = i % 128;
        if (i % 2 == 0) {
            this.idScanResult.scanStatus = 1;
            switch (this.validationPhase) {
                case FRONT_ONLY:
                case FRONT_AND_BACK:
                    this.repository.persistIdFrontResult(this.idScanResult);
                    // The flag passed with a front result is true unless the scan says to skip
                    // back capture. A back result always carries false.
                    this.publishIdScanResult(this.frontIdScanBus, this.idScanResult, !this.idScanResult.skipBackIdCapture);
                    int i1 = flagCount + 103;
                    flagIndex = i1 % 128;
                    if (i1 % 2 != 0) {
                        int i2 = 62 / 0;
                    }
                    return;
                case BACK_ONLY:
                    this.repository.persistIdBackResult(this.idScanResult);
                    this.publishIdScanResult(this.backIdScanBus, this.idScanResult, false);
                    return;
                case CAPTURE_DIRECT:
                    this.documentResult.resultCode = ResultCode.SUCCESS;
                    if (captureOnlyMode || delayedMode) {
                        // In capture-only and delayed modes an empty OCR record is pushed before
                        // the view is notified. This way the OCR bus gets a value for this
                        // document even though no OCR data is produced here.
                        IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    }
                    // The result code and mime type are set before the view is told the document
                    // is complete, so the view never sees a partial result.
                    this.documentResult.mimeType = resolveMimeType();
                    this.view.onDocumentValidationCompleted(this.documentResult);
                    return;
                default:
                    return;
            }
        }
        this.idScanResult.scanStatus = 0;
        switch (this.validationPhase) {
            case FRONT_ONLY:
            case FRONT_AND_BACK:
                this.repository.persistIdFrontResult(this.idScanResult);
                this.publishIdScanResult(this.frontIdScanBus, this.idScanResult, !this.idScanResult.skipBackIdCapture);
                int i1 = flagCount + 103;
                flagIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    int i2 = 62 / 0;
                }
                return;
            case BACK_ONLY:
                this.repository.persistIdBackResult(this.idScanResult);
                this.publishIdScanResult(this.backIdScanBus, this.idScanResult, false);
                return;
            case CAPTURE_DIRECT:
                this.documentResult.resultCode = ResultCode.SUCCESS;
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
     * Both producing and observing run on the background scheduler, so the spoof handlers must not
     * touch views directly. The subscription lives in glareDisposables and is released with that
     * bag.
     */
    private void subscribeSpoofSubject() {
        flagIndex = (flagCount + 81) % 128;
        DisposableBag glareDisposables = this.glareDisposables;
        EventStream spoofSubject = this.spoofSubject;
        TaskScheduler scheduler = BackgroundSchedulers.background;
        glareDisposables.add(spoofSubject.subscribeOn(scheduler).observeOn(scheduler)
                .subscribe(new PresenterCallback(this, 0), new PresenterCallback(this, 3)));
        flagCount = (flagIndex + 79) % 128;
    }

    private void initLocalization() {
        dispatchCall(new Object[]{this}, -1219171728, 1219171728, System.identityHashCode(this));
    }

    /**
     * The blur subject feeds the view, so it is observed on the main thread. Producing its values
     * still happens on the background scheduler.
     */
    private void subscribeRecognitionSubject() {
        int i = flagIndex + 73;
        flagCount = i % 128;
        if (i % 2 == 0) {
            DisposableBag compositeDisposable = this.glareDisposables;
            EventStream observeOn = this.blurSubject.subscribeOn(BackgroundSchedulers.background).observeOn(MainThread.scheduler());
            BaseValidationContract.View view = this.view;
            // Fails at subscription time if the view is null, instead of on the first emission.
            Objects.requireNonNull(view);
            compositeDisposable.add(observeOn.subscribe(new ViewCallback(25, view), new ErrorConsumer(25)));
            int i2 = 94 / 0;
        } else {
            DisposableBag compositeDisposable2 = this.glareDisposables;
            EventStream observeOn2 = this.blurSubject.subscribeOn(BackgroundSchedulers.background).observeOn(MainThread.scheduler());
            BaseValidationContract.View view2 = this.view;
            Objects.requireNonNull(view2);
            compositeDisposable2.add(observeOn2.subscribe(new ViewCallback(25, view2), new ErrorConsumer(25)));
        }
        int i3 = flagCount + 35;
        flagIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 20 / 0;
        }
    }

    /**
     * Only runs in test mode. It schedules a single callback 2000 ms later on the main thread,
     * tracked in blurDisposables.
     */
    private void scheduleTestModeDismiss() {
        if (!welcome.isTestMode()) {
            return;
        }
        flagCount = (flagIndex + 117) % 128;
        blurDisposables.add(EventStream.timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(MainThread.scheduler())
                .subscribe(new PresenterCallback(this, 11), new PresenterCallback(this, 12)));
        flagIndex = (flagCount + 19) % 128;
    }

    /**
     * Reads the ID_VALIDATION feature flag from the internal config fetched at call time, not from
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
     * before the final consumer. The observer is added to blurDisposables so clearing that bag
     * cancels a check still in flight.
     */
    private void startDeviceSafetyCheck() {
        int i = flagIndex + 45;
        flagCount = i % 128;
        if (i % 2 != 0) {
            DisposableBag compositeDisposable = blurDisposables;
            f_2 singleVx = isDeviceEnvironmentSafe().runOn(BackgroundSchedulers.background);
            PresenterCallback consumerVx = new PresenterCallback(this, 7);
            SingleResult singleVz = new SinglePeek(singleVx, consumerVx, 0);
            StaticCallbacks consumerVy = new StaticCallbacks(22);
            ErrorConsumer consumerVz = new ErrorConsumer(25);
            ConsumerSingleObserver consumerVx2 = new ConsumerSingleObserver<>(consumerVy, consumerVz);
            singleVz.subscribe(consumerVx2);
            compositeDisposable.add(consumerVx2);
            int i2 = flagCount + 7;
            flagIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return;
        }
        DisposableBag compositeDisposable2 = blurDisposables;
        f_2 singleVx2 = isDeviceEnvironmentSafe().runOn(BackgroundSchedulers.background);
        PresenterCallback consumerVx3 = new PresenterCallback(this, 7);
        SingleResult singleVz2 = new SinglePeek(singleVx2, consumerVx3, 0);
        StaticCallbacks consumerVy2 = new StaticCallbacks(22);
        ErrorConsumer consumerVz2 = new ErrorConsumer(25);
        ConsumerSingleObserver consumerVx4 = new ConsumerSingleObserver<>(consumerVy2, consumerVz2);
        singleVz2.subscribe(consumerVx4);
        compositeDisposable2.add(consumerVx4);
        throw null;
    }

    /**
     * When the picture did not come from outside, a fixed string is returned. Otherwise the type
     * comes from the content resolver for imageUri. That requires imageUri to be set, and the
     * result is null when the resolver has no type for it.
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
        // Requires the view to still be attached to an activity at this point.
        return view.getActivity().getContentResolver().getType(imageUri);
    }

    public static boolean callRunIfResultValid(BaseValidationPresenter presenter, Runnable runnable, IdValidationResult result) {
        return presenter.runIfResultValid(runnable, result);
    }

    public static ObservableSource callContinueAfterSuccess(BaseValidationPresenter presenter, ResponseSuccess success) {
        return presenter.continueAfterSuccess(success);
    }

    public static Boolean callCheckUploadedImages(BaseValidationPresenter presenter, UploadIdScanRequest request, ResponseGetImages images) {
        return presenter.checkUploadedImages(request, images);
    }

    public static void callHandleError(BaseValidationPresenter presenter, Throwable e) {
        presenter.handleError(e);
    }

}
