/*
 * Assembles a RecogManager from detector, recognizer, liveness and attribute kits, each built from
 * a model file that FileUtils.getModelFile produces from a raw resource id and a refresh flag. For
 * each model, an isXxxUpdateNeeded check compares a SharedPreferences value against an expected
 * string, and a matching onXxxUpdated handler runs after the kit loads; it can delete an older
 * model file when the stored value equals a specific earlier value, and then it stores the new
 * one. Preference keys, expected values, file names, template set names and log messages are
 * produced at run time by decodeString or decodeStringWithTable, which look up helper methods by
 * reflection and keep them in ReflectionCache.methodCache. The static initializer must run
 * initBytes and initTables before any decoding. Four static counters are advanced throughout, and
 * their parity chooses between branches in several places.
 */
package com.telrofen.welcome_sdk.commons.modules;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.schedulers.Schedulers;

import com.telrofen.model_id_face_detection.R;
import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid;
import com.telrofen.recogkitandroid.FacePadKitAndroid;
import com.telrofen.recogkitandroid.IdFaceDetectorKit;
import com.telrofen.recogkitandroid.RecogKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInitException;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit;
import com.telrofen.welcome_sdk.ReflectionCache;
import com.telrofen.welcome_sdk.ShiftDecodeState;
import com.telrofen.welcome_sdk.TableDecodeState;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;

import timber.log.Timber;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import dagger.Lazy;

/**
 * Only static fields are declared, so all instances share the decoder tables and the counters.
 */
public class FaceRecogModule {
    /**
     * Byte steps that decodeMemberName adds up to build reflective member names; assigned in
     * initBytes, which the static initializer calls before anything reads it.
     */
    private static byte[] scrambleKey = null;
    /**
     * Masked with different constants (0x1d, 6, 0x1c) to give the first argument of
     * decodeMemberName, so each call site derives its own starting value from this one seed.
     */
    private static int scrambleSeed;
    /**
     * Checked first by decodeStringWithTable: when true, characters are read from the cipher
     * string's bytes and the other two sources are ignored.
     */
    private static boolean byteMode;
    /**
     * Passed as the second int argument, next to each shifted character, to the mapping method
     * that decodeString calls for every position.
     */
    private static int charSeed;
    /**
     * Lookup table indexed by decodeStringWithTable; every entry is first passed through a
     * reflective mapping into a fresh copy, so decoding never changes this array itself.
     */
    private static char[] charTable;
    /**
     * Consulted only when byteMode is false: true makes decodeStringWithTable read the escaped
     * char source, and false makes it read the int array.
     */
    private static boolean charMode;
    /**
     * Fed to a reflective method whose int result becomes the key that decodeStringWithTable adds
     * to or subtracts from every looked-up table entry.
     */
    private static int tableOffset;
    /**
     * Counters kept in the range 0 to 127 by the % 128 in each update; decodeString and
     * decodeStringWithTable advance them per character and test their parity to pick a branch.
     */
    private static int phaseLow;
    private static int phaseHigh;
    /**
     * Companion counters to phaseLow and phaseHigh, advanced mostly by the instance methods and
     * also reduced modulo 128, with parity checks choosing between alternative paths.
     */
    private static int recognitionState;
    private static int maskState;
    /**
     * Being final, it can only be assigned in the static initializer, where it is decoded once by
     * decodeStringWithTable and interned.
     */
    private static final String SELFIE_FD_MODEL_FILENAME;

    static {
        // initBytes must run before anything calls decodeMemberName, because that method reads
        // scrambleKey on its first lookup of each reflective member.
        scrambleSeed = 0;
        initBytes();
        phaseLow = 0;
        phaseHigh = 1;
        recognitionState = 0;
        maskState = 1;
        // initTables sets charTable, tableOffset and the mode flags, all of which the
        // decodeStringWithTable call just below reads, so this order cannot be swapped.
        initTables();
        long uptimeMillis = SystemClock.uptimeMillis();
        // The sign of the uptime is added to 126; uptimeMillis counts milliseconds since boot and
        // is positive on a running device, so base is normally 127.
        int base = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126;
        // The decoders return through element 0 of a one-slot array instead of a return value, so
        // the holder must exist before the call and is read right after it.
        Object[] resultHolder = new Object[1];
        decodeStringWithTable("",
                null, null, base, resultHolder);
        // intern() returns the canonical instance, so the result is equal by reference to any
        // identical string literal in the process.
        SELFIE_FD_MODEL_FILENAME = ((String) resultHolder[0]).intern();
        maskState = (recognitionState + 59) % 128;
    }

