package timer

import android.os.CountDownTimer

interface Timer {
    fun start()

    fun cancel()
}

interface TimerCallback {
    fun onTick(millisUntilFinished: Long)

    fun onTimeout()
}

/**
 * How long a timer runs and how often it ticks, in milliseconds.
 */
data class TimerMetadata(val millisInFuture: Long, val countDownInterval: Long = 1000L)

/**
 * Counts down on the main thread and reports each tick and the end to [timerCallback].
 */
class TimerImpl(
    overallTimeMilliSeconds: Long,
    intervalTimeMilliSeconds: Long,
    private val timerCallback: TimerCallback,
) : Timer {
    private val countDownTimer = object : CountDownTimer(overallTimeMilliSeconds, intervalTimeMilliSeconds) {
        override fun onTick(millisUntilFinished: Long) = timerCallback.onTick(millisUntilFinished)

        override fun onFinish() = timerCallback.onTimeout()
    }

    override fun start() {
        countDownTimer.start()
    }

    override fun cancel() {
        countDownTimer.cancel()
    }
}
