/*
 * Draws a single row with a checkmark image, a localized caption and a logo, all vertically
 * centered. Each child is hidden from accessibility services, so screen readers skip the whole
 * footer.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

import resources.DrawableResources
import resources.StringResources

/**
 * The opt-in is required because invisibleToUser is marked with ExperimentalComposeUiApi.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IncodeFooter(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then wrapContentSize, so the row measures only as
    // large as its three children.
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty description plus invisibleToUser leaves this image out of the accessibility
        // tree.
        Image(
            modifier = Modifier.semantics { invisibleToUser() },
            painter = painterResource(DrawableResources.onboard_sdk_cloud_checkmark),
            contentDescription = ""
        )
        // The 4dp horizontal padding keeps the caption spaced from both images.
        Text(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .semantics { invisibleToUser() },
            text = stringResource(StringResources.onboard_sdk_id_document_selection_footer),
            style = IncodeTheme.Typography.textXsRegular,
            textAlign = TextAlign.Center,
        )
        // The height is fixed at 14dp, and the negative offset draws the logo 1dp higher without
        // changing its measured size.
        Image(
            modifier = Modifier
                .height(14.dp)
                .offset(x = 0.dp, y = (-1).dp)
                .semantics { invisibleToUser() },
            painter = painterResource(DrawableResources.onboard_sdk_incode_logo),
            contentDescription = ""
        )
    }
}

@Composable
private fun PreviewIncodeFooter() {
    // Renders the footer with the default empty Modifier.
    IncodeFooter()
}
