/*
 * Keeps a local record of an onboarding session whose uploads are deferred, and tracks which flow
 * steps the user has finished. createDelayedOnboardingEntry stores the flow and session configs.
 * When the repository returns the new session id, it stores that id and then registers each module
 * of the flow, numbered by the shared counter. The complete* and set* methods then write step
 * results against the stored sessionId. Most of them run on the io scheduler, deliver on the main
 * thread, and are kept in the disposables composite. markDelayedOnboardingCompleted clears that
 * composite and resets the counter. Many public calls pass through dispatch, and the companion
 * object also holds the string decoders used for log messages and reflective lookups.
 */
package com.telrofen.welcome_sdk

import io.reactivex.Observable as p_2
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.io.File
import java.lang.reflect.Method

class DelayedOnboardingHandler {

    /**
     * State here is static, so every instance shares the decoding tables and the flow counters.
     * The counters are rewritten modulo 128 throughout the file and are only used to pick branches
     * inside these methods.
     */
    companion object {
        /**
         * decodeMethodName reads this table as a sequence of increments. decodeBlocks also uses
         * its size as the length argument when it builds a method name.
         */
        private var nameBytes: ByteArray? = null
        private var nameKey = 0
        /**
         * decodeChars checks this flag before decodeFromChars, so when both flags are set the
         * byte-input loop always wins.
         */
        private var decodeFromBytes = false
        /**
         * Key words for decodeBlocks. Each call maps a copy element by element and leaves this
         * array unchanged.
         */
        private var blockKey: IntArray? = null
        private var decodeFromChars = false
        private var charOffset = 0
        /**
         * The lookup table that decodeChars indexes. Each call builds a remapped copy and never
         * writes back to this field.
         */
        private var charTable: CharArray? = null
        private var decoderCounterA = 0
        private var decoderCounterB = 0
        private var flowCounterA = 0
        private var flowCounterB = 0

        // State used by the callback that receives the new session id
        private var entryNameBytes: ByteArray? = null
        private var entryNameKey = 0
        private var entryDecoderCounterA = 0
        private var entryDecoderCounterB = 0
        private var entryFlowCounterA = 0
        private var entryFlowCounterB = 0
        /**
         * Combined with a fixed constant and xored into every value that decodeEntryString
         * produces.
         */
        private var entryKey = 0L

        /**
         * Only getInstance uses these two values, to choose its branch.
         */
        private var instanceCounterA = 0
        private var instanceCounterB = 1

        /**
         * Companion initializers run in textual order, so the tables are set before instanceLazy
         * is created and before the second block runs.
         */
        init {
            initNameTable()
            decoderCounterA = 0
            decoderCounterB = 1
            flowCounterA = 0
            flowCounterB = 1
            initDecoderTables()
        }

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still build
         * exactly one handler. Its constructor reads the repository component, so that component
         * must be ready before the first access.
         */
        private val instanceLazy: Lazy<DelayedOnboardingHandler> = lazy { DelayedOnboardingHandler() }

        /**
         * Fills the tables used only by decodeEntryString and decodeEntryMethodName.
         */
        init {
            flowCounterB = (flowCounterA + 65) % 128
            initEntryNameTable()
            entryDecoderCounterA = 0
            entryDecoderCounterB = 1
            entryFlowCounterA = 0
            entryFlowCounterB = 1
            entryKey = -3228618296465477406L
        }

        @JvmStatic
        fun getInstance(): DelayedOnboardingHandler {
            // The returned handler is always the single lazily created instance.
            val step = instanceCounterA + 41
            instanceCounterB = step % 128
            if (step % 2 == 0) {
                val value = instanceLazy.value
                throw NullPointerException()
            }
            return instanceLazy.value
        }

        // Selects the target from the two selector arguments
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, salt: Int): Any? {
            // Bit by bit, the three masked terms weighted 867, -1734 and -867, plus 868 times each
            // selector bit, add up to exactly the sum of that bit of first and second. This holds
            // for both values of the salt bit, so the selector equals first + second in Int
            // arithmetic and salt has no effect.
            val notFirst = first.inv()
            val notSalt = salt.inv()
            val notSecond = second.inv()
            val mixed = notFirst or notSecond
            val termA = (first or notSecond or salt).inv() or ((second or notFirst or salt).inv() or (mixed or notSalt).inv())
            val termB = mixed.inv() or (notFirst or salt).inv() or (notSecond or salt).inv()
            val termC = (notFirst or notSalt).inv() or (notSecond or notSalt).inv()
            // For example, completeSelfieScan passes 1630161114 and -1630161111, whose sum is 3,
            // so completeSelfieScanCall runs. The FaceMatch branch of setModules passes two values
            // that sum to 0, which lands in the else branch.
            return when (termA * 867 + (termB * -1734 + (termC * -867 + (second * 868 + first * 868)))) {
                1 -> completeProcessIdCall(args)
                2 -> invokeConsumerCall(args)
                3 -> completeSelfieScanCall(args)
                4 -> prepareOnboardingCall(args)
                5 -> refreshOnboardingCall(args)
                6 -> setSessionIdCall(args)
                7 -> getModulesCall(args)
                8 -> saveSessionConfigCall(args)
                9 -> invokeSourceFunctionCall(args)
                else -> addFaceMatchModuleCall(args)
            }
        }

