/*
 * Paints two images from the same source offset: srcImage with srcSize first, then dstImage with
 * dstSize, both given one destination value built from the draw scope's e() result. The
 * constructor takes srcSize and dstSize from each image's width and height by default, and
 * validateSize checks srcOffset and srcSize once at construction; the checked size becomes
 * intrinsicSize. A failed check throws IllegalArgumentException with a message from decryptString,
 * which reads the companion's keys and resolves helper methods through RuntimeClassLoader, storing
 * them in its shared methodCache. The companion init fills the decode table and XOR keys before
 * any companion method runs.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import Ck.c_2

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter

import com.telrofen.welcome_sdk.DecryptionState
import com.telrofen.welcome_sdk.RuntimeClassLoader

import java.lang.reflect.Method

import k1.K_2
import k1.h_2

import kotlin.math.sign

import m1.e_2

/**
 * srcImage and dstImage are cast to h_2 to read width and height, so with any other K_2 the
 * defaults throw ClassCastException; validateSize also casts srcImage once it reaches the width
 * check.
 */
public class OverlayImagePainter(
    private val srcImage: K_2,
    private val dstImage: K_2,
    private val srcOffset: Long = 0L,
    private val srcSize: Long = bk.a_2.a((srcImage as h_2).a.getWidth(), (srcImage as h_2).a.getHeight()),
    private val dstSize: Long = bk.a_2.a((dstImage as h_2).a.getWidth(), (dstImage as h_2).a.getHeight()),
): Painter() {

    /**
     * Computed during construction, after the constructor properties it reads, so a bad srcOffset
     * or srcSize makes the constructor throw rather than the first draw.
     */
    private val validatedSize: Long = validateSize(srcOffset, srcSize)

    public override val intrinsicSize: Size
        get() {
        // Rebuilt from validatedSize through bk.a_2.x on every read; because validateSize returns
        // its size argument unchanged, this derives from srcSize.
        val intrinsicSize = bk.a_2.x(validatedSize)
        return intrinsicSize
    }

    /**
     * Both calls use srcOffset, dstImage included, and each rebuilds the destination value from
     * e(), so both receive the same one within a draw.
     */
    public override fun e_2.onDraw() {
        // Called first, with srcImage; its last argument is 1000 against 744 in the second call,
        // and its other trailing arguments match.
        e_2.B(
            this,
            srcImage,
            srcOffset,
            srcSize,
            bk.a_2.a(c_2.b(j1.e_2.e(e())), c_2.b(j1.e_2.b(e()))),
            0.0f,
            null,
            0,
            1000
        )
        // Called second, so dstImage is always handled after srcImage.
        e_2.B(
            this,
            dstImage,
            srcOffset,
            dstSize,
            bk.a_2.a(
                c_2.b(j1.e_2.e(e())),
                c_2.b(j1.e_2.b(e()))
            ),
            0.0f,
            null,
            0,
            744
        )
    }

    /**
     * State here is shared by every instance and set by init when the companion is first loaded.
     */
    companion object {
        /**
         * Filled by initDecodeTable; decodeString reads it from start plus five onward.
         */
        private var decodeTable = ByteArray(0)

        private var decodeSeed = 0

        /**
         * The three XOR keys are set only by initXorKeys and are combined in decryptString's
         * output step.
         */
        private var xorKeyInt = 0

        private var xorKeyChar = '\u0000'

        private var xorKeyLong = 0L

        /**
         * initDecodeTable runs before initXorKeys; both only assign fields, so neither depends on
         * the other.
         */
        init {
            initDecodeTable()
            initXorKeys()
        }

        @JvmStatic
        fun initDecodeTable() {
            decodeTable = byteArrayOf(
            )
            decodeSeed = 52
        }

        @JvmStatic
        fun initXorKeys() {
            xorKeyLong = 2922618575087862884L
            xorKeyInt = 1617875562
            xorKeyChar = '\ud26a'
        }

        // Builds a string from a running sum over the decode table, one byte per step.
        private fun decodeString(
            count: Byte,
            start: Short,
            first: Byte,
            out: Array<Any?>
        ) {
            // Each byte after the first is the previous value minus the next table entry, keeping
            // the low 8 bits when written.
            var offset = 104 - first
            // With count 0 the length is 1, so the first byte is written and the loop stops before
            // any table read; count -1 gives length 4 and reads entries start+5 to start+7. A
            // positive count makes the length negative and ByteArray throws
            // NegativeArraySizeException.
            val length = 1 - count * 3
            var position = start + 4
            val table = decodeTable
            val bytes = ByteArray(length)
            var index = 0
            while (true) {
                position++
                bytes[index] = offset.toByte()
                index++
                if (index == length) {
                    break
                }
                offset += -table[position]
            }
            // ISO-8859-1 maps each byte to the char with the same unsigned value, so the string
            // has exactly length chars.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        // Decrypts a string with helper methods that are loaded reflectively and cached by key.
        private fun decryptString(
            stateSeed: String,
            encrypted: String,
            seedMask: Char,
            keyTable: String,
            keyOffset: Int,
            result: Array<Any?>
        ) {
            // The working copies below are changed per character, which leaves the caller's
            // strings untouched.
            val keyChars = keyTable.toCharArray()
            val encryptedChars = encrypted.toCharArray()
            val seedChars = stateSeed.toCharArray()
            val state = DecryptionState()
            val stateChars = CharArray(seedChars.size)
            val keyTableChars = CharArray(keyChars.size)
            System.arraycopy(
                seedChars, 0, stateChars, 0,
                seedChars.size
            )
            System.arraycopy(keyChars, 0, keyTableChars, 0, keyChars.size)
            // stateSeed needs at least four chars because the loop reads stateChars[index % 4],
            // and keyTable needs at least three for index 2.
            stateChars[0] = (stateChars[0].code xor seedMask.code).toChar()
            keyTableChars[2] = (keyTableChars[2].code + keyOffset).toChar()
            val decrypted = CharArray(encryptedChars.size)
            state.index = 0
            // One output char per encrypted char; state.index drives the loop and is passed to
            // each helper along with state.
            while (state.index < decrypted.size) {
                try {
                    // Each helper is found in RuntimeClassLoader.methodCache under a fixed int
                    // key; on a miss its class is loaded, the method is resolved by a name from
                    // decodeString and stored, so later iterations and calls reuse it.
                    var firstIndexMethod = RuntimeClassLoader.methodCache[-1061146696] as Method?
                    if (firstIndexMethod == null) {
                        // The loadClass arguments are computed from platform calls at run time
                        // rather than written as constants.
                        val ownerClass = RuntimeClassLoader.loadClass(
                            KeyEvent.getDeadChar(
                                0,
                                0
                            ).toChar(),
                            46 + (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            2073 - android.os.Process.getElapsedCpuTime()
                                .sign
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(
                            0,
                            (0 - 1).toShort(),
                            ((0 - 1).toByte() + 3).toByte(),
                            name
                        )
                        firstIndexMethod = ownerClass.getMethod(name[0] as String, Any::class.java)
                        RuntimeClassLoader.methodCache[-1061146696] = firstIndexMethod
                    }
                    // intValue indexes keyTableChars and intValue2 indexes stateChars, so helper
                    // results outside those arrays end in ArrayIndexOutOfBoundsException.
                    val intValue: Int = firstIndexMethod!!.invoke(null, state) as Int

                    var secondIndexMethod = RuntimeClassLoader.methodCache[-245091717] as Method?
                    if (secondIndexMethod == null) {
                        val ownerClass = RuntimeClassLoader.loadClass(
                            Color.green(0).toChar(),
                            39 + (TextUtils.getCapsMode("", 0, 0)),
                            2532 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(
                            0,
                            (0 - 1).toShort(),
                            (-((0 - 1).toByte())).toByte(),
                            name
                        )
                        secondIndexMethod = ownerClass.getMethod(name[0] as String, Any::class.java)
                        RuntimeClassLoader.methodCache[-245091717] = secondIndexMethod
                    }
                    val intValue2: Int = secondIndexMethod!!.invoke(null, state) as Int

                    // advanceMethod receives state, stateChars[index % 4] scaled by 32718, and
                    // keyTableChars[intValue].
                    val mixedState = stateChars[state.index % 4].code * 32718
                    val keyChar = keyTableChars[intValue].code
                    var advanceMethod = RuntimeClassLoader.methodCache[-1807552047] as Method?
                    if (advanceMethod == null) {
                        advanceMethod = (RuntimeClassLoader.loadClass(
                            (java.lang.Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 20212).toChar(),
                            74 + (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            193 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!
                        )
                        RuntimeClassLoader.methodCache[-1807552047] = advanceMethod
                    }
                    advanceMethod!!.invoke(null, state, mixedState, keyChar)

                    val mixedChar = stateChars[intValue2].code * 32718
                    val tableChar = keyTableChars[intValue].code
                    var nextCharMethod = RuntimeClassLoader.methodCache[1613469844] as Method?
                    if (nextCharMethod == null) {
                        val ownerClass = RuntimeClassLoader.loadClass(
                            ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 42105).toChar(),
                            53 + TextUtils.lastIndexOf("", '0'),
                            2845 - (TextUtils.getOffsetAfter("", 0))
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(
                            0,
                            (0 - 1).toShort(),
                            ((0 - 1).toByte() + 1).toByte(),
                            name
                        )
                        nextCharMethod = ownerClass.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!
                        )
                        RuntimeClassLoader.methodCache[1613469844] = nextCharMethod
                    }
                    // nextCharMethod gets stateChars[intValue2] scaled the same way plus
                    // keyTableChars[intValue], and its result replaces keyTableChars[intValue2].
                    val charValue: Char = nextCharMethod!!.invoke(null, mixedChar, tableChar) as Char

                    keyTableChars[intValue2] = charValue
                    // stateChars[intValue2] is overwritten with state.currentChar before the
                    // output line reads it, so the output uses the new value.
                    stateChars[intValue2] = state.currentChar
                    // The three key terms depend only on companion fields, so they are equal for
                    // every char; toInt().toChar() keeps the low 16 bits of the combined XOR.
                    decrypted[state.index] = (stateChars[intValue2].code.toLong()
                        xor encryptedChars[state.index].code.toLong() xor (xorKeyLong xor 0x40e4b3fc606ed26aL) xor (xorKeyInt.toLong() xor 0x40e4b3fc606ed26aL).toInt()
                        .toLong() xor (xorKeyChar.code.toLong() xor 0x40e4b3fc606ed26aL).toInt()
                        .and(65535).toLong()).toInt().toChar()
                    state.index++
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause exposes the original, and the caught Throwable is
                    // rethrown when it has no cause.
                    throw e.cause ?: e
                }
            }
            // The result always has the same length as encrypted.
            result[0] = String(decrypted)
        }
    }

    // Requires a non-negative offset and a size that fits within the source image.
    private fun validateSize(
        offset: Long,
        size: Long
    ): Long {
        // Both values hold two 32-bit halves, each required to be non-negative; size's high half
        // is compared with the width and its low half with the height. For example, high 120 and
        // low 40 pass on a 120 by 80 image but throw on one 100 wide. Offset is only sign-checked.
        if ((offset shr 32).toInt() < 0 || (offset and 4294967295L).toInt() < 0 || (size shr 32).toInt() < 0 || (size and 4294967295L).toInt() < 0 || (size shr 32).toInt() > (srcImage as h_2).a.getWidth() || (size and 4294967295L).toInt() > (srcImage as h_2).a.getHeight()
        ) {
            val objArr = arrayOfNulls<Any>(1)
            // The message is built only on failure, so valid input never reaches decryptString or
            // RuntimeClassLoader.
            decryptString(
                "",
                "",
                (ExpandableListView.getPackedPositionChild(0L) + 36724).toChar(),
                "",
                -151237651 - (ViewConfiguration.getTouchSlop() shr 8),
                objArr
            )
            // intern returns the pooled copy of the message.
            val message = (objArr[0] as String).intern()
            throw IllegalArgumentException(message)
        }
        // Returned unchanged, so validatedSize equals srcSize whenever construction succeeds.
        return size
    }
}
