package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimationState
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.composables.drawWithLayer
import kotlinx.coroutines.launch

private var stringKey: Long = 0L
private var stringTable: CharArray? = null
private var counterA: Int = 0
private var counterB: Int = 0
private var frameRatio: Float = 0f

// Divides the available height to place the top edge of the card frame.
private lateinit var LocalFrameOffsetDivisor: CompositionLocal<Float>

@Composable
private fun CameraCaptureFrame(
    strokeColor: Color,
    frameSize: Size,
    color: Color = IncodeTheme.Color.accessgetThemeConfigurationp(),
) {
    var frameHeight by remember { mutableFloatStateOf(frameSize.height) }

    var frameWidth by remember { mutableFloatStateOf(frameSize.width) }

    // Initial values are read only on first composition; later sizes arrive through the effect.
    val animatedFrameHeight =
        remember {
            Animatable(
                initialValue = frameHeight
            )
        }

    val animatedFrameWidth =
        remember {
            Animatable(
                initialValue = frameWidth
            )
        }

    // Restarts whenever frameSize changes; the running animations are cancelled and the new ones
    // start from the current animated values, so resizes never jump.
    LaunchedEffect(frameSize) {
        val spring = spring<Float>(
            stiffness = 200f,
            dampingRatio = 0.75f
        )
        // Width and height run in separate coroutines so both springs move at the same time rather
        // than one after the other.
        launch {
            animatedFrameWidth.animateTo(
                targetValue = frameSize.width,
                animationSpec = spring
            )
            // Written only once the spring has settled; a cancelled animation leaves the last
            // settled size here.
            frameWidth = frameSize.width
        }
        launch {
            animatedFrameHeight.animateTo(
                targetValue = frameSize.height,
                animationSpec = spring
            )
            frameHeight = frameSize.height
        }
    }

    val verticalDivisor = LocalFrameOffsetDivisor.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                // Children are drawn first so the dimming and outline sit on top of them.
                drawContent()

                val cardSize =
                    Size(
                        animatedFrameWidth.value,
                        animatedFrameHeight.value,
                    )

                val cornerRadiusSizePx = 10.dp.toPx()
                // Centres the card horizontally: a width of 1000 with a card of 800 gives x = 100.
                // A height of 2000 with a divisor of 4 puts the top at 500.
                val topLeftOffset =
                    Offset(
                        x = (size.width - animatedFrameWidth.value) / 2f,
                        y = size.height / verticalDivisor
                    )

                // Dims everything outside the card cutout.
                drawWithLayer {
                    // BlendMode.Clear needs this separate layer; it then punches a hole only in
                    // the dim fill, not in the content beneath.
                    drawRect(color = color)
                    drawRoundRect(
                        color = Color.Transparent,
                        topLeft = topLeftOffset,
                        size = cardSize,
                        cornerRadius = CornerRadius(
                            x = cornerRadiusSizePx,
                            y = cornerRadiusSizePx
                        ),
                        blendMode = BlendMode.Clear
                    )
                }

                // Drawn outside the layer so the clear does not erase the outline.
                drawRoundRect(
                    color = strokeColor,
                    topLeft = topLeftOffset,
                    size = cardSize,
                    cornerRadius = CornerRadius(
                        x = cornerRadiusSizePx,
                        y = cornerRadiusSizePx
                    ),
                    style = Stroke(width = 2.dp.toPx())
                )
            }
    )

}

private fun readFloatState(state: MutableFloatState): Float {
    counterB = (counterA + 81) % 128
    val value: Float = state.floatValue
    counterB = (counterA + 109) % 128
    return value
}

private fun readLottieFloat(state: LottieAnimationState): Float {
    counterA = (counterB + 11) % 128
    val displayValue: Float = state.value
    counterA = (counterB + 17) % 128
    return displayValue
}
