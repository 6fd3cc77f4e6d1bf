/*
 * Renders the manual-photo help button label for the ID capture screen as underlined text in the
 * theme's button style and color, unless the composer allows skipping. The three-argument invoke
 * casts its arguments and passes them to the typed invoke. The object also holds a char decoder
 * that calls a reflectively resolved helper with each char code and a CharCipherState. It masks
 * each Long result with cameraKey and narrows it back to a char. The helpers are cached in
 * ReflectionCache.methods under fixed keys, and their names come from decodeChars reading
 * keyBytes.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.material3.V_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import layout.LayoutScope
import res.stringResource
import resources.StringResources
import text.TextAlignment
import text.TextDecorationStyle
import typography.TypographyStyle
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal object IdCaptureScreenLambda2 : Lambda<Any?>(
    /* arity = */ 3
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val i1 = flagA + 39
        flagB = i1 % 128
        val i2 = i1 % 2
        // Casts the scope, composer and changed flags and returns Unit; a p3 that is not a Number
        // throws ClassCastException.
        invoke(p1 as LayoutScope, p2 as Composer, (p3 as Number).toInt())
        val result = Unit
        if (i2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun invoke(scope: LayoutScope, composer: Composer, changed: Int) {
        // The skip path is tried only when changed masked with 0x51 equals 16: changed 16
        // qualifies, while 17 masks to 17 and always draws. On that path, if d_2's x() returns
        // true, L() is called and the method returns without drawing.
        if ((changed and 0x51) == 16) {
            flagB = (flagA + 15) % 128
            val impl = composer as d_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        // The button text style, the localized manual-photo label, the underline decoration and
        // TextAlignment(3) go to V_2.b together with the theme button color and fixed integer
        // flags.
        val style: TypographyStyle = IncodeTheme.Typography.buttonTextStyle()
        val text = stringResource(composer, StringResources.onboard_sdk_id_capture_help_manual_photo_button_text)
        val decoration = TextDecorationStyle.Underline
        V_2.b(
            text,
            null,
            IncodeTheme.Color.getButtonTextColor(),
            0L,
            null,
            null,
            0L,
            decoration,
            TextAlignment(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer,
            100663680,
            1572864,
            64762
        )
    }

    fun decodeBytesInit() {
        keyBytes = ByteArray(size = 0)
        keyOffset = 142
    }

    fun initCameraKey() {
        // Read only inside decodeString, where it is xored with a second constant to form the mask
        // applied to every helper result.
        cameraKey = -5871946172984990643L
    }

    private var keyBytes: ByteArray? = null
    private var cameraKey: Long = 0L

    private var stateA: Int = 0
    private var stateB: Int = 1
    private var flagA: Int = 0
    private var flagB: Int = 1
    private var keyOffset: Int = 0
    /**
     * Initializers run before this block, which then sets keyBytes, keyOffset and cameraKey and
     * resets the counters.
     */
    init {
        decodeBytesInit()
        stateA = 0
        stateB = 1
        flagA = 0
        flagB = 1
        initCameraKey()
        flagB = (flagA + 7) % 128
    }

    // Decrypts a char-wise ciphered string; cipher steps are resolved reflectively and cached.
    private fun decodeString(arr: String?, key: Int, out: Array<Any?>) {
        val chars: CharArray?
        if (arr != null) {
            val i1 = stateA + 35
            stateB = i1 % 128
            if (i1 % 2 == 0) {
                arr.toCharArray()
                throw NullPointerException()
            }
            chars = arr.toCharArray()
        } else {
            chars = null
        }
        // configuration holds the caller's key and the current index, and it is passed to every
        // helper call.
        val configuration = CharCipherState()
        configuration.key = key
        // A null arr leaves chars null, so chars!! throws NullPointerException before any work is
        // done.
        val length = chars!!.size
        val buf = LongArray(size = length)
        configuration.index = 0
        while (configuration.index < chars.size) {
            val idx = configuration.index
            val c = chars[idx]
            val cache = ReflectionCache.methods
            val value = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = configuration
                args[1] = configuration
                args[0] = c.code
                // The first helper takes the char code plus configuration twice and returns a
                // Long; it is cached under -1904888598 after the first lookup.
                var method = cache.get(-1904888598)
                if (method == null) {
                    val keyChar = (17617 - (android.os.Process.myPid() shr 22)).toChar()
                    val keyLength = TextUtils.indexOf("", '0', 0) + 34
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val owner = ReflectionCache.loadClass(
                        keyChar,
                        keyLength,
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 3459
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeChars(-1, 0, 0, nameOut)
                    method = owner.getMethod(nameOut[0] as String, Integer.TYPE, Any::class.java, Any::class.java)
                    cache.put(-1904888598, method)
                }
                (method as Method).invoke(null, *args) as Long
            } catch (t: Throwable) {
                // Rethrowing the cause unwraps InvocationTargetException, so callers see the
                // helper's own exception.
                throw t.cause ?: t
            }
            // Each result is xored with cameraKey xor the fixed constant, the same mask for every
            // position, and stored at the current index.
            buf[idx] = value xor (cameraKey xor 0x6ba7f17f6f12e72aL)
            // The second helper, given configuration twice, is the only step in this loop that can
            // move configuration.index forward, so the loop ends only if it does.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = configuration
                args[0] = configuration
                var method = cache.get(-1274062438)
                if (method == null) {
                    val owner = ReflectionCache.loadClass(
                        (59076 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        79 - (android.os.Process.myTid() shr 22),
                        1356 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeChars(-1, 0, 1, nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                    cache.put(-1274062438, method)
                }
                (method as Method).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        // The second pass narrows each stored Long to an Int and then a Char, keeping the low 16
        // bits, so 0x0000000100000041 becomes 0x41.
        val result = CharArray(size = length)
        configuration.index = 0
        while (configuration.index < chars.size) {
            val idx = configuration.index
            val i1 = stateA + 93
            stateB = i1 % 128
            if (i1 % 2 == 0) {
                result[idx] = buf[idx].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = configuration
                    args[0] = configuration
                    val cache = ReflectionCache.methods
                    var method = cache.get(-1274062438)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val keyChar = ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 59077).toChar()
                        val keyLength = View.combineMeasuredStates(0, 0) + 79
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                            keyChar,
                            keyLength,
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 1355
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeChars(-1, 0, 1, nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1274062438, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val i2 = 88 / 0
                continue
            }
            result[idx] = buf[idx].toInt().toChar()
            // The helper cached under -1274062438 is looked up at three sites with differently
            // computed class arguments; whichever site runs first stores it and the others reuse
            // that Method.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = configuration
                args[0] = configuration
                val cache = ReflectionCache.methods
                var method = cache.get(-1274062438)
                if (method == null) {
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val owner = ReflectionCache.loadClass(
                        (59077 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar(),
                        79 - Color.green(0),
                        1356 - (ViewConfiguration.getTouchSlop() shr 8)
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeChars(-1, 0, 1, nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                    cache.put(-1274062438, method)
                }
                (method as Method).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        // The result holds one char per input char.
        out[0] = String(result)
    }

    // Builds a reflective member name from the key bytes.
    private fun decodeChars(keyStart: Int, lenA: Byte, adj: Short, out: Array<Any?>) {
        // lenA must be 0 or negative, because the buffer holds 1 - 2*lenA bytes. For example, lenA
        // -2 gives 5 bytes and limit 4, while a positive lenA makes a negative size and throws
        // NegativeArraySizeException.
        val lenVal = lenA * 2
        var idx = keyStart + 4
        val kb = keyBytes
        var result = adj + 118
        val buf = ByteArray(size = 1 - lenVal)
        val limit = 0 - lenVal
        var outIdx = 0
        if (kb == null) {
            result = -idx + result
        }
        while (true) {
            // idx is incremented before each write, so the first keyBytes read is at keyStart + 5;
            // with keyStart -1, which every call here passes, that is index 4. Each later byte is
            // the running value minus that entry.
            idx++
            buf[outIdx] = result.toByte()
            if (outIdx == limit) {
                out[0] = java.lang.String(buf, 0).toString()
                return
            }
            outIdx++
            result = -kb!![idx] + result
        }
    }
}
