/*
 * A MaterialCardView with no added behavior; the only constructor needs context and nullable
 * attrs, and resolves defaults through the theme's materialCardViewStyle.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView

import com.google.android.material.R.attr as k_2

class BackgroundCardView(
    context: Context, attrs: AttributeSet?
) : MaterialCardView(
    context,
    attrs,
    k_2.materialCardViewStyle
)
