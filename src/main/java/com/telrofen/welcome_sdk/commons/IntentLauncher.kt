/*
 * Starts an activity for the host's own package. launchPackageIntent decrypts an intent action and
 * a URI scheme, builds a URI from that scheme and the activity's package name, and starts it for
 * result. In the private companion, decryptString produces each output char through a chain of
 * reflective helper methods. CipherRuntime loads those methods once and they are cached in
 * CipherRuntime.methodCache under fixed integer ids. decodeChars builds the helper method names
 * from the companion's encodedBytes table, and the companion init must set the key fields before
 * any decryption runs.
 */
package com.telrofen.welcome_sdk.commons

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherRuntime
import com.telrofen.welcome_sdk.CipherState
import java.lang.reflect.Method

/**
 * The same activity supplies the package name and launches the intent, and launchPackageIntent
 * returns that instance so callers can keep using it.
 */
class IntentLauncher(private val activity: Activity) {

    fun launchPackageIntent(): Activity {
        val target = this.activity
        // Each decryptString result comes back through a one-element out array, which is read and
        // cast to String right after the call.
        val actionMask = 20113 - View.resolveSize(0, 0)
        val actionKey = -1889025998 - View.resolveSizeAndState(0, 0, 0)
        val actionOut = arrayOfNulls<Any>(1)
        decryptString("", "", actionMask.toChar(), "\u0000\u0000\u0000\u0000", actionKey, actionOut)
        // intern returns the pooled instance of the decrypted action text, so repeated launches
        // share one String object.
        val action = (actionOut[0] as String).intern()
        val schemeMask = ExpandableListView.getPackedPositionGroup(0L).toChar()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val schemeOut = arrayOfNulls<Any>(1)
        decryptString(
            "",
            "",
            schemeMask,
            "\u0000\u0000\u0000\u0000",
            -1880392793 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
            schemeOut
        )
        // Uri.fromParts puts the package name in the scheme-specific part and leaves out the
        // fragment, giving a URI of the form scheme:packageName.
        val uri =
            Uri.fromParts((schemeOut[0] as String).intern(), this.activity.packageName, null)
        // Request code 0 is the value the activity's onActivityResult receives when the launched
        // screen returns.
        target.startActivityForResult(Intent(action, uri), 0)
        return target
    }

