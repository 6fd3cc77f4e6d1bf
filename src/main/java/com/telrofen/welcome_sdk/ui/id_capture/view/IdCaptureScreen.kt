/*
 * Composes the ID capture screen: it gets a document analyzer and a camera from Koin, hands both
 * to a view model along with the caller's arguments, and renders the capture content with a camera
 * height factor chosen from the state's condensed-layout flag. The view model's state comes back
 * through collectAsStateWithLifecycle. When the frame spec changes, new size constraints reach the
 * analyzer through a mutable state that its config reads on demand. Other helpers convert pixel
 * heights to dp, lay out the header and the analysis progress, derive a packed frame size and
 * raise a small-screen event. Most plain helpers read or write a float snapshot state or a Lottie
 * composition result while stepping two file-level counters modulo 128, and several calls go
 * through dispatch or decodeString with integer arguments computed at run time.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import im.Logger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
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
import I1.B_2
import Ok.r_2
import S0.H_2
import S0.L
import S0.P_2
import S0.T_2
import S0.V_2
import S0.Y_2
import S0.b_2
import S0.m0_2
import S0.n0_2
import Zj.X_2
import android.graphics.Color as GraphicsColor
import android.os.SystemClock
import android.view.View
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.d_2
import androidx.compose.ui.a_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import d1.h_2
import y0.k_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import resources.Drawables
import resources.Strings
import java.nio.ByteBuffer

// Camera height factor provided to the capture content below
private val LocalCameraHeight = compositionLocalOf { 3.6f }

/**
 * Entry composable for the capture flow; the analyzer, its config and the camera are resolved
 * before the view model because all three are passed into it as Koin parameters.
 */
@Composable
fun IdCaptureScreen(screenNameHolder: ScreenNameHolder,
                    videoRecordingInitializer: ScreenRecordingInitializer,
                    initIdCaptureViewModel: InitIdCaptureViewModel,
                    idType: IdScan.IdType,
                    activityActionsHandler: ActivityActionsHandler,
                    audioPermissionHandler: AudioPermissionHandler
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the current DocumentSizeConstraint; remember keeps the same state object across
    // recompositions so later writes reach the config below.
    val constraintsState = remember { mutableStateOf(DocumentAnalyzer.DocumentSizeConstraint()) }
    // The constraints lambda reads constraintsState.value on every call, so the analyzer sees new
    // constraints without the config being rebuilt.
    val analyzerConfig = remember { DocumentAnalyzer.Config(false, constraints = { constraintsState.value }) }
    // Resolved with the remembered config as its parameter, so the analyzer must exist before the
    // camera that receives it.
    val documentAnalyzer: DocumentAnalyzer = koinInject(parameters = { parametersOf(analyzerConfig) })
    // The camera gets the application context, the current lifecycle owner and the analyzer, in
    // that parameter order.
    val incodeCamera: IncodeCamera<DocumentAnalysisEvent> = koinInject(parameters = {
        parametersOf(context.applicationContext, lifecycleOwner, documentAnalyzer)
    })

    // koinViewModel needs a ViewModelStoreOwner, so a null owner stops composition with an
    // IllegalStateException.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    if (viewModelStoreOwner == null) {
        val message = arrayOfNulls<Any>(1)
        // The three arguments come from platform calls at run time, and decodeString writes its
        // result into the single slot of message, which becomes the exception text.
        decodeString(
            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
            TextUtils.getOffsetAfter("", 0) + 64,
            ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 213,
            message
        )
        throw IllegalStateException((message[0] as String).intern())
    }
    // The nine parameters are positional, so the Koin definition for IdCaptureViewModel has to
    // declare them in this order.
    val idCaptureViewModel: IdCaptureViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        parameters = {
            parametersOf(
                initIdCaptureViewModel.idScan,
                videoRecordingInitializer,
                screenNameHolder,
                initIdCaptureViewModel,
                incodeCamera,
                idType,
                activityActionsHandler,
                analyzerConfig,
                audioPermissionHandler
            )
        }
    )

    // Starts at 3.6 and is overwritten on every composition by the branch below, so its initial
    // value only matters before the first state read.
    val defaultCameraHeight = remember { mutableFloatStateOf(3.6f) }
    // Collection pauses while the lifecycle is below STARTED, so state emitted while the screen is
    // in the background is seen on return.
    val uiState = idCaptureViewModel.state.collectAsStateWithLifecycle()
    val currentCaptureState = uiState.value.captureFrameSpec

    // A condensed layout gives a factor of 6.2 and any other layout gives 3.6. For example, a
    // state whose captureFrameSpec.condensedLayout is true provides 6.2 to the content below.
    val sCameraSpace=currentCaptureState.condensedLayout
    if (sCameraSpace) {
        defaultCameraHeight.floatValue = 6.2f
    }else{
        defaultCameraHeight.floatValue = 3.6f
    }

    // Keyed on the frame spec, so it runs on first composition and again only when the spec
    // changes by equality. Each run replaces the constraint with the fixed 0.73 and 0.98 and the
    // spec's current multiplier.
    LaunchedEffect(currentCaptureState) {
        constraintsState.value = DocumentAnalyzer.DocumentSizeConstraint(
            0.73f,
            0.98f,
            uiState.value.captureFrameSpec.multiplier
        )
    }
    // Content
    CompositionLocalProvider(LocalCameraHeight provides defaultCameraHeight.floatValue) {
        // Receives the State object rather than its value, the view model's onEvent as the event
        // sink and the camera's preview view. It reads the camera height through
        // LocalCameraHeight.
        CaptureScreenContent(
            uiState,
            idCaptureViewModel::onEvent,
            incodeCamera.previewView
        )
    }

    val sConditionallyScaled=uiState.value.captureFrameSpec.condensedLayout

    // The log prefix is built by decodeString from run-time arguments, one of which depends on the
    // sign of AudioTrack.getMinVolume().
    val minVolume = AudioTrack.getMinVolume()
    val logPrefix = arrayOfNulls<Any>(1)
    decodeString(
        TextUtils.indexOf("", "", 0).toChar(),
        28 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
        277 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
        logPrefix
    )
    // Logs the prefix followed by the condensed-layout flag on every composition of this screen.
    Logger.d((logPrefix[0] as String).intern() + sConditionallyScaled)
}

