/*
 * Builds a Material 3 theme for the SDK from a light colour scheme (black primary, secondary,
 * tertiary and background, white surface), a typography set derived from DM Sans body styles, and
 * a palette and text styles other code can reference directly. IncodeComposeTheme wraps caller
 * content in MaterialTheme with these values and, outside edit mode, records a side effect that
 * tints the host activity's status bar. It takes the composer and change flags as explicit
 * parameters and re-registers itself to recompose with the same content.
 */
@file:OptIn(InternalComposeApi::class)

package com.telrofen.welcome_sdk.commons.theme

import androidx.core.view.WindowCompat as i0_2
import androidx.compose.ui.text.TextStyle as B_2
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight as p_2
import androidx.compose.material3.Typography as S_2
import androidx.compose.material3.ColorScheme as g_2
import androidx.compose.ui.text.font.Font as A_2
import android.app.Activity
import android.view.View
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.MaterialTheme as x_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as d_2
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as X_2
import androidx.compose.ui.graphics.toArgb
import com.telrofen.welcome_sdk.R.font as Fonts

object IncodeTheme {

    // Only the body styles are overridden; every other slot stays default.
    private val typography: S_2 = S_2(
        titleLarge = Typography.Body.copy(fontSize = 20.sp),
        bodyLarge = Typography.Body,
        labelSmall = Typography.Body.copy(fontSize = 12.sp),
    )

    /**
     * Slots not named here keep the defaults of lightColorScheme.
     */
    private val colorScheme: g_2 = lightColorScheme(
        primary = Color.Black,
        secondary = Color.Black,
        tertiary = Color.Black,
        background = Color.Black,
        surface = Color.White,
    )

    /**
     * The status bar side effect reads primary through this getter, so it follows whatever primary
     * is set to above.
     */
    fun getColorScheme(): g_2 = colorScheme

    /**
     * The composer must be non-null, because the cast below throws otherwise; content is invoked
     * inside MaterialTheme with the current composer and zero change flags.
     */
    fun IncodeComposeTheme(content: Function2<Composer, Int, Unit>, composer: Composer?, changed: Int) {
        val composerImpl = composer as d_2
        composerImpl.startRestartGroup(327390396)
        // Work out which arguments changed since the last composition.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changedInstance(content)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.changed(this)) 32 else 16
        }
        // When the masked flags show no argument changed and the composer is skipping, the whole
        // body is skipped and the previous output stays.
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val view = composerImpl.consume(LocalView) as View
            composerImpl.startReplaceGroup(-925887636)
            // Edit mode, as in layout previews, skips the window change entirely.
            if (!view.isInEditMode) {
                // Tint the status bar with the primary colour and use light status bar icons.
                composerImpl.recordSideEffect({
                    // The view's context must be an Activity; any other context makes this cast
                    // throw when the side effect runs.
                    val window = (view.context as Activity).window
                    window.statusBarColor = getColorScheme().primary.toArgb()
                    i0_2.getInsetsController(window, view).isAppearanceLightStatusBars = false
                })
            }
            composerImpl.endReplaceGroup()
            (@Composable { x_2(colorScheme, typography = typography) { content(currentComposer, 0) } } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        // A null scope means nothing here can trigger a restart, so no restart lambda is
        // registered.
        val scope = composerImpl.endRestartGroup() ?: return
        // On restart it calls itself again with the original flags plus the low bit set, reusing
        // the captured content.
        scope.updateScope { updatedComposer: Composer, _: Int ->
            IncodeComposeTheme(content, updatedComposer, changed or 1)
        }
    }

    /**
     * Each colour is a 32-bit ARGB literal with alpha in the top byte.
     */
    object Color {
        val White = X_2(0xFFFFFFFF)
        val WhiteAlpha35 = X_2(0x59FFFFFF)
        val WhiteAlpha50 = X_2(0x80FFFFFF)
        val TransparentWhite = X_2(0x00FFFFFF)
        val WhiteAlpha70 = X_2(0xB3FFFFFF)
        val WhiteAlpha90 = X_2(0xE6FFFFFF)
        val Blue = X_2(0xFF007AFF)
        val LightBlue = X_2(0xFF00B2FD)
        val Charcoal = X_2(0xFF2B2B2B)
        val GrayAlpha80 = X_2(0xCC414141)
        val LightGray = X_2(0xFFD9D9D9)
        val GrayAlpha20 = X_2(0x33969696)
        val OffBlackAlpha60 = X_2(0x991B1C17)
        val Navy = X_2(0xFF20263D)
        val NavyAlpha60 = X_2(0x9920263D)
        val DarkGray = X_2(0xFF464444)
        val Silver = X_2(0xFFC9C9C9)
        val MediumGray = X_2(0xFFBCBCBC)
        val PaleGray = X_2(0xFFD8D8D8)
        val NavyAlpha7 = X_2(0x1221273B)
        val NavyAlpha5 = X_2(0x0D21273B)
        val Red = X_2(0xFFEF0909)
        val Black = X_2(0xFF000000)
        val NearBlack = X_2(0xFF171717)
        val BlackAlpha60 = X_2(0x99000000)
        val NearBlackAlpha90 = X_2(0xE51A1A1A)
        val BlackAlpha50 = X_2(0x80000000)
        val Green = X_2(0xFF0CD5A2)
    }

    object Typography {

        private val DMSansRegular = FontFamily(A_2(Fonts.dm_sans_regular, p_2.Normal))

        private val DMSansBold = FontFamily(A_2(Fonts.dm_sans_bold, p_2.Bold))

        /**
         * TitleSmall copies this style and changes only the size, keeping white bold DM Sans.
         */
        val Title: B_2 = B_2.Default.copy(color = Color.White, fontSize = 24.sp, fontWeight = p_2.Bold, fontFamily = DMSansBold)

        val TitleSmall: B_2 = Title.copy(fontSize = 22.sp)

        val Body: B_2 = B_2.Default.copy(color = Color.White, fontSize = 16.sp, fontWeight = p_2.Normal, fontFamily = DMSansRegular)

        val BodyLarge: B_2 = Body.copy(fontSize = 18.sp)

        /**
         * Resetting the size to 16sp makes Paragraph match Body in size, weight, family and
         * colour.
         */
        val Paragraph: B_2 = BodyLarge.copy(fontSize = 16.sp)

        val Caption: B_2 =
            B_2.Default.copy(color = Color.GrayAlpha80, fontSize = 11.sp, fontWeight = p_2.Medium, fontFamily = DMSansRegular)

        /**
         * Holds the same values as Body but is built from Default, so a later edit to Body does
         * not carry over.
         */
        val PlainText: B_2 =
            B_2.Default.copy(color = Color.White, fontSize = 16.sp, fontWeight = p_2.Normal, fontFamily = DMSansRegular)
    }
}