        /**
         * This is the success callback for setIdType. It decodes a message with decodeBlocks and
         * writes it at debug level; intern returns the pooled copy of the decoded text.
         */
        private fun logInit() {
            flowCounterA = (flowCounterB + 45) % 128
            val logger = Timber
            val codes = intArrayOf()
            val length = View.MeasureSpec.getMode(0) + 31
            val out = arrayOfNulls<Any>(1)
            decodeBlocks(codes, length, out)
            logger.d((out[0] as String).intern())
            val step = flowCounterA + 7
            flowCounterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * This is the success callback for completeOrUpdateIdScan. The sign of
         * AudioTrack.getMinVolume moves the table offset by one around 127.
         */
        private fun logSecondMessage() {
            flowCounterB = (flowCounterA + 49) % 128
            val logger = Timber
            val minVolume = AudioTrack.getMinVolume()
            val offset = 127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decodeChars(null, "", null, offset, out)
            logger.d((out[0] as String).intern())
            val step = flowCounterA + 31
            flowCounterB = step % 128
            if (step % 2 == 0) {
                val unused = 61 / 0
            }
        }

        /**
         * This is the success callback for markDelayedOnboardingCompleted. It decodes through
         * decodeChars using an offset derived from the jump-tap timeout.
         */
        private fun logSpoofMessage() {
            flowCounterA = (flowCounterB + 73) % 128
            val logger = Timber
            val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 127
            val out = arrayOfNulls<Any>(1)
            decodeChars(null, "", null, offset, out)
            logger.d((out[0] as String).intern())
            val step = flowCounterB + 91
            flowCounterA = step % 128
            if (step % 2 != 0) {
                val unused = 48 / 0
            }
        }

        /**
         * This is the success callback for completeFaceMatch. Each branch derives its decodeChars
         * offset from the zoom-controls timeout in a different way.
         */
        private fun logZoomMessage() {
            val step = flowCounterB + 121
            flowCounterA = step % 128
            if (step % 2 != 0) {
                val logger = Timber
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val offset = 120 shl (if (zoomControlsTimeout < 1L) -1 else if (zoomControlsTimeout == 1L) 0 else 1)
                val out = arrayOfNulls<Any>(1)
                decodeChars(null, "", null, offset, out)
                logger.d((out[0] as String).intern())
                return
            }
            val logger = Timber
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val offset = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 126
            val out = arrayOfNulls<Any>(1)
            decodeChars(null, "", null, offset, out)
            logger.d((out[0] as String).intern())
        }

        /**
         * This is the success callback for completeProcessId. It logs one decoded message.
         */
        private fun logLocalization() {
            flowCounterA = (flowCounterB + 33) % 128
            val logger = Timber
            val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 127
            val out = arrayOfNulls<Any>(1)
            decodeChars(null, "", null, offset, out)
            logger.d((out[0] as String).intern())
            flowCounterB = (flowCounterA + 49) % 128
        }

        /**
         * This is the success callback for completeDocumentScan. That subscription has no
         * observeOn, so this runs on an io thread rather than the main thread.
         */
        private fun logThemeMessage() {
            val step = flowCounterA + 125
            flowCounterB = step % 128
            if (step % 2 == 0) {
                val logger = Timber
                val codes = intArrayOf()
                val length = View.MeasureSpec.getMode(0) * 40
                val out = arrayOfNulls<Any>(1)
                decodeBlocks(codes, length, out)
                logger.d((out[0] as String).intern())
            } else {
                val logger = Timber
                val codes = intArrayOf()
                val length = View.MeasureSpec.getMode(0) + 37
                val out = arrayOfNulls<Any>(1)
                decodeBlocks(codes, length, out)
                logger.d((out[0] as String).intern())
            }
            val endStep = flowCounterA + 29
            flowCounterB = endStep % 128
            if (endStep % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * This is the success callback for setModules. It runs once, after every module's
         * registration has completed.
         */
        private fun logIntroScreen() {
            val step = flowCounterA + 43
            flowCounterB = step % 128
            if (step % 2 == 0) {
                val logger = Timber
                val codes = intArrayOf()
                val length = MotionEvent.axisFromString("") + 108
                val out = arrayOfNulls<Any>(1)
                decodeBlocks(codes, length, out)
                logger.d((out[0] as String).intern())
                return
            }
            val logger = Timber
            val codes = intArrayOf()
            val length = MotionEvent.axisFromString("") + 43
            val out = arrayOfNulls<Any>(1)
            decodeBlocks(codes, length, out)
            logger.d((out[0] as String).intern())
        }

        /**
         * Selector 1. Marks the ProcessId step complete for the current session. The subscription
         * is held in disposables, so clearing the composite cancels it if it is still running.
         */
        private fun completeProcessIdCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            flowCounterB = (flowCounterA + 65) % 128
            val composite = handler.disposables
            // sessionId is read when this runs, so before createDelayedOnboardingEntry receives an
            // id the call writes against 0.
            val completable = handler.processIdRepository.completeProcessId(handler.sessionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            composite.add(completable.subscribe({ logLocalization() }, { Timber.e(it) }))
            val step = flowCounterA + 47
            flowCounterB = step % 128
            if (step % 2 == 0) {
                val unused = 41 / 0
            }
            return null
        }

        /**
         * Selector 2. Applies the function in args[0] to args[1] and discards the result.
         */
        private fun invokeConsumerCall(args: Array<Any?>): Any? {
            @Suppress("UNCHECKED_CAST")
            val function = args[0] as (Any?) -> Any?
            val value = args[1]
            val step = flowCounterB + 23
            flowCounterA = step % 128
            if (step % 2 != 0) {
                function.invoke(value)
                throw NullPointerException()
            }
            function.invoke(value)
            return null
        }

        /**
         * Selector 3. Returns a cold Completable: the bitmap is written to a file only when the
         * caller subscribes. There is no subscribeOn here, so the write happens on the caller's
         * subscription thread.
         */
        private fun completeSelfieScanCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            val bitmap = args[1] as Bitmap
            @Suppress("UNCHECKED_CAST")
            val metrics = args[2] as Map<String, Float>?
            val fileSource = Single.fromCallable { handler.saveSelfieToFile(bitmap) }
            // The file from saveSelfieToFile is passed with the possibly null metrics map to the
            // selfie repository under the current sessionId.
            val completable = fileSource.flatMapCompletable({ file: File ->
                handler.selfieScanRepository.completeSelfieScan(handler.sessionId, file, metrics)
            })
            val step = flowCounterA + 101
            flowCounterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return completable
        }

        /**
         * Selector 4. Returns deleteAll without subscribing, so nothing is removed until the
         * caller subscribes.
         */
        private fun prepareOnboardingCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            flowCounterA = (flowCounterB + 43) % 128
            val completable = handler.delayedOnboardingRepository.deleteAll()
            val step = flowCounterA + 95
            flowCounterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return completable
        }

        /**
         * Selector 5. Hands back cleanupSyncedFiles unsubscribed, leaving scheduling to the
         * caller.
         */
        private fun refreshOnboardingCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            flowCounterB = (flowCounterA + 125) % 128
            val completable = handler.delayedOnboardingRepository.cleanupSyncedFiles()
            val step = flowCounterA + 43
            flowCounterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return completable
        }

