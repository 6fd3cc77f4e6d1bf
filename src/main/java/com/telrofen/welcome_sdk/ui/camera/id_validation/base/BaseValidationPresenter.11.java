package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import reactive.Single2;

import disposables.CompositeDisposable;
import disposables.Disposable;

import consumers.ErrorConsumer;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.results.BaseResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import logging.Logger;

import callables.UploadCallable;

import io.reactivex.ObservableSource;

import java.io.File;
import subscribers.UploadSuccessConsumer;

import kotlin.jvm.functions.Function0;

/**
 * Presenter for the ID, passport and document validation flows. It turns scan statuses into
 * validation states and starts uploads for the current validation phase.
 */
public class BaseValidationPresenter extends CameraPresenter
        implements BaseValidationContract.Presenter {

    /**
     * Both seeds start at zero. Every update adds a non-negative constant and takes modulo 128, so
     * each value stays within 0..127.
     */
    private static int idScanSeed;
    private static int documentScanSeed;
    private Disposable uploadDisposable;
    private ValidationPhase phase;
    private DocumentValidationResult validationResult;
    private DocumentType documentType;
    private ValidationState validationState;
    /**
     * Volatile, so a write on one thread is seen by reads on another without locking.
     */
    public volatile IdValidationResult idValidationResult;
    private IdCaptureKitAndroid idCaptureKit;
    private IdScanResult idScanResult;
    private final String TAG = BaseValidationPresenter.class.getName();
    /**
     * Holds the scan subject subscriptions made in uploadScan, so they can be disposed together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable(0);
    private final io.reactivex.subjects.a_2 scanSubject;
    private final BaseValidationContract.View view;
    private final boolean isEnabled;

    // Maps the recognition status of a scan to the validation state of the current phase
    private void onScanStatus(int scanStatus) {
        // The status is stored before branching, even for statuses that lead to no state change.
        // idScanResult must be non-null here.
        idScanResult.scanStatus = scanStatus;
        // A status of -1 skips the per-status mapping. It falls through to the per-phase handling
        // below, which picks between a retryable error and total failure.
        if (scanStatus != -1) {
            // Status 11 is checked before the switch, so it maps to ID_TYPE_UNACCEPTABLE in every
            // phase.
            if (scanStatus == 11) {
                dispatch(new Object[]{this, ValidationState.ID_TYPE_UNACCEPTABLE}, -652627977, 652627994,
                        System.identityHashCode(this));
                return;
            }
            // Switching on phase throws NullPointerException when phase is null, so a phase must
            // be set before any scan status arrives. Statuses without a case here only update
            // scanStatus.
            switch (scanStatus) {
                case 1:
                    // Status 1 maps only for the ID front and back phases. In other phases it
                    // changes no state.
                    switch (phase) {
                        case ID_FRONT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_FRONT_CLASSIFICATION_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        case ID_BACK_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_BACK_CLASSIFICATION_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        default:
                            break;
                    }
                    break;
                case 2:
                    // Status 2 maps to the front no-faces state whatever the current phase is.
                    dispatch(new Object[]{this, ValidationState.ID_FRONT_NO_FACES_FOUND}, -652627977,
                            652627994, System.identityHashCode(this));
                    return;
                case 3:
                    switch (phase) {
                        case ID_FRONT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_FRONT_GLARE_ERROR}, -652627977,
                                    652627994, System.identityHashCode(this));
                            return;
                        case ID_BACK_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_BACK_GLARE_ERROR}, -652627977,
                                    652627994, System.identityHashCode(this));
                            return;
                        case DOCUMENT_VALIDATION: {
                            // resultCode and error are set on the shared result before the state
                            // is dispatched. The result therefore already carries the error when
                            // the state changes.
                            BaseResult result = this.validationResult;
                            result.resultCode = ResultCode.ERROR;
                            int i1 = 32 - (KeyEvent.getMaxKeyCode() >> 16);
                            char c1 = (char) (TextUtils.lastIndexOf("", '0', 0) + 35384);
                            int i2 = TextUtils.lastIndexOf("", '0') + 626;
                            Object[] os = new Object[1];
                            decode(i1, c1, i2, os);
                            String s = ((String) os[0]).intern();
                            result.error = new IncodeGenericError(s);
                            dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        }
                        case PASSPORT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.PASSPORT_GLARE_ERROR}, -652627977,
                                    652627994, System.identityHashCode(this));
                            return;
                        default:
                            break;
                    }
                    break;
                case 4:
                    switch (phase) {
                        case ID_FRONT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_FRONT_SHARPNESS_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        case ID_BACK_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_BACK_SHARPNESS_ERROR}, -652627977,
                                    652627994, System.identityHashCode(this));
                            return;
                        case DOCUMENT_VALIDATION: {
                            BaseResult result = this.validationResult;
                            result.resultCode = ResultCode.ERROR;
                            int i1 = (android.os.Process.myPid() >> 22) + 36;
                            char c1 = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 61314);
                            int i2 = View.resolveSize(0, 0) + 589;
                            Object[] os = new Object[1];
                            decode(i1, c1, i2, os);
                            String s = ((String) os[0]).intern();
                            result.error = new IncodeGenericError(s);
                            dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        }
                        case PASSPORT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.PASSPORT_SHARPNESS_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        default:
                            break;
                    }
                    break;
                case 5:
                    switch (phase) {
                        case ID_FRONT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_FRONT_SHADOW_ERROR}, -652627977,
                                    652627994, System.identityHashCode(this));
                            return;
                        case ID_BACK_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_BACK_SHADOW_ERROR}, -652627977,
                                    652627994, System.identityHashCode(this));
                            return;
                        case DOCUMENT_VALIDATION: {
                            BaseResult result = this.validationResult;
                            result.resultCode = ResultCode.ERROR;
                            int i1 = TextUtils.lastIndexOf("", '0') + 34;
                            char c1 = (char) View.MeasureSpec.getMode(0);
                            int i2 = 657 - Gravity.getAbsoluteGravity(0, 0);
                            Object[] os = new Object[1];
                            decode(i1, c1, i2, os);
                            String s = ((String) os[0]).intern();
                            result.error = new IncodeGenericError(s);
                            dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        }
                        case PASSPORT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.PASSPORT_SHADOW_ERROR}, -652627977,
                                    652627994, System.identityHashCode(this));
                            return;
                        default:
                            break;
                    }
                    break;
                // Status 6 maps to the passport classification state in every phase.
                case 6:
                    dispatch(new Object[]{this, ValidationState.PASSPORT_CLASSIFICATION_ERROR}, -652627977,
                            652627994, System.identityHashCode(this));
                    return;
                // Status 7 marks the document result as an error and dispatches
                // DOCUMENT_VALIDATION_ERROR whatever the current phase is. This requires
                // validationResult to be non-null.
                case 7: {
                    BaseResult result = this.validationResult;
                    result.resultCode = ResultCode.ERROR;
                    int i1 = 48 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    char c1 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    int i2 = -16776526 - Color.rgb(0, 0, 0);
                    Object[] os = new Object[1];
                    decode(i1, c1, i2, os);
                    String s = ((String) os[0]).intern();
                    result.error = new IncodeGenericError(s);
                    dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_ERROR}, -652627977,
                            652627994, System.identityHashCode(this));
                    idScanSeed = (documentScanSeed + 47) % 128;
                    return;
                }
                case 8:
                    // Status 8 has no document-phase mapping. After the passport case, control
                    // leaves the switch and reaches the seed update below.
                    switch (phase) {
                        case ID_FRONT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_FRONT_READABILITY_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        case ID_BACK_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.ID_BACK_READABILITY_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
                            return;
                        case PASSPORT_VALIDATION:
                            dispatch(new Object[]{this, ValidationState.PASSPORT_READABILITY_ERROR},
                                    -652627977, 652627994, System.identityHashCode(this));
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
            switch (phase) {
                case ID_FRONT_VALIDATION:
                    // When no front attempts remain, the error becomes total failure. Otherwise
                    // the user gets a retryable error.
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        int i1 = documentScanSeed + 117;
                        idScanSeed = i1 % 128;
                        if (i1 % 2 != 0) {
                            dispatch(new Object[]{this, ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE},
                                    -652627977, 652627994, System.identityHashCode(this));
                            throw null;
                        }
                        dispatch(new Object[]{this, ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE},
                                -652627977, 652627994, System.identityHashCode(this));
                        return;
                    }
                    dispatch(new Object[]{this, ValidationState.ID_FRONT_VALIDATION_ERROR}, -652627977,
                            652627994, System.identityHashCode(this));
                    return;
                case ID_BACK_VALIDATION:
                    // The back side has its own attempt counter, separate from the front one.
                    if (getBackIdScanAttemptsRemaining() == 0) {
                        int i1 = idScanSeed + 89;
                        documentScanSeed = i1 % 128;
                        if (i1 % 2 == 0) {
                            dispatch(new Object[]{this, ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE},
                                    -652627977, 652627994, System.identityHashCode(this));
                            throw null;
                        }
                        dispatch(new Object[]{this, ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE},
                                -652627977, 652627994, System.identityHashCode(this));
                        return;
                    }
                    dispatch(new Object[]{this, ValidationState.ID_BACK_VALIDATION_ERROR}, -652627977,
                            652627994, System.identityHashCode(this));
                    return;
                case DOCUMENT_VALIDATION: {
                    BaseResult result = this.validationResult;
                    result.resultCode = ResultCode.ERROR;
                    int i1 = 34 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    char c1 = (char) Color.argb(0, 0, 0, 0);
                    int i2 = View.resolveSize(0, 0) + 738;
                    Object[] os = new Object[1];
                    decode(i1, c1, i2, os);
                    String s = ((String) os[0]).intern();
                    result.error = new IncodeGenericError(s);
                    dispatch(new Object[]{this, ValidationState.DOCUMENT_VALIDATION_ERROR}, -652627977,
                            652627994, System.identityHashCode(this));
                    return;
                }
                case PASSPORT_VALIDATION:
                    // The passport phase checks the front-side attempt counter, not a counter of
                    // its own.
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        dispatch(new Object[]{this, ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE},
                                -652627977, 652627994, System.identityHashCode(this));
                        return;
                    }
                    dispatch(new Object[]{this, ValidationState.PASSPORT_VALIDATION_ERROR}, -652627977,
                            652627994, System.identityHashCode(this));
                    return;
                default:
                    break;
            }
        }
    }

    private void logError(Throwable th) {
        documentScanSeed = (idScanSeed + 63) % 128;
        int i = 16 - (KeyEvent.getMaxKeyCode() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char c1 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2278);
        int i1 = TextUtils.getCapsMode("", 0, 0) + 1239;
        Object[] os = new Object[1];
        decode(i, c1, i1, os);
        String s = ((String) os[0]).intern();
        Object[] args = new Object[0];
        Logger.DEFAULT.e(th, s, args);
        // The error goes to handleError before cleanUp runs.
        handleError(th);
        cleanUp();
        int i2 = idScanSeed + 83;
        documentScanSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 98 / 0;
        }
    }

    private void getResultCallback(Throwable th) {
        dispatch(new Object[]{this, th}, -543013980, 543013988, System.identityHashCode(this));
    }

    /**
     * Expects os[0] to be the presenter and os[1] the requested state. The view is notified on
     * every call, even when the state did not change.
     */
    private static Object setState(Object[] os) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) os[0];
        ValidationState state = (ValidationState) os[1];
        documentScanSeed = (idScanSeed + 15) % 128;
        // PREVIOUS steps a detected state back to its scanning state, for example ID_BACK_DETECTED
        // to SCAN_ID_BACK. Any other current state stays as it is.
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
            // Any state other than PREVIOUS replaces the current one directly.
            presenter.validationState = state;
        }
        presenter.view.onValidationStateChanged(presenter.validationState);
        return null;
    }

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

    private ObservableSource uploadFile(File file, Object obj) {
        documentScanSeed = (idScanSeed + 25) % 128;
        // Reads the phase and documentType fields when the call is made, not when the upload was
        // scheduled.
        Single2<Boolean> uploadScan = uploadScan(phase, documentType, file);
        int i = documentScanSeed + 35;
        idScanSeed = i % 128;
        if (i % 2 != 0) {
            int i1 = 9 / 0;
        }
        return uploadScan;
    }

    /**
     * Starts the upload for the given phase and returns it as a Single2.
     */
    private Single2<Boolean> uploadScan(ValidationPhase validationPhase, DocumentType docType, File file) {
        documentScanSeed = (idScanSeed + 37) % 128;
        // The view gets a progress reset to zero and the upload-start notice before any request is
        // built.
        this.view.setUploadProgress(0);
        this.view.onUploadStarted(validationPhase);
        Object[] os = new Object[4];
        UploadCallable uploadCallable = new UploadCallable(1, this);
        // Math.random() is in [0, 1), so the product is in [0, 1000). The int cast gives 0..999,
        // and the +1 gives 1..1000. For example, 0.4567 gives 456 + 1 = 457.
        int uploadId = (int) (Math.random() * 1000.0) + 1;
        CompositeDisposable disposables = compositeDisposable;
        Single2 subject = this.scanSubject;
        os[0] = this;
        os[1] = file;
        // The success consumer is subscribed before the request is created, and it gets the same
        // uploadId as the request factory below. The subscription is kept in compositeDisposable
        // so it is disposed with the others.
        disposables.add(subject.subscribe(new UploadSuccessConsumer(this, uploadId, 0),
                new ErrorConsumer(25)));
        os[2] = uploadId;
        os[3] = uploadCallable;
        // The request factory is only built here. Each phase that uses it calls invoke() itself,
        // and the document phase does not call it at all.
        Function0 requestFactory = (Function0) dispatch(os, -1863349960, 1863349971, uploadId);
        switch (validationPhase) {
            // ID front and passport share one upload path and differ only by the TypeOfID they
            // pass.
            case ID_FRONT_VALIDATION:
                return (Single2) dispatch(new Object[]{this, (UploadIdScanRequest) requestFactory.invoke(),
                        TypeOfID.ID_CARD}, -166299284, 166299296, System.identityHashCode(this));
            case ID_BACK_VALIDATION:
                return (Single2) dispatch(new Object[]{this, (UploadIdScanRequest) requestFactory.invoke()},
                        533075396, -533075392, System.identityHashCode(this));
            case DOCUMENT_VALIDATION: {
                // Documents take a separate upload path that gets the document type, the file and
                // the shared callable and id directly.
                Single2<Boolean> documentUpload = uploadDocument(docType, file, uploadCallable, uploadId);
                documentScanSeed = (idScanSeed + 45) % 128;
                return documentUpload;
            }
            case PASSPORT_VALIDATION:
                return (Single2) dispatch(new Object[]{this, (UploadIdScanRequest) requestFactory.invoke(),
                        TypeOfID.PASSPORT}, -166299284, 166299296, System.identityHashCode(this));
            // An unknown phase returns a failed Single2 instead of throwing, so the caller sees
            // the failure through the stream.
            default: {
                int i1 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 25;
                char c2 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                int i2 = 869 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] os1 = new Object[1];
                decode(i1, c2, i2, os1);
                String s = ((String) os1[0]).intern();
                return Single2.error(new Exception(s));
            }
        }
    }
}
