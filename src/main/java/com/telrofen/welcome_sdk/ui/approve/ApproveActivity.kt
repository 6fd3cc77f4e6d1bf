/*
 * Runs the customer-approval step of an onboarding flow. The static start method packs up to four
 * launch options into an Intent. The activity reads them back, optionally processes the face
 * first, calls approve, fetches and saves a face template, shows a status, and publishes an
 * ApproveResult on the approve bus before finishing. Intent extra keys, the log message and the
 * names of reflected methods are built at runtime by companion helpers, which walk character or
 * byte tables with cursor objects and with methods resolved through ClassResolver and cached in
 * its methodCache. Rx work runs on the io scheduler and returns to the main thread, and every
 * subscription is held in one CompositeDisposable that safeOnDestroy disposes.
 */
package com.telrofen.welcome_sdk.ui.approve

import io.reactivex.Observable as p_2
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.disposables.CompositeDisposable as a_2
import io.reactivex.schedulers.Schedulers as e_2
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherCursor
import com.telrofen.welcome_sdk.ClassResolver
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.LongCipherCursor
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.ShiftCipherState
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.data.TemplateOrigin
import com.telrofen.welcome_sdk.data.TemplateType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityApproveBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ApproveResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import com.telrofen.welcome_sdk.R.color as ColorResources
import com.telrofen.welcome_sdk.R.drawable as DrawableResources
import com.telrofen.welcome_sdk.R.string as StringResources

/**
 * Relies on BaseActivity for its lifecycle hooks: setup goes in safeOnCreate and teardown in
 * safeOnDestroy. repo, handleExit and the screen identity properties are inherited from
 * BaseActivity too.
 */
