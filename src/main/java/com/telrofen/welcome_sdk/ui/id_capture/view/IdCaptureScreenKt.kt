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
import android.graphics.Color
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

private var dispatchState: Long = 0L
private var charBuffer: CharArray? = null
internal var frameCounter: Int = 0
internal var spoofCounter: Int = 0
private val densityScale: Float = 0f
private lateinit var sharedLocal: T_2

// Title and flip animation asking the user to show the back of the ID
private fun TransitionToBackId(composer: Composer, changed: Int) {
    val composerImpl = composer as d_2
    composerImpl.T(2019022958)
    content@ do {
        // The early exit through composerImpl.L() is only possible when changed is 0 and
        // composerImpl.x() is true.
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
        // The title text comes from the string resource onboard_sdk_id_capture_show_the_back and
        // uses the theme title style.
        val title = a.a_2.v(composerImpl, n_2.onboard_sdk_id_capture_show_the_back)
        val titleStyle: B_2 = IncodeTheme.Typography.titleStyle()
        androidx.compose.material3.V_2.b(
            title, fillWidth, 0L, 0L, null, null, 0L, null, T1.h_2(3), 0L, 0, false,
            0, 0, null, titleStyle, composerImpl, 48, 1572864, 65020
        )
        // The flip animation comes from the raw resource onboard_sdk_id_capture_flip. The same
        // composition result feeds both the animation state and the LottieAnimation call.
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
        // The progress lambda is replaced only when state differs or the slot still holds the
        // e_2.a sentinel. Otherwise the stored lambda is reused and passed to LottieAnimation.
        val stateChanged = composerImpl.f(state)
        var progressProvider: Any? = composerImpl.G()
        if (!stateChanged && progressProvider !== e_2.a) {
            frameCounter = (spoofCounter + 63) % 128
        } else {
            // Progress is read lazily inside the lambda, so the value comes from state each time
            // the lambda is called rather than once here.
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
    // With no restart scope, nothing is registered. Otherwise the restart lambda calls
    // TransitionToBackId again with bit 0 of changed set.
    val scope: V_2 = composerImpl.r() ?: return
    scope.d = { restartComposer: Composer, _: Int ->
        TransitionToBackId(restartComposer, b_2.M(changed or 1))
    }
}

// Shutter image that sends a manual capture event when clicked
private fun ManualCaptureButton(args: Array<Any?>): Any? {
    // The array layout is fixed: column scope, event callback, canCapture, composer, changed
    // flags. The restart lambda below rebuilds it in the same order.
    val columnScope = args[0] as i_2
    @Suppress("UNCHECKED_CAST")
    val onUiEvent = args[1] as (IdCaptureUiEvent) -> Unit
    val canCaptureBoxed = args[2] as Boolean
    val canCapture: Boolean = canCaptureBoxed
    val composer = args[3] as Composer
    val changedFlag = 4
    val changed = (args[4] as Number).toInt()
    val composerImpl = composer as d_2
    composerImpl.T(721110574)
    var dirty: Int
    // Bits 1 to 3 of changed describe columnScope. When they are clear, dirty takes 4 if
    // composerImpl.f reports a difference and 2 otherwise.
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
    // Bits 4 to 6 describe onUiEvent, recorded as 32 or 16. Bits 7 to 9 describe canCapture,
    // recorded as 256 or 128.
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
    // 146 is 2 | 16 | 128, the "no difference" value for all three inputs under mask 0x2db. Only
    // then, and only when composerImpl.x() is true, is the body skipped.
    if (((if ((changed and 0x380) == 0) dirty or (if (composerImpl.g(canCapture)) 256 else 128) else dirty) and 0x2db) == 146 &&
        composerImpl.x()
    ) {
        composerImpl.L()
    } else {
        composerImpl.S(-492369756)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val seed1 = (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
        val offset1 = 34 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val length1 = 139 - Color.green(0)
        val decoded1 = arrayOfNulls<Any>(1)
        decodeChars(seed1, offset1, length1, decoded1)
        (decoded1[0] as String).intern()
        var rememberedSource: Any? = composerImpl.G()
        val empty: D_2 = e_2.a
        // The interaction source is created once while the stored slot still holds the e_2.a
        // sentinel. Later passes reuse it, so clicks and the pressed-state read below see the same
        // object.
        if (rememberedSource === empty) {
            frameCounter = (spoofCounter + 69) % 128
            rememberedSource = r0.a_2.k(composerImpl)
        }
        composerImpl.p(false)
        val interactionSource = rememberedSource as x0.j_2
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
        // The click lambda captures canCapture and onUiEvent, so it is rebuilt when either
        // differs. Otherwise it would send a stale ManualCapture value.
        val inputsChanged = composerImpl.f(canCaptureBoxed) or composerImpl.f(onUiEvent)
        var onClick: Any? = composerImpl.G()
        if (inputsChanged || onClick === empty) {
            onClick = { onUiEvent(IdCaptureUiEvent.ManualCapture(canCapture)) }
            composerImpl.b0(onClick)
            spoofCounter = (frameCounter + 103) % 128
        }
        composerImpl.p(false)
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.c_2.f(
            buttonModifier, interactionSource, null, false, null, onClick as Function0<Unit>, 28
        )
        // The shutter image follows the pressed state of the shared interaction source, switching
        // between the pressed and default drawables.
        androidx.compose.foundation.c_2.b(
            X_2.r(
                if (isPressed.value as Boolean) g_2.onboard_sdk_btn_shutter_pressed else g_2.onboard_sdk_btn_shutter_default,
                composerImpl, 0
            ),
            null, clickableModifier, null, null, 0.0f, null, composerImpl, 56, 120
        )
    }
    // With no restart scope, the function returns without registering a restart. It returns null
    // on every path.
    val scope: V_2 = composerImpl.r() ?: run {
        spoofCounter = (frameCounter + 51) % 128
        return null
    }
    // The restart call passes changed with bit 0 set, through b_2.M.
    scope.d = { restartComposer: Composer, _: Int ->
        ManualCaptureButton(arrayOf(columnScope, onUiEvent, canCapture, restartComposer, b_2.M(changed or 1)))
    }
    return null
}

// Picks the packed-argument function from the three selector values
fun invokePacked(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
    val notSecond = second.inv()
    val mask = (notSecond or third).inv()
    val index = (first or mask) * 245 + (mask * -245 +
        (((third.inv() or notSecond).inv() or (notSecond or first).inv()) * -245 + (second * 246 + first * -244)))
    return when (index) {
        1 -> valuesPacked(args)
        2 -> ManualCaptureButton(args)
        3 -> captureStatePacked(args)
        4 -> cameraFacingPacked(args)
        5 -> transitionPacked(args)
        else -> {
            val floatState = args[0] as H_2
            spoofCounter = (frameCounter + 77) % 128
            val current = (floatState as ParcelableSnapshotMutableFloatState).h()
            spoofCounter = (frameCounter + 15) % 128
            current
        }
    }
}
