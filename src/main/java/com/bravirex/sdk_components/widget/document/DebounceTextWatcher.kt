package com.bravirex.sdk_components.widget.document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import android.text.Editable
import android.text.TextWatcher

// Waits for typing to pause before passing the text on to the callback.
internal suspend fun CoroutineScope.debounceAfterTextChanged(
    state: DebounceTextWatcher,
    editable: Editable?
) {
    // The callback runs only if this coroutine isn't cancelled within 500 ms.
    delay(500L)
    state.callback?.invoke(editable.toString())
}

/**
 * Passes the typed text on to [callback] once typing has paused; each change restarts the wait.
 */
internal class DebounceTextWatcher(private val scope: CoroutineScope) : TextWatcher {
    var callback: ((String) -> Unit)? = null

    private var job: Job? = null

    override fun afterTextChanged(editable: Editable?) {
        job?.cancel()
        job = scope.launch { debounceAfterTextChanged(this@DebounceTextWatcher, editable) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
