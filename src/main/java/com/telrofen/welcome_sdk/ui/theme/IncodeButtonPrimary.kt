/*
 * Draws a fixed-size, rounded primary button that shows either a label or a progress spinner.
 * While the spinner shows, the button is disabled and takes the disabled color. The label's font
 * starts at the theme's titleLarge and is stored in remembered state, so it can shrink across
 * recompositions until the text fits.
 */
package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme

@Composable
fun IncodeButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    showAnimation: Boolean = false,
    onClick: () -> Unit
) {
    // The same interaction source is passed to Button, so presses tracked here switch the
    // container color to the pressed shade.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val containerColor =
        if (isPressed) IncodeLegacyTheme.Color.primaryPressed else IncodeLegacyTheme.Color.primary

    val textStyle = IncodeLegacyTheme.Typography.titleLarge

    // The style is remembered without a key, so once shrunk it keeps its reduced size even if the
    // theme's titleLarge later changes.
    var currentTextStyle by remember { mutableStateOf(textStyle) }

    var contentColor by remember { mutableStateOf(false) }

    // The size is chained after the caller's modifier, so the button is always 240 by 60 dp.
    Button(
        modifier = modifier
            .size(width = 240.dp, height = 60.dp),
        onClick = onClick,
        enabled = enabled && !showAnimation,
        shape = RoundedCornerShape(32.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = IncodeLegacyTheme.Color.primaryDisabled,
        ),
        interactionSource = interactionSource
    ) {
        if (showAnimation) {
            // The spinner replaces the label entirely, so the label's text style is not touched
            // while it shows.
            androidx.compose.material3.CircularProgressIndicator(
                modifier = Modifier.size(32.dp).align(Alignment.CenterVertically),
                color = IncodeLegacyTheme.Color.progressIndicator,
                trackColor = Color.Transparent,
            )
        } else {
            androidx.compose.material3.Text(
                text = text,
                modifier = Modifier
                    .padding(vertical = 12.dp),
                // Shrinks the font by 10% on each layout pass while the text is too wide
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.didOverflowWidth) {
                        // Writing state triggers another layout pass, so the shrinking repeats
                        // until the text fits. For example, 20sp becomes 18sp and then 16.2sp.
                        currentTextStyle = currentTextStyle.copy(fontSize = currentTextStyle.fontSize * 0.9)
                    } else {
                        contentColor = true
                    }
                },
                style = currentTextStyle
            )
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun PreviewIncodeButtonPrimary(){
    // Renders the enabled, non-loading button for the IDE preview.
    IncodeButtonPrimary(
        enabled = true,
        text = "",
        onClick = {}
    )
}
