package com.bravirex.sdk_components.widget.document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import android.text.Editable

// Waits for typing to pause before passing the text on to the callback.
internal suspend fun CoroutineScope.debounceAfterTextChanged(
    state: DebounceTextWatcher,
    editable: Editable?
) {
    // The callback runs only if this coroutine isn't cancelled within 500 ms.
    delay(500L)
    state.callback?.invoke(editable.toString())
}
