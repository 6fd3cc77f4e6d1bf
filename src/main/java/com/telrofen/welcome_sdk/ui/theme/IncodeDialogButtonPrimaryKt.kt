/*
 * Renders a rounded primary dialog button whose container colour follows its pressed state and
 * whose label font shrinks step by step until it fits the width, plus a preview whose label text
 * comes from decodeString. decodeString looks up helper methods by integer keys in
 * ReflectionCache, resolving and caching each on first use, and gets their names from decodeBytes,
 * which walks encodedTable. Each character after the first is the previous character's code plus a
 * masked, offset table entry. initStatics resets encodedTable and tableSeed to their starting
 * values.
 */
package com.telrofen.welcome_sdk.ui.theme

import android.graphics.Color as AndroidColor
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.StringDecoderState
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import java.lang.reflect.Method

@Composable
fun IncodeDialogButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The remembered source is the same instance across recompositions, so the Button and
    // collectIsPressedAsState observe the same press events.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val buttonTextStyle = IncodeLegacyTheme.Typography.buttonText()
    // Starts at the theme button style and lives in remembered state, so each shrink survives
    // recomposition and the next layout pass measures the smaller size.
    var resizedTextStyle by remember { mutableStateOf(buttonTextStyle) }
    // Becomes true on the first layout pass in which the text no longer overflows its width.
    var readyToDraw by remember { mutableStateOf(false) }

    // heightIn sets only a lower bound, so taller content can still make the button taller than
    // 50dp.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 50.dp),
        enabled = enabled,
        shape = RoundedCornerShape(32.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isPressed) {
                // The pressed colour is returned as the raw packed colour value
                Color((IncodeLegacyTheme.Color.buttonPrimaryPressed(arrayOf(), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long).toULong())
            } else {
                IncodeLegacyTheme.Color.buttonPrimary()
            },
            disabledContainerColor = IncodeLegacyTheme.Color.buttonDisabled(),
        ),
        interactionSource = interactionSource,
    ) {
        Text(
            text = text,
            modifier = Modifier,
            onTextLayout = { textLayoutResult ->
                // Shrink the font until the text fits
                if (textLayoutResult.didOverflowWidth) {
                    // Each overflow multiplies the size by 0.9, e.g. 16sp becomes 14.4sp and then
                    // about 12.96sp; the state write recomposes the Text and triggers another
                    // layout, repeating until the text fits.
                    resizedTextStyle = resizedTextStyle.copy(fontSize = resizedTextStyle.fontSize * 0.9)
                } else {
                    readyToDraw = true
                }
            },
            style = resizedTextStyle,
        )
    }
}

@Preview
@Composable
private fun PreviewIncodeButtonPrimary() {
    // Single-slot holder that decodeString fills with the label text.
    val out = arrayOfNulls<Any>(1)
    decodeString(
        -62 - (ViewConfiguration.getTapTimeout() shr 16),
        Drawable.resolveOpacity(0, 0) - 21264511,
        AndroidColor.alpha(0).toShort(),
        -648546535 - (ViewConfiguration.getLongPressTimeout() shr 16),
        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte(),
        out,
    )

    // intern returns the pooled canonical instance of the built string.
    IncodeDialogButtonPrimary(
        text = (out[0] as String).intern(),
        enabled = true,
        onClick = {},
    )
}

/**
 * Table entries, indexKey and lengthKey are XORed with this 64-bit constant and narrowed to the
 * needed width before use; startKey is passed to the helper without it.
 */
private const val XOR_KEY = -0x31BFA15D8C06FB83L

/**
 * Supplies the bytes decodeBytes subtracts when building method names; its size also feeds the
 * third method-name lookup.
 */
private var encodedTable: ByteArray? = ByteArray(0)
private var tableSeed = 120
/**
 * Read only on the branches where byteTable is null.
 */
private val charTable: ShortArray? = null
/**
 * When non-null, selects the byte-width branches in decodeString instead of the charTable
 * branches.
 */
private val byteTable: ByteArray? = ByteArray(0)
private val indexKey = 1925020937
private val lengthKey = 1945699387
private val startKey = 1431375191

