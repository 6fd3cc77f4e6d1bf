package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import Aj.RxObservable;

import Bj.RxSchedulers;

import Cj.HandleGroup;

import Cj.TaskHandle;

import Dh.PresenterCallback;

import W9.ErrorConsumer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import im.Logger;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kd.PresenterConsumer;

import z2.ImageFilePair;

/**
 * Presenter for the camera steps of ID, passport and document validation. validationPhase selects
 * which side or document is being captured, and which states and screen names are reported.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    // Flow counters updated along the call paths; their parity selects some branches.
    private static int primaryCounter;
    private static int secondaryCounter;
    /**
     * Set when startCaptureTimer starts a timer; the previous timer is disposed first.
     */
    private TaskHandle timerSubscription;
    private ValidationPhase validationPhase;
    private DocumentValidationResult documentResult;
    private DocumentType documentType;
    private ValidationState validationState;
    /**
     * Volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    public volatile IdValidationResult validationResult;
    private IdCaptureKitAndroid idCaptureKitAndroid;
    private IdScanResult idScanResult;
    /**
     * While this is non-null, isAutoCaptureReady returns false.
     */
    private TaskHandle pendingSubscription;
    private boolean introScreenShown;
    private File imageFile;
    private IdCategory idCategory;
    private final String className = BaseValidationPresenter.class.getName();
    private final HandleGroup blurDisposables = new HandleGroup(0);
    private final HandleGroup glareDisposables = new HandleGroup(0);
    /**
     * Both buses are fetched from the singleton once, when the presenter is built.
     */
    private final io.reactivex.subjects.a_2 frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final io.reactivex.subjects.a_2 backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();
    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getInstance();
    private Uri imageUri = null;
    private ImageFilePair imageFilePair = new ImageFilePair(null, 0.0F);
    private int exitCount = 0;
    private final IncodeWelcomeRepository repository;
    private final IncodeWelcome.InternalConfig internalConfig;
    private final io.reactivex.subjects.a_2 resultSubject;
    private final BaseValidationContract.View view;
    private final boolean skipGlareBack;
    private final boolean commonConfig;

    /**
     * Returns 0 for any frame that fails a gate: class confidence under 0.98, or blur or glare
     * above the thresholds read from the internal config on each call. The comparisons are strict,
     * so a value equal to a threshold passes. For cls 0.99, blur 0 and glare 1 the score is 0.99 +
     * 1 + 0.5 = 2.49.
     */
    public static float getFrameScore(IdCaptureKitAndroid.Result result) {
        if (result.cls < 0.98F) {
            return 0.0F;
        }
        IncodeWelcome.InternalConfig config = IncodeWelcome.getInstance().getInternalConfig();
        if (result.blur > config.getIdBlurThreshold()) {
            return 0.0F;
        }
        if (result.glare > config.getIdGlareThreshold()) {
            secondaryCounter = (primaryCounter + 59) % 128;
            return 0.0F;
        }
        // The score adds the class confidence to the inverted blur and the inverted glare.
        Object[] logArgs = new Object[7];
        float cls = result.cls;
        // Each inverted term is 1 at zero and falls toward 0 as the value grows; a blur of 3 gives
        // 0.25.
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
        Logger.log.d(message, logArgs);
        return score;
    }

    /**
     * True only when auto capture is enabled and no pending subscription is held. A held
     * subscription blocks auto capture until the field is cleared.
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
        Logger.log.v(message, logArgs);
        // The frame is delivered to the callback rather than returned from this method.
        view.getCameraPreview().getSinglePreviewFrame(new PresenterCallback(8, this));
        secondaryCounter = (primaryCounter + 15) % 128;
    }

    /**
     * A missing extra yields SCAN_ID_FRONT. An extra of another serializable type throws
     * ClassCastException at the cast.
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
        dispatch(new Object[]{this}, -348830776, 348830782, System.identityHashCode(this));
    }

    /**
     * The handle stays in the field after disposal, so a later call disposes it again.
     */
    private void disposeTimer() {
        TaskHandle subscription = this.timerSubscription;
        if (subscription != null) {
            primaryCounter = (secondaryCounter + 79) % 128;
            subscription.dispose();
        }
        primaryCounter = (secondaryCounter + 7) % 128;
    }

    private static void logError(Throwable e) {
        int step = secondaryCounter + 37;
        primaryCounter = step % 128;
        int parity = step % 2;
        Logger.error(e);
        if (parity != 0) {
            throw null;
        }
        primaryCounter = (secondaryCounter + 31) % 128;
    }

    private void dispatchSecondaryAction() {
        dispatch(new Object[]{this}, 297900676, -297900671, System.identityHashCode(this));
    }

    /**
     * Cancels any running timer before reading the time limit, so this method never leaves two
     * timers live. A limit under the branch minimum (42 or 15) returns without starting a new
     * timer, which leaves no timer running at all.
     */
    private void startCaptureTimer() {
        int step = primaryCounter + 95;
        secondaryCounter = step % 128;
        int timeLimit;
        check: {
            if (step % 2 == 0) {
                disposeTimer();
                timeLimit = ((Integer) dispatch(new Object[]{this}, -1269120502, 1269120515,
                        System.identityHashCode(this))).intValue();
                if (timeLimit >= 42) {
                    break check;
                }
            } else {
                disposeTimer();
                timeLimit = ((Integer) dispatch(new Object[]{this}, -1269120502, 1269120515,
                        System.identityHashCode(this))).intValue();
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
        // The delay is the limit divided by 2.5, truncated to whole seconds by the int cast. A
        // limit of 45 fires after 18 seconds, and 16 fires after 6 (6.4 truncated). The tick is
        // handled on the main thread.
        timerSubscription = RxObservable.timer((int) (timeLimit / 2.5), TimeUnit.SECONDS).observeOn(RxSchedulers.mainThread())
                .subscribe(new PresenterConsumer(this, 15), new ErrorConsumer(25));
    }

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
     * validationPhase must be set, because a switch on a null enum throws NullPointerException.
     * Each scan phase maps to its IN_PROGRESS state, and any other phase leaves the state
     * unchanged.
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
                        dispatch(new Object[]{this, ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_ID_BACK:
                    {
                        dispatch(new Object[]{this, ValidationState.ID_BACK_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_DOCUMENT:
                    {
                        dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_PASSPORT:
                    {
                        dispatch(new Object[]{this, ValidationState.PASSPORT_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
                        break;
                    }
                default:
                    break;
            }
        } else {
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    {
                        dispatch(new Object[]{this, ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_ID_BACK:
                    {
                        dispatch(new Object[]{this, ValidationState.ID_BACK_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_DOCUMENT:
                    {
                        dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_PASSPORT:
                    {
                        dispatch(new Object[]{this, ValidationState.PASSPORT_VALIDATION_IN_PROGRESS}, -652627977,
                                652627994, System.identityHashCode(this));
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
     * These static forwarders delegate unchanged to the instance methods and add no checks of
     * their own.
     */
    public static void callOnPreviewFrame(BaseValidationPresenter presenter, Bitmap bitmap) {
        presenter.onPreviewFrame(bitmap);
    }

    public static void callOnPreviewFrameError(BaseValidationPresenter presenter, Throwable e) {
        presenter.onPreviewFrameError(e);
    }

    /**
     * Any phase without its own camera screen reports VALIDATION.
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
     * Does nothing when skipGlareBack is set. Otherwise it maps the phase to its COMPLETED state,
     * the same way markValidationInProgress maps to IN_PROGRESS.
     */
    private void markValidationCompleted() {
        int step = (secondaryCounter + 111) % 128;
        primaryCounter = step;
        if (!skipGlareBack) {
            step += 25;
            secondaryCounter = step % 128;
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    {
                        dispatch(new Object[]{this, ValidationState.ID_FRONT_VALIDATION_COMPLETED}, -652627977,
                                652627994, System.identityHashCode(this));
                        break;
                    }
                case SCAN_ID_BACK:
                    {
                        dispatch(new Object[]{this, ValidationState.ID_BACK_VALIDATION_COMPLETED}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_DOCUMENT:
                    {
                        dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_COMPLETED}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                case SCAN_PASSPORT:
                    {
                        dispatch(new Object[]{this, ValidationState.PASSPORT_VALIDATION_COMPLETED}, -652627977,
                                652627994, System.identityHashCode(this));
                        return;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Acts only while processing is enabled and turns it off before anything else, so frames that
     * arrive during the capture cannot trigger a second picture. SCAN_DOCUMENT sets no detected
     * state but still takes the picture.
     */
    private void onIdDetected() {
        secondaryCounter = (primaryCounter + 33) % 128;
        if (isProcessingEnabled()) {
            enableProcessing(false);
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    {
                        dispatch(new Object[]{this, ValidationState.ID_FRONT_DETECTED}, -652627977, 652627994,
                                System.identityHashCode(this));
                        primaryCounter = (secondaryCounter + 15) % 128;
                        break;
                    }
                case SCAN_ID_BACK:
                    {
                        dispatch(new Object[]{this, ValidationState.ID_BACK_DETECTED}, -652627977, 652627994,
                                System.identityHashCode(this));
                        break;
                    }
                case SCAN_PASSPORT:
                    {
                        dispatch(new Object[]{this, ValidationState.PASSPORT_DETECTED}, -652627977, 652627994,
                                System.identityHashCode(this));
                        break;
                    }
                default:
                    break;
            }
            takePicture();
        }
    }

    public static Object callRunWithResult(BaseValidationPresenter presenter, Runnable runnable, IdValidationResult result) {
        return presenter.runWithResult(runnable, result);
    }

    public static Bitmap callTransformBitmap(BaseValidationPresenter presenter, Bitmap bitmap) {
        return presenter.transformBitmap(bitmap);
    }

    public static Boolean callIsMedicalDocAccepted(ResponseMedicalDoc doc) {
        return isMedicalDocAccepted(doc);
    }

    public static void callOnDelayTick(BaseValidationPresenter presenter, Long tick) {
        presenter.onDelayTick(tick);
    }

    public static void callOnCaptureError(BaseValidationPresenter presenter, Throwable e) {
        presenter.onCaptureError(e);
    }

    public static void callOnSubscription(BaseValidationPresenter presenter, int code, TaskHandle handle) {
        presenter.onSubscription(code, handle);
    }

    public static void callOnTimerTick(BaseValidationPresenter presenter, Long tick) {
        presenter.onTimerTick(tick);
    }

    public static void callOnRetryError(BaseValidationPresenter presenter, Throwable e, Long tick) {
        presenter.onRetryError(e, tick);
    }

    /**
     * In the document phase documentResult must be set, and it is marked SUCCESS. In every other
     * phase idScanResult must be set. onScanDataReady runs on both paths, after the handler has
     * its variables.
     */
    private void onIdPassportFrontPass() {
        if (validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            primaryCounter = (secondaryCounter + 37) % 128;
            documentResult.resultCode = ResultCode.SUCCESS;
            onboardingHandler.setVariablesForLocalOCRScan(imageFile, documentType,
                    getDocumentMetadata());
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
                // A missing chosen ID type is passed on as an empty name rather than null.
                idTypeName = "";
            }
            onboardingHandler.setVariablesForLocalOCRScan(idScanResult.idImagePath, idTypeName, isSecondId,
                    validationPhase);
        }
        onScanDataReady();
    }

    public static void callOnBitmapsReady(BaseValidationPresenter presenter, Bitmap bitmap, Bitmap otherBitmap) {
        presenter.onBitmapsReady(bitmap, otherBitmap);
    }

    public static ObservableSource callToFailureSource(ScanTotalFailure failure, ResponseSuccess success) {
        return toFailureSource(failure, success);
    }

    public static void callOnIdScanResponse(BaseValidationPresenter presenter, ResponseIdScan scan) {
        presenter.onIdScanResponse(scan);
    }

    /**
     * True only in the back-of-ID phase, when the repository is set to skip the glare check on the
     * back ID.
     */
    private boolean onIdFrontPass() {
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

    private int onIdFrontFail() {
        int step = primaryCounter + 45;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return exitCount;
    }

    public static void callOnCaptureTimeout(BaseValidationPresenter presenter, Long tick) {
        presenter.onCaptureTimeout(tick);
    }

    public static Boolean callCheckFlag(BaseValidationPresenter presenter, Boolean flag) {
        return presenter.checkFlag(flag);
    }

    public static void callOnUploadError(BaseValidationPresenter presenter, Throwable e) {
        presenter.onUploadError(e);
    }

    public static ObservableSource callUploadIdScan(BaseValidationPresenter presenter, UploadIdScanRequest request, Boolean flag) {
        return presenter.uploadIdScan(request, flag);
    }
}
