package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

// Rounded hint box: a title and a hint text beside a looping Lottie animation.
@Composable
private fun CaptureHintBox(
    instructionText: String,
    hintText: String,
    secondImage: Int
) {
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .height(captureHintHeightPx().pxToDp())
            .fillMaxWidth(0.78f),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // Border precedes background in the chain, so the gradient outline is drawn over the fill,
        // and both share the 28dp corner shape. There is no bottom padding, so the animation can
        // reach the box's lower edge.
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
            // The cap stays 10dp under the outer column's height; for example, a 200dp column lets
            // this row grow to 190dp.
            Row(
                modifier = Modifier
                    .heightIn(min = 140.dp, max = captureHintHeightPx().pxToDp() - 10.dp)
            ) {
                // Weighted children are measured after unweighted ones, so the text column gets
                // whatever width the animation leaves.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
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

                // The composition is null until the raw resource loads, and the animation draws
                // nothing until then.
                val composition by rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(secondImage)
                )
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = true,
                    iterations = LottieConstants.IterateForever
                )

                // Progress is passed as a lambda so each frame's value is read at draw time rather
                // than recomposing the row. FillHeight scales the animation to the row's height,
                // so its width follows its aspect ratio.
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
