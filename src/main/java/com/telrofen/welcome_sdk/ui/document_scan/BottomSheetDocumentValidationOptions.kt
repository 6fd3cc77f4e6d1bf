/*
 * Shows a bottom sheet that lets the user take a photo, pick one from the photo library, or
 * optionally browse, then reports the choice to a DocumentScanOptionsListener and dismisses
 * itself. newInstance stores the showBrowse flag in the fragment arguments under a key built at
 * runtime by decrypt, and onCreate reads it back under a key built by decryptString; if the two
 * keys differ, Bundle.getBoolean falls back to false. The view binding exists only between
 * onCreateView and onDestroyView, and onViewCreated sets the browse button's visibility and wires
 * the three buttons. Photo library clicks go through invokeReflective to onPhotoLibrary in the
 * companion. Both decoders run a per-character loop whose helper methods are looked up by
 * reflection once and shared through ReflectCache.methodCache under fixed int keys.
 */
package com.telrofen.welcome_sdk.ui.document_scan

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.BottomSheetDialogFragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding
import com.telrofen.welcome_sdk.ReflectCache
import com.telrofen.welcome_sdk.DecryptState
import java.lang.reflect.Method

/**
 * A dialog fragment whose listener, supplied by BottomSheetDialogFragmentWithListener, receives
 * exactly one callback for whichever option button is pressed.
 */
