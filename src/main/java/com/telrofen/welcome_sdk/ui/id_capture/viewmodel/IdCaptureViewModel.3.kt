package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import c3.y_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.ClassResolver
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.reflect.Method

@Suppress(
    "LargeClass",
    "TooManyFunctions",
    "LongParameterList",
    "UnusedPrivateProperty",
    "LongMethod",
)
internal class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val incodeCamera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val selectedIdType: IdScan.IdType,
    private val idScan: IdScan,
    private val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val captureResultHolder: CaptureResultHolder,
    private val dispatcherIo: CoroutineDispatcher,
    private val openTokBinder: OpenTokBinder,
    private val frameLogger: IdCaptureFrameLogger,
    private val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>,
) : y_2() {

    private var isManualCaptureMode: Boolean = false

    private var shouldUseCondenseLayout: Boolean = false

    private var documentType: DocumentType

    companion object {
        /**
         * These are static, so every decode in the process shares the same table and counters.
         * stateCounter and cursorPrev steer the parity checks in the loops below.
         */
        private var encodedChars: CharArray? = null
        private var cursorPrev: Int = 0
        private var stateCounter: Int = 0

        // Control-flow counters updated by the obfuscated members of this class.
        @JvmField
        internal var accessSequence: Int = 0

        @JvmField
        internal var accessParity: Int = 0

        /** Decodes a string from the encoded char table into out[0]. */
        @JvmStatic
        private fun transformChars(s: String?, z: Boolean, ints: IntArray, out: Array<Any?>) {
            // ISO-8859-1 encodes each char as exactly one byte, so bs lines up with s index for
            // index. s must be at least ints[1] long, because bs is read for every output
            // position.
            val bs: ByteArray? = s?.toByteArray(Charsets.ISO_8859_1)
            val holder = IndexHolder()
            // The ints layout is: [0] start offset in the table, [1] output length, [2] code
            // shift, [3] rotation count.
            val i = ints[0]
            val i1 = ints[1]
            val i2 = ints[2]
            val i3 = ints[3]
            var chars = encodedChars
            val intClass = Integer.TYPE
            // Each table char is mapped through "A" into a fresh array. encodedChars itself is
            // never overwritten, so every call starts from the same table.
            if (chars != null) {
                val length = chars.size
                val cs = CharArray(length)
                for (i4 in 0 until length) {
                    val c2 = chars[i4]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(c2.code)
                        val methodCache = ClassResolver.methodCache
                        // Resolved methods are cached by a fixed int key, so reflection lookup
                        // runs only on the first call for each key.
                        var method: Any? = methodCache[551259601]
                        if (method == null) {
                            method = (ClassResolver.resolveClass(
                                KeyEvent.normalizeMetaState(0).toChar(),
                                72 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                (KeyEvent.getMaxKeyCode() shr 16) + 121,
                            ) as Class<*>).getMethod("A", intClass)
                            methodCache[551259601] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException. Rethrowing
                        // the cause surfaces the callee's own exception instead.
                        throw e.cause ?: e
                    }
                    cs[i4] = charValue
                }
                chars = cs
            }
            var cs = CharArray(i1)
            // encodedChars must be set and must satisfy start + length <= table size. Otherwise
            // this copy throws before any decoding happens.
            System.arraycopy(chars, i, cs, 0, i1)
            if (bs != null) {
                val cs1 = CharArray(i1)
                holder.index = 0
                var c2 = '\u0000'
                while (true) {
                    val i4 = holder.index
                    if (i4 >= i1) {
                        cs = cs1
                        break
                    }
                    var i5 = stateCounter
                    cursorPrev = (i5 + 13) % 128
                    // A byte value of 1 in s selects the "z" method. Any other value selects the
                    // method whose name decodeName produces.
                    if (bs[i4].toInt() == 1) {
                        i5 += 27
                        cursorPrev = i5 % 128
                        if (i5 % 2 != 0) {
                            val c4 = cs[i4]
                            val charValue: Char = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = c2.code
                                args[0] = c4.code
                                val methodCache = ClassResolver.methodCache
                                var method: Any? = methodCache[-630908367]
                                if (method == null) {
                                    method = (ClassResolver.resolveClass(
                                        TextUtils.getTrimmedLength("").toChar(),
                                        (ViewConfiguration.getPressedStateDuration() shr 16) + 75,
                                        267 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    ) as Class<*>).getMethod("z", intClass, intClass)
                                    methodCache[-630908367] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            cs1[i4] = charValue
                            throw NullPointerException()
                        }
                        val c4 = cs[i4]
                        val charValue: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = c2.code
                            args[0] = c4.code
                            val methodCache = ClassResolver.methodCache
                            var method: Any? = methodCache[-630908367]
                            if (method == null) {
                                method = (ClassResolver.resolveClass(
                                    TextUtils.indexOf("", "", 0).toChar(),
                                    75 - TextUtils.indexOf("", "", 0),
                                    ExpandableListView.getPackedPositionChild(0L) + 268,
                                ) as Class<*>).getMethod("z", intClass, intClass)
                                methodCache[-630908367] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cs1[i4] = charValue
                    } else {
                        val c4 = cs[i4]
                        val charValue: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = c2.code
                            args[0] = c4.code
                            val methodCache = ClassResolver.methodCache
                            var method: Any? = methodCache[-1193249630]
                            if (method == null) {
                                val c5 = (48 - AndroidCharacter.getMirror('0').code).toChar()
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val resolved = ClassResolver.resolveClass(
                                    c5,
                                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 89,
                                    1607 - ExpandableListView.getPackedPositionChild(0L),
                                ) as Class<*>
                                val b1: Byte = 0
                                val b2: Byte = b1
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(b1, b2.toShort(), (b2.toInt() or 0x34).toByte().toShort(), nameOut)
                                method = resolved.getMethod(nameOut[0] as String, intClass, intClass)
                                methodCache[-1193249630] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cs1[i4] = charValue
                    }
                    c2 = cs1[holder.index]
                    // Nothing else in this loop changes holder.index, so this call must advance
                    // it. If it does not, the loop never reaches i1 and never ends.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        val methodCache = ClassResolver.methodCache
                        var method: Any? = methodCache[61910177]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val resolved = ClassResolver.resolveClass(
                                ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 7807).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 84,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1086,
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2: Byte = b1
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(b1, b2.toShort(), (b2.toInt() or 0x33).toByte().toShort(), nameOut)
                            method = resolved.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            methodCache[61910177] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // This rotates the output left by i3 positions. For example, length 5 and i3 2 turn
            // "abcde" into "cdeab": the first i3 chars move to the end. i3 must not exceed i1, or
            // the copies go out of bounds.
            if (i3 > 0) {
                stateCounter = (cursorPrev + 65) % 128
                val cs1 = CharArray(i1)
                System.arraycopy(cs, 0, cs1, 0, i1)
                val i4 = i1 - i3
                System.arraycopy(cs1, 0, cs, i4, i3)
                System.arraycopy(cs1, i3, cs, 0, i4)
            }
            // When z is set and stateCounter + 81 is even, position i takes char i1 - i - 1, so
            // the whole output is reversed.
            if (z) {
                val cs1 = CharArray(i1)
                holder.index = 0
                while (true) {
                    var i4 = holder.index
                    if (i4 >= i1) {
                        break
                    }
                    val i5 = stateCounter + 81
                    cursorPrev = i5 % 128
                    if (i5 % 2 != 0) {
                        cs1[i4] = cs[(i1 % i4) ushr 1]
                        i4 = i4 ushr 1
                    } else {
                        cs1[i4] = cs[i1 - i4 - 1]
                        i4++
                    }
                    holder.index = i4
                }
                cs = cs1
            }
            // i2 is ints[2], so the shift is applied only when it is positive. Each code drops by
            // that amount; for example, a shift of 4 turns 'e' (101) into 'a' (97).
            if (i2 > 0) {
                holder.index = 0
                cursorPrev = (stateCounter + 59) % 128
                while (true) {
                    var i4 = holder.index
                    if (i4 >= i1) {
                        break
                    }
                    cursorPrev = (stateCounter + 35) % 128
                    cs[i4] = (cs[i4].code - ints[2]).toChar()
                    i4++
                    holder.index = i4
                }
            }
            // The result is returned through out[0] rather than a return value; callers read it
            // from that array slot.
            out[0] =
                String(cs)
        }
    }
}