        /**
         * Selector 6. Casting to Number and then calling toLong accepts the boxed Long that the
         * entry observer passes in.
         */
        private fun setSessionIdCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            val id = (args[1] as Number).toLong()
            val step = flowCounterB + 31
            flowCounterA = step % 128
            val remainder = step % 2
            handler.sessionId = id
            if (remainder != 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Selector 7. Returns the fixed modules list, whatever flow config was stored.
         */
        private fun getModulesCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            flowCounterB = (flowCounterA + 31) % 128
            val current = flowCounterB
            val modules = handler.modules
            val step = current + 89
            flowCounterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return modules
        }

        /**
         * Selector 8. This is fire-and-forget: the subscription is not added to disposables, so
         * clearing the composite does not cancel it. It has no error consumer, so failures go to
         * RxJava's global error handler.
         */
        private fun saveSessionConfigCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            val id = args[1] as String
            val entity = args[2] as SessionConfigEntity
            flowCounterA = (flowCounterB + 91) % 128
            handler.delayedOnboardingRepository.updateSessionConfig(id, entity).subscribeOn(Schedulers.io()).subscribe()
            val step = flowCounterB + 15
            flowCounterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Selector 9. The function's result must be a CompletableSource, otherwise the cast throws
         * ClassCastException.
         */
        private fun invokeSourceFunctionCall(args: Array<Any?>): Any? {
            @Suppress("UNCHECKED_CAST")
            val function = args[0] as (Any?) -> Any?
            val value = args[1]
            flowCounterB = (flowCounterA + 69) % 128
            val source = function.invoke(value) as CompletableSource
            val step = flowCounterB + 23
            flowCounterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return source
        }

