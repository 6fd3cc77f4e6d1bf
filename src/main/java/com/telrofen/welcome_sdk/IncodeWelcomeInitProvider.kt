/*
 * Lets the platform create this content provider as the app starts, so onCreate can hand it to
 * IncodeWelcome.initViaContentProvider; no data operation reads or writes any storage. The public
 * provider methods call their Internal counterparts and step the static counters chainCounter and
 * chainStep modulo 128, so both stay in 0..127 and each call sees the values the calls before it
 * left. The companion holds two decoders sharing one out-parameter style: decrypt builds a short
 * Latin-1 name from decryptBytes, and retrieve turns a run of charTable into a String. retrieve
 * does this through helper methods it resolves via ReflectionCache and names with decrypt.
 */
package com.telrofen.welcome_sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import java.lang.reflect.Method
import kotlin.math.sign

@Keep
class IncodeWelcomeInitProvider : ContentProvider() {

    /**
     * Returning true tells the platform the provider loaded; SDK setup runs inside this callback
     * during process start.
     */
    override fun onCreate(): Boolean {
        chainCounter = (chainStep + 95) % 128
        IncodeWelcome.initViaContentProvider(this)
        chainCounter = (chainStep + 13) % 128
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?,
    ): Cursor? {
        chainCounter = (chainStep + 111) % 128
        // queryInternal returns null for every argument, so clients of this provider never get a
        // cursor.
        val cursorQueryInternal = queryInternal(uri, projection, selection, selectionArgs, sortOrder)
        chainCounter = (chainStep + 13) % 128
        return cursorQueryInternal
    }

    override fun getType(uri: Uri): String? {
        // The sum goes modulo 128 into chainStep, and its parity, saved in i2 before the call,
        // picks the branch below; e.g. chainCounter 0 gives i = 19, chainStep 19, i2 = 1.
        val i = chainCounter + 19
        chainStep = i % 128
        val i2 = i % 2
        // getTypeInternal rewrites chainStep itself, so chainStep read after this line is its
        // value, not the one set above.
        val type = getTypeInternal(uri)
        if (i2 == 0) {
            throw NullPointerException()
        }
        val i3 = chainStep + 37
        chainCounter = i3 % 128
        if (i3 % 2 != 0) {
            val i4 = 62 / 0
        }
        return type
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val i = chainCounter + 63
        chainStep = i % 128
        val i2 = i % 2
        // As in getType, the parity is fixed before insertInternal runs, though insertInternal
        // changes both counters.
        val insertedUri = insertInternal(uri, values)
        if (i2 == 0) {
            throw NullPointerException()
        }
        chainCounter = (chainStep + 17) % 128
        return insertedUri
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        val i = chainStep
        // Nothing is removed, and zero rows are reported for every call.
        chainCounter = (i + 9) % 128
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?,
    ): Int {
        chainCounter = (chainStep + 13) % 128
        // The row count is the parity of chainStep + 13; e.g. chainStep 1 gives 14, so 0, while
        // chainStep 0 gives 13, so 1.
        val i = if ((chainStep + 13) % 2 != 0) {
            1
        } else {
            0
        }
        chainCounter = (chainStep + 53) % 128
        if ((chainStep + 53) % 2 != 0) {
            val i3 = 71 / 0
        }
        return i
    }

    fun queryInternal(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?,
    ): Nothing? {
        // The next line overwrites this value, so only chainStep + 19 remains in chainCounter.
        chainCounter = (chainStep + 67) % 128
        chainCounter = (chainStep + 19) % 128
        return null
    }

    fun getTypeInternal(uri: Uri): Nothing? {
        // Stores (chainCounter + 101) modulo 128 in chainStep and returns null only when the
        // unreduced sum is odd.
        val i = chainCounter + 101
        chainStep = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return null
    }

    fun insertInternal(uri: Uri, values: ContentValues?): Nothing? {
        // Writes chainStep first, then derives chainCounter from it, and returns null for every
        // uri and values.
        val i = (chainCounter + 43) % 128
        chainStep = i
        if (i % 2 == 0) {
            val i2 = 7 / 0
        }
        chainCounter = (chainStep + 45) % 128
        return null
    }

