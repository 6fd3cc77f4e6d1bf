/*
 * Gives a text view an optional theme-driven restyle at inflation. When not in the layout editor,
 * dynamic styling is available and a theme configuration exists, the style attribute from XML is
 * swapped for the theme's matching override. Then gravity, maxLines and the custom text colour are
 * read from the XML and applied. Because that read comes after the override, values set directly
 * in XML win over the override style. setDrawableTint works apart from this and can be called at
 * any time after construction.
 */
package com.telrofen.welcome_sdk.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.Keep
import com.airbnb.paris.extensions.style
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R.style as StyleResources
import com.telrofen.welcome_sdk.R.styleable as StyleableResources
import styling.TextStyleApplier
import androidx.appcompat.widget.AppCompatTextView as BaseTextView

@Keep class IncodeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleResources.onboard_sdk_LabelBig,
) : BaseTextView(context, attrs, defStyleAttr) {

    init {
        // The layout preview skips all restyling, so it renders only the declared style and never
        // reaches the IncodeWelcome singleton.
        if (!isInEditMode) {
            initCustomView(attrs)
        }
    }

    private fun initCustomView(attrs: AttributeSet? = null) {
        // If either check fails, nothing below runs, including setXmlAttributes, so
        // onboard_sdk_textColor is not applied by this class in that case.
        if (IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent().incodeRepository.isDynamicStylingAvailable) {

            IncodeWelcome.getInstance().internalConfig?.themeConfiguration?.let { currentThemeSelect ->

                // Replace the declared text style with the theme's override, if one is set (-1 means none)
                when (attrs?.styleAttribute) {

                    // Each branch hands the same style id to Paris's style() and then to
                    // TextStyleApplier; keep the two calls paired when adding a branch for a new
                    // text style.
                    StyleResources.onboard_sdk_Headline1 -> {
                        if (currentThemeSelect.headline1Style != -1) {
                            style(currentThemeSelect.headline1Style)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.headline1Style)
                        }
                    }

                    StyleResources.onboard_sdk_Headline2 -> {
                        if (currentThemeSelect.headline2Style != -1) {
                            style(currentThemeSelect.headline2Style)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.headline2Style)
                        }
                    }

                    StyleResources.onboard_sdk_Headline3 -> {
                        if (currentThemeSelect.headline3Style != -1) {
                            style(currentThemeSelect.headline3Style)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.headline3Style)
                        }
                    }

                    StyleResources.onboard_sdk_Headline4 -> {
                        if (currentThemeSelect.headline4Style != -1) {
                            style(currentThemeSelect.headline4Style)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.headline4Style)
                        }
                    }

                    StyleResources.onboard_sdk_BodyBig -> {
                        if (currentThemeSelect.bodyBigStyle != -1) {
                            style(currentThemeSelect.bodyBigStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.bodyBigStyle)
                        }
                    }

                    StyleResources.onboard_sdk_BodyLead -> {
                        if (currentThemeSelect.bodyLeadStyle != -1) {
                            style(currentThemeSelect.bodyLeadStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.bodyLeadStyle)
                        }
                    }

                    StyleResources.onboard_sdk_BodyQuote -> {
                        if (currentThemeSelect.bodyQuoteStyle != -1) {
                            style(currentThemeSelect.bodyQuoteStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.bodyQuoteStyle)
                        }
                    }

                    StyleResources.onboard_sdk_BodyLongText -> {
                        if (currentThemeSelect.bodyLongTextStyle != -1) {
                            style(currentThemeSelect.bodyLongTextStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.bodyLongTextStyle)
                        }
                    }

                    // styleAttribute is the style named in the XML tag, and it is 0 when the tag
                    // names none. So a view relying only on the LabelBig default constructor
                    // argument does not match this branch, and neither does a view created with
                    // null attrs.
                    StyleResources.onboard_sdk_LabelBig -> {
                        if (currentThemeSelect.labelBigStyle != -1) {
                            style(currentThemeSelect.labelBigStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.labelBigStyle)
                        }
                    }

                    StyleResources.onboard_sdk_LabelSmall -> {
                        if (currentThemeSelect.labelSmallStyle != -1) {
                            style(currentThemeSelect.labelSmallStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.labelSmallStyle)
                        }
                    }

                    StyleResources.onboard_sdk_BottomSheetItem -> {
                        if (currentThemeSelect.bottomSheetItemStyle != -1) {
                            style(currentThemeSelect.bottomSheetItemStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.bottomSheetItemStyle)
                        }
                    }

                    StyleResources.onboard_sdk_ScanFeedbackTextBig -> {
                        if (currentThemeSelect.scanFeedbackTextBigStyle != -1) {
                            style(currentThemeSelect.scanFeedbackTextBigStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.scanFeedbackTextBigStyle)
                        }
                    }

                    StyleResources.onboard_sdk_ScanFeedbackTextSmall -> {
                        if (currentThemeSelect.scanFeedbackTextSmallStyle != -1) {
                            style(currentThemeSelect.scanFeedbackTextSmallStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.scanFeedbackTextSmallStyle)
                        }
                    }

                    StyleResources.onboard_sdk_ManualCaptureInstructionsText -> {
                        if (currentThemeSelect.manualCaptureInstructionsTextStyle != -1) {
                            style(currentThemeSelect.manualCaptureInstructionsTextStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.manualCaptureInstructionsTextStyle)
                        }
                    }

                    StyleResources.onboard_sdk_CountdownAnimationText -> {
                        if (currentThemeSelect.countdownAnimationTextStyle != -1) {
                            style(currentThemeSelect.countdownAnimationTextStyle)
                            TextStyleApplier.applyStyle(this, currentThemeSelect.countdownAnimationTextStyle)
                        }
                    }
                }

                // Passing 0 for both default style arguments leaves the constructor's defStyleAttr
                // out of this lookup, so values come from the XML tag, its style attribute or the
                // theme. A null attrs still yields a usable array.
                val a = context.theme.obtainStyledAttributes(
                    attrs,
                    StyleableResources.onboard_sdk_IncodeTextView,
                    0,
                    0,
                )

                // The array is recycled inside setXmlAttributes, so it must not be touched after
                // this call.
                setXmlAttributes(a)
            }
        }
    }

    /**
     * -1 marks gravity and maxLines as absent and textColor is checked for presence, so only values
     * the XML actually sets change the view.
     */
    private fun setXmlAttributes(a: TypedArray) {
        try {
            // A gravity flag combination such as center (17) is non-negative and gets applied,
            // while an absent attribute returns -1 and leaves the current gravity alone.
            val gravity: Int = a.getInteger(StyleableResources.onboard_sdk_IncodeTextView_android_gravity, -1)
            if (gravity >= 0) {
                this.gravity = gravity
            }

            // Zero passes the check, so maxLines="0" is applied and shows no lines.
            val maxLines: Int = a.getInteger(StyleableResources.onboard_sdk_IncodeTextView_android_maxLines, -1)
            if (maxLines >= 0) {
                this.maxLines = maxLines
            }

            // A -1 sentinel cannot mark absence for colours, because -1 is opaque white
            // (0xFFFFFFFF) and any opaque colour such as black (0xFF000000 = -16777216) is
            // negative. For that reason presence is tested with hasValue instead.
            val textColor = a.getInteger(StyleableResources.onboard_sdk_IncodeTextView_onboard_sdk_textColor, -1)
            if (a.hasValue(StyleableResources.onboard_sdk_IncodeTextView_onboard_sdk_textColor)) {
                setTextColor(textColor)
            }
        } finally {
            // The finally block returns the array to the pool even when a getter throws.
            a.recycle()
        }
    }

    /**
     * The filter is applied once to the drawables present now; drawables set later are not tinted,
     * and the tint value is not stored.
     */
    fun setDrawableTint(tint: Int) {
        // compoundDrawables holds four slots (left, top, right, bottom) and empty slots are null,
        // which is why each entry is checked.
        for (drawable in compoundDrawables) {
            if (drawable != null) {
                // SRC_IN keeps each drawable's alpha shape and fills it with the tint. Any colour
                // filter already set on that drawable is replaced.
                drawable.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
