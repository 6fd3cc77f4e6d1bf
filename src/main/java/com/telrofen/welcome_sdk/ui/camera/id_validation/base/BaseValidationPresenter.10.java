package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import reactive.ReactiveSource;
import scheduling.MainThreadScheduler;
import disposal.ActiveSubscription;
import disposal.SubscriptionGroup;
import errorhandling.ErrorConsumer;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import callbacks.ResultConsumer;
import org.json.JSONObject;

import retrofit2.HttpException;

import pairs.ImageFilePair;

/**
 * Presenter for the ID validation camera steps. It tracks the current phase, front/back detection
 * flags, the last validation state and an event log.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    /**
     * Error code compared against the body of an HTTP 400 scan error.
     */
    private static final int ERROR_CODE_CANNOT_FIND_TEXT_PATTERN = 4019;

    // Opaque branch counters that steer the alternate paths below
    private static int branchSeed;
    /**
     * Static, so shared by every presenter instance. Each update takes % 128 of a non-negative
     * sum, keeping values in 0..127. From 0, (0 + 69) % 128 = 69.
     */
    private static int branchState;
    private final IncodeWelcomeRepository repository;
    private final BaseValidationContract.View view;
    private final boolean featureEnabled;
    private final String logTag = BaseValidationPresenter.class.getName();
    private final SubscriptionGroup disposables = new SubscriptionGroup(0);
    private ActiveSubscription timerDisposable;
    /**
     * volatile, so a write here is visible to reads on other threads without locking.
     */
    public volatile IdValidationResult lastResult;
    private IdScanResult scanResult;
    private ValidationPhase currentPhase;
    private float faceMatchGlare;
    private boolean frontIdDetected;
    private boolean backIdDetected;
    private ArrayList<String> eventLog;
    private ValidationState lastState;
    private int retryCount = 0;

    /**
     * The tick value is not used. Each timer emission shows the hint once.
     */
    private void onCaptureHintTimer(Long tick) {
        branchState = (branchSeed + 69) % 128;
        view.showCaptureHint();
        branchState = (branchSeed + 87) % 128;
    }

    /**
     * Adds the log entry before autoShutterTimerElapsed runs, so the entry precedes anything that
     * call records.
     */
    @Override
    public void userSelectedManualCapture() {
        int step = branchSeed + 55;
        branchState = step % 128;
        ArrayList<String> log;
        Object decoded;
        if (step % 2 == 0) {
            log = this.eventLog;
            int length = 46 >> TextUtils.indexOf("", "");
            char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 38);
            int offset = 25867 / View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            decoded = out[0];
        } else {
            log = this.eventLog;
            int length = 8 - TextUtils.indexOf("", "");
            char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int offset = 197 - View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            decoded = out[0];
        }
        log.add(((String) decoded).intern());
        autoShutterTimerElapsed();
        branchState = (branchSeed + 119) % 128;
    }

    /**
     * Front and back phases dispatch the detected event on any event text until their flag is set.
     * After that they dispatch only when the text matches case-insensitively, so event must be
     * non-null from then on. Other phases do nothing.
     */
    private void handleValidationEvent(String event) {
        if (!ValidationPhase.SCAN_ID_FRONT.equals(currentPhase)) {
            if (ValidationPhase.SCAN_ID_BACK.equals(currentPhase)) {
                int step = branchSeed + 7;
                branchState = step % 128;
                if (step % 2 == 0) {
                    boolean detected = this.backIdDetected;
                    int trap = 61 / 0;
                    if (!detected) {
                        dispatch(new Object[]{this, Event.BACK_ID_DETECTED}, 2132338078, -2132338062,
                                System.identityHashCode(this));
                        branchSeed = (branchState + 81) % 128;
                        return;
                    }
                } else if (!this.backIdDetected) {
                    dispatch(new Object[]{this, Event.BACK_ID_DETECTED}, 2132338078, -2132338062,
                            System.identityHashCode(this));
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
                    dispatch(new Object[]{this, Event.BACK_ID_DETECTED}, 2132338078, -2132338062,
                            System.identityHashCode(this));
                    return;
                }
                return;
            }
            // Passport scans report FRONT_ID_DETECTED with no check of the event text.
            if (ValidationPhase.SCAN_PASSPORT.equals(currentPhase)) {
                dispatch(new Object[]{this, Event.FRONT_ID_DETECTED}, 2132338078, -2132338062,
                        System.identityHashCode(this));
                return;
            }
        } else {
            int step = branchSeed + 87;
            branchState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (!frontIdDetected) {
                dispatch(new Object[]{this, Event.FRONT_ID_DETECTED}, 2132338078, -2132338062,
                        System.identityHashCode(this));
                return;
            }
            int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5;
            char key = (char) (25629 - TextUtils.indexOf("", '0', 0));
            int offset = TextUtils.indexOf("", '0', 0, 0) + 492;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            if (event.equalsIgnoreCase(((String) out[0]).intern())) {
                dispatch(new Object[]{this, Event.FRONT_ID_DETECTED}, 2132338078, -2132338062,
                        System.identityHashCode(this));
                return;
            }
        }
    }

    /**
     * The pair's first element must itself be a pair of a Bitmap and a File. Any other content
     * fails the casts with ClassCastException.
     */
    private void onImageCaptured(ImageFilePair bitmapFile) {
        branchState = (branchSeed + 71) % 128;
        Object inner = bitmapFile.a;
        saveBitmapAndEmit((Bitmap) ((ImageFilePair) inner).a, (File) ((ImageFilePair) inner).b);
        int step = branchState + 85;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stops any running timer before creating one, so at most one auto-shutter subscription is
     * held in timerDisposable. The delay from dispatch is in seconds and the result is observed on
     * the main thread.
     */
    private void startAutoShutterTimer() {
        int step = branchSeed + 111;
        branchState = step % 128;
        if (step % 2 == 0) {
            stopAutoShutterTimer();
            timerDisposable = ReactiveSource.timer(((Integer) dispatch(new Object[]{this}, -1269120502, 1269120515,
                    System.identityHashCode(this))).intValue(), TimeUnit.SECONDS).observeOn(MainThreadScheduler.instance())
                    .subscribe(new ResultConsumer(this, 8), new ErrorConsumer(25));
            throw null;
        }
        stopAutoShutterTimer();
        timerDisposable = ReactiveSource.timer(((Integer) dispatch(new Object[]{this}, -1269120502, 1269120515,
                System.identityHashCode(this))).intValue(), TimeUnit.SECONDS).observeOn(MainThreadScheduler.instance())
                .subscribe(new ResultConsumer(this, 8), new ErrorConsumer(25));
        branchSeed = (branchState + 87) % 128;
    }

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
     * Logs the error first, then maps each known error type to an error-state code or a phase
     * event. Unknown types get -1.
     */
    private void handleScanError(Throwable error) {
        int length = (ViewConfiguration.getTapTimeout() >> 16) + 22;
        char key = (char) (KeyEvent.getDeadChar(0, 0) + 23320);
        int offset = KeyEvent.keyCodeFromString("") + 772;
        Object[] out = new Object[1];
        decodeString(length, key, offset, out);
        Logger.tree.e(error, ((String) out[0]).intern(), new Object[0]);

        if (error instanceof ScanGlareError) {
            showErrorState(3);
        } else if (error instanceof ScanSharpnessError) {
            showErrorState(4);
        } else if (error instanceof ScanShadowError) {
            int step = branchState + 47;
            branchSeed = step % 128;
            if (step % 2 != 0) {
                showErrorState(3);
                return;
            }
            showErrorState(5);
        } else if (error instanceof ReadabilityError) {
            showErrorState(8);
        } else if (error instanceof IdTypeUnacceptableError) {
            showErrorState(11);
        } else if (error instanceof ScanClassificationError) {
            ScanClassificationError classificationError = (ScanClassificationError) error;
            // getTypeOfId() must be non-null, since equals is called on it. A type outside ID,
            // PASSPORT and OTHER shows no error state.
            if (classificationError.getTypeOfId().equals(TypeOfID.ID)) {
                branchSeed = (branchState + 71) % 128;
                showErrorState(1);
            } else if (classificationError.getTypeOfId().equals(TypeOfID.PASSPORT)) {
                showErrorState(6);
            } else if (classificationError.getTypeOfId().equals(TypeOfID.OTHER)) {
                showErrorState(7);
            }
        } else if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            // Only 400 responses have their body parsed. Other HTTP codes go straight to -1.
            if (httpError.code == 400) {
                try {
                    JSONObject json = new JSONObject(httpError.response.errorBody.string());
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int codeLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5;
                    char codeKey = (char) (MotionEvent.axisFromString("") + 1);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int codeOffset = 795 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] codeOut = new Object[1];
                    decodeString(codeLength, codeKey, codeOffset, codeOut);
                    // optInt yields 0 when the key is missing or not numeric, so such bodies end
                    // in state -1.
                    int errorCode = json.optInt(((String) codeOut[0]).intern());

                    // Only 4019 gives state 2. Any other code in the body gives -1.
                    if (errorCode != ERROR_CODE_CANNOT_FIND_TEXT_PATTERN) {
                        showErrorState(-1);
                        return;
                    }
                    branchSeed = (branchState + 69) % 128;
                    showErrorState(2);
                    return;
                } catch (Exception e) {
                    int logLength = 20 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char logKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 59665);
                    int logOffset = TextUtils.getTrimmedLength("") + 800;
                    Object[] logOut = new Object[1];
                    decodeString(logLength, logKey, logOffset, logOut);
                    Logger.tree.e(e, ((String) logOut[0]).intern(), new Object[0]);
                }
            }

            showErrorState(-1);
        } else if (error instanceof ScanTotalFailure) {
            // Stores the status before the phase dispatch, so scanResult must be non-null here. In
            // an unlisted phase the status is still stored but no state is dispatched.
            scanResult.scanStatus = ((ScanTotalFailure) error).getScanStatus();
            switch (currentPhase) {
                case SCAN_ID_FRONT:
                    dispatch(new Object[]{this, ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE},
                            -652627977, 652627994, System.identityHashCode(this));
                    break;
                case SCAN_ID_BACK:
                    dispatch(new Object[]{this, ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE},
                            -652627977, 652627994, System.identityHashCode(this));
                    break;
                case SCAN_DOCUMENT:
                    dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_TOTAL_FAILURE},
                            -652627977, 652627994, System.identityHashCode(this));
                    break;
                case SCAN_PASSPORT:
                    dispatch(new Object[]{this, ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE},
                            -652627977, 652627994, System.identityHashCode(this));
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
            showErrorState(-1);
        }
    }

    private int getRetryCount() {
        int step = branchState + 105;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return retryCount;
        }
        return retryCount << 1;
    }

    /**
     * Always passes the result to dispatch first. Returns true only when the phase is not
     * SCAN_DOCUMENT and the result has no validation state. Every other path returns false.
     */
    private boolean handleResult(Runnable fallback, IdValidationResult result) {
        dispatch(new Object[]{this, result}, 444796414, -444796399, System.identityHashCode(this));

        IdCaptureKitAndroid.Result captureResult = result.captureResult;
        if (captureResult != null) {
            faceMatchGlare = captureResult.glare;
        }

        if (currentPhase == ValidationPhase.SCAN_DOCUMENT) {
            return false;
        }

        ValidationState state = result.validationState;
        if (state != null) {
            // Logs an event only when the state differs from the last logged one, so states A, A,
            // B add A then B. lastState moves only when the state maps to an event.
            if (state != lastState) {
                String eventMessage = EventUtils.validationStateToEvent(state);

                if (eventMessage != null) {
                    int step = branchSeed + 121;
                    branchState = step % 128;
                    if (step % 2 == 0) {
                        lastState = result.validationState;
                        eventLog.add(eventMessage);
                        int trap = 44 / 0;
                    } else {
                        lastState = result.validationState;
                        eventLog.add(eventMessage);
                    }
                }
            }

            // This runs for every non-null state, repeated or not, and the fallback runs each
            // time.
            dispatch(new Object[]{this, result.validationState}, -652627977, 652627994, System.identityHashCode(this));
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
     * Hides the autocapture UI before clearing subscriptions. The tick value is not used.
     */
    private void resetAutoCapture(Long value) {
        branchSeed = (branchState + 105) % 128;
        view.hideAutocaptureUI();
        clearDisposables();
        branchSeed = (branchState + 37) % 128;
    }

    /**
     * Logs the error, then hides the autocapture UI.
     */
    private void logAndHideCapture(Throwable error) {
        branchSeed = (branchState + 61) % 128;
        Logger.log(error);
        view.hideAutocaptureUI();
        branchState = (branchSeed + 47) % 128;
    }

    /**
     * Hands the error to handleUnsafeEnvironment.
     */
    private void forwardThrowable(Throwable error) {
        int step = branchState + 29;
        branchSeed = step % 128;
        int parity = step % 2;
        handleUnsafeEnvironment(error);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * args[0] must be the presenter and args[1] a Long. Other types fail the casts.
     */
    private static Object dispatchTick(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Long tick = (Long) args[1];
        int step = branchSeed + 99;
        branchState = step % 128;
        if (step % 2 == 0) {
            dispatch(new Object[]{presenter}, -1219171728, 1219171728, System.identityHashCode(presenter));
            throw null;
        }
        dispatch(new Object[]{presenter}, -1219171728, 1219171728, System.identityHashCode(presenter));
        return null;
    }
}
