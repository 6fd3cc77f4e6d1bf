package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.packFloats
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.AnalyzingDocumentModel
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

// Factor the view height is divided by before it is converted to dp.
private val LocalHeightScale = staticCompositionLocalOf { 1f }

@Composable
fun pxToDp(px: Float): Float = with(LocalDensity.current) { px.toDp().value }

@Composable
private fun AnalyzingDocument(model: AnalyzingDocumentModel) {
    var progress by remember { mutableFloatStateOf(0f) }
    // A damping ratio of 1 means no overshoot past the target, and stiffness 50 makes the move
    // slow.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = spring(dampingRatio = 1f, stiffness = 50f),
    )

    // This is keyed on the model, so each new model only moves the target, and the indicator
    // springs there from wherever it currently is.
    LaunchedEffect(model) {
        progress = model.progress
    }

    // The column's top edge sits 124dp above the bottom of the scaled view height. For example,
    // 2000px at density 2.5 and scale 1 gives 800dp, so the padding is 676dp.
    Column(
        modifier = Modifier
            .padding(top = (pxToDp(scaledViewHeight()) - 124f).dp)
            .fillMaxWidth()
            .padding(horizontal = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier.width(144.dp).height(8.dp),
            color = IncodeTheme.Color.progressIndicator,
            trackColor = IncodeTheme.Color.progressTrack,
        )
        Text(
            text = stringResource(model.titleResId),
            modifier = Modifier.padding(top = 28.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = IncodeTheme.Typography.title,
        )
    }
}

// Packs the frame's width and height; the long side is multiplier * width, the short side that divided by the ratio.
private fun deriveCaptureFrameSize(spec: CaptureUiState.CaptureFrameSpec, width: Float): Long {
    val longSide = spec.multiplier * width
    val shortSide = longSide / spec.ratio
    // For example, multiplier 0.8, width 1000 and ratio 1.5 give a long side of 800 and a short
    // side of about 533.3. A vertical frame packs (533.3, 800).
    return if (spec.vertical) {
        packFloats(shortSide, longSide)
    } else {
        packFloats(longSide, shortSide)
    }
}

@Composable
private fun scaledViewHeight(): Float =
    LocalView.current.height.toFloat() / LocalHeightScale.current
