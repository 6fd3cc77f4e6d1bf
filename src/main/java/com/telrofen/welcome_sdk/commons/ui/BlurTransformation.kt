/*
 * Blurs images as a Glide transformation, using the RenderScript intrinsic blur at its largest
 * radius on a mutable ARGB_8888 copy. The disk cache key is a string that decode rebuilds on every
 * call. decode draws on the companion's keys and works through four helper methods. It loads those
 * methods by reflection once and reuses them from ReflectionCache. decodeName builds their names
 * from nameTable. The companion's init block fills the table and the keys before any decode runs.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.CipherState
import java.lang.reflect.Method
import java.security.MessageDigest

class BlurTransformation(context: Context) : BitmapTransformation() {

    /**
     * Created once per transformation and shared by every transform call on it.
     */
    private val renderScript = RenderScript.create(context)

    override fun transform(
        pool: BitmapPool,
        bitmap: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The copy is mutable so that copyTo can write into it, and ARGB_8888 supplies the four
        // bytes per pixel that the U8_4 element expects. The source bitmap is never modified.
        val inBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val allocationIn = Allocation.createFromBitmap(
            renderScript,
            inBitmap,
            Allocation.MipmapControl.MIPMAP_FULL,
            Allocation.USAGE_SHARED
        )
        // The output allocation has the same type as the input, so the blurred image keeps the
        // input's dimensions.
        val allocationOut = Allocation.createTyped(renderScript, allocationIn.type)
        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        blurScript.setInput(allocationIn)
        // 25 is the largest radius ScriptIntrinsicBlur accepts, so this is the strongest blur it
        // can give.
        blurScript.setRadius(25f)
        // Runs the blur over every pixel of the input and writes the result into allocationOut.
        blurScript.forEach(allocationOut)
        // Overwrites the copied pixels with the blurred ones, so the copy becomes the returned
        // bitmap.
        allocationOut.copyTo(inBitmap)

        return inBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // complexToFloat(0) yields 0f, so the sign term is 0 and seed is just 60621 converted to a
        // Char.
        val complexToFloat = TypedValue.complexToFloat(0)
        val seed = (60621 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1)).toChar()
        // The shift drops the low eight bits, so any scroll bar size below 256 leaves keyOffset at
        // 453025892.
        val keyOffset = 453025892 - (ViewConfiguration.getScrollBarSize() shr 8)
        val out = arrayOfNulls<Any>(1)
        decode("", "", seed, "\u0000\u0000\u0000\u0000", keyOffset, out)
        // The cast assumes decode stored a String in out[0]. The string's UTF-8 bytes are what
        // Glide folds into the cache key.
        messageDigest.update((out[0] as String).intern().toByteArray(Charsets.UTF_8))
    }

    /**
     * This state is held per class, not per instance. The init block fills the table first and
     * then the keys, before the first decode or decodeName call.
     */
    companion object {
        /**
         * decodeName treats a null table as a separate case that changes its starting value.
         */
        private var nameTable: ByteArray? = null
        /**
         * decode combines these three keys by XOR with one shared 64-bit mask.
         */
        private var longKey: Long = 0L
        private var intKey: Int = 0
        private var charKey: Char = '\u0000'

        init {
            initNameTable()
            initKeys()
        }

        /**
         * Calling this again only restores the same constants.
         */
        @JvmStatic
        fun initKeys() {
            longKey = 4676060209648423530L
            intKey = 1617875562
            charKey = '\u0776'
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
        }

        // Decodes an obfuscated string; the per-step arithmetic is resolved reflectively and cached.
        private fun decode(seedText: String, data: String, seed: Char, keyText: String, keyOffset: Int, out: Array<Any?>) {
            // decode mutates mixed and keys at every step, so it works on its own arrays.
            val keyChars = keyText.toCharArray()
            val dataChars = data.toCharArray()
            val seedChars = seedText.toCharArray()
            val state = CipherState()
            val mixed = CharArray(seedChars.size)
            val keys = CharArray(keyChars.size)
            System.arraycopy(seedChars, 0, mixed, 0, seedChars.size)
            System.arraycopy(keyChars, 0, keys, 0, keyChars.size)
            // The first seed char is XOR'd with seed, which requires seedText to be non-empty.
            mixed[0] = (mixed[0].code xor seed.code).toChar()
            // This needs keyText to have at least three chars, and the caller passes four.
            keys[2] = (keys[2].code + keyOffset).toChar()
            val result = CharArray(dataChars.size)
            // The reflective helpers read state.index, so the loop counter lives in state instead
            // of a local variable.
            state.index = 0
            while (state.index < dataChars.size) {
                try {
                    // Each helper Method is stored under a fixed int key, so the class lookup and
                    // getMethod run only once per process.
                    val cache = ReflectionCache.methods
                    var keyIndexMethod = cache[-1061146696]
                    if (keyIndexMethod == null) {
                        val owner = ReflectionCache.loadClass(
                            Color.red(0).toChar(),
                            46 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            ExpandableListView.getPackedPositionGroup(0L) + 2072
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 2, 0, name)
                        keyIndexMethod = owner.getMethod(name[0] as String, Any::class.java)
                        cache[-1061146696] = keyIndexMethod
                    }
                    // keyIndex is later used to index keys, so it must fall inside that array's
                    // bounds.
                    val keyIndex = (keyIndexMethod as Method).invoke(null, state) as Int

                    var valueIndexMethod = cache[-245091717]
                    if (valueIndexMethod == null) {
                        val owner = ReflectionCache.loadClass(
                            KeyEvent.keyCodeFromString("").toChar(),
                            View.MeasureSpec.getSize(0) + 39,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2533
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 1, 0, name)
                        valueIndexMethod = owner.getMethod(name[0] as String, Any::class.java)
                        cache[-245091717] = valueIndexMethod
                    }
                    val valueIndex = (valueIndexMethod as Method).invoke(null, state) as Int

                    // mixed is indexed modulo 4, so index 5 reads mixed[1]. This needs at least
                    // four seed chars.
                    val product = mixed[state.index % 4].code * 32718
                    val keyChar = keys[keyIndex]
                    var stepMethod = cache[-1807552047]
                    if (stepMethod == null) {
                        val ownerSeed = (20212 - Process.getGidForName("")).toChar()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        stepMethod = (ReflectionCache.loadClass(
                            ownerSeed,
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 73,
                            193 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1807552047] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, product, keyChar.code)

                    val product2 = mixed[valueIndex].code * 32718
                    val keyChar2 = keys[keyIndex]
                    var combineMethod = cache[1613469844]
                    if (combineMethod == null) {
                        val ownerSeed = ((ViewConfiguration.getLongPressTimeout() shr 16) + 42105).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.loadClass(
                            ownerSeed,
                            (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 51,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 2844
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        combineMethod = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[1613469844] = combineMethod
                    }
                    // The combined char replaces keys[valueIndex], so each step changes the key
                    // material for later steps.
                    val combined = (combineMethod as Method).invoke(null, product2, keyChar2.code) as Char

                    keys[valueIndex] = combined
                    val current = state.current
                    // state.current is read after the calls above, which updated state.
                    mixed[valueIndex] = current
                    val index = state.index
                    // Each key is XOR'd with the same mask. The int and char terms are cut to
                    // their own width before widening, and the final toInt().toChar() keeps only
                    // the low 16 bits.
                    result[index] = (current.code.toLong() xor dataChars[index].code.toLong() xor
                            (longKey xor 0x40e4b3fc606ed26aL) xor
                            (intKey.toLong() xor 0x40e4b3fc606ed26aL).toInt().toLong() xor
                            (charKey.code.toLong() xor 0x40e4b3fc606ed26aL).toInt().toChar().code.toLong()).toInt().toChar()
                    // The index moves forward only after result[index] has been written.
                    state.index = index + 1
                } catch (e: Throwable) {
                    // Method.invoke wraps any exception thrown inside the helper, so the cause is
                    // rethrown to surface the original error.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            out[0] = String(result)
        }

        // Builds a method name from the name table.
        private fun decodeName(first: Int, second: Int, count: Byte, out: Array<Any?>) {
            // Output has count * 4 + 1 bytes, so a count of 0 yields a single char.
            val last = count * 4
            val table = nameTable
            var value = 104 - second
            var tableIndex = 4 - first * 4
            val bytes = ByteArray(last + 1)
            var position = 0
            // A null table shifts the starting value by the table index and skips one table slot.
            if (table == null) {
                value = tableIndex++ + -value
            }
            while (true) {
                bytes[position] = value.toByte()
                // When count is 0, the loop returns here at once, so the table is never read.
                if (position == last) {
                    // Masking with 0xff turns each byte into an unsigned value, which keeps every
                    // char in 0..255.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                position++
                val next = table!![tableIndex]
                tableIndex++
                value += -next
            }
        }
    }

}
