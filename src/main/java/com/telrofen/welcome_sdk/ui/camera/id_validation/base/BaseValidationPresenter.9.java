package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import Aj.p_2;

import Cj.a_2;

import android.graphics.Bitmap;
import android.net.Uri;
import callbacks.PreviewFrameMapper;
import callbacks.ValidationStep;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import filters.FrameFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import mappers.ValidationMapper;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    // control-flow counters
    private static int flowParityEven;
    private static int flowParityOdd;

    private final BaseValidationContract.View view;
    private final IncodeWelcomeRepository repository;
    private final IncodeWelcome welcome;
    private final DelayedOnboardingRepository delayedOnboardingRepository;
    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getInstance();
    private IdScanResult scanResult;
    private DocumentValidationResult validationResult;
    private ValidationPhase validationPhase;
    private File imageFile;
    private DocumentType documentType;
    private boolean overlayShown;
    private ValidationState validationState, previousState;
    private ArrayList<String> pendingValues;
    /**
     * Volatile so a result written on one thread is visible to others.
     */
    public volatile IdValidationResult idValidationResult;

    private final a_2 blurSubscriptions = new a_2(0);
    private final a_2 glareSubscriptions = new a_2(0);
    private Cj.b_2 autoShutterTimer;
    private Cj.b_2 glareTimer;
    private boolean recognitionActive;

    private final io.reactivex.subjects.a_2 frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final io.reactivex.subjects.a_2 backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();

    private final boolean ocrEnabled;
    private final boolean useDelayedStorage;

    private long idCaptureStartTime;

    private Uri pendingUri = null;

    private boolean idAutoCaptureEnabled = true;

    /**
     * Default delay in milliseconds applied to the delayed-scan chain.
     */
    private long autoShutterDelayMs = 750L;

    private final String className = BaseValidationPresenter.class.getName();

    public void proceedCaptureOnlyIdScanResult() {
        // The image is handled before the blur threshold is cleared.
        handleCapturedImage(imageFile);
        clearBlurThreshold();
    }

    /**
     * Chains the delayed-scan steps with the auto-shutter delay on the main-thread scheduler;
     * the subscription is tracked with the others.
     */
    public void proceedDelayedScanResult() {
        Aj.a_2 delayedSteps = new Kj.c_2(0, new ValidationStep(this, 0)).m(Bj.b_2.a())
                .e(autoShutterDelayMs, TimeUnit.MILLISECONDS, Bj.b_2.a());
        blurSubscriptions.c(delayedSteps.b(new Kj.c_2(0, new ValidationStep(this, 1))).f(new ValidationStep(this, 2)).i());
    }

    /**
     * Preview pipeline: each frame is mapped, observed on the main thread, filtered and mapped again.
     */
    @Override
    public p_2<Object> processPreviewFrame(p_2<Bitmap> source, Runnable deliverResult) {
        return source.map(new PreviewFrameMapper(this, 5)).observeOn(Bj.b_2.a()).filter(new FrameFilter(23, this, deliverResult)).map(new ValidationMapper(16, this, deliverResult));
    }

    @Override
    public void saveUnsafeEnvironmentResult(int score) {

        // Requires scanResult to be non-null.
        scanResult.idealCaptureEnvironmentTestResult = score;
    }

    @Override
    public void setIdAutoCaptureEnabled(boolean enabled) {

        idAutoCaptureEnabled = enabled;
    }

    @Override
    public void setIdCaptureStarted() {
        // Milliseconds since the epoch.
        idCaptureStartTime = new Date().getTime();
    }

    public void setIdValidationPhase(ValidationPhase phase) {
        validationPhase = phase;
        // Each phase starts with a new pending list and no previous state, so values from an
        // earlier phase never carry over.
        pendingValues = new ArrayList<>();
        previousState = null;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                documentType = DocumentType.FRONT_ID;
                break;
            case SCAN_ID_BACK:
                documentType = DocumentType.BACK_ID;
                break;
            case SCAN_DOCUMENT:
                documentType = IntentUtils.getDocumentType(view.getActivity().getIntent());
                break;
            case SCAN_PASSPORT:
                documentType = DocumentType.PASSPORT;
                break;
        }
        // The document type must already be set here, because its image filename names the file;
        // with delayed storage the file comes from the delayed onboarding repository instead of
        // the images directory.
        if (!useDelayedStorage)
            imageFile = (File) FileUtils.dispatch(new Object[]{repository.getImagesDirectory(), documentType.getImageFilename()}, -1553261797, 1553261798, (int) System.currentTimeMillis());
        else
            imageFile = delayedOnboardingRepository.getImageFile(documentType.getImageFilename());
        // Requires scanResult to be non-null, and records the path before the state change below
        // so later steps read the current phase's file.
        scanResult.idImagePath = imageFile.getAbsolutePath();
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                dispatch(new Object[]{this, ValidationState.SCAN_ID_FRONT}, -652627977, 652627994, System.identityHashCode(this));
                break;
            case SCAN_ID_BACK:
                dispatch(new Object[]{this, ValidationState.SCAN_ID_BACK}, -652627977, 652627994, System.identityHashCode(this));
                break;
            case SCAN_DOCUMENT:
                // A URI that is already waiting is processed directly, so the document scan state
                // is not entered.
                if (pendingUri != null) {
                    processUri(pendingUri);
                } else {
                    dispatch(new Object[]{this, ValidationState.SCAN_DOCUMENT}, -652627977, 652627994, System.identityHashCode(this));
                }
                break;
            case SCAN_PASSPORT:
                dispatch(new Object[]{this, ValidationState.SCAN_PASSPORT}, -652627977, 652627994, System.identityHashCode(this));
                break;
        }
    }

    @Override
    public boolean showIdOverlay() {
        return overlayShown;
    }

    /**
     * ID and passport phases persist and publish the current result; a document scan completes
     * as cancelled by the user.
     */
    @Override
    public void skipCurrentPhase() {

        switch (validationPhase) {
            // Passport results go to the front bus; the flag tells subscribers a back capture
            // follows unless it is skipped.
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT:
                repository.persistIdFrontResult(scanResult);
                publishIdScanResult(frontIdScanBus, scanResult, !scanResult.skipBackIdCapture);
                break;
            case SCAN_ID_BACK:
                repository.persistIdBackResult(scanResult);
                // The back is the last side, so no further capture is signalled.
                publishIdScanResult(backIdScanBus, scanResult, false);
                break;
            case SCAN_DOCUMENT:
                // The result is marked as cancelled by the user, and with OCR on an empty OCR
                // record is still emitted.
                validationResult.resultCode = ResultCode.USER_CANCELLED;
                if (ocrEnabled) {
                    welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                }
                view.onDocumentValidationCompleted(validationResult);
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
        recognitionActive = true;
        enableProcessing(true);
        // Auto capture starts only when enabled, which it is by default.
        if (isIdAutoCaptureEnabled()) {
            startAutoCapture();
        }
    }

    public void stopAutoShutterTimer() {
        cancelAutoCapture();
        // The timer is cleared after disposal, so calling this again does nothing.
        if (autoShutterTimer != null) {
            autoShutterTimer.dispose();
            autoShutterTimer = null;
        }
    }

    public void stopAuxAutoShutterTimer() {

        // A second call after disposal does nothing, since the field is cleared.
        if (glareTimer != null) {
            glareTimer.dispose();
            glareTimer = null;
        }
    }

    public void stopValidation() {
        recognitionActive = false;
        enableProcessing(false);
    }

    public void subscribeToPictures() {
        glareSubscriptions.d();
        clearGlareThreshold();
        clearRecognitionThreshold();
    }

    @Override
    public void takePicture() {
        // The auto-shutter timer is stopped first so it cannot fire a second capture after this
        // one.
        stopAutoShutterTimer();
        // The spoof threshold is cleared only when OCR is disabled.
        if (!ocrEnabled) {
            clearSpoofThreshold();
        }
        // Only a detected front, back or passport takes the dispatched path; any other state falls
        // back to a manual picture.
        if (validationState == ValidationState.ID_FRONT_DETECTED || validationState == ValidationState.ID_BACK_DETECTED || validationState == ValidationState.PASSPORT_DETECTED) {
            dispatch(new Object[]{this}, -348830776, 348830782, System.identityHashCode(this));
        } else {
            takeManualPicture();
        }
    }

    @Override
    public void uploadSavedScan() {

        // Uploads the file resolved for the current phase.
        dispatch(new Object[]{this, imageFile}, 1777822119, -1777822110, System.identityHashCode(this));
    }
}
