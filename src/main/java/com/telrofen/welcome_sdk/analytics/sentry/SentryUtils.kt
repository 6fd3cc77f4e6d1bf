/*
 * Starts and stops Sentry crash reporting for the SDK, decides when reporting is allowed, and adds
 * app and device fields to events. init picks initSentry or stopSentry from the source flag, the
 * SDK mode and the shared sentryStarted flag, so repeated calls change state only when the allowed
 * condition and the current state differ. String decoding goes through decode, which passes each
 * character through two helper methods found by reflection and cached in ClassLookup.methodCache
 * under fixed keys. The object's init block sets methodNameTable and cipherKey before any of these
 * run.
 */
package com.telrofen.welcome_sdk.analytics.sentry

import sentryevent.SentryEventContext
import sentryevent.SentryHint
import android.app.Application
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.ClassLookup
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.SdkMode
import com.telrofen.welcome_sdk.commons.Constants
import io.sentry.SentryOptions
import java.lang.reflect.Method
import java.util.Locale

object SentryUtils {
    /**
     * Byte steps read by decodeMethodName; filled by initTables from the init block.
     */
    private var methodNameTable: ByteArray? = null
    /**
     * Mixed into every character code in decode's first pass; set by initKey.
     */
    private var cipherKey = 0L

    init {
        initTables()
        initKey()
    }

    @JvmStatic
    fun initTables() {
        methodNameTable = byteArrayOf()
    }

    @JvmStatic
    fun initKey() {
        cipherKey = 3161360367734810453L
    }

    /**
     * Builds options, sets their members, adds the uncaught exception integration, then hands them
     * to IncodeSentry and marks reporting as started.
     */
    private fun initSentry(application: Application) {
        val options = SentryOptions(false).apply {
            a("")
            b(1.0)
            h = false
            p = false
            c.add(UncaughtExceptionHandlerIntegration())
        }
        val locale = Locale.ROOT
        // View.getDefaultSize(0, 0) returns 0 for an unspecified measure spec, so the key here is
        // 28537; on the next line PointF.length of the origin is 0, giving 31907.
        val first = decode("", View.getDefaultSize(0, 0) + 28537).intern()
        val second = decode("", 31907 - signOf(PointF.length(0.0f, 0.0f))).intern()
        String.format(locale, "", first, second)
        IncodeSentry.instance.init(options)
        sentryStarted = true
    }

    @JvmStatic
    fun init(application: Application, isIncodeSource: Boolean, sdkMode: SdkMode) {
        // Four cases: not started and allowed starts Sentry; not started and not allowed calls
        // stopSentry, which only clears the flag; started and allowed does nothing; started and
        // not allowed stops it. Reporting is allowed only when isIncodeSource is true and the mode
        // is not CAPTURE_ONLY.
        when {
            !sentryStarted -> if (isIncodeSource && sdkMode != SdkMode.CAPTURE_ONLY) {
                initSentry(application)
            } else stopSentry()
            isIncodeSource && sdkMode != SdkMode.CAPTURE_ONLY -> {
                // Already running with a configuration that allows reporting.
            }
            else -> stopSentry()
        }
    }

    /**
     * Checks Constants.apiUrl against the known URL list and host substrings, then writes package
     * name, device model and SDK level into the event and returns the same event object.
     */
    private fun enrichEvent(
        application: Application,
        event: SentryEventContext,
        hint: SentryHint?
    ): SentryEventContext {
        val isKnownUrl = Constants.knownApiUrls.contains(Constants.apiUrl)
        val isDemo = Constants.apiUrl.contains("demo") && Constants.apiUrl.contains("sdk-host.example")
        val isSaas = Constants.apiUrl.contains("saas") && Constants.apiUrl.contains("sdk-host.example")
        val matchesDecoded = Constants.apiUrl.contains(
            decode("", signOf(PointF.length(0.0f, 0.0f)) + 40739).intern()
        )

        if (!isKnownUrl && !isDemo && !isSaas && matchesDecoded) {
            decode("", (ViewConfiguration.getTapTimeout() shr 16) + 40739).intern()
        }
        event.put("packageName", application.packageName)
        event.put("deviceModel", Build.MODEL)
        event.put("osVersion", Build.VERSION.SDK_INT.toString())
        return event
    }

