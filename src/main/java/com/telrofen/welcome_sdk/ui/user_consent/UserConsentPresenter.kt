/*
 * Sends a user's consent (full name, shortenedNric and a third-party flag) through the repository
 * on an IO thread, takes the answer on the Android main thread, and publishes it as a
 * UserConsentResult on the SDK's userConsentBus. submitUserConsent decides which result to
 * publish, and uploadUserConsent runs the Rx call with its subscription held in one
 * CompositeDisposable that onDestroy disposes. On a failed upload, the log text comes from a
 * companion routine that transforms the input two characters at a time over sixteen rounds,
 * calling static methods that it finds by reflection and keeps in ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.disposables.CompositeDisposable as a_2
import io.reactivex.schedulers.Schedulers as e_2
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserConsentResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import java.lang.reflect.Method

class UserConsentPresenter(
    private val repository: IncodeWelcomeRepository,
    view: UserConsentContract.View
) : BaseModulePresenter(view), UserConsentContract.Presenter {

    /**
     * Owns every upload subscription made by this presenter, so one dispose call in onDestroy
     * cancels any upload still running.
     */
    private val disposables = a_2()

    override fun onDestroy() {
        // After this call, RxJava disposes anything later added to the container at once, so a
        // submit after destroy never reaches its listener.
        disposables.dispose()
    }

    override fun submitUserConsent(
        fullName: String,
        shortenedNric: String,
        isThirdPartyConsent: Boolean
    ) {
        // The listener sets the published outcome: an error publishes ERROR carrying the
        // throwable; a success publishes SUCCESS with true when isThirdPartyConsent is set, and
        // USER_CANCELLED otherwise.
        uploadUserConsent(fullName, shortenedNric, isThirdPartyConsent,
            object : IncodeWelcome.AddDataListener {
                override fun onError(throwable: Throwable) {
                    publishResult(
                        UserConsentResult(ResultCode.ERROR, throwable)
                    )
                }

                override fun onSuccess() {
                    if (isThirdPartyConsent) {
                        publishResult(
                            UserConsentResult(ResultCode.SUCCESS, null, true)
                        )
                    } else {
                        publishResult(UserConsentResult(ResultCode.USER_CANCELLED))
                    }
                }
            }
        )
    }

    private fun uploadUserConsent(
        fullName: String,
        shortenedNric: String,
        isThirdPartyConsent: Boolean,
        listener: IncodeWelcome.AddDataListener
    ) {
        // Subscribing on Schedulers.io() keeps the network call off the UI thread, and
        // observeOn(mainThread) makes both listener callbacks run on the main thread. A response
        // whose isSuccess is false is passed to onError as an IncodeGenericError with no cause, so
        // it publishes ERROR like a thrown failure.
        disposables.add(repository.addUserConsent(fullName, shortenedNric, isThirdPartyConsent)
            .subscribeOn(e_2.io())
            .observeOn(b_2.mainThread())
            .subscribe({ if (it.isSuccess) listener.onSuccess() else listener.onError(IncodeGenericError(null)) },
                { throwable ->
                    val out = arrayOfNulls<Any>(1)
                    // decodeString writes the log message into out[0]; its length argument depends
                    // on the sign of the platform's global action key timeout.
                    decodeString("",
                        26 - java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), out)
                    // The failure is logged before the listener runs, so the log entry comes
                    // before the ERROR result is published.
                    timber.log.Timber.e(throwable, (out[0] as String).intern())
                    listener.onError(throwable)
                }))
    }

    /**
     * Looks up the bus on the IncodeWelcome singleton at each call and hands the publishing to the
     * base class's overload.
     */
    private fun publishResult(result: UserConsentResult) {
        val bus = IncodeWelcome.getInstance().userConsentBus
        publishResult(bus, result)
    }

    companion object {
        private const val decodeOffset: Int = 101
        private val decodeBytes: ByteArray = ByteArray(0)

        private const val firstMixKey: Char = '\u72ea'
        private const val firstCallKey: Char = '\ub605'
        private const val secondMixKey: Char = '\u1bcc'
        private const val secondCallKey: Char = '\u3f7a'

        /**
         * XORs the char code with a 64-bit constant, narrows the result to Int and keeps the low
         * 16 bits, so the result always lies in 0..65535.
         */
        private fun mixKey(keyChar: Char): Int {
            return ((keyChar.code.toLong() xor 0x2C3D7AE1AD7749DL).toInt() and 0xFFFF)
        }

        // Decodes an obfuscated string two chars at a time; the round function and the
        // position step are looked up reflectively and cached.
        private fun decodeString(encoded: String, outLen: Int, out: Array<Any?>) {
            // The loop reads position and position + 1, so the input length must be even or the
            // second read goes past the array.
            val source = encoded.toCharArray()
            val state = DecodeState()
            val resultChars = CharArray(source.size)
            state.position = 0
            val temp = CharArray(2)
            try {
                while (state.position < source.size) {
                    temp[0] = source[state.position]
                    temp[1] = source[state.position + 1]
                    // The accumulator starts fresh for each pair and drops by 40503 after each of
                    // the 16 rounds.
                    var accumulator = 58224
                    for (i in 0 until 16) {
                        val encrypted = temp[1]
                        val original = temp[0]
                        // Each round first derives a new temp[1] from the old temp[1], a value
                        // mixed from temp[0] and the accumulator, and temp[0] shifted right by
                        // five. It then derives temp[0] the same way from that new temp[1].
                        val mixed = (original.code + accumulator) xor ((original.code shl 4) + mixKey(firstMixKey))
                        val shifted = original.code ushr 5
                        val cache = ReflectionCache.methodCache
                        var roundMethod = cache.get(1571858007)
                        if (roundMethod == null) {
                            val roundClass = ReflectionCache.resolveClass(
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 37,
                                java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 3423
                            ) as Class<*>
                            val nameKey = (decodeOffset and 3).toByte()
                            val nameShift = (nameKey - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeHelper(nameKey.toInt(), nameShift, (nameShift - 1).toByte().toShort(), nameOut)
                            val intType = Int::class.javaPrimitiveType
                            // The method takes four int parameters, and invoke receives null as
                            // its receiver, so it must be static.
                            roundMethod = roundClass.getMethod(nameOut[0] as String, intType, intType, intType, intType)
                            cache.put(1571858007, roundMethod)
                        }
                        val decryptedSecond = (roundMethod as Method)
                            .invoke(null, encrypted.code, mixed, shifted, firstCallKey.code) as Char
                        temp[1] = decryptedSecond
                        val decryptedOriginal = temp[0]
                        val secondAdjust = (decryptedSecond.code + accumulator) xor
                            ((decryptedSecond.code shl 4) + mixKey(secondMixKey))
                        val secondShifted = decryptedSecond.code ushr 5
                        // This uses the same cache key as the first lookup, so the method cached
                        // there is normally found and the branch below is skipped.
                        var secondMethod = cache.get(1571858007)
                        if (secondMethod == null) {
                            val roundClass = ReflectionCache.resolveClass(
                                TextUtils.getTrimmedLength("").toChar(),
                                Color.red(0) + 37,
                                3422 - (ViewConfiguration.getScrollBarSize() shr 8)
                            ) as Class<*>
                            val nameKey = (decodeOffset and 3).toByte()
                            val nameShift = (nameKey - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeHelper(nameKey.toInt(), nameShift, (nameShift - 1).toByte().toShort(), nameOut)
                            val intType = Int::class.javaPrimitiveType
                            secondMethod = roundClass.getMethod(nameOut[0] as String, intType, intType, intType, intType)
                            cache.put(1571858007, secondMethod)
                        }
                        val finalOriginal = (secondMethod as Method)
                            .invoke(null, decryptedOriginal.code, secondAdjust, secondShifted, secondCallKey.code) as Char
                        temp[0] = finalOriginal
                        // Changing the accumulator between rounds gives each of the 16 rounds a
                        // different mix input.
                        accumulator -= 40503
                    }
                    resultChars[state.position] = temp[0]
                    resultChars[state.position + 1] = temp[1]
                    val cache = ReflectionCache.methodCache
                    // The loop advances only through this reflective call, which receives the
                    // shared state in both arguments. The loop ends only if that call moves
                    // state.position forward.
                    var stepMethod = cache.get(-1973798904)
                    if (stepMethod == null) {
                        val stepClass = ReflectionCache.resolveClass(
                            TextUtils.indexOf("", "").toChar(),
                            45 - KeyEvent.getModifierMetaStateMask().toByte(),
                            java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 2072
                        ) as Class<*>
                        // Both name parameters are zero here, unlike the round-method lookups,
                        // whose parameters come from the low two bits of decodeOffset.
                        val nameKey: Byte = 0
                        val nameShift: Byte = nameKey
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeHelper(nameKey.toInt(), nameShift, (nameShift - 1).toByte().toShort(), nameOut)
                        stepMethod = stepClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1973798904, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, state)
                }
            } catch (e: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException, so rethrowing the cause
                // surfaces the original failure.
                throw e.cause ?: e
            }
            // Only the first outLen decoded chars are kept; outLen must not exceed the input
            // length, or the String constructor throws.
            out[0] = String(resultChars, 0, outLen)
        }

        private fun decodeHelper(a: Int, b: Byte, c: Short, out: Array<Any?>) {
            // The output holds 1 - 4*b bytes, so b must be zero or negative; with b = 0 it holds
            // one byte and the loop stops before it reads decodeBytes.
            val scaled = b * 4
            var shift = c + 4
            // The first byte is 70 - 4*a. Each later byte subtracts the table entry at shift,
            // which starts at c + 4 and is incremented before each byte is written.
            var value = 70 - a * 4
            val result = ByteArray(1 - scaled)
            val lastIndex = 0 - scaled
            var writeIndex = 0
            while (true) {
                shift++
                result[writeIndex] = value.toByte()
                if (writeIndex == lastIndex) break
                value += -decodeBytes[shift]
                writeIndex++
            }
            // Masking with 0xFF reads each byte as unsigned, so every char falls in 0..255.
            out[0] = String(CharArray(result.size) { idx -> (result[idx].toInt() and 0xFF).toChar() })
        }
    }
}
