/*
 * Supplies the success callback for the OCR upload: when called with a ResponseSuccess it writes a
 * debug log line produced by decodeText. decodeText expands its input through GlareThreshold, then
 * walks the characters from index 4. It rewrites each character through one reflected method and
 * hands a shared GlareThreshold state to a second reflected method. Both methods are kept in
 * ReflectionCache.methodCache under fixed ids, so loadClass and buildLookupName run only when the
 * cache misses.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.GlareThreshold
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess

import timber.log.Timber as Logger

import java.lang.reflect.Method

internal object AddOcrDataLambda : (ResponseSuccess) -> Unit {
    /**
     * Delta table for buildLookupName: every byte after the first is the previous byte plus the
     * next entry.
     */
    private var stringTable: ByteArray? = byteArrayOf()
    private var stringKey: Int = 3
    /**
     * Mixed with a constant before the input is expanded, and passed unchanged to every
     * per-character call, so both uses see the same value.
     */
    private var key: Long = -2490091424959686255L

    // Decodes an obfuscated string; the per-character steps are methods looked up
    // by reflection and cached by id.
    private fun decodeText(text: String, shift: Int): String {
        val source = text.toCharArray()
        val state = GlareThreshold()
        // The loop starts at 4 and the result drops the first four characters, so the expanded
        // array must hold at least four.
        val decoded = GlareThreshold.expand(key xor 0xdaaf585690f7c644uL.toLong(), source, shift)
        state.index = 4
        while (state.index < decoded.size) {
            val position = state.index
            val offset = position - 4
            state.offset = offset
            // Each character is mixed with one of the four leading characters chosen by position
            // modulo 4; for example, position 9 uses slot 1.
            val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
            val methods = ReflectionCache.methodCache
            try {
                var charMethod = methods[972293972]
                if (charMethod == null) {
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout()
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    // compareTo only yields -1, 0 or 1, so each loadClass argument differs from
                    // its constant by at most one.
                    val owner = ReflectionCache.loadClass((47055 - zoomTimeout.compareTo(0L)).toChar(),
                            zoomTimeout2.compareTo(0L) + 77,
                            723 - packedGroup.compareTo(0L)) as Class<*>
                    val b = (stringKey - 3).toByte()
                    val longType = java.lang.Long.TYPE
                    // With stringKey at 3, b is 0, so this asks for buildLookupName(0, 0, 0), a
                    // one-byte name.
                    charMethod = owner.getMethod(buildLookupName(b.toShort(), b, b.toInt()), longType, longType, longType)
                    methods[972293972] = charMethod
                }
                decoded[position] = (charMethod as Method).invoke(null, mixed, offset.toLong(), key) as Char
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException,
                // so the cause is rethrown to keep the original type.
                throw e.cause ?: e
            }
            try {
                // state.index changes only through this reflected step, so the loop depends on it
                // to advance and end.
                var stepMethod = methods[-452156091]
                if (stepMethod == null) {
                    val owner = ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 36,
                            2275 - KeyEvent.normalizeMetaState(0)) as Class<*>
                    val b = (stringKey - 3).toByte()
                    val b1 = (b + 1).toByte()
                    // Here b1 is 1 and the length is 0, so the name is again one byte, starting
                    // from value 114 instead of 112.
                    stepMethod = owner.getMethod(buildLookupName(b.toShort(), b1, (b1 - 1).toByte().toInt()),
                            Any::class.java, Any::class.java)
                    methods[-452156091] = stepMethod
                }
                (stepMethod as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(decoded, 4, decoded.size - 4)
    }

    // Builds the name of a reflectively looked-up method from the byte table.
    private fun buildLookupName(start: Short, seed: Byte, length: Int): String {
        // A name has 2·length+1 bytes; for example, (0, 0, 0) gives position 4, value 112, size 1.
        var position = start * 3 + 4
        var value = seed * 2 + 112
        val size = length * 2 + 1
        val table = stringTable
        val bytes = ByteArray(size)
        var index = 0
        if (table == null) {
            value = position + size
            position++
        }
        while (true) {
            bytes[index] = value.toByte()
            // The byte is stored before the size check, so a one-byte name returns without reading
            // the table.
            if (++index == size) {
                // ISO_8859_1 maps each byte to one char of the same value.
                return String(bytes, Charsets.ISO_8859_1)
            }
            value += table!![position]
            position++
        }
    }

    override fun invoke(success: ResponseSuccess) {
        // The response is not read; only the decoded text is logged.
        Logger.d(decodeText("", -TextUtils.indexOf("", '0')).intern())
    }
}
