package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that reports to its host, the parent fragment or else the activity, which implements [T]. */
abstract class BottomSheetDialogFragmentWithListener<T : Any> : BottomSheetDialogFragment() {

    lateinit var listener: T

    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("UNCHECKED_CAST")
        listener = (parentFragment ?: context) as T
    }
}
