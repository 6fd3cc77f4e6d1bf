/*
 * Provides symmetric encryption and decryption, keyed hashing, message digests, hex encoding and
 * key construction, with every algorithm name and fixed text produced at run time by the private
 * decoders unscramble, decipher and decodeName. encrypt records each ciphertext's IV in ivs, and
 * decryption through process succeeds only for ciphertexts whose IV is in that map, so it needs an
 * earlier encrypt in the same process. Hex encoding, decryption and storing a handle all go
 * through the dispatcher post, which picks a branch from the sum of its first two integers. The
 * decoders look up reflective helpers once and cache them in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.httpinterceptors.getIv

import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecurityUtils private constructor() {
    companion object {
        /**
         * Byte table read by decodeName; it is set by initDecodeTable and must be set before
         * decodeName runs.
         */
        private var decodeTable: ByteArray? = null
        private var decodeOffset = 0
        /**
         * xorKeyInt, xorKeyLong and xorKeyChar feed the final XOR mask of every character that
         * decipher produces, so initDecodeData must run before decipher.
         */
        private var xorKeyInt = 0
        /**
         * Source characters for unscramble; each one is remapped and then sliced by the offset and
         * length parameters.
         */
        private var encodedChars: CharArray? = null
        private var xorKeyLong = 0L
        private var xorKeyChar = '\u0000'
        /**
         * decodeStepA and decodeStepB are modulo-128 counters that only the decoders update.
         */
        private var decodeStepA = 0
        private var decodeStepB = 0
        /**
         * stateA and stateB are modulo-128 counters that almost every public method updates; they
         * are shared by all callers of this object.
         */
        private var stateA = 0
        private var stateB = 0
        /**
         * Digit alphabet for the hex branch of post, indexed by a nibble value from 0 to 15, so it
         * needs at least 16 characters.
         */
        private val SYMBOLS: CharArray

        // Initialization vectors of encrypted values, keyed by the encrypted text
        private val ivs: MutableMap<String?, ByteArray>

        /**
         * The order matters: initDecodeTable and initDecodeData set up the tables the decoders
         * read, so they must run before unscramble decodes SYMBOLS.
         */
        init {
            initDecodeTable()
            decodeStepA = 0
            decodeStepB = 1
            stateA = 0
            stateB = 1
            initDecodeData()
            TextUtils.indexOf("", '0')
            ViewConfiguration.getTouchSlop()
            ViewConfiguration.getScrollFriction()
            Process.getGidForName("")
            SecurityUtils()
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            unscramble("", false, params, out)
            // intern() returns the canonical pooled instance, and toCharArray gives post a private
            // array to index.
            SYMBOLS = (out[0] as String).intern().toCharArray()
            // Starts empty, so process returns null until encrypt has stored at least one IV.
            ivs = LinkedHashMap()
            val step = stateA + 7
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Inserts one character of the second string after every 64 characters of the first one
        @JvmStatic
        fun interleave(s: String, insert: String): String {
            // Insertion positions are computed from the original string s, while the inserts
            // happen in the growing buffer.
            val buffer = StringBuffer(s)
            stateB = (stateA + 117) % 128
            var i = 0
            while (i < 64) {
                stateB = (stateA + 77) % 128
                val length = s.length
                val next = i + 1
                // The insert goes at (i+1)*64 + i because i characters are already in the buffer.
                // For a 130-character s with insert "XYZ", X goes at 64, Y at 129, and since 192
                // is not below 130 the rest, "Z", is appended.
                val at = next shl 6
                if (length > at) {
                    // insert must have more than i characters, or indexing throws
                    // StringIndexOutOfBoundsException.
                    buffer.insert(at + i, insert[i])
                    i = next
                    continue
                }
                stateB = (stateA + 81) % 128
                // The unused tail of insert goes at the end. If s is long enough that all 64
                // insertions happen, the loop ends with no append.
                buffer.append(insert.substring(i))
                break
            }
            return buffer.toString()
        }

        @JvmStatic
        fun hash(s: String): String {
            // The seed and key passed to decipher come from platform calls with fixed results, so
            // each call decodes the same digest algorithm name.
            val seed = -1717098201 - MotionEvent.axisFromString("")
            val key = (View.combineMeasuredStates(0, 0) + 47161).toChar()
            val out = arrayOfNulls<Any>(1)
            decipher("", seed, key, "", "", out)
            val digest = MessageDigest.getInstance((out[0] as String).intern())
            val bytes = s.toByteArray(Charsets.UTF_8)
            val digested = digest.digest(bytes)
            // BigInteger with signum 1 treats the digest as non-negative, and toString(16) drops
            // leading zero digits. A digest starting with byte 0x00 therefore gives fewer than 40
            // hex digits.
            var hex = BigInteger(1, digested).toString(16)
            // Digits lost to dropped leading zeros are made up by putting padding in front of hex,
            // so the result reaches a fixed width.
            if (hex.length < 40) {
                val missing = 40 - hex.length
                val builder = StringBuilder()
                var i = 0
                while (i < missing) {
                    val step = stateB + 1
                    stateA = step % 128
                    if (step % 2 != 0) {
                        builder.append(' ')
                        i += 86
                        continue
                    }
                    builder.append('0')
                    i++
                }
                hex = builder.append(hex).toString()
            }
            val step = stateA + 85
            stateB = step % 128
            if (step % 2 == 0) {
                val unused = 67 / 0
            }
            return hex
        }

        // Selects the operation from the three numbers: hex encoding, storing a value or decryption
        @JvmStatic
        fun post(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // The selector below equals first + second, and third has no effect. Checked bit by
            // bit, the weighted terms evaluate to f+s for every combination of input bits. Calls
            // here pass sums of 1 (hex, from raw and toHex), 0 (decrypt, from process) and 2
            // (store).
            val onlySecond = (first.inv() or second).inv()
            val notSecond = second.inv()
            val neither = (first or notSecond).inv()
            val selector = (neither or ((notSecond or third.inv()).inv() or onlySecond)) * 262 +
                    (neither * -786 + ((onlySecond or neither or (notSecond or third).inv()) * 262 +
                            (second * 263 + first * -523)))
            var index = 0
            // A sum of 1 runs hex encoding. A sum of 2 stores args[0] through the one-argument
            // post. Any other sum runs decryption with args[0] as the ciphertext and args[1] as
            // the key.
            if (selector != 1) {
                if (selector != 2) {
                    val encrypted = args[0] as ByteArray?
                    val secretKey = args[1] as SecretKey?
                    val map = ivs
                    // With no IV recorded, nothing can be decrypted, so null is returned before a
                    // Cipher is created.
                    if (map.isEmpty()) {
                        stateB = (stateA + 99) % 128
                        return null
                    }
                    val cipher = Cipher.getInstance(transformation())
                    val name: String?
                    if (encrypted != null) {
                        // The lookup key is built the same way encrypt builds it, by decoding the
                        // ciphertext bytes as UTF-8, so only byte arrays produced by encrypt can
                        // be found.
                        name = String(encrypted, StandardCharsets.UTF_8)
                        stateB = (stateA + 81) % 128
                    } else {
                        name = null
                    }
                    // A null ciphertext has a null name, which ivs never holds, so null input
                    // returns null here.
                    if (!map.containsKey(name)) {
                        stateB = (stateA + 89) % 128
                        return null
                    }
                    val iv = map[name]
                    // The IV stored by encrypt must be used with the same key that encrypted the
                    // data. A wrong key makes doFinal throw a cipher exception, which the caller
                    // receives.
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                    val decrypted = cipher.doFinal(encrypted)
                    return String(decrypted, StandardCharsets.UTF_8)
                }
                return post(args)
            }
            // The cast fails with an exception when args[0] is null, so the hex branch needs a
            // non-null byte array.
            val bytes = args[0] as ByteArray
            // The output has two characters per byte, high nibble first. For byte 0xA3, chars[at]
            // is SYMBOLS[10] and chars[at + 1] is SYMBOLS[3].
            val chars = CharArray(bytes.size shl 1)
            val length = bytes.size
            var step = stateA + 75
            while (true) {
                stateB = step % 128
                if (index >= length) {
                    return String(chars)
                }
                val value = bytes[index]
                val at = index shl 1
                val symbols = SYMBOLS
                // The mask with 0xff turns the signed byte into 0..255 before the shift, so a
                // negative byte such as -93 still gives nibble 10, not a negative index.
                chars[at] = symbols[(value.toInt() and 0xff) ushr 4]
                chars[at + 1] = symbols[value.toInt() and 0xf]
                index++
                step = stateA + 103
            }
        }

        // Rethrows the cause of a failed reflective call
        private inline fun <T> unwrapping(block: () -> T): T =
            try {
                // Method.invoke wraps anything thrown by the invoked method in
                // InvocationTargetException. Rethrowing the cause lets callers see the original
                // exception, and the exception itself is rethrown when it has no cause.
                block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        // Decodes an obfuscated string into out[0]
        private fun unscramble(s: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // params must hold at least four values: the slice offset, the slice length, the
            // character shift and the rotation count. An empty array makes params[0] throw
            // ArrayIndexOutOfBoundsException.
            var source: Any? = s
            var step = decodeStepB
            decodeStepA = (step + 41) % 128
            if (s != null) {
                step += 9
                decodeStepA = step % 128
                source = s.toByteArray(charset(""))
            }
            val bytes = source as ByteArray?
            val holder = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = encodedChars
            val intType = Int::class.javaPrimitiveType
            // When encodedChars is set, each character is first remapped through a reflected
            // one-int static method. The Method is resolved once and kept in methodCache under a
            // fixed key, so later calls skip class loading.
            if (chars != null) {
                val count = chars.size
                val mapped = CharArray(count)
                for (index in 0 until count) {
                    val current = chars[index]
                    mapped[index] = unwrapping {
                        val cache = ReflectionCache.methodCache
                        var method = cache[551259601]
                        if (method == null) {
                            val zero = PointF.length(0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(
                                (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 73,
                                121 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            ) as Class<*>).getMethod("", intType)
                            cache[551259601] = method
                        }
                        (method as Method).invoke(null, current.code) as Char
                    }
                }
                chars = mapped
            }
            var result = CharArray(length)
            // Only the window from offset to offset + length of the remapped characters is kept,
            // and it must lie inside the array or arraycopy throws.
            System.arraycopy(chars, offset, result, 0, length)
            // When a byte string is given, each byte chooses one of two reflected two-int methods
            // for its position (a flag of 1 picks the first). The previously decoded character is
            // passed along, so each output depends on the one before.
            if (bytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (true) {
                    val position = holder.index
                    // holder.index is not incremented in this loop; the loop relies on the
                    // reflected call at its end, which receives holder, to advance it.
                    if (position >= length) {
                        result = decoded
                        break
                    }
                    if (bytes[position].toInt() == 1) {
                        val current = result[position]
                        decoded[position] = unwrapping {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-630908367]
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val uptime = SystemClock.uptimeMillis()
                                method = (ReflectionCache.loadClass(
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                    (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 74,
                                    ExpandableListView.getPackedPositionType(0L) + 267
                                ) as Class<*>).getMethod("", intType, intType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        }
                    } else {
                        val current = result[position]
                        decoded[position] = unwrapping {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1193249630]
                            if (method == null) {
                                val classKey = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                                val loaded = ReflectionCache.loadClass(
                                    classKey,
                                    (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 91,
                                    KeyEvent.normalizeMetaState(0) + 1608
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeName(zero.toInt(), minusOne, (minusOne.toInt() and 0x25).toByte().toShort(), names)
                                method = loaded.getMethod(names[0] as String, intType, intType)
                                cache[-1193249630] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        }
                    }
                    // The character just decoded becomes the chaining input for the next position.
                    previous = decoded[holder.index]
                    unwrapping {
                        val cache = ReflectionCache.methodCache
                        var method = cache[61910177]
                        if (method == null) {
                            val classKey = (7807 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                            val classSize = 84 - TextUtils.indexOf("", "", 0)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val loaded = ReflectionCache.loadClass(
                                classKey,
                                classSize,
                                1086 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            ) as Class<*>
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeName(zero.toInt(), minusOne, (minusOne.toInt() and 0x24).toByte().toShort(), names)
                            method = loaded.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            cache[61910177] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                    }
                }
            }
            // This is a left rotation by rotation places. For "abcde" with rotation 2, split is 3,
            // copy[0..1] moves to the end and copy[2..4] moves to the front, giving "cdeab". A
            // rotation larger than length makes split negative and arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reversal happens after rotation, so the two steps are not interchangeable. Rotating
            // "abcde" by 2 and then reversing gives "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (true) {
                    var position = holder.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = result[length - position - 1]
                    position++
                    holder.index = position
                }
                result = reversed
            }
            // Every character is lowered by the same shift value, and char subtraction wraps
            // around below zero.
            if (shift > 0) {
                holder.index = 0
                while (true) {
                    var position = holder.index
                    if (position >= length) {
                        break
                    }
                    result[position] = result[position] - params[2]
                    position++
                    holder.index = position
                }
            }
            out[0] = String(result)
        }

        // Decodes an obfuscated string into out[0]
        private fun decipher(s: String?, seed: Int, key: Char, s1: String?, s2: String?, out: Array<Any?>) {
            // s is the text to decode, s1 the key characters and s2 the table. All three must be
            // non-null, or the later !! checks throw NullPointerException.
            val step = decodeStepB + 107
            decodeStepA = step % 128
            val tableChars: CharArray?
            if (step % 2 != 0) {
                val unused = 36 / 0
                tableChars = s2?.toCharArray()
            } else {
                tableChars = s2?.toCharArray()
            }
            val keyChars: CharArray?
            if (s1 != null) {
                val next = decodeStepA + 103
                decodeStepB = next % 128
                if (next % 2 == 0) {
                    s1.toCharArray()
                    throw NullPointerException()
                }
                keyChars = s1.toCharArray()
                decodeStepA = (decodeStepB + 1) % 128
            } else {
                keyChars = null
            }
            val textChars: CharArray?
            if (s != null) {
                decodeStepB = (decodeStepA + 73) % 128
                textChars = s.toCharArray()
            } else {
                textChars = null
            }
            val state = DecodeState()
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            // Only keyCopy[0] is changed with key and only tableCopy[2] with seed, so the same s1
            // and s2 give different output for different seed and key pairs. s2 needs at least
            // three characters and s1 at least four, because keyCopy is indexed by index % 4.
            keyCopy[0] = (keyCopy[0].code xor key.code).toChar()
            tableCopy[2] = (tableCopy[2].code + seed).toChar()
            val textLength = textChars!!.size
            val output = CharArray(textLength)
            state.index = 0
            while (state.index < textLength) {
                val cache = ReflectionCache.methodCache
                // Two reflected one-argument calls on state give the table index first and the key
                // or table slot second. Both must be within the bounds of the copies.
                val first = unwrapping {
                    var method = cache[-1061146696]
                    if (method == null) {
                        val classKey = KeyEvent.getDeadChar(0, 0).toChar()
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val loaded = ReflectionCache.loadClass(
                            classKey,
                            (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 45,
                            TextUtils.getOffsetBefore("", 0) + 2072
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeName(zero.toInt(), minusOne, (minusOne + 3).toByte().toShort(), names)
                        method = loaded.getMethod(names[0] as String, Any::class.java)
                        cache[-1061146696] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                val second = unwrapping {
                    var method = cache[-245091717]
                    if (method == null) {
                        val classKey = (-1 - TextUtils.indexOf("", '0')).toChar()
                        val cpuTime = Process.getElapsedCpuTime()
                        val loaded = ReflectionCache.loadClass(
                            classKey,
                            40 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                            TextUtils.indexOf("", '0', 0, 0) + 2534
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeName(zero.toInt(), minusOne, (-minusOne).toByte().toShort(), names)
                        method = loaded.getMethod(names[0] as String, Any::class.java)
                        cache[-245091717] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                // The key character is multiplied by 32718 in Int arithmetic, so large products
                // can overflow and wrap.
                val mixed = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                val intType = Int::class.javaPrimitiveType
                // A three-argument reflected call updates state from the mixed key value and the
                // table character. The state.current read below depends on this call.
                unwrapping {
                    var method = cache[-1807552047]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (20213 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            TextUtils.lastIndexOf("", '0') + 75,
                            193 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache[-1807552047] = method
                    }
                    (method as Method).invoke(null, state, mixed, tableChar.code)
                }
                val mixedSecond = keyCopy[second].code * 32718
                val tableCharSecond = tableCopy[first]
                val replaced = unwrapping {
                    var method = cache[1613469844]
                    if (method == null) {
                        val loaded = ReflectionCache.loadClass(
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 42105).toChar(),
                            TextUtils.indexOf("", "") + 52,
                            2844 - ExpandableListView.getPackedPositionChild(0L)
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeName(zero.toInt(), minusOne, (minusOne + 1).toByte().toShort(), names)
                        method = loaded.getMethod(names[0] as String, intType, intType)
                        cache[1613469844] = method
                    }
                    (method as Method).invoke(null, mixedSecond, tableCharSecond.code) as Char
                }
                // Both arrays are rewritten as decoding goes on, so the output for each position
                // depends on all earlier positions.
                tableCopy[second] = replaced
                val current = state.current
                keyCopy[second] = current
                val position = state.index
                // The output character is the low 16 bits of state.current XOR the input character
                // XOR three masks built from xorKeyLong, xorKeyInt and xorKeyChar. Changing those
                // fields changes every decoded text.
                output[position] = (current.code.toLong() xor textChars[position].code.toLong()
                        xor (xorKeyLong xor 0x40e4b3fc606ed26aL)
                        xor (xorKeyInt.toLong() xor 0x40e4b3fc606ed26aL).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor 0x40e4b3fc606ed26aL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = position + 1
            }
            out[0] = String(output)
        }

        @JvmStatic
        fun mode(): SecretKey {
            // Returns a new SecretKeySpec from createKey on each call, built from the same decoded
            // text.
            stateB = (stateA + 105) % 128
            val key = createKey()
            val step = stateB + 1
            stateA = step % 128
            if (step % 2 != 0) {
                val unused = 95 / 0
            }
            return key
        }

        private fun transformation(): String {
            val step = stateA + 71
            stateB = step % 128
            // The transformation text comes from unscramble or from decipher, depending on
            // Build.VERSION.SDK_INT. encrypt and the decrypt branch of post both pass the result
            // to Cipher.getInstance.
            if (if (step % 2 == 0) Build.VERSION.SDK_INT >= 58 else Build.VERSION.SDK_INT >= 26) {
                val params = intArrayOf()
                val out = arrayOfNulls<Any>(1)
                unscramble("", false, params, out)
                return (out[0] as String).intern()
            }
            val seed = -2137320197 - TextUtils.lastIndexOf("", '0')
            val threadTime = SystemClock.currentThreadTimeMillis()
            val key = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 26185).toChar()
            val out = arrayOfNulls<Any>(1)
            decipher("", seed, key, "", "", out)
            val result = (out[0] as String).intern()
            stateB = (stateA + 89) % 128
            return result
        }

        @JvmStatic
        fun raw(protectionData: String, saltData: ByteArray?): String {
            val hmac = arrayOfNulls<Any>(1)
            val macParams = intArrayOf()
            val macName = arrayOfNulls<Any>(1)
            unscramble("", false, macParams, macName)
            // Both the Mac algorithm name and the key algorithm name come from unscramble.
            // Mac.getInstance throws NoSuchAlgorithmException if the decoded name is not
            // supported.
            val mac = Mac.getInstance((macName[0] as String).intern())
            val keyParams = intArrayOf()
            val keyName = arrayOfNulls<Any>(1)
            unscramble("", false, keyParams, keyName)
            val algorithm = (keyName[0] as String).intern()
            mac.init(SecretKeySpec(saltData, algorithm))
            val bytes = protectionData.toByteArray(StandardCharsets.UTF_8)
            hmac[0] = mac.doFinal(bytes)
            // first + second is 1, so post runs its hex branch. The time value only fills the
            // unused third argument.
            val result = post(hmac, 293298186, -293298185, System.currentTimeMillis().toInt()) as String
            stateA = (stateB + 109) % 128
            return result
        }

        @JvmStatic
        fun process(data: ByteArray?, secret: SecretKey?): String? {
            // The two numbers sum to 0, which selects decryption. The result is null when no IV
            // was recorded for data.
            return post(
                arrayOf<Any?>(data, secret),
                1447539169, -1447539169, System.currentTimeMillis().toInt()
            ) as String?
        }

        @JvmStatic
        fun staticBytes(): ByteArray {
            stateA = (stateB + 39) % 128
            // Decodes a fixed text and returns its UTF-8 bytes. getSeed returns the same bytes.
            val seed = ViewConfiguration.getMinimumFlingVelocity() shr 16
            val minVolume = AudioTrack.getMinVolume()
            val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val out = arrayOfNulls<Any>(1)
            decipher("", seed, key, "", "", out)
            val value = (out[0] as String).intern()
            val bytes = value.toByteArray(StandardCharsets.UTF_8)
            val step = stateB + 103
            stateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return bytes
        }

        private fun decodeValue(s: String): ByteArray? {
            stateB = (stateA + 17) % 128
            val charset = Charsets.UTF_8
            val bytes = s.toByteArray(charset)
            // NO_WRAP is only an encoding flag and does not change decoding. Input that is not
            // valid Base64 makes Base64.decode throw IllegalArgumentException.
            val decoded = Base64.decode(bytes, Base64.NO_WRAP)
            val mask = "".toByteArray(charset)
            // The decoded bytes pass through xor. That method returns the same array, not a copy,
            // when the mask is null or empty.
            val result = xor(decoded, mask)
            val step = stateA + 17
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        @JvmStatic
        fun createKey(): SecretKey {
            val step = stateA + 53
            stateB = step % 128
            val value: Any?
            if (step % 2 == 0) {
                val seed = 1 - ImageFormat.getBitsPerPixel(1)
                val key = (KeyEvent.keyCodeFromString("") + 60901).toChar()
                val out = arrayOfNulls<Any>(1)
                decipher("", seed, key, "", "", out)
                value = out[0]
            } else {
                val seed = ImageFormat.getBitsPerPixel(0) + 1
                val key = (60901 - KeyEvent.keyCodeFromString("")).toChar()
                val out = arrayOfNulls<Any>(1)
                decipher("", seed, key, "", "", out)
                value = out[0]
            }
            return keyFrom((value as String).intern())
        }

        private fun keyFrom(s: String): SecretKey {
            // The UTF-8 bytes of s become the raw key. The key length must suit the algorithm
            // named below, or Cipher.init rejects the key later.
            val bytes = s.toByteArray(Charsets.UTF_8)
            val seed = 123711981 - TextUtils.indexOf("", '0', 0, 0)
            val key = (Color.rgb(0, 0, 0) + 16799469).toChar()
            val out = arrayOfNulls<Any>(1)
            decipher("", seed, key, "", "", out)
            val algorithm = (out[0] as String).intern()
            val spec = SecretKeySpec(bytes, algorithm)
            val step = stateA + 77
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return spec
        }

        /**
         * Null or empty data, and a null or empty mask, return data itself without copying.
         * Otherwise a new array is returned.
         */
        private fun xor(data: ByteArray?, mask: ByteArray?): ByteArray? {
            var step = (stateB + 1) % 128
            stateA = step
            if (data != null) {
                if (data.isEmpty()) {
                    step += 101
                    stateB = step % 128
                    return data
                }
                val next = step + 29
                stateB = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                if (mask != null) {
                    if (mask.isEmpty()) {
                        step += 17
                        stateB = step % 128
                        return data
                    }
                    val result = ByteArray(data.size)
                    val length = data.size
                    for (index in 0 until length) {
                        stateB = (stateA + 15) % 128
                        // Each byte is combined with the mask, repeating cyclically, and with its
                        // own position's low byte. At index 300 with a 4-byte mask, mask[0] and
                        // 300 & 0xff = 44 are used, so equal input bytes at different positions
                        // come out different.
                        result[index] = (data[index].toInt() xor mask[index % mask.size].toInt() xor (index and 0xff)).toByte()
                    }
                    return result
                }
                return data
            }
            return data
        }

        /**
         * Target of selector 2 in post. It writes args[0] to Constants.securityHandle, and a null
         * handle is stored as null.
         */
        private fun post(args: Array<Any?>): Any? {
            val value = args[0] as String?
            val step = stateB + 1
            stateA = step % 128
            if (step % 2 != 0) {
                Constants.securityHandle = value
                throw NullPointerException()
            }
            Constants.securityHandle = value
            stateB = (stateA + 47) % 128
            return null
        }

        @JvmStatic
        fun encrypt(s: String, secretKey: SecretKey?): ByteArray {
            // A new Cipher is created for each call, so calls share no cipher state.
            val cipher = Cipher.getInstance(transformation())
            // A new 12-byte IV is taken for each encryption. It is required again at decryption,
            // which is why it is kept in ivs.
            val iv = getIv(12)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            val bytes = s.toByteArray(StandardCharsets.UTF_8)
            val encrypted = cipher.doFinal(bytes)
            // The key is the ciphertext decoded as UTF-8, matching the lookup in post. Entries are
            // never removed, so ivs grows with each encryption.
            ivs[String(encrypted, StandardCharsets.UTF_8)] = iv
            val step = stateB + 73
            stateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return encrypted
        }

        /**
         * Hex-encodes sig through selector 1 of post. A null sig fails the non-null cast in that
         * branch.
         */
        private fun toHex(sig: ByteArray?): String? =
            post(arrayOf<Any?>(sig), 293298186, -293298185, System.currentTimeMillis().toInt()) as String?

        @JvmStatic
        fun shared(): String {
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            // This is the only caller that asks unscramble for reversal. The decoded text is then
            // Base64-decoded and passed through xor before being read as UTF-8.
            unscramble("", true, params, out)
            val bytes = decodeValue((out[0] as String).intern())
            val text = String(bytes!!, Charsets.UTF_8)
            val step = stateB + 69
            stateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }

        @JvmStatic
        fun store(handle: String?) {
            // The two numbers sum to 2, which makes post store handle in Constants.securityHandle.
            post(arrayOf<Any?>(handle), 731455693, -731455691, System.currentTimeMillis().toInt())
        }

        /** The security handle last stored with [store]. */
        @JvmStatic
        fun getSecurityToken(): String? = Constants.securityHandle

        /**
         * Same value as getSecurityToken.
         */
        @JvmStatic
        fun getSecurityValue(): String? = getSecurityToken()

        @JvmStatic
        fun getSeed(): ByteArray = staticBytes()

        /** A key made from the keyed hash of [data] with [seed]. */
        @JvmStatic
        fun deriveKey(data: String, seed: ByteArray): SecretKey = keyFrom(raw(data, seed))

        @JvmStatic
        fun initDecodeData() {
            // These fields feed decipher's final XOR and unscramble's source characters. The
            // companion init calls this before decoding SYMBOLS.
            encodedChars = charArrayOf()
            xorKeyLong = 4676060209648423530L
            xorKeyInt = 1617875562
            xorKeyChar = '\u7afc'
        }

        // Decodes a reflective method name into out[0]
        private fun decodeName(count: Int, start: Byte, seed: Short, out: Array<Any?>) {
            // Builds count * 3 + 1 bytes. The first byte is 104 - seed, and each later byte adds
            // the next decodeTable entry, read from index start + 5 onward. With count 2, seven
            // bytes are written.
            var value = 104 - seed
            var position = start + 4
            val table = decodeTable
            val last = count * 3
            val result = ByteArray(last + 1)
            var index: Int
            // Without a table, last is added to the starting value. All shown callers pass count
            // 0, which writes a single byte and never reads the table.
            if (table == null) {
                value = last + value
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // The String constructor with a high-byte argument of 0 maps each byte b to
                    // the character b & 0xff, so each byte becomes exactly one character.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                position++
                value += table!![position]
                index = next
            }
        }

        @JvmStatic
        fun initDecodeTable() {
            // Sets the table that decodeName steps through. The companion init calls this before
            // any decoding.
            decodeTable = byteArrayOf()
            decodeOffset = 31
        }
    }
}
