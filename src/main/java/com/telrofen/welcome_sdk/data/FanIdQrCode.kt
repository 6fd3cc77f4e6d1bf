/*
 * Holds the seven nullable text fields of a fan ID QR code, moves them through Android's Parcel in
 * one fixed order, and renders them as labelled text. toString builds each label at run time. It
 * derives an offset, a length and a rotation from platform calls and passes them to decodeString.
 * decodeString shifts the characters and maps each one through static methods found by reflection
 * and cached in ReflectionCache.methodCache, then rotates the result and may reverse it.
 * decodeString relies on decodeKey, and decodeName relies on nameTable and nameSeed, all set by
 * the companion's init block before any decoding runs.
 */
package com.telrofen.welcome_sdk.data

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionCache
import text.Formatter
import java.lang.reflect.Method
import text.TextAppender

/**
 * Kept through code shrinking. As a data class, its equals, hashCode and copy come from these
 * seven properties, while toString is replaced below.
 */
@Keep
data class FanIdQrCode(
    val template: String?,
    val customerId: String?,
    val name: String?,
    val dateOfBirth: String?,
    val clientID: String?,
    val ticketNumber: String?,
    val section: String?,
) : Parcelable {
    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int =  0

    /**
     * Writes the fields in declaration order, and Creator.createFromParcel reads them back in the
     * same order, so reordering either side moves every value into the wrong property. A null
     * field is written as a null string and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(template)
        dest.writeString(customerId)
        dest.writeString(name)
        dest.writeString(dateOfBirth)
        dest.writeString(clientID)
        dest.writeString(ticketNumber)
        dest.writeString(section)
    }

    // Field labels are stored encoded and decoded on every call.
    override fun toString(): String {
        // 204 is only the initial capacity, and the builder grows if the labels and values are
        // longer.
        val builder = StringBuilder(204)

        val templateOffset = KeyEvent.getModifierMetaStateMask().toByte() + 117
        val threadTime = SystemClock.currentThreadTimeMillis()
        // The comparison chain reduces the clock reading to -1, 0 or 1, so the label length
        // depends only on that sign and not on how much time has passed. The same pattern recurs
        // for the other lengths and rotations below.
        val templateLength = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 20
        val templateRotation = View.MeasureSpec.getSize(0) + 20
        val templateLabel = arrayOfNulls<Any>(1)
        // Each field block follows the same order: derive the three parameters, decode into a
        // one-slot array, then append the label and the field value.
        decodeString(templateOffset, "", templateLength, true, templateRotation, templateLabel)
        TextAppender.appendPair(templateLabel[0] as String, builder, template)

        val customerIdOffset = TextUtils.indexOf("", '0', 0, 0) + 114
        val customerIdLength = 13 - TextUtils.getOffsetAfter("", 0)
        val customerIdRotation = MotionEvent.axisFromString("") + 11
        val customerIdLabel = arrayOfNulls<Any>(1)
        decodeString(customerIdOffset, "", customerIdLength, true, customerIdRotation, customerIdLabel)
        // Here the label is interned and appended directly, and the field value is appended next.
        // A null field is appended as the text null.
        builder.append((customerIdLabel[0] as String).intern())
        builder.append(customerId)

        val nameOffset = 149 - AndroidCharacter.getMirror('0').code
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val nameLength = (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 6
        val nameThreadTime = SystemClock.currentThreadTimeMillis()
        val nameRotation = (if (nameThreadTime < -1L) -1 else if (nameThreadTime == -1L) 0 else 1) + 2
        val nameLabel = arrayOfNulls<Any>(1)
        decodeString(nameOffset, "", nameLength, false, nameRotation, nameLabel)
        TextAppender.appendPair(nameLabel[0] as String, builder, name)

        val dateOfBirthOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 111
        val dateOfBirthLength = 14 - (Process.myTid() shr 22)
        val dateOfBirthRotation = 8 - TextUtils.getCapsMode("", 0, 0)
        val dateOfBirthLabel = arrayOfNulls<Any>(1)
        decodeString(dateOfBirthOffset, "", dateOfBirthLength, false, dateOfBirthRotation, dateOfBirthLabel)
        builder.append((dateOfBirthLabel[0] as String).intern())
        builder.append(dateOfBirth)

        val clientIdOffset = KeyEvent.keyCodeFromString("") + 105
        val clientIdLength = 11 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val clientIdRotation = TextUtils.getCapsMode("", 0, 0) + 10
        val clientIdLabel = arrayOfNulls<Any>(1)
        decodeString(clientIdOffset, "", clientIdLength, false, clientIdRotation, clientIdLabel)
        TextAppender.appendPair(clientIdLabel[0] as String, builder, clientID)

        val ticketNumberOffset = 115 - Color.argb(0, 0, 0, 0)
        val ticketNumberLength = 15 - TextUtils.getCapsMode("", 0, 0)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val ticketNumberRotation = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 9
        val ticketNumberLabel = arrayOfNulls<Any>(1)
        decodeString(ticketNumberOffset, "", ticketNumberLength, false, ticketNumberRotation, ticketNumberLabel)
        TextAppender.appendPair(ticketNumberLabel[0] as String, builder, ticketNumber)

        val sectionOffset = Color.argb(0, 0, 0, 0) + 111
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val sectionLength = 11 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val sectionRotation = 1 - TextUtils.getOffsetBefore("", 0)
        val sectionLabel = arrayOfNulls<Any>(1)
        decodeString(sectionOffset, "", sectionLength, false, sectionRotation, sectionLabel)
        // append returns the same builder, so sectionPart is the builder itself, holding every
        // label and value so far.
        val sectionPart = builder.append((sectionLabel[0] as String).intern()).append(section)

        val scrollFriction = ViewConfiguration.getScrollFriction()
        val closingOffset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 62
        val closingLength = 1 - TextUtils.getCapsMode("", 0, 0)
        val closingRotation = (Process.myPid() shr 22) + 1
        val closingLabel = arrayOfNulls<Any>(1)
        decodeString(closingOffset, "", closingLength, true, closingRotation, closingLabel)
        // The last decoded label is passed with the builder to Formatter.appendToString, and its
        // result is the string returned.
        return Formatter.appendToString(closingLabel[0] as String, sectionPart)
    }

    /**
     * Exposed through CREATOR so the platform can rebuild instances from a Parcel.
     */
    class Creator : Parcelable.Creator<FanIdQrCode> {
        /**
         * Reads the seven strings in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): FanIdQrCode =
            FanIdQrCode(
                template = parcel.readString(),
                customerId = parcel.readString(),
                name = parcel.readString(),
                dateOfBirth = parcel.readString(),
                clientID = parcel.readString(),
                ticketNumber = parcel.readString(),
                section = parcel.readString(),
            )

        /**
         * Every slot starts as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<FanIdQrCode?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Byte table walked by decodeName, and set only by initNameTable.
         */
        private var nameTable: ByteArray? = null
        /**
         * decodeString masks this with 5 to form the seed for the transform method's name.
         */
        private var nameSeed = 0
        /**
         * Passed as the second argument to every transform call, so changing it changes every
         * decoded label.
         */
        private var decodeKey = 0

        /**
         * Runs when the companion is first initialized, before CREATOR is built and before
         * toString can reach decodeString, so the shared state is ready by then.
         */
        init {
            initNameTable()
            initDecodeKey()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FanIdQrCode> = Creator()

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = -1981027732
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 115
        }

        // Shifts each char by the offset and maps it through a reflectively resolved transform,
        // then optionally rotates and reverses the result; the decoded text goes to out[0].
        private fun decodeString(offset: Int, encoded: String?, length: Int, reverse: Boolean, rotation: Int, out: Array<Any?>) {
            // The loop below indexes source up to length - 1, so encoded must hold at least length
            // characters.
            val source = encoded?.toCharArray()
            val state = DecodeState()
            // Declared var because the reverse step replaces it with a new array.
            var chars = CharArray(length)
            state.index = 0
            try {
                while (state.index < length) {
                    // The index is captured first because the advance call at the end of the
                    // iteration changes state.index.
                    val position = state.index
                    state.current = source!![position]
                    // The shifted char is stored and then overwritten by the transform result.
                    // Only its code is passed on.
                    val shifted = (offset + state.current.code).toChar()
                    chars[position] = shifted
                    val key = decodeKey
                    val transformArgs = arrayOfNulls<Any>(2)
                    transformArgs[1] = key
                    transformArgs[0] = shifted.code
                    val cache = ReflectionCache.methodCache
                    // Looked up once and cached under a fixed key in the shared cache, so later
                    // characters and later calls reuse the same Method.
                    var transform = cache[680585460]
                    if (transform == null) {
                        val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val owner = ReflectionCache.loadClass(
                            ((if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) - 1).toChar(),
                            80 - Process.getGidForName(""),
                            2681 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        ) as Class<*>
                        // With nameSeed 115, masking with 5 gives seed 1, start -1 and count 0, so
                        // decodeName produces a one-byte name.
                        val seed = (nameSeed and 5).toByte()
                        val start = (-seed).toByte()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName(seed.toShort(), start, (start + 1).toByte().toInt(), methodName)
                        // Resolved as a public method taking two ints and invoked with a null
                        // receiver, so it must be static. Its return value is cast to Char.
                        transform = owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[680585460] = transform
                    }
                    chars[position] = (transform as Method).invoke(null, *transformArgs) as Char

                    // Advances state.index.
                    val advanceArgs = arrayOfNulls<Any>(2)
                    advanceArgs[1] = state
                    advanceArgs[0] = state
                    // Shares key 836327731 with the reverse loop, so whichever loop resolves it
                    // first fills the entry for both.
                    var advance = cache[836327731]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            KeyEvent.normalizeMetaState(0).toChar(),
                            View.MeasureSpec.getSize(0) + 40,
                            1987 - View.resolveSize(0, 0),
                        ) as Class<*>
                        // A seed of 0 gives start -1 and count 0, which again yields a one-byte
                        // name.
                        val seed: Byte = 0
                        val start = (seed - 1).toByte()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName(seed.toShort(), start, (start + 1).toByte().toInt(), methodName)
                        advance = owner.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        cache[836327731] = advance
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                }
                // Rotates left by rotation. For length 5 and rotation 2, abcde becomes cdeab:
                // copy[0..2) lands at the tail and copy[2..5) at the head. A rotation above length
                // makes arraycopy throw.
                if (rotation > 0) {
                    state.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                    System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
                }
                // Reverses into a new array, stepping with the same state counter after resetting
                // it to 0.
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        val position = state.index
                        reversed[position] = chars[length - position - 1]
                        val advanceArgs = arrayOfNulls<Any>(2)
                        advanceArgs[1] = state
                        advanceArgs[0] = state
                        val cache = ReflectionCache.methodCache
                        var advance = cache[836327731]
                        if (advance == null) {
                            val owner = ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                39 - TextUtils.lastIndexOf("", '0', 0, 0),
                                1987 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            ) as Class<*>
                            val seed: Byte = 0
                            val start = (seed - 1).toByte()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeName(seed.toShort(), start, (start + 1).toByte().toInt(), methodName)
                            advance = owner.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                            cache[836327731] = advance
                        }
                        (advance as Method).invoke(null, *advanceArgs)
                    }
                    chars = reversed
                }
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Method.invoke wraps any exception from the called method in
                // InvocationTargetException, so rethrowing the cause shows the original failure to
                // toString's caller.
                throw e.cause ?: e
            }
        }

        // Rebuilds a method name from the running sums of nameTable; the result goes to out[0].
        private fun decodeName(seed: Short, start: Byte, count: Int, out: Array<Any?>) {
            // The name has last + 1 bytes. A count of 0 gives one byte, written before the loop
            // returns.
            val last = count * 2
            val table = nameTable
            // tableIndex is advanced after each byte is written, so the first table read is at
            // start + 5.
            var tableIndex = start + 4
            var value = 116 - seed * 3
            val bytes = ByteArray(last + 1)
            var index = -1
            if (table == null) {
                value = last + tableIndex
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                tableIndex++
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name length equals the
                    // byte count.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each following byte is the running sum of the previous value and the next table
                // entry, truncated to a byte when it is stored.
                value += table!![tableIndex]
            }
        }
    }
}
