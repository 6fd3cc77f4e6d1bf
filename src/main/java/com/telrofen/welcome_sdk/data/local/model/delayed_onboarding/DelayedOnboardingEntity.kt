package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.ReflectionCache
import java.lang.reflect.Method

@Entity(tableName = "delayed_onboarding")
class DelayedOnboardingEntity(
    @PrimaryKey(autoGenerate = true) private val id: Long,
    val syncId: Long,
    private val timestamp: Long,
    private var synced: Boolean,
    private var deleted: Boolean,
    private var label: String?,
    val flowConfigId: Long = 0L,
    val sessionConfigId: Long = 0L
) {
    /**
     * Adds 97 to branchState. Right after companion init branchState is 9, giving 106, which is
     * even, so the timestamp is returned and branchState goes back to (106 + 31) % 128 = 9.
     */
    fun getTimestamp(): Long {
        val next = branchState + 97
        val counter = next % 128
        branchCounter = counter
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        val value = timestamp
        branchState = (counter + 31) % 128
        return value
    }

    /**
     * Checks identity and type first, then compares id, syncId, timestamp, synced, deleted and
     * label in that order. A mismatch in syncId, synced or deleted returns false at once, and a
     * label that matches by == ends the chain with true.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DelayedOnboardingEntity) {
            return false
        }
        if (id != other.id) {
            val next = branchState + 49
            branchCounter = next % 128
            return next % 2 != 0
        }
        if (syncId != other.syncId) {
            return false
        }
        if (timestamp != other.timestamp) {
            val next = branchState + 27
            branchCounter = next % 128
            return next % 2 != 0
        }
        if (synced != other.synced) {
            return false
        }
        if (deleted != other.deleted) {
            return false
        }
        if (label == other.label) {
            return true
        }
        val next = branchCounter + 115
        branchState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * Reads synced before touching the counters, then throws when branchState + 107 is odd, so
     * only an even sum returns the flag.
     */
    fun getSynced(): Boolean {
        val value = synced
        val next = branchState + 107
        branchCounter = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * The first check passes only on an even sum. That sum modulo 128 is then still even, so
     * adding 49 always gives an odd value and the second check never throws once the first has
     * passed.
     */
    fun getLabel(): String? {
        val next = branchState + 53
        var counter = next % 128
        branchCounter = counter
        val value = label
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        counter += 49
        branchState = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * This accessor has no throwing path. It only advances branchCounter from branchState.
     */
    fun isDeleted(): Boolean {
        val value = deleted
        branchCounter = (branchState + 41) % 128
        return value
    }

    /**
     * The keys 209938597 and -209938597 sum to 0, which dispatch does not treat as 1, so the call
     * reaches setFlag and deleted becomes true.
     */
    fun markDeleted() {
        dispatch(arrayOf<Any?>(this), 209938597, -209938597, System.identityHashCode(this))
    }

    /**
     * Folds id, syncId, timestamp, synced, deleted and label together with the multiplier 31,
     * counting each flag as 1 or 0.
     */
    override fun hashCode(): Int {
        val base = ((id.hashCode() * 31 + syncId.hashCode()) * 31 + timestamp.hashCode()) * 31
        val withSynced = (base + if (synced) 1 else 0) * 31
        val withDeleted = (withSynced + if (deleted) 1 else 0) * 31
        var labelHash = 1
        val currentLabel = label
        // A null label adds 1 when branchCounter + 69 is even and 0 when it is odd. A non-null
        // label adds its own hashCode.
        if (currentLabel == null) {
            val next = branchCounter + 69
            branchState = next % 128
            if (next % 2 != 0) {
                labelHash = 0
            }
        } else {
            labelHash = currentLabel.hashCode()
            branchCounter = (branchState + 55) % 128
        }
        return withDeleted + labelHash
    }

    /**
     * Appends the output of seven decodeString calls between the values of id, syncId, timestamp,
     * synced, deleted and label. All of them except the last are interned.
     */
    override fun toString(): String {
        val builder = StringBuilder(185)

        val first = arrayOfNulls<Any>(1)
        // Each call gets its seed mask and key shift from framework values combined with fixed
        // numbers, and receives its text in a one-element array.
        decodeString("", "", (598 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(), "",
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) - 138513237, first)
        builder.append((first[0] as String).intern()).append(id)

        val elapsedRealtime = SystemClock.elapsedRealtime()
        val second = arrayOfNulls<Any>(1)
        decodeString("", "", (java.lang.Long.signum(elapsedRealtime) + 58128).toChar(), "",
            ViewConfiguration.getDoubleTapTimeout() shr 16, second)
        builder.append((second[0] as String).intern()).append(syncId)

        val third = arrayOfNulls<Any>(1)
        decodeString("", "", (13273 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(), "",
            View.MeasureSpec.getMode(0) - 421215874, third)
        builder.append((third[0] as String).intern()).append(timestamp)

        val fourth = arrayOfNulls<Any>(1)
        decodeString("", "", (TextUtils.lastIndexOf("", '0') + 60743).toChar(), "",
            48 - AndroidCharacter.getMirror('0').code, fourth)
        builder.append((fourth[0] as String).intern()).append(synced)

        val fifth = arrayOfNulls<Any>(1)
        decodeString("", "", (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), "",
            -1944596975 - Drawable.resolveOpacity(0, 0), fifth)
        builder.append((fifth[0] as String).intern()).append(deleted)

        val sixth = arrayOfNulls<Any>(1)
        decodeString("", "", ((Process.myPid() shr 22) + 8327).toChar(), "",
            TextUtils.indexOf("", "", 0) + 1628686185, sixth)
        builder.append((sixth[0] as String).intern()).append(label)

        val seventh = arrayOfNulls<Any>(1)
        decodeString("", "", (49265 - Color.alpha(0)).toChar(), "",
            (ViewConfiguration.getScrollBarSize() shr 8) + 1007193311, seventh)
        val text = builder.append(seventh[0] as String).toString()
        branchState = (branchCounter + 119) % 128
        return text
    }

    /**
     * synced is set to whether branchState + 71 is even. With branchState 9 the sum is 80, so
     * synced becomes true and branchState ends at (80 + 63) % 128 = 15.
     */
    fun markSynced() {
        val next = branchState + 71
        val counter = next % 128
        branchCounter = counter
        synced = next % 2 == 0
        branchState = (counter + 63) % 128
    }

    /**
     * Returns id only when branchCounter + 91 is odd. Otherwise it throws before reading the
     * field.
     */
    fun getId(): Long {
        val next = branchCounter + 91
        branchState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return id
    }

    /**
     * The keys -1230154900 and 1230154901 sum to 1, so dispatch routes to readEntity, which yields
     * syncId boxed as a Long for the cast.
     */
    fun idValue(): Long =
        dispatch(arrayOf<Any?>(this), -1230154900, 1230154901, System.identityHashCode(this)) as Long

    /**
     * No parity check guards this write, so the label is always replaced.
     */
    fun setLabel(newLabel: String?) {
        branchState = (branchCounter + 119) % 128
        label = newLabel
        branchCounter = (branchState + 111) % 128
    }

    /**
     * Shared by all instances. It holds the decode keys and the counters that steer the parity
     * checks in the accessors.
     */
    companion object {
        private var byteKeys: ByteArray? = null
        private var keyOffset: Int = 0
        private var decodeMask: Long = 0L
        private var decodeChar: Char = '\u0000'
        private var decodeSalt: Int = 0

        private var stateA: Int = 0
        private var stateB: Int = 0

        /**
         * Most instance methods change these, so a call on one entity changes which branch a later
         * call on any other entity takes.
         */
        private var branchCounter: Int = 0
        private var branchState: Int = 0

        /**
         * initByteKeys runs before initDecodeKeys, so both the byte table and the decode values
         * are set before decoding runs. The closing check sees 0 + 9 = 9, which is odd, so
         * initialization finishes without throwing and leaves branchState at 9.
         */
        init {
            initByteKeys()
            stateA = 0
            stateB = 1
            branchCounter = 0
            branchState = 1
            initDecodeKeys()
            val next = branchCounter + 9
            branchState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Routes to the deleted-flag setter or the sync id reader depending on the key values
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // Checked bit by bit, the terms multiplied by 318 reduce to second minus first. The
            // whole expression therefore equals first + second, and third never affects the
            // choice. Any sum other than 1 selects setFlag.
            val notSecond = second.inv()
            val notThird = third.inv()
            return if (((first or second or third).inv() or (notSecond or notThird or first).inv()) * 318 +
                (((notSecond or third).inv() or (notThird or first or second).inv()) * 318 +
                    (((first.inv() or third).inv() or notSecond) * -318 + (second * -317 + first * 319))) != 1
            ) {
                setFlag(args)
            } else {
                readEntity(args)
            }
        }

        /**
         * Sets deleted on the entity in args[0] and returns null. The parity check comes after the
         * write, so the flag is already set if it throws.
         */
        private fun setFlag(args: Array<Any?>): Any? {
            val entity = args[0] as DelayedOnboardingEntity
            val counter = (branchState + 101) % 128
            branchCounter = counter
            entity.deleted = true
            val next = counter + 9
            branchState = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return null
        }

        @JvmStatic
        fun initDecodeKeys() {
            decodeMask = 68353232849040042L
            decodeSalt = 1617875562
            decodeChar = '\ud26a'
        }

        // Decodes an obfuscated string into out[0]
        private fun decodeString(
            seedText: String?,
            dataText: String?,
            seedMask: Char,
            keyText: String?,
            keyShift: Int,
            out: Array<Any?>
        ) {
            val keyChars: CharArray?
            if (keyText != null) {
                // stateB is derived from stateA here, and stateA from stateB in the data branch
                // and in the loop. Only decodeString uses these two counters.
                val next = stateA + 89
                stateB = next % 128
                if (next % 2 == 0) {
                    keyText.toCharArray()
                    throw NullPointerException()
                }
                keyChars = keyText.toCharArray()
            } else {
                keyChars = null
            }
            val dataChars: CharArray?
            if (dataText != null) {
                stateA = (stateB + 77) % 128
                dataChars = dataText.toCharArray()
            } else {
                dataChars = null
            }
            val seedChars = seedText?.toCharArray()

            // Works on copies, so the incoming char arrays stay unmodified. seedMask is XORed into
            // seed[0] and keyShift is added to keys[2] before the loop.
            val state = DecoderState()
            val seedLength = seedChars!!.size
            val seed = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val keys = CharArray(keyLength)
            System.arraycopy(seedChars, 0, seed, 0, seedLength)
            System.arraycopy(keyChars, 0, keys, 0, keyLength)
            seed[0] = (seed[0].code xor seedMask.code).toChar()
            keys[2] = (keys[2].code + keyShift).toChar()

            val dataLength = dataChars!!.size
            val resultCharArray = CharArray(dataLength)
            state.index = 0
            // Each pass fills resultCharArray at state.index using four reflected helpers. Two
            // derive indexes from state, one mixes a seed product and a key into state, and one
            // returns the next key char.
            while (state.index < dataLength) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val methodCache = ReflectionCache.methods as MutableMap<Any?, Any?>

                    // Each helper is looked up once under its integer cache key and stored in
                    // ReflectionCache.methods, so later characters and later calls skip the class
                    // loading and the name building.
                    var firstMethod = methodCache[-1061146696]
                    if (firstMethod == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val holder = ReflectionCache.loadClass(
                            (java.lang.Long.signum(elapsedRealtime) - 1).toChar(),
                            Color.argb(0, 0, 0, 0) + 46,
                            ((Process.getThreadPriority(0) + 20) shr 6) + 2072
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // With first 0, decodeChunk yields a one-char method name that depends on
                        // its second argument.
                        decodeChunk(0, 2, 0, name)
                        firstMethod = holder.getMethod(name[0] as String, Any::class.java)
                        methodCache[-1061146696] = firstMethod
                    }
                    val firstIndex = (firstMethod as Method).invoke(null, state) as Int

                    var secondMethod = methodCache[-245091717]
                    if (secondMethod == null) {
                        val keyChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val holder = ReflectionCache.loadClass(
                            keyChar,
                            39 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            ExpandableListView.getPackedPositionType(0L) + 2533
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeChunk(0, 1, 0, name)
                        secondMethod = holder.getMethod(name[0] as String, Any::class.java)
                        methodCache[-245091717] = secondMethod
                    }
                    val secondIndex = (secondMethod as Method).invoke(null, state) as Int

                    // The seed char at index % 4, multiplied by 32718, and the key at firstIndex
                    // go to the mix helper, which leaves its result in state.
                    val firstProduct = seed[state.index % 4].code * 32718
                    val firstKey = keys[firstIndex]
                    var mixMethod = methodCache[-1807552047]
                    if (mixMethod == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        mixMethod = (ReflectionCache.loadClass(
                            (20213 - View.MeasureSpec.getSize(0)).toChar(),
                            Color.green(0) + 74,
                            194 - java.lang.Long.signum(elapsedCpuTime)
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        methodCache[-1807552047] = mixMethod
                    }
                    (mixMethod as Method).invoke(null, state, firstProduct, firstKey.code)

                    val secondProduct = seed[secondIndex].code * 32718
                    val secondKey = keys[firstIndex]
                    var charMethod = methodCache[1613469844]
                    if (charMethod == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val holder = ReflectionCache.loadClass(
                            (java.lang.Long.signum(elapsedRealtime) + 42104).toChar(),
                            Color.blue(0) + 52,
                            Color.green(0) + 2845
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeChunk(0, 0, 0, name)
                        charMethod = holder.getMethod(name[0] as String, Int::class.java, Int::class.java)
                        methodCache[1613469844] = charMethod
                    }
                    val charValue = (charMethod as Method).invoke(null, secondProduct, secondKey.code) as Char

                    // The new key char and state.resultChar replace the entries at secondIndex, so
                    // each output char depends on the ones before it.
                    keys[secondIndex] = charValue
                    val outputChar = state.resultChar
                    seed[secondIndex] = outputChar
                    val position = state.index
                    // The stored mask, salt and char are each XORed with the same constant and
                    // folded into the output char, along with the data char and state.resultChar.
                    val maskPart = decodeMask xor 0x40e4b3fc606ed26aL
                    val saltPart = (decodeSalt.toLong() xor 0x40e4b3fc606ed26aL).toInt()
                    val charPart = (decodeChar.code.toLong() xor 0x40e4b3fc606ed26aL).toInt().toChar()
                    resultCharArray[position] = ((outputChar.code xor dataChars[position].code).toLong()
                            xor maskPart xor saltPart.toLong() xor charPart.code.toLong()).toInt().toChar()
                    state.index = position + 1
                    stateA = (stateB + 49) % 128
                } catch (e: Throwable) {
                    // Reflective calls wrap the real failure; rethrow it unwrapped
                    throw e.cause ?: e
                }
            }

            out[0] = String(resultCharArray)
        }

        /**
         * Returns syncId from the entity in args[0]. If branchState + 119 is even, then (sum %
         * 128) + 73 is always odd, so only the first check can throw.
         */
        private fun readEntity(args: Array<Any?>): Any? {
            val entity = args[0] as DelayedOnboardingEntity
            val next = branchState + 119
            var counter = next % 128
            branchCounter = counter
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val value = entity.syncId
            counter += 73
            branchState = counter % 128
            if (counter % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        // Builds a reflective method name from the byte key table into out[0]
        private fun decodeChunk(first: Short, second: Short, third: Short, out: Array<Any?>) {
            // With first 0 the output array has length 1 and last is 0, so the loop writes the
            // single byte 104 - second and returns before reading any key byte.
            var value = 104 - second
            val scaled = first * 4
            val keys = byteKeys
            var keyIndex = third * 2 + 4
            val output = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            if (keys == null) {
                position = 0
                keyIndex++
                value += -last
            } else {
                position = 0
            }
            while (true) {
                output[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes a char with a zero high byte
                    out[0] = String(CharArray(output.size) { (output[it].toInt() and 0xff).toChar() })
                    return
                }
                position++
                val step = keys!![keyIndex]
                keyIndex++
                value += -step
            }
        }

        @JvmStatic
        fun initByteKeys() {
            // Called from companion init before initDecodeKeys. decodeChunk reads this table only
            // after its first byte.
            byteKeys = byteArrayOf()
            keyOffset = 226
        }
    }
}