    private var sentryStarted = false

    /**
     * Re-initialises IncodeSentry only if it was running; the flag is cleared in every case so a
     * later init can start again.
     */
    private fun stopSentry() {
        if (sentryStarted) {
            val options = SentryOptions(false).apply {
                D = false
            }
            IncodeSentry.instance.init(options)
        }
        sentryStarted = false
    }

    /**
     * Decodes an obfuscated string character by character through reflectively resolved
     * cipher helpers; failures are rethrown unwrapped.
     */
    private fun decode(encoded: String, key: Int): String {
        val chars = encoded.toCharArray()
        val state = DecodeState()
        state.key = key
        val length = chars.size
        val codes = LongArray(length)
        state.index = 0
        try {
            // The loop never changes state.index itself, so it depends on advance to move the
            // state on after each character.
            while (state.index < chars.size) {
                val position = state.index
                val character = chars[position]
                val methodCache = ClassLookup.methodCache
                // The transform is resolved once and kept in the shared cache, so later characters
                // and later calls skip the reflection lookup.
                var transform = methodCache[-1904888598]
                if (transform == null) {
                    val helper = ClassLookup.resolveClass(
                        (17617 - View.getDefaultSize(0, 0)).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 33,
                        -16773757 - Color.rgb(0, 0, 0)
                    ) as Class<*>
                    transform = helper.getMethod(
                        decodeMethodName(0, -1, 1),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                    methodCache[-1904888598] = transform
                }
                val transformed = (transform as Method).invoke(null, character.code, state, state) as Long
                // Each stored code is the transform result xored with cipherKey combined with a
                // fixed mask.
                codes[position] = transformed xor (cipherKey xor 0x6ba7f17f6f12e72aL)
                val uptimeMillis = SystemClock.uptimeMillis()
                advance(
                    state,
                    ((Process.myPid() shr 22) + 59077).toChar(),
                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 78,
                    1355 - KeyEvent.getModifierMetaStateMask().toByte()
                )
            }
            // state.index is reset because the first pass left it at the end; this pass keeps the
            // low 16 bits of each stored code as a character.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                result[position] = codes[position].toInt().toChar()
                advance(
                    state,
                    (59078 - signOf(ViewConfiguration.getScrollFriction())).toChar(),
                    79 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    Drawable.resolveOpacity(0, 0) + 1356
                )
            }
            return String(result)
        } catch (e: Throwable) {
            // Method.invoke wraps a helper's exception, so its cause is thrown when present,
            // otherwise the throwable itself.
            throw e.cause ?: e
        }
    }

    /** Moves the decoder state to the next character through the cached helper method. */
    private fun advance(state: DecodeState, seed: Char, offset: Int, length: Int) {
        val methodCache = ClassLookup.methodCache
        var step = methodCache[-1274062438]
        if (step == null) {
            // The seed, offset and length only matter on the first call; once the method is cached
            // they are ignored.
            val helper = ClassLookup.resolveClass(seed, offset, length) as Class<*>
            step = helper.getMethod(decodeMethodName(0, -1, 0), Any::class.java, Any::class.java)
            methodCache[-1274062438] = step
        }
        (step as Method).invoke(null, state, state)
    }

    /**
     * Produces 1 - 4 * count characters; both callers pass count 0, so one character is written
     * and returned before the table is ever indexed. The first value is 119 - seed, plus start + 4
     * only when methodNameTable is null.
     */
    private fun decodeMethodName(count: Byte, start: Int, seed: Int): String {
        var position = start + 4
        val table = methodNameTable
        var current = 119 - seed
        val length = 1 - count * 4
        val result = ByteArray(length)
        if (table == null) {
            current += position
        }
        var written = 0
        while (true) {
            result[written++] = current.toByte()
            if (written == length) {
                // Masking with 0xff maps negative bytes to codes 128 to 255 instead of negative
                // character codes.
                return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
            }
            position++
            current += table!![position]
        }
    }

    /**
     * Returns 1, 0 or -1; NaN fails both comparisons and yields -1.
     */
    private fun signOf(value: Float): Int =
        if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

}