        /**
         * This is the default branch, reached for sum 0 or any sum outside 1 to 9. It returns the
         * Completable from addFaceMatchModule.
         */
        private fun addFaceMatchModuleCall(args: Array<Any?>): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            val step = flowCounterA + 121
            flowCounterB = step % 128
            if (step % 2 == 0) {
                handler.addFaceMatchModule()
                throw NullPointerException()
            }
            val completable = handler.addFaceMatchModule()
            flowCounterA = (flowCounterB + 43) % 128
            return completable
        }

        // Decodes an obfuscated string into out[0]
        private fun decodeChars(text: String?, encoded: String?, codes: IntArray?, offset: Int, out: Array<Any?>) {
            // Puts its result in out[0]. Depending on the two flags, the input comes from the
            // bytes of encoded, from codes, or from the characters of text.
            var source: Any? = encoded
            val step = decoderCounterA + 49
            decoderCounterB = step % 128
            if (step % 2 == 0) {
                val unused = 22 / 0
                if (encoded != null) {
                    source = (encoded as java.lang.String).getBytes("")
                }
            } else if (encoded != null) {
                source = (encoded as java.lang.String).getBytes("")
            }
            val bytes = source as ByteArray?
            val chars = text?.toCharArray()
            val state = CharDecodeState()
            var table = charTable
            val intType = Int::class.javaPrimitiveType
            // Every entry of charTable goes through a static int-argument method found by
            // reflection. The Method object is stored in ReflectionCache.methodCache under a fixed
            // key, so the class lookup and decodeMethodName run only on the first miss.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = table[i]
                    val value: Char = try {
                        val callArgs = arrayOf<Any?>(c.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-985690610]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass((TextUtils.getOffsetAfter("", 0) + 42105).toChar(),
                                    52 - (ViewConfiguration.getTouchSlop() shr 8), View.resolveSize(0, 0) + 2845) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), second.toInt(), second.toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, intType)
                            cache[-985690610] = method
                        }
                        (method as Method).invoke(null, *callArgs) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap the callee's exception, so the cause is rethrown
                        // to let callers see the original exception type.
                        throw e.cause ?: e
                    }
                    mapped[i] = value
                }
                table = mapped
            }
            // A second reflective method turns charOffset into offsetKey, which is subtracted from
            // every looked-up character.
            val offsetKey: Int = try {
                val callArgs = arrayOf<Any?>(charOffset)
                val cache = ReflectionCache.methodCache
                var method = cache[-353107609]
                if (method == null) {
                    val c = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                    val size = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 31
                    val length = PointF.length(0.0f, 0.0f)
                    val owner = ReflectionCache.loadClass(c, size,
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 2244) as Class<*>
                    val first: Byte = 0
                    val second: Byte = first
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeMethodName(first.toShort(), second.toInt(), (second + 2).toShort(), nameOut)
                    method = owner.getMethod(nameOut[0] as String, intType)
                    cache[-353107609] = method
                }
                (method as Method).invoke(null, *callArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The input is read back to front: result[i] comes from bytes[length-1-i]. With three
            // bytes, result[0] uses bytes[2] and result[2] uses bytes[0]. Each output character is
            // the table entry at byte plus offset, minus offsetKey.
            if (decodeFromBytes) {
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val i = state.index
                    var end = state.length
                    if (i >= end) {
                        out[0] = String(result)
                        return
                    }
                    decoderCounterB = (decoderCounterA + 9) % 128
                    end--
                    result[i] = (table!![bytes[end - i] + offset].code - offsetKey).toChar()
                    // This loop never increments state.index itself. It depends on the
                    // reflectively invoked method, which receives state, to move the index
                    // forward.
                    try {
                        val callArgs = arrayOfNulls<Any>(2)
                        callArgs[1] = state
                        callArgs[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[1051675494]
                        if (method == null) {
                            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val c = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1).toChar()
                            val size = 34 - TextUtils.indexOf("", "", 0)
                            val groupPosition1 = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = ReflectionCache.loadClass(c, size,
                                    (if (groupPosition1 < 0L) -1 else if (groupPosition1 == 0L) 0 else 1) + 1836) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), second.toInt(), (second.toInt() or 8).toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[1051675494] = method
                        }
                        (method as Method).invoke(null, *callArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The codes path reverses the order in the same way but subtracts offset from each
            // code. It also advances its own index.
            if (!decodeFromChars) {
                state.length = codes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    var i = state.index
                    var end = state.length
                    if (i >= end) {
                        break
                    }
                    end--
                    result[i] = (table!![codes[end - i] - offset].code - offsetKey).toChar()
                    i++
                    state.index = i
                }
                out[0] = String(result)
                return
            }
            // This text path uses the same per-character step as the codes path, again depending
            // on the reflective call to advance state.index.
            decoderCounterB = (decoderCounterA + 113) % 128
            state.length = chars!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (true) {
                val i = state.index
                var end = state.length
                if (i >= end) {
                    val decoded = String(result)
                    val doneStep = decoderCounterB + 115
                    decoderCounterA = doneStep % 128
                    if (doneStep % 2 != 0) {
                        throw NullPointerException()
                    }
                    out[0] = decoded
                    return
                }
                val loopStep = decoderCounterB + 55
                decoderCounterA = loopStep % 128
                if (loopStep % 2 != 0) {
                    result[i] = (table!![chars[end + i].code % offset].code % offsetKey).toChar()
                    try {
                        val callArgs = arrayOfNulls<Any>(2)
                        callArgs[1] = state
                        callArgs[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[1051675494]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(Color.blue(0).toChar(),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 34,
                                    TextUtils.indexOf("", "", 0) + 1836) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), second.toInt(), (second.toInt() or 8).toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[1051675494] = method
                        }
                        (method as Method).invoke(null, *callArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // end is decremented, so the character at end-1-i is read. This mirrors the
                    // reversal in the other two paths.
                    end--
                    result[i] = (table!![chars[end - i].code - offset].code - offsetKey).toChar()
                    try {
                        val callArgs = arrayOfNulls<Any>(2)
                        callArgs[1] = state
                        callArgs[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[1051675494]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass((TextUtils.indexOf("", '0', 0) + 1).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 35,
                                    1836 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), second.toInt(), (second.toInt() or 8).toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[1051675494] = method
                        }
                        (method as Method).invoke(null, *callArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        // Decodes an obfuscated block-encoded string into out[0]
        private fun decodeBlocks(codes: IntArray, length: Int, out: Array<Any?>) {
            // Consumes codes two ints at a time as 64-bit blocks and produces four characters per
            // block. out[0] receives the first length characters of the result.
            val state = BlockDecodeState()
            val block = CharArray(4)
            // The buffer holds twice as many characters as there are ints, so length must not
            // exceed codes.size * 2 or the String constructor throws.
            val result = CharArray(codes.size * 2)
            var key = blockKey
            val intType = Int::class.javaPrimitiveType
            // Each key word goes through a cached reflective int-to-int method before use.
            if (key != null) {
                val size = key.size
                val mapped = IntArray(size)
                decoderCounterA = (decoderCounterB + 101) % 128
                for (i in 0 until size) {
                    val value = key[i]
                    val mappedValue: Int = try {
                        val callArgs = arrayOf<Any?>(value)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2048914987]
                        if (method == null) {
                            val c = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val owner = ReflectionCache.loadClass(c,
                                    47 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2072) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), second.toInt(), (second + 3).toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, intType)
                            cache[-2048914987] = method
                        }
                        (method as Method).invoke(null, *callArgs) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedValue
                }
                key = mapped
            }
            // The round key takes its size from the mapped key. It is filled from a second,
            // separately mapped copy of blockKey.
            val size = key!!.size
            val roundKey = IntArray(size)
            var sourceKey = blockKey
            if (sourceKey != null) {
                val sourceSize = sourceKey.size
                val mapped = IntArray(sourceSize)
                for (i in 0 until sourceSize) {
                    val value = sourceKey[i]
                    val mappedValue: Int = try {
                        val callArgs = arrayOf<Any?>(value)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2048914987]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(View.MeasureSpec.getSize(0).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 47, 2072 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), second.toInt(), (second + 3).toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, intType)
                            cache[-2048914987] = method
                        }
                        (method as Method).invoke(null, *callArgs) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedValue
                }
                sourceKey = mapped
            }
            System.arraycopy(sourceKey, 0, roundKey, 0, size)
            state.position = 0
            // Each block packs the high and low halves of two consecutive ints into left and right
            // 32-bit words. An odd-length codes array therefore fails on its last block when
            // codes[position+1] is read.
            while (true) {
                var position = state.position
                if (position >= codes.size) {
                    break
                }
                val word = codes[position]
                val c0 = (word shr 16).toChar()
                block[0] = c0
                val c1 = word.toChar()
                block[1] = c1
                val c2 = (codes[position + 1] shr 16).toChar()
                block[2] = c2
                position++
                val c3 = codes[position].toChar()
                block[3] = c3
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                BlockDecodeState.swapKeyOrder(roundKey)
                // Sixteen rounds: xor left with the round key, feed the mixed value into a
                // reflectively called function, and let its result become the new right half while
                // the old right becomes left.
                for (round in 0 until 16) {
                    decoderCounterB = (decoderCounterA + 69) % 128
                    state.left = state.left xor roundKey[round]
                    val mixed = BlockDecodeState.round(state.left)
                    val next: Int = try {
                        val callArgs = arrayOfNulls<Any>(4)
                        callArgs[3] = state
                        callArgs[2] = state
                        callArgs[1] = mixed
                        callArgs[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[-488173847]
                        if (method == null) {
                            val c = ((ViewConfiguration.getTapTimeout() shr 16) + 60168).toChar()
                            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val owner = ReflectionCache.loadClass(c,
                                    (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 52,
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 801) as Class<*>
                            val first: Byte = 0
                            val third = nameBytes!!.size.toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), first.toInt(), third.toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, intType, Any::class.java,
                                    Any::class.java)
                            cache[-488173847] = method
                        }
                        (method as Method).invoke(null, *callArgs) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // The swap from the last round is undone, and then the halves are xored with
                // roundKey[16] and roundKey[17]. The round key therefore needs at least 18
                // entries.
                val left = state.left
                state.left = state.right
                val swapped = state.left
                state.right = left
                val right = left xor roundKey[16]
                state.right = right
                val newLeft = swapped xor roundKey[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockDecodeState.swapKeyOrder(roundKey)
                // Output goes to state.position * 2 onward. The reflective call that follows must
                // advance state.position, or the same block is decoded again.
                val outPosition = state.position
                result[outPosition * 2] = block[0]
                result[outPosition * 2 + 1] = block[1]
                result[outPosition * 2 + 2] = block[2]
                result[outPosition * 2 + 3] = block[3]
                try {
                    val callArgs = arrayOfNulls<Any>(2)
                    callArgs[1] = state
                    callArgs[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[819596022]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(((ViewConfiguration.getJumpTapTimeout() shr 16) + 31181).toChar(),
                                44 - ExpandableListView.getPackedPositionGroup(0L),
                                2118 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toShort(), second.toInt(), (second + 1).toShort(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[819596022] = method
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result, 0, length)
        }

        // Builds a reflective method name into out[0]
        private fun decodeMethodName(count: Short, start: Int, seed: Short, out: Array<Any?>) {
            // Builds count * 4 + 1 bytes. The first byte is seed + 107, and each later byte adds
            // the next table entry to a running total. The index starts at 3 - 2 * start and is
            // incremented before each read, so count 1 with start 0 reads table[4] through
            // table[7].
            var value = seed + 107
            val table = nameBytes
            val last = count * 4
            var index = 3 - start * 2
            val result = ByteArray(last + 1)
            var position = -1
            // With a null table, only count 0 completes, because any second byte dereferences the
            // table.
            if (table == null) {
                value = index + last
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to one
                    // character from 0 to 255.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                index++
                value = table!![index] + value
            }
        }

        // Decodes the message logged when a session id arrives into out[0]
        private fun decodeEntryString(text: String?, key: Int, out: Array<Any?>) {
            // First pass: each character becomes a long through a reflective call that also
            // receives state. Second pass: each long is narrowed to a character.
            val chars = text?.toCharArray()
            val state = LongDecodeState()
            state.key = key
            val length = chars!!.size
            val decoded = LongArray(length)
            state.position = 0
            while (true) {
                val position = state.position
                if (position >= chars.size) {
                    val result = CharArray(length)
                    state.position = 0
                    entryDecoderCounterA = (entryDecoderCounterB + 97) % 128
                    while (true) {
                        val index = state.position
                        if (index >= chars.size) {
                            val textResult = String(result)
                            val step = entryDecoderCounterB + 87
                            entryDecoderCounterA = step % 128
                            if (step % 2 != 0) {
                                throw NullPointerException()
                            }
                            out[0] = textResult
                            return
                        }
                        // toInt then toChar keeps only the low 16 bits of each decoded long.
                        result[index] = decoded[index].toInt().toChar()
                        try {
                            val callArgs = arrayOfNulls<Any>(2)
                            callArgs[1] = state
                            callArgs[0] = state
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1274062438]
                            if (method == null) {
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val owner = ReflectionCache.loadClass((59078
                                        - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                        79 - View.combineMeasuredStates(0, 0), 1356 - TextUtils.indexOf("", "")) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeEntryMethodName(first, second, second, nameOut)
                                method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                cache[-1274062438] = method
                            }
                            (method as Method).invoke(null, *callArgs)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // A three-argument reflective method, cached under its own key, turns the
                // character code plus state into a long.
                val c = chars[position]
                val cache = ReflectionCache.methodCache
                val value: Long = try {
                    val callArgs = arrayOfNulls<Any>(3)
                    callArgs[2] = state
                    callArgs[1] = state
                    callArgs[0] = c.code
                    var method = cache[-1904888598]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass((ImageFormat.getBitsPerPixel(0) + 17618).toChar(),
                                TextUtils.indexOf("", '0') + 34,
                                3459 - (android.os.Process.myTid() shr 22)) as Class<*>
                        val first: Byte = 1
                        val second = (first - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeEntryMethodName(first, second, second, nameOut)
                        method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Any::class.java,
                                Any::class.java)
                        cache[-1904888598] = method
                    }
                    (method as Method).invoke(null, *callArgs) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The xor with entryKey and the constant is applied to every position in the same
                // way.
                decoded[position] = value xor (entryKey xor 0x6ba7f17f6f12e72aL)
                // The two-argument reflective call advances state.position; the loop itself never
                // changes it.
                try {
                    val callArgs = arrayOfNulls<Any>(2)
                    callArgs[1] = state
                    callArgs[0] = state
                    var method = cache[-1274062438]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass((59077 - Drawable.resolveOpacity(0, 0)).toChar(),
                                79 - (android.os.Process.myTid() shr 22),
                                1356 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeEntryMethodName(first, second, second, nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        private fun decodeEntryMethodName(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            // The byte array has 1 - third * 4 entries, and each later byte subtracts a table
            // entry from the running value. Every caller shown passes third as 0, so the result is
            // a single byte, 119 - first.
            var value = 119 - first
            val table = entryNameBytes
            var index = 3 - second * 3
            val last = third * 4
            val result = ByteArray(1 - last)
            val end = 0 - last
            var position: Int
            if (table == null) {
                value = -value + index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                index++
                if (position == end) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val next = table!![index]
                position++
                value = -next + value
            }
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
            nameKey = 160
        }

        @JvmStatic
        fun initDecoderTables() {
            charTable = charArrayOf()
            charOffset = -1450188009
            decodeFromChars = true
            decodeFromBytes = true
            blockKey = intArrayOf()
        }

        @JvmStatic
        fun initEntryNameTable() {
            entryNameBytes = byteArrayOf()
            entryNameKey = 152
        }
    }

    /**
     * All six repositories are taken from the shared component once, when the handler is
     * constructed, and are kept for its lifetime.
     */
    private val documentScanRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.documentScanModuleRepository
    private val delayedOnboardingRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.delayedOnboardingRepository
    private val idScanRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.idScanModuleRepository
    private val processIdRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.processIdModuleRepository
    private val selfieScanRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.selfieScanModuleRepository
    private val faceMatchRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.faceMatchModuleRepository
    /**
     * A fixed list of five entries. getModules returns it regardless of which modules the flow
     * config contains.
     */
    private val modules: List<Modules> = mutableListOf(Modules.ID, Modules.PROCESS_ID, Modules.DOCUMENT_CAPTURE, Modules.SELFIE, Modules.FACE_MATCH)
    /**
     * Holds the subscriptions started by the tracking calls. markDelayedOnboardingCompleted clears
     * it when its own write finishes, which cancels any still pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * The order number given to the next registered module. It starts at 0, each add*Module call
     * takes the current value and increments it, and reset sets it back to 0.
     */
    @Volatile
    private var counter = 0
    /**
     * Stays 0 until setSessionIdCall stores the id returned for the new entry. Every repository
     * write uses it.
     */
    private var sessionId = 0L

    /**
     * Only the counter is reset. sessionId and disposables keep their values.
     */
    fun reset() {
        flowCounterA = (flowCounterB + 99) % 128
        counter = 0
        val step = flowCounterA + 113
        flowCounterB = step % 128
        if (step % 2 == 0) {
            val unused = 0 / 0
        }
    }

    /**
     * The file name comes from decodeChars and the file is created by
     * delayedOnboardingRepository.createFile. On the usual branch, 100 is passed as the last
     * argument to saveBitmapToFile.
     */
    private fun saveSelfieToFile(bitmap: Bitmap): File {
        val step = flowCounterA + 31
        flowCounterB = step % 128
        if (step % 2 == 0) {
            val repository = delayedOnboardingRepository
            val offset = 115 - ViewConfiguration.getEdgeSlop() % 81
            val out = arrayOfNulls<Any>(1)
            decodeChars(null, "", null, offset, out)
            return BitmapUtils.saveBitmapToFile(bitmap, repository.createFile((out[0] as String).intern()), 115)
        }
        val repository = delayedOnboardingRepository
        val offset = 127 - (ViewConfiguration.getEdgeSlop() shr 16)
        val out = arrayOfNulls<Any>(1)
        decodeChars(null, "", null, offset, out)
        return BitmapUtils.saveBitmapToFile(bitmap, repository.createFile((out[0] as String).intern()), 100)
    }

    /**
     * Takes the current counter as the order, increments the counter, and forwards repository,
     * sessionId and order to SelfieScanModuleRepository.dispatch. The result is cast to
     * Completable.
     */
    private fun addSelfieScanModule(): Completable {
        flowCounterB = (flowCounterA + 49) % 128
        val args = arrayOfNulls<Any>(3)
        args[0] = selfieScanRepository
        val id = sessionId
        val order = counter
        counter = order + 1
        args[1] = id
        args[2] = order
        val completable = SelfieScanModuleRepository.dispatch(args, -25160019, 25160019, order) as Completable
        flowCounterA = (flowCounterB + 83) % 128
        return completable
    }

    /**
     * On the usual branch the current counter becomes the module's order and the counter moves up
     * by one before addModule is called.
     */
    private fun addDocumentScanModule(): Completable {
        val step = flowCounterB + 83
        flowCounterA = step % 128
        val repository: DocumentScanModuleRepository
        val id: Long
        val order: Int
        val next: Int
        if (step % 2 != 0) {
            repository = documentScanRepository
            id = sessionId
            order = counter
            next = order / 0
        } else {
            repository = documentScanRepository
            id = sessionId
            order = counter
            next = order + 1
        }
        counter = next
        val completable = repository.addModule(id, order)
        flowCounterA = (flowCounterB + 89) % 128
        return completable
    }

    /**
     * Like the selfie case, this forwards sessionId and the current order to
     * FaceMatchModuleRepository.dispatch with its own pair of selector values.
     */
    private fun addFaceMatchModule(): Completable {
        val step = flowCounterA + 121
        flowCounterB = step % 128
        val result: Any?
        if (step % 2 == 0) {
            val args = arrayOfNulls<Any>(3)
            args[0] = faceMatchRepository
            val id = sessionId
            val order = counter
            counter = order
            args[1] = id
            args[2] = order
            result = FaceMatchModuleRepository.dispatch(args, 1051708350, -1051708349, order)
        } else {
            val args = arrayOfNulls<Any>(3)
            args[0] = faceMatchRepository
            val id = sessionId
            val order = counter
            counter = order + 1
            args[1] = id
            args[2] = order
            result = FaceMatchModuleRepository.dispatch(args, 1051708350, -1051708349, order)
        }
        return result as Completable
    }

    /**
     * counter++ passes the old value as the order, so a ProcessId module registered first gets
     * order 0.
     */
    private fun addProcessIdModule(): Completable {
        flowCounterA = (flowCounterB + 77) % 128
        val completable = processIdRepository.addModule(sessionId, counter++)
        val step = flowCounterA + 29
        flowCounterB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Besides sessionId and order, the IdScan's scanStep is passed so the repository can tell
     * apart several IdScan entries in one flow.
     */
    private fun addIdScanModule(scan: IdScan): Completable {
        val step = flowCounterB + 27
        flowCounterA = step % 128
        val result: Any?
        if (step % 2 != 0) {
            val args = arrayOfNulls<Any>(4)
            args[0] = idScanRepository
            val id = sessionId
            val scanStep = scan.scanStep
            val order = counter
            counter = order % 0
            args[1] = id
            args[2] = scanStep
            args[3] = order
            result = IdScanModuleRepository.dispatch(args, -1505477354, 1505477354, order)
        } else {
            val args = arrayOfNulls<Any>(4)
            args[0] = idScanRepository
            val id = sessionId
            val scanStep = scan.scanStep
            val order = counter
            counter = order + 1
            args[1] = id
            args[2] = scanStep
            args[3] = order
            result = IdScanModuleRepository.dispatch(args, -1505477354, 1505477354, order)
        }
        return result as Completable
    }

    /**
     * Selector 3: the caller receives the cold Completable from completeSelfieScanCall and must
     * subscribe to save the selfie.
     */
    fun completeSelfieScan(bitmap: Bitmap, metrics: Map<String, Float>?): Completable {
        return dispatch(arrayOf(this, bitmap, metrics), 1630161114, -1630161111, System.identityHashCode(this)) as Completable
    }

    /**
     * This entry point starts the session. Its setDelayedOnboarding call returns the new session
     * id, and the rest of the flow depends on that id.
     */
    fun createDelayedOnboardingEntry(sessionConfig: SessionConfig, flowConfig: FlowConfig) {
        val composite = disposables
        val single = delayedOnboardingRepository.setDelayedOnboarding(flowConfig, sessionConfig).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // ConsumerSingleObserver is both the observer and a Disposable, which lets it be added to
        // disposables after subscribing.
        val observer = ConsumerSingleObserver<Long>({ id ->
            entryFlowCounterA = (entryFlowCounterB + 101) % 128
            entryFlowCounterB = (entryFlowCounterA + 109) % 128
            val logger = Timber
            val key = TextUtils.indexOf("", '0', 0, 0) + 50588
            val out = arrayOfNulls<Any>(1)
            decodeEntryString("", key, out)
            logger.d((out[0] as String).intern())
            // The selectors sum to 6, so setSessionIdCall stores the id. This must run before
            // setModules, because every add*Module reads sessionId.
            dispatch(arrayOf(this, id), -836122167, 836122173, System.currentTimeMillis().toInt())
            // Registers the flow's modules only after the id is known, so each module row is
            // stored under the new session.
            setModules(flowConfig)
            val bodyStep = entryFlowCounterA + 17
            entryFlowCounterB = bodyStep % 128
            if (bodyStep % 2 == 0) {
                throw NullPointerException()
            }
            val step = entryFlowCounterA + 117
            entryFlowCounterB = step % 128
            if (step % 2 == 0) {
                val unused = 66 / 0
            }
        }, { error -> Timber.e(error) })
        // Subscribing first and then adding the observer means it is tracked by the composite for
        // the rest of its run.
        single.subscribe(observer)
        composite.add(observer)
        val step = flowCounterB + 73
        flowCounterA = step % 128
        if (step % 2 != 0) {
            val unused = 60 / 0
        }
    }

    /**
     * The selectors sum to 4, so the caller gets the unsubscribed deleteAll Completable.
     */
    fun prepareOnboarding(): Completable {
        return dispatch(arrayOf(this), 1785304439, -1785304435, System.identityHashCode(this)) as Completable
    }

    /**
     * The selectors sum to 8, so the config update starts immediately and is not tracked.
     */
    fun saveSessionConfig(id: String, entity: SessionConfigEntity) {
        dispatch(arrayOf(this, id, entity), -1822579936, 1822579944, System.identityHashCode(this))
    }

    /**
     * The selectors sum to 7, returning the fixed modules list.
     */
    fun getModules(): List<Modules> {
        @Suppress("UNCHECKED_CAST")
        return dispatch(arrayOf(this), 1592741083, -1592741076, System.identityHashCode(this)) as List<Modules>
    }

    /**
     * doFinally runs after the mark succeeds or fails and clears the whole composite, cancelling
     * any other step writes still pending. reset runs synchronously, so the counter is already 0
     * before the mark completes.
     */
    fun markDelayedOnboardingCompleted() {
        flowCounterB = (flowCounterA + 19) % 128
        val composite = disposables
        val completable = delayedOnboardingRepository.markDelayedOnboardingCompleted(sessionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val clearing: Completable = completable.doFinally {
            val step = flowCounterB + 67
            flowCounterA = step % 128
            if (step % 2 != 0) {
                disposables.clear()
                throw NullPointerException()
            }
            disposables.clear()
        }
        composite.add(clearing.subscribe({ logSpoofMessage() }, { Timber.e(it) }))
        reset()
        flowCounterA = (flowCounterB + 113) % 128
    }

    /**
     * The selectors sum to 5, so the caller gets the unsubscribed cleanupSyncedFiles Completable.
     */
    fun refreshOnboarding(): Completable {
        return dispatch(arrayOf(this), -848515431, 848515436, System.identityHashCode(this)) as Completable
    }

    /**
     * Marks the face match step complete for the current sessionId, delivers on the main thread,
     * and logs through logZoomMessage on success.
     */
    fun completeFaceMatch() {
        flowCounterA = (flowCounterB + 23) % 128
        val composite = disposables
        val completable = faceMatchRepository.markFaceMatchCompleted(sessionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        composite.add(completable.subscribe({ logZoomMessage() }, { Timber.e(it) }))
        val step = flowCounterA + 103
        flowCounterB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * The ID type is stored through IdScanModuleRepository.dispatch, with the repository,
     * sessionId and type as arguments.
     */
    fun setIdType(type: IdScan.IdType) {
        flowCounterB = (flowCounterA + 55) % 128
        val composite = disposables
        val args = arrayOfNulls<Any>(3)
        val repository = idScanRepository
        args[0] = repository
        args[1] = sessionId
        args[2] = type
        val completable = (IdScanModuleRepository.dispatch(args, -910376694, 910376695,
                System.identityHashCode(repository)) as Completable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        composite.add(completable.subscribe({ logInit() }, { Timber.e(it) }))
        val step = flowCounterA + 35
        flowCounterB = step % 128
        if (step % 2 == 0) {
            val unused = 32 / 0
        }
    }

    /**
     * Modules are mapped in the flow's order, so the counter numbers them in sequence: IdScan,
     * SelfieScan, FaceMatch get orders 0, 1 and 2. Unknown module types complete at once without
     * using an order number. FaceMatch goes through dispatch with a sum of 0.
     */
    private fun setModules(flowConfig: FlowConfig) {
        val composite = disposables
        val allModules = p_2.fromIterable(flowConfig.allModules)
        val completable = allModules.flatMapCompletable { module: BaseModule ->
            when (module) {
                is IdScan -> addIdScanModule(module)
                is ProcessId -> addProcessIdModule()
                is DocumentScan -> addDocumentScanModule()
                is SelfieScan -> addSelfieScanModule()
                is FaceMatch -> dispatch(arrayOf(this), 1743826592, -1743826592,
                        System.currentTimeMillis().toInt()) as Completable
                else -> Completable.complete()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The success log fires only after every module's Completable has completed. Any single
        // failure goes to Timber.e instead.
        composite.add(completable.subscribe({ logIntroScreen() }, { Timber.e(it) }))
        flowCounterA = (flowCounterB + 55) % 128
    }

    /**
     * Writes or updates the ID scan result for the current session, passing the nullable first
     * value, the second value, the flag and the validation phase through unchanged.
     */
    fun completeOrUpdateIdScan(firstData: String?, secondData: String, state: Boolean, phase: ValidationPhase) {
        flowCounterA = (flowCounterB + 39) % 128
        val composite = disposables
        val completable = idScanRepository.completeOrUpdateIdScan(sessionId, firstData, secondData, state, phase)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        composite.add(completable.subscribe({ logSecondMessage() }, { Timber.e(it) }))
        val step = flowCounterB + 83
        flowCounterA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * The selectors sum to 1, so completeProcessIdCall starts and tracks the write.
     */
    fun completeProcessId() {
        dispatch(arrayOf(this), -1468749077, 1468749078, System.identityHashCode(this))
    }

    /**
     * There is no observeOn here, so the success callback runs on the io scheduler. The
     * subscription is still tracked in disposables.
     */
    fun completeDocumentScan(file: File, type: DocumentType, label: String) {
        flowCounterA = (flowCounterB + 95) % 128
        val composite = disposables
        val completable = documentScanRepository.completeDocumentScan(sessionId, file, type, label).subscribeOn(Schedulers.io())
        composite.add(completable.subscribe({ logThemeMessage() }, { Timber.e(it) }))
        val step = flowCounterB + 101
        flowCounterA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }
}
