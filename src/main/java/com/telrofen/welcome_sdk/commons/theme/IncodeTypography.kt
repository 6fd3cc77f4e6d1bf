/*
 * Defines the text styles for the Material 3 Typography object. The body style uses the regular DM
 * Sans font, while the title and label slots use the platform default family.
 */
package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Typography
import com.telrofen.welcome_sdk.R.font as Fonts

val dmSansFamily: FontFamily = FontFamily(Font(Fonts.dm_sans_regular, FontWeight.Normal, FontStyle.Normal))
private val regularFamily: FontFamily = FontFamily(Font(Fonts.dm_sans_bold, FontWeight.Bold, FontStyle.Normal))

/**
 * Body text is 16sp on a 24sp line, which leaves 8sp of leading between lines.
 */
private val bodyStyle = TextStyle(
    fontFamily = dmSansFamily,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    letterSpacing = 0.5.sp,
    lineHeight = 24.sp
)

/**
 * Despite its name, this 22sp style fills the titleLarge slot below.
 */
internal val captionStyle = TextStyle(
    fontSize = 22.sp,
    lineHeight = 28.sp,
    letterSpacing = 0.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default
)

/**
 * This 11sp medium-weight style is mapped to labelSmall, not to a title slot.
 */
internal val titleStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.Default,
    letterSpacing = 0.5.sp,
    lineHeight = 16.sp
)

/**
 * Slots left unset keep the Material 3 default styles.
 */
internal val typography = Typography(
    titleLarge = captionStyle,
    bodyLarge = bodyStyle,
    labelSmall = titleStyle
)
