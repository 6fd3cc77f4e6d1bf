package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import disposables.DisposableBag;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import logging.LogTree;
import logging.Logger;

import frames.ImageFilePair;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    // counters that drive the scrambled branch conditions
    private static int controlFlowCounter;
    private static int controlFlowShadow;
    private final DisposableBag compositeDisposable = new DisposableBag(0);
    private final IncodeWelcome.InternalConfig internalConfig;
    private final BaseValidationContract.View view;
    private boolean backSideCheck;
    private IdScan.AutocaptureUXMode autocaptureUxMode;
    private IdCaptureKitAndroid captureKit;
    private IdScanResult idScanResult;
    /**
     * Starts as an empty pair with score 0, so a read before any frame has passed holds a null
     * bitmap.
     */
    private ImageFilePair lastFrame = new ImageFilePair(null, 0.0F);
    private boolean manualCaptureMode = false;
    /**
     * Both width bounds are in pixels of the processing bitmap. They are compared against the
     * bounding rect of the detected quad.
     */
    private int minIdWidth = 0;
    private int maxIdWidth = 0;
    private IdScan.IdType idType;
    private boolean frontSideCheck;
    private DocumentType documentType;
    private IdCategory idCategory;
    private final boolean glareAllowed;
    /**
     * volatile, so a result written on the frame-processing thread is seen by readers on other
     * threads without extra locking.
     */
    public volatile IdValidationResult idValidationResult;
    private int frontAttemptsUsed;
    private int backAttemptsUsed;
    private int totalAttempts;
    private ValidationPhase validationPhase;
    private ValidationState validationState;

    @Override
    public void autoShutterTimerElapsed() {
        int step = controlFlowCounter + 93;
        controlFlowShadow = step % 128;
        if (step % 2 == 0) {
            manualCaptureMode = true;
            setIdAutoCaptureEnabled(true);
            view.enteredManualCaptureMode();
            dispatch(new Object[]{this}, 297900676, -297900671, System.identityHashCode(this));
            return;
        }
        manualCaptureMode = true;
        setIdAutoCaptureEnabled(false);
        view.enteredManualCaptureMode();
        dispatch(new Object[]{this}, 297900676, -297900671, System.identityHashCode(this));
    }

    @Override
    public IdScan.AutocaptureUXMode getAutocaptureUXMode() {
        int step = controlFlowCounter = (controlFlowShadow + 13) % 128;
        IdScan.AutocaptureUXMode mode = this.autocaptureUxMode;
        int next = step + 45;
        controlFlowShadow = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mode;
    }

    /**
     * Never negative. When attempts are overspent, the result is the floor chosen by the branch,
     * either 0 or 1. For example, 3 total with 5 used gives that floor, not -2.
     */
    public int getBackIdScanAttemptsRemaining() {
        int step = controlFlowCounter + 57;
        controlFlowShadow = step % 128;
        int remaining;
        int floor;
        if (step % 2 == 0) {
            remaining = totalAttempts - backAttemptsUsed;
            floor = 1;
        } else {
            remaining = totalAttempts - backAttemptsUsed;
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
     * Clamped at zero. For example, totalAttempts 3 with frontAttemptsUsed 1 gives 2, and with 4
     * used it gives 0 rather than -1.
     */
    public int getFrontIdScanAttemptsRemaining() {
        controlFlowCounter = (controlFlowShadow + 7) % 128;
        int max = Math.max(totalAttempts - frontAttemptsUsed, 0);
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
     * Runs one camera frame through a fixed chain of checks and returns at the first failure: kit
     * readiness, darkness, detection confidence, quad presence, width range, blur, glare, then
     * wrong side. The returned result always carries the input bitmap and is never null. A state
     * is set only on rejection, so a frame that passes every check keeps whatever state a new
     * IdValidationResult starts with.
     */
    @NonNull
    public IdValidationResult getIdValidationResult(final Bitmap processingBitmap, final boolean detectOrientation) {
        final IdValidationResult idValidationResult = new IdValidationResult();
        idValidationResult.bitmap = processingBitmap;
        // Without a capture kit, nothing is analysed and the frame is reported as NOT_READY.
        if (this.captureKit == null) {
            controlFlowShadow = (controlFlowCounter + 91) % 128;
            idValidationResult.validationState = ValidationState.NOT_READY;
            return idValidationResult;
        }
        // Frames darker than level 50 are rejected before captureId runs, so the capture kit never
        // sees them.
        if (isTooDark(processingBitmap, 50.0f)) {
            idValidationResult.validationState = ValidationState.ID_PROCESSING_TOO_DARK;
            return idValidationResult;
        }
        Object[] timingArgs = new Object[1];
        // Measures only the captureId call, and the elapsed milliseconds are logged just below.
        long time = System.currentTimeMillis();
        IdCaptureKitAndroid.Result captureResult = this.captureKit.captureId(processingBitmap, false);
        boolean quadMissing = false;
        int timingOffset = 34 - TextUtils.indexOf("", "", 0, 0);
        char timingKey = (char) (MotionEvent.axisFromString("") + 25905);
        int timingCount = 204 - MotionEvent.axisFromString("");
        Object[] timingHolder = new Object[1];
        decodeString(timingOffset, timingKey, timingCount, timingHolder);
        String tag = ((String) timingHolder[0]).intern();
        timingArgs[0] = System.currentTimeMillis() - time;
        LogTree log = Logger.tree;
        log.d(tag, timingArgs);
        idValidationResult.captureResult = captureResult;
        // A confidence below 0.98 counts as no document at all. For example, 0.97 gives
        // DETECTION_EMPTY and 0.98 goes on to the quad check.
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
        if (quad != null) {
            controlFlowCounter = (controlFlowShadow + 69) % 128;
            if (quad.length != 0) {

                // check the reported side when side checks are enabled
                if (detectOrientation && isSideCheckEnabled()) {
                    // The side is reported before the size, blur and glare checks, so the handler
                    // sees it even for frames rejected later in this method.
                    handleSide(captureResult.side);
                }

                // calculate bounding rect
                final Rect bRect = RectUtils.boundingRect(captureResult);
                // check for orientation changes
                orientation: {
                    if (detectOrientation) {
                        int step = controlFlowCounter + 15;
                        controlFlowShadow = step % 128;
                        portrait: {
                            if (step % 2 == 0) {
                                int width = bRect.width();
                                int height = bRect.height();
                                int zeroDivision = 8 / 0;
                                // A box wider than it is tall counts as landscape. A square box,
                                // for example 400 by 400, counts as portrait.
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
                // Both bounds are strict, so a width equal to minIdWidth or maxIdWidth passes.
                // While both fields are still 0, any box wider than 0 pixels is reported as too
                // large.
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
                if (!isGlareCheckAllowed() && captureResult.glare > this.internalConfig.getIdGlareThreshold()) {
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
                    // captureResult.side must be non-null here. equalsIgnoreCase is called on it
                    // and would throw otherwise.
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
                final float frameScore = getFrameScore(captureResult);
                // lastFrame is replaced only by frames that passed every check, together with
                // their score.
                this.lastFrame = new ImageFilePair(idValidationResult.bitmap, frameScore);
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
        // Reached when the quad is null or has no points. The logged flag is true only for a null
        // quad, because quadMissing stays false, so the log tells the two cases apart.
        idValidationResult.validationState = ValidationState.DETECTION_EMPTY;
        int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 54;
        char key = (char) (56526 - Gravity.getAbsoluteGravity(0, 0));
        int count = (KeyEvent.getMaxKeyCode() >> 16) + 265;
        Object[] decoded = new Object[1];
        decodeString(offset, key, count, decoded);
        log.d(((String) decoded[0]).intern(), Boolean.valueOf(captureResult.quad == null ? true : quadMissing));
        controlFlowShadow = (controlFlowCounter + 31) % 128;
        return idValidationResult;
    }

    @Override
    public ValidationPhase getValidationPhase() {
        int step = controlFlowShadow;
        ValidationPhase phase = this.validationPhase;
        int next = step + 43;
        controlFlowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return phase;
    }
}