    /**
     * Shared mutable state for decryptString and decodeChars; every decrypted char reads these
     * fields, so changing any of them changes every string this class decrypts.
     */
    private companion object {
        var charKey: Char = '\u0000'

        // Таблица для декодирования строк
        var encodedBytes: ByteArray? = null
        var intKey: Int = 0
        var keySeed: Int = 219
        var longKey: Long = 0

        // Ключи для дешифрации
        init {
            // decodeChars treats only a null table specially, so this non-null array sends it down
            // the subtract-from-table path.
            encodedBytes = ByteArray(0)
            keySeed = 219
            // decryptString XORs longKey, intKey and charKey with the same 64-bit mask before
            // mixing them into output chars, so these three values must be kept in step with that
            // mask.
            longKey = 4676060209648423530L
            intKey = 1617875562
            charKey = '\u1c21'
        }

        /**
         * Дешифрация.
         */
        fun decryptString(
            seedText: String?,
            cipherText: String?,
            c: Char,
            keyText: String?,
            intArg: Int,
            out: Array<Any?>
        ) {
            // Works as a keyed stream cipher. It copies seedText into a working seed array and
            // keyText into a key array, and changes one char of each using c and intArg. For every
            // cipherText char, reflective helpers return a key index and a seed index, update the
            // state, and mix a char that is written back into the key array. The output char is
            // state.current XORed with the cipher char and the companion keys, and the result, as
            // long as cipherText, goes to out[0].
            val keySource: CharArray? = keyText?.toCharArray()
            val data: CharArray? = cipherText?.toCharArray()
            val seedSource: CharArray? = seedText?.toCharArray()
            val state = CipherState()

            // The working copies are changed inside the loop, so all mutation stays local to this
            // call; the !! assertions require seedText, keyText and cipherText to be non-null.
            val sardineChars = CharArray(seedSource!!.size)
            val charKey = CharArray(keySource!!.size)
            System.arraycopy(seedSource, 0, sardineChars, 0, seedSource.size)
            System.arraycopy(keySource, 0, charKey, 0, keySource.size)

            // Only the first seed char is XORed with c; for example, seed char 0x0041 with c
            // 0x0001 becomes 0x0040.
            sardineChars[0] = (sardineChars[0].code xor c.code).toChar()
            // intArg.toChar() keeps only the low 16 bits, and the sum is narrowed back to a Char,
            // so 0xFFFF plus 2 gives 0x0001; keyText needs at least three chars.
            charKey[2] = (charKey[2].code + intArg.toChar().code).toChar()

            val decryptedChars = CharArray(data!!.size)
            state.index = 0
            // state.index is both the loop counter and an input to the helpers, so it moves
            // forward only at the end of a pass, after the output char for that index is written.
            while (state.index < data.size) {
                // Шаги дешифрации вызываются через рефлексию, найденные методы кэшируются
                try {
                    // Each helper Method is looked up once and stored under a fixed id, and later
                    // chars and later calls reuse it, so each id must always map to a method with
                    // the same signature.
                    val cache = CipherRuntime.methodCache
                    val keyIndexArgs = arrayOf<Any?>(state)
                    var keyIndexMethod = cache[-1061146696]
                    if (keyIndexMethod == null) {
                        val classMask = TextUtils.indexOf("", "").toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val cls = CipherRuntime.loadClass(
                            classMask,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 46,
                            (ViewConfiguration.getScrollBarSize() shr 8) + 2072
                        ) as Class<*>
                        val nameBase: Byte = 0
                        val nameOffset = (nameBase - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeChars(nameBase.toInt(), nameOffset.toShort(), (nameOffset + 1).toByte(), nameOut)
                        // The helper takes the whole CipherState as its single Object argument and
                        // returns an Int that indexes the key array.
                        keyIndexMethod = cls.getMethod(nameOut[0] as String, Any::class.java)
                        cache[-1061146696] = keyIndexMethod
                    }
                    // invoke(null, ...) requires the looked-up method to be static; the cast
                    // unboxes its Int result.
                    val keyIndex = (keyIndexMethod as Method).invoke(null, *keyIndexArgs) as Int

                    val seedIndexArgs = arrayOf<Any?>(state)
                    var seedIndexMethod = cache[-245091717]
                    if (seedIndexMethod == null) {
                        val cls = CipherRuntime.loadClass(
                            (-1 - TextUtils.indexOf("", '0')).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 39,
                            2533 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        // keySeed is 219, so keySeed and 5 is 1 and nameOffset is -1; this passes
                        // sizeFactor 0, so decodeChars builds a one-byte name.
                        val nameBase = (keySeed and 5).toByte()
                        val nameOffset = (-nameBase).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeChars(nameBase.toInt(), nameOffset.toShort(), (nameOffset + 1).toByte(), nameOut)
                        seedIndexMethod = cls.getMethod(nameOut[0] as String, Any::class.java)
                        cache[-245091717] = seedIndexMethod
                    }
                    val seedIndex = (seedIndexMethod as Method).invoke(null, *seedIndexArgs) as Int

                    // sardineChars is indexed modulo 4, so seedText needs at least four chars; for
                    // example, index 5 reads sardineChars[1].
                    val mixValue = sardineChars[state.index % 4].code * 32718
                    val keyChar = charKey[keyIndex]
                    // state.current, read below, is never assigned in this method, so its value
                    // comes only from the helpers that receive the state.
                    val updateArgs = arrayOf<Any?>(state, mixValue, keyChar.code)
                    var updateMethod = cache[-1807552047]
                    val intType = Int::class.javaPrimitiveType
                    if (updateMethod == null) {
                        updateMethod = (CipherRuntime.loadClass(
                            (20212 - TextUtils.indexOf("", '0')).toChar(),
                            View.MeasureSpec.getSize(0) + 74,
                            Color.red(0) + 193
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache[-1807552047] = updateMethod
                    }
                    (updateMethod as Method).invoke(null, *updateArgs)

                    val seedValue = sardineChars[seedIndex].code * 32718
                    val mixKeyChar = charKey[keyIndex]
                    val mixArgs = arrayOf<Any?>(seedValue, mixKeyChar.code)
                    var mixMethod = cache[1613469844]
                    if (mixMethod == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cls = CipherRuntime.loadClass(
                            ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 42106).toChar(),
                            TextUtils.indexOf("", "", 0) + 52,
                            Color.alpha(0) + 2845
                        ) as Class<*>
                        // keySeed and 6 is 2 here, so nameOffset is -1 and decodeChars again
                        // builds a one-byte name.
                        val nameBase = (keySeed and 6).toByte()
                        val nameOffset = (nameBase - 3).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeChars(nameBase.toInt(), nameOffset.toShort(), (nameOffset + 1).toByte(), nameOut)
                        mixMethod = cls.getMethod(nameOut[0] as String, intType, intType)
                        cache[1613469844] = mixMethod
                    }
                    // The mixed Char replaces the key char at seedIndex, so the key array changes
                    // as the text is processed and each output char depends on the chars before
                    // it.
                    val mixed = (mixMethod as Method).invoke(null, *mixArgs) as Char

                    charKey[seedIndex] = mixed
                    val current = state.current
                    // Copying state.current into the seed array at seedIndex feeds later mixValue
                    // and seedValue computations.
                    sardineChars[seedIndex] = current
                    val index = state.index
                    // The terms are XORed as Long and narrowed to a Char, keeping the low 16 bits;
                    // this.charKey reaches the companion's Char field because the local array of
                    // the same name hides it.
                    decryptedChars[index] = (current.code.toLong() xor data[index].code.toLong() xor
                            (longKey xor 0x40e4b3fc606ed26aL) xor
                            (intKey.toLong() xor 0x40e4b3fc606ed26aL).toInt().toLong() xor
                            (this.charKey.code.toLong() xor 0x40e4b3fc606ed26aL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    state.index = index + 1
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the helper's own exception, and an exception
                    // without a cause is rethrown as is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }

            // out[0] is written only after every char is processed, so out keeps its earlier
            // contents if a helper throws.
            out[0] = String(decryptedChars)
        }

        /**
         * Builds an ISO-8859-1 name of 1 - 3 * sizeFactor bytes. The first byte is base + 102, and
         * each later byte subtracts the next encodedBytes entry from the running value, starting
         * at offset + 5.
         */
        fun decodeChars(base: Int, offset: Short, sizeFactor: Byte, out: Array<Any?>) {
            var index = offset + 4
            // sizeFactor must be 0 or negative because the first byte is written before the length
            // check; 0 gives one byte and no table reads, and -2 gives seven bytes from six reads.
            val length = 1 - (sizeFactor * 3)
            val bytes = encodedBytes
            var value = base + 102
            val byteArr = ByteArray(length)

            if (bytes == null) {
                // Only a null table changes the start value, to length minus it; for base 0 and
                // length 1 that gives 1 - 102 = -101.
                value = -value + length
            }

            var position = 0
            while (true) {
                val next = position + 1
                byteArr[position] = value.toByte()
                index += 1
                if (next == length) {
                    // ISO-8859-1 maps each byte 0..255 to the char with the same code, so the name
                    // has exactly length chars.
                    out[0] = String(byteArr, Charsets.ISO_8859_1)
                    return
                }
                value = -bytes!![index] + value
                position = next
            }
        }
    }
}
