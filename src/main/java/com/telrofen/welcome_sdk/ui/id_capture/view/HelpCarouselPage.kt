/*
 * Draws one pager page: the item at the page index, shown in a card styled from that index and the
 * shared pager state.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class HelpCarouselPage(private val items: List<HelpCarouselItem>,
                                private val pagerState: PagerState,
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // Throws for an index outside items, so page count must not exceed items.size.
        val carouselItem = items[index]
        Card(
            modifier = Modifier.carouselTransition(index, pagerState),
        ) {
            HelpCarouselItemContent(carouselItem)(this)
        }
    }
}
