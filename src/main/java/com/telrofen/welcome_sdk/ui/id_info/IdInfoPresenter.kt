/*
 * Presents the ID-info step: addOcrData sends the edited OCR fields to the repository on an IO
 * thread and handles the outcome on the main thread. On completion, the same model is mapped into
 * an IdInfoResult and published to the idInfoBus of the IncodeWelcome instance. On error, a
 * decoded message is logged and the view shows its error. The single subscription container is
 * disposed in onDestroy, so callbacks stop after teardown. The companion's decodeMessage and
 * buildMethodName rebuild log text through reflected, cached methods, in the same way as
 * AddOcrDataLambda.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.disposables.CompositeDisposable as DisposableContainer

import timber.log.Timber as Logger

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers

import io.reactivex.schedulers.Schedulers as WorkSchedulers

import java.lang.reflect.Method

class IdInfoPresenter(val view: IdInfoContract.View,
                      val repository: IncodeWelcomeRepository):
        BaseModulePresenter(view), IdInfoContract.Presenter {

    /**
     * Lets onDestroy cancel the upload; once disposed, any later add is disposed at once.
     */
    private val subscriptions = DisposableContainer()

    private fun sendModel(model: IdInfoModel) {
        // Fields are renamed on the way: sex becomes gender, dateOfBirth becomes dob,
        // documentNumber becomes idNumber and expiryDate becomes exp.
        publishResult(IdInfoResult(
                fullNameFrontAndBack = model.fullName,
                address = model.address,
                dob = model.dateOfBirth,
                gender = model.sex,
                idNumber = model.documentNumber,
                exp = model.expiryDate))
    }

    override fun addOcrData(ocrDataToBeAdded: IdInfoModel, hasBackSide: Boolean) {

        // The published result is built from the model passed in, not from the server reply; each
        // emitted ResponseSuccess only reaches AddOcrDataLambda.
        subscriptions.add(repository.addOcrData(ocrDataToBeAdded, hasBackSide)
            .subscribeOn(WorkSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnComplete { sendModel(ocrDataToBeAdded) }
            .subscribe({ AddOcrDataLambda(it) }, {
                // reverse is false here, so decodeMessage runs only the per-character pass and,
                // when rotation is positive, the rotation.
                Logger.e(decodeMessage(129 - (ViewConfiguration.getPressedStateDuration() shr 16), "",
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 44, false,
                        (ViewConfiguration.getTouchSlop() shr 8) + 39).intern())
                // Runs on the main thread because of observeOn, after the error is logged.
                view.showError()
            }))
    }

    override fun onDestroy() {
        // An upload still in flight then reaches neither sendModel nor showError.
        subscriptions.dispose()
    }

    override fun publishResult(result: IdInfoResult) {
        // The bus is read from the singleton each time a result is published.
        publishResult(IncodeWelcome.getInstance().idInfoBus, result)
    }

    private companion object {
        /**
         * Delta table for buildMethodName; each byte after the first adds the next entry.
         */
        private var messageTable: ByteArray? = byteArrayOf()
        /**
         * Second argument to every per-character method call in decodeMessage.
         */
        private const val MESSAGE_KEY = -1981027745

        // Decodes an obfuscated message; the per-character steps are methods looked up
        // by reflection and cached by id.
        private fun decodeMessage(base: Int, text: String, length: Int, reverse: Boolean, rotation: Int): String {
            val source = text.toCharArray()
            val state = DecodeState()
            // The output is sized by length, and every step reads source at the same position, so
            // text needs at least length characters.
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                state.current = source[position]
                // The character is first shifted by base; for example, base 129 turns code 1 into
                // 130, and the reflected method then maps that value with MESSAGE_KEY.
                val shifted = (base + state.current.code).toChar()
                decoded[position] = shifted
                val methods = ReflectionCache.methodCache
                try {
                    var charMethod = methods[680585460]
                    if (charMethod == null) {
                        val owner = ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                81 - Color.alpha(0), 2681 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
                        val zero: Byte = 0
                        // Traced through buildMethodName, (0, 0, 1) gives a one-byte name of value
                        // 113; the step lookup below uses (0, 0, 0), which gives 116.
                        charMethod = owner.getMethod(buildMethodName(zero.toInt(), zero, (zero + 1).toByte().toInt()),
                                Integer.TYPE, Integer.TYPE)
                        methods[680585460] = charMethod
                    }
                    decoded[position] = (charMethod as Method).invoke(null, shifted.code, MESSAGE_KEY) as Char
                } catch (e: Throwable) {
                    // Same unwrapping as the other reflective calls, so callers see the target's
                    // own exception.
                    throw e.cause ?: e
                }
                try {
                    // state.index moves only through this step method, which is what ends the
                    // loop.
                    var stepMethod = methods[836327731]
                    if (stepMethod == null) {
                        val owner = ReflectionCache.loadClass((MotionEvent.axisFromString("") + 1).toChar(),
                                View.resolveSize(0, 0) + 40,
                                1987 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
                        val zero: Byte = 0
                        stepMethod = owner.getMethod(buildMethodName(zero.toInt(), zero, zero.toInt()),
                                Any::class.java, Any::class.java)
                        methods[836327731] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab"; a
            // rotation above length makes arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            // Reuses cache id 836327731 from the first loop, so whichever lookup runs first fills
            // the cache for both.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    // Mirrors the index; with length 5, position 0 takes decoded[4].
                    reversed[position] = decoded[length - position - 1]
                    try {
                        val methods = ReflectionCache.methodCache
                        var stepMethod = methods[836327731]
                        if (stepMethod == null) {
                            val owner = ReflectionCache.loadClass((ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                    40 - (ViewConfiguration.getEdgeSlop() shr 16),
                                    1988 - SystemClock.currentThreadTimeMillis().compareTo(-1L)) as Class<*>
                            val zero: Byte = 0
                            stepMethod = owner.getMethod(buildMethodName(zero.toInt(), zero, zero.toInt()),
                                    Any::class.java, Any::class.java)
                            methods[836327731] = stepMethod
                        }
                        (stepMethod as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decoded = reversed
            }
            return String(decoded)
        }

        // Builds the name of a reflectively looked-up method from the byte table.
        private fun buildMethodName(start: Int, seed: Byte, length: Int): String {
            // The size is 1 - 3·start and the last index is -3·start, so a start of 0 yields one
            // byte and returns before any table read.
            val table = messageTable
            var position = 3 - seed * 2
            // The first byte is 116 - 3·length; for example, 113 when length is 1.
            var value = 116 - length * 3
            val scaled = start * 3
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index = 0
            // A null table only shifts the start value by last, which is 0 when start is 0.
            if (table == null) {
                value = last + value
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // position is advanced before reading, so the first entry used sits at 4 - 2·seed.
                position++
                index++
                value += table!![position]
            }
        }
    }
}