// Decodes an obfuscated string literal into out[0]
private fun decodeString(seed: Int, offset: Int, addend: Short, startSeed: Int, mask: Byte, out: Array<Any?>) {
    // Carries index, count, current and previous character between the reflective helper and the
    // loop below.
    val state = StringDecoderState()
    val builder = StringBuilder()
    val key = lengthKey
    val intType = Int::class.javaPrimitiveType
    try {
        // Method objects are cached under integer keys so each is resolved once; key 518462785
        // serves both the length and index lookups, which share the (Int, Int) signature.
        val methodCache = ReflectionCache.methodCache
        var lengthMethod = methodCache.get(518462785)
        if (lengthMethod == null) {
            val decoderClass = ReflectionCache.resolveClass(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                TextUtils.indexOf("", "") + 45,
                View.combineMeasuredStates(0, 0) + 1870,
            ) as Class<*>
            val nameOut = arrayOfNulls<Any>(1)
            decodeBytes(0, 0, 0, nameOut)
            lengthMethod = decoderClass.getMethod(nameOut[0] as String, intType, intType)
            methodCache.put(518462785, lengthMethod)
        }
        // A result of -1 means the length is not given directly and is instead read from a table
        // below.
        var length = (lengthMethod as Method).invoke(null, seed, key) as Int
        val fromTable = length == -1
        if (fromTable) {
            var table = byteTable
            if (table != null) {
                // Each byte goes through the single-Int helper into a fresh array; byteTable
                // itself is left unchanged.
                val decoded = ByteArray(table.size)
                for (index in 0 until table.size) {
                    var byteMethod = methodCache.get(-532552691)
                    if (byteMethod == null) {
                        val decoderClass = ReflectionCache.resolveClass(
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 6323).toChar(),
                            76 - TextUtils.lastIndexOf("", '0', 0, 0),
                            1531 - TextUtils.getCapsMode("", 0, 0),
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(1, 0, 0, nameOut)
                        byteMethod = decoderClass.getMethod(nameOut[0] as String, intType)
                        methodCache.put(-532552691, byteMethod)
                    }
                    decoded[index] = (byteMethod as Method).invoke(null, table[index].toInt()) as Byte
                }
                table = decoded
            }
            if (table != null) {
                var indexMethod = methodCache.get(518462785)
                if (indexMethod == null) {
                    val decoderClass = ReflectionCache.resolveClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        45 - TextUtils.getOffsetAfter("", 0),
                        1870 - AndroidColor.green(0),
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeBytes(0, 0, 0, nameOut)
                    indexMethod = decoderClass.getMethod(nameOut[0] as String, intType, intType)
                    methodCache.put(518462785, indexMethod)
                }
                val tableIndex = (indexMethod as Method).invoke(null, offset, indexKey) as Int
                // The length is the table byte at the helper-computed index, XORed and narrowed to
                // a byte, plus the XORed lengthKey, with the sum narrowed to a byte again, so it
                // lies in -128..127.
                length = ((byteTable!![tableIndex].toLong() xor XOR_KEY).toInt().toByte()
                        + (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
            } else {
                // Same computation as the byte branch but at short width, indexing charTable at
                // offset plus the XORed indexKey.
                length = ((charTable!![offset + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                        + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
            }
        }
        // A zero or negative length appends nothing, so out[0] receives an empty string.
        if (length > 0) {
            // index starts at the slot of the last entry and is decremented per character, so the
            // table is read backwards; the table branch starts one slot further.
            state.index = offset + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt() + if (fromTable) 1 else 0
            var appendMethod = methodCache.get(-566690819)
            if (appendMethod == null) {
                val decoderClass = ReflectionCache.resolveClass(
                    (44413 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    AndroidColor.red(0) + 47,
                    TextUtils.indexOf("", '0', 0, 0) + 1790,
                ) as Class<*>
                val nameBase = encodedTable!!.size.toByte()
                val nameStart = (nameBase - 4).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeBytes(nameBase, nameStart.toShort(), nameStart.toShort(), nameOut)
                appendMethod = decoderClass.getMethod(nameOut[0] as String, Any::class.java, intType, intType, Any::class.java)
                methodCache.put(-566690819, appendMethod)
            }
            // The helper receives state and builder and returns a StringBuilder; the state's
            // current character becomes the first one appended.
            val result = (appendMethod as Method).invoke(null, state, startSeed, startKey, builder)
            (result as StringBuilder).append(state.current)
            state.previous = state.current
            var table = byteTable
            if (table != null) {
                val decoded = ByteArray(table.size)
                for (index in 0 until table.size) {
                    decoded[index] = (table[index].toLong() xor XOR_KEY).toInt().toByte()
                }
                table = decoded
            }
            val useBytes = table != null
            state.count = 1
            // count starts at 1 because the first character is already appended, so for length 3
            // the loop runs for counts 1 and 2, giving three characters in total.
            while (state.count < length) {
                if (!useBytes) {
                    val value = (charTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                    // The entry plus addend is narrowed, XORed with mask and added to the previous
                    // character's code, so each entry stores a difference from the character
                    // before it.
                    state.current = (state.previous.code + ((value + addend).toShort().toInt() xor mask.toInt())).toChar()
                } else {
                    val value = (byteTable!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                    state.current = (state.previous.code + ((value + addend).toByte().toInt() xor mask.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        out[0] = builder.toString()
    } catch (th: Throwable) {
        // Method.invoke wraps helper failures in InvocationTargetException, so the cause is
        // rethrown when present to surface the helper's own exception.
        throw th.cause ?: th
    }
}

// Builds a reflective method name from the encoded table into out[0]
private fun decodeBytes(base: Byte, halfLength: Short, start: Short, out: Array<Any?>) {
    // Produces halfLength*2+1 bytes; with halfLength 0 only the starting value is written and the
    // loop returns on its first pass.
    val lastIndex = halfLength * 2
    val table = encodedTable
    // The first byte is base*2+98; e.g. base 1 gives 100.
    var value = base * 2 + 98
    // Table reading starts at 4-start*2; e.g. start 0 begins at index 4.
    var tableIndex = 4 - start * 2
    val bytes = ByteArray(lastIndex + 1)
    var position = -1
    // With no table, the starting value and index are recomputed from tableIndex and lastIndex
    // instead.
    if (table == null) {
        val next = tableIndex + 1
        value = tableIndex - lastIndex
        tableIndex = next
    }
    while (true) {
        position++
        bytes[position] = value.toByte()
        if (position == lastIndex) {
            // Each byte is masked to 0..255 and mapped to the char with that code, so the bytes
            // are read as Latin-1 code points.
            out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
            return
        }
        // Each following byte is the previous value minus the next table entry, kept as an Int and
        // narrowed only when stored.
        value -= table!![tableIndex]
        tableIndex++
    }
}

/**
 * Restores encodedTable and tableSeed to their declared initial values; charTable, byteTable and
 * the keys are vals and are untouched.
 */
fun initStatics() {
    encodedTable = ByteArray(0)
    tableSeed = 120
}