    companion object {
        /**
         * Table read by decrypt; it may stay null only while every decrypt call passes b1 = 0.
         */
        @JvmStatic
        private var decryptBytes: ByteArray? = null

        @JvmStatic
        private var decryptSeed = 0

        @JvmStatic
        private var charTable: CharArray? = null

        @JvmStatic
        private var seedChar: Long = 0

        /**
         * chainSeed and chainState change only inside retrieve's loops, each derived from the
         * other.
         */
        @JvmStatic
        private var chainSeed = 0

        @JvmStatic
        private var chainState = 0

        @JvmStatic
        private var chainCounter = 0

        @JvmStatic
        private var chainStep = 0

        init {
            // Both tables are installed here, before any decrypt or retrieve call can run, because
            // the companion initializer runs on first access.
            initDecryptBytes()
            chainSeed = 0
            chainState = 1
            chainCounter = 0
            chainStep = 1
            initCharTable()
            chainCounter = (chainStep + 87) % 128
            if ((chainStep + 87) % 2 != 0) {
                val i = 69 / 0
            }
        }

        @JvmStatic
        fun initCharTable() {
            charTable = charArrayOf()
            // seedChar is later passed as the seed argument to the second helper in retrieve.
            seedChar = -6844704977050482856L
        }

        // Decodes `length` chars of charTable starting at `offset` through reflectively resolved methods.
        @JvmStatic
        private fun retrieve(c: Char, length: Int, offset: Int, params: Array<Any?>) {
            // destrPublic is the loop index, but neither loop increments it directly; the helper
            // invoked with the cursor as both arguments must advance it, which is why index is
            // copied first.
            val cursor = DecryptCursor()
            val decoded = LongArray(length)
            cursor.destrPublic = 0
            while (cursor.destrPublic < length) {
                val index = cursor.destrPublic
                // Requires offset + length to be within charTable, or the read throws
                // ArrayIndexOutOfBoundsException.
                val tableChar = charTable!![offset + index]
                val methodCache = ReflectionCache.methods
                val mapped: Long = try {
                    val args = arrayOf<Any?>(tableChar.code)
                    // Each helper is looked up by a fixed int key in ReflectionCache.methods and
                    // resolved only on a miss, then reused for later chars and calls.
                    var method = methodCache.get(1694590816)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (48 - AndroidCharacter.getMirror('0').code).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 83,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3754,
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methodCache.put(1694590816, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (th: Throwable) {
                    // Unwraps the reflective wrapper so the helper's own exception propagates;
                    // with no cause the original throwable is rethrown.
                    throw th.cause ?: th
                }
                val position = cursor.destrPublic.toLong()
                val seed = seedChar
                // The second helper combines the mapped value, the position, seedChar and c into
                // the decoded long for this char.
                val value: Long = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = c.code
                    args[2] = seed
                    args[1] = position
                    args[0] = mapped
                    var method = methodCache.get(1489347031)
                    if (method == null) {
                        val targetClass = ReflectionCache.loadClass(
                            (52701 - TextUtils.indexOf("", "", 0)).toChar(),
                            84 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            1002 - Color.alpha(0),
                        ) as Class<*>
                        val b: Byte = 1
                        // b1 = 0 makes decrypt build a one-character name without reading
                        // decryptBytes.
                        val b1 = (b - 1).toByte()
                        val nameHolder = arrayOfNulls<Any>(1)
                        decrypt(b.toShort(), b1, b1, nameHolder)
                        val name = nameHolder[0] as String
                        val longType = Long::class.javaPrimitiveType
                        method = targetClass.getMethod(name, longType, longType, longType, Int::class.javaPrimitiveType)
                        methodCache.put(1489347031, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // The full long is kept here and only narrowed to a char in the second pass.
                decoded[index] = value
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = methodCache.get(1597948195)
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val targetClass = ReflectionCache.loadClass(
                            (elapsedRealtimeNanos.sign - 1).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 47,
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 2072,
                        ) as Class<*>
                        val b: Byte = 0
                        val nameHolder = arrayOfNulls<Any>(1)
                        decrypt(b.toShort(), b, b, nameHolder)
                        method = targetClass.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                        methodCache.put(1597948195, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // Runs once per char, after the cursor has been advanced.
                chainState = (chainSeed + 35) % 128
            }
            val chars = CharArray(length)
            // Reset is needed because the first loop leaves the index at length.
            cursor.destrPublic = 0
            while (cursor.destrPublic < length) {
                val index = cursor.destrPublic
                // toInt().toChar() keeps the low 16 bits; e.g. 0x10041 becomes 0x41.
                chars[index] = decoded[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val methodCache = ReflectionCache.methods
                    // Same key as in the first loop, so the helper is normally already cached.
                    var method = methodCache.get(1597948195)
                    if (method == null) {
                        val classKey = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                        val classLength = KeyEvent.normalizeMetaState(0) + 46
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val targetClass = ReflectionCache.loadClass(
                            classKey,
                            classLength,
                            uptimeMillis.sign + 2071,
                        ) as Class<*>
                        val b: Byte = 0
                        val nameHolder = arrayOfNulls<Any>(1)
                        decrypt(b.toShort(), b, b, nameHolder)
                        method = targetClass.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                        methodCache.put(1597948195, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                chainSeed = (chainState + 91) % 128
            }
            // The result goes back through params[0], the same out-parameter convention decrypt
            // uses.
            params[0] = String(chars)
        }

        // Builds a name from decryptBytes; each byte becomes the char with the same low eight bits.
        @JvmStatic
        private fun decrypt(s: Short, b: Byte, b1: Byte, params: Array<Any?>) {
            val bytes = decryptBytes
            // out holds b1 * 3 + 1 bytes: the first is s * 2 + 97, and each later one adds the
            // next decryptBytes entry to the running value, reading from index 4 - 2b; e.g. b = 0,
            // b1 = 2 gives seven bytes and reads decryptBytes[4..9].
            val last = b1 * 3
            var value = s * 2 + 97
            var position = 3 - b * 2
            val out = ByteArray(last + 1)
            var index: Int
            // With a null table only b1 = 0 completes, since the loop then returns before any
            // read.
            if (bytes == null) {
                value += last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    params[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                value += bytes!![position]
                index = next
            }
        }

        @JvmStatic
        fun initDecryptBytes() {
            // Runs before initCharTable in the companion initializer.
            decryptBytes = byteArrayOf()
            decryptSeed = 78
        }
    }
}
