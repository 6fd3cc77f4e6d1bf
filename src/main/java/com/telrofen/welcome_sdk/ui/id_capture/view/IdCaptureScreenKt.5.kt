package com.telrofen.welcome_sdk.ui.id_capture.view

import I1.B_2
import S0.H_2
import S0.P_2
import S0.V_2
import S0.Y_2
import S0.b_2
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import d1.f_2
import d1.h_2

private var decodeSeed: Long = 0L
private var decodeChars: CharArray? = null

@JvmField
internal var counterState: Int = 0

@JvmField
internal var counterSeed: Int = 0

/**
 * The result must be a Long, and any other value fails the cast. The time is cut to an Int before
 * it is passed.
 */
private fun computeFrameSize(spec: CaptureUiState.CaptureFrameSpec, scale: Float): Long {
    return dispatch(arrayOf<Any?>(spec, scale), 1125108282, -1125108279,
        System.currentTimeMillis().toInt()) as Long
}

// args: [MutableFloatState, Number]; writes the number into the state.
private fun setFloatStateValue(args: Array<Any?>): Any? {
    val state = args[0] as H_2
    val floatValue = (args[1] as Number).toFloat()
    // counterState always stays in 0..127 because of % 128. The parity of the sum picks the branch
    // below.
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
    // The caller left bits 0x0e empty, so the value is compared here. It gets 2 when it matches
    // the remembered value. It gets 4 only when it differs and the counter sum is even.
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
    // Bits 0x70 of the flags carry the frame size: 16 when it matches the remembered value, 32
    // when it differs, unless the caller already set them. The mask 0x5b equal to 18 (2 + 16)
    // means both arguments are unchanged and bit 0 is clear. Only then is the body passed over
    // through L().
    if (((if ((changed and 0x70) == 0) dirty or (if (composerImpl.e(shooterFrameSize)) 32 else 16) else dirty) and 0x5b) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val modifierCompanion = h_2.a
        // The padding mask 13 is 0b1101, which leaves start, end and bottom at their defaults.
        // Only the top padding is supplied.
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
        // The same setup sequence runs twice, once for this outer box and once for the badge. Each
        // group key opened here must stay in step with the closing calls at the end.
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
        val contentCount = 24 - Color.argb(0, 0, 0, 0)
        val contentStart = 608 - Drawable.resolveOpacity(0, 0)
        val contentResult = arrayOfNulls<Any>(1)
        decodeString(contentKey, contentCount, contentStart, contentResult)
        (contentResult[0] as String).intern()
        // The badge is 92 by 88, uses the counter background colour, and has a corner value of 14.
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
        val innerLayoutKey = (-16714366 - Color.rgb(0, 0, 0)).toChar()
        val innerLayoutCount = 56 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val innerLayoutStart = 552 - Color.red(0)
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
        // The counter is shown as the plain decimal form of shooterCounterValue. A negative number
        // keeps its minus sign.
        val counterText = shooterCounterValue.toString()
        // The mask 16777213 is 0xFFFFFD, so bit 1 is clear. Only the second argument, the value
        // built from 50, overrides the theme style.
        val counterStyle = B_2.a(IncodeTheme.Typography.counterTextStyle(), 0L, ck.a_2.r(50), null, null, 0L, 0L, null, null,
            16777213)
        androidx.compose.material3.V_2.b(counterText, null, 0L, 0L, null, null, 0L, null, T1.h_2(3), 0L, 0, false, 0, 0,
            null, counterStyle, composerImpl, 0, 0, 65022)
        // There is one such call for each of the two box setups above. The count must change if a
        // box is added or removed.
        Ne.c_2.p(composerImpl, false, true, false, false)
        Ne.c_2.p(composerImpl, false, true, false, false)
    }
    val scope: V_2? = composerImpl.r()
    if (scope == null) {
        return
    }
    // The callback keeps the caller's original changed bits, not dirty, so the comparisons run
    // again on restart.
    scope.d = ShooterCounterRestart(shooterCounterValue, shooterFrameSize, changed)
}

// Recompose callback that runs ShooterCounter again with the captured arguments.
private class ShooterCounterRestart(
    private val shooterCounterValue: Int,
    private val shooterFrameSize: Long,
    private val changed: Int
) : Function2<Any?, Any?, Unit> {

    companion object {
        private var restartSeed = 1
        private var restartState = 0
    }

    override fun invoke(o1: Any?, o2: Any?) {
        // Both restart counters stay in 0..127 because of % 128.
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
        if (next % 2 != 0) {
            value = shooterCounterValue
            frameSize = shooterFrameSize
            flags = changed
        } else {
            value = shooterCounterValue
            frameSize = shooterFrameSize
            // Setting bit 0 here stops ShooterCounter's skip test from ever giving 18, because
            // 0x5b includes bit 0.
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
