package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

private val Fragment.inputMethodManager: InputMethodManager
    get() = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/** Opens the soft keyboard on [view]. */
internal fun Fragment.showKeyboard(view: View) {
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard of the fragment's window. */
internal fun Fragment.hideKeyboard() {
    view?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
}
