/*
 * Renders the permission onboarding intro as a scrolling, centered column: titles and subtitle, a
 * mocked permission dialog, and closing notes. A looping Lottie animation is laid over the dialog
 * once the dialog's position is known. The dialog reports its own coordinates and its allow
 * button's coordinates through callbacks into one remembered state. The closing note mixes
 * resource strings with pieces built by decodeString. decodeString assembles text from charTable
 * through reflective methods cached in ReflectionHelper.methodCache, with some method names
 * supplied by decodeMethodName.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.ReflectionHelper
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.view.pxToDp
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent

import modifiers.adaptToScreen

import resources.ModelResources
import resources.StringResources

import java.lang.reflect.Method

import kotlin.math.sign

// Scrambled character table and method-name bytes read by the string decoder below.
private val charTable = charArrayOf()
/**
 * decodeMethodName reads this array as successive amounts subtracted from a running value,
 * starting at index 4 - start * 4.
 */
private val methodNameBytes = byteArrayOf()

/**
 * Every action from the mocked dialog goes unchanged to onEvent; the only state the screen keeps
 * is the remembered dialog layout.
 */
@Composable
internal fun PermissionIntroScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(IncodeTheme.Color.background())
            .fillMaxSize()
            .padding(horizontal = 46.dp)
            .adaptToScreen()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 70.dp),
            text = stringResource(StringResources.onboard_sdk_permission_main_title),
            style = IncodeTheme.Typography.title(),
            textAlign = TextAlign.Center
        )
        // The second title line reuses the title typography but takes the highlight color.
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            text = stringResource(StringResources.onboard_sdk_permission_camera_main_title_line2),
            style = IncodeTheme.Typography.title().copy(color = IncodeTheme.Color.highlight())
        )

        Text(
            text = stringResource(StringResources.onboard_sdk_permission_main_subtitle),
            style = IncodeTheme.Typography.subtitle(),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(46.dp))

        // The Box stacks the animation on top of the dialog instead of placing it below the dialog
        // in the column.
        Box(modifier = Modifier.wrapContentSize()) {
            // This is remembered so the coordinates survive recomposition; each callback stores a
            // fresh copy, which changes the state value and triggers recomposition.
            val mockDirections = remember {
                mutableStateOf(MockDialogLayoutDirections())
            }

            // The two callbacks fill different fields of the same state, in whatever order the
            // dialog reports them.
            MockedPermissionDialog(
                onDialogPositioned = {
                    mockDirections.value = mockDirections.value.copy(dialogCoordinates = it)
                },
                onAllowButtonPositioned = {
                    mockDirections.value =
                        mockDirections.value.copy(buttonCoordinates = it)
                },
                onEvent = onEvent,
            )

            // The animation and getCircleCoordinates are reached only after isReady() is true, so
            // no coordinates are read before the positions arrive.
            if (mockDirections.value.isReady()) {
                val emojiComposition by rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(ModelResources.onboard_sdk_permission_circle_here),
                )
                // IterateForever keeps the progress looping for as long as the overlay stays in
                // composition.
                val emojiProgress = animateLottieCompositionAsState(
                    composition = emojiComposition,
                    iterations = LottieConstants.IterateForever,
                )
                // The coordinates are converted with pxToDp before they are used as offsets,
                // because offset takes dp values.
                val currentCoor = mockDirections.value.getCircleCoordinates()
                // The size is fixed at 100 dp and the offset places its top-left corner, so moving
                // the circle's center means changing the coordinates.
                LottieAnimation(
                    modifier = Modifier
                        .offset(
                            currentCoor.getX().pxToDp(),
                            currentCoor.getY().pxToDp()
                        )
                        .size(100.dp),
                    composition = emojiComposition,
                    progress = { emojiProgress.value },
                    maintainOriginalImageBounds = true,
                    contentScale = ContentScale.Fit,
                    clipToCompositionBounds = true
                )
            }
        }

        // Weighted spacers sit before and after the notes so that any leftover vertical space is
        // shared between them.
        Spacer(Modifier.weight(1f))
        Text(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp),
            text = stringResource(StringResources.onboard_sdk_permission_main_note),
            style = IncodeTheme.Typography.body().copy(color = IncodeTheme.Color.emphasis()),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        // Pieces are appended in this order: resource part one, a decoded piece, part two in the
        // emphasis color, another decoded piece, then part three.
        Text(
            buildAnnotatedString {
                append(stringResource(StringResources.onboard_sdk_permission_main_note_line2_p1))
                append(decodeString(true, intArrayOf(), null))
                withStyle(SpanStyle(color = IncodeTheme.Color.emphasis())) {
                    append(stringResource(StringResources.onboard_sdk_permission_main_note_line2_p2))
                }
                append(decodeString(true, intArrayOf(), null))
                append(stringResource(StringResources.onboard_sdk_permission_main_note_line2_p3))
            },
            textAlign = TextAlign.Center,
            style = IncodeTheme.Typography.body()
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * The no-op action lets the preview render without a real event handler.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewIntroScreen() {
    PermissionIntroScreen(PreviewIntroScreenAction)
}

// Rethrows the underlying cause of a failed reflective call.
private inline fun <T> invokeReflectively(block: () -> T): T =
    try {
        // A reflective invoke wraps whatever the target throws; unwrapping lets callers see the
        // target's own exception, and a throwable with no cause is rethrown as it is.
        block()
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

/**
 * Memoizes a Method under an integer key in the shared ReflectionHelper.methodCache. The lookup
 * runs only on a miss, so a repeated key returns the first Method found, even if a different
 * lookup is passed.
 */
private fun cachedMethod(key: Int, lookup: () -> Method): Method {
    val cache = ReflectionHelper.methodCache
    var method = cache[key]
    if (method == null) {
        method = lookup()
        cache[key] = method
    }
    return method as Method
}

/**
 * Builds a string from [charTable]: params hold offset, length, character shift and rotation;
 * [flags] selects the per-character transform, [reverse] reverses the result.
 */
private fun decodeString(reverse: Boolean, params: IntArray, flags: String?): String {
    // When flags is null, the per-character transform step below is skipped entirely.
    val flagBytes = flags?.toByteArray(charset(""))
    val cursor = DecodeCursor()
    // params must hold at least four entries, read in the order offset, length, shift and
    // rotation.
    val offset = params[0]
    val length = params[1]
    val shift = params[2]
    val rotation = params[3]
    val intType = Int::class.javaPrimitiveType

    // Each charTable entry goes through the same cached one-int static method, so the whole table
    // is transformed before the slice is taken.
    val table = CharArray(charTable.size)
    for (i in charTable.indices) {
        table[i] = invokeReflectively {
            cachedMethod(551259601) {
                (ReflectionHelper.resolveClass(
                    TextUtils.indexOf("", "").toChar(),
                    73 - ViewConfiguration.getZoomControlsTimeout().sign,
                    121 - ((Process.getThreadPriority(0) + 20) shr 6)
                ) as Class<*>).getMethod("", intType)
            }.invoke(null, charTable[i].code) as Char
        }
    }

    var chars = CharArray(length)
    // Only length characters starting at offset are kept; if offset plus length exceeds the table
    // size, arraycopy throws.
    System.arraycopy(table, offset, chars, 0, length)

    // Each output character depends on the current input character and the previous output
    // character, so positions must be processed in order from zero.
    if (flagBytes != null) {
        val decoded = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        while (cursor.index < length) {
            val position = cursor.index
            // A flag byte of 1 selects one two-int method and any other value selects another;
            // both receive the current char code and the previous output code.
            if (flagBytes[position].toInt() == 1) {
                decoded[position] = invokeReflectively {
                    cachedMethod(-630908367) {
                        (ReflectionHelper.resolveClass(
                            KeyEvent.normalizeMetaState(0).toChar(),
                            75 - (ViewConfiguration.getTapTimeout() shr 16),
                            ImageFormat.getBitsPerPixel(0) + 268
                        ) as Class<*>).getMethod("", intType, intType)
                    }.invoke(null, chars[position].code, previous.code) as Char
                }
            } else {
                decoded[position] = invokeReflectively {
                    cachedMethod(-1193249630) {
                        (ReflectionHelper.resolveClass(
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            89 - TextUtils.lastIndexOf("", '0', 0),
                            TextUtils.indexOf("", '0', 0) + 1609
                        ) as Class<*>).getMethod(decodeMethodName(0, 0x30, 0), intType, intType)
                    }.invoke(null, chars[position].code, previous.code) as Char
                }
            }
            // previous is taken from the output, not the input, so transformed values are carried
            // forward along the chain.
            previous = decoded[cursor.index]
            // Advances the cursor.
            invokeReflectively {
                // The cursor advances only through this reflective call; the while condition
                // depends on it raising cursor.index, or the loop would not end.
                cachedMethod(61910177) {
                    (ReflectionHelper.resolveClass(
                        (SystemClock.uptimeMillis().sign + 7807).toChar(),
                        View.MeasureSpec.getSize(0) + 84,
                        ExpandableListView.getPackedPositionForGroup(0).sign + 1086
                    ) as Class<*>).getMethod(decodeMethodName(0, 0x2f, 0), Any::class.java, Any::class.java)
                }.invoke(null, cursor, cursor)
            }
        }
        chars = decoded
    }

    // Rotation moves the first rotation characters to the end and is expected to be at most
    // length. For example, with length 5 and rotation 2, abcde becomes cdeab.
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
    }

    // Reversal runs after rotation, so the order matters: abcde with rotation 2 and then reverse
    // gives baedc.
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            reversed[cursor.index] = chars[length - cursor.index - 1]
            cursor.index++
        }
        chars = reversed
    }

    // The shift is subtracted from every char code last, after rotation and reversal; for example,
    // shift 3 turns 'd' into 'a'.
    if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
            chars[cursor.index] = (chars[cursor.index].code - shift).toChar()
            cursor.index++
        }
    }

    return String(chars)
}

// Builds a reflective method name from [methodNameBytes].
private fun decodeMethodName(count: Int, seed: Int, start: Int): String {
    // The result has count * 4 + 1 characters. The first is 115 - seed, and each later one is the
    // running value minus the next methodNameBytes entry.
    var value = 115 - seed
    val last = count * 4
    var index = 4 - start * 4
    val bytes = ByteArray(last + 1)
    var position = -1
    while (true) {
        position++
        bytes[position] = value.toByte()
        // The method returns before subtracting, so count 0 yields one character and reads no
        // bytes from methodNameBytes.
        if (position == last) {
            // Each byte is masked with 0xff, so values that wrapped below zero map to chars from
            // 128 to 255 instead of being sign-extended.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        value -= methodNameBytes[index]
        index++
    }
}
