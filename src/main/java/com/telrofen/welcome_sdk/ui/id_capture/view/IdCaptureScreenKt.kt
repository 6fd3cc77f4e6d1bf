/*
 * Builds the ID capture screen in Jetpack Compose: a camera preview with a frame guide and
 * overlays, a hint drawing that slides in and out, a hint box with a looping Lottie animation, a
 * flip animation asking for the back of the document, a shutter that sends
 * IdCaptureUiEvent.ManualCapture, a counter badge and an animated card cutout. Most composables
 * read a CaptureUiState or its CaptureFrameSpec and report user actions through an onEvent
 * callback. The frame size that CameraPreviewWithOverlay derives is reused by the image guide, the
 * flash box and the counter. Two functions take a packed argument array instead of parameters, and
 * invokePacked picks among packed functions from selector values. Many steps also move shared
 * top-level counters with % 128 arithmetic, and some branches depend on whether those sums are odd
 * or even.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import Ca.u0_2
import I1.B_2
import S0.D_2
import S0.H_2
import S0.P_2
import S0.T_2
import S0.V_2
import S0.Y_2
import S0.b_2
import S0.e_2
import S0.m0_2
import Zj.X_2
import android.graphics.Color as GraphicsColor
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt
import com.airbnb.lottie.compose.LottieAnimationKt
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.RememberLottieCompositionKt
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import d1.h_2
import ge.g_2
import ge.m_2
import ge.n_2
import y0.i_2
import y0.k_2
import z1.v_2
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telrofen.welcome_sdk.ui.composables.shadowCustom
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.painterResource
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import kotlinx.coroutines.delay
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import d1.f_2
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.Stroke
import com.telrofen.welcome_sdk.ui.composables.drawWithLayer
import kotlinx.coroutines.launch
import capture.CaptureActions
import state.ScreenStateHolder

private var dispatchState: Long = 0L

private var charBuffer: CharArray? = null

/**
 * frameCounter and spoofCounter are moved against each other throughout this file: each write
 * shown sets one counter to the other plus a constant, modulo 128, and several branches test the
 * parity of such a sum.
 */
internal var frameCounter: Int = 0

internal var spoofCounter: Int = 0

private val densityScale: Float = 0f

private lateinit var sharedLocal: T_2

