/*
 * Supplies spinner rows where position 0 shows a question as hint text and later positions show
 * the answers. Rows are inflated with a LayoutInflater fetched by a service name that decodeString
 * builds at runtime, then reused through a ViewHolder kept in each view's tag. decodeString turns
 * each character into a value through a method loaded by DecoderRuntime, XORs it with a key, and
 * moves its position through a second loaded method. decodeBytes supplies the names of both
 * methods, which are cached in DecoderRuntime.methodCache after first use.
 */
package com.telrofen.welcome_sdk.commons.ui.adapter

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.DecoderRuntime
import com.telrofen.welcome_sdk.R.dimen as Dimensions
import com.telrofen.welcome_sdk.R.id as Ids
import com.telrofen.welcome_sdk.R.layout as Layouts
import java.lang.reflect.Method

class FormAdapter private constructor(
    context: Context,
    answers: List<String>,
    question: String,
    private val alignment: Int
) : ArrayAdapter<Any>(context, Layouts.onboard_sdk_spinner_view) {

    /**
     * The array is the out-parameter that decodeString fills. The key is derived from
     * ViewConfiguration's maximum fling velocity shifted right by 16 bits, and the interned result
     * names the system service to fetch.
     */
    private val inflater: LayoutInflater = arrayOfNulls<Any>(1).let { result ->
        decodeString("", 22541 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), result)
        context.getSystemService((result[0] as String).intern()) as LayoutInflater
    }
    /**
     * The question sits at index 0 ahead of the answers, so getCount is the answer count plus one
     * and each answer's position is its array index plus one.
     */
    private val items = mutableListOf<String>().apply {
        add(question)
        addAll(answers)
    }

    // The marker only tells this overload apart; it selects start-aligned text.
    constructor(context: Context, answers: Array<String>, question: String, marker: Byte) : this(
        context, answers.toList(), question, 2
    )

    /**
     * Alignment 4 matches neither text-start nor text-end, so bind leaves the layout's own
     * alignment and padding in place.
     */
    constructor(
        context: Context,
        answers: Array<String>,
        question: String,
    ) : this(
        context, answers.toList(), question, 4
    )

    override fun getCount() = items.size

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = getOrCreateView(position, convertView, parent, Layouts.onboard_sdk_spinner_drop_down_view)

    override fun getItem(
        position: Int
    ): Any = decodeItem(position)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = getOrCreateView(position, convertView, parent, Layouts.onboard_sdk_spinner_view)

    private fun decodeItem(
        position: Int
    ) = items[position]

    private fun getOrCreateView(
        position: Int, convertView: View?, parent: ViewGroup, resource: Int
    ): View {
        // A recycled view already carries its ViewHolder in the tag, and only freshly inflated
        // views get a new one. Every view is rebound because a reused row may still hold another
        // position's text.
        val view = convertView ?: inflater.inflate(resource, parent, false).apply {
            tag = ViewHolder(this)
        }
        (view.tag as ViewHolder).bind(decodeItem(position), position, alignment)
        return view
    }

    class ViewHolder(view: View) {

        private val textView: TextView = view.findViewById(Ids.text)!!

        fun bind(
            text: String,
            position: Int,
            alignment: Int,
        ) {
            // Row 0 shows the question only as a hint with empty text, so it reads as a
            // placeholder rather than a chosen answer.
            if (position == 0) {
                textView.hint = text
                textView.text = ""
            } else {
                textView.hint = ""
                textView.text = text
            }
            // Only start or end alignment (2 or 3) is applied, together with the form padding on
            // both horizontal sides. Any other value keeps what the layout sets.
            if (alignment == View.TEXT_ALIGNMENT_TEXT_START || alignment == View.TEXT_ALIGNMENT_TEXT_END) {
                val padding =
                    textView.resources.getDimensionPixelSize(Dimensions.onboard_sdk_ekyc_form_text_padding)

                textView.textAlignment = alignment
                textView.setPadding(
                    padding,
                    textView.paddingTop,
                    padding,
                    textView.paddingBottom,
                )
            }
        }
    }

    private companion object {

        private var decodeTable: ByteArray? = byteArrayOf()

        private var counterA = 0

        private var counterB = 1

        /**
         * Mixed with a fixed constant by XOR before being applied to each decoded value.
         */
        private var decodeKey = 171999248664612531L

        // Resolves an encoded string through helper methods that are loaded at runtime.
        private fun decodeString(encoded: String?, key: Int, result: Array<Any?>) {
            // A null encoded string fails this cast and throws.
            val chars = encoded?.toCharArray() as CharArray
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.position = 0
            counterB = (counterA + 21) % 128

            while (state.position < chars.size) {
                counterB = (counterA + 67) % 128
                val position = state.position
                val char = chars[position]
                // The first loaded method maps the character code and the shared state to a Long.
                // It is found once by reflection, with the class chosen from values computed by
                // platform calls and the name built by decodeBytes, then cached under a fixed key.
                val value = try {
                    val arguments = arrayOf<Any?>(char.code, state, state)
                    val cache = DecoderRuntime.methodCache
                    var method = cache[-1904888598]
                    if (method == null) {
                        val classKey = (-16759599 - Color.rgb(0, 0, 0)).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val loaderClass = DecoderRuntime.loadClass(
                            classKey,
                            32 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                            3459 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeBytes(0, 1, 0, methodName)
                        method = loaderClass.getMethod(
                            methodName[0] as String, Int::class.java, Any::class.java, Any::class.java
                        )
                        cache[-1904888598] = method
                    }
                    (method as Method).invoke(null, *arguments) as Long
                } catch (e: Throwable) {
                    // Reflection wraps failures, so the cause is rethrown when present to surface
                    // the loaded method's own exception.
                    throw e.cause ?: e
                }

                // Each value is XORed with decodeKey xor 0x6ba7f17f6f12e72a before the second pass
                // narrows it.
                decoded[position] = value xor (decodeKey xor 0x6ba7f17f6f12e72aL)

                // Advances the decode position.
                try {
                    // state.position changes only inside the loaded method, so this loop ends only
                    // when that method moves the position forward.
                    val arguments = arrayOf<Any?>(state, state)
                    val cache = DecoderRuntime.methodCache
                    var method = cache[-1274062438]
                    if (method == null) {
                        val classKey = (59076 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val currentThreadTime = SystemClock.currentThreadTimeMillis()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val loaderClass = DecoderRuntime.loadClass(
                            classKey,
                            (if (currentThreadTime < -1L) -1 else if (currentThreadTime == -1L) 0 else 1) + 78,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 1356
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, methodName)
                        method = loaderClass.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The second pass keeps only the low 16 bits of each decoded Long, through
            // toInt().toChar(), at the same index.
            val decodedArray = CharArray(length)
            state.position = 0

            while (state.position < chars.size) {
                val position = state.position
                counterB = (counterA + 29) % 128
                decodedArray[position] = decoded[position].toInt().toChar()

                // Advances the decode position.
                try {
                    val arguments = arrayOf<Any?>(state, state)
                    val cache = DecoderRuntime.methodCache
                    var method = cache[-1274062438]
                    if (method == null) {
                        // This lookup shares its cache key with the advance call in the first
                        // pass, so it normally finds the method already cached.
                        val loaderClass = DecoderRuntime.loadClass(
                            (59077 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            android.os.Process.getGidForName("") + 80,
                            Color.red(0) + 1356
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, methodName)
                        method = loaderClass.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val text = String(decodedArray)
            counterB = (counterA + 59) % 128
            // The finished string goes out through the first slot of the caller's array.
            result[0] = text
        }

        /**
         * Fills a buffer of 1 - lengthBase * 4 bytes, starting at 119 - startValue and subtracting
         * the next decodeTable entry after each write. The buffer is then read as ISO-8859-1, so
         * each byte becomes one char.
         */
        private fun decodeBytes(lengthBase: Byte, startValue: Byte, tableOffset: Short, result: Array<Any?>) {
            var index = 3 - tableOffset * 2
            val table = decodeTable
            val scaledLength = lengthBase * 4
            var current = 119 - startValue
            val buffer = ByteArray(1 - scaledLength)
            val lastPosition = 0 - scaledLength
            var position: Int

            // A null table changes the starting byte to lastPosition minus index.
            if (table == null) {
                current = lastPosition + -index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                buffer[position] = current.toByte()
                val nextPosition = position + 1
                // The loop stops after writing slot -lengthBase * 4. With lengthBase 0 that is
                // slot 0, so a one-byte string is returned before decodeTable is read.
                if (position == lastPosition) {
                    result[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                current += -table!![index]
                position = nextPosition
            }
        }
    }
}