    // Decodes a hidden string: each character is shifted and mapped through a cached reflective call,
    // then the result is optionally rotated and reversed.
    private static void decodeString(int base, String haystack, int endIdx, boolean flag, int k, Object[] result) {
        // All work sits in one try so that any Throwable, including checked ones from reflection,
        // leaves through rethrow without being wrapped; the result is delivered only through
        // result[0].
        try {
            char[] text;
            // A null haystack leaves text null; with endIdx above zero, the first read of
            // text[position] then raises NullPointerException, which reaches the caller through
            // the outer catch.
            if (haystack != null) {
                phaseLow = (phaseHigh + 3) % 128;
                text = haystack.toCharArray();
            } else {
                text = null;
            }
            // parsed carries the read index, the current source character and the rotation amount;
            // the loops below never increment parsed.index themselves but hand parsed to the
            // method cached under 836327731, so progress depends on that method moving the index
            // forward.
            ShiftDecodeState parsed = new ShiftDecodeState();
            // The output always has endIdx characters whatever the haystack length; a negative
            // endIdx throws NegativeArraySizeException, and a haystack shorter than endIdx ends in
            // ArrayIndexOutOfBoundsException.
            char[] out = new char[endIdx];
            parsed.index = 0;
            Throwable error;
            decode: while (true) {
                int position = parsed.index;
                // Reaching endIdx means every position is filled, so post-processing runs: first
                // an optional rotation by k, then an optional reversal when flag is set, and
                // finally the string is built.
                if (position >= endIdx) {
                    // Rotates left by k: with endIdx 5, k 2 and out abcde, the first copy puts ab
                    // at positions 3 and 4 and the second puts cde at 0 to 2, giving cdeab. A k
                    // larger than endIdx makes System.arraycopy throw IndexOutOfBoundsException; a
                    // k of 0 or less skips this step.
                    if (k > 0) {
                        phaseHigh = (phaseLow + 69) % 128;
                        parsed.shift = k;
                        // The copy into temp is required because out is both the source and the
                        // destination of the two moves; moving in place would overwrite characters
                        // before they are read.
                        char[] temp = new char[endIdx];
                        System.arraycopy(out, 0, temp, 0, endIdx);
                        int shift = parsed.shift;
                        System.arraycopy(temp, 0, out, endIdx - shift, shift);
                        int rotation = parsed.shift;
                        System.arraycopy(temp, rotation, out, 0, endIdx - rotation);
                        phaseLow = (phaseHigh + 91) % 128;
                    }
                    // With flag set, the filled array is rebuilt into reversed; the odd-parity
                    // branch takes characters from the end, so with endIdx 4 position 0 receives
                    // out[3] and position 3 receives out[0].
                    if (flag) {
                        char[] reversed = new char[endIdx];
                        // The index is reset to 0 because the fill loop left it at endIdx; the
                        // reversal reuses the same state object and the same advancing method.
                        parsed.index = 0;
                        while (true) {
                            int j = parsed.index;
                            if (j >= endIdx) {
                                phaseHigh = (phaseLow + 47) % 128;
                                out = reversed;
                                break;
                            }
                            // phaseLow + 5 both updates phaseHigh and, by its parity, picks one of
                            // the two copy branches for this position.
                            int step = phaseLow + 5;
                            phaseHigh = step % 128;
                            if (step % 2 == 0) {
                                reversed[j] = out[(endIdx >> j) % 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = parsed;
                                    args[0] = parsed;
                                    Map cache = ReflectionCache.methodCache;
                                    // Lookup is lazy: the Method is resolved only when the cache
                                    // has no entry for this key, then stored so later characters
                                    // and later decodes reuse it. Three code paths store under
                                    // 836327731, and whichever runs first fills the entry for all
                                    // of them.
                                    Object method = cache.get(836327731);
                                    if (method == null) {
                                        // View.resolveSize(0, 0) returns 0 because an unspecified
                                        // measure spec yields the requested size, and
                                        // ViewConfiguration.getEdgeSlop() is far below 65536, so
                                        // the shifted term is 0; the class arguments therefore
                                        // stay the same across calls.
                                        Class holderClass = (Class) ReflectionCache.resolveClass((char) View.resolveSize(0,
                                                0), KeyEvent.keyCodeFromString("") + 40,
                                                (ViewConfiguration.getEdgeSlop() >> 16) + 1987);
                                        byte nameBase = (byte) (scrambleSeed & 0x1d);
                                        byte nameOffset = (byte) 0;
                                        Object[] nameHolder = new Object[1];
                                        decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                                        // The member is looked up as a public method taking two
                                        // Object parameters and is invoked with a null receiver,
                                        // so it has to be static.
                                        method = holderClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                                        cache.put(836327731, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    // Any failure inside the reflective step aborts the whole
                                    // decode; the labeled break skips straight to the unwrapping
                                    // code after the loop.
                                    error = thrown;
                                    break decode;
                                }
                            } else {
                                reversed[j] = out[endIdx - j - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = parsed;
                                    args[0] = parsed;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(836327731);
                                    if (method == null) {
                                        // Process.myPid() >> 22 is 0 because Linux pids stay below
                                        // 4194304, and the ViewConfiguration getters shifted by 16
                                        // are 0 for values below 65536; within those ranges these
                                        // arguments match the other branch.
                                        Class holderClass = (Class) ReflectionCache.resolveClass((char) (android.os.Process.myPid()
                                                >> 22), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 40,
                                                1987 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                        byte nameBase = (byte) (scrambleSeed & 0x1d);
                                        byte nameOffset = (byte) 0;
                                        Object[] nameHolder = new Object[1];
                                        decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                                        method = holderClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                                        cache.put(836327731, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                            }
                        }
                    }
                    result[0] = new String(out);
                    return;
                }
                // For each position, the source character is offset by base and then mapped; for
                // example, with base 131 a source character of code 65 becomes 196 before the
                // mapping call replaces it.
                phaseHigh = (phaseLow + 81) % 128;
                // parsed.current records the raw source character so the advancing method can see
                // it; out[position] briefly holds the shifted value until the mapped one
                // overwrites it.
                char shifted = out[position] = (char) (base + (parsed.current = text[position]));
                int seed = charSeed;
                Map cache;
                char mapped;
                try {
                    Object[] args = new Object[2];
                    // Argument order matters: index 0 is the shifted character code and index 1 is
                    // charSeed, matching the two int parameters requested from getMethod.
                    args[1] = seed;
                    args[0] = (int) shifted;
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(680585460);
                    if (method == null) {
                        // KeyEvent.keyCodeFromString returns KEYCODE_UNKNOWN, which is 0, for a
                        // name it does not recognise, so the class key passed here is char 0.
                        Class holderClass = (Class) ReflectionCache.resolveClass((char) KeyEvent.keyCodeFromString(""),
                                81 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                2681 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte nameOffset = (byte) 0;
                        Object[] nameHolder = new Object[1];
                        decodeMemberName((byte) 6, nameOffset, (byte) nameOffset, nameHolder);
                        String methodName = (String) nameHolder[0];
                        Class[] paramTypes = new Class[2];
                        // The chained assignment sets both parameter types to int, so the cached
                        // method must accept (int, int) and return a boxed Character, as the cast
                        // below requires.
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = holderClass.getMethod(methodName, paramTypes);
                        cache.put(680585460, method);
                    }
                    // A non-Character result raises ClassCastException, and a null one raises
                    // NullPointerException on unboxing; both leave through the catch and end the
                    // decode.
                    mapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    // This unlabeled break also exits the decode loop, because it is the innermost
                    // loop here, so control lands on the unwrapping code just as with the labeled
                    // breaks.
                    break;
                }
                out[position] = mapped;
                try {
                    Object[] args = new Object[2];
                    args[1] = parsed;
                    args[0] = parsed;
                    // The map fetched for the mapping call is reused here instead of being read
                    // again from ReflectionCache.
                    Object method = cache.get(836327731);
                    if (method == null) {
                        char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // TypedValue.complexToFloat(0) is 0.0, so the sign term is 0 and the
                        // second argument is 40; Process.getGidForName returns -1 for a name with
                        // no group, giving 1987 as the third.
                        Class holderClass = (Class) ReflectionCache.resolveClass(classKey,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 40,
                                android.os.Process.getGidForName("") + 1988);
                        byte nameBase = (byte) (scrambleSeed & 0x1d);
                        byte nameOffset = (byte) 0;
                        Object[] nameHolder = new Object[1];
                        decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                        method = holderClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                        cache.put(836327731, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue starts the next position, reading whatever index the advancing
                    // method left in parsed.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present to surface the real failure; otherwise the
            // reflective error itself, such as NoSuchMethodException, is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the throw keyword only tells the compiler that this
            // path ends.
            throw rethrow(undeclared);
        }
    }

    // Decodes a hidden string by looking its characters up in charTable, reading the
    // indices from bytes, ints or chars depending on the mode flags.
    private static void decodeStringWithTable(String cipher, int[] raw, String escaped, int variant, Object[] result) {
        // As in decodeString, everything is in one try so that checked reflective exceptions
        // escape through rethrow unwrapped; only one of cipher, raw or escaped is read, chosen by
        // byteMode and then charMode.
        try {
            // escaped is read only in char mode; if it is null while that mode is selected,
            // source.length throws NullPointerException.
            char[] source = escaped != null ? escaped.toCharArray() : null;
            byte[] bytes = cipher != null ? cipher.getBytes("") : null;
            // builder tracks index and length for the three loops; in the byte and char loops the
            // index is advanced by the method cached under 1051675494, while the int loop advances
            // it locally.
            TableDecodeState builder = new TableDecodeState();
            char[] table = charTable;
            Class<Integer> intType = int.class;
            Throwable error;
            decode: {
                // A null charTable skips the remapping and leaves table null, so any later lookup
                // would throw NullPointerException; otherwise each entry is mapped through the
                // method cached under -985690610 into a new array.
                if (table != null) {
                    phaseLow = (phaseHigh + 65) % 128;
                    int length = table.length;
                    // Writing into a copy keeps charTable unchanged, so every call starts from the
                    // same raw table and the remapping is repeated on each call instead of
                    // accumulating.
                    char[] copy = new char[length];
                    for (int i = 0; i < length; i++) {
                        phaseHigh = (phaseLow + 49) % 128;
                        char original = table[i];
                        char mapped;
                        try {
                            Object[] args = {(int) original};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-985690610);
                            if (method == null) {
                                // View.getDefaultSize(0, 0) returns 0 for size 0 under an
                                // unspecified spec, and MotionEvent.axisFromString returns -1 for
                                // an unknown name, so the last two arguments come to 52 and 2845.
                                Class holderClass = (Class) ReflectionCache.resolveClass((char) (42105
                                        - (ViewConfiguration.getScrollBarSize() >> 8)), 52 - View.getDefaultSize(0, 0),
                                        MotionEvent.axisFromString("") + 2846);
                                byte nameBase = (byte) 0;
                                byte nameOffset = (byte) nameBase;
                                Class[] paramTypes = new Class[1];
                                paramTypes[0] = intType;
                                Object[] nameHolder = new Object[1];
                                decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                                method = holderClass.getMethod((String) nameHolder[0], paramTypes);
                                cache.put(-985690610, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        copy[i] = mapped;
                    }
                    table = copy;
                }
                // One key per call: the tableOffset seed goes through the method cached under
                // -353107609, and its Integer result is applied to every character below.
                int seed = tableOffset;
                int key;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-353107609);
                    if (method == null) {
                        // TextUtils.indexOf on an empty string finds nothing and returns -1, so
                        // the class key is 0; Color.rgb(0, 0, 0) is opaque black, 0xFF000000, or
                        // -16777216 as an int, so the third argument is 2244.
                        char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holderClass = (Class) ReflectionCache.resolveClass(classKey,
                                31
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                -16774972 - Color.rgb(0, 0, 0));
                        byte nameBase = (byte) (scrambleSeed & 6);
                        byte nameOffset = (byte) (nameBase - 2);
                        Object[] nameHolder = new Object[1];
                        decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                        method = holderClass.getMethod((String) nameHolder[0], intType);
                        cache.put(-353107609, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                // Byte mode reads the cipher bytes from last to first: with 3 bytes, position 0
                // uses bytes[2] and position 2 uses bytes[0], so the output reverses the input
                // order.
                if (byteMode) {
                    char[] decoded = new char[builder.length = bytes.length];
                    builder.index = 0;
                    while (true) {
                        int i = builder.index;
                        int end = builder.length;
                        if (i >= end) {
                            break;
                        }
                        phaseLow = (phaseHigh + 85) % 128;
                        end--;
                        // Each character is the table entry at byte value plus variant, minus the
                        // key; bytes are signed, so values above 127 count as negative, and the
                        // sum must still fall inside the table or ArrayIndexOutOfBoundsException
                        // ends the decode.
                        decoded[i] = (char) (table[bytes[end - i] + variant] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = builder;
                            args[0] = builder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1051675494);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class holderClass = (Class) ReflectionCache.resolveClass(classKey,
                                        35 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1836);
                                byte nameBase = (byte) (scrambleSeed & 0x1c);
                                byte nameOffset = (byte) 0;
                                Object[] nameHolder = new Object[1];
                                decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                                method = holderClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                                cache.put(1051675494, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        phaseHigh = (phaseLow + 117) % 128;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Int mode runs when both flags are false, and it is the only loop that increments
                // builder.index itself instead of through a reflective call.
                if (!charMode) {
                    char[] decoded = new char[builder.length = raw.length];
                    builder.index = 0;
                    while (true) {
                        int i = builder.index;
                        int end = builder.length;
                        if (i >= end) {
                            break;
                        }
                        int step = phaseHigh + 35;
                        phaseLow = step % 128;
                        if (step % 2 != 0) {
                            decoded[i] = (char) (table[raw[end % 0 + i] / variant] + key);
                        } else {
                            // On even parity the array is read backwards as raw[length - 1 - i],
                            // and the table entry at that value minus variant has the key
                            // subtracted, mirroring the byte-mode rule.
                            end--;
                            decoded[i] = (char) (table[raw[end - i] - variant] - key);
                        }
                        // Writing i back into builder is what ends the loop once i reaches
                        // builder.length.
                        i++;
                        builder.index = i;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Char mode reads the escaped string; its read index comes from builder and is
                // advanced by the same cached method as in byte mode.
                char[] decoded = new char[builder.length = source.length];
                builder.index = 0;
                while (true) {
                    int i = builder.index;
                    int end = builder.length;
                    if (i >= end) {
                        result[0] = new String(decoded);
                        return;
                    }
                    int step = phaseHigh + 77;
                    phaseLow = step % 128;
                    if (step % 2 != 0) {
                        decoded[i] = (char) (table[source[end >>> 1 >>> i] >>> variant] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = builder;
                            args[0] = builder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1051675494);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int classSize = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 34;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class holderClass = (Class) ReflectionCache.resolveClass(classKey,
                                        classSize, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1835);
                                byte nameBase = (byte) (scrambleSeed & 0x1c);
                                byte nameOffset = (byte) 0;
                                Object[] nameHolder = new Object[1];
                                decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                                method = holderClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                                cache.put(1051675494, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    } else {
                        end--;
                        // The even-parity branch uses the same reversed read as byte mode: with 4
                        // source chars, position 1 takes source[2].
                        decoded[i] = (char) (table[source[end - i] - variant] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = builder;
                            args[0] = builder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1051675494);
                            if (method == null) {
                                // TextUtils.getOffsetAfter returns 0 for offset 0 on an empty
                                // string, and -16777182 - Color.rgb(0, 0, 0) is 34, matching the
                                // class size used in the odd branch.
                                char classKey = (char) TextUtils.getOffsetAfter("", 0);
                                int classSize = -16777182 - Color.rgb(0, 0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class holderClass = (Class) ReflectionCache.resolveClass(classKey,
                                        classSize, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1836);
                                byte nameBase = (byte) (scrambleSeed & 0x1c);
                                byte nameOffset = (byte) 0;
                                Object[] nameHolder = new Object[1];
                                decodeMemberName(nameBase, nameOffset, (byte) nameOffset, nameHolder);
                                method = holderClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                                cache.put(1051675494, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                }
            }
            // Reached only through a failure; the cause of an InvocationTargetException is
            // preferred so callers see the target's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns true when the stored attribute-model marker, read with a decoded key and a decoded
     * default, differs from the decoded expected value ignoring case; an absent preference makes
     * getString return the default, so a first run compares that default with the expected value.
     */
    private boolean isFaceAttributesDetectionModelUpdateNeeded(SharedPreferences preferences) {
        maskState = (recognitionState + 11) % 128;
        // getScrollBarFadeDuration returns a duration in milliseconds far below 65536, so the
        // shifted term is 0 and expectedBase is 132; each decode's base, length and rotation are
        // derived in this way.
        int expectedBase = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 132;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int expectedLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 5;
        int expectedShift = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4;
        Object[] resultHolder = new Object[1];
        // flag true requests the reversal step after the rotation in decodeString, and all three
        // decodes in this check reverse.
        decodeString(expectedBase, "", expectedLength, true, expectedShift, resultHolder);
        String expected = ((String) resultHolder[0]).intern();
        int keyBase = 186 - TextUtils.indexOf("", "", 0);
        int keyLength = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int keyShift = 6 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] resultHolder2 = new Object[1];
        decodeString(keyBase, "", keyLength, true, keyShift, resultHolder2);
        String prefKey = ((String) resultHolder2[0]).intern();
        int defaultBase = (ViewConfiguration.getPressedStateDuration() >> 16) + 131;
        int defaultLength = View.MeasureSpec.getSize(0) + 5;
        int defaultShift = 3 - (android.os.Process.myPid() >> 22);
        Object[] resultHolder3 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder3);
        if (!expected.equalsIgnoreCase(preferences.getString(prefKey, ((String) resultHolder3[0]).intern()))) {
            recognitionState = (maskState + 35) % 128;
            return true;
        }
        return false;
    }

    /**
     * Same check for the face recognition model; here the expected value comes from the table
     * decoder, while key and default come from decodeString, the key without reversal.
     */
    private boolean isFaceRecognitionModelUpdateNeeded(SharedPreferences preferences) {
        maskState = (recognitionState + 3) % 128;
        int expectedBase = 126 - MotionEvent.axisFromString("");
        Object[] resultHolder = new Object[1];
        decodeStringWithTable("", null, null, expectedBase, resultHolder);
        String expected = ((String) resultHolder[0]).intern();
        // Color.red(0) is 0, -16777197 - Color.rgb(0, 0, 0) is 19 because opaque black is
        // -16777216, and ImageFormat.getBitsPerPixel(0) returns -1 for the unknown format, so
        // keyShift is 15.
        int keyBase = 187 - Color.red(0);
        int keyLength = -16777197 - Color.rgb(0, 0, 0);
        int keyShift = 14 - ImageFormat.getBitsPerPixel(0);
        Object[] resultHolder2 = new Object[1];
        decodeString(keyBase, "", keyLength,
                false, keyShift, resultHolder2);
        String prefKey = ((String) resultHolder2[0]).intern();
        int defaultBase = 131 - (ViewConfiguration.getPressedStateDuration() >> 16);
        int defaultLength = 4 - android.os.Process.getGidForName("");
        int defaultShift = Color.rgb(0, 0, 0) + 16777219;
        Object[] resultHolder3 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder3);
        if (!expected.equalsIgnoreCase(preferences.getString(prefKey, ((String) resultHolder3[0]).intern()))) {
            maskState = (recognitionState + 109) % 128;
            return true;
        }
        return false;
    }

    /**
     * Check for the ID-document face detection model; like the others, it reads a decoded key with
     * a decoded default and compares the result against a decoded expected value.
     */
    private boolean isIdFaceDetectionModelUpdateNeeded(SharedPreferences preferences) {
        maskState = (recognitionState + 1) % 128;
        boolean fallback = false;
        int expectedBase = Gravity.getAbsoluteGravity(0, 0) + 131;
        int expectedLength = 5 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int expectedShift = View.MeasureSpec.makeMeasureSpec(0, 0) + 5;
        Object[] resultHolder = new Object[1];
        decodeString(expectedBase, "", expectedLength, false, expectedShift, resultHolder);
        String expected = ((String) resultHolder[0]).intern();
        int keyBase = TextUtils.indexOf("", '0', 0, 0) + 186;
        int keyLength = 21 - Color.red(0);
        int keyShift = (ViewConfiguration.getTapTimeout() >> 16) + 19;
        Object[] resultHolder2 = new Object[1];
        decodeString(keyBase, "", keyLength,
                false, keyShift, resultHolder2);
        String prefKey = ((String) resultHolder2[0]).intern();
        int defaultBase = 131 - TextUtils.getOffsetAfter("", 0);
        // AndroidCharacter.getMirror('0') returns '0' itself, code 48, since digits have no mirror
        // form, so defaultLength is 5.
        int defaultLength = AndroidCharacter.getMirror('0') - 43;
        int defaultShift = TextUtils.getTrimmedLength("") + 3;
        Object[] resultHolder3 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder3);
        if (!expected.equalsIgnoreCase(preferences.getString(prefKey, ((String) resultHolder3[0]).intern()))) {
            int step = recognitionState + 63;
            maskState = step % 128;
            return !(step % 2 == 0 ? true : fallback);
        }
        return false;
    }

    /**
     * Selfie detector check, built from three decodeString results whose bases, lengths and shifts
     * come from platform calls like those in the other checks.
     */
    private boolean isSelfieFaceDetectionModelUpdateNeeded(SharedPreferences preferences) {
        maskState = (recognitionState + 47) % 128;
        float minVolume = AudioTrack.getMinVolume();
        int expectedBase = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 168;
        int expectedLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 2;
        int expectedShift = -TextUtils.lastIndexOf("", '0', 0);
        Object[] resultHolder = new Object[1];
        decodeString(expectedBase, "", expectedLength, true, expectedShift, resultHolder);
        String expected = ((String) resultHolder[0]).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int keyBase = 187 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int keyLength = TextUtils.indexOf("", "", 0, 0) + 19;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int keyShift = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1;
        Object[] resultHolder2 = new Object[1];
        decodeString(keyBase, "", keyLength, false, keyShift, resultHolder2);
        String prefKey = ((String) resultHolder2[0]).intern();
        int defaultBase = ImageFormat.getBitsPerPixel(0) + 169;
        int defaultLength = 2 - KeyEvent.normalizeMetaState(0);
        int defaultShift = 2 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] resultHolder3 = new Object[1];
        decodeString(defaultBase, "", defaultLength, false, defaultShift, resultHolder3);
        // The double negation is the same as a plain equals test, so a case-insensitive match
        // returns false, and anything else advances maskState and returns true.
        if (!!expected.equalsIgnoreCase(preferences.getString(prefKey, ((String) resultHolder3[0]).intern()))) {
            return false;
        }
        maskState = (recognitionState + 119) % 128;
        return true;
    }

    /**
     * Liveness model check: the expected value and the key both come from the table decoder and
     * the default from decodeString; a case-insensitive match returns false before any further
     * counter change.
     */
    private boolean isSpoofDetectionModelUpdateNeeded(SharedPreferences preferences) {
        maskState = (recognitionState + 77) % 128;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int expectedBase = 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] resultHolder = new Object[1];
        decodeStringWithTable("", null, null, expectedBase, resultHolder);
        String expected = ((String) resultHolder[0]).intern();
        int keyBase = TextUtils.getTrimmedLength("") + 127;
        Object[] resultHolder2 = new Object[1];
        decodeStringWithTable("",
                null, null, keyBase, resultHolder2);
        String prefKey = ((String) resultHolder2[0]).intern();
        int defaultBase = 131 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int defaultLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 5;
        int defaultShift = TextUtils.getOffsetAfter("", 0) + 3;
        Object[] resultHolder3 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder3);
        if (expected.equalsIgnoreCase(preferences.getString(prefKey, ((String) resultHolder3[0]).intern()))) {
            return false;
        }
        int step = maskState + 49;
        recognitionState = step % 128;
        if (step % 2 != 0) {
            int unused = 44 / 0;
        }
        return true;
    }

    /**
     * Runs after the attribute kit has loaded: reads the stored marker, removes an older model
     * file through FileUtils.deleteModelFile when the marker equals one particular earlier value,
     * then writes the new marker under a freshly decoded key.
     */
    private void onFaceAttributesDetectionModelUpdated(SharedPreferences preferences, File dir) {
        maskState = (recognitionState + 119) % 128;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int keyBase = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 185;
        int keyLength = 19 - View.getDefaultSize(0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        int keyShift = 6 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] resultHolder = new Object[1];
        decodeString(keyBase, "", keyLength, true, keyShift, resultHolder);
        String prefKey = ((String) resultHolder[0]).intern();
        int defaultBase = View.resolveSizeAndState(0, 0, 0) + 131;
        int defaultLength = View.resolveSizeAndState(0, 0, 0) + 5;
        int defaultShift = 3 - View.resolveSize(0, 0);
        Object[] resultHolder2 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder2);
        String storedValue = preferences.getString(prefKey, ((String) resultHolder2[0]).intern());
        // hashCode is a cheap pre-filter; equal hashes do not prove equal strings, so the equals
        // test below confirms before anything is deleted.
        if (storedValue.hashCode() == 47594038) {
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int matchBase = 132 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            int matchLength = 5 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int matchShift = 3 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] resultHolder3 = new Object[1];
            decodeString(matchBase, "", matchLength, true, matchShift, resultHolder3);
            if (storedValue.equals(((String) resultHolder3[0]).intern())) {
                recognitionState = (maskState + 85) % 128;
                int fileBase = 175 - (ViewConfiguration.getPressedStateDuration() >> 16);
                int fileLength = TextUtils.getOffsetBefore("", 0) + 32;
                int fileShift = View.combineMeasuredStates(0, 0) + 9;
                Object[] resultHolder4 = new Object[1];
                decodeString(fileBase, "",
                        fileLength, true, fileShift, resultHolder4);
                // The deletion happens before the new marker is written, so if the process stops
                // in between, the earlier marker stays stored.
                FileUtils.deleteModelFile(dir, ((String) resultHolder4[0]).intern());
                maskState = (recognitionState + 105) % 128;
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int newKeyBase = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 185;
        int newKeyLength = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int newKeyShift = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6;
        Object[] resultHolder5 = new Object[1];
        decodeString(newKeyBase, "", newKeyLength, true, newKeyShift, resultHolder5);
        String newKey = ((String) resultHolder5[0]).intern();
        int newValueBase = TextUtils.lastIndexOf("", '0', 0, 0) + 133;
        int newValueLength = TextUtils.indexOf("", "", 0) + 5;
        int newValueShift = Color.rgb(0, 0, 0) + 16777220;
        Object[] resultHolder6 = new Object[1];
        decodeString(newValueBase, "", newValueLength, true, newValueShift, resultHolder6);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // without reporting success or failure.
        editor.putString(newKey, ((String) resultHolder6[0]).intern()).apply();
        maskState = (recognitionState + 101) % 128;
    }

    /**
     * Same sequence for the recognition model; here the new marker value comes from the table
     * decoder instead of decodeString.
     */
    private void onFaceRecognitionModelUpdated(SharedPreferences preferences, File dir) {
        recognitionState = (maskState + 25) % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int keyBase = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 186;
        long uptimeMillis = SystemClock.uptimeMillis();
        // SystemClock.uptimeMillis is positive on a running device, so keyLength is normally 19.
        int keyLength = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int keyShift = 15 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] resultHolder = new Object[1];
        decodeString(keyBase, "", keyLength,
                false, keyShift, resultHolder);
        String prefKey = ((String) resultHolder[0]).intern();
        int defaultBase = 131 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int defaultLength = TextUtils.getOffsetBefore("", 0) + 5;
        float maxVolume = AudioTrack.getMaxVolume();
        int defaultShift = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2;
        Object[] resultHolder2 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder2);
        String storedValue = preferences.getString(prefKey, ((String) resultHolder2[0]).intern());
        if (storedValue.hashCode() == 47594038) {
            int matchBase = (ViewConfiguration.getTouchSlop() >> 8) + 131;
            int matchLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5;
            float complexToFloat = TypedValue.complexToFloat(0);
            int matchShift = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3;
            Object[] resultHolder3 = new Object[1];
            decodeString(matchBase, "", matchLength, true, matchShift, resultHolder3);
            if (storedValue.equals(((String) resultHolder3[0]).intern())) {
                int fileBase = 184 - TextUtils.getOffsetBefore("", 0);
                int fileLength = 29 - ImageFormat.getBitsPerPixel(0);
                // ImageFormat.getBitsPerPixel(0) is -1, giving fileLength 30, and this lastIndexOf
                // on an empty string is -1, giving fileShift 30; a rotation equal to the length
                // copies every character back to its own position.
                int fileShift = 29 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] resultHolder4 = new Object[1];
                decodeString(fileBase, "",
                        fileLength, true, fileShift, resultHolder4);
                FileUtils.deleteModelFile(dir, ((String) resultHolder4[0]).intern());
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        int newKeyBase = android.os.Process.getGidForName("") + 188;
        int newKeyLength = 18 - TextUtils.lastIndexOf("", '0');
        float maxVolumeAgain = AudioTrack.getMaxVolume();
        int newKeyShift = 16 - (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1);
        Object[] resultHolder5 = new Object[1];
        decodeString(newKeyBase, "", newKeyLength,
                false, newKeyShift, resultHolder5);
        String newKey = ((String) resultHolder5[0]).intern();
        int newValueBase = (android.os.Process.myTid() >> 22) + 127;
        Object[] resultHolder6 = new Object[1];
        decodeStringWithTable("", null, null, newValueBase, resultHolder6);
        editor.putString(newKey, ((String) resultHolder6[0]).intern()).apply();
        recognitionState = (maskState + 41) % 128;
    }

    /**
     * ID detector variant: the old file name and the new marker come from decodeString without
     * reversal, and the deletion is also gated by a counter parity test.
     */
    private void onIdFaceDetectionModelUpdated(SharedPreferences preferences, File dir) {
        int keyBase = View.MeasureSpec.makeMeasureSpec(0, 0) + 185;
        int keyLength = 21 - (KeyEvent.getMaxKeyCode() >> 16);
        int keyShift = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] resultHolder = new Object[1];
        decodeString(keyBase, "", keyLength,
                false, keyShift, resultHolder);
        String prefKey = ((String) resultHolder[0]).intern();
        int defaultBase = (ViewConfiguration.getPressedStateDuration() >> 16) + 131;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // getZoomControlsTimeout is a positive duration, so defaultLength is 5, the same length
        // that isIdFaceDetectionModelUpdateNeeded uses for its default.
        int defaultLength = 6 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int defaultShift = (ViewConfiguration.getPressedStateDuration() >> 16) + 3;
        Object[] resultHolder2 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder2);
        String storedValue = preferences.getString(prefKey, ((String) resultHolder2[0]).intern());
        if (storedValue.hashCode() == 47594038) {
            int matchBase = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 131;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int matchLength = 6 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            int matchShift = ExpandableListView.getPackedPositionChild(0L) + 4;
            Object[] resultHolder3 = new Object[1];
            decodeString(matchBase, "", matchLength, true, matchShift, resultHolder3);
            if (storedValue.equals(((String) resultHolder3[0]).intern())) {
                int step = maskState + 31;
                recognitionState = step % 128;
                if (step % 2 == 0) {
                    int fileBase = (ViewConfiguration.getEdgeSlop() >> 16) + 178;
                    int fileLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 50;
                    int fileShift = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 24;
                    Object[] resultHolder4 = new Object[1];
                    decodeString(fileBase, "",
                            fileLength, false, fileShift, resultHolder4);
                    FileUtils.deleteModelFile(dir, ((String) resultHolder4[0]).intern());
                    maskState = (recognitionState + 5) % 128;
                }
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int newKeyBase = 185 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        int newKeyLength = 21 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int newKeyShift = 19 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] resultHolder5 = new Object[1];
        decodeString(newKeyBase, "", newKeyLength,
                false, newKeyShift, resultHolder5);
        String newKey = ((String) resultHolder5[0]).intern();
        int newValueBase = 131 - TextUtils.indexOf("", "", 0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        int newValueLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 5;
        int newValueShift = 5 - TextUtils.getOffsetAfter("", 0);
        Object[] resultHolder6 = new Object[1];
        decodeString(newValueBase, "", newValueLength, false, newValueShift, resultHolder6);
        editor.putString(newKey, ((String) resultHolder6[0]).intern()).apply();
    }

    /**
     * Selfie detector handler; its hash pre-check uses 3708 instead of the 47594038 used by the
     * other handlers, so it recognises a different earlier marker.
     */
    private void onSelfieFaceDetectionModelUpdated(SharedPreferences preferences, File dir) {
        recognitionState = (maskState + 51) % 128;
        long uptimeMillis = SystemClock.uptimeMillis();
        int keyBase = 187 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int keyLength = TextUtils.lastIndexOf("", '0', 0) + 20;
        int keyShift = TextUtils.getTrimmedLength("") + 1;
        Object[] resultHolder = new Object[1];
        decodeString(keyBase, "", keyLength, false, keyShift, resultHolder);
        String prefKey = ((String) resultHolder[0]).intern();
        int defaultBase = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 168;
        int defaultLength = View.MeasureSpec.getMode(0) + 2;
        float complexToFloat = TypedValue.complexToFloat(0);
        int defaultShift = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2;
        Object[] resultHolder2 = new Object[1];
        decodeString(defaultBase, "", defaultLength, false, defaultShift, resultHolder2);
        String storedValue = preferences.getString(prefKey, ((String) resultHolder2[0]).intern());
        if (storedValue.hashCode() == 3708) {
            int matchBase = (ViewConfiguration.getWindowTouchSlop() >> 8) + 168;
            int matchLength = 2 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int matchShift = (android.os.Process.myTid() >> 22) + 2;
            Object[] resultHolder3 = new Object[1];
            decodeString(matchBase, "", matchLength, false, matchShift, resultHolder3);
            if (storedValue.equals(((String) resultHolder3[0]).intern())) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int fileBase = 184 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                int fileLength = 39 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int fileShift = TextUtils.getOffsetBefore("", 0) + 30;
                Object[] resultHolder4 = new Object[1];
                decodeString(fileBase, "",
                        fileLength, false, fileShift, resultHolder4);
                FileUtils.deleteModelFile(dir, ((String) resultHolder4[0]).intern());
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        int newKeyBase = 185 - MotionEvent.axisFromString("");
        int newKeyLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
        int newKeyShift = -TextUtils.indexOf("", '0', 0, 0);
        Object[] resultHolder5 = new Object[1];
        decodeString(newKeyBase, "", newKeyLength, false, newKeyShift, resultHolder5);
        String newKey = ((String) resultHolder5[0]).intern();
        int newValueBase = 168 - Color.red(0);
        int newValueLength = 1 - MotionEvent.axisFromString("");
        int newValueShift = 1 - View.getDefaultSize(0, 0);
        Object[] resultHolder6 = new Object[1];
        decodeString(newValueBase, "", newValueLength, true, newValueShift, resultHolder6);
        editor.putString(newKey, ((String) resultHolder6[0]).intern()).apply();
        int step = maskState + 77;
        recognitionState = step % 128;
        if (step % 2 != 0) {
            int unused = 28 / 0;
        }
    }

    /**
     * Liveness handler: the key, old file name, new key and new value all come from
     * decodeStringWithTable, and only the default and the comparison value come from decodeString.
     */
    private void onSpoofDetectionModelUpdated(SharedPreferences preferences, File dir) {
        maskState = (recognitionState + 121) % 128;
        int keyBase = Color.green(0) + 127;
        Object[] resultHolder = new Object[1];
        decodeStringWithTable("",
                null, null, keyBase, resultHolder);
        String prefKey = ((String) resultHolder[0]).intern();
        int defaultBase = 131 - TextUtils.indexOf("", "", 0);
        int defaultLength = 4 - TextUtils.lastIndexOf("", '0', 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        int defaultShift = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3;
        Object[] resultHolder2 = new Object[1];
        decodeString(defaultBase, "", defaultLength, true, defaultShift, resultHolder2);
        String storedValue = preferences.getString(prefKey, ((String) resultHolder2[0]).intern());
        if (storedValue.hashCode() == 47594038) {
            int matchBase = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 131;
            int matchLength = TextUtils.getOffsetAfter("", 0) + 5;
            int matchShift = 3 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] resultHolder3 = new Object[1];
            decodeString(matchBase, "", matchLength, true, matchShift, resultHolder3);
            if (storedValue.equals(((String) resultHolder3[0]).intern())) {
                // Both counters advance here: first maskState from recognitionState, then
                // recognitionState from the new maskState.
                recognitionState = ((maskState = (recognitionState + 9) % 128) + 79) % 128;
                int fileBase = 127 - Color.blue(0);
                Object[] resultHolder4 = new Object[1];
                decodeStringWithTable("",
                        null, null, fileBase, resultHolder4);
                FileUtils.deleteModelFile(dir, ((String) resultHolder4[0]).intern());
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        int newKeyBase = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
        Object[] resultHolder5 = new Object[1];
        decodeStringWithTable("",
                null, null, newKeyBase, resultHolder5);
        String newKey = ((String) resultHolder5[0]).intern();
        int newValueBase = 126 - android.os.Process.getGidForName("");
        Object[] resultHolder6 = new Object[1];
        decodeStringWithTable("", null, null, newValueBase, resultHolder6);
        editor.putString(newKey, ((String) resultHolder6[0]).intern()).apply();
    }

    /**
     * Resets the table decoder's inputs; the static initializer calls it before the first
     * decodeStringWithTable, and a later call restores the same table, seeds and flags. With both
     * flags true, byte mode wins because decodeStringWithTable checks byteMode first.
     */
    public static void initTables() {
        charSeed = -1981027794;
        charTable = new char[]{};
        tableOffset = -1450187885;
        charMode = true;
        byteMode = true;
    }

    /**
     * Builds the manager in a fixed order: ID face detector, selfie detector, then, when
     * RecogKitUtils reports the full kit, the recognizer with three template sets, the liveness
     * model and the attribute model. A stage whose classes cannot be loaded logs and continues, so
     * the returned manager may lack kits, while a RecogKitInitException aborts the whole call as a
     * RuntimeException.
     */
    public RecogManager providesRecogKitManager(Application application, SharedPreferences sharedPreferences) {
        maskState = (recognitionState + 33) % 128;
        Object[] logArgs = new Object[1];
        // The thread count is available processors minus 4, never below 2: 12 cores give 8, 8 give
        // 4, and 6 or fewer give 2.
        int kThreadCount = Math.max(Runtime.getRuntime().availableProcessors() - 4, 2);
        int messageBase = 171 - Color.red(0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int messageLength = 18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        int messageShift = (ViewConfiguration.getTapTimeout() >> 16) + 6;
        Object[] resultHolder = new Object[1];
        decodeString(messageBase, "", messageLength,
                false, messageShift, resultHolder);
        String message = ((String) resultHolder[0]).intern();
        logArgs[0] = kThreadCount;
        // The decoded message is passed as a format string with the thread count as its only
        // argument.
        Timber.Forest.d(message, logArgs);
        File bf_dir;
        // Models go under the app-specific external files directory when FileUtils reports
        // external storage usable, and otherwise under internal storage; the same directory is
        // later handed to the update handlers for deletions.
        if (FileUtils.isExternalStorageAvailable()) {
            bf_dir = application.getExternalFilesDir(null);
        } else {
            bf_dir = application.getFilesDir();
        }
        RecogManager manager = new RecogManager();
        File idFaceModelFile;
        // Reading the raw resource id touches an R class from a separate model module; if that
        // class cannot be loaded, NoClassDefFoundError is caught, a decoded message is logged, and
        // this model is treated as absent.
        try {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int nameBase = 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] nameHolder = new Object[1];
            decodeStringWithTable("",
                    null, null, nameBase, nameHolder);
            // The refresh flag is computed by isIdFaceDetectionModelUpdateNeeded before
            // getModelFile runs, so the file is obtained while the stored marker is still
            // unchanged.
            idFaceModelFile = FileUtils.getModelFile(application, bf_dir, ((String) nameHolder[0]).intern(), R.raw.scrfd_face_det_id,
                    isIdFaceDetectionModelUpdateNeeded(sharedPreferences));
        } catch (NoClassDefFoundError e) {
            int errorBase = 177 - TextUtils.indexOf("", "", 0);
            int errorLength = KeyEvent.keyCodeFromString("") + 83;
            int errorShift = TextUtils.indexOf("", "", 0, 0) + 17;
            Object[] errorHolder = new Object[1];
            decodeString(errorBase, "",
                    errorLength, true, errorShift, errorHolder);
            String errorMessage = ((String) errorHolder[0]).intern();
            Object[] noArgs = new Object[0];
            Timber.Forest.d(errorMessage, noArgs);
            idFaceModelFile = null;
        }
        // The kit is created only when a file was obtained and exists on disk; otherwise no ID
        // detector is set, and its marker is left as it was.
        if (idFaceModelFile != null && idFaceModelFile.exists()) {
            IdFaceDetectorKit icardRecog;
            try {
                if (false) {
                    throw (RecogKitInitException) null;
                }
                icardRecog = new IdFaceDetectorKit(idFaceModelFile.getPath());
            } catch (RecogKitInitException e) {
                // A failed initialization is rethrown unchecked, which abandons the whole manager
                // build instead of skipping this model.
                throw new RuntimeException(e);
            }
            // Every kit receives the same thread count, with 0 as the second argument.
            icardRecog.setNumThreads(kThreadCount, 0);
            manager.setIdFaceDetectorKit(icardRecog);
            // The marker is rewritten only after the kit has loaded successfully, so a failed load
            // leaves the earlier marker stored.
            if (isIdFaceDetectionModelUpdateNeeded(sharedPreferences)) {
                recognitionState = (maskState + 79) % 128;
                onIdFaceDetectionModelUpdated(sharedPreferences, bf_dir);
            }
        }
        try {
            // The selfie check is evaluated once and reused for both getModelFile and the handler
            // below, unlike the other models, which call their check again after loading.
            boolean selfieFaceDetectionModelUpdateNeeded = isSelfieFaceDetectionModelUpdateNeeded(sharedPreferences);
            float complexToFractionAgain = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int nameBase = 127 - (complexToFractionAgain > 0.0F ? 1 : complexToFractionAgain == 0.0F ? 0 : -1);
            Object[] nameHolder = new Object[1];
            decodeStringWithTable("",
                    null, null, nameBase, nameHolder);
            File selfieFdModelFile = FileUtils.getModelFile(application, bf_dir, ((String) nameHolder[0]).intern(),
                    com.telrofen.welcome_sdk.R.raw.selfie_facedetector_bf_3x3_angles, selfieFaceDetectionModelUpdateNeeded);
            SelfieFaceDetectorKit selfieFaceDetector;
            try {
                if (false) {
                    throw (RecogKitInitException) null;
                }
                selfieFaceDetector = new SelfieFaceDetectorKit(selfieFdModelFile.getPath());
            } catch (RecogKitInitException e) {
                throw new RuntimeException(e);
            }
            selfieFaceDetector.setNumThreads(kThreadCount, 0);
            manager.setSelfieFaceDetectorKit(selfieFaceDetector);
            if (selfieFaceDetectionModelUpdateNeeded) {
                onSelfieFaceDetectionModelUpdated(sharedPreferences, bf_dir);
            }
        } catch (NoClassDefFoundError e) {
            int errorBase = 178 - TextUtils.indexOf("", '0', 0);
            int errorLength = (ViewConfiguration.getTouchSlop() >> 8) + 79;
            int errorShift = 56 - View.resolveSize(0, 0);
            Object[] errorHolder = new Object[1];
            decodeString(errorBase, "",
                    errorLength, false, errorShift, errorHolder);
            String errorMessage = ((String) errorHolder[0]).intern();
            Object[] noArgs = new Object[0];
            Timber.Forest.d(errorMessage, noArgs);
        }
        // The recognizer, liveness and attribute models are set up only when
        // RecogKitUtils.isFullRecogKitAvailable returns true; otherwise the manager holds at most
        // the two detectors.
        if (RecogKitUtils.isFullRecogKitAvailable()) {
            maskState = (recognitionState + 17) % 128;
            File faceRecogModelFile;
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int nameBase = 183 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int nameLength = TextUtils.getOffsetAfter("", 0) + 35;
                int nameShift = 28 - KeyEvent.keyCodeFromString("");
                Object[] nameHolder = new Object[1];
                decodeString(nameBase, "",
                        nameLength, false, nameShift, nameHolder);
                // The recognition model's resource id comes from another module's R class and is
                // guarded by the same NoClassDefFoundError handling.
                faceRecogModelFile = FileUtils.getModelFile(application, bf_dir, ((String) nameHolder[0]).intern(),
                        com.telrofen.model_face_recognition.R.raw.incode_resnet15_elu_v2,
                        isFaceRecognitionModelUpdateNeeded(sharedPreferences));
            } catch (NoClassDefFoundError e) {
                int errorBase = TextUtils.indexOf("", '0') + 128;
                Object[] errorHolder = new Object[1];
                decodeStringWithTable("",
                        null, null, errorBase, errorHolder);
                String errorMessage = ((String) errorHolder[0]).intern();
                Object[] noArgs = new Object[0];
                Timber.Forest.d(errorMessage, noArgs);
                faceRecogModelFile = null;
            }
            if (faceRecogModelFile != null && faceRecogModelFile.exists()) {
                RecogKitAndroid icardRecog;
                try {
                    if (false) {
                        throw (RecogKitInitException) null;
                    }
                    icardRecog = new RecogKitAndroid(faceRecogModelFile.getPath(), false);
                } catch (RecogKitInitException e) {
                    throw new RuntimeException(e);
                }
                try {
                    if (false) {
                        throw (RecogKitInvalidInputException) null;
                    }
                    if (false) {
                        throw (RecogKitProcessException) null;
                    }
                    int setBase = (ViewConfiguration.getTouchSlop() >> 8) + 127;
                    Object[] setHolder = new Object[1];
                    decodeStringWithTable("", null, null, setBase, setHolder);
                    // Creates the first template set with 50000 as its second argument; if
                    // creation fails with invalid input or a processing error, a set named by
                    // another decoded string is cleared instead, and setup continues.
                    icardRecog.createTemplateSet(((String) setHolder[0]).intern(), 50000);
                } catch (RecogKitInvalidInputException | RecogKitProcessException e) {
                    try {
                        if (false) {
                            throw (RecogKitProcessException) null;
                        }
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int clearBase = 128 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        Object[] clearHolder = new Object[1];
                        decodeStringWithTable("", null, null, clearBase, clearHolder);
                        // elapsedRealtimeNanos is positive on a running device, so the base for
                        // this cleared set's name is normally 127.
                        icardRecog.clear(((String) clearHolder[0]).intern());
                    } catch (RecogKitProcessException e1) {
                        // Only a failure of the clear itself is fatal: the checked
                        // RecogKitProcessException becomes a RuntimeException.
                        throw new RuntimeException(e1);
                    }
                }
                try {
                    if (false) {
                        throw (RecogKitInvalidInputException) null;
                    }
                    if (false) {
                        throw (RecogKitProcessException) null;
                    }
                    int setBase = TextUtils.indexOf("", '0') + 160;
                    int setLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 11;
                    // Android thread priorities run from -20 to 19, so getThreadPriority(0) + 20
                    // is 0 to 39, and shifting right by 6 gives 0, making setShift 5; the addition
                    // binds before the shift.
                    int setShift = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5;
                    Object[] setHolder = new Object[1];
                    decodeString(setBase, "", setLength, true, setShift, setHolder);
                    // The second and third sets use 5000 instead of 50000, each with its own
                    // fallback clear.
                    icardRecog.createTemplateSet(((String) setHolder[0]).intern(), 5000);
                } catch (RecogKitInvalidInputException | RecogKitProcessException e) {
                    try {
                        if (false) {
                            throw (RecogKitProcessException) null;
                        }
                        int clearBase = TextUtils.indexOf("", "", 0, 0) + 159;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int clearLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10;
                        int clearShift = TextUtils.indexOf("", '0') + 6;
                        Object[] clearHolder = new Object[1];
                        decodeString(clearBase, "", clearLength, true, clearShift, clearHolder);
                        icardRecog.clear(((String) clearHolder[0]).intern());
                    } catch (RecogKitProcessException e1) {
                        throw new RuntimeException(e1);
                    }
                }
                try {
                    if (false) {
                        throw (RecogKitInvalidInputException) null;
                    }
                    if (false) {
                        throw (RecogKitProcessException) null;
                    }
                    int setBase = ExpandableListView.getPackedPositionChild(0L) + 160;
                    int setLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9;
                    int setShift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 4;
                    Object[] setHolder = new Object[1];
                    decodeString(setBase, "", setLength, true, setShift, setHolder);
                    icardRecog.createTemplateSet(((String) setHolder[0]).intern(), 5000);
                } catch (RecogKitInvalidInputException | RecogKitProcessException e) {
                    try {
                        if (false) {
                            throw (RecogKitProcessException) null;
                        }
                        int clearBase = 159 - Color.argb(0, 0, 0, 0);
                        int clearLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 9;
                        int clearShift = KeyEvent.keyCodeFromString("") + 4;
                        Object[] clearHolder = new Object[1];
                        decodeString(clearBase, "", clearLength, true, clearShift, clearHolder);
                        icardRecog.clear(((String) clearHolder[0]).intern());
                    } catch (RecogKitProcessException e1) {
                        throw new RuntimeException(e1);
                    }
                }
                // Threads are set after the template sets exist; the kit is registered even if a
                // set had to be cleared instead of created.
                icardRecog.setNumThreads(kThreadCount, 0);
                manager.setRecogKitAndroid(icardRecog);
                // As with the ID detector, the recognition marker is rewritten only after the kit
                // has loaded.
                if (isFaceRecognitionModelUpdateNeeded(sharedPreferences)) {
                    onFaceRecognitionModelUpdated(sharedPreferences, bf_dir);
                }
            }
            File padModelFile;
            try {
                int nameBase = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] nameHolder = new Object[1];
                decodeStringWithTable("",
                        null, null, nameBase, nameHolder);
                padModelFile = FileUtils.getModelFile(application, bf_dir, ((String) nameHolder[0]).intern(),
                        com.telrofen.model_liveness_detection.R.raw.pad_model_fused_070521_optimized,
                        isSpoofDetectionModelUpdateNeeded(sharedPreferences));
            } catch (NoClassDefFoundError e) {
                int errorBase = 179 - TextUtils.getOffsetBefore("", 0);
                int errorLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 74;
                int errorShift = 51 - Color.red(0);
                Object[] errorHolder = new Object[1];
                decodeString(errorBase, "",
                        errorLength, true, errorShift, errorHolder);
                String errorMessage = ((String) errorHolder[0]).intern();
                Object[] noArgs = new Object[0];
                Timber.Forest.d(errorMessage, noArgs);
                padModelFile = null;
            }
            // The liveness kit follows the same sequence as the other kits: load when the file
            // exists, register, then update the marker.
            if (padModelFile != null && padModelFile.exists()) {
                FacePadKitAndroid liveness;
                try {
                    if (false) {
                        throw (RecogKitInitException) null;
                    }
                    liveness = new FacePadKitAndroid(padModelFile.getPath());
                } catch (RecogKitInitException e) {
                    throw new RuntimeException(e);
                }
                liveness.setNumThreads(kThreadCount, 0);
                manager.setFacePadKitAndroid(liveness);
                // The spoof marker is updated only after a successful load, and only when the
                // check still reports a mismatch.
                if (isSpoofDetectionModelUpdateNeeded(sharedPreferences)) {
                    int step = recognitionState + 67;
                    maskState = step % 128;
                    if (step % 2 == 0) {
                        onSpoofDetectionModelUpdated(sharedPreferences, bf_dir);
                        throw null;
                    }
                    onSpoofDetectionModelUpdated(sharedPreferences, bf_dir);
                }
            }
            File attributesModelFile;
            // The labeled block lets the catch skip the counter update below while still reaching
            // the null check after it.
            attributesLookup: {
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int nameBase = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 128;
                    Object[] nameHolder = new Object[1];
                    decodeStringWithTable("",
                            null, null, nameBase, nameHolder);
                    attributesModelFile = FileUtils.getModelFile(application, bf_dir, ((String) nameHolder[0]).intern(),
                            com.telrofen.welcome_sdk.R.raw.bf_attrib_31b8f9d92fb345c2b4bbdd222792562c_0,
                            isFaceAttributesDetectionModelUpdateNeeded(sharedPreferences));
                } catch (NoClassDefFoundError e) {
                    int errorBase = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127;
                    Object[] errorHolder = new Object[1];
                    decodeStringWithTable("",
                            null, null, errorBase, errorHolder);
                    String errorMessage = ((String) errorHolder[0]).intern();
                    Object[] noArgs = new Object[0];
                    Timber.Forest.d(errorMessage, noArgs);
                    attributesModelFile = null;
                    break attributesLookup;
                }
                // Reached only when getModelFile returned without a NoClassDefFoundError.
                maskState = (recognitionState + 73) % 128;
            }
            // A null file, left by the catch above, skips attribute setup entirely; a non-null one
            // must also exist on disk.
            if (attributesModelFile != null) {
                maskState = (recognitionState + 111) % 128;
                if (attributesModelFile.exists()) {
                    FaceAttributesDetectorKitAndroid attributes;
                    try {
                        if (false) {
                            throw (RecogKitInitException) null;
                        }
                        attributes = new FaceAttributesDetectorKitAndroid(attributesModelFile.getPath());
                    } catch (RecogKitInitException e) {
                        throw new RuntimeException(e);
                    }
                    attributes.setNumThreads(kThreadCount, 0);
                    manager.setFaceAttributesDetectorKit(attributes);
                    // The check runs again here instead of reusing the value given to
                    // getModelFile; no preference is written in between, so it compares the same
                    // stored marker.
                    if (isFaceAttributesDetectionModelUpdateNeeded(sharedPreferences)) {
                        int step = recognitionState + 27;
                        maskState = step % 128;
                        if (step % 2 == 0) {
                            onFaceAttributesDetectionModelUpdated(sharedPreferences, bf_dir);
                            throw null;
                        }
                        onFaceAttributesDetectionModelUpdated(sharedPreferences, bf_dir);
                    }
                }
            }
        }
        // The manager is returned with whichever kits were set, so callers must cope with missing
        // ones.
        return manager;
    }

    /**
     * Wraps the Lazy provider in an Observable: fromCallable defers mm.get() until subscription,
     * subscribeOn(Schedulers.io()) runs that call on an I/O thread, and observeOn delivers the
     * result on the Android main thread. Each subscription calls mm.get() again, and a dagger.Lazy
     * returns the same instance after its first get.
     */
    public Observable<RecogManager> providesRecogKitManagerObservable(Lazy mm) {
        int step = maskState + 55;
        recognitionState = step % 128;
        int parity = step % 2;
        // requireNonNull throws NullPointerException at once for a null Lazy, instead of failing
        // later inside the callable on the I/O thread.
        Objects.requireNonNull(mm);
        Observable single;
        if (parity != 0) {
            single = Observable.fromCallable(mm::get).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            int unused = 8 / 0;
        } else {
            single = Observable.fromCallable(mm::get).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        recognitionState = (maskState + 35) % 128;
        return single;
    }

    // Builds the name of a reflectively invoked member from scrambleKey.
    private static void decodeMemberName(int base, int offset, int count, Object[] result) {
        // When scrambleKey is set, the first byte is base + 107, and each later byte adds the next
        // key entry to the running value, so the name is a running sum over the key.
        int value = base + 107;
        // index starts at 3 - 2*offset and is incremented before each read, so the first key entry
        // used is key[4 - 2*offset]; with offset 0 that is key[4].
        int index = 3 - offset * 2;
        // The length is 2*count + 1: count 0 yields a one-byte name, for which the loop returns
        // before reading the key at all.
        int length = count * 2 + 1;
        byte[] key = scrambleKey;
        byte[] bytes = new byte[length];
        int position;
        // With a null key, the first byte becomes index + length instead, and only a one-byte name
        // avoids reading from the null key in the loop.
        if (key == null) {
            position = 0;
            value = index + length;
        } else {
            position = 0;
        }
        while (true) {
            // The cast keeps only the low 8 bits, so running sums outside -128 to 127 wrap around.
            bytes[position] = (byte) value;
            position++;
            index++;
            if (position == length) {
                // new String(bytes, 0) uses the hibyte constructor: each char is the byte's
                // unsigned value with a zero high byte, so byte -1 becomes char 0x00FF, whatever
                // the platform charset.
                result[0] = new String(bytes, 0);
                return;
            }
            value += key[index];
        }
    }

    /**
     * Sets the key and the seed that decodeMemberName and the mask expressions read; the static
     * initializer calls it before any decoding, and a later call restores the same values.
     */
    public static void initBytes() {
        scrambleKey = new byte[]{};
        scrambleSeed = 171;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so at run time the original throwable is thrown
        // as it is; callers write throw rethrow(x) only to tell the compiler that the path ends.
        throw (T) thrown;
    }
}
