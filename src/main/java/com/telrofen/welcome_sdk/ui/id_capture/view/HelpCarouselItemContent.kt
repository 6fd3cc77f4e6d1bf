/*
 * Renders one help carousel entry as a centred vertical stack of its image, title and subtitle;
 * the item is fixed at construction and each invoke call emits these elements into the caller's
 * column.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

internal class HelpCarouselItemContent(
    private val item: HelpCarouselItem
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            item.image,
            contentDescription = null,
        )
        // Padding puts 20dp between image and title and 4dp before the subtitle; text past two
        // lines ends in an ellipsis, and the large title style is reused at 16sp.
        Text(
            text = item.title,
            modifier = Modifier
                .padding(top = 20.dp, bottom = 4.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = IncodeTheme.Typography.titleLarge.copy(
                color = IncodeTheme.Color.titleText,
                fontSize = 16.sp
            )
        )
        // Same two-line cap, with the label style keeping its own size.
        Text(
            text = item.subtitle,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = IncodeTheme.Typography.labelLarge.copy(
                color = IncodeTheme.Color.subtitleText
            )
        )
    }
}
