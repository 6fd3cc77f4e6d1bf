package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import Aj.A_2;

import Cj.a_2;

import consumers.SuccessConsumer;

import handlers.ErrorConsumer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import resources.StringResources;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import tasks.PictureFunction;

/**
 * Presenter for ID and document capture validation. It builds the scan result and publishes it on
 * the front, back or document bus that matches the current validation phase.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    private static int sequenceA;
    private static int sequenceB;

    private final io.reactivex.subjects.a_2 idealCaptureFound = new io.reactivex.subjects.a_2();
    private boolean idAutoCaptureEnabled = true;
    private boolean intentFlagA;
    private boolean intentFlagB;
    private ValidationState validationState;
    private final String className = BaseValidationPresenter.class.getName();

    private final a_2 disposables = new a_2(0);
    private final a_2 secondaryDisposables = new a_2(0);

    private final io.reactivex.subjects.a_2 frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final io.reactivex.subjects.a_2 backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();

    private final IncodeWelcomeRepository repository;

    private final BaseValidationContract.View view;
    private final DelayedOnboardingHandler delayedOnboardingHandler = DelayedOnboardingHandler.getSpoofThreshold();
    private ValidationPhase validationPhase;

    private IdCategory idCategory;

    private IdScan.AutocaptureUXMode autocaptureMode;

    private IdScanResult scanResult;
    private DocumentValidationResult documentResult;

    private Uri pictureUri = null;
    private boolean pictureProvidedExternally = false;

    private IdScan.ScanStep scanStep;

    private IdScan.IdType idType;

    private int captureLimit = 0;

    private int autoShutterDelay = 0;

    private int maxAttempts;

    private int retryCount;

    private int attemptCount;

    private int failureCount;

    private int frameWidthLimit = 0;
    private int frameHeightLimit = 0;

    private boolean autoStartFlag;

    private boolean autoShutterPending;
    private boolean restartPending;

    private boolean manualCapture = false;


    /**
     * Needs init to have run first, because scanResult is written here, and needs validationPhase
     * to be set, because a switch on a null enum throws NullPointerException. Front and passport
     * scans share the front bus. The document phase gets a new DocumentValidationResult instead of
     * scanResult. Any other phase is only logged.
     */
    public void handleUnsafeEnvironment(Throwable error) {
        sequenceA = (sequenceB + 103) % 128;
        Object[] decoded = new Object[1];
        decodeString(25 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) (10104 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 843, decoded);
        String message = ((String) decoded[0]).intern();
        im.c_2 logger = im.e_2.a;
        logger.d(message, new Object[0]);
        scanResult.error = error;
        ResultCode code = scanResult.resultCode = ResultCode.ERROR;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT: {
                publishIdScanResult(frontIdScanBus, scanResult, false);
                int i = sequenceB + 31;
                sequenceA = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return;
            }
            case SCAN_ID_BACK:
                publishIdScanResult(backIdScanBus, scanResult, false);
                sequenceB = (sequenceA + 85) % 128;
                return;
            case SCAN_DOCUMENT:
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
        scanResult = new IdScanResult();
        documentResult = new DocumentValidationResult(ResultCode.ERROR);
        // The URI comes from the activity's own intent, not the intent passed in. A present URI
        // marks the picture as provided externally, and that flag is never cleared here.
        pictureUri = IntentUtils.getUriExtra(view.getActivity().getIntent());
        if (pictureUri != null) {
            pictureProvidedExternally = true;
        }

        Object[] decoded = new Object[1];
        decodeString(15 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (39628 + (ExpandableListView.getPackedPositionType(0L))), ExpandableListView.getPackedPositionGroup(0L), decoded);
        idCategory = (IdCategory) intent.getSerializableExtra(((String) decoded[0]).intern());
        // The ID type is derived from the category. If the extra was missing, the category is null
        // and is still passed to the repository.
        idType = repository.getIdType(idCategory);

        scanResult.idCategory = idCategory;
        scanResult.chosenIdType = idType;

        float minVolume = AudioTrack.getMinVolume();
        decoded = new Object[1];
        decodeString(13 + (ViewConfiguration.getTouchSlop() >> 8), (char) TextUtils.indexOf("", ""), 15 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), decoded);
        scanStep = (IdScan.ScanStep) intent.getSerializableExtra(((String) decoded[0]).intern());
        decoded = new Object[1];
        decodeString(31 - TextUtils.lastIndexOf("", '0', 0), (char) (Color.rgb(0, 0, 0) + 16789101), 28 - View.resolveSizeAndState(0, 0, 0), decoded);
        intentFlagA = intent.getBooleanExtra(((String) decoded[0]).intern(), false);
        decoded = new Object[1];
        decodeString(31 + Long.compare(SystemClock.currentThreadTimeMillis(), -1L), (char) Color.argb(0, 0, 0, 0), 60 + (ViewConfiguration.getPressedStateDuration() >> 16), decoded);
        intentFlagB = intent.getBooleanExtra(((String) decoded[0]).intern(), false);

        decoded = new Object[1];
        decodeString(22 + Color.argb(0, 0, 0, 0), (char) (20220 - Color.red(0)), 92 - (ViewConfiguration.getTouchSlop() >> 8), decoded);
        autocaptureMode = intent.getParcelableExtra(((String) decoded[0]).intern());
        decoded = new Object[1];
        decodeString(23 - Color.alpha(0), (char) (31934 - MotionEvent.axisFromString("")), 114 - TextUtils.indexOf("", "", 0, 0), decoded);
        // Defaults from here on: capture limit 25, auto-shutter delay 60 and, below, max attempts
        // 3, used when the intent lacks the extra.
        captureLimit = intent.getIntExtra(((String) decoded[0]).intern(), 25);
        decoded = new Object[1];
        decodeString(28 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L), (char) (14039 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), 137 + TextUtils.indexOf("", ""), decoded);
        autoShutterDelay = intent.getIntExtra(((String) decoded[0]).intern(), 60);

        if (captureLimit <= 0) {
            int i = sequenceA + 55;
            sequenceB = i % 128;
            captureLimit = i % 2 == 0 ? 0 : 1;
        }

        decoded = new Object[1];
        decodeString(13 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (8495 - (byte) KeyEvent.getModifierMetaStateMask()), 164 - TextUtils.getOffsetAfter("", 0), decoded);
        autoStartFlag = intent.getBooleanExtra(((String) decoded[0]).intern(), false);
        boolean autoCaptureEnabled;
        // Auto capture is decided from the phase already set on this presenter, before the
        // intent's phase is applied below. The document phase turns it off, and every other phase,
        // including null, turns it on.
        if (!ValidationPhase.SCAN_DOCUMENT.equals(validationPhase)) {
            sequenceA = (sequenceB + 11) % 128;
            autoCaptureEnabled = true;
        } else {
            autoCaptureEnabled = false;
        }
        setIdAutoCaptureEnabled(autoCaptureEnabled);

        // The phase must be applied before subscribing to pictures and before capture-only setup,
        // so both see the intent's phase.
        setIdValidationPhase(getIdValidationPhaseFromIntent(intent));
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

        // Runs after capture-only setup so the close button reflects that mode.
        updateCloseButtonVisibility();

        decoded = new Object[1];
        decodeString(20 + View.getDefaultSize(0, 0), (char) (ViewConfiguration.getTapTimeout() >> 16), 178 + (byte) KeyEvent.getModifierMetaStateMask(), decoded);
        maxAttempts = intent.getIntExtra(((String) decoded[0]).intern(), 3);

        // Counters restart at zero on every init, so a reused presenter does not carry earlier
        // attempts over.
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
     * Assigns the field directly, with none of the work that setIdValidationPhase does.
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
        // Both limits scale cropWidth, and cropHeight is not used. For example, cropWidth 1000
        // with values 1.0 gives a width limit of 600 and a height limit of 950. Both stay 0 until
        // the camera size is first reported.
        float heightLimit;
        if ((i % 2) == 0){
            super.onCameraSizeParamsChanged(cameraWidth, cameraHeight, cropWidth, cropHeight, displayedPreviewRect, frameOrientationAngle);
            frameWidthLimit = (int) (cropWidth / values % 0.6f);
            heightLimit = cropWidth % values % 0.95f;
        }else{
            super.onCameraSizeParamsChanged(cameraWidth, cameraHeight, cropWidth, cropHeight, displayedPreviewRect, frameOrientationAngle);
            frameWidthLimit = (int) (cropWidth*values*0.6f);
            heightLimit = cropWidth*values*0.95f;
        }
        frameHeightLimit = (int) heightLimit;

    }

    @Override
    public void onDestroy() {
        sequenceA = (sequenceB + 3) % 128;
        BitmapUtils.deleteMemoryLeakProtectedBitmap(className);
        disposables.d();
        secondaryDisposables.d();

        super.onDestroy();
        int i = sequenceA + 3;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onDetectionError(Throwable throwable) {
        if (throwable instanceof NoConnectivityException) {
            sequenceA = (sequenceB + 19) % 128;
            Toast.makeText(view.getContext(), StringResources.onboard_sdk_no_internet_connection, Toast.LENGTH_LONG).show();
            sequenceA = (sequenceB + 11) % 128;
        }
        im.e_2.a(throwable);
    }

    @Override
    public void onIdealCaptureEnvironmentFound() {
        int i = sequenceB + 91;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            idealCaptureFound.onNext(true);
            throw null;
        }
        idealCaptureFound.onNext(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAuxAutoShutterTimer();
        stopAutoShutterTimer();
        if(autoShutterPending){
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
        A_2 pictureSingle = new Pj.a_2(new PictureFunction(15, this, bitmap), 1).i(Xj.e_2.c);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new SuccessConsumer(21, this, bitmap), new ErrorConsumer(25));
        pictureSingle.g(observer);
        disposables.c(observer);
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
        // The flag is cleared before startValidation, so one pause leads to at most one restart.
        if (restartPending) {
            sequenceA = (sequenceB + 83) % 128;
            restartPending = false;
            // If validation was stopped because we entered background we want to start it fresh.
            startValidation();
        }
    }

}
