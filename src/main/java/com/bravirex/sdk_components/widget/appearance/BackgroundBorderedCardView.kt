/*
 * A MaterialCardView that adds no behavior; its single two-argument constructor always takes
 * defaults from the theme's materialCardViewStyle attribute, with attrs allowed null.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView

import com.google.android.material.R.attr as k_2

class BackgroundBorderedCardView(
    context: Context, attrs: AttributeSet?
) : MaterialCardView(
    context,
    attrs,
    k_2.materialCardViewStyle
)
