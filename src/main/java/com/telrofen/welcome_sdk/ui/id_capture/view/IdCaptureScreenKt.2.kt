@file:JvmName("IdCaptureScreenKt")

package com.telrofen.welcome_sdk.ui.id_capture.view

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.composables.shadowCustom
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

/**
 * Share of the view width, in px. For example, a 1080 px wide view gives a frame 1080 * 0.88 =
 * 950.4 px wide.
 */
private const val CAPTURE_FRAME_SCREEN_WIDTH_OCCUPANCY = 0.88f
private const val CAPTURE_FRAME_BORDER_CORNER_RADIUS = 10f
private const val CAPTURE_FRAME_SHADOW_SPREAD = 20f
private val STROKE_WIDTH = 2.dp

@Composable
private fun CameraPreviewWithOverlay(
    cameraXPreviewView: View,
    state: CaptureUiState,
    onEvent: (IdCaptureUiEvent) -> Unit,
) {

    // The capture frame width is a fixed share of the view width.
    val captureFrameWidth = LocalView.current.width * CAPTURE_FRAME_SCREEN_WIDTH_OCCUPANCY

    // Seeded once so the first frame already has a size; later changes come only from the
    // LaunchedEffect below, since remember has no keys.
    var captureFrameSize: Size by remember {
        mutableStateOf(
            deriveCaptureFrameSize(
                state.captureFrameSpec,
                captureFrameWidth,
            )
        )
    }
    // Pixel size of the host view. The effect is not keyed on it, so the check sees the size from
    // when the spec or width last changed.
    val currentScreenDimension =
        LocalView.current.run {
            IntSize(
                width,
                height,
            )
        }

    // Recompute the frame size when the spec or the width changes, then check it against the screen size.
    LaunchedEffect(state.captureFrameSpec, captureFrameWidth) {
        // Writing this state triggers recomposition, and the screen check below gets the new size,
        // not the previous one.
        captureFrameSize = deriveCaptureFrameSize(state.captureFrameSpec, captureFrameWidth)
        checkScreenSizeAndEmitIfNeeded(
            currentScreenDimension,
            captureFrameSize,
            state.captureFrameSpec,
            onEvent,
        )
    }

    // Children are drawn in order, so each later layer covers the earlier ones. The camera preview
    // is at the bottom and the counter is on top.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        if (state.showCameraPreview) {
            AndroidView(
                factory = { cameraXPreviewView }, modifier = Modifier
                    .fillMaxWidth(),
            )
        }

        /**
         * Display capture frame guide...
         */
        if (state.captureFrameImage != null) {
            // .. using the capture frame image
            Image(
                painter = BitmapPainter(state.captureFrameImage),
                contentDescription = null,
                modifier = Modifier
                    // First: center horizontally
                    .align(Alignment.TopCenter)
                    // Second: ..and apply an extra top offset
                    .offset(x = 0.dp, y = pxToDp(captureFrameTopOffset()).dp)
                    .width(pxToDp(captureFrameSize.width).dp)
                    .height(pxToDp(captureFrameSize.height).dp)
                    .clip(RoundedCornerShape(CAPTURE_FRAME_BORDER_CORNER_RADIUS.dp))
                    .border(
                        width = STROKE_WIDTH,
                        color = state.captureFrameBorderColor,
                        shape = RoundedCornerShape(CAPTURE_FRAME_BORDER_CORNER_RADIUS.dp)
                    ),
                contentScale = ContentScale.FillBounds
            )
        } else if (state.showCaptureFrame) {
            // .. using a rectangular frame border

            drawFrameBorder(
                state.captureFrameBorderColor,
                captureFrameSize,
            )
        } else {
            // .. no frame to be displayed
        }
        if (state.previewFrameImage != null) {
            Image(
                modifier = Modifier
                    .fillMaxWidth(),
                painter = BitmapPainter(state.previewFrameImage),
                contentDescription = null,
            )
            // The border is drawn after the still image so it stays visible over it, using the
            // accent color instead of the state border color.
            drawFrameBorder(
                state.captureFrameBorderColor,
                captureFrameSize,
                IncodeTheme.Color.accent
            )
        }

        /**
         * Display laser animation over captureFrameImage, if any
         */
        if (state.showLaserAnimation) {
            AnimateLaserOverCapture(state.captureFrameSpec)
        }

        /**
         * Animate the frame when filling the frame
         */
        if (state.showFillTheFrameAnimation) {
            FillTheFrameAnimation(
                state.captureFrameSpec,
                state.delayFillTheFrameAnimation
            )
        }

        // The shadow comes before clip so the white glow spreads outside the rounded frame, while
        // the background is clipped to it.
        if (state.showCaptureFrameFlash) {
            Box(
                modifier = Modifier
                    // First: center horizontally
                    .align(Alignment.TopCenter)
                    // Second: ..and apply an extra top offset
                    .offset(x = 0.dp, y = pxToDp(captureFrameTopOffset()).dp)
                    .height(pxToDp(captureFrameSize.height).dp)
                    .width(pxToDp(captureFrameSize.width).dp)
                    .shadowCustom(
                        color = Color.White,
                        offsetX = CAPTURE_FRAME_SHADOW_SPREAD.dp,
                    )
                    .clip(RoundedCornerShape(CAPTURE_FRAME_BORDER_CORNER_RADIUS.dp))
                    .background(Color.White),
            )
        }

        // Runs only when a value is set. toInt() drops any fractional part before display.
        state.shooterCounterValue?.apply { ShooterCounter(toInt(), captureFrameSize) }
    }
}
