/*
 * Submits a global watchlist model through the repository on an IO thread, then on the main thread
 * switches the view from processing to a success or failure result and publishes a matching result
 * code to the SDK's global watchlist bus. The only subscription lives in compositeDisposable,
 * which onDestroy disposes. The companion object turns an int array into a string, used for the
 * failure log message. It runs a sixteen-round block loop over pairs of ints, with keys from
 * keyTable mapped through a reflected method. Every reflected Method is cached in
 * ReflectionCache.methodCache under an integer key, so each lookup runs once per key.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.disposables.CompositeDisposable as a_2
import io.reactivex.schedulers.Schedulers as e_2
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherBlock
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.lang.reflect.Method

/**
 * The view goes both to the base presenter and to this class, whose submit callbacks drive its
 * processing, form and result states.
 */
class GlobalWatchlistPresenter(private val view: GlobalWatchlistContract.View,
                               private val incodeWelcomeRepository: IncodeWelcomeRepository
) : BaseModulePresenter(view), GlobalWatchlistContract.Presenter {


    companion object {
        /**
         * Source of the round keys; every entry is passed through a reflected int-to-int method
         * before use, and each block reads indices 0 through 17 of the resulting key array.
         */
        private var keyTable: IntArray? = intArrayOf()
        /**
         * Difference bytes that decodeName subtracts, one per output byte, from its running value.
         */
        private var nameBytes: ByteArray? = byteArrayOf()

        // Decodes an encrypted string; the round keys and cipher steps are resolved through reflected helpers.
        private fun decryptString(encrypted: IntArray, length: Int, out: Array<Any?>) {
            // The block object carries position, left and right; it is passed to the reflected
            // steps, which receive it as their arguments.
            val block = CipherBlock()
            val chunk = CharArray(4)
            // Each int yields two 16-bit chars, so the buffer is twice the input size; the result
            // is cut to length at the end.
            val chars = CharArray(encrypted.size * 2)
            var resolvedKeys = keyTable
            val intType = Int::class.java
            if (resolvedKeys != null) {
                val count = resolvedKeys.size
                val mapped = IntArray(count)
                for (index in 0 until count) {
                    val key = resolvedKeys[index]
                    val value = try {
                        val cache = ReflectionCache.methodCache
                        // On a cache miss the class is loaded, the method name is built by
                        // decodeName and the Method is stored, so later keys skip the lookup.
                        var method = cache[-2048914987]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0).toChar(),
                                    Process.getGidForName("") + 47,
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 2072) as Class<*>
                            val seed: Byte = 2
                            val offset = (seed - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(seed, offset.toInt(), offset.toShort(), name)
                            method = type.getMethod(name[0] as String, intType)
                            cache[-2048914987] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps the target's exception, so the cause is rethrown to
                        // surface the original failure.
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                }
                resolvedKeys = mapped
            }
            // Only the size of the mapped array is taken here; it fixes how many round keys are
            // copied.
            val keyCount = resolvedKeys!!.size
            val roundKeys = IntArray(keyCount)
            // Maps keyTable a second time into a new array whose values become roundKeys.
            var sourceKeys = keyTable
            if (sourceKeys != null) {
                val count = sourceKeys.size
                val mapped = IntArray(count)
                var index = 0
                while (index < count) {
                    val key = sourceKeys[index]
                    val value = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2048914987]
                        if (method == null) {
                            val marker = View.resolveSizeAndState(0, 0, 0).toChar()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(marker,
                                    46 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 2072) as Class<*>
                            val seed: Byte = 2
                            val offset = (seed - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(seed, offset.toInt(), offset.toShort(), name)
                            method = type.getMethod(name[0] as String, intType)
                            cache[-2048914987] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                    index++
                }
                sourceKeys = mapped
            }
            // roundKeys is a separate array that permuteKeys receives before and after each block.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            block.position = 0
            // Nothing in this body increments block.position itself; progress relies on the
            // reflected call at the end of each block, which receives block.
            while (block.position < encrypted.size) {
                var position = block.position
                val word = encrypted[position]
                // Each int is split into its high and low 16 bits, then rejoined; for example
                // 0x00410042 gives chars 0x41 and 0x42 and left becomes 0x00410042 again.
                chunk[0] = (word shr 16).toChar()
                chunk[1] = word.toChar()
                chunk[2] = (encrypted[position + 1] shr 16).toChar()
                position++
                chunk[3] = encrypted[position].toChar()
                block.left = (chunk[0].code shl 16) + chunk[1].code
                block.right = (chunk[2].code shl 16) + chunk[3].code
                CipherBlock.permuteKeys(roundKeys)
                var round = 0
                // Each round XORs left with that round's key, feeds it through roundFunction and a
                // reflected combining step, then moves right into left and the step's result into
                // right.
                while (round < 16) {
                    block.left = block.left xor roundKeys[round]
                    val mixed = CipherBlock.roundFunction(block.left)
                    val result = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-488173847]
                        if (method == null) {
                            val type = ReflectionCache.loadClass((60168 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                                    Gravity.getAbsoluteGravity(0, 0) + 51,
                                    TextUtils.indexOf("", "", 0) + 801) as Class<*>
                            val seed: Byte = 3
                            val offset = (seed - 3).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(seed, offset.toInt(), offset.toShort(), name)
                            method = type.getMethod(name[0] as String, Any::class.java, intType, Any::class.java,
                                    Any::class.java)
                            cache[-488173847] = method
                        }
                        (method as Method).invoke(null, block, mixed, block, block) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block.left = block.right
                    block.right = result
                    round++
                }
                // After the rounds the halves are swapped back and XORed with keys 16 and 17.
                val left = block.left
                val right = block.right
                block.left = right
                block.right = left
                val finalRight = left xor roundKeys[16]
                block.right = finalRight
                val finalLeft = right xor roundKeys[17]
                block.left = finalLeft
                chunk[0] = (finalLeft ushr 16).toChar()
                chunk[1] = finalLeft.toChar()
                chunk[2] = (finalRight ushr 16).toChar()
                chunk[3] = finalRight.toChar()
                CipherBlock.permuteKeys(roundKeys)
                // A block at position p fills chars 2p through 2p+3; for p = 2 that is chars 4 to
                // 7.
                val blockIndex = block.position
                chars[blockIndex * 2] = chunk[0]
                chars[blockIndex * 2 + 1] = chunk[1]
                chars[blockIndex * 2 + 2] = chunk[2]
                chars[blockIndex * 2 + 3] = chunk[3]
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[819596022]
                    if (method == null) {
                        val type = ReflectionCache.loadClass((31181 - Color.alpha(0)).toChar(),
                                44 - Color.alpha(0),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 2118) as Class<*>
                        val seed: Byte = 0
                        val offset = seed
                        val name = arrayOfNulls<Any>(1)
                        decodeName(seed, offset.toInt(), offset.toShort(), name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[819596022] = method
                    }
                    (method as Method).invoke(null, block, block)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed the chars buffer, or the String constructor throws.
            out[0] = String(chars, 0, length)
        }

        // Builds the name of a reflected method from the seed and the stored name bytes.
        private fun decodeName(seed: Byte, offset: Int, length: Short, out: Array<Any?>) {
            // Output size is length times three plus one; for length 1 four bytes are written, the
            // first being seed plus 108 and each later one the previous minus the next nameBytes
            // entry.
            var index = 4 - offset * 2
            val size = length * 3 + 1
            val source = nameBytes
            var value = seed + 108
            val bytes = ByteArray(size)
            var position: Int
            if (source == null) {
                value = index + -value
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    // Masking with 0xff reads each byte as unsigned, so values above 127 become
                    // chars 128 to 255 rather than negative codes.
                    out[0] = String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                value += -source!![index]
                index++
                position = next
            }
        }

    }

    /**
     * Holds the submit subscription so onDestroy can cancel a request still in flight.
     */
    private val compositeDisposable: a_2 = a_2()
    /**
     * Read once at construction from the SDK singleton; every result this presenter publishes goes
     * to this bus.
     */
    private val globalWatchlistBus = IncodeWelcome.getInstance().globalWatchlistBus

    /**
     * Delegates to the base presenter, which receives the bus along with the result.
     */
    override fun publishResult(result: GlobalWatchlistResult) {
        publishResult(globalWatchlistBus, result)
    }

    /**
     * After disposal a pending submit delivers no callback, so the view is not touched once
     * destroyed.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    /**
     * The form is hidden and the spinner shown before the request starts; both callbacks hide the
     * spinner again.
     */
    override fun submitWatchlist(model: GlobalWatchlistModel) {
        view.hideForm()
        view.showProcessing()

        // subscribeOn moves the repository call to the IO scheduler, and observeOn brings both
        // callbacks back to the main thread where the view may be updated.
        val single = incodeWelcomeRepository.addGlobalWatchlistData(model)
                .subscribeOn(e_2.io())
                .observeOn(b_2.mainThread())
        // The success value is ignored; any emitted item counts as success.
        val observer = ConsumerSingleObserver<Any?>({ result ->
                    view.hideProcessing()
                    view.showResult(true)
                    publishResult(GlobalWatchlistResult(ResultCode.SUCCESS))
                }, { throwable ->
                    val message = arrayOfNulls<Any>(1)
                    // The log message is produced at failure time by the companion's block
                    // routine; its length comes from the KeyEvent modifier mask.
                    decryptString(intArrayOf(), 31 - KeyEvent.getModifierMetaStateMask().toByte(), message)
                    timber.log.Timber.e(throwable, (message[0] as String).intern())
                    // A connectivity failure only adds the network message; it still falls through
                    // to the failed result and the ERROR code.
                    if (throwable.isNoConnectivityException()) {
                        view.showNoNetworkMessage()
                    }
                    view.hideProcessing()
                    view.showResult(false)
                    publishResult(GlobalWatchlistResult(ResultCode.ERROR))
                })
        single.subscribe(observer)
        // ConsumerSingleObserver is itself a Disposable, so adding it lets onDestroy cancel this
        // subscription.
        compositeDisposable.add(observer)
    }
}
