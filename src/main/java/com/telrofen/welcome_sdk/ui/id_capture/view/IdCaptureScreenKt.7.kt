package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composer
import capture.CaptureActions
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import state.ScreenStateHolder

private var stringKey: ByteArray? = null
private var keySeed: Int = 0
private var charTable: CharArray? = null
internal var callCounter: Int = 0
private lateinit var screenStateHolder: ScreenStateHolder

private fun captureActionsContent(
    actions: CaptureActions,
    onEvent: (IdCaptureUiEvent) -> Unit,
    enabled: Boolean,
    composer: Composer,
    changed: Int
) {
    dispatch(arrayOf<Any?>(actions, onEvent, enabled, composer, changed), -712258799, 712258801, changed)
}

// Rebuilds a string from the key bytes and stores it in out[0].
private fun decodeString(offsetArg: Int, lengthArg: Int, valueArg: Int, out: Array<Any?>) {
    var index = 5 - offsetArg * 2
    val last = lengthArg * 4
    var value = 99 - valueArg * 2
    val key = stringKey
    val result = ByteArray(last + 1)
    var position = -1
    if (key == null) {
        value = index++ + -value
    }
    while (true) {
        position++
        result[position] = value.toByte()
        if (position == last) {
            // Each byte maps to the char with the same low eight bits.
            out[0] = String(result, Charsets.ISO_8859_1)
            return
        }
        val keyByte = key!![index]
        index++
        value += -keyByte
    }
}

fun initStringKey() {
    stringKey = byteArrayOf()
    keySeed = 93
}

@Suppress("UNCHECKED_CAST")
private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
    throw thrown as T
}
