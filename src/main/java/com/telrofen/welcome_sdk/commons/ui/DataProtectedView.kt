/*
 * Lays out a decorative data-protection image and a styled label side by side in a
 * ConstraintLayout built entirely in code. Both children get generated ids in their field
 * initialisers, which run before the init block. This matters because the image's constraints
 * point at the label's id and the label's constraints point back at the image's id. The init block
 * then builds constraint params for each child and adds the image first and the label second. The
 * label text comes from a companion helper that reads two string resources and asks StringUtils to
 * highlight one inside the other.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.views.IncodeTextView
import constraints.ConstraintParams
import com.telrofen.welcome_sdk.R.dimen as Dimensions
import com.telrofen.welcome_sdk.R.drawable as Drawables
import com.telrofen.welcome_sdk.R.string as StringResources
import com.telrofen.welcome_sdk.R.style as StyleResources
import androidx.core.widget.TextViewCompat as TextStyleApplier

class DataProtectedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView = ImageView(context).apply {
        id = generateViewId()
    }

    private val label: IncodeTextView = IncodeTextView(context).apply {
        id = generateViewId()
    }

    init {
        // The standard margin dimension is passed through convertDpToPx and truncated to whole
        // pixels. It becomes the outer start margin of the image and the outer end margin of the
        // label.
        val margins = LayoutUtils.convertDpToPx(
            context,
            context.resources.getDimension(Dimensions.onboard_sdk_standard_margins)
        ).toInt()

        val startMargin = LayoutUtils.convertDpToPx(context, 10F).toInt()

        ConstraintParams().apply {
            setMarginStart(margins)
            // A packed horizontal chain keeps the image and the label together as one group
            // between the parent edges instead of spreading them apart.
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = label.id

            imageView.run {
                adjustViewBounds = true
                setImageResource(Drawables.onboard_sdk_intro_data_protection)
                contentDescription = null
                // The image has no description and is skipped by accessibility services, so screen
                // readers announce only the label.
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                addView(imageView, this@apply)
            }
        }

        ConstraintParams().apply {
            setMarginEnd(margins)
            startToEnd = imageView.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            // Tying the label's top and bottom to the image centres the label vertically on the
            // image.
            topToTop = imageView.id
            bottomToBottom = imageView.id

            TextStyleApplier.setTextAppearance(label, StyleResources.onboard_sdk_LabelBig)
            // 10dp of padding on both sides of the label separates it from the image and from the
            // end margin.
            label.setPaddingRelative(startMargin, 0, startMargin, 0)
            label.run {
                text = buildLabelText(context)
                addView(label, this@apply)
            }
        }

    }

    private companion object {

        private fun buildLabelText(context: Context): SpannableString {
            // The branch follows the parity of counterA + 43. With counterA at 0 the sum is 43,
            // which is odd, so the second branch runs and StringUtils uses its own default
            // highlight position. The first branch would pass 1.
            val counter = counterA + 43
            counterB = counter % 128
            return if (counter % 2 == 0) {
                val highlightedText =
                    context.getString(StringResources.onboard_sdk_intro_data_protected_highlighted_text)


                context.getString(StringResources.onboard_sdk_intro_data_protected_label)
                    .let {
                        StringUtils.getSpannableStringWithHighlightedSection(
                            text = it,
                            highlightedText = highlightedText,
                            context = context,
                            defaultPosition = 1
                        )
                    }
            } else {
                val highlightedText =
                    context.getString(StringResources.onboard_sdk_intro_data_protected_highlighted_text)


                context.getString(StringResources.onboard_sdk_intro_data_protected_label)
                    .let {
                        StringUtils.getSpannableStringWithHighlightedSection(
                            text = it,
                            highlightedText = highlightedText,
                            context = context
                        )
                    }
            }
        }

        private var counterA = 0

        private var counterB = 1
    }


}
