package com.telrofen.welcome_sdk.commons.theme

import A2.i0_2
import I1.B_2
import N1.p_2
import P0.S_2
import P0.g_2
import S0.b_2
import ah.A_2
import android.app.Activity
import android.view.View
import androidx.compose.material3.i_2
import androidx.compose.material3.x_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import ck.a_2
import k1.X_2
import resources.Fonts

object IncodeTheme {

    // Only the body styles are overridden; the flag mask marks every other slot as default.
    private val typography: S_2 = S_2(
        null,
        null,
        null,
        B_2.a(Typography.Body, 0L, a_2.r(20), null, null, 0L, 0L, null, null, 16777213),
        null,
        null,
        Typography.Body,
        null,
        null,
        null,
        null,
        B_2.a(Typography.Body, 0L, a_2.r(12), null, null, 0L, 0L, null, null, 16777213),
        15807,
    )

    private val colorScheme: g_2 = i_2.f(
        Color.Black,
        Color.Black,
        Color.Black,
        Color.Black,
        Color.White,
    )

    fun getColorScheme(): g_2 = colorScheme

    fun IncodeComposeTheme(content: Function2<Composer, Int, Unit>, composer: Composer?, changed: Int) {
        val composerImpl = composer as d_2
        composerImpl.T(327390396)
        // Work out which arguments changed since the last composition.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.h(content)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.f(this)) 32 else 16
        }
        if ((dirty and 0x5b) == 18 && composerImpl.x()) {
            composerImpl.L()
        } else {
            val view = composerImpl.k(AndroidCompositionLocals_androidKt.f) as View
            composerImpl.S(-925887636)
            if (!view.isInEditMode) {
                // Tint the status bar with the primary colour and use light status bar icons.
                b_2.f({
                    val window = (view.context as Activity).window
                    window.statusBarColor = X_2.E(getColorScheme().a)
                    i0_2.a(window, view).d(false)
                }, composerImpl)
            }
            composerImpl.p(false)
            x_2.a(colorScheme, null, typography, content, composerImpl, dirty shl 9 and 0x1c00, 2)
        }
        val scope = composerImpl.r() ?: return
        scope.d = { updatedComposer: Composer, _: Int ->
            IncodeComposeTheme(content, updatedComposer, b_2.M(changed or 1))
        }
    }

    object Color {
        val White = X_2.d(0xFFFFFFFF)
        val WhiteAlpha35 = X_2.c(0x59FFFFFF)
        val WhiteAlpha50 = X_2.d(0x80FFFFFF)
        val TransparentWhite = X_2.c(0x00FFFFFF)
        val WhiteAlpha70 = X_2.d(0xB3FFFFFF)
        val WhiteAlpha90 = X_2.d(0xE6FFFFFF)
        val Blue = X_2.d(0xFF007AFF)
        val LightBlue = X_2.d(0xFF00B2FD)
        val Charcoal = X_2.d(0xFF2B2B2B)
        val GrayAlpha80 = X_2.d(0xCC414141)
        val LightGray = X_2.d(0xFFD9D9D9)
        val GrayAlpha20 = X_2.c(0x33969696)
        val OffBlackAlpha60 = X_2.d(0x991B1C17)
        val Navy = X_2.d(0xFF20263D)
        val NavyAlpha60 = X_2.d(0x9920263D)
        val DarkGray = X_2.d(0xFF464444)
        val Silver = X_2.d(0xFFC9C9C9)
        val MediumGray = X_2.d(0xFFBCBCBC)
        val PaleGray = X_2.d(0xFFD8D8D8)
        val NavyAlpha7 = X_2.c(0x1221273B)
        val NavyAlpha5 = X_2.c(0x0D21273B)
        val Red = X_2.d(0xFFEF0909)
        val Black = X_2.d(0xFF000000)
        val NearBlack = X_2.d(0xFF171717)
        val BlackAlpha60 = X_2.d(0x99000000)
        val NearBlackAlpha90 = X_2.d(0xE51A1A1A)
        val BlackAlpha50 = X_2.d(0x80000000)
        val Green = X_2.d(0xFF0CD5A2)
    }

    object Typography {

        private val DMSansRegular = Zj.X_2.b(A_2.a(Fonts.dm_sans_regular, p_2.v, 12))

        private val DMSansBold = Zj.X_2.b(A_2.a(Fonts.dm_sans_bold, p_2.I, 12))

        val Title: B_2 = B_2.a(B_2.d, Color.White, a_2.r(24), p_2.e, DMSansBold, 0L, 0L, null, null, 16777176)

        val TitleSmall: B_2 = B_2.a(Title, 0L, a_2.r(22), null, null, 0L, 0L, null, null, 16777213)

        val Body: B_2 = B_2.a(B_2.d, Color.White, a_2.r(16), p_2.b, DMSansRegular, 0L, 0L, null, null, 16777176)

        val BodyLarge: B_2 = B_2.a(Body, 0L, a_2.r(18), null, null, 0L, 0L, null, null, 16777213)

        val Paragraph: B_2 = B_2.a(BodyLarge, 0L, a_2.r(16), null, null, 0L, 0L, null, null, 16777213)

        val Caption: B_2 =
            B_2.a(B_2.d, Color.GrayAlpha80, a_2.r(11), p_2.c, DMSansRegular, 0L, 0L, null, null, 16777176)

        val PlainText: B_2 =
            B_2.a(B_2.d, Color.White, a_2.r(16), p_2.b, DMSansRegular, 0L, 0L, null, null, 16777176)
    }
}