class ApproveActivity : BaseActivity() {
    companion object {
        /**
         * This is the source table for decode. When it is non-null, every char is first mapped
         * through a resolved int-to-char method, and then a slice starting at params[0] is copied
         * out.
         */
        private val encodedChars: CharArray? = charArrayOf()
        /**
         * These per-step deltas feed decodeMethodName. They are read only when the requested name
         * is longer than one byte.
         */
        private val methodNameDeltas: ByteArray? = byteArrayOf()

        /**
         * Only the low three bits are used (errorMethodNameSeed and 7). They derive all three
         * arguments that decodeErrorMessage passes to decodeErrorMethodName.
         */
        private const val errorMethodNameSeed = 81
        /**
         * This is passed as the second int argument, beside each shifted char, to the
         * per-character method in decodeErrorMessage.
         */
        private const val errorMessageKey = -1981027624
        /**
         * These deltas feed decodeErrorMethodName. Each delta is added to the previous byte to
         * give the next one.
         */
        private val errorMethodNameDeltas: ByteArray? = byteArrayOf()

        /**
         * decodeExtraName indexes this table at offset + index. The offset and length passed from
         * start must therefore stay inside its bounds.
         */
        private val extraNameChars: CharArray = charArrayOf()
        /**
         * This is passed as the third long argument to the per-character combining method in
         * decodeExtraName, together with the position and the key char.
         */
        private const val extraNameKey = 286582383087995383L
        /**
         * These deltas feed decodeExtraMethodName. They are read only when its count argument is
         * above zero.
         */
        private val extraMethodNameDeltas: ByteArray? = byteArrayOf()

        @JvmStatic
        fun start(activity: Context, showExit: Boolean, closeOnExit: Boolean, showDelayed: Boolean, selfieScanResult: SelfieScanResult?) {
            val intent = Intent(activity, ApproveActivity::class.java)

            // Each key argument is built from a sign expression (-1, 0 or 1) or a shifted platform
            // value. For example, a positive CPU time gives 1 - 1 = 0 as the offset, and an edge
            // slop below 65536 shifts to 0, giving a length of 11.
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // This key carries showExit. showExit later decides whether the status UI and the exit
            // button are shown at all.
            intent.putExtra(
                    decodeExtraName(
                            (22989 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 11,
                            1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    ).intern(),
                    showExit
            )

            // This key carries closeOnExit, which safeOnCreate uses to decide whether processFace
            // runs before approve. View.resolveSize(0, 0) yields 0 here, so the decoded name is 20
            // chars long.
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            intent.putExtra(
                    decodeExtraName(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                            View.resolveSize(0, 0) + 20,
                            (ViewConfiguration.getTouchSlop() shr 8) + 11
                    ).intern(),
                    closeOnExit
            )

            val nameSeed = TextUtils.indexOf("", "", 0).toChar()
            val complexToFloat = TypedValue.complexToFloat(0)
            // This key carries showDelayed. TypedValue.complexToFloat(0) is 0.0f, so the sign term
            // adds nothing and the length stays 18.
            intent.putExtra(
                    decodeExtraName(
                            nameSeed,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 18,
                            31 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    ).intern(),
                    showDelayed
            )

            // The path is stored only when a selfie result was given. Without it, spoofPath stays
            // null, and setupExitButton leaves the selfie image untouched.
            if (selfieScanResult != null) {
                val pathSeed = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val pathLength = 15 - (ViewConfiguration.getTouchSlop() shr 8)
                // convertQuartSecToDecDegrees(0) returns 0.0, so the sign term is 0 and pathOffset
                // is 49.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val pathOffset = 49 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                intent.putExtra(decodeExtraName(pathSeed, pathLength, pathOffset).intern(), selfieScanResult.croppedSelfieImgPath)
            }

            activity.startActivity(intent)
        }

        // Decodes an intent extra name from the encoded character table.
        private fun decodeExtraName(key: Char, length: Int, offset: Int): String {
            // Works in two passes over the same cursor. The first pass turns each table char into
            // a long: it maps the char to a long, then combines that with its position,
            // extraNameKey and the key char. The second pass narrows each long to a char. Neither
            // loop increments cursor.position itself; both rely on the (cursor, cursor) call at
            // the end of each step to move the cursor forward.
            val cursor = LongCipherCursor()
            // This holds one long per output character, filled in by the first pass and read back
            // by the second.
            val decoded = LongArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                val encoded = extraNameChars[offset + index]
                val base = try {
                    // Each resolved Method is cached in ClassResolver.methodCache under a fixed
                    // int key. resolveClass and getMethod therefore run only on the first call,
                    // and every later call reuses the cached Method.
                    var method = ClassResolver.methodCache[1694590816]
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ClassResolver.resolveClass(
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                                (ViewConfiguration.getTouchSlop() shr 8) + 83,
                                3754 - Color.alpha(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ClassResolver.methodCache[1694590816] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException. Rethrowing its cause surfaces the original error,
                    // and a throwable with no cause is rethrown as is.
                    throw e.cause ?: e
                }
                // The position is widened to Long because the resolved method's signature is
                // (long, long, long, int).
                val position = cursor.position.toLong()
                val value = try {
                    var method = ClassResolver.methodCache[1489347031]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val minVolume = AudioTrack.getMinVolume()
                        val resolved = ClassResolver.resolveClass(
                                (52702 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 84,
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 1002
                        ) as Class<*>
                        // With a count of 0, decodeExtraMethodName returns a one-byte name
                        // computed from the seed alone, so the delta table is never read.
                        val name = decodeExtraMethodName(0, 0, 1)
                        val longType = Long::class.javaPrimitiveType
                        // The parameter types must match the invoke below, argument for argument:
                        // base, position, extraNameKey, key.code.
                        method = resolved.getMethod(name, longType, longType, longType, Int::class.javaPrimitiveType)
                        ClassResolver.methodCache[1489347031] = method
                    }
                    (method as Method).invoke(null, base, position, extraNameKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = value
                try {
                    var method = ClassResolver.methodCache[1597948195]
                    if (method == null) {
                        val classSeed = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                        val classIndex = 46 - TextUtils.getTrimmedLength("")
                        val length0 = PointF.length(0.0f, 0.0f)
                        val resolved = ClassResolver.resolveClass(
                                classSeed,
                                classIndex,
                                (if (length0 > 0.0f) 1 else if (length0 == 0.0f) 0 else -1) + 2072
                        ) as Class<*>
                        // This uses the same cache key (1597948195) as the second loop. Whichever
                        // loop resolves it first fills the cache for the other.
                        method = resolved.getMethod(decodeExtraMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        ClassResolver.methodCache[1597948195] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Converting through toInt() then toChar() keeps only the low 16 bits of each long.
            // For example, 65601 becomes char code 65.
            val chars = CharArray(length)
            // The cursor is reset because the first pass left it at length.
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                chars[index] = decoded[index].toInt().toChar()
                try {
                    var method = ClassResolver.methodCache[1597948195]
                    if (method == null) {
                        val resolved = ClassResolver.resolveClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 46,
                                TextUtils.indexOf("", "", 0, 0) + 2072
                        ) as Class<*>
                        method = resolved.getMethod(decodeExtraMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        ClassResolver.methodCache[1597948195] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        // Builds a reflected method name from the delta table.
        private fun decodeExtraMethodName(count: Short, start: Short, seed: Byte): String {
            // The first byte is seed * 2 + 97. Each later byte adds the next delta to the previous
            // byte, and size = count * 2 + 1, so the name always has an odd length. The index is
            // pre-incremented before each read, so the first delta read is at 4 - start * 3. For
            // example, count 1 and start 0 give three bytes, built with deltas[4] and deltas[5].
            var value = seed * 2 + 97
            val deltas = extraMethodNameDeltas
            val size = count * 2 + 1
            var index = 3 - start * 3
            val out = ByteArray(size)
            // A null table only shifts the first byte by size.
            if (deltas == null) {
                value += size
            }
            var position = 0
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char in U+0000 to U+00FF, so the
                    // string length equals size.
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += deltas!![index]
                position = next
            }
        }

        // Decodes a string from the encoded character table.
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decode(data: String?, reverse: Boolean, params: IntArray): String {
            val dataBytes = if (data != null) (data as java.lang.String).getBytes("") else null
            val cursor = CipherCursor()
            // The four params are offset, length, adjust and rotation, in that order. offset and
            // length select the slice of the table; adjust and rotation drive the final two steps.
            val offset = params[0]
            val length = params[1]
            val adjust = params[2]
            val rotation = params[3]
            // The mapped chars go into a fresh array, so encodedChars itself is never modified.
            var table = encodedChars
            if (table != null) {
                val decodedTable = CharArray(table.size)
                for (i in table.indices) {
                    val encoded = table[i]
                    decodedTable[i] = try {
                        var method = ClassResolver.methodCache[551259601]
                        if (method == null) {
                            method = (ClassResolver.resolveClass(
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                    Drawable.resolveOpacity(0, 0) + 72,
                                    View.MeasureSpec.getMode(0) + 121
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            ClassResolver.methodCache[551259601] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = decodedTable
            }

            var chars = CharArray(length)
            // offset + length must lie inside the table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            if (dataBytes != null) {
                val mixed = CharArray(length)
                cursor.position = 0
                var previous = '\u0000'
                while (cursor.position < length) {
                    val index = cursor.position
                    val current = chars[index]
                    if (dataBytes[index].toInt() == 1) {
                        mixed[index] = try {
                            var method = ClassResolver.methodCache[-630908367]
                            if (method == null) {
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                method = (ClassResolver.resolveClass(
                                        ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
                                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 74,
                                        ExpandableListView.getPackedPositionType(0L) + 267
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                ClassResolver.methodCache[-630908367] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        mixed[index] = try {
                            var method = ClassResolver.methodCache[-1193249630]
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val resolved = ClassResolver.resolveClass(
                                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                        (KeyEvent.getMaxKeyCode() shr 16) + 90,
                                        1607 - TextUtils.indexOf("", '0')
                                ) as Class<*>
                                method = resolved.getMethod(decodeMethodName(0, 0, 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                ClassResolver.methodCache[-1193249630] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous is read from mixed after the write, so the next position sees the
                    // already-decoded char rather than the raw one.
                    previous = mixed[cursor.position]
                    try {
                        var method = ClassResolver.methodCache[61910177]
                        if (method == null) {
                            val resolved = ClassResolver.resolveClass(
                                    (7807 - TextUtils.indexOf("", '0', 0)).toChar(),
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 84,
                                    1086 - (ViewConfiguration.getTapTimeout() shr 16)
                            ) as Class<*>
                            method = resolved.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            ClassResolver.methodCache[61910177] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = mixed
            }

            // This rotates left by rotation positions. For example, with length 5 and rotation 2,
            // "abcde" becomes "cdeab": copy[0..2] moves to the end and copy[2..5] moves to the
            // front. rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }

            // Reversal runs after rotation; swapping the two steps would give a different string
            // for the same input.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    val index = cursor.position
                    reversed[index] = chars[length - index - 1]
                    cursor.position = index + 1
                }
                chars = reversed
            }

            // This subtracts params[2] from every char code, so an adjust of 3 turns 'd' into 'a'.
            // A zero or negative adjust leaves the chars unchanged.
            if (adjust > 0) {
                cursor.position = 0
                while (cursor.position < length) {
                    val index = cursor.position
                    chars[index] = chars[index] - params[2]
                    cursor.position = index + 1
                }
            }

            return String(chars)
        }

        // Builds a reflected method name from the delta table.
        private fun decodeMethodName(start: Byte, count: Short, seed: Byte): String {
            val deltas = methodNameDeltas
            // The first byte is 68 - seed. The size is 1 - count * 2, so a count of 0 gives one
            // byte and a count of -1 gives three. The loop stops when position reaches -count * 2,
            // and with start 0 the first delta read is at index 4.
            var value = 68 - seed
            val half = count * 2
            var index = 3 - start * 2
            val out = ByteArray(1 - half)
            val last = 0 - half
            // A null table shifts the first byte by the starting index.
            if (deltas == null) {
                value = index + value
            }
            var position = 0
            while (true) {
                out[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value = deltas!![index] + value
                position = next
            }
        }

        // Decodes the message logged when approval fails.
        private fun decodeErrorMessage(offset: Int, data: String?, length: Int, reverse: Boolean, rotation: Int): String {
            // Each input char is shifted by offset and then passed, together with errorMessageKey,
            // through a resolved (int, int) to char method. Afterwards the result is optionally
            // rotated left and reversed, in that order, the same way decode does it. The state
            // object carries position, current char and shift between steps.
            val chars = data?.toCharArray()
            val state = ShiftCipherState()
            var out = CharArray(length)
            state.position = 0
            while (state.position < length) {
                val index = state.position
                state.current = chars!![index]
                val shifted = (offset + state.current.code).toChar()
                out[index] = shifted
                out[index] = try {
                    var method = ClassResolver.methodCache[680585460]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val resolved = ClassResolver.resolveClass(
                                (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                81 - View.MeasureSpec.getSize(0),
                                2680 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>
                        // The seed comes from the low three bits. seedNext is one less than the
                        // seed, and the third argument is one less than seedNext.
                        val seed = (errorMethodNameSeed and 7).toByte()
                        val seedNext = (seed - 1).toByte()
                        val name = decodeErrorMethodName(seed.toShort(), seedNext, (seedNext - 1).toByte().toInt())
                        method = resolved.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        ClassResolver.methodCache[680585460] = method
                    }
                    (method as Method).invoke(null, shifted.code, errorMessageKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    var method = ClassResolver.methodCache[836327731]
                    if (method == null) {
                        val resolved = ClassResolver.resolveClass(
                                View.combineMeasuredStates(0, 0).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 40,
                                1987 - View.combineMeasuredStates(0, 0)
                        ) as Class<*>
                        // The state is passed as both arguments, and this call is what advances
                        // state.position. The same cache key (836327731) is used by the reverse
                        // loop below.
                        method = resolved.getMethod(decodeErrorMethodName(0, 0, -1), Any::class.java, Any::class.java)
                        ClassResolver.methodCache[836327731] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            if (rotation > 0) {
                // The shift is stored in state and then used as the left-rotation amount, with the
                // same copy pattern as decode.
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(out, 0, copy, 0, length)
                System.arraycopy(copy, 0, out, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, out, 0, length - state.shift)
            }

            if (reverse) {
                val reversed = CharArray(length)
                state.position = 0
                while (state.position < length) {
                    // This loop increments nothing itself; it depends on the cached advance method
                    // below to move state.position.
                    val index = state.position
                    reversed[index] = out[length - index - 1]
                    try {
                        var method = ClassResolver.methodCache[836327731]
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val classSeed = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar()
                            val classIndex = KeyEvent.keyCodeFromString("") + 40
                            val minVolume = AudioTrack.getMinVolume()
                            val resolved = ClassResolver.resolveClass(
                                    classSeed,
                                    classIndex,
                                    1987 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            method = resolved.getMethod(decodeErrorMethodName(0, 0, -1), Any::class.java, Any::class.java)
                            ClassResolver.methodCache[836327731] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out = reversed
            }

            return String(out)
        }

        // Builds a reflected method name from the delta table.
        private fun decodeErrorMethodName(start: Short, count: Byte, seed: Int): String {
            // The first byte is 116 - start * 3, and the first delta is read at seed + 5. The
            // length is 1 - count * 2, so only count values of 0 or below produce a name. With a
            // count of 0, the result is a single byte and the table is never read.
            var value = 116 - start * 3
            val deltas = errorMethodNameDeltas
            var index = seed + 4
            val half = count * 2
            val out = ByteArray(1 - half)
            val last = 0 - half
            // A null table shifts the first byte by last, which is 0 when count is 0.
            if (deltas == null) {
                value = last + value
            }
            var position = 0
            while (true) {
                out[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += deltas!![index]
                position = next
            }
        }
    }

    /**
     * Both properties are declared by BaseActivity. This screen reports APPROVE under the
     * USER_APPROVAL module.
     */
    override val screenName: ScreenName = ScreenName.APPROVE
    override val module: Modules = Modules.USER_APPROVAL


    /**
     * binding is assigned in safeOnCreate before any other member touches it. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardSdkActivityApproveBinding
    /**
     * All three flags come from the launch intent and default to false when an extra is absent.
     */
    private var showExit: Boolean = false
    private var closeOnExit: Boolean = false
    private var showDelayed: Boolean = false


    /**
     * This is the cropped selfie image path passed in through start. It is null when no
     * SelfieScanResult was given.
     */
    private var spoofPath: String? = null


    /**
     * Back press goes through BaseActivity's handleExit. Its two callback arguments are ignored,
     * and the activity always reports a failed approval.
     */
    override fun onBackPressed() {
        handleExit { _, _ -> publishResult(false, null, null) }
    }

    /**
     * The layout is inflated and set before the extras are read, because showExit immediately sets
     * the visibility of binding.root. closeOnExit decides whether processFace runs before approve;
     * otherwise approve runs directly.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        binding = OnboardSdkActivityApproveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showExit = intent.getBooleanExtra(decode(null, true, intArrayOf()).intern(), false)
        // When showExit is false the whole layout is hidden. onApproveComplete then publishes at
        // once without touching the status views.
        binding.root.visibility = if (showExit) View.VISIBLE else View.GONE

        closeOnExit = intent.getBooleanExtra(decode("", false, intArrayOf()).intern(), false)

        showDelayed = intent.getBooleanExtra(decode("", false, intArrayOf()).intern(), false)

        spoofPath = intent.getStringExtra(decode("", true, intArrayOf()).intern())

        if (closeOnExit) {
            processFace()
        } else {
            approve()
        }

        // The exit button is wired only when showExit is true, which is the same condition under
        // which onApproveComplete shows the status UI.
        if (showExit) {
            setupExitButton()
        }
    }

    override fun safeOnDestroy() {
        super.safeOnDestroy()

        // Disposing cancels pending approve, processFace and timer subscriptions, so their
        // callbacks cannot run against a finished activity.
        mCompositeDisposable.dispose()
    }

    /**
     * This is created on first access, either from the first add or from the dispose in
     * safeOnDestroy.
     */
    private val mCompositeDisposable: a_2 by lazy { a_2() }

    private fun setupExitButton() {
        val path = spoofPath
        if (path != null) {
            try {
                // BitmapFactory.decodeFile returns null for an unreadable file rather than
                // throwing, which leaves the image view empty. The catch only logs a warning for
                // exceptions raised along the way.
                val bitmap = BitmapFactory.decodeFile(path)
                binding.selfieImage.setImageBitmap(bitmap)
            } catch (e: Exception) {
                timber.log.Timber.w(decode(null, true, intArrayOf()).intern())
            }
        }
        // Tapping finish reports a failed approval and closes the screen.
        binding.finishButton.setOnClickListener { showExitDialog() }
    }

    private fun showExitDialog() {
        // preventDoubleClick is applied to the button before the failure result is published.
        binding.finishButton.preventDoubleClick()
        publishResult(false, null, null)
    }

    /**
     * This runs repo.processFace(false) on the io scheduler and handles the outcome on the main
     * thread. Each emitted item continues to approve, and an error goes straight to the failure
     * path.
     */
    private fun processFace() {
        mCompositeDisposable.add(
                repo.processFace(false)
                        .subscribeOn(e_2.io())
                        .observeOn(b_2.mainThread())
                        .subscribe(
                                { onProcessFaceComplete(true) },
                                { onProcessFaceComplete(false) }
                        )
        )
    }

    private fun onProcessFaceComplete(success: Boolean) {
        if (!success) {
            onApproveComplete(false, null, null)
            return
        }
        approve()
    }

    /**
     * The interview id is sent only when showDelayed is set. flatMap's result selector pairs each
     * approved customer with the face template fetched for it, but only the customer half is read
     * afterwards. The customer's id and token are forwarded to getAndSaveFaceTemplate.
     */
    private fun approve() {
        mCompositeDisposable.add(
                repo.approve(if (showDelayed) repo.interviewId else null)
                        .flatMap(
                                { customer: ResponseApproveCustomer ->
                                    getAndSaveFaceTemplate(customer.customerId, customer.customerToken)
                                },
                                { customer: ResponseApproveCustomer, template: ResponseFaceTemplate ->
                                    Pair(customer, template)
                                }
                        )
                        .subscribeOn(e_2.io())
                        .observeOn(b_2.mainThread())
                        .subscribe(
                                {
                                    // isSuccess, customerId and customerToken all come from the
                                    // approve response, not from the face template.
                                    onApproveComplete(it.first.isSuccess, it.first.customerId, it.first.customerToken)
                                },
                                {
                                    // Any error in the chain, including one from approve, the
                                    // template fetch or the save, is logged here with the decoded
                                    // message and then reported as a failure.
                                    timber.log.Timber.e(
                                            it,
                                            decodeErrorMessage(
                                                    259 - (ViewConfiguration.getScrollBarSize() shr 8),
                                                    "",
                                                    View.MeasureSpec.getMode(0) + 21,
                                                    true,
                                                    3 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                                            ).intern()
                                    )
                                    onApproveComplete(false, null, null)
                                }
                        )
        )
    }

    /**
     * The second parameter is passed to getFaceTemplate as the first argument, with the FACE type,
     * the APPROVAL origin and null. doOnNext stores each template under the first parameter before
     * the item moves on to flatMap's selector. An exception thrown by the save therefore becomes
     * an error of the chain.
     */
    private fun getAndSaveFaceTemplate(personId: String, contactPhone: String): p_2<ResponseFaceTemplate> {
        return repo.getFaceTemplate(
                contactPhone,
                TemplateType.FACE.value,
                TemplateOrigin.APPROVAL.value,
                null
        ).doOnNext {
            repo.saveFaceTemplate(personId, it)
        }
    }

    private fun onApproveComplete(approvedLiveness: Boolean, customerId: String?, customerToken: String?) {
        // Without showExit, the result is published immediately and no status is shown.
        if (!showExit) {
            publishResult(approvedLiveness, customerId, customerToken)
            return
        }

        // With showExit, the status background and icon are made visible. Success shows the
        // success color, check icon and success text. Failure shows the finish button with the
        // denied icon and dark background, and the screen stays open until the finish tap or back
        // press publishes.
        binding.statusBackground.visibility = View.VISIBLE
        binding.statusIcon.visibility = View.VISIBLE

        if (approvedLiveness) {
            binding.statusBackground.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorResources.onboard_sdk_state_success))
            binding.statusIcon.setImageResource(DrawableResources.onboard_sdk_check)
            binding.statusText.setText(StringResources.onboard_sdk_approve_success)
        } else {
            binding.finishButton.visibility = View.VISIBLE
            binding.statusBackground.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorResources.onboard_sdk_BackgroundDark))
            binding.statusIcon.setImageResource(DrawableResources.onboard_sdk_denied)
            binding.statusText.setText(StringResources.onboard_sdk_approve_fail)
        }

        // Only success auto-closes, after a one-second timer on the main thread. The timer's error
        // branch still publishes, but as a failure with null ids.
        if (approvedLiveness) {
            mCompositeDisposable.add(
                    p_2
                            .timer(1, TimeUnit.SECONDS, b_2.mainThread())
                            .subscribe(
                                    {
                                        publishResult(approvedLiveness, customerId, customerToken)
                                    },
                                    {
                                        publishResult(false, null, null)
                                    }
                            )
            )
        }
    }

    private fun publishResult(approvedLiveness: Boolean, gatewayRequestId: String?, mrz: String?) {
        // The code is always ResultCode.SUCCESS, whatever the outcome. The approval outcome
        // travels in approvedLiveness. The customer id and token arrive in the parameters named
        // gatewayRequestId and mrz.
        val result = ApproveResult(
                ResultCode.SUCCESS,
                approvedLiveness,
                gatewayRequestId,
                mrz
        )
        // The result is pushed onto the approve bus of the IncodeWelcome singleton, and finish()
        // then closes the screen.
        IncodeWelcome.getInstance().approveBus.onNext(result)

        finish()
    }
}
