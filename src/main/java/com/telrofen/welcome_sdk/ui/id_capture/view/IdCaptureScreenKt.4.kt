package com.telrofen.welcome_sdk.ui.id_capture.view

import S0.T_2
import android.view.View
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import ge.g_2
import kotlinx.coroutines.delay

private lateinit var cameraFacingHolder: T_2
private var hintInsetDp: Float = 0f
private var encodedBytes: ByteArray? = null
private var decodeKey: Int = 0
private var stateChars: CharArray? = null
internal var counterA: Int = 0
private var decodeCursorB: Int = 0
private var decodeCursorA: Int = 0
private var cameraFacingSeed: Long = 0
internal var counterB: Int = 0

@Composable
private fun HintScreen(spec: CaptureUiState.CaptureFrameSpec, showHint: Boolean) {
    val isVertical = spec.vertical
    val animationRes = when (spec.documentType) {
        DocumentType.ID_CARD ->
            if (isVertical) {
                g_2.onboard_sdk_id_capture_hint_id_vertical
            } else {
                g_2.onboard_sdk_id_capture_hint_id
            }
        DocumentType.ID_CARD_BACK ->
            if (isVertical) {
                g_2.onboard_sdk_id_capture_hint_id_back_vertical
            } else {
                g_2.onboard_sdk_id_capture_hint_id_back
            }
        else ->
            if (isVertical) {
                g_2.onboard_sdk_id_capture_hint_passport_vertical
            } else {
                g_2.onboard_sdk_id_capture_hint_passport
            }
    }

    val viewHeight = (LocalView.current as View).height.toFloat()
    var hintOffsetPx by remember { mutableFloatStateOf(viewHeight) }
    val shownOffsetPx = 0f

    // Slides the hint in from below, holds it, slides it out again and repeats.
    LaunchedEffect(spec) {
        if (showHint) {
            delay(5000L)
        }
        while (true) {
            val animationSpec = spring<Float>(dampingRatio = 0.75f, stiffness = 50.0f)
            animate(viewHeight, shownOffsetPx, animationSpec = animationSpec) { value, _ ->
                hintOffsetPx = value
            }
            delay(3000L)
            animate(shownOffsetPx, viewHeight, animationSpec = animationSpec) { value, _ ->
                hintOffsetPx = value
            }
            delay(4000L)
        }
    }

    val scale = (LocalView.current as View).width / painterResource(animationRes).intrinsicSize.width

    val lastStart = when (spec.documentType) {
        DocumentType.PASSPORT -> if (isVertical) 0f else 140f
        else -> if (isVertical) 20f else 50f
    }

    val hintWidth = lastStart * scale

    val hintOffset = pxToDp(screenHeightPx()) - hintInsetDp - hintWidth
    val modifier = Modifier
        .offset(0.dp, hintOffset.dp)
        .fillMaxWidth()
        .offset(0.dp, pxToDp(hintOffsetPx).dp)

    Image(
        painter = painterResource(animationRes),
        contentDescription = null,
        modifier = modifier,
        alignment = a_2.a,
        contentScale = FixedScale(scale)
    )
}
