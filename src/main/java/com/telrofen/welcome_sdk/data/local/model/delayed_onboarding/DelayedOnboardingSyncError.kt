/*
 * Holds a sync failure's throwable and its count of unsuccessful syncs, with value equality over
 * both fields and a toString built from three decoded text pieces with the two field values
 * between them. The companion's decode runs a loop over the input characters and keeps its
 * position in a DecodeState. Inside that loop it resolves four static helper methods reflectively
 * through ReflectionAccess and stores each Method in ReflectionAccess.methodCache under a fixed
 * integer key, so later iterations and later calls skip the lookup. decodeName builds the helper
 * method names from the nameBytes table.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionAccess
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Keep stops code shrinkers from removing or renaming this class and its members.
 */
@Keep
data class DelayedOnboardingSyncError(
    val throwable: Throwable?,
    val unsuccessfulSyncCount: Int
) {
    /**
     * The key and shift for each piece come from platform calls mixed with constants; for example,
     * a positive zoom controls timeout has sign 1, so the second key is char 0.
     */
    override fun toString(): String {
        // 89 only sets the starting capacity, and the builder grows if the text is longer.
        val builder = StringBuilder(89)
        val firstKey = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        val firstShift = ExpandableListView.getPackedPositionGroup(0L) - 486193551
        // The first two pieces are interned so equal strings share one pooled instance; the third
        // piece is appended without interning.
        builder.append(decode("", "", firstKey, "", firstShift).intern()).append(throwable)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val secondKey = (zoomControlsTimeout.sign - 1).toChar()
        val secondShift = ExpandableListView.getPackedPositionType(0L)
        builder.append(decode("", "", secondKey, "", secondShift).intern()).append(unsuccessfulSyncCount)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val thirdKey = (1868 - packedPositionForGroup.sign).toChar()
        val thirdShift = -2047081861 - ViewConfiguration.getScrollFriction().signum()
        return builder.append(decode("", "", thirdKey, "", thirdShift)).toString()
    }

    /**
     * A null throwable adds 0 to the hash, so a null throwable with count 3 hashes to 31 * 0 + 3 =
     * 3.
     */
    override fun hashCode(): Int {
        var result = throwable?.hashCode() ?: 0
        result = 31 * result + unsuccessfulSyncCount.hashCode()
        return result
    }

    /**
     * Throwables are compared with their own equals, which is identity unless a subclass overrides
     * it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelayedOnboardingSyncError) return false
        if (throwable != other.throwable) return false
        if (unsuccessfulSyncCount != other.unsuccessfulSyncCount) return false
        return true
    }

    private companion object {
        private val longMask = 2038064155943024659L
        private val intMask = 1617875562
        private val charMask = '\ud26a'
        private val nameBytes = byteArrayOf()
        private val nameSeed = 58

        /**
         * NaN fails both comparisons and so maps to -1.
         */
        private fun Float.signum(): Int = if (this > 0.0f) 1 else if (this == 0.0f) 0 else -1

        // Rethrows the underlying cause of a failed reflective call.
        private inline fun <T> reflective(block: () -> T): T {
            // Exceptions thrown inside an invoked method arrive wrapped; when the caught throwable
            // has no cause, it is rethrown unchanged.
            try {
                return block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated string by mixing its chars through reflectively resolved helpers.
        fun decode(seed: String, data: String, seedKey: Char, table: String, tableShift: Int): String {
            val tableSource = table.toCharArray()
            val dataChars = data.toCharArray()
            val seedSource = seed.toCharArray()
            val state = DecodeState()
            val seedChars = seedSource.copyOf()
            val tableChars = tableSource.copyOf()
            // The key and shift enter the loop only here. The seed must have at least one
            // character and the table at least three.
            seedChars[0] = (seedChars[0].code xor seedKey.code).toChar()
            tableChars[2] = (tableChars[2].code + tableShift).toChar()
            // Each data character produces exactly one output character at the same position.
            val result = CharArray(dataChars.size)
            state.position = 0
            // The helpers receive state and may read it, but the loop itself only advances
            // position, by one at the end of each pass.
            while (state.position < dataChars.size) {
                val cache = ReflectionAccess.methodCache
                val tableIndex = reflective {
                    // On a cache miss, the owner class is loaded from three computed arguments,
                    // and a static method taking one Any argument is stored under this key.
                    val method = cache[-1061146696] ?: run {
                        val owner = ReflectionAccess.loadClass(
                            Color.argb(0, 0, 0, 0).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 46,
                            TextUtils.indexOf("", '0') + 2073
                        ) as Class<*>
                        // 58 and 7 is 2, so count is 0 and decodeName returns a one-character name
                        // without reading nameBytes.
                        val base = (nameSeed and 7).toByte()
                        val count = (base - 2).toByte()
                        owner.getMethod(decodeName(base.toShort(), count.toInt(), count.toInt()), Any::class.java)
                            .also { cache[-1061146696] = it }
                    }
                    (method as Method).invoke(null, state) as Int
                }
                val seedIndex = reflective {
                    val method = cache[-245091717] ?: run {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val owner = ReflectionAccess.loadClass(
                            (elapsedRealtimeNanos.sign - 1).toChar(),
                            39 - Color.blue(0),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2533
                        ) as Class<*>
                        owner.getMethod(decodeName(1, 0, 0), Any::class.java)
                            .also { cache[-245091717] = it }
                    }
                    (method as Method).invoke(null, state) as Int
                }
                // position % 4 cycles through seed indices 0 to 3, so the seed must have at least
                // four characters.
                val seedProduct = seedChars[state.position % 4].code * 32718
                val tableChar = tableChars[tableIndex]
                // The return value is discarded, so this helper affects the loop only through
                // state.
                reflective {
                    val method = cache[-1807552047] ?: run {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        (ReflectionAccess.loadClass(
                            (20214 - scrollFriction.signum()).toChar(),
                            Color.rgb(0, 0, 0) + 16777290,
                            ExpandableListView.getPackedPositionType(0L) + 193
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .also { cache[-1807552047] = it }
                    }
                    (method as Method).invoke(null, state, seedProduct, tableChar.code)
                }
                val mixProduct = seedChars[seedIndex].code * 32718
                val mixChar = tableChars[tableIndex]
                // The mix helper takes two ints and returns the char that replaces the table entry
                // at seedIndex.
                val mixed = reflective {
                    val method = cache[1613469844] ?: run {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val owner = ReflectionAccess.loadClass(
                            (42105 - View.resolveSize(0, 0)).toChar(),
                            52 - Color.alpha(0),
                            elapsedRealtime.sign + 2844
                        ) as Class<*>
                        owner.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .also { cache[1613469844] = it }
                    }
                    (method as Method).invoke(null, mixProduct, mixChar.code) as Char
                }
                // Writing back into both arrays means later iterations read the updated table and
                // seed, so every character depends on the ones before it.
                tableChars[seedIndex] = mixed
                seedChars[seedIndex] = state.current
                val stateChar = seedChars[seedIndex]
                val position = state.position
                // The three mask terms do not depend on the loop and are the same for every
                // character; toChar at the store keeps only the low 16 bits.
                val value = (stateChar.code xor dataChars[position].code).toLong() xor
                    (longMask xor 0x40e4b3fc606ed26aL) xor
                    (intMask.toLong() xor 0x40e4b3fc606ed26aL).toInt().toLong() xor
                    (charMask.code.toLong() xor 0x40e4b3fc606ed26aL).toInt().toChar().code.toLong()
                result[position] = value.toInt().toChar()
                state.position = position + 1
            }
            return String(result)
        }

        // Builds a short member name from the seed table.
        private fun decodeName(base: Short, count: Int, start: Int): String {
            val last = count * 3
            var value = 104 - base
            var index = 4 - start * 2
            val source = nameBytes
            val out = ByteArray(last + 1)
            var position = 0
            out[position] = value.toByte()
            while (position != last) {
                value -= source[index]
                index++
                position++
                out[position] = value.toByte()
            }
            // The 0xff mask reads each byte as unsigned, mapping it to a char from 0 to 255.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
    }
}
