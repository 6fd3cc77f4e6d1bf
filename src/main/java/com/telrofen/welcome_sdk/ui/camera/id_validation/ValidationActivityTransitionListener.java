/*
 * Handles transition callbacks for a ValidationActivity and, once a transition ends outside the
 * SCAN_DOCUMENT phase, subscribes to the view model's ideal-capture-environment test. Either
 * outcome ends in the presenter's onIdealCaptureEnvironmentFound call. The result -1 also passes a
 * string built by decryptString to e_2.a.w. The observer is added to the activity's disposables,
 * so its lifetime follows the activity's. decryptString, advanceIndex and decodeName read static
 * tables and call methods found by reflection, cached in ReflectionCache.cache under fixed integer
 * keys, so each lookup runs once per process.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import R4.S_2;
import R4.T_2;

import handlers.ErrorConsumer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.IndexHolder;
import com.telrofen.welcome_sdk.ReflectionCache;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase;

import im.e_2;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.lang.reflect.Method;
import java.util.Map;

class ValidationActivityTransitionListener implements T_2 {

    private static byte[] nameBytes = null;
    private static int nameBytesBase = 0;
    private static char[] encryptedChars;
    private static long cipherKey;

    /**
     * Supplies the phase, presenter, view model and disposables that onTransitionEnd uses.
     */
    private ValidationActivity activity;

    static {
        // Runs before encryptedChars and cipherKey are set, so nameBytes is non-null before any
        // decodeName call.
        initNameBytes();
        encryptedChars = new char[]{};
        cipherKey = 8572282111665132102L;
    }

    public ValidationActivityTransitionListener(ValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(@NonNull S_2 transition) {
    }

    @Override
    public void onTransitionEnd(@NonNull S_2 transition) {
        if (ValidationPhase.SCAN_DOCUMENT != activity.getValidationPhase()) {

            ConsumerSingleObserver<Integer> observer = new ConsumerSingleObserver<>(result -> {
                // Only -1 takes the other branch; any other value, such as 0 or 3, unlocks frame
                // streaming first.
                if (result != -1) {
                    activity.setFrameStreamingAllowed(true);

                    ValidationActivity.getPresenter(activity).onIdealCaptureEnvironmentFound();

                } else {
                    // The key, length and offset come from runtime values: with a positive elapsed
                    // time the length is 1 + 56 = 57, and with a positive zoom timeout the offset
                    // is 1 - 1 = 0.
                    char key = (char) (17600 - (android.os.Process.myPid() >> 22));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int length = Long.signum(elapsedRealtime) + 56;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int offset = Long.signum(zoomControlsTimeout) - 1;
                    e_2.a.w(decryptString(key, length, offset).intern(), new Object[0]);

                    // The presenter is told in this branch too, so a -1 result still moves the
                    // flow on but leaves frame streaming as it was.
                    ValidationActivity.getPresenter(activity).onIdealCaptureEnvironmentFound();
                }
            }, new ErrorConsumer(25));
            ValidationActivity.getViewModel(activity).getIdealCaptureEnvironmentTestSingle()
                    .i(Xj.e_2.c)
                    .g(observer);
            // Registering the observer lets disposing activity.disposables cancel a test still
            // pending.
            activity.disposables.c(observer);
        }
    }

    @Override
    public void onTransitionCancel(@NonNull S_2 transition) {
    }

    @Override
    public void onTransitionPause(@NonNull S_2 transition) {
    }

    @Override
    public void onTransitionResume(@NonNull S_2 transition) {
    }

    // Decodes a string from encryptedChars through reflectively resolved helper methods.
    private static String decryptString(char key, int length, int offset) {
        try {
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            holder.index = 0;
            while (holder.index < length) {
                int position = holder.index;
                Object[] charArgs = new Object[]{(int) encryptedChars[offset + position]};
                Map cache = ReflectionCache.cache;
                Object toLong = cache.get(1694590816);
                if (toLong == null) {
                    toLong = ((Class) ReflectionCache.resolveClass((char) Drawable.resolveOpacity(0, 0),
                            TextUtils.indexOf("", '0', 0) + 84, 3754 - Color.argb(0, 0, 0, 0)))
                            .getMethod("", int.class);
                    cache.put(1694590816, toLong);
                }
                long charCode = (Long) ((Method) toLong).invoke(null, charArgs);

                Object[] cipherArgs = new Object[]{charCode, (long) holder.index, cipherKey, (int) key};
                Object cipher = cache.get(1489347031);
                if (cipher == null) {
                    Class cipherClass = (Class) ReflectionCache.resolveClass((char) (52701 - KeyEvent.keyCodeFromString("")),
                            TextUtils.indexOf("", "", 0, 0) + 84, 1002 - TextUtils.indexOf("", "", 0));
                    cipher = cipherClass.getMethod(decodeName(0, (byte) 0, 0), long.class, long.class, long.class, int.class);
                    cache.put(1489347031, cipher);
                }
                decoded[position] = (Long) ((Method) cipher).invoke(null, cipherArgs);

                // The loop ends only if this helper raises holder.index, since the loop never
                // changes it directly.
                advanceIndex(holder);
            }

            char[] chars = new char[length];
            holder.index = 0;
            while (holder.index < length) {
                int position = holder.index;
                // The cast keeps only the low 16 bits of each long.
                chars[position] = (char) decoded[position];
                advanceIndex(holder);
            }
            return new String(chars);
        } catch (Throwable thrown) {
            // Method.invoke wraps a thrown exception in InvocationTargetException, so the cause is
            // rethrown in place of the wrapper.
            Throwable cause = thrown.getCause();
            throw sneakyThrow(cause != null ? cause : thrown);
        }
    }

    // Moves the holder's index forward through a reflectively resolved helper.
    private static void advanceIndex(IndexHolder holder) throws Exception {
        Map cache = ReflectionCache.cache;
        Object increment = cache.get(1597948195);
        if (increment == null) {
            char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            Class holderClass = (Class) ReflectionCache.resolveClass(classKey,
                    46 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    Color.argb(0, 0, 0, 0) + 2072);
            increment = holderClass.getMethod(decodeName(0, (byte) 0, 1), Object.class, Object.class);
            cache.put(1597948195, increment);
        }
        ((Method) increment).invoke(null, holder, holder);
    }

    /**
     * Fills count * 4 + 1 bytes, starting from a value set by seed and subtracting each following
     * nameBytes entry from the running value. With count 0 the loop stores one byte and returns
     * before reading nameBytes.
     */
    private static String decodeName(int count, byte position, int seed) {
        int value = 99 - seed * 2;
        byte[] source = nameBytes;
        int index = 3 - position * 2;
        int last = count * 4;
        byte[] result = new byte[last + 1];
        int written = 0;
        // Only a null table takes this branch, which replaces the start value with index minus it.
        if (source == null) {
            value = index + -value;
        }
        while (true) {
            result[written] = (byte) value;
            if (written == last) {
                // The (byte[], int) String constructor uses 0 as the high byte of every char, so
                // each char is one byte zero-extended.
                return new String(result, 0);
            }
            index++;
            written++;
            value += -source[index];
        }
    }

    /**
     * Sets nameBytes and nameBytesBase.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
        nameBytesBase = 126;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