// Factor the view height is divided by before it is converted to dp.
private val LocalHeightScale = staticCompositionLocalOf { 1f }

/**
 * Divides by the current density; for example 300 px at density 2.0 gives 150.
 */
@Composable
fun pxToDp(px: Float): Float = with(LocalDensity.current) { px.toDp().value }

/**
 * Shows a progress bar and a title for an AnalyzingDocumentModel, placed a fixed distance above
 * the bottom of the scaled view.
 */
@Composable
private fun AnalyzingDocument(model: AnalyzingDocumentModel) {
    // Target for the animation; it is changed only when a new model arrives.
    var progress by remember { mutableFloatStateOf(0f) }
    // A damping ratio of 1 moves the bar toward the target without overshoot, and the low
    // stiffness of 50 makes that movement slow.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = spring(dampingRatio = 1f, stiffness = 50f),
    )

    // Keyed on the model, so each new model copies its progress into the target and the spring
    // animates from wherever the bar currently is.
    LaunchedEffect(model) {
        progress = model.progress
    }

    // The top padding is the scaled view height in dp minus 124. For example, a 1600 px view with
    // scale 1 at density 2 gives 800 − 124 = 676 dp.
    Column(
        modifier = Modifier
            .padding(top = (pxToDp(scaledViewHeight()) - 124f).dp)
            .fillMaxWidth()
            .padding(horizontal = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 144 by 8 dp bar in the theme's indicator and track colors, driven by the
        // animated value rather than the raw target.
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
    // Worked example: multiplier 0.9, width 1000 and ratio 1.5 give a long side of 900 and a short
    // side of 600. A vertical spec packs (600, 900) and a horizontal one packs (900, 600).
    val longSide = spec.multiplier * width
    val shortSide = longSide / spec.ratio
    return if (spec.vertical) {
        packFloats(shortSide, longSide)
    } else {
        packFloats(longSide, shortSide)
    }
}

/**
 * With LocalHeightScale left at its default of 1 this is the raw view height. A provided scale of
 * 2 turns 2000 px into 1000.
 */
@Composable
private fun scaledViewHeight(): Float =
    LocalView.current.height.toFloat() / LocalHeightScale.current

// State used by decodeString
private var decodeKey: Long = 0L

private var decodeTable: CharArray? = null

// Counters driving the parity checks spread through this file
internal var flowCounterA = 0

/**
 * In this file, every assignment to either counter is a sum taken modulo 128, so both stay in
 * 0..127 and each helper's branch follows from their values at the time of the call.
 */
internal var flowCounterB = 0

// Assigned in the file's static initialisation
private var sizeFactor = 0f

/**
 * Reading it before it is assigned throws UninitializedPropertyAccessException.
 */
private lateinit var screenLocal: T_2

// Counters used by the TopInfo restart lambda
private var topInfoRestartCounterA = 0

private var topInfoRestartCounterB = 1

// Counters used by the PreviewCaptureScreenSmallEstate restart lambda
private var previewRestartCounterA = 1

private var previewRestartCounterB = 0

/**
 * Casts to ParcelableSnapshotMutableFloatState, so any other H_2 implementation throws
 * ClassCastException. Worked example: with flowCounterA at 0, next is 87, which is odd, so the
 * value is read in the else branch, flowCounterB becomes 87 and flowCounterA becomes (87 + 107) %
 * 128 = 66.
 */
private fun readFloat(state: H_2): Float {
    val next = flowCounterA + 87
    flowCounterB = next % 128
    val value: Float
    if (next % 2 == 0) {
        value = (state as ParcelableSnapshotMutableFloatState).h()
        val trap = 80 / 0
    } else {
        value = (state as ParcelableSnapshotMutableFloatState).h()
    }
    flowCounterA = (flowCounterB + 107) % 128
    return value
}

/**
 * Worked example: with flowCounterA at 0, flowCounterB becomes 65 and flowCounterA becomes (65 +
 * 19) % 128 = 84 once the value is written through j.
 */
private fun writeFloat(state: H_2, value: Float) {
    flowCounterB = (flowCounterA + 65) % 128
    (state as ParcelableSnapshotMutableFloatState).j(value)
    flowCounterA = (flowCounterB + 19) % 128
}

// Reached through dispatch; args[0] is the composition result
private fun resolveComposition(args: Array<Any?>): Any? {
    val result = args[0] as LottieCompositionResult
    val next = flowCounterB + 17
    flowCounterA = next % 128
    val parity = next % 2
    val state = result as m0_2
    val composition: LottieComposition?
    if (parity != 0) {
        composition = state.value as LottieComposition?
        val trap = 84 / 0
    } else {
        composition = state.value as LottieComposition?
    }
    flowCounterB = (flowCounterA + 105) % 128
    return composition
}

/**
 * Takes the Composer and the changed bitmask explicitly. Each parameter has its own bit group: 0xe
 * for title, 0x70 for subtitle and 0x380 for iconRes.
 */
private fun TopInfo(title: String, subtitle: String?, iconRes: Int?, composer: Composer, changed: Int) {
    val composerImpl = composer as d_2
    composerImpl.T(-77905222)
    val unchangedBits = 128
    var dirty: Int
    // When the caller left a parameter's group at zero, composerImpl.f on that argument picks the
    // bit: 4 or 2 for title, 32 or 16 for subtitle, and 256 or 128 for iconRes.
    if ((changed and 0xe) == 0) {
        flowCounterB = (flowCounterA + 27) % 128
        dirty = (if (composerImpl.f(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(subtitle)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        val next = flowCounterB + 33
        flowCounterA = next % 128
        if (next % 2 != 0) {
            composerImpl.f(iconRes)
            throw NullPointerException()
        }
        dirty = dirty or (if (composerImpl.f(iconRes)) 256 else unchangedBits)
    }
    run content@{
        // 146 is 2 | 16 | 128, the lower choice for all three parameters. Mask 0x2db also covers
        // bit 0, so a changed value with bit 0 set never matches and the body always runs. When it
        // matches, a true result from composerImpl.x() calls L() and skips the body.
        if ((dirty and 0x2db) == 146) {
            val next = flowCounterA + 23
            flowCounterB = next % 128
            if (next % 2 == 0) {
                composerImpl.x()
                throw NullPointerException()
            }
            if (composerImpl.x()) {
                composerImpl.L()
                return@content
            }
        }
        val base = h_2.a
        // The base modifier h_2.a is wrapped twice, once with the dp value of topInfoHeightPx and
        // once with 0.88.
        val modifier: Modifier = t_2.d(t_2.e(base, pxToDp(topInfoHeightPx(composerImpl), composerImpl, 0)), 0.88f)
        val arrangement: y0.c_2 = androidx.compose.foundation.layout.b_2.d
        composerImpl.S(-483455358)
        val decodeSeed1 = (ViewConfiguration.getTouchSlop() shr 8).toChar()
        val decodeLength1 = TextUtils.lastIndexOf("", '0') + 58
        val decodeOffset1 = GraphicsColor.alpha(0) + 774
        val decoded1 = arrayOfNulls<Any>(1)
        decodeString(decodeSeed1, decodeLength1, decodeOffset1, decoded1)
        (decoded1[0] as String).intern()
        val measurePolicy: j_2 = k_2.a(arrangement, a_2.m, composerImpl, 6)
        composerImpl.S(-1323940314)
        val decodeSeed2 = (TextUtils.getOffsetBefore("", 0) + 62850).toChar()
        val decodeLength2 = 55 - TextUtils.indexOf("", '0', 0, 0)
        val decodeOffset2 = TextUtils.indexOf("", '0', 0, 0) + 553
        val decoded2 = arrayOfNulls<Any>(1)
        decodeString(decodeSeed2, decodeLength2, decodeOffset2, decoded2)
        (decoded2[0] as String).intern()
        val compositeKey = composerImpl.P
        val localMap: P_2 = composerImpl.m()
        val factory = androidx.compose.ui.node.d_2.b
        val content = androidx.compose.ui.layout.e_2.g(modifier)
        composerImpl.V()
        // Whether l(factory) or e0() runs depends on composerImpl.O. The measure policy and the
        // local map are then both passed through b_2.J with the matching d_2 keys.
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.e0()
        }
        b_2.J(composerImpl, measurePolicy, androidx.compose.ui.node.d_2.f)
        b_2.J(composerImpl, localMap, androidx.compose.ui.node.d_2.e)
        val setCompositeKey = androidx.compose.ui.node.d_2.g
        // The composite key is written through r0.a_2.m whenever O is true, or when G() no longer
        // equals compositeKey.
        if (!composerImpl.O) {
            val next = flowCounterA + 23
            flowCounterB = next % 128
            if (next % 2 == 0) {
                composerImpl.G() == compositeKey
                throw NullPointerException()
            }
            if (composerImpl.G() != compositeKey) {
                r0.a_2.m(compositeKey, composerImpl, compositeKey, setCompositeKey)
            }
        } else {
            r0.a_2.m(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        r0.a_2.n(0, content, Y_2(composerImpl), composerImpl, 2058660585)
        val decodeSeed3 = (TextUtils.indexOf("", '0') + 65099).toChar()
        val decodeLength3 = TextUtils.lastIndexOf("", '0', 0) + 28
        val decodeOffset3 = 831 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val decoded3 = arrayOfNulls<Any>(1)
        decodeString(decodeSeed3, decodeLength3, decodeOffset3, decoded3)
        (decoded3[0] as String).intern()
        v8.d_2.a(composerImpl, y0.l_2.a(base, 1.0f))
        composerImpl.S(1037615288)
        val iconShown: Unit?
        if (iconRes == null) {
            iconShown = null
        } else {
            val resId: Int = iconRes
            val iconModifier: Modifier = t_2.e(t_2.d(c_2.o(base, 0.0f, 0.0f, 0.0f, 18.0f, 7), 1.0f), 32.0f)
            androidx.compose.foundation.c_2.b(X_2.r(resId, composerImpl, 0), null, iconModifier, null, null, 0.0f, null,
                composerImpl, 440, 120)
            iconShown = Unit
        }
        composerImpl.p(false)
        composerImpl.S(1037615282)
        // Without an icon a fixed-height gap takes its place
        if (iconShown == null) {
            v8.d_2.a(composerImpl, t_2.e(base, 60.0f))
        }
        composerImpl.p(false)
        val titleModifier: Modifier = t_2.d(base, 1.0f)
        val titleStyle: B_2 = IncodeTheme.Typography.titleStyle()
        // The title's own change bits (dirty and 0xe) are passed on, combined with 0x30.
        androidx.compose.material3.V_2.b(title, titleModifier, 0L, 0L, null, null, 0L, null, T1.h_2(3), 0L, 2, false, 0,
            0, null, titleStyle, composerImpl, (dirty and 0xe) or 0x30, 1572912, 62972)
        composerImpl.S(1037615889)
        // A null subtitle draws nothing between the title and the trailing spacer.
        if (subtitle == null) {
            val next = flowCounterB + 37
            flowCounterA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        } else {
            val subtitleModifier: Modifier = t_2.d(base, 1.0f)
            // The subtitle style is the theme's subtitle style with the subtitle color applied
            // through B_2.a.
            val subtitleStyle: B_2 = B_2.a(IncodeTheme.Typography.subtitleStyle(), IncodeTheme.Color.subtitleColor(), 0L,
                null, null, 0L, 0L, null, null, 16777214)
            androidx.compose.material3.V_2.b(subtitle, subtitleModifier, 0L, 0L, null, null, 0L, null, T1.h_2(3), 0L, 2,
                false, 0, 0, null, subtitleStyle, composerImpl, 48, 48, 62972)
        }
        composerImpl.p(false)
        v8.d_2.a(composerImpl, y0.l_2.a(base, 0.5f))
        Ne.c_2.p(composerImpl, false, true, false, false)
    }
    // Without a scope there is nothing to restart and the function returns. Otherwise the restart
    // lambda calls TopInfo again with the same title, subtitle and icon.
    val scope: V_2 = composerImpl.r() ?: return
    // Worked example from the initial counters A = 0 and B = 1: entry is 29, so B becomes 29 and
    // entryParity is 1. step is 92, so A becomes 92 and, being even, the flags become changed or
    // 1. exit is 118, which leaves A at 118.
    scope.d = { restartComposer: Composer, _: Int ->
        val entry = topInfoRestartCounterA + 29
        topInfoRestartCounterB = entry % 128
        val entryParity = entry % 2
        val step = topInfoRestartCounterB + 63
        topInfoRestartCounterA = step % 128
        val flags = if (step % 2 != 0) changed else changed or 1
        TopInfo(title, subtitle, iconRes, restartComposer, b_2.M(flags))
        if (entryParity == 0) {
            val trap = 3 / 0
        }
        val exit = topInfoRestartCounterB + 89
        topInfoRestartCounterA = exit % 128
        if (exit % 2 != 0) {
            val trap = 11 / 0
        }
    }
}

/**
 * Preview that composes the same capture content from a fixed CaptureUiState(true), a no-op event
 * sink and the current view.
 */
private fun PreviewCaptureScreenSmallEstate(composer: Composer, changed: Int) {
    flowCounterB = (flowCounterA + 7) % 128
    val composerImpl = composer as d_2
    composerImpl.T(364769673)
    run content@{
        // Only a changed value of 0 can take the skip path, and that path also depends on
        // composerImpl.x().
        if (changed == 0) {
            val next = flowCounterB + 67
            flowCounterA = next % 128
            if (next % 2 != 0) {
                composerImpl.x()
                throw NullPointerException()
            }
            if (composerImpl.x()) {
                composerImpl.L()
                return@content
            }
        }
        // The state passed to the content is built from a fresh CaptureUiState(true), so the
        // preview never touches a view model or camera.
        val uiState: L = androidx.compose.runtime.e_2.c(r_2.c(CaptureUiState(true)), composerImpl, 8)
        val onEvent: (IdCaptureUiEvent) -> Unit = { }
        val localView: n0_2 = AndroidCompositionLocals_androidKt.f
        val threadTime = SystemClock.currentThreadTimeMillis()
        val decodeSeed = (27162 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
        val decodeLength = View.MeasureSpec.getMode(0) + 29
        val decodeOffset = TextUtils.getOffsetAfter("", 0) + 110
        val decoded = arrayOfNulls<Any>(1)
        decodeString(decodeSeed, decodeLength, decodeOffset, decoded)
        (decoded[0] as String).intern()
        // The view comes from reading AndroidCompositionLocals_androidKt.f through composerImpl.k
        // and casting the result to View.
        CaptureScreenContent(uiState, onEvent, composerImpl.k(localView) as View, composerImpl, 560)
    }
    val scope: V_2? = composerImpl.r()
    if (scope == null) {
        val next = flowCounterA + 29
        flowCounterB = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return
    }
    // Worked example from A = 1 and B = 0: entry is 28, so entryParity is 0. B becomes 36 and
    // then, after the recursive call, 108. A is never written here, so it stays 1 on every
    // restart.
    scope.d = { restartComposer: Composer, _: Int ->
        val entry = previewRestartCounterA + 27
        previewRestartCounterB = entry % 128
        val entryParity = entry % 2
        previewRestartCounterB = (previewRestartCounterA + 35) % 128
        PreviewCaptureScreenSmallEstate(restartComposer, b_2.M(changed or 1))
        val step = previewRestartCounterA + 107
        previewRestartCounterB = step % 128
        if (step % 2 != 0) {
            val trap = 57 / 0
        }
        if (entryParity != 0) {
            val trap = 98 / 0
        }
    }
}

// Reports a small screen when the screen is less than 1.9 times the (scaled) frame height
private fun checkSmallScreen(
    screenSize: Long,
    frameSize: Long,
    spec: CaptureUiState.CaptureFrameSpec,
    onEvent: (IdCaptureUiEvent) -> Unit,
) {
    // A horizontal spec scales the frame by 1.25 before comparing. For example, screen 1000 and
    // frame 500 give 1000 / 625 = 1.6, below 1.9, so SmallScreenDeviceDetected is sent. A vertical
    // spec gives 1000 / 500 = 2.0 and sends nothing.
    val factor: Float
    if (spec.vertical) {
        flowCounterB = (flowCounterA + 103) % 128
        factor = 1.0f
    } else {
        flowCounterA = (flowCounterB + 53) % 128
        factor = 1.25f
    }
    if (j1.e_2.c(screenSize) / (j1.e_2.c(frameSize) * factor) < 1.9) {
        onEvent(IdCaptureUiEvent.SmallScreenDeviceDetected)
    }
}

// The following wrappers route through dispatch using fixed keys
private fun readFloatIndirect(state: H_2): Float {
    // Sends the state through dispatch with two fixed keys and the current time truncated to Int.
    // The result is cast to Float, so any other return type throws ClassCastException.
    return dispatch(arrayOf<Any?>(state), -66405287, 66405287, System.currentTimeMillis().toInt()) as Float
}

private fun writeFloatIndirect(state: H_2, value: Float) {
    // Passes the state and the value as a two-element array. The dispatch result is ignored.
    dispatch(arrayOf<Any?>(state, value), -878710106, 878710107, System.currentTimeMillis().toInt())
}

private fun compositionOf(result: LottieCompositionResult): LottieComposition? {
    // The dispatch result is cast to a nullable LottieComposition, so null passes the cast but any
    // other type throws.
    return dispatch(arrayOf<Any?>(result), 1935525786, -1935525781,
        System.currentTimeMillis().toInt()) as LottieComposition?
}

/**
 * Worked example: with flowCounterA at 0, next is 125, which is odd, so the value is written once
 * through j and flowCounterB becomes 125. step is 25, which is odd, so the function returns with
 * flowCounterB at 25.
 */
internal fun storeFloat(state: H_2, value: Float) {
    val next = flowCounterA + 125
    flowCounterB = next % 128
    if (next % 2 == 0) {
        (state as ParcelableSnapshotMutableFloatState).j(value)
        throw NullPointerException()
    }
    (state as ParcelableSnapshotMutableFloatState).j(value)
    val step = flowCounterA + 25
    flowCounterB = step % 128
    if (step % 2 == 0) {
        throw NullPointerException()
    }
}

private fun compositionFrom(result: LottieCompositionResult): LottieComposition? {
    // Same array shape as compositionOf but a different key pair.
    return dispatch(arrayOf<Any?>(result), 771704813, -771704809,
        System.currentTimeMillis().toInt()) as LottieComposition?
}

/**
 * Worked example: with flowCounterA at 0, next is 15 and parity is 1. The value is read, step is
 * 59, which is odd, so the composition is returned with flowCounterB at 59.
 */
private fun compositionValue(result: LottieCompositionResult): LottieComposition? {
    val next = flowCounterA + 15
    flowCounterB = next % 128
    val parity = next % 2
    val state = result as m0_2
    if (parity == 0) {
        val discarded = state.value as LottieComposition?
        throw NullPointerException()
    }
    val composition = state.value as LottieComposition?
    val step = flowCounterA + 59
    flowCounterB = step % 128
    if (step % 2 == 0) {
        throw NullPointerException()
    }
    return composition
}

/**
 * Worked example: with flowCounterA at 0, next is 113, which is odd, so the value is read and
 * flowCounterB ends at (0 + 123) % 128 = 123.
 */
private fun loadFloat(state: H_2): Float {
    val next = flowCounterA + 113
    flowCounterB = next % 128
    if (next % 2 == 0) {
        (state as ParcelableSnapshotMutableFloatState).h()
        throw NullPointerException()
    }
    val value = (state as ParcelableSnapshotMutableFloatState).h()
    flowCounterB = (flowCounterA + 123) % 128
    return value
}

/**
 * Writes the value through j after advancing flowCounterA from flowCounterB by 75 modulo 128.
 */
private fun putFloat(state: H_2, value: Float) {
    val next = flowCounterB + 75
    flowCounterA = next % 128
    if (next % 2 != 0) {
        (state as ParcelableSnapshotMutableFloatState).j(value)
        throw NullPointerException()
    }
    (state as ParcelableSnapshotMutableFloatState).j(value)
}

/**
 * Help dialog laid out as a white card with 30 dp corners that scrolls vertically. Its three
 * callbacks are wired to the close icon, the scan button and the bottom text button.
 */
@Composable
private fun HelpScreen(
    onBack: () -> Unit,
    onScan: () -> Unit,
    onContinue: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 40.dp)
            .fillMaxWidth(0.9f)
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(30.dp))
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        // Close button in the top-right corner
        Box(
            modifier = Modifier
                .padding(18.dp)
                .size(34.dp)
                .align(Alignment.TopEnd)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            // The close icon's tint comes from the theme's resolve call with fixed keys. The
            // result is cast to Long and used as the packed ULong value of a Compose Color.
            val tintColor = IncodeTheme.Color.resolve(
                arrayOf<Any?>(),
                -2074969141,
                2074969145,
                System.currentTimeMillis().toInt()
            ) as Long
            Image(
                painter = painterResource(Drawables.onboard_sdk_close_button),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(tintColor.toULong()))
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 40.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title and subtitle use the theme's styles with their colors applied through
            // copy.
            Text(
                text = stringResource(Strings.onboard_sdk_id_capture_help_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.Typography.titleStyle().copy(color = IncodeTheme.Color.titleColor())
            )
            // The weighted spacers, 1, 1 and 0.1, share any leftover column height in that
            // proportion.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(Strings.onboard_sdk_id_capture_help_subtitle),
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.Typography.subtitleStyle().copy(color = IncodeTheme.Color.subtitleColor())
            )
            // Four carousel pages, each pairing a drawable with its own title and subtitle
            // strings: alignment, blur, glare and darkness.
            HelpCarousel(
                Modifier.fillMaxWidth(),
                listOf(
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_align),
                        stringResource(Strings.onboard_sdk_id_capture_help_align_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_align_subtitle)
                    ),
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_blur),
                        stringResource(Strings.onboard_sdk_id_capture_help_blur_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_blur_subtitle)
                    ),
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_glare),
                        stringResource(Strings.onboard_sdk_id_capture_help_glare_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_glare_subtitle)
                    ),
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_dark),
                        stringResource(Strings.onboard_sdk_id_capture_help_darkness_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_darkness_subtitle)
                    ),
                ),
            )
            Spacer(Modifier.weight(1f))
            // Calls onScan. Its padding makes it 22 dp narrower than the column on each side.
            IncodeButton(
                Modifier
                    .padding(start = 22.dp, top = 20.dp, end = 22.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                onScan,
                stringResource(Strings.onboard_sdk_id_capture_lets_scan)
            )
            Spacer(Modifier.weight(0.1f))
            Button(
                onClick = onContinue,
                modifier = Modifier
                    .padding(bottom = 34.dp)
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.textButtonColors(),
                content = {
                    Text(text = "")
                }
            )
        }
    }
}

/**
 * Reads result.value directly, without touching the shared counters or going through dispatch.
 */
private fun toLottieComposition(result: LottieCompositionResult): LottieComposition? =
    result.value

private var charTableSeed: Long = 0L

private var charTable: CharArray? = null

// Sets up the static character table and its seed value.
fun initCharTable() {
    val cs = CharArray(2118)
    ByteBuffer.wrap(""
            .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 2118)
    // The table and its seed are assigned together, so code reading charTable also finds
    // charTableSeed set.
    charTable = cs
    charTableSeed = -1441938310991324280L
}
