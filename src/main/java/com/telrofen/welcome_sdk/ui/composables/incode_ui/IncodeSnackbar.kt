/*
 * Draws a rectangular warning snackbar: a warning icon next to one line of message text, plus an
 * optional text button that calls onDismiss. All colors, text sizes, weights and font families
 * come from SDK resources and are read on every composition, so the look can be changed by
 * overriding those resources without touching this code. A private composable at the end renders
 * it with the no-network action and content strings.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.R.color
import com.telrofen.welcome_sdk.R.dimen
import com.telrofen.welcome_sdk.R.drawable
import com.telrofen.welcome_sdk.R.font
import com.telrofen.welcome_sdk.R.integer
import com.telrofen.welcome_sdk.R.string

/**
 * When actionText is null, the action slot is left empty. Nothing here calls onDismiss except that
 * button, so a snackbar without an action never dismisses itself from this code.
 */
@Composable
fun IncodeSnackbar(
    actionText: String?,
    onDismiss: () -> Unit,
    text: String,
) {
    val backgroundColor = colorResource(color.onboard_sdk_IncodeSnackbar_Background_Color)
    val contentTextColor = colorResource(color.onboard_sdk_IncodeSnackbar_Content_TextColor)
    // Dimension resources are read in pixels and converted to sp via the screen density
    val contentTextSize = (LocalContext.current.resources
        .getDimension(dimen.onboard_sdk_IncodeSnackbar_Content_TextSize) / LocalDensity.current.density).sp
    // The integer resource has to be between 1 and 1000, because the Compose FontWeight
    // constructor throws for any value outside that range.
    val contentFontWeight = FontWeight(
        LocalContext.current.resources.getInteger(integer.onboard_sdk_IncodeSnackbar_Content_FontWeight)
    )
    val contentFontFamily = FontFamily(Font(font.onboard_sdk_IncodeSnackbar_Content_FontFamily))
    val actionTextColor = colorResource(color.onboard_sdk_IncodeSnackbar_Action_TextColor)
    // Example: a dimension of 42px on a screen with density 3.0 gives 42 / 3.0 = 14.sp.
    val actionTextSize = (LocalContext.current.resources
        .getDimension(dimen.onboard_sdk_IncodeSnackbar_Action_TextSize) / LocalDensity.current.density).sp
    val actionFontWeight = FontWeight(
        LocalContext.current.resources.getInteger(integer.onboard_sdk_IncodeSnackbar_Action_FontWeight)
    )
    val actionFontFamily = FontFamily(Font(font.onboard_sdk_IncodeSnackbar_Action_FontFamily))

    Snackbar(
        action = {
            if (actionText != null) {
                // This row uses the same 88dp height as the content row, so the button lines up
                // vertically with the message.
                Row(
                    modifier = Modifier.height(88.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(onClick = { onDismiss() }) {
                        Text(
                            text = actionText,
                            color = actionTextColor,
                            fontSize = actionTextSize,
                            fontWeight = actionFontWeight,
                            fontFamily = actionFontFamily,
                        )
                    }
                    // Short action labels get extra trailing space
                    if (actionText.length <= 14) {
                        // A label of 14 characters or fewer gets 32dp of trailing space; a
                        // 15-character label gets none, so longer labels keep more room for the
                        // message.
                        Spacer(modifier = Modifier.width(32.dp))
                    }
                }
            }
        },
        shape = RectangleShape,
        containerColor = backgroundColor,
    ) {
        Row(
            modifier = Modifier.height(88.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(drawable.onboard_sdk_snackbar_icon_warn),
                contentDescription = stringResource(string.onboard_sdk_no_network_snackbar_warning_icon_content_description),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The message is limited to one line and cut off with an ellipsis, so a long text gets
            // truncated and the 88dp row does not grow.
            Text(
                text = text,
                color = contentTextColor,
                fontSize = contentTextSize,
                fontWeight = contentFontWeight,
                fontFamily = contentFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun PreviewIncodeSnackbar() {
    // The arguments are positional, in the order actionText, onDismiss, text, so the two strings
    // must not be swapped.
    IncodeSnackbar(
        stringResource(string.onboard_sdk_no_network_snackbar_action_text),
        {},
        stringResource(string.onboard_sdk_no_network_snackbar_content_text),
    )
}
