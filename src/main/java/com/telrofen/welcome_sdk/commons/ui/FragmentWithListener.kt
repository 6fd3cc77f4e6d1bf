package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import androidx.fragment.app.Fragment

/** A fragment that reports to its host, the parent fragment or else the activity, which implements [T]. */
abstract class FragmentWithListener<T : Any> : Fragment() {

    lateinit var listener: T

    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("UNCHECKED_CAST")
        listener = (parentFragment ?: context) as T
    }
}
