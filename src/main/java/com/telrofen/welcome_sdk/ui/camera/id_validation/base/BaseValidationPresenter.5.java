package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import Aj.A_2;
import Aj.p_2;

import Cj.a_2;

import handlers.DelayedErrorConsumer;

import errorhandlers.ErrorConsumer;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.IdScanFrameLogs;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import resources.Drawables;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import callbacks.FailureFunction;
import callbacks.PresenterConsumer;
import callbacks.PresenterFunction;
import callbacks.UploadSuccessConsumer;

import actions.ViewAction;

import org.json.JSONArray;

/**
 * Presenter for the ID validation camera screen. Its shared steps run through dispatch, and every
 * instance shares the static flowCounter and flowOffset.
 */
public class BaseValidationPresenter extends CameraPresenter
        implements BaseValidationContract.Presenter {

    /**
     * Every update has the form (other + k) % 128, and both start at 0, so each stays within
     * 0..127. They are static, so all presenters change the same pair.
     */
    private static int flowCounter;
    private static int flowOffset;

    private final BaseValidationContract.View view;
    private final a_2 disposables = new a_2(0);
    private ValidationPhase validationPhase;
    private final String tag = BaseValidationPresenter.class.getName();

    private final IncodeWelcome welcome;
    private final io.reactivex.subjects.a_2 frontIdScanBus =
            IncodeWelcome.getInstance().getFrontIdScanBus();
    private final io.reactivex.subjects.a_2 backIdScanBus =
            IncodeWelcome.getInstance().getBackIdScanBus();
    private final IncodeWelcomeRepository repository;
    private final io.reactivex.subjects.a_2 spoofSubject = new io.reactivex.subjects.a_2();
    private final io.reactivex.subjects.a_2 idBlurSubject = new io.reactivex.subjects.a_2();

    private DocumentValidationResult documentResult;
    private ArrayList<String> errorStates;
    /**
     * Volatile so that a result written on one thread is seen by readers on other threads without
     * extra locking.
     */
    public volatile IdValidationResult validationResult;
    private IdCaptureKitAndroid captureKit;
    private IdScanResult idScanResult;
    private IdScan.IdType idType;
    private int failureCount;
    private IdScan.ScanStep scanStep;
    private File imageFile;
    private int maxFailures;
    private IdCategory idCategory;

    private int exitConfirmationCount = 0;
    private int closeButtonCount = 0;

    /**
     * Frame log built by case 15. Once it has been trimmed, framesTrimmed is set to true, and
     * nothing here sets it back to false.
     */
    private LinkedList<IdScanFrameLogs.FramesData> framesData = new LinkedList<>();

    private Boolean framesTrimmed = false;

    /**
     * Runs the step selected by the three keys, taking its arguments from {@code args}.
     */
    public static Object dispatch(Object[] args, int key1, int key2, int key3) {
        try {
            int notKey1 = ~key1;
            int notKey2 = ~key2;
            boolean enabled = true;
            boolean backCaptureFollows = false;
            switch (~(key1 | notKey2) * 69 + ((~(key2 | key3) | (~(notKey1 | key3) | ~(notKey1 | key2))) * -69
                    + ((~(notKey1 | notKey2 | key3) | ~(key1 | key2 | key3)) * 69 + (key2 * -68 + key1 * 70)))) {
                case 1:
                    return dispatchCase1(args);
                // Copies the content at uri into imageFile, then decodes a scaled bitmap from that
                // file. If decoding returns null, the generic document preview drawable is used
                // instead, so both subjects always receive a bitmap.
                case 2: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    Uri uri = (Uri) args[1];
                    // The parity of flowOffset + 59 picks the decode bounds. With flowOffset 0 the
                    // sum is 59, which is odd, so the bounds are 1486 x 20299. With flowOffset 1
                    // the sum is 60, which is even, so the bounds are 1440 x 1920.
                    int step = flowOffset + 59;
                    flowCounter = step % 128;
                    Bitmap scaledRotatedBitmapThatFitsBounds;
                    if (step % 2 != 0) {
                        InputStream openInputStream = presenter.view.getActivity().getContentResolver().openInputStream(uri);
                        FileUtils.writeToFile(FileUtils.readStream(openInputStream), presenter.imageFile);
                        scaledRotatedBitmapThatFitsBounds = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(presenter.imageFile, 1486, 20299);
                        if (scaledRotatedBitmapThatFitsBounds == null) {
                            scaledRotatedBitmapThatFitsBounds = BitmapUtils.getBitmapFromVectorDrawable(presenter.view.getContext(), Drawables.onboard_sdk_document_preview_generic);
                            flowCounter = (flowOffset + 33) % 128;
                        }
                    } else {
                        InputStream openInputStream2 = presenter.view.getActivity().getContentResolver().openInputStream(uri);
                        FileUtils.writeToFile(FileUtils.readStream(openInputStream2), presenter.imageFile);
                        scaledRotatedBitmapThatFitsBounds = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(presenter.imageFile, 1440, 1920);
                        if (scaledRotatedBitmapThatFitsBounds == null) {
                            scaledRotatedBitmapThatFitsBounds = BitmapUtils.getBitmapFromVectorDrawable(presenter.view.getContext(), Drawables.onboard_sdk_document_preview_generic);
                            flowCounter = (flowOffset + 33) % 128;
                        }
                    }
                    // The same bitmap goes to the blur subject first and then to the spoof
                    // subject.
                    presenter.idBlurSubject.onNext(scaledRotatedBitmapThatFitsBounds);
                    presenter.spoofSubject.onNext(scaledRotatedBitmapThatFitsBounds);
                    flowOffset = (flowCounter + 19) % 128;
                    return null;
                }
                case 3:
                    return dispatchCase3(args);
                // Fills the image path, Base64 image and category into idScanResult before the
                // upload is built. The result therefore holds the image even when the upload
                // fails. The returned stream is not subscribed here; the caller must subscribe to
                // it.
                case 4: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    UploadIdScanRequest uploadIdScanRequest = (UploadIdScanRequest) args[1];
                    flowOffset = (flowCounter + 97) % 128;
                    presenter.idScanResult.idImagePath = uploadIdScanRequest.getImageFile().getPath();
                    presenter.idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(uploadIdScanRequest.getImageFile()));
                    presenter.idScanResult.idCategory = uploadIdScanRequest.getIdCategory();
                    p_2 sendBackIdScan = presenter.repository.sendBackIdScan(uploadIdScanRequest)
                            .doOnNext(new PresenterConsumer(presenter, 4))
                            .onErrorResumeNext(new PresenterFunction(presenter, 2))
                            .map(new PresenterFunction(presenter, 3))
                            .subscribeOn(Xj.e_2.c).observeOn(Bj.b_2.a());
                    flowCounter = (flowOffset + 73) % 128;
                    return sendBackIdScan;
                }
                // Sends the switch-capture event only outside SCAN_DOCUMENT. The collected error
                // states are attached as a JSON array.
                case 5: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    flowCounter = (flowOffset + 13) % 128;
                    if (presenter.validationPhase != ValidationPhase.SCAN_DOCUMENT) {
                        SwitchCapture switchCaptureOf = SwitchCaptureKt.switchCaptureOf(presenter.validationPhase, presenter.idCategory, presenter.idType);
                        HashMap<String, Object> map2 = switchCaptureOf.toMap();
                        map2.put(EventValues.ERROR_STATES.getValue(), new JSONArray(presenter.errorStates));
                        EventUtils.supportSendEvent(presenter.getRepository(), switchCaptureOf.getEventValue(), Modules.ID, map2);
                        flowCounter = (flowOffset + 89) % 128;
                    }
                    return null;
                }
                // The UX mode duration is in seconds and is turned into milliseconds, so 3 gives a
                // 3000 ms timer. doOnTerminate runs the view action on both completion and error.
                // The subscription is held in disposables.
                case 6: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    flowOffset = (flowCounter + 117) % 128;
                    int duration = presenter.getAutocaptureUXMode().getDuration() * 1000;
                    a_2 compositeDisposable = presenter.disposables;
                    p_2<Long> observeOn = p_2.timer(duration, TimeUnit.MILLISECONDS).doOnSubscribe(new UploadSuccessConsumer(presenter, duration, 1)).observeOn(Bj.b_2.a());
                    BaseValidationContract.View view = presenter.view;
                    compositeDisposable.c(observeOn.doOnTerminate(new ViewAction(16, view)).subscribe(new PresenterConsumer(presenter, 5), new PresenterConsumer(presenter, 6)));
                    flowOffset = (flowCounter + 31) % 128;
                    return null;
                }
                // failureCount is incremented before the check. With maxFailures 3, the third
                // failure gives a total failure, and with maxFailures 0 the first one does. The
                // failure reason comes only from the cause: classification gives 1, glare gives 3
                // and sharpness gives 4. No cause, or any other cause, leaves the reason unset.
                // Below the limit, the cause is re-emitted if present, otherwise the throwable
                // itself.
                case 7: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    Throwable throwable = (Throwable) args[1];
                    flowCounter = (flowOffset + 23) % 128;
                    int attempts = presenter.failureCount + 1;
                    presenter.failureCount = attempts;
                    if (attempts >= presenter.maxFailures) {
                        ScanTotalFailure scanTotalFailure = new ScanTotalFailure();
                        if (throwable.getCause() != null) {
                            if (!(throwable.getCause() instanceof ScanClassificationError)) {
                                if (throwable.getCause() instanceof ScanSharpnessError) {
                                    scanTotalFailure.setFailureReason(4);
                                } else if (throwable.getCause() instanceof ScanGlareError) {
                                    scanTotalFailure.setFailureReason(3);
                                }
                            } else {
                                scanTotalFailure.setFailureReason(1);
                            }
                        }
                        return presenter.repository.setManualIdCheckNeeded(true).flatMap(new FailureFunction(scanTotalFailure, 1));
                    } else if (throwable.getCause() != null) {
                        return p_2.error(throwable.getCause());
                    } else {
                        p_2 error = p_2.error(throwable);
                        flowOffset = (flowCounter + 99) % 128;
                        return error;
                    }
                }
                // Without a network, only the no-network message is shown and the error is not
                // forwarded. With a network, the error reaches DelayedErrorConsumer after 500 ms.
                // The observer is held in disposables so the pending delay can be dropped along
                // with them.
                case 8: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    Throwable throwable = (Throwable) args[1];
                    flowCounter = (flowOffset + 23) % 128;
                    Object[] decoded = new Object[1];
                    decodeString(18 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (25729 + TextUtils.indexOf("", "")), 1077 - (android.os.Process.myPid() >> 22), decoded);
                    im.e_2.a.e(throwable, ((String) decoded[0]).intern(), new Object[0]);
                    if (!ConnectivityInterceptor.isNetworkAvailable(presenter.view.getContext())) {
                        flowOffset = (flowCounter + 75) % 128;
                        presenter.view.showNoNetworkMessage();
                        flowCounter = (flowOffset + 73) % 128;
                        return null;
                    }
                    a_2 compositeDisposable = presenter.disposables;
                    A_2 delay = A_2.j(500L, Bj.b_2.a());
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new DelayedErrorConsumer(20, presenter, throwable), new ErrorConsumer(25));
                    delay.g(observer);
                    compositeDisposable.c(observer);
                    return null;
                }
                case 9:
                    return dispatchCase9(args);
                // The successful response is ignored and the total failure is emitted as an error.
                // Marking a manual check as needed therefore still ends the stream in failure.
                case 10: {
                    ScanTotalFailure scanTotalFailure = (ScanTotalFailure) args[0];
                    ResponseSuccess responseSuccess = (ResponseSuccess) args[1];
                    flowOffset = (flowCounter + 103) % 128;
                    p_2 error = p_2.error(scanTotalFailure);
                    flowCounter = (flowOffset + 5) % 128;
                    return error;
                }
                case 11:
                    return dispatchCase11(args);
                case 12:
                    return dispatchCase12(args);
                // The value depends on whether voice-over is active in the view.
                case 13: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    flowCounter = (flowOffset + 55) % 128;
                    if (presenter.view.isVoiceOverActive()) {
                        return Integer.valueOf(presenter.getValueForVoiceOver());
                    }
                    int value = presenter.getValueWithoutVoiceOver();
                    flowOffset = (flowCounter + 75) % 128;
                    return Integer.valueOf(value);
                }
                case 14:
                    return dispatchCase14(args);
                // When recogResult is null, cls, quad, blur, glare and side are all logged as
                // null.
                case 15: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    IdValidationResult idValidationResult = (IdValidationResult) args[1];
                    ValidationState validationState = idValidationResult.validationState;
                    String name = validationState != null ? validationState.name() : null;
                    Point[] quad = null;
                    Float cls = null;
                    Float blur = null;
                    Float glare = null;
                    String side = null;
                    if (idValidationResult.recogResult != null) {
                        flowOffset = (flowCounter + 89) % 128;
                        cls = idValidationResult.recogResult.cls;
                        quad = idValidationResult.recogResult.quad;
                        blur = idValidationResult.recogResult.blur;
                        glare = idValidationResult.recogResult.glare;
                        side = idValidationResult.recogResult.side;
                    }
                    Rect boundingRect = RectUtils.boundingRect(idValidationResult.recogResult);
                    IdScanFrameLogs.FramesData frame = new IdScanFrameLogs.FramesData(new Date().getTime(), presenter.getValidationPhase().name(), presenter.sessionId, cls, IdScanFrameLogs.FramesData.serializeQuad(quad), blur, glare, side, idValidationResult.extraData, boundingRect.width(), presenter.exitConfirmationCount, presenter.closeButtonCount, name);
                    // The size is measured before the new frame is added, and at most one old
                    // frame is dropped per call. The log can therefore end above the limit by one
                    // frame. Size is logged in whole KB: 51200 bytes logs 50.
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
                    im.e_2.a.d(((String) decoded[0]).intern(), Integer.valueOf(bytes.length / 1024));
                    return null;
                }
                // Order matters: the detection event is sent, then afterIdDetected runs, and only
                // after that is the auxiliary auto-shutter timer stopped.
                case 16: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    Event event = (Event) args[1];
                    flowCounter = (flowOffset + 47) % 128;
                    EventUtils.sendIdDetectedEvent(presenter.repository, presenter.isShowCloseButton(), event.getValue());
                    presenter.afterIdDetected();
                    presenter.getSpoofThreshold();
                    presenter.stopAuxAutoShutterTimer();
                    flowCounter = (flowOffset + 29) % 128;
                    return null;
                }
                case 17:
                    return dispatchCase17(args);
                // Marks the scan as EMULATOR_DETECTED and reports it for the current phase. The
                // inner case labels are indices from the generated switch map, not raw ordinals.
                default: {
                    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                    flowOffset = (flowCounter + 73) % 128;
                    ResultCode code = presenter.idScanResult.resultCode = ResultCode.EMULATOR_DETECTED;
                    switch (BaseValidationPresenter$1.$SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[presenter.validationPhase.ordinal()]) {
                        case 1:
                            presenter.idScanResult.scanStatus = 9;
                            // The back capture is announced as following only for a BOTH scan
                            // whose back capture is not skipped, and only when flowOffset + 87 is
                            // even. For example, flowOffset 1 gives 88, so the flag is true;
                            // flowOffset 0 gives 87, so it stays false.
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
                            return null;
                        case 2:
                            presenter.idScanResult.scanStatus = 9;
                            presenter.publishIdScanResult(presenter.backIdScanBus, presenter.idScanResult, false);
                            return null;
                        case 3:
                            presenter.documentResult.resultCode = code;
                            // Dummy OCR data is pushed before the view is notified, so OCR bus
                            // subscribers still get a value for this document.
                            presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createDummy());
                            presenter.view.onDocumentValidationCompleted(presenter.documentResult);
                            return null;
                        case 4:
                            presenter.idScanResult.scanStatus = 9;
                            presenter.publishIdScanResult(presenter.frontIdScanBus, presenter.idScanResult, false);
                            return null;
                        default:
                            return null;
                    }
                }
            }
        } catch (Throwable error) {
            // Every failure in a case leaves through rethrow$.
            throw rethrow$(error);
        }
    }
}
