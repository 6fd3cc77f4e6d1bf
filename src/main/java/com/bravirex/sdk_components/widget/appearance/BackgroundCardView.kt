package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView

import id.k_2

/**
 * Passes the same default style attribute as BackgroundBorderedCardView, so both resolve identical
 * defaults.
 */
class BackgroundCardView(
    context: Context, attrs: AttributeSet?
) : MaterialCardView(
    context,
    attrs,
    k_2.g
)
