package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.p_2;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.ReflectionHelper;
import com.telrofen.welcome_sdk.StringDecryptor;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.CharDecoder;
import com.telrofen.welcome_sdk.modules.SelfieScan;

import hl.Q_2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

@ApplicationScope
public class IncodeWelcomeRepository {
    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;

    private final boolean pendingOnboarding;

    public A_2<ResponseSuccess> submitDynamicForm(String data, String componentName) {
        flowStateB = (flowStateA + 125) % 128;
        A_2<ResponseSuccess> result = remoteDataSource.submitDynamicForm(getToken(), data, componentName, getInterviewId());
        int state = flowStateB + 123;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return result;
    }

    public A_2<ResponseSuccess> updateLivenessStat(String sessionId,
                                                   float blinkValue, float headLeft, float headRight, float headUp,
                                                   FaceProcessingUtils.DetectionData detectionMetrics, String landmarks,
                                                   boolean isStaticImage, float previewQuality,
                                                   SelfieScan.FaceAuthMode faceAuthMode) {
        int state = flowStateA + 37;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            remoteDataSource.updateLivenessStat(SecurityUtils.getSecurityValue(), sessionId, blinkValue, headLeft, headRight,
                headUp, detectionMetrics, landmarks, isStaticImage, previewQuality, faceAuthMode);
            throw null;
        }
        return remoteDataSource.updateLivenessStat(SecurityUtils.getSecurityValue(), sessionId, blinkValue, headLeft, headRight,
            headUp, detectionMetrics, landmarks, isStaticImage, previewQuality, faceAuthMode);
    }

    public p_2<Q_2> uploadExternalScreenshot(String interviewId, File screenshotFile) {
        if (!isScreenshotBlocked()) {
            p_2<Q_2> upload = remoteDataSource.uploadExternalScreenshot(interviewId, screenshotFile);
            flowStateB = (flowStateA + 1) % 128;
            return upload;
        }
        flowStateA = (flowStateB + 63) % 128;
        return p_2.just(Q_2.create(new byte[0], null));
    }

    public A_2<Q_2> uploadVideo(String interviewId,
                                File videoFile
    ) {
        flowStateB = (flowStateA + 49) % 128;
        A_2<Q_2> result = remoteDataSource.uploadVideo(interviewId, videoFile);
        int state = flowStateB + 109;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return result;
    }

    public A_2<ResponseValidateRfc> validateRfc(String rfc) {
        flowStateA = (flowStateB + 9) % 128;
        A_2<ResponseValidateRfc> result = remoteDataSource.validateRfc(getToken(), rfc);
        flowStateB = (flowStateA + 97) % 128;
        return result;
    }

    /**
     * Verifies the user's face identity.
     */
    public p_2<ResponseVerifyFace> verifyFace(String interviewId) {
        int state = flowStateB + 51;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            hasPendingOnboarding();
            throw null;
        }
        if (hasPendingOnboarding()) {
            p_2<ResponseVerifyFace> resumed = resumeOnboarding()
                    .flatMap(response -> remoteDataSource.verifyFace(getToken(), interviewId, getInterviewId()));
            int next = flowStateB + 1;
            flowStateA = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return resumed;
        }
        p_2<ResponseVerifyFace> result;
        try {
            result = remoteDataSource.verifyFace(getToken(), interviewId, getInterviewId());
        } catch (Exception e) {
            int key = 9311 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] decoded = new Object[1];
            decodeStringWithKeys("",
                    key, decoded);
            String message = ((String) decoded[0]).intern();
            Object[] logArgs = new Object[0];
            im.e_2.a.e(e, message, logArgs);
            return p_2.error(e);
        }
        flowStateA = (flowStateB + 43) % 128;
        return result;
    }

    public p_2<ResponseSuccess> verifyInterviewCode(String interviewCode) {
        flowStateB = (flowStateA + 69) % 128;
        p_2<ResponseSuccess> result = remoteDataSource.verifyInterviewCode(getToken(), interviewCode);
        flowStateA = (flowStateB + 119) % 128;
        return result;
    }

    public p_2<ResponseCompareId> videoSelfieCompareBackId(String videoPath) {
        flowStateA = (flowStateB + 29) % 128;
        if (hasPendingOnboarding()) {
            return resumeOnboarding().flatMap(response -> remoteDataSource.videoSelfieCompareBackId(getToken(), videoPath));
        }
        p_2<ResponseCompareId> result = remoteDataSource.videoSelfieCompareBackId(getToken(), videoPath);
        int state = flowStateA + 13;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Compares the back id provided with the video selfie
     */
    public p_2<ResponseSuccess> videoSelfieCompareBackIdOcr(String videoPath) {
        int state = flowStateA + 69;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            hasPendingOnboarding();
            throw null;
        }
        if (hasPendingOnboarding()) {
            return resumeOnboarding().flatMap(response -> {
                Object[] args = new Object[3];
                RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
                args[1] = getToken();
                args[2] = videoPath;
                return (p_2<ResponseSuccess>) RemoteDataSource.dispatch(args, -2004555107, 2004555113, System.identityHashCode(source));
            });
        }
        Object[] args = new Object[3];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = videoPath;
        p_2 result = (p_2) RemoteDataSource.dispatch(args, -2004555107, 2004555113, System.identityHashCode(source));
        int next = flowStateB + 93;
        flowStateA = next % 128;
        if (next % 2 != 0) {
            int unused = 25 / 0;
        }
        return result;
    }

    public p_2<ResponseCompareId> videoSelfieCompareFrontId(String videoPath) {
        int state = flowStateA + 31;
        flowStateB = state % 128;
        resume: {
            if (state % 2 == 0) {
                boolean pending = hasPendingOnboarding();
                int unused = 4 / 0;
                if (!pending) {
                    break resume;
                }
            } else if (!hasPendingOnboarding()) {
                break resume;
            }
            return resumeOnboarding().flatMap(response -> remoteDataSource.videoSelfieCompareFrontId(getToken(), videoPath));
        }
        p_2<ResponseCompareId> result = remoteDataSource.videoSelfieCompareFrontId(getToken(), videoPath);
        int next = flowStateA + 61;
        flowStateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Compares the front id provided with the video selfie
     */
    public p_2<ResponseSuccess> videoSelfieCompareFrontIdOcr(String videoPath) {
        int state = flowStateB + 21;
        flowStateA = state % 128;
        resume: {
            if (state % 2 != 0) {
                boolean pending = hasPendingOnboarding();
                int unused = 33 / 0;
                if (!pending) {
                    break resume;
                }
            } else if (!hasPendingOnboarding()) {
                break resume;
            }
            flowStateA = (flowStateB + 87) % 128;
            p_2<ResponseSuccess> resumed = resumeOnboarding().flatMap(response -> {
                Object[] args = new Object[3];
                RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
                args[1] = getToken();
                args[2] = videoPath;
                return (p_2<ResponseSuccess>) RemoteDataSource.dispatch(args, 1010508235, -1010508222, System.identityHashCode(source));
            });
            int next = flowStateB + 49;
            flowStateA = next % 128;
            if (next % 2 != 0) {
                int unused = 82 / 0;
            }
            return resumed;
        }
        Object[] args = new Object[3];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = videoPath;
        return (p_2) RemoteDataSource.dispatch(args, 1010508235, -1010508222, System.identityHashCode(source));
    }

    private static final int decodeMask;
    private static long xorKey;
    private static int mutationStateB;
    private static long decodeKey;
    private static int mutationStateA;
    private static int flowStateA;
    private static int flowStateB;
    private int pendingCount;


    // Decodes an obfuscated string; each character is transformed through reflectively resolved helpers.
    private static void decryptString(String encodedString, int length, Object[] outputArray) {
        try {
            int state = mutationStateB + 43;
            mutationStateA = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            char[] dataBuffer = encodedString != null ? encodedString.toCharArray() : null;
            StringDecryptor decoder = new StringDecryptor();
            char[] processedData = StringDecryptor.prepare(IncodeWelcomeRepository.decodeKey
                    ^ 0xdaaf585690f7c644L, dataBuffer, length);
            decoder.index = 4;
            while (true) {
                int index = decoder.index;
                if (index >= processedData.length) {
                    break;
                }
                int position = decoder.position = index - 4;
                long charVal = processedData[index] ^ processedData[index % 4];
                long positionValue = position;
                long key = IncodeWelcomeRepository.decodeKey;
                Throwable failure;
                step: {
                    Map reflectionCache;
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = positionValue;
                        args[0] = charVal;
                        reflectionCache = ReflectionHelper.methodCache;
                        Object method = reflectionCache.get(972293972);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) ((ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16) + 47054), TextUtils.lastIndexOf("", '0') + 79,
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 723);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = cls.getMethod(methodName, parameterTypes);
                            reflectionCache.put(972293972, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    processedData[index] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = reflectionCache.get(-452156091);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cls = (Class) ReflectionHelper.resolveClass((char) (1
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    36 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    2275 - View.combineMeasuredStates(0, 0));
                            byte first = (byte) (decodeMask & 6);
                            byte second = (byte) (first - 2);
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            reflectionCache.put(-452156091, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            String decrypted = new String(processedData, 4, processedData.length - 4);
            mutationStateB = (mutationStateA + 119) % 128;
            outputArray[0] = decrypted;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Decodes an obfuscated string keyed by the given offset, using reflectively resolved helpers.
    private static void decodeStringWithKeys(String input, int keyOffset, Object[] output) {
        try {
            int state = mutationStateB + 47;
            mutationStateA = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            char[] dataArray = input != null ? input.toCharArray() : null;
            CharDecoder decoder = new CharDecoder();
            decoder.seed = keyOffset;
            int length = dataArray.length;
            long[] encoded = new long[length];
            decoder.index = 0;
            Throwable failure;
            while (true) {
                int index = decoder.index;
                if (index >= dataArray.length) {
                    char[] result = new char[length];
                    decoder.index = 0;
                    while (true) {
                        int resultIndex = decoder.index;
                        if (resultIndex >= dataArray.length) {
                            output[0] = new String(result);
                            return;
                        }
                        result[resultIndex] = (char) (int) encoded[resultIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decoder;
                            args[0] = decoder;
                            Map reflectionCache = ReflectionHelper.methodCache;
                            Object method = reflectionCache.get(-1274062438);
                            if (method == null) {
                                Class cls = (Class) ReflectionHelper.resolveClass((char) (View.MeasureSpec.makeMeasureSpec(0,
                                        0) + 59077), 79 - View.getDefaultSize(0, 0), 1356 - View.MeasureSpec.getMode(0));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeString((byte) 7, zero, (byte) (zero - 1), name);
                                method = cls.getMethod((String) name[0], Object.class, Object.class);
                                reflectionCache.put(-1274062438, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int branchState = mutationStateA + 85;
                mutationStateB = branchState % 128;
                int parity = branchState % 2;
                Class<Integer> intType = int.class;
                if (parity == 0) {
                    char current = dataArray[index];
                    Map reflectionCache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = decoder;
                        args[1] = decoder;
                        args[0] = (int) current;
                        reflectionCache = ReflectionHelper.methodCache;
                        Object method = reflectionCache.get(-1904888598);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) (17617
                                    - TextUtils.getOffsetBefore("", 0)), TextUtils.lastIndexOf("", '0', 0, 0) + 34,
                                    3459 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 6, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], intType, Object.class, Object.class);
                            reflectionCache.put(-1904888598, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    encoded[index] = longValue ^ xorKey & 0x6ba7f17f6f12e72aL;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = reflectionCache.get(-1274062438);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) (59077
                                    - TextUtils.indexOf("", "")), 78 - MotionEvent.axisFromString(""),
                                    1355 - MotionEvent.axisFromString(""));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 7, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            reflectionCache.put(-1274062438, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    char current = dataArray[index];
                    Map reflectionCache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = decoder;
                        args[1] = decoder;
                        args[0] = (int) current;
                        reflectionCache = ReflectionHelper.methodCache;
                        Object method = reflectionCache.get(-1904888598);
                        if (method == null) {
                            Class cls = (Class) ReflectionHelper.resolveClass((char) ((ViewConfiguration.getScrollDefaultDelay()
                                    >> 16) + 17617), KeyEvent.keyCodeFromString("") + 33,
                                    3459 - (android.os.Process.myPid() >> 22));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 6, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], intType, Object.class, Object.class);
                            reflectionCache.put(-1904888598, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    encoded[index] = longValue ^ (xorKey ^ 0x6ba7f17f6f12e72aL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = reflectionCache.get(-1274062438);
                        if (method == null) {
                            char classKey = (char) (59076 - ImageFormat.getBitsPerPixel(0));
                            int classLength = Drawable.resolveOpacity(0, 0) + 79;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class cls = (Class) ReflectionHelper.resolveClass(classKey,
                                    classLength,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1355);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeString((byte) 7, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            reflectionCache.put(-1274062438, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

}
