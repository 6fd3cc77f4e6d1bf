package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import actions.BoundAction;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ReflectionHelper;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.ConfirmationCounter;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import disposables.DisposableGroup;

import io.reactivex.ObservableSource;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import logging.LogTree;
import logging.Logger;

import schedulers.WorkSchedulers;

import tasks.ActionTask;

import util.ImageFilePair;

/**
 * Camera presenter for ID validation. It routes captured frames to the spoof, blur and handler
 * subjects, keeps the best-scoring frame, and decides which screen follows a capture.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    private static int slotA;
    private static int slotB;
    private static int firstIndex;
    private static int secondIndex;
    private static int decodeKey;
    private static char[] keyChars;
    private static long baseTime;
    private float glareValue;

    private final String FILE_TAG = BaseValidationPresenter.class.getName();

    private final BaseValidationContract.View view;
    private DocumentType documentType;
    private ValidationPhase phase;
    private final IncodeWelcomeRepository repository;
    private IdCaptureKitAndroid idCaptureKit;
    private final DisposableGroup disposables = new DisposableGroup(0);
    private final boolean retakeEnabled;
    private final boolean delayedMode;
    private final io.reactivex.subjects.a_2 backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();

    /**
     * Holds the best frame so far and its score as a Float. It is reset to (null, 0f) after every
     * selection, so only one frame is ever held between calls.
     */
    private ImageFilePair pendingCapture = new ImageFilePair(null, 0.0f);
    private File outputFile;

    /**
     * Written during frame selection in manual capture mode. It is volatile so a reader on another
     * thread sees the latest assignment.
     */
    public volatile IdValidationResult validationResult;

    private final io.reactivex.subjects.a_2 spoofSubject = new io.reactivex.subjects.a_2();
    private final io.reactivex.subjects.a_2 idBlurSubject = new io.reactivex.subjects.a_2();
    private final io.reactivex.subjects.a_2 handlerSubject = new io.reactivex.subjects.a_2();

    /**
     * The file is written before the bitmap is emitted, so spoofSubject subscribers get it only
     * after the save call has returned.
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

    private void processUri(Uri uri) {
        slotA = (slotB + 77) % 128;
        // Runs on the background scheduler. The subscription goes into the disposable group so it
        // is released together with the presenter's other work.
        disposables.add(new ActionTask(0, new BoundAction(11, this, uri)).subscribeOn(WorkSchedulers.background).subscribe());
        slotB = (slotA + 105) % 128;
        if (slotB % 2 != 0) {
            throw null;
        }
    }

    private void dispatchUri(Uri uri) {
        dispatch(new Object[]{this, uri}, 661342888, -661342886, System.identityHashCode(this));
    }

    private void onPictureTakenHintFound(Bitmap bitmap, Bitmap hintBitmap) {
        // Outside SCAN_DOCUMENT, the hint bitmap and the output file are handed on without writing
        // anything. Only the document-scan phase saves the full frame to outputFile.
        if (!ValidationPhase.SCAN_DOCUMENT.equals(phase)) {
            handlerSubject.onNext(new ImageFilePair(hintBitmap, outputFile));
            slotA = (slotB + 15) % 128;
            if (slotA % 2 == 0) {
                throw null;
            }
        } else {
            slotB = (slotA + 9) % 128;
            if (slotB % 2 != 0) {
                saveBitmapAndEmit(bitmap, outputFile);
                int i = 56 / 0;
            } else {
                saveBitmapAndEmit(bitmap, outputFile);
            }
        }
    }

    // Scores the frame and returns whichever of it and the pending frame scored better.
    private Bitmap selectBestFrame(Bitmap bitmap) {
        slotA = (slotB + 125) % 128;
        if (slotA % 2 == 0) {
            BitmapUtils.getMemoryLeakProtectedBitmap(bitmap, FILE_TAG);
            isManualCaptureMode();
            throw null;
        }

        // The protected copy replaces the caller's bitmap, so every later step works on the copy.
        bitmap = BitmapUtils.getMemoryLeakProtectedBitmap(bitmap, FILE_TAG);
        if (isManualCaptureMode()) {
            validationResult = getIdValidationResult(bitmap, false);
            slotA = (slotB + 75) % 128;
        }

        // In SCAN_DOCUMENT the whole frame goes to the blur subject. Every other phase sends the
        // view's cropped version.
        if (ValidationPhase.SCAN_DOCUMENT.equals(phase)) {
            slotA = (slotB + 111) % 128;
            idBlurSubject.onNext(bitmap);
        } else {
            idBlurSubject.onNext(view.getCroppedBitmap(bitmap, 0));
        }

        float glareScore;
        Bitmap finalBitmap = bitmap;

        selection:
        {
            if (idCaptureKit != null) {
                Object[] glareArgs = new Object[1];
                long captureStart = System.currentTimeMillis();
                IdCaptureKitAndroid.Result result = idCaptureKit.captureId(bitmap, Boolean.FALSE);

                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int glareLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 31;
                float fraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char glareKey = (char) (19504 - (fraction1 > 0.0F ? 1 : fraction1 == 0.0F ? 0 : -1));
                int glareOffset = 1236 - AndroidCharacter.getMirror('0');
                Object[] glareDecoded = new Object[1];
                decodeString(glareLength, glareKey, glareOffset, glareDecoded);
                String glareMsg = ((String) glareDecoded[0]).intern();
                // The elapsed milliseconds of the captureId call are logged.
                glareArgs[0] = System.currentTimeMillis() - captureStart;
                LogTree log = Logger.instance;
                log.d(glareMsg, glareArgs);

                glareScore = getFrameScore(result);

                int scoreLength = 20 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char scoreKey = (char) (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
                int scoreOffset = 1219 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] scoreDecoded = new Object[1];
                decodeString(scoreLength, scoreKey, scoreOffset, scoreDecoded);
                log.d(((String) scoreDecoded[0]).intern(), Float.valueOf(glareScore));

                // The pending frame survives ties. If the pending score is 0.8, a new 0.8 keeps
                // the pending frame, and only a strictly higher score such as 0.9 replaces it.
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

                // glareValue is updated only when the new frame wins, so it always matches the
                // returned bitmap.
                glareValue = result.glare;

                // The losing pending bitmap is recycled before pendingCapture is reset. The
                // returned bitmap here is the new frame, never the recycled one.
                Object pendingBitmap = pendingCapture.first;
                if (pendingBitmap != null) {
                    slotA = (slotB + 51) % 128;
                    if (slotA % 2 == 0) {
                        ((Bitmap) pendingBitmap).recycle();
                        throw null;
                    }
                    ((Bitmap) pendingBitmap).recycle();
                }
            } else {
                // Without a capture kit, no scoring happens: the score is 0 and the pending bitmap
                // is returned, which is null if none was held.
                int noKitLength = 93 - TextUtils.indexOf("", "", 0);
                char noKitKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 27564);
                int noKitOffset = ExpandableListView.getPackedPositionGroup(0L) + 1095;
                Object[] noKitDecoded = new Object[1];
                decodeString(noKitLength, noKitKey, noKitOffset, noKitDecoded);
                String noKitMsg = ((String) noKitDecoded[0]).intern();
                Object[] noKitArgs = new Object[0];
                Logger.instance.w(noKitMsg, noKitArgs);
                glareScore = 0.f;
                finalBitmap = (Bitmap) pendingCapture.first;
            }
        }

        // The pending slot is cleared in every branch, including the one that returns the pending
        // bitmap.
        pendingCapture = new ImageFilePair(null, 0.0f);
        // This receives the new frame's score even when the pending frame was returned.
        updateFrameScore(glareScore);
        return finalBitmap;
    }

    private void routeAfterCapture(Bitmap bitmap) {
        boolean showRetakeScreen;

        // Choosing the retake flag: auto-capture always uses the auto-capture setting. Without
        // auto-capture, SCAN_DOCUMENT uses it only when retakeEnabled is set, and every other case
        // uses the manual-capture setting.
        if (!isIdAutoCaptureEnabled()) {
            slotA = (slotB + 39) % 128;
            if (retakeEnabled) {
                slotA = (slotB + 117) % 128;
                if (ValidationPhase.SCAN_DOCUMENT.equals(phase)) {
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
            // While voice-over is active the review screen is skipped and the flow falls through
            // to the result handling below.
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

        // retakeEnabled takes precedence over delayedMode. Without either, the saved scan is
        // uploaded right away.
        if (retakeEnabled) {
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
     * Logs whether a bitmap arrived, then forwards it to onPictureTaken even when it is null.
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
        // The logged value is false only for a null bitmap.
        cameraArgs[0] = hasBitmap;
        Logger.instance.d(cameraLog, cameraArgs);
        onPictureTaken(bitmap);
        slotB = (slotA + 91) % 128;
        if (slotB % 2 != 0) {
            throw null;
        }
    }

    /**
     * Static bridge so the error handler can be passed where a function taking the presenter is
     * expected.
     */
    public static ObservableSource resumeWithError(BaseValidationPresenter presenter, Throwable e) {
        return presenter.handleScanError(e);
    }

    /**
     * Passes true as the second argument, whereas manual-capture selection passes false.
     */
    private IdValidationResult validateIdBitmap(Bitmap bitmap) {
        slotA = (slotB + 81) % 128;
        IdValidationResult result = getIdValidationResult(bitmap, true);
        slotB = (slotA + 13) % 128;
        return result;
    }

    // Decodes an obfuscated string from keyChars; the result is stored in outArray[0].
    private static void decodeString(int i, char c, int i2, Object[] outArray) {
        try {
            ConfirmationCounter confirmation = new ConfirmationCounter();
            // First pass: each of the i characters keyChars[i2] .. keyChars[i2 + i - 1] becomes
            // one long. If i2 + i exceeds keyChars.length, the index exception ends up rethrown.
            long[] longData = new long[i];
            confirmation.index = 0;
            firstIndex = (secondIndex + 109) % 128;

            Throwable throwable;
            while (true) {
                // Neither loop increments the index itself. Only the reflected call on
                // confirmation moves it forward, so both loops end only once that call has raised
                // index to i.
                int index = confirmation.index;
                if (index >= i) {
                    char[] outputArray = new char[i];
                    confirmation.index = 0;

                    while (true) {
                        int outIndex = confirmation.index;
                        if (outIndex >= i) {
                            String finalResult = new String(outputArray);
                            outArray[0] = finalResult;
                            return;
                        }

                        // Second pass: each long is narrowed to a char, which keeps only its low
                        // 16 bits.
                        char remainingChar = (char) longData[outIndex];
                        outputArray[outIndex] = remainingChar;

                        try {
                            Object[] props = new Object[]{confirmation, confirmation};
                            Map methodCache = ReflectionHelper.methodCache;

                            // Reflected methods are cached in ReflectionHelper.methodCache under
                            // fixed integer keys, so each lookup and name decode runs once per
                            // key. Both passes share the key for the index-advance method.
                            Object cachedMethod = methodCache.get(Integer.valueOf(1597948195));
                            if (cachedMethod == null) {
                                int typeId = KeyEvent.normalizeMetaState(0);
                                int baseOffset = 46 + (int) PointF.length(0.f, 0.f);
                                int maxValue = 2072 - View.MeasureSpec.getSize(0);

                                Class clazz = (Class) ReflectionHelper.findClass((char) typeId, baseOffset, maxValue);

                                int key = decodeKey;
                                byte keyByte = (byte) key;
                                Object[] nameOut = new Object[1];
                                decodeName((byte) (key + 1), keyByte, (byte) keyByte, nameOut);
                                String methodSignature = (String) nameOut[0];
                                Class[] paramTypes = {Object.class, Object.class};
                                Method method = clazz.getMethod(methodSignature, paramTypes);
                                cachedMethod = method;
                                methodCache.put(Integer.valueOf(1597948195), method);
                            }

                            Method target = (Method) cachedMethod;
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
                    char charAtIndex = keyChars[i2 + index];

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
                    // Each character's result depends on its position, on baseTime and on c. The
                    // same input with a different key or position gives different output.
                    long key = baseTime;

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
                        decodeName(keyByte, keyByte1, (byte) keyByte1, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] paramTypes = {Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE};
                        Method m = setterClass.getMethod(methodName, paramTypes);
                        cachedSetter = m;
                        methodCache.put(Integer.valueOf(1489347031), m);
                    }

                    Method m2 = (Method) cachedSetter;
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
                        decodeName((byte) (progressKey + 1), progressKeyByte, (byte) progressKeyByte, nameOut);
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
            // Any throwable from either pass stops decoding, and no partial string is stored in
            // outArray. A wrapped cause, such as the target of a failed reflective invoke, is
            // thrown in place of its wrapper.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw cause;
            }
            throw throwable;
        } catch (Throwable e) {
            // Checked throwables leave this method unchecked, so callers declare nothing.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Static bridge that delegates to isOcrDataValid for the given presenter.
     */
    public static Boolean checkOcrData(BaseValidationPresenter presenter, ResponseOCRData data) {
        return presenter.isOcrDataValid(data);
    }
}