class BottomSheetDocumentValidationOptions
    : BottomSheetDialogFragmentWithListener<DocumentScanOptionsListener>() {

    // Non-null only from onCreateView until onDestroyView; it is cleared so the fragment holds no
    // views after they are destroyed.
    private var binding: OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding? = null

    // The !! throws if this is called outside the view lifetime, so every caller must run while
    // the view exists, as the click handlers do.
    private fun requireBinding(): OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding {
        return binding!!
    }

    // Stays false unless onCreate finds arguments, which hides the browse button.
    private var showBrowse: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without newInstance has no arguments, so it returns here and keeps the
        // default.
        val arguments = arguments ?: return
        // The key is produced by the same kind of decoder newInstance uses, and intern() returns
        // the pooled canonical instance of the resulting string.
        val decodedArgKey = decryptString(
            "",
            "",
            ((KeyEvent.getMaxKeyCode() shr 16) + 60466).toChar(),
            "\u0000\u0000\u0000\u0000",
            TextUtils.indexOf("", "", 0, 0)
        ).intern()
        showBrowse = arguments.getBoolean(decodedArgKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding.inflate(inflater, container)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        requireBinding().btnBrowse.visibility = if (showBrowse) View.VISIBLE else View.GONE

        requireBinding().btnPhotoLibrary.setOnClickListener {
            // invokeReflective ignores its three int arguments and passes this fragment, as
            // args[0], to onPhotoLibrary.
            invokeReflective(arrayOf<Any?>(this), 413465695, -413465695, System.identityHashCode(this))
        }
        requireBinding().btnTakePhoto.setOnClickListener {
            takePhoto()
        }
        requireBinding().btnBrowse.setOnClickListener {
            browse()
        }
    }

    // Double clicks are blocked before the listener is notified, and the sheet is dismissed only
    // after the callback returns.
    private fun takePhoto() {
        requireBinding().btnTakePhoto.preventDoubleClick()
        listener.onBtnTakePhoto()
        dismiss()
    }

    // Takes the same route as the photo library click handler.
    private fun openPhotoLibrary() {
        invokeReflective(arrayOf<Any?>(this), 413465695, -413465695, System.identityHashCode(this))
    }

    private fun browse() {
        requireBinding().btnBrowse.preventDoubleClick()
        listener.onBtnBrowse()
        dismiss()
    }

    // Decodes a string through cipher steps whose methods are resolved by reflection and cached
    private fun decryptString(seed: String, input: String, seedMask: Char, key: String, keyShift: Int): String {
        // DecryptState carries the loop position (index) and the latest mixed character (value)
        // between the reflective helper calls.
        val keyChars = key.toCharArray()
        val inputChars = input.toCharArray()
        val seedChars = seed.toCharArray()
        val state = DecryptState()
        // The working arrays are copies, so the caller's strings stay untouched. The code requires
        // a seed of at least one char and a key of at least three; later steps read seed positions
        // index % 4 and whatever indexes the helpers return.
        val mixedSeed = seedChars.copyOf()
        val mixedKey = keyChars.copyOf()
        mixedSeed[0] = (mixedSeed[0].code xor seedMask.code).toChar()
        mixedKey[2] = (mixedKey[2].code + keyShift.toChar().code).toChar()
        val output = CharArray(inputChars.size)
        state.index = 0
        while (state.index < inputChars.size) {
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the catch
            // rethrows the cause to surface the helper's own error.
            try {
                // Each slot is resolved with ReflectCache.resolveClass and getMethod only on first
                // use and then reused. The companion's decrypt uses the same four slot keys, so
                // whichever decoder runs first fills the shared entries.
                val cache = ReflectCache.methodCache
                var firstMethod = cache[-1061146696]
                if (firstMethod == null) {
                    // Each argument is a platform call on zero input plus or minus a fixed offset,
                    // so it gives the same result on every run.
                    val owner = ReflectCache.resolveClass(
                        Color.green(0).toChar(),
                        Color.blue(0) + 46,
                        2072 - View.MeasureSpec.getMode(0)
                    ) as Class<*>
                    firstMethod = owner.getMethod(decodeMethodName(0, 0, 2), Any::class.java)
                    cache[-1061146696] = firstMethod
                }
                // firstIndex selects the key char that is mixed in; secondIndex below selects
                // which seed and key slots get overwritten.
                val firstIndex = (firstMethod as Method).invoke(null, state) as Int
                var secondMethod = cache[-245091717]
                if (secondMethod == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val owner = ReflectCache.resolveClass(
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                        40 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                        2533 - TextUtils.getOffsetBefore("", 0)
                    ) as Class<*>
                    secondMethod = owner.getMethod(decodeMethodName(0, 0, 1), Any::class.java)
                    cache[-245091717] = secondMethod
                }
                val secondIndex = (secondMethod as Method).invoke(null, state) as Int

                // The seed char at index % 4 is scaled by 32718; for example, a char with code 2
                // gives 65436.
                val seedProduct = mixedSeed[state.index % 4].code * 32718
                val keyChar = mixedKey[firstIndex]
                val mixArgs = arrayOf<Any?>(state, seedProduct, keyChar.code)
                var mixMethod = cache[-1807552047]
                val intType = Int::class.java
                if (mixMethod == null) {
                    val ownerSeed = (Color.rgb(0, 0, 0) + 16797429).toChar()
                    val elapsed = SystemClock.elapsedRealtime()
                    val maxVolume = AudioTrack.getMaxVolume()
                    mixMethod = (ReflectCache.resolveClass(
                        ownerSeed,
                        75 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 192
                    ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                    cache[-1807552047] = mixMethod
                }
                (mixMethod as Method).invoke(null, *mixArgs)

                val swapProduct = mixedSeed[secondIndex].code * 32718
                val swapChar = mixedKey[firstIndex]
                var swapMethod = cache[1613469844]
                if (swapMethod == null) {
                    val owner = ReflectCache.resolveClass(
                        (42105 - View.MeasureSpec.getSize(0)).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 52,
                        2845 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>
                    swapMethod = owner.getMethod(decodeMethodName(0, 0, 0), intType, intType)
                    cache[1613469844] = swapMethod
                }
                // Writing back into mixedKey and mixedSeed at secondIndex makes later iterations
                // depend on earlier ones, so the characters must be produced strictly in order.
                val swapped = (swapMethod as Method).invoke(null, swapProduct, swapChar.code) as Char
                mixedKey[secondIndex] = swapped
                val current = state.value
                mixedSeed[secondIndex] = current
                val position = state.index
                // The three constant terms are the same on every iteration, so each output char is
                // the input char XOR state.value XOR one fixed mask; the final toChar keeps only
                // the low 16 bits.
                output[position] = ((current.code xor inputChars[position].code).toLong()
                        xor (KEY_LONG xor KEY_MASK)
                        xor (KEY_INT.toLong() xor KEY_MASK).toInt().toLong()
                        xor (ARGUMENT_KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = position + 1
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(output)
    }

    // Rebuilds a reflective method name from NAME_DATA
    private fun decodeMethodName(first: Int, second: Int, offset: Int): String {
        // With second = 0 the buffer holds one byte, lastIndex is 0 and the loop never runs, so
        // the name is the single value 104 - offset. Each further byte would subtract the next
        // NAME_DATA entry from the running value, starting at position 4 - first * 4.
        val lastIndex = 0 - second * 2
        var position = 4 - first * 4
        val data = NAME_DATA
        val bytes = ByteArray(1 - second * 2)
        var value = 104 - offset
        var index = 0
        bytes[index] = value.toByte()
        while (index != lastIndex) {
            value -= data[position++]
            index++
            bytes[index] = value.toByte()
        }
        // Masking with 0xFF maps each byte to a char in 0..255 instead of sign-extending negative
        // bytes.
        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
    }

// Holds the fixed masks shared by the two decoders, the factory that fills the arguments, and the
// handler reached through invokeReflective.
companion object {

    private const val KEY_MASK = 0x40e4b3fc606ed26aL
    private const val KEY_LONG = 4676060209648423530L
    private const val KEY_INT = 1617875562
    /**
     * Used only in decryptString's output mask, while INSTANCE_KEY_CHAR is used only in decrypt's.
     * This is the one constant in which the two decoders' final masks differ.
     */
    private const val ARGUMENT_KEY_CHAR = '\u66ba'
    private const val INSTANCE_KEY_CHAR = '\u2d67'
    /**
     * Read by decodeMethodName and decodeName as successive differences, starting at index 4 when
     * their first and second arguments are 0.
     */
    private val NAME_DATA = byteArrayOf()

    /**
     * Passing the flag through arguments rather than a constructor lets it survive when the system
     * recreates the fragment.
     */
    fun newInstance(showBrowse: Boolean): BottomSheetDocumentValidationOptions {
        val options = BottomSheetDocumentValidationOptions()
        val bundle = Bundle()
        val uptimeMillis = SystemClock.uptimeMillis()
        // uptimeMillis is positive while the device runs, so the sign term is 1.
        val seedMask = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 10203).toChar()
        val length = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0, so keyShift is 0.
        val keyShift = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
        val argKey = decrypt("", "", seedMask, "\u0000\u0000\u0000\u0000", keyShift)
        bundle.putBoolean(argKey.intern(), showBrowse)
        options.arguments = bundle
        return options
    }

    /**
     * args[0] must be the fragment; any other type makes the cast throw ClassCastException.
     */
    private fun onPhotoLibrary(args: Array<Any?>): Any? {
        val `this` = args[0] as BottomSheetDocumentValidationOptions
        `this`.requireBinding().btnPhotoLibrary.preventDoubleClick()
        `this`.listener.onBtnPhotoLibrary()
        `this`.dismiss()
        return null
    }

    @JvmStatic
    fun invokeReflective(args: Array<Any?>, k1: Int, k2: Int, k3: Int): Any? = onPhotoLibrary(args)

    // Decodes a string through cipher steps whose methods are resolved by reflection and cached
    private fun decrypt(seed: String, input: String, seedMask: Char, key: String, keyShift: Int): String {
        // Follows the same steps as decryptString but reaches its helpers through decodeName and
        // mixes INSTANCE_KEY_CHAR into the final mask. Because the method slots are shared, names
        // built here must match those built by decodeMethodName.
        val keyChars = key.toCharArray()
        val inputChars = input.toCharArray()
        val seedChars = seed.toCharArray()
        val state = DecryptState()
        val mixedSeed = seedChars.copyOf()
        val mixedKey = keyChars.copyOf()
        mixedSeed[0] = (mixedSeed[0].code xor seedMask.code).toChar()
        mixedKey[2] = (mixedKey[2].code + keyShift.toChar().code).toChar()
        val output = CharArray(inputChars.size)
        state.index = 0
        while (state.index < inputChars.size) {
            try {
                val cache = ReflectCache.methodCache
                var firstMethod = cache[-1061146696]
                if (firstMethod == null) {
                    val owner = ReflectCache.resolveClass(
                        View.resolveSize(0, 0).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 46,
                        2072 - (ViewConfiguration.getTouchSlop() shr 8)
                    ) as Class<*>
                    // decodeName(0, 0, 0) starts from 102 + 0 and decodeMethodName(0, 0, 2) from
                    // 104 - 2, so both decoders build the same first byte for this slot.
                    firstMethod = owner.getMethod(decodeName(0, 0, 0), Any::class.java)
                    cache[-1061146696] = firstMethod
                }
                val firstIndex = (firstMethod as Method).invoke(null, state) as Int
                var secondMethod = cache[-245091717]
                if (secondMethod == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val owner = ReflectCache.resolveClass(
                        (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                        40 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        2533 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    ) as Class<*>
                    // Both decoders give 103 for this slot: 102 + 1 here and 104 - 1 in
                    // decodeMethodName(0, 0, 1).
                    secondMethod = owner.getMethod(decodeName(0, 0, 1), Any::class.java)
                    cache[-245091717] = secondMethod
                }
                val secondIndex = (secondMethod as Method).invoke(null, state) as Int

                val seedProduct = mixedSeed[state.index % 4].code * 32718
                val keyChar = mixedKey[firstIndex]
                val mixArgs = arrayOf<Any?>(state, seedProduct, keyChar.code)
                var mixMethod = cache[-1807552047]
                val intType = Int::class.java
                if (mixMethod == null) {
                    val ownerSeed = ((ViewConfiguration.getEdgeSlop() shr 16) + 20213).toChar()
                    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    mixMethod = (ReflectCache.resolveClass(
                        ownerSeed,
                        73 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1),
                        193 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                    cache[-1807552047] = mixMethod
                }
                (mixMethod as Method).invoke(null, *mixArgs)

                val swapProduct = mixedSeed[secondIndex].code * 32718
                val swapChar = mixedKey[firstIndex]
                var swapMethod = cache[1613469844]
                if (swapMethod == null) {
                    val owner = ReflectCache.resolveClass(
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 42105).toChar(),
                        View.MeasureSpec.getMode(0) + 52,
                        2844 - TextUtils.indexOf("", '0', 0, 0)
                    ) as Class<*>
                    // Both give 104 for the swap slot: 102 + 2 here and 104 - 0 in
                    // decodeMethodName(0, 0, 0).
                    swapMethod = owner.getMethod(decodeName(0, 0, 2), intType, intType)
                    cache[1613469844] = swapMethod
                }
                val swapped = (swapMethod as Method).invoke(null, swapProduct, swapChar.code) as Char
                mixedKey[secondIndex] = swapped
                val current = state.value
                mixedSeed[secondIndex] = current
                val position = state.index
                // The layout is the same as in decryptString, except that INSTANCE_KEY_CHAR
                // replaces ARGUMENT_KEY_CHAR in the fixed mask.
                output[position] = ((current.code xor inputChars[position].code).toLong()
                        xor (KEY_LONG xor KEY_MASK)
                        xor (KEY_INT.toLong() xor KEY_MASK).toInt().toLong()
                        xor (INSTANCE_KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = position + 1
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(output)
    }

    // Rebuilds a reflective method name from NAME_DATA
    private fun decodeName(first: Int, second: Int, offset: Int): String {
        // With first = 0 the length is 1, and the loop stops as soon as index reaches it, so only
        // the starting byte offset + 102 is written. Larger lengths would subtract NAME_DATA
        // entries read from position second * 3 + 4 onward.
        val length = 1 - first * 3
        var position = second * 3 + 4
        var value = offset + 102
        val data = NAME_DATA
        val bytes = ByteArray(length)
        var index = 0
        bytes[index++] = value.toByte()
        while (index != length) {
            value -= data[position++]
            bytes[index++] = value.toByte()
        }
        // Uses the same 0..255 byte-to-char mapping as decodeMethodName, so both produce identical
        // names from identical bytes.
        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
    }
}}
