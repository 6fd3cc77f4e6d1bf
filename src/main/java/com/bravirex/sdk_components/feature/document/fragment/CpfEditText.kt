package com.bravirex.sdk_components.feature.document.fragment

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.widget.document.DebounceTextWatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The CPF field of a Brazilian document. Once typing pauses it says what the user may do: submit a
 * valid CPF, skip with an empty field, or neither (a CPF that is not valid, shown as an error).
 */
class CpfEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    sealed class State {
        object SubmitState : State()
        object SkipState : State()
        object DisabledState : State()
    }

    private val scope = MainScope()

    private val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        setHint(R.string.metamap_metamap_customInput_taxpayerNumber_placeholder)
        setBackgroundResource(R.drawable.metamap_bg_et_cpf_normal)
    }

    private val mutableState = MutableStateFlow<State>(State.SkipState)
    val state: StateFlow<State> = mutableState

    val text: String
        get() = editText.text.toString()

    init {
        addView(editText)
        editText.addTextChangedListener(DebounceTextWatcher(scope).apply { callback = ::validate })
    }

    override fun onDetachedFromWindow() {
        scope.cancel()
        super.onDetachedFromWindow()
    }

    private fun validate(cpf: String) {
        mutableState.value = when {
            cpf.isEmpty() -> State.SkipState
            isValidCpf(cpf) -> State.SubmitState
            else -> State.DisabledState
        }
        val invalid = mutableState.value == State.DisabledState
        editText.setBackgroundResource(if (invalid) R.drawable.metamap_bg_et_cpf_error else R.drawable.metamap_bg_et_cpf_normal)
        editText.error = if (invalid) context.getString(R.string.metamap_customInput_taxpayerNumber_error_invalidCPF) else null
    }

    companion object {
        /**
         * Eleven digits, not all the same, whose last two are the check digits of those before.
         */
        fun isValidCpf(cpf: String): Boolean {
            val digits = cpf.map { it - '0' }
            if (digits.size != 11 || digits.any { it !in 0..9 } || digits.distinct().size == 1) return false
            fun checkDigit(count: Int) = (0 until count).sumOf { digits[it] * (count + 1 - it) } * 10 % 11 % 10
            return checkDigit(9) == digits[9] && checkDigit(10) == digits[10]
        }
    }
}