// Title and flip animation asking the user to show the back of the ID
private fun TransitionToBackId(composer: Composer, changed: Int) {
    val composerImpl = composer as d_2
    composerImpl.T(2019022958)
    content@ do {
        // A zero changed value is the only case in which the body can be skipped. When x() is
        // true, L() runs and the labelled break jumps past the whole layout to the restart
        // registration. Any nonzero changed value always runs the body.
        if (changed == 0) {
            spoofCounter = (frameCounter + 117) % 128
            if (composerImpl.x()) {
                composerImpl.L()
                break@content
            }
        }
        val companion = h_2.a
        val columnModifier: Modifier = c_2.o(u0_2.z(companion), 0.0f, 178.0f, 0.0f, 0.0f, 13)
        val horizontalAlignment: d1.e_2 = a_2.n
        composerImpl.S(-483455358)
        // Each seed, offset and length triple is built from platform calls on fixed inputs plus a
        // constant. The decoded slot is then read back as a String and interned, and nothing keeps
        // the result.
        val seed1 = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
        val offset1 = 56 - KeyEvent.getModifierMetaStateMask().toByte()
        val length1 = View.MeasureSpec.getMode(0) + 774
        val decoded1 = arrayOfNulls<Any>(1)
        decodeChars(seed1, offset1, length1, decoded1)
        (decoded1[0] as String).intern()
        val measurePolicy: j_2 =
            k_2.a(androidx.compose.foundation.layout.b_2.c, horizontalAlignment, composerImpl, 48)
        composerImpl.S(-1323940314)
        val seed2 = (ExpandableListView.getPackedPositionChild(0L) + 62851).toChar()
        val offset2 = 104 - AndroidCharacter.getMirror('0').code
        val length2 = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 552
        val decoded2 = arrayOfNulls<Any>(1)
        decodeChars(seed2, offset2, length2, decoded2)
        (decoded2[0] as String).intern()
        val compoundKeyHash = composerImpl.P
        val localMap: P_2 = composerImpl.m()
        val nodeFactory = androidx.compose.ui.node.d_2.b
        val skippableUpdate = androidx.compose.ui.layout.e_2.g(columnModifier)
        composerImpl.V()
        // When O is true, the node is created through l(nodeFactory). An odd spoofCounter + 105
        // makes this branch throw NullPointerException right after that call, so only an even sum
        // continues to the layout calls.
        if (composerImpl.O) {
            val check = spoofCounter + 105
            frameCounter = check % 128
            if (check % 2 != 0) {
                composerImpl.l(nodeFactory)
                throw NullPointerException()
            }
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        b_2.J(composerImpl, measurePolicy, androidx.compose.ui.node.d_2.f)
        b_2.J(composerImpl, localMap, androidx.compose.ui.node.d_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
        // With O false, the key hash is passed to r0.a_2.m only when G() differs from
        // compoundKeyHash. With O true, it is passed on every pass.
        if (!composerImpl.O) {
            val check = spoofCounter + 57
            frameCounter = check % 128
            if (check % 2 != 0) {
                composerImpl.G() == compoundKeyHash
                throw NullPointerException()
            }
            if (composerImpl.G() != compoundKeyHash) {
                r0.a_2.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
            }
        } else {
            r0.a_2.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        r0.a_2.n(0, skippableUpdate, Y_2(composerImpl), composerImpl, 2058660585)
        val seed3 = (View.MeasureSpec.makeMeasureSpec(0, 0) + 65098).toChar()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val offset3 = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 26
        val length3 = (ViewConfiguration.getTapTimeout() shr 16) + 831
        val decoded3 = arrayOfNulls<Any>(1)
        decodeChars(seed3, offset3, length3, decoded3)
        (decoded3[0] as String).intern()
        val fillWidth = t_2.d(companion, 1.0f)
        val title = a.a_2.v(composerImpl, n_2.onboard_sdk_id_capture_show_the_back)
        val titleStyle: B_2 = IncodeTheme.Typography.titleStyle()
        androidx.compose.material3.V_2.b(
            title, fillWidth, 0L, 0L, null, null, 0L, null, T1.h_2(3), 0L, 0, false,
            0, 0, null, titleStyle, composerImpl, 48, 1572864, 65020
        )
        // The same composition result is read twice: once to drive animateLottieCompositionAsState
        // and once as the composition handed to LottieAnimation. Both therefore follow the one
        // file loaded from onboard_sdk_id_capture_flip.
        val compositionResult: LottieCompositionResult = RememberLottieCompositionKt.rememberLottieComposition(
            LottieCompositionSpec.RawRes.box_impl(LottieCompositionSpec.RawRes.constructor_impl(m_2.onboard_sdk_id_capture_flip)),
            null, null, null, null, null, composerImpl, 0, 62
        )
        val state: LottieAnimationState = AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState(
            lottieCompositionOf(compositionResult),
            true, false, false, null, 0.0f, 1, null, false, false, composerImpl, 1572920, 956
        )
        val flipModifier = t_2.p(t_2.e(c_2.o(companion, 0.0f, 42.0f, 0.0f, 0.0f, 13), 122.0f), 172.0f)
        val composition: LottieComposition? = lottieCompositionOf(compositionResult)
        val contentScale: v_2 = z1.b_2.c
        composerImpl.S(1157296644)
        val seed4 = (31746 - View.getDefaultSize(0, 0)).toChar()
        val offset4 = ImageFormat.getBitsPerPixel(0) + 39
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val length4 = 652 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
        val decoded4 = arrayOfNulls<Any>(1)
        decodeChars(seed4, offset4, length4, decoded4)
        (decoded4[0] as String).intern()
        // The progress lambda is cached in the slot read from G(). A new lambda that reads
        // progressFraction(state) is built and stored with b0 when f(state) is true or the slot
        // equals e_2.a. Otherwise the stored lambda is reused and only frameCounter moves.
        val stateChanged = composerImpl.f(state)
        var progressProvider: Any? = composerImpl.G()
        if (!stateChanged && progressProvider !== e_2.a) {
            frameCounter = (spoofCounter + 63) % 128
        } else {
            progressProvider = { progressFraction(state) }
            composerImpl.b0(progressProvider)
        }
        composerImpl.p(false)
        @Suppress("UNCHECKED_CAST")
        LottieAnimationKt.LottieAnimation(
            composition, progressProvider as Function0<Float>, flipModifier, false, false, false, null, false,
            null, null, contentScale, false, false, null, null, composerImpl, 392, 6, 31736
        )
        Ne.c_2.p(composerImpl, false, true, false, false)
    } while (false)
    // When r() returns null, there is nothing to register and the function ends. Otherwise the
    // scope's d is set to a lambda that calls TransitionToBackId again with changed or 1 passed
    // through b_2.M.
    val scope: V_2 = composerImpl.r() ?: return
    scope.d = { restartComposer: Composer, _: Int ->
        TransitionToBackId(restartComposer, b_2.M(changed or 1))
    }
}

// Shutter image that sends a manual capture event when clicked
private fun ManualCaptureButton(args: Array<Any?>): Any? {
    // args must hold, in this order, an i_2 scope, the event callback, a Boolean, the Composer and
    // a Number for changed. A wrong type at any index fails its cast with ClassCastException.
    val columnScope = args[0] as i_2
    @Suppress("UNCHECKED_CAST")
    val onUiEvent = args[1] as (IdCaptureUiEvent) -> Unit
    val canCaptureBoxed = args[2] as Boolean
    val canCapture: Boolean = canCaptureBoxed
    val composer = args[3] as Composer
    // This is the value the first dirty slot takes when f(columnScope) is true; when it is false,
    // the slot takes 2.
    val changedFlag = 4
    val changed = (args[4] as Number).toInt()
    val composerImpl = composer as d_2
    composerImpl.T(721110574)
    var dirty: Int
    // dirty packs three 3-bit slots: 0xe for the scope (4 or 2), 0x70 for the callback (32 or 16)
    // and 0x380 for canCapture (256 or 128). When a slot is already set in changed, it is taken as
    // it is and its check call does not run.
    if ((changed and 0xe) == 0) {
        val check = frameCounter + 33
        spoofCounter = check % 128
        if (check % 2 == 0) {
            composerImpl.f(columnScope)
            throw NullPointerException()
        }
        dirty = (if (!composerImpl.f(columnScope)) 2 else changedFlag) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        val check = spoofCounter + 93
        frameCounter = check % 128
        if (check % 2 != 0) {
            composerImpl.h(onUiEvent)
            throw NullPointerException()
        }
        dirty = dirty or (if (composerImpl.h(onUiEvent)) 32 else 16)
        spoofCounter = (frameCounter + 39) % 128
    }
    // Mask 0x2db keeps bit 0 and the low two bits of each slot. For example, changed 0 with all
    // three checks false gives 2 | 16 | 128 = 146, which survives the mask unchanged, so L() runs
    // if x() is true. Any true check puts 4, 32 or 256 in its slot instead, and a set bit 0 adds
    // 1; either way the result leaves 146 and forces the full body.
    if (((if ((changed and 0x380) == 0) dirty or (if (composerImpl.g(canCapture)) 256 else 128) else dirty) and 0x2db) == 146 &&
        composerImpl.x()
    ) {
        composerImpl.L()
    } else {
        composerImpl.S(-492369756)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val seed1 = (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
        val offset1 = 34 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val length1 = 139 - GraphicsColor.green(0)
        val decoded1 = arrayOfNulls<Any>(1)
        decodeChars(seed1, offset1, length1, decoded1)
        (decoded1[0] as String).intern()
        // The interaction source is created once, through r0.a_2.k, when the slot equals e_2.a.
        // Later passes read the same object back from G(), so isPressed keeps observing one
        // source.
        var rememberedSource: Any? = composerImpl.G()
        val empty: D_2 = e_2.a
        if (rememberedSource === empty) {
            frameCounter = (spoofCounter + 69) % 128
            rememberedSource = r0.a_2.k(composerImpl)
        }
        composerImpl.p(false)
        val interactionSource = rememberedSource as x0.j_2
        // isPressed is read on each pass to choose between the pressed and the default shutter
        // drawable.
        val isPressed: m0_2 = androidx.compose.foundation.interaction.a_2.b(interactionSource, composerImpl)
        val buttonModifier: Modifier = c_2.o(columnScope.a(h_2.a, a_2.h), 0.0f, 0.0f, 0.0f, 56.0f, 7)
        composerImpl.S(511388516)
        val pointLength = PointF.length(0.0f, 0.0f)
        val seed2 = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
        val offset2 = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 40
        val minVolume = AudioTrack.getMinVolume()
        val length2 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 173
        val decoded2 = arrayOfNulls<Any>(1)
        decodeChars(seed2, offset2, length2, decoded2)
        (decoded2[0] as String).intern()
        // Kotlin's infix or on Booleans does not short-circuit, so f runs for both canCaptureBoxed
        // and onUiEvent on every pass before the lambda slot is checked.
        val inputsChanged = composerImpl.f(canCaptureBoxed) or composerImpl.f(onUiEvent)
        var onClick: Any? = composerImpl.G()
        if (inputsChanged || onClick === empty) {
            // The lambda captures canCapture as it was read on this pass. It sends ManualCapture
            // with that flag even when the flag is false, so the receiver of the event decides
            // what a disabled capture means.
            onClick = { onUiEvent(IdCaptureUiEvent.ManualCapture(canCapture)) }
            composerImpl.b0(onClick)
            spoofCounter = (frameCounter + 103) % 128
        }
        composerImpl.p(false)
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.c_2.f(
            buttonModifier, interactionSource, null, false, null, onClick as Function0<Unit>, 28
        )
        androidx.compose.foundation.c_2.b(
            X_2.r(
                if (isPressed.value as Boolean) g_2.onboard_sdk_btn_shutter_pressed else g_2.onboard_sdk_btn_shutter_default,
                composerImpl, 0
            ),
            null, clickableModifier, null, null, 0.0f, null, composerImpl, 56, 120
        )
    }
    // If r() is null, spoofCounter moves and the function returns without registering a restart.
    // The function returns null on every path.
    val scope: V_2 = composerImpl.r() ?: run {
        spoofCounter = (frameCounter + 51) % 128
        return null
    }
    // The restart lambda repacks the arguments in the same order that args uses, with changed or 1
    // passed through b_2.M.
    scope.d = { restartComposer: Composer, _: Int ->
        ManualCaptureButton(arrayOf(columnScope, onUiEvent, canCapture, restartComposer, b_2.M(changed or 1)))
    }
    return null
}

// Picks the packed-argument function from the three selector values
fun invokePacked(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
    // The selector expression reduces to first + second, and third cancels out. With m = second
    // and not third, (first or m) - m equals first - (first and second and not third). The third
    // term is 245 times (second and (third or not first)). Those two masks are disjoint and
    // together equal second, so the 245 terms leave 245 * (first - second), which the 246 and -244
    // terms turn into first + second. For example, first 10 and second -7 give 3 and select
    // captureStatePacked, whatever third is.
    val notSecond = second.inv()
    val mask = (notSecond or third).inv()
    val index = (first or mask) * 245 + (mask * -245 +
        (((third.inv() or notSecond).inv() or (notSecond or first).inv()) * -245 + (second * 246 + first * -244)))
    // Sums 1 to 5 each select one packed function, and each receives the same args array. Any
    // other sum falls through to the float-state branch.
    return when (index) {
        1 -> valuesPacked(args)
        2 -> ManualCaptureButton(args)
        3 -> captureStatePacked(args)
        4 -> cameraFacingPacked(args)
        5 -> transitionPacked(args)
        else -> {
            // The fallback casts args[0] to H_2 and then to ParcelableSnapshotMutableFloatState,
            // and returns what h() gives, boxed as Any.
            val floatState = args[0] as H_2
            spoofCounter = (frameCounter + 77) % 128
            val current = (floatState as ParcelableSnapshotMutableFloatState).h()
            spoofCounter = (frameCounter + 15) % 128
            current
        }
    }
}

@file:JvmName("IdCaptureScreenKt")

private const val CAPTURE_FRAME_SCREEN_WIDTH_OCCUPANCY = 0.88f

/**
 * The same radius is used for the clip and for the border shape, so the border traces the clipped
 * edge of the image.
 */
private const val CAPTURE_FRAME_BORDER_CORNER_RADIUS = 10f

/**
 * Passed as offsetX to shadowCustom, which spreads the white glow around the flash box.
 */
private const val CAPTURE_FRAME_SHADOW_SPREAD = 20f

/**
 * Border width of the image-based frame guide.
 */
private val STROKE_WIDTH = 2.dp

/**
 * Layers the capture screen inside one full-width Box. Children that come later in the block are
 * drawn over earlier ones, so the camera preview is at the bottom and the counter on top. For
 * example, a 1080 px wide view gives a frame width of 1080 * 0.88 = 950.4 px.
 */
@Composable
private fun CameraPreviewWithOverlay(
    cameraXPreviewView: View,
    state: CaptureUiState,
    onEvent: (IdCaptureUiEvent) -> Unit,
) {

    // The capture frame width is a fixed share of the view width.
    val captureFrameWidth = LocalView.current.width * CAPTURE_FRAME_SCREEN_WIDTH_OCCUPANCY

    // remember evaluates deriveCaptureFrameSize only on the first pass. Later changes to the spec
    // or the width reach captureFrameSize only through the LaunchedEffect below.
    var captureFrameSize: Size by remember {
        mutableStateOf(
            deriveCaptureFrameSize(
                state.captureFrameSpec,
                captureFrameWidth,
            )
        )
    }
    // Holds the view's width and height in pixels, read again on every recomposition and passed to
    // the screen-size check.
    val currentScreenDimension =
        LocalView.current.run {
            IntSize(
                width,
                height,
            )
        }

    // Recompute the frame size when the spec or the width changes, then check it against the screen size.
    LaunchedEffect(state.captureFrameSpec, captureFrameWidth) {
        captureFrameSize = deriveCaptureFrameSize(state.captureFrameSpec, captureFrameWidth)
        // captureFrameSize is assigned before this call, so the check sees the newly derived size
        // rather than the remembered one.
        checkScreenSizeAndEmitIfNeeded(
            currentScreenDimension,
            captureFrameSize,
            state.captureFrameSpec,
            onEvent,
        )
    }

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // AndroidView calls the factory to obtain its view, and here the factory returns the
        // caller's cameraXPreviewView instead of creating a new one.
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
        // A still preview frame covers the full width. Its border call passes the theme accent as
        // a third argument, which the plain frame-border case does not pass.
        if (state.previewFrameImage != null) {
            Image(
                modifier = Modifier
                    .fillMaxWidth(),
                painter = BitmapPainter(state.previewFrameImage),
                contentDescription = null,
            )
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

        // The flash box gets the same top offset, width and height as the image guide, so it sits
        // on the guide, with corners clipped to the same 10 dp radius.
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

        // The counter is drawn only when shooterCounterValue is non-null. toInt() runs on that
        // value inside apply, and the frame size is passed along with it.
        state.shooterCounterValue?.apply { ShooterCounter(toInt(), captureFrameSize) }
    }
}

// Rounded hint box: a title and a hint text beside a looping Lottie animation.
@Composable
private fun CaptureHintBox(
    instructionText: String,
    hintText: String,
    secondImage: Int
) {
    // The column's height comes from captureHintHeightPx converted to dp, and its width is 78 % of
    // the available width. SpaceEvenly spreads any spare height around the hint box.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .height(captureHintHeightPx().pxToDp())
            .fillMaxWidth(0.78f),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // The gradient border and the tinted background share a 28 dp corner radius. Padding comes
        // after both in the chain, so it insets only the content, not the border or the fill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .wrapContentHeight()
                .border(
                    width = 2.dp,
                    brush = Brush.linearGradient(
                        listOf(
                            IncodeTheme.Color.borderGradientStart,
                            IncodeTheme.Color.borderGradientEnd
                        )
                    ),
                    shape = RoundedCornerShape(28.dp)
                )
                .background(IncodeTheme.Color.BlueAccent2pct, RoundedCornerShape(28.dp))
                .padding(
                    start = 20.dp,
                    top = 18.dp,
                    end = 22.dp
                )
        ) {
            // The row is bounded between 140 dp and the hint height minus 10 dp.
            Row(
                modifier = Modifier
                    .heightIn(min = 140.dp, max = captureHintHeightPx().pxToDp() - 10.dp)
            ) {
                // weight(1f) gives the text column all the row width that the animation does not
                // take.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Both texts are centred and end with an ellipsis when they overflow. The
                    // instruction uses the theme title style at 20 sp, and the hint uses the body
                    // style in hintGrey.
                    Text(
                        text = instructionText,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        style = IncodeTheme.Typography.title
                            .copy(fontSize = 20.sp)
                    )
                    Text(
                        text = hintText,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        style = IncodeTheme.Typography.body
                            .copy(color = IncodeTheme.Color.hintGrey)
                    )
                }

                // The raw resource id in secondImage selects the animation, which repeats forever
                // while it is composed. The progress lambda reads the delegated state each time
                // the animation draws.
                val composition by rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(secondImage)
                )
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = true,
                    iterations = LottieConstants.IterateForever
                )

                // FillHeight scales the animation to the row height, and align(Bottom) pins it to
                // the row's bottom edge.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 8.dp)
                        .align(Alignment.Bottom),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

private lateinit var cameraFacingHolder: T_2

/**
 * Subtracted, in dp, from the screen height when HintScreen places its drawing. It starts at 0.
 */
private var hintInsetDp: Float = 0f

private var encodedBytes: ByteArray? = null

private var decodeKey: Int = 0

private var stateChars: CharArray? = null

/**
 * counterA and counterB are moved by readLottieFloat and readFloatState, each set from the other
 * plus a constant, modulo 128.
 */
internal var counterA: Int = 0

private var decodeCursorB: Int = 0

private var decodeCursorA: Int = 0

private var cameraFacingSeed: Long = 0

internal var counterB: Int = 0

/**
 * Shows a hint drawing for the document type that slides up from below the view, stays for 3 s,
 * slides back down, waits 4 s and repeats for as long as it is composed.
 */
@Composable
private fun HintScreen(spec: CaptureUiState.CaptureFrameSpec, showHint: Boolean) {
    val isVertical = spec.vertical
    // Only ID_CARD and ID_CARD_BACK have their own drawings, and every other document type uses
    // the passport drawings. vertical selects the portrait variant in each case.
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
    // The offset starts at the view height, so the drawing begins a full view height below its
    // resting place; 0 is the position where it is shown.
    var hintOffsetPx by remember { mutableFloatStateOf(viewHeight) }
    val shownOffsetPx = 0f

    // Slides the hint in from below, holds it, slides it out again and repeats.
    LaunchedEffect(spec) {
        // The effect restarts only when spec changes. showHint is read once at launch, so the 5 s
        // wait happens only if showHint was true at that moment.
        if (showHint) {
            delay(5000L)
        }
        while (true) {
            // A damping ratio of 0.75 lets each slide overshoot a little before it settles, and
            // the low stiffness of 50 makes the motion slow.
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

    // The scale fits the drawing's intrinsic width to the view width. For example, a 1080 px view
    // and a 360 px wide drawing give a scale of 3.
    val scale = (LocalView.current as View).width / painterResource(animationRes).intrinsicSize.width

    // These per-layout constants are multiplied by the same scale. With a scale of 3, a horizontal
    // ID card gives 50 * 3 = 150.
    val lastStart = when (spec.documentType) {
        DocumentType.PASSPORT -> if (isVertical) 0f else 140f
        else -> if (isVertical) 20f else 50f
    }

    val hintWidth = lastStart * scale

    // The base offset is the screen height converted with pxToDp, minus hintInsetDp and the scaled
    // constant.
    val hintOffset = pxToDp(screenHeightPx()) - hintInsetDp - hintWidth
    // Two offsets stack in this chain: first the fixed base offset, then the animated hintOffsetPx
    // converted to dp.
    val modifier = Modifier
        .offset(0.dp, hintOffset.dp)
        .fillMaxWidth()
        .offset(0.dp, pxToDp(hintOffsetPx).dp)

    // FixedScale draws the painter at the computed scale instead of fitting it into the layout
    // bounds.
    Image(
        painter = painterResource(animationRes),
        contentDescription = null,
        modifier = modifier,
        alignment = a_2.a,
        contentScale = FixedScale(scale)
    )
}

private var decodeSeed: Long = 0L

private var decodeChars: CharArray? = null

@JvmField
internal var counterState: Int = 0

@JvmField
internal var counterSeed: Int = 0

/**
 * Packs spec and scale with two selector constants that add up to 3, plus a third value taken from
 * the clock and truncated to Int. The result of dispatch is cast to Long, so a result of any other
 * type fails the cast.
 */
private fun computeFrameSize(spec: CaptureUiState.CaptureFrameSpec, scale: Float): Long {
    return dispatch(arrayOf<Any?>(spec, scale), 1125108282, -1125108279,
        System.currentTimeMillis().toInt()) as Long
}

// args: [MutableFloatState, Number]; writes the number into the state.
private fun setFloatStateValue(args: Array<Any?>): Any? {
    // args[1] may be any Number, and toFloat converts it; for example, an Int 3 becomes 3.0f.
    val state = args[0] as H_2
    val floatValue = (args[1] as Number).toFloat()
    // An odd counterSeed + 35 makes the function throw NullPointerException right after calling j.
    // An even sum calls j, moves counterState and returns null.
    val next = counterSeed + 35
    counterState = next % 128
    if (next % 2 != 0) {
        (state as ParcelableSnapshotMutableFloatState).j(floatValue)
        throw NullPointerException()
    }
    (state as ParcelableSnapshotMutableFloatState).j(floatValue)
    counterState = (counterSeed + 15) % 128
    return null
}

// Counter digit shown in a rounded badge, padded from the top and sized by the frame height.
private fun ShooterCounter(shooterCounterValue: Int, shooterFrameSize: Long, composer: Composer, changed: Int) {
    val composerImpl = composer as d_2
    composerImpl.T(1727513070)
    val dirty: Int
    // For the 0xe slot, valueFlag is 2 unless d(shooterCounterValue) is true and counterSeed + 19
    // is even, in which case it becomes 4. When the slot is already set in changed, it is used as
    // it is.
    if ((changed and 0xe) == 0) {
        val valueChanged = composerImpl.d(shooterCounterValue)
        var valueFlag = 2
        if (valueChanged) {
            val next = counterSeed + 19
            counterState = next % 128
            if (next % 2 == 0) {
                valueFlag = 4
            }
        }
        dirty = changed or valueFlag
    } else {
        dirty = changed
    }
    // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and the value 18 means the value slot holds 2 and the
    // size slot holds 16. For example, changed 0 with d and e both false gives 2 | 16 = 18, so L()
    // runs if x() is true. If e returns true, the size slot gets 32, the masked result becomes 2
    // and the layout is built.
    if (((if ((changed and 0x70) == 0) dirty or (if (composerImpl.e(shooterFrameSize)) 32 else 16) else dirty) and 0x5b) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val modifierCompanion = h_2.a
        // The outer box takes its top inset from counterTopPaddingPx and its height from the frame
        // size value, both converted through pxToDp, and it spans the full width.
        val modifier: Modifier = t_2.d(t_2.e(c_2.o(modifierCompanion, 0.0f, pxToDp(counterTopPaddingPx(composerImpl), composerImpl, 0), 0.0f, 0.0f, 13),
            pxToDp(j1.e_2.b(shooterFrameSize), composerImpl, 0)), 1.0f)
        val alignment: f_2 = a_2.e
        composerImpl.S(733328855)
        // Decoded strings are only interned; their values are not used.
        val boxKey = (KeyEvent.getModifierMetaStateMask().toByte() + 55320).toChar()
        val boxCount = 51 - View.combineMeasuredStates(0, 0)
        val boxStart = TextUtils.getOffsetAfter("", 0) + 501
        val boxResult = arrayOfNulls<Any>(1)
        decodeString(boxKey, boxCount, boxStart, boxResult)
        (boxResult[0] as String).intern()
        val measurePolicy = androidx.compose.foundation.layout.f_2.f(alignment, false, composerImpl, 6)
        composerImpl.S(-1323940314)
        val layoutKey = (TextUtils.indexOf("", "") + 62850).toChar()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val layoutCount = 57 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val layoutStart = (ViewConfiguration.getJumpTapTimeout() shr 16) + 552
        val layoutResult = arrayOfNulls<Any>(1)
        decodeString(layoutKey, layoutCount, layoutStart, layoutResult)
        (layoutResult[0] as String).intern()
        val compositeKeyHash = composerImpl.P
        val localMap: P_2 = composerImpl.m()
        val nodeFactory = androidx.compose.ui.node.d_2.b
        val skippableContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.e_2.g(modifier)
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.f
        b_2.J(composerImpl, measurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = androidx.compose.ui.node.d_2.e
        b_2.J(composerImpl, localMap, setCompositionLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
        if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
            r0.a_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent.invoke(Y_2(composerImpl), composerImpl, 0)
        composerImpl.S(2058660585)
        val contentKey = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
        val contentCount = 24 - GraphicsColor.argb(0, 0, 0, 0)
        val contentStart = 608 - Drawable.resolveOpacity(0, 0)
        val contentResult = arrayOfNulls<Any>(1)
        decodeString(contentKey, contentCount, contentStart, contentResult)
        (contentResult[0] as String).intern()
        val badgeModifier: Modifier = androidx.compose.foundation.c_2.d(t_2.m(modifierCompanion, 92.0f, 88.0f),
            IncodeTheme.Color.counterBackgroundColor(), F0.g_2.b(14.0f))
        composerImpl.S(733328855)
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val innerBoxKey = (55319 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
        val innerBoxCount = 51 - (android.os.Process.myPid() shr 22)
        val innerBoxStart = 500 - ExpandableListView.getPackedPositionChild(0L)
        val innerBoxResult = arrayOfNulls<Any>(1)
        decodeString(innerBoxKey, innerBoxCount, innerBoxStart, innerBoxResult)
        (innerBoxResult[0] as String).intern()
        val badgeMeasurePolicy = androidx.compose.foundation.layout.f_2.f(alignment, false, composerImpl, 6)
        composerImpl.S(-1323940314)
        val innerLayoutKey = (-16714366 - GraphicsColor.rgb(0, 0, 0)).toChar()
        val innerLayoutCount = 56 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val innerLayoutStart = 552 - GraphicsColor.red(0)
        val innerLayoutResult = arrayOfNulls<Any>(1)
        decodeString(innerLayoutKey, innerLayoutCount, innerLayoutStart, innerLayoutResult)
        (innerLayoutResult[0] as String).intern()
        val badgeKeyHash = composerImpl.P
        val badgeLocalMap: P_2 = composerImpl.m()
        val badgeContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.e_2.g(badgeModifier)
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        b_2.J(composerImpl, badgeMeasurePolicy, setMeasurePolicy)
        b_2.J(composerImpl, badgeLocalMap, setCompositionLocalMap)
        if (composerImpl.O || composerImpl.G() != badgeKeyHash) {
            r0.a_2.m(badgeKeyHash, composerImpl, badgeKeyHash, setCompositeKeyHash)
        }
        r0.a_2.n(0, badgeContent, Y_2(composerImpl), composerImpl, 2058660585)
        val innerContentKey = TextUtils.getCapsMode("", 0, 0).toChar()
        val innerContentCount = 24 - Drawable.resolveOpacity(0, 0)
        val innerContentStart = (ViewConfiguration.getJumpTapTimeout() shr 16) + 608
        val innerContentResult = arrayOfNulls<Any>(1)
        decodeString(innerContentKey, innerContentCount, innerContentStart, innerContentResult)
        (innerContentResult[0] as String).intern()
        // The number is shown as its decimal string: 3 becomes "3", and a negative value keeps its
        // minus sign.
        val counterText = shooterCounterValue.toString()
        val counterStyle = B_2.a(IncodeTheme.Typography.counterTextStyle(), 0L, ck.a_2.r(50), null, null, 0L, 0L, null, null,
            16777213)
        androidx.compose.material3.V_2.b(counterText, null, 0L, 0L, null, null, 0L, null, T1.h_2(3), 0L, 0, false, 0, 0,
            null, counterStyle, composerImpl, 0, 0, 65022)
        Ne.c_2.p(composerImpl, false, true, false, false)
        Ne.c_2.p(composerImpl, false, true, false, false)
    }
    // Without a scope, the function returns before it registers a ShooterCounterRestart.
    val scope: V_2? = composerImpl.r()
    if (scope == null) {
        return
    }
    // The restart object keeps the original changed value and adds bit 0 itself when it is
    // invoked.
    scope.d = ShooterCounterRestart(shooterCounterValue, shooterFrameSize, changed)
}

// Recompose callback that runs ShooterCounter again with the captured arguments.
private class ShooterCounterRestart(
    private val shooterCounterValue: Int,
    private val shooterFrameSize: Long,
    private val changed: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * restartSeed starts odd and is only ever set to restartState + 9. Every write to restartState
     * adds an odd constant to that odd restartSeed, and taking the value modulo 128 keeps its
     * parity. So restartSeed stays odd and restartState stays even.
     */
    companion object {
        private var restartSeed = 1
        private var restartState = 0
    }

    /**
     * Casts the Composer and the Number, then forwards them to the typed invoke. For example, on
     * the first call restartSeed becomes 9, and restartState ends at (9 + 47) % 128 = 56.
     */
    override fun invoke(o1: Any?, o2: Any?) {
        restartSeed = (restartState + 9) % 128
        invoke(o1 as Composer, (o2 as Number).toInt())
        restartState = (restartSeed + 47) % 128
    }

    fun invoke(composer: Composer, changedFlags: Int) {
        val next = restartSeed + 85
        restartState = next % 128
        val value: Int
        val frameSize: Long
        val flags: Int
        // Because restartSeed is always odd, next is always even. ShooterCounter therefore always
        // receives changed or 1 through b_2.M.
        if (next % 2 != 0) {
            value = shooterCounterValue
            frameSize = shooterFrameSize
            flags = changed
        } else {
            value = shooterCounterValue
            frameSize = shooterFrameSize
            flags = changed or 1
        }
        ShooterCounter(value, frameSize, composer, b_2.M(flags))
        val after = restartSeed + 61
        restartState = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
    }
}

private var stringKey: ByteArray? = null

private var stringTable: CharArray? = null

private var frameRatio: Float = 0f

// Divides the available height to place the top edge of the card frame.
private lateinit var LocalFrameOffsetDivisor: CompositionLocal<Float>

/**
 * Draws a dimming fill over its content with a rounded transparent card cutout and a 2 dp stroke
 * around that cutout. The cutout animates with a spring to each new frameSize.
 */
@Composable
private fun CameraCaptureFrame(
    strokeColor: Color,
    frameSize: Size,
    color: Color = IncodeTheme.Color.accessgetThemeConfigurationp(),
) {
    // These states seed the Animatables only once, because remember keeps them on later passes. A
    // new frameSize therefore reaches the drawing only through the LaunchedEffect.
    var frameHeight by remember { mutableFloatStateOf(frameSize.height) }

    var frameWidth by remember { mutableFloatStateOf(frameSize.width) }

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

    // The effect is keyed on frameSize, so a new size cancels the running animations and restarts
    // both from their current values. Width and height animate in parallel, in two child
    // coroutines.
    LaunchedEffect(frameSize) {
        val spring = spring<Float>(
            stiffness = 200f,
            dampingRatio = 0.75f
        )
        launch {
            animatedFrameWidth.animateTo(
                targetValue = frameSize.width,
                animationSpec = spring
            )
            // This line runs only after the width animation completes; if the effect is cancelled
            // first, it is skipped.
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

    // The divisor is read at composition time. For example, a divisor of 4 on a box 2000 px tall
    // puts the card's top edge at 500 px.
    val verticalDivisor = LocalFrameOffsetDivisor.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                // The content is drawn first, so the dimming fill and the stroke sit on top of it.
                drawContent()

                val cardSize =
                    Size(
                        animatedFrameWidth.value,
                        animatedFrameHeight.value,
                    )

                val cornerRadiusSizePx = 10.dp.toPx()
                // x centres the animated card: a box 1080 px wide and a card 950 px wide give
                // (1080 - 950) / 2 = 65.
                val topLeftOffset =
                    Offset(
                        x = (size.width - animatedFrameWidth.value) / 2f,
                        y = size.height / verticalDivisor
                    )

                // Dims everything outside the card cutout.
                drawWithLayer {
                    // The block first fills with color, then the round rect in BlendMode.Clear
                    // wipes those pixels back to transparent inside the card area.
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

                // The stroke is drawn after the cleared block, outside it, with the same topLeft,
                // size and radius, so it outlines the edge of the cutout.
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

/**
 * Returns the state's floatValue unchanged, moving counterB before and after the read.
 */
private fun readFloatState(state: MutableFloatState): Float {
    counterB = (counterA + 81) % 128
    val value: Float = state.floatValue
    counterB = (counterA + 109) % 128
    return value
}

/**
 * Returns the animation state's current value, moving counterA before and after the read.
 */
private fun readLottieFloat(state: LottieAnimationState): Float {
    counterA = (counterB + 11) % 128
    val displayValue: Float = state.value
    counterA = (counterB + 17) % 128
    return displayValue
}

private var keySeed: Int = 0

private var charTable: CharArray? = null

internal var callCounter: Int = 0

private lateinit var screenStateHolder: ScreenStateHolder

/**
 * Packs the five arguments in order, with two selector constants that add up to 2 and changed as
 * the third value. The result of dispatch is discarded.
 */
private fun captureActionsContent(
    actions: CaptureActions,
    onEvent: (IdCaptureUiEvent) -> Unit,
    enabled: Boolean,
    composer: Composer,
    changed: Int
) {
    dispatch(arrayOf<Any?>(actions, onEvent, enabled, composer, changed), -712258799, 712258801, changed)
}

// Rebuilds a string from the key bytes and stores it in out[0].
private fun decodeString(offsetArg: Int, lengthArg: Int, valueArg: Int, out: Array<Any?>) {
    // The cursor starts at 5 - 2 * offsetArg, the output holds 4 * lengthArg + 1 bytes, and the
    // first byte is 99 - 2 * valueArg. For example, offsetArg 0, lengthArg 1 and valueArg 0 give a
    // 5-byte result that starts with 99 and reads key bytes from index 5.
    var index = 5 - offsetArg * 2
    val last = lengthArg * 4
    var value = 99 - valueArg * 2
    val key = stringKey
    val result = ByteArray(last + 1)
    var position = -1
    // With no key set, the starting value becomes the cursor minus the value, and the cursor moves
    // forward by one before the loop begins.
    if (key == null) {
        value = index++ + -value
    }
    // Each pass stores the current value as the next byte, cut to its low 8 bits by toByte, and
    // then subtracts the key byte at the cursor. The loop stops after it stores the byte at
    // position last, so exactly last + 1 bytes are written.
    while (true) {
        position++
        result[position] = value.toByte()
        if (position == last) {
            // Each byte maps to the char with the same low eight bits.
            out[0] = String(result, Charsets.ISO_8859_1)
            return
        }
        // The loop reads last key bytes from the starting cursor onward, so the key table must
        // reach index start + last - 1.
        val keyByte = key!![index]
        index++
        value += -keyByte
    }
}

/**
 * Installs the table that decodeString reads on each call, and sets keySeed to 93. decodeString
 * reads stringKey at call time, so calls made before this function runs see null.
 */
fun initStringKey() {
    stringKey = byteArrayOf()
    keySeed = 93
}

/**
 * Type parameters are erased at run time, so the cast to T does no check, and any Throwable,
 * checked or not, is thrown as it is. The function never returns normally; the RuntimeException
 * return type lets a caller write throw rethrow(e).
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
    throw thrown as T
}
