/*
 * Draws five rounded bars that take new random heights every 170 ms. startAnimation subscribes to
 * an RxJava interval whose ticks are observed on the main thread; each tick rebuilds the bar
 * rectangles and invalidates the view so onDraw paints them. stopAnimation clears the
 * subscription, leaving the last bars on screen.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat as ColorResolver
import com.telrofen.welcome_sdk.R.color as Colors
import com.telrofen.welcome_sdk.R.dimen as Dimensions
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler
import io.reactivex.Observable as EventStream
import java.util.concurrent.TimeUnit

class WaveformAnimationView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint()
    private val waveformHeight = resources.getDimension(Dimensions.onboard_sdk_video_selfie_waveform_height)
    private val waveformWidth = resources.getDimension(Dimensions.onboard_sdk_video_selfie_waveform_width)
    private val rects = ArrayList<RectF>()
    private val disposables = DisposableBag()

    init {
        paint.color = ColorResolver.getColor(context, Colors.onboard_sdk_Waveform)
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (rect in rects) {
            canvas.drawRoundRect(rect, 14f, 14f, paint)
        }
    }

    /**
     * Each bar is 7 px wide and 0 to 39 px tall, placed 17 px after the previous one, starting a
     * quarter of the waveform width in. Its top is (waveformHeight - (height + offset)) / 2, so
     * with waveformHeight 60, height 20 and offset 0.5 the bar spans 19.75 to 39.75.
     */
    private fun regenerateBars(offset: Float) {
        rects.clear()
        for (index in 0 until 5) {
            val rectHeight = kotlin.random.Random.nextInt(40).toFloat()
            val x = index * 17f + waveformWidth / 4
            val rect = RectF(x, (waveformHeight - (rectHeight + offset)) / 2, x + 7f,
                             (waveformHeight - (rectHeight + offset)) / 2 + rectHeight)
            rects.add(rect)
        }
    }

    fun startAnimation() {
        // Clearing first keeps a second call from running two intervals at once.
        disposables.clear()

        disposables.add(
            EventStream.interval(170, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe { _ ->
                    val value = kotlin.random.Random.nextFloat()
                    regenerateBars(value)
                    invalidate()
                }
        )
    }

    fun stopAnimation() {
        disposables.clear()
    }
}
