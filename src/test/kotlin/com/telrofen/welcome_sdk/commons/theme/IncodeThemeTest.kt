/*
 * Sets IncodeComposeTheme as a ComponentActivity's content and reads LocalTextStyle from inside
 * the theme's content. It then checks the window's status bar colour and the body font family
 * against IncodeTheme's values.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IncodeThemeTest {

    @OptIn(InternalComposeApi::class)
    @Test
    fun themeTintsStatusBarAndGivesItsTypographyToContent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var bodyStyle: TextStyle? = null
        activity.setContent {
            // The theme is called with the composer and a flags value of 0 passed directly. Its
            // content lambda must pair startReplaceGroup with endReplaceGroup around consume so
            // the composer's groups stay balanced.
            IncodeTheme.IncodeComposeTheme({ composer, _ ->
                composer.startReplaceGroup(1)
                bodyStyle = composer.consume(LocalTextStyle)
                composer.endReplaceGroup()
            }, currentComposer, 0)
        }
        // Idling the main looper lets composition, and whatever sets the status bar colour, run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(IncodeTheme.Color.Black.toArgb(), activity.window.statusBarColor)
        assertEquals(IncodeTheme.Typography.Body.fontFamily, bodyStyle?.fontFamily)
    }
}
