/*
 * Wraps the MobileIntelligence risk library behind RxJava Completables.
 * downloadConfigAndInitIfAvailable first checks that the library class can be loaded, then fetches
 * a custom config map from the repository on the io scheduler. applyMap copies client, parent
 * session, environment and user values from that map before sdkInit starts the library. sdkEnabled
 * is set only at the end of sdkInit, and updateFlowImpl and submitEvents check it before calling
 * the library. Map keys and log messages come from decodeString routines that read encoded tables
 * through reflectively loaded methods cached by integer id, and the classes after the wrapper
 * adapt the config result, config errors and the submit callback to these steps.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.app.Application
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IndexCursor
import com.telrofen.welcome_sdk.ReflectionRegistry
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.sardine.ai.mdisdk.MobileIntelligence
import com.sardine.ai.mdisdk.Options
import com.sardine.ai.mdisdk.UpdateOptions
import dispatch.IndexedCallable
import dispatch.IndexedFunction
import io.reactivex.internal.operators.completable.CompletableCreate as b_2
import io.reactivex.internal.operators.single.SingleFlatMapCompletable as d_2
import lambdas.IndexedSubscriber
import io.reactivex.CompletableEmitter as CompletionEmitter
import io.reactivex.CompletableSource as CompletionSource
import io.reactivex.Completable as CompletionTask
import io.reactivex.Single as ValueSingle
import io.reactivex.internal.operators.single.SingleFromCallable as CallableSingle
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.UUID
import io.reactivex.internal.operators.completable.CompletableEmpty as CompletedTask
import io.reactivex.internal.operators.completable.CompletableFromSingle as SingleCompletion
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import android.graphics.ImageFormat
import android.text.AndroidCharacter
import com.telrofen.welcome_sdk.CharCursor
import timber.log.Timber as Loggers
import com.telrofen.welcome_sdk.RotationCursor

/**
 * These file-level key values are assigned by initRiskKeys when threshold is initialized at file
 * load.
 */
private var counter: Int = 0
private var flagB: Boolean = false
private var keyChars: CharArray = CharArray(0)
private var intKey: Int = 0
private var flagA: Boolean = false

// Ключи задаются при загрузке файла
private var threshold: Int = run {
    initRiskKeys()
    Color.argb(0, 0, 0, 0)
    KeyEvent.normalizeMetaState(0)
    TextUtils.indexOf("", "", 0)
    ViewConfiguration.getScrollBarSize()
    TextUtils.indexOf("", "", 0)
    (counter + 31) % 128
}

fun initRiskKeys() {
    keyChars = CharArray(0)
    intKey = -1450188090
    flagA = true
    flagB = true
}

/**
 * Needs the Application for MobileIntelligence.init and the repository for the config download;
 * every other value comes from that config.
 */
class SardineRiskSdkWrapper(
    private val application: Application,
    private val repository: IncodeWelcomeRepository
) {
    /**
     * Becomes true only as the last step of sdkInit, after MobileIntelligence.init returns, so the
     * flow-update and submit paths make no library call before init.
     */
    private var sdkEnabled = false
    /**
     * These lateinit fields are assigned by applyMap just before sdkInit; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var clientId: String
    private lateinit var parentSessionKey: String
    private lateinit var environment: String
    /**
     * Null when the config map has no user entry; it is passed to the options builder and appended
     * to the options key as is.
     */
    private var userId: String? = null

    /**
     * SingleFromCallable defers the work, so nothing runs when this method returns; the callable
     * runs on each subscription, on the subscriber's scheduler.
     */
    private fun checkSdkAvailability(): ValueSingle<Boolean> {
        toggle = (toggleMirror + 123) % 128
        val callable = IndexedCallable(0, this)
        val single: ValueSingle<Boolean> = CallableSingle(callable)
        toggle = (toggleMirror + 99) % 128
        return single
    }

    /**
     * The order matters: a fresh session key is generated, the library is initialized with it and
     * the config fields, and only then is sdkEnabled set, so an exception from init leaves the
     * wrapper disabled.
     */
    private fun sdkInit() {
        val sessionKey = generateSessionKey()
        val options = Options.Builder()
            .setClientID(clientId)
            .setParentSessionKey(parentSessionKey)
            .setSessionKey(sessionKey)
            .setUserId(userId)
            .setEnvironment(environment)
            .build()
        MobileIntelligence.init(application, options)
        buildOptionsKey(sessionKey)
        KeyEvent.keyCodeFromString("")
        TextUtils.lastIndexOf("", '0', 0)
        View.combineMeasuredStates(0, 0)
        sdkEnabled = true
        val r = toggle + 31
        toggleMirror = r % 128
        if (r % 2 == 0) {
            val trap = 57 / 0
        }
    }

    /**
     * Joins six decoded labels with the session key, parent session key, user id, client id and
     * environment, in that order, then applies trimIndent; StringBuilder appends a null userId as
     * the text null.
     */
    private fun buildOptionsKey(sessionKey: String): String {
        val r = toggleMirror + 67
        toggle = r % 128
        val parentKey = parentSessionKey
        val user = userId
        val client = clientId
        val env = environment

        // 235 is only the starting capacity; StringBuilder grows if the parts are longer.
        val builder = StringBuilder(235)
        val first = arrayOfNulls<Any>(1)
        // Each decodeString call takes a key char, a length and an offset into encodedChars, and
        // returns the decoded label through the out array.
        decodeString(
            (-16762576 - Color.rgb(0, 0, 0)).toChar(),
            (KeyEvent.getMaxKeyCode() shr 16) + 49,
            337 - (ViewConfiguration.getTouchSlop() shr 8),
            first
        )
        builder.append((first[0] as String).intern()).append(sessionKey)
        val second = arrayOfNulls<Any>(1)
        decodeString(
            (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
            TextUtils.indexOf("", "", 0, 0) + 32,
            385 - TextUtils.indexOf("", '0', 0, 0),
            second
        )
        builder.append((second[0] as String).intern()).append(parentKey)
        val third = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
            22 - Drawable.resolveOpacity(0, 0),
            418 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            third
        )
        builder.append((third[0] as String).intern()).append(user)
        val fourth = arrayOfNulls<Any>(1)
        decodeString(
            ((ViewConfiguration.getPressedStateDuration() shr 16) + 44389).toChar(),
            Color.red(0) + 24,
            439 - MotionEvent.axisFromString(""),
            fourth
        )
        builder.append((fourth[0] as String).intern()).append(client)
        val fifth = arrayOfNulls<Any>(1)
        decodeString(
            (12735 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 27,
            TextUtils.indexOf("", "", 0) + 464,
            fifth
        )
        builder.append((fifth[0] as String).intern()).append(env)
        val sixth = arrayOfNulls<Any>(1)
        decodeString(
            (View.MeasureSpec.getSize(0) + 50092).toChar(),
            TextUtils.indexOf("", "", 0) + 1,
            490 - TextUtils.indexOf("", '0', 0),
            sixth
        )
        return builder.append((sixth[0] as String).intern()).toString().trimIndent()
    }

    /**
     * Builds a lazy Completable. SingleFlatMapCompletable subscribes to the availability Single
     * and passes its result to the mapper built around
     * SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable1. That mapper returns either the
     * config download or a source that completes at once. Nothing is fetched until the returned
     * Completable is subscribed.
     */
    fun downloadConfigAndInitIfAvailable(): CompletionTask {
        val availability = checkSdkAvailability()
        val onAvailability = SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable1(this)
        val mapper = IndexedFunction(onAvailability, 1)
        val task = d_2(availability, mapper)
        val r = toggle + 67
        toggleMirror = r % 128
        if (r % 2 == 0) {
            throw NullPointerException()
        }
        return task
    }

    /**
     * Public so the config mapper class, which lives outside this class, can reach the private
     * repository.
     */
    fun getRepository(): IncodeWelcomeRepository {
        val r = toggle + 117
        toggleMirror = r % 128
        if (r % 2 == 0) {
            throw NullPointerException()
        }
        return repository
    }

    /**
     * dispatch picks updateFlowImpl because the selector and operand here sum to 0; the identity
     * hash only feeds the salt, which does not affect the choice.
     */
    fun updateFlow(flow: String) {
        dispatch(arrayOf<Any?>(this, flow), 1668504849, -1668504849, System.identityHashCode(this))
    }

    /**
     * The client and parent session values must both be present and non-blank; otherwise the
     * method returns without assigning any field and the library stays uninitialized. Each lookup
     * key is decoded first, and each value is cast to String?, so a value that is not a String
     * throws ClassCastException.
     */
    private fun applyMap(configMap: Map<String, Any>) {
        val clientKey = arrayOfNulls<Any>(1)
        decodeString(
            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
            Drawable.resolveOpacity(0, 0) + 15,
            KeyEvent.keyCodeFromString(""),
            clientKey
        )
        // Casting null to String? succeeds, so a missing key gives null here rather than an
        // exception.
        val client = configMap[(clientKey[0] as String).intern()] as String?
        val parentKey = arrayOfNulls<Any>(1)
        decodeString(
            (39368 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
            SystemClock.uptimeMillis().compareTo(0L) + 16,
            15 - KeyEvent.normalizeMetaState(0),
            parentKey
        )
        val parent = configMap[(parentKey[0] as String).intern()] as String?
        if (parent != null) {
            val r = toggle + 77
            toggleMirror = r % 128
            if (r % 2 == 0) {
                parent.isBlank()
                throw NullPointerException()
            }
            if (!parent.isBlank()) {
                if (client != null && !client.isBlank()) {
                    // Fields are assigned only after both checks pass, so a rejected config leaves
                    // earlier values in place.
                    parentSessionKey = parent
                    clientId = client
                    val environmentKey = arrayOfNulls<Any>(1)
                    decodeString(
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 19,
                        254 - TextUtils.getTrimmedLength(""),
                        environmentKey
                    )
                    // The environment entry is optional; when it is absent a decoded default is
                    // used, so environment is never null when sdkInit reads it.
                    var env = configMap[(environmentKey[0] as String).intern()] as String?
                    if (env == null) {
                        val defaultEnvironment = arrayOfNulls<Any>(1)
                        decodeString(
                            (42163 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                            10 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                            272 - KeyEvent.getDeadChar(0, 0),
                            defaultEnvironment
                        )
                        env = (defaultEnvironment[0] as String).intern()
                    }
                    environment = env
                    val userKey = arrayOfNulls<Any>(1)
                    decodeString(
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        13 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                        281 - android.os.Process.getGidForName(""),
                        userKey
                    )
                    // userId may stay null, and sdkInit passes it on to the options builder
                    // unchanged.
                    userId = configMap[(userKey[0] as String).intern()] as String?
                    sdkInit()
                    return
                }
                // Reached when the parent value is usable but the client value is missing or
                // blank; these platform calls change no state.
                View.MeasureSpec.getMode(0)
                ViewConfiguration.getDoubleTapTimeout()
                TypedValue.complexToFloat(0)
                return
            }
        }
        // Reached when the parent value is missing or blank, and it also leaves every field
        // untouched.
        toggleMirror = (toggle + 15) % 128
        TypedValue.complexToFloat(0)
        TextUtils.lastIndexOf("", '0', 0, 0)
        KeyEvent.keyCodeFromString("")
    }

    /**
     * CompletableCreate runs its callback once per subscription, so each subscribe to the returned
     * Completable starts its own submit attempt.
     */
    fun uploadEvents(): CompletionTask {
        val r = toggleMirror + 115
        toggle = r % 128
        if (r % 2 != 0) {
            val subscriber = IndexedSubscriber(14, this)
            b_2(subscriber)
            throw NullPointerException()
        }
        val subscriber = IndexedSubscriber(14, this)
        val task = b_2(subscriber)
        toggle = (toggleMirror + 123) % 128
        return task
    }

    /**
     * Mutable decoding tables and counters shared by every instance and by the decode and bridge
     * methods in this companion.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var encodedChars: CharArray? = null
        private var decodeKey = 0L
        private var decodeToggle = 0
        private var decodeToggleMirror = 0
        /**
         * toggle and toggleMirror are stepped throughout this file by adding a constant to one and
         * storing the result modulo 128 in the other, so both stay in 0..127; several methods
         * branch on the parity of such a sum.
         */
        private var toggle = 0
        private var toggleMirror = 0

        /**
         * initNameBytes and loadEncodedChars must both run here, before any decodeString or
         * decodeMethodName call reads nameBytes or encodedChars.
         */
        init {
            initNameBytes()
            decodeToggle = 0
            decodeToggleMirror = 1
            toggle = 0
            toggleMirror = 1
            loadEncodedChars()
            toggleMirror = (toggle + 63) % 128
        }

        /**
         * Only steps the toggle counter; SardineRiskSdkWrapperUploadEvents11 calls it after a
         * successful submit, before completing the emitter.
         */
        @JvmStatic
        fun onEventsSubmitted() {
            toggle = (toggleMirror + 85) % 128
        }

        // The selector arithmetic picks between the flow update and the function call.
        @JvmStatic
        fun dispatch(args: Array<Any?>, selector: Int, operand: Int, salt: Int): Any? {
            // The three 160 and -160 terms add up to 160 * (selector + operand), and the last term
            // subtracts 159 * (selector + operand). The test therefore reduces to selector +
            // operand, with 32-bit wrapping and salt having no effect. A sum of 1 selects
            // invokeFunctionImpl and any other sum selects updateFlowImpl.
            val inverted = salt.inv()
            return if ((selector or (operand.inv() or inverted).inv()) * 160 +
                (((inverted or selector).inv() or (selector or operand).inv()) * -160 +
                    ((selector.inv() or operand) * 160 + (operand * -159 + selector * -159))) != 1
            ) {
                updateFlowImpl(args)
            } else {
                invokeFunctionImpl(args)
            }
        }

        /**
         * Forwards the emitter from the upload Completable so submitEvents can complete it or fail
         * it.
         */
        @JvmStatic
        fun onUploadSubscribe(wrapper: SardineRiskSdkWrapper, emitter: CompletionEmitter) {
            submitEvents(wrapper, emitter)
        }

        /**
         * Goes through dispatch with constants that sum to 1, so invokeFunctionImpl applies
         * function to value.
         */
        @JvmStatic
        fun callFunction(function: Function1<Any?, Any?>, value: Any?): CompletionSource? {
            return invokeFunction(function, value)
        }

        /**
         * Public bridge to the private class-availability check.
         */
        @JvmStatic
        fun checkSdkAvailable(wrapper: SardineRiskSdkWrapper): Boolean? {
            return isSdkAvailable(wrapper)
        }

        /**
         * Each call returns a new random version 4 UUID string, so every sdkInit starts the
         * library with a distinct session key.
         */
        private fun generateSessionKey(): String {
            toggle = (toggleMirror + 61) % 128
            val key = UUID.randomUUID().toString()
            toggleMirror = (toggle + 123) % 128
            return key
        }

        /**
         * Lets the config consumer class reach the private applyMap; any exception from applyMap
         * or sdkInit reaches the caller.
         */
        @JvmStatic
        fun applyMapStatic(wrapper: SardineRiskSdkWrapper, configMap: Map<String, Any>) {
            toggle = (toggleMirror + 61) % 128
            wrapper.applyMap(configMap)
            toggle = (toggleMirror + 67) % 128
        }

        /**
         * asCharBuffer reads big-endian by default, two bytes per char, so filling 707 chars
         * consumes 1414 bytes; with fewer bytes get throws BufferUnderflowException before
         * encodedChars and decodeKey are assigned.
         */
        @JvmStatic
        fun loadEncodedChars() {
            val chars = CharArray(707)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 707)
            encodedChars = chars
            decodeKey = 1700359388979176058L
        }

        // Decodes a string from the encoded char table through reflectively loaded helpers.
        private fun decodeString(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // Decodes length chars starting at offset in encodedChars, in two passes. The first
            // pass turns each table char into a Long through one cached helper, combines it with
            // the position, decodeKey and the key char through a second helper, and moves the
            // cursor through a third. The second pass narrows each Long to a Char. Both parity
            // branches do the same work and differ only in the arguments used to load each helper
            // class.
            val cursor = IndexCursor()
            val decoded = LongArray(length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                val r = decodeToggle + 93
                decodeToggleMirror = r % 128
                val longType = Long::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                if (r % 2 == 0) {
                    // offset plus length must stay within the 707 entries of encodedChars.
                    val encoded = encodedChars!![offset + position]
                    val raw = try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[1694590816]
                        if (method == null) {
                            method = (ReflectionRegistry.loadClass(
                                View.getDefaultSize(0, 0).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 83,
                                3754 - (KeyEvent.getMaxKeyCode() shr 16)
                            ) as Class<*>).getMethod("", intType)
                            cache[1694590816] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The position is passed as a Long together with the raw value, decodeKey and
                    // the key char code, matching the combining helper's long, long, long, int
                    // signature.
                    val index = cursor.index.toLong()
                    val seed = decodeKey
                    val value = try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[1489347031]
                        if (method == null) {
                            val owner = ReflectionRegistry.loadClass(
                                (52700 - MotionEvent.axisFromString("")).toChar(),
                                84 - Drawable.resolveOpacity(0, 0),
                                TextUtils.indexOf("", '0', 0, 0) + 1003
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toInt(), one, (one - 1).toByte().toShort(), name)
                            method = owner.getMethod(name[0] as String, longType, longType, longType, intType)
                            cache[1489347031] = method
                        }
                        (method as Method).invoke(null, raw, index, seed, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = value
                    try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[1597948195]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val owner = ReflectionRegistry.loadClass(
                                degrees.compareTo(0.0).toChar(),
                                46 - KeyEvent.keyCodeFromString(""),
                                2072 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            // cursor.index is never incremented in this method; both loops rely on
                            // the helper cached under 1597948195, called with the cursor twice, to
                            // move it forward.
                            decodeMethodName(zero.toInt(), zero, zero.toShort(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[1597948195] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val encoded = encodedChars!![offset + position]
                    val raw = try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[1694590816]
                        if (method == null) {
                            method = (ReflectionRegistry.loadClass(
                                (-1 - android.os.Process.getGidForName("")).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 83,
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 3754
                            ) as Class<*>).getMethod("", intType)
                            cache[1694590816] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val index = cursor.index.toLong()
                    val seed = decodeKey
                    val value = try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[1489347031]
                        if (method == null) {
                            val owner = ReflectionRegistry.loadClass(
                                ((ViewConfiguration.getScrollBarSize() shr 8) + 52701).toChar(),
                                Color.blue(0) + 84,
                                1002 - TextUtils.getOffsetAfter("", 0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toInt(), one, (one - 1).toByte().toShort(), name)
                            method = owner.getMethod(name[0] as String, longType, longType, longType, intType)
                            cache[1489347031] = method
                        }
                        (method as Method).invoke(null, raw, index, seed, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = value
                    try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[1597948195]
                        if (method == null) {
                            val owner = ReflectionRegistry.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                46 - (ViewConfiguration.getTapTimeout() shr 16),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2072
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toInt(), zero, zero.toShort(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[1597948195] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                decodeToggle = (decodeToggleMirror + 75) % 128
                // toInt().toChar() keeps the low 16 bits of each decoded Long.
                chars[position] = decoded[position].toInt().toChar()
                try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[1597948195]
                    if (method == null) {
                        val owner = ReflectionRegistry.loadClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 46,
                            Gravity.getAbsoluteGravity(0, 0) + 2072
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(zero.toInt(), zero, zero.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1597948195] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = String(chars)
            val r = decodeToggleMirror + 123
            decodeToggle = r % 128
            if (r % 2 != 0) {
                throw NullPointerException()
            }
            // out[0] receives the string only when the method reaches this line.
            out[0] = result
        }

        /**
         * Builds a method name of 1 - 4 * seed bytes. The first byte is base * 2 + 97, and each
         * later byte subtracts the next nameBytes entry from the running value, reading from
         * position 4 - 3 * start onward. seed must be 0 or negative, because the first byte is
         * written before the end check.
         */
        private fun decodeMethodName(seed: Int, base: Byte, start: Short, out: Array<Any?>) {
            var value = base * 2 + 97
            val scaled = seed * 4
            var position = 4 - start * 3
            val source = nameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (source == null) {
                position++
                value = -value + last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // The String(byte[], int hibyte) constructor makes each char hibyte shifted
                    // left 8 bits plus the byte's unsigned value, so hibyte 0 gives chars 0..255.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val next = source!![position]
                index++
                position++
                value = -next + value
            }
        }

        /**
         * args[0] must be a Function1 and args[1] its argument; the function's result must be a
         * CompletableSource or null, or the cast throws ClassCastException.
         */
        private fun invokeFunctionImpl(args: Array<Any?>): Any? {
            @Suppress("UNCHECKED_CAST")
            val function = args[0] as Function1<Any?, Any?>
            val value = args[1]
            val r = toggleMirror + 121
            toggle = r % 128
            if (r % 2 != 0) {
                function.invoke(value) as CompletionSource?
                throw NullPointerException()
            }
            val source = function.invoke(value) as CompletionSource?
            toggleMirror = (toggle + 41) % 128
            return source
        }

        /**
         * Referencing MobileIntelligence::class.java forces the class to be resolved, so a missing
         * library raises NoClassDefFoundError, which is caught and reported as false instead of
         * being thrown.
         */
        private fun isSdkAvailable(wrapper: SardineRiskSdkWrapper): Boolean? {
            toggle = (toggleMirror + 13) % 128
            val available: Boolean = try {
                MobileIntelligence::class.java
                true
            } catch (e: NoClassDefFoundError) {
                ExpandableListView.getPackedPositionChild(0L)
                ExpandableListView.getPackedPositionType(0L)
                Color.blue(0)
                false
            }
            val r = toggle + 117
            toggleMirror = r % 128
            if (r % 2 == 0) {
                val trap = 68 / 0
            }
            return available
        }

        /**
         * The two constants sum to 1, so dispatch selects invokeFunctionImpl; the time-based salt
         * does not change that.
         */
        private fun invokeFunction(function: Function1<Any?, Any?>, value: Any?): CompletionSource? {
            return dispatch(
                arrayOf<Any?>(function, value),
                -669771523,
                669771524,
                System.currentTimeMillis().toInt()
            ) as CompletionSource?
        }

        /**
         * Returns null on every path that returns; while the SDK is disabled the flow is dropped,
         * not stored, so a later sdkInit never sees it.
         */
        private fun updateFlowImpl(args: Array<Any?>): Any? {
            val wrapper = args[0] as SardineRiskSdkWrapper
            val flow = args[1] as String
            val r = toggle + 1
            toggleMirror = r % 128
            if (r % 2 == 0) {
                val enabled = wrapper.sdkEnabled
                val trap = 87 / 0
                if (!enabled) {
                    View.resolveSizeAndState(0, 0, 0)
                    View.MeasureSpec.getSize(0)
                    android.os.Process.myPid()
                    return null
                }
            } else {
                if (!wrapper.sdkEnabled) {
                    View.resolveSizeAndState(0, 0, 0)
                    View.MeasureSpec.getSize(0)
                    android.os.Process.myPid()
                    return null
                }
            }
            // Only the flow is set on UpdateOptions; the builder's other settings keep their
            // defaults.
            val opt = UpdateOptions.Builder()
                .setFlow(flow)
                .build()
            MobileIntelligence.updateOptions(opt)
            TextUtils.indexOf("", '0', 0)
            AudioTrack.getMinVolume()
            TextUtils.indexOf("", '0', 0)
            toggleMirror = (toggle + 71) % 128
            return null
        }

        /**
         * Completes the emitter right away when the SDK is disabled, so the upload Completable
         * finishes instead of waiting. Otherwise the SardineRiskSdkWrapperUploadEvents11 callback
         * completes or fails the emitter when the library answers.
         */
        private fun submitEvents(wrapper: SardineRiskSdkWrapper, emitter: CompletionEmitter) {
            val r = toggle + 75
            toggleMirror = r % 128
            val enabled = if (r % 2 == 0) {
                val flag = wrapper.sdkEnabled
                val trap = 76 / 0
                flag
            } else {
                wrapper.sdkEnabled
            }
            if (enabled) {
                MobileIntelligence.submitData(SardineRiskSdkWrapperUploadEvents11(wrapper, emitter))
                ViewConfiguration.getDoubleTapTimeout()
                AudioTrack.getMinVolume()
                ViewConfiguration.getZoomControlsTimeout()
                toggleMirror = (toggle + 73) % 128
                return
            }
            AudioTrack.getMinVolume()
            ExpandableListView.getPackedPositionForGroup(0)
            View.MeasureSpec.getSize(0)
            emitter.onComplete()
        }

        /**
         * Runs from the companion init before any name is decoded; the decodeMethodName in this
         * companion does not read nameSeed.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 198
        }
    }
}

/**
 * Maps the availability flag to a CompletableSource: true gives the config download with its
 * success and error side effects, and false gives CompletableEmpty, which completes at once.
 */
internal class SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable1(
    private val wrapper: SardineRiskSdkWrapper
) : Function1<Boolean, CompletionSource> {

    private fun createSource(sdkAvailable: Boolean): CompletionSource {
        val r = toggleMirror + 9
        toggle = r % 128
        if (r % 2 != 0) {
            throw NullPointerException()
        }
        if (sdkAvailable) {
            // subscribeOn moves the subscription to the repository Single onto the io scheduler;
            // the success consumer runs on whichever thread then delivers the map.
            val config = wrapper.getRepository().getCustomConfig().subscribeOn(SchedulerProvider.io())
            val onConfig = SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable11(wrapper)
            val successConsumer = FunctionConsumer(onConfig, 0)
            // doOnSuccess applies the map before the value moves on, and SingleCompletion then
            // drops the value, so the Completable completes only after applyMap returns.
            val withSuccess = SingleDoOnSuccess(config, successConsumer)
            val onFailure = SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable12
            val errorConsumer = FunctionConsumer(onFailure, 1)
            // doOnError logs through SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable12 and
            // still passes the error downstream, so a failed download fails the Completable.
            val withError = SingleDoOnError(withSuccess, errorConsumer)
            val completion = SingleCompletion(withError)
            toggle = (toggleMirror + 103) % 128
            return completion
        }
        return CompletedTask.INSTANCE
    }

    override fun invoke(sdkAvailable: Boolean): CompletionSource {
        val r = toggle + 125
        toggleMirror = r % 128
        val parity = r % 2
        val source = createSource(sdkAvailable)
        if (parity == 0) {
            val trap = 54 / 0
        }
        return source
    }

    /**
     * These counters are separate from the wrapper's; consumeValue and handleValue each invoke the
     * given function with the value.
     */
    companion object {
        private var toggle = 0
        private var toggleMirror = 1

        private fun consume(function: Function1<Any?, Any?>, value: Any?) {
            val r = toggle + 45
            toggleMirror = r % 128
            if (r % 2 == 0) {
                function.invoke(value)
                val trap = 48 / 0
            } else {
                function.invoke(value)
            }
            toggleMirror = (toggle + 25) % 128
        }

        private fun handle(function: Function1<Any?, Any?>, value: Any?) {
            val r = toggleMirror + 53
            toggle = r % 128
            if (r % 2 != 0) {
                function.invoke(value)
                val trap = 8 / 0
            } else {
                function.invoke(value)
            }
            val next = toggle + 7
            toggleMirror = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun consumeValue(function: Function1<Any?, Any?>, value: Any?) {
            consume(function, value)
        }

        @JvmStatic
        fun handleValue(function: Function1<Any?, Any?>, value: Any?) {
            handle(function, value)
        }
    }
}

/**
 * Forwards the downloaded map to applyMapStatic, which checks the values and may start the
 * library.
 */
internal class SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable11(
    private val wrapper: SardineRiskSdkWrapper
) : Function1<Map<String, Any>, Unit> {

    private fun applyConfig(map: Map<String, Any>) {
        toggleMirror = (toggle + 45) % 128
        SardineRiskSdkWrapper.applyMapStatic(wrapper, map)
        val r = toggleMirror + 49
        toggle = r % 128
        if (r % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(map: Map<String, Any>) {
        toggle = (toggleMirror + 41) % 128
        applyConfig(map)
        val r = toggle + 61
        toggleMirror = r % 128
        if (r % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var toggle = 0
        private var toggleMirror = 1
    }
}

/**
 * Logs the config-download error through Timber's Forest with a message built by decodeString.
 */
internal object SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable12 : Function1<Throwable, Unit> {
    private var nameBytes: ByteArray? = null
    private var nameSeed = 0
    private var encodedChars: CharArray? = null
    private var decodeToggle = 0
    private var decodeToggleMirror = 0
    private var toggle = 0
    private var toggleMirror = 0

    init {
        nameSeed = 0
        initNameBytes()
        decodeToggle = 0
        decodeToggleMirror = 1
        toggle = 0
        toggleMirror = 1
        loadEncodedChars()
        val r = toggle + 63
        toggleMirror = r % 128
        if (r % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * decodeString reads params at indices 0 to 3 as start, length, shift and rotation, so params
     * must hold at least four ints.
     */
    private fun logError(e: Throwable) {
        toggle = (toggleMirror + 41) % 128
        val logger = Loggers.Forest
        val params = intArrayOf()
        val message = arrayOfNulls<Any>(1)
        decodeString("", false, params, message)
        logger.e(e, (message[0] as String).intern())
        toggleMirror = (toggle + 45) % 128
    }

    // Decodes a string from the encoded char table through reflectively loaded helpers.
    private fun decodeString(encoded: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
        // Runs the steps in a fixed order, each reading the previous one's output. It maps the
        // table through a cached helper, copies length chars from start, and may combine each char
        // with the previous output char through a helper chosen by its flag byte. It then rotates
        // left by rotation, may reverse the chars, and subtracts shift from each char.
        val flags = encoded?.toByteArray(charset("ISO-8859-1"))
        val cursor = CharCursor()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = encodedChars
        val intType = Int::class.javaPrimitiveType
        // The table is remapped into a new array on every call, so the stored encodedChars never
        // changes.
        if (table != null) {
            val size = table.size
            val mapped = CharArray(size)
            for (i in 0 until size) {
                val current = table[i]
                mapped[i] = try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[551259601]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val complex = TypedValue.complexToFloat(0)
                        method = (ReflectionRegistry.loadClass(
                            (maxVolume.compareTo(0.0f) - 1).toChar(),
                            72 - complex.compareTo(0.0f),
                            121 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>).getMethod("", intType)
                        cache[551259601] = method
                    }
                    (method as Method).invoke(null, current.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            table = mapped
        }
        var chars = CharArray(length)
        // start plus length must fit in the table, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(table, start, chars, 0, length)
        if (flags != null) {
            val r = decodeToggle + 91
            decodeToggleMirror = r % 128
            val result: CharArray
            var previous: Char
            if (r % 2 == 0) {
                result = CharArray(length)
                cursor.index = 0
                previous = '\u0001'
            } else {
                result = CharArray(length)
                cursor.index = 0
                previous = '\u0000'
            }
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    chars = result
                    break
                }
                // A flag byte of 1 selects helper -630908367 and any other byte selects helper
                // -1193249630; both receive the current char and the previous output char, so each
                // output depends on the one before it.
                if (flags[position].toInt() == 1) {
                    val next = decodeToggleMirror + 39
                    decodeToggle = next % 128
                    if (next % 2 != 0) {
                        val current = chars[position]
                        result[position] = try {
                            val cache = ReflectionRegistry.methodCache
                            var method = cache[-630908367]
                            if (method == null) {
                                method = (ReflectionRegistry.loadClass(
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                    74 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    267 - ExpandableListView.getPackedPositionGroup(0L)
                                ) as Class<*>).getMethod("", intType, intType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val trap = 80 / 0
                    } else {
                        val current = chars[position]
                        result[position] = try {
                            val cache = ReflectionRegistry.methodCache
                            var method = cache[-630908367]
                            if (method == null) {
                                method = (ReflectionRegistry.loadClass(
                                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                                    TextUtils.indexOf("", '0', 0) + 76,
                                    267 - View.MeasureSpec.getMode(0)
                                ) as Class<*>).getMethod("", intType, intType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                } else {
                    val current = chars[position]
                    result[position] = try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[-1193249630]
                        if (method == null) {
                            val owner = ReflectionRegistry.loadClass(
                                Color.blue(0).toChar(),
                                90 - View.resolveSizeAndState(0, 0, 0),
                                1609 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                            ) as Class<*>
                            val seed = nameSeed.toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(seed.toInt(), seed.toInt(), seed.toShort(), name)
                            method = owner.getMethod(name[0] as String, intType, intType)
                            cache[-1193249630] = method
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // previous is read at the current cursor position before the cursor helper moves
                // the cursor on.
                previous = result[cursor.index]
                try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[61910177]
                    if (method == null) {
                        val owner = ReflectionRegistry.loadClass(
                            (7809 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 85,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1086
                        ) as Class<*>
                        val seed = nameSeed
                        val base = seed.toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toInt(), (base + 1).toByte().toInt(), seed.toByte().toShort(), name)
                        // cursor.index is not incremented in this loop; the helper cached under
                        // 61910177, called with the cursor twice, moves it forward.
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[61910177] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            // Rotates left: with length 5 and rotation 2, abcde becomes cdeab, because the first
            // two chars move to positions 3 and 4 and the rest shift to the front; rotation must
            // not exceed length.
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        if (reverse) {
            val reversed = CharArray(length)
            cursor.index = 0
            while (true) {
                var position = cursor.index
                if (position >= length) {
                    break
                }
                // Mirrors positions; with length 4, chars[3] goes to 0 and chars[0] goes to 3.
                reversed[position] = chars[length - position - 1]
                position++
                cursor.index = position
            }
            chars = reversed
        }
        if (shift > 0) {
            val r = decodeToggleMirror + 83
            decodeToggle = r % 128
            if (r % 2 != 0) {
                // Depending on the counter parity, the shift starts at index 1 or 0, so the first
                // char may keep its value.
                cursor.index = 1
            } else {
                cursor.index = 0
            }
            while (true) {
                var position = cursor.index
                if (position >= length) {
                    break
                }
                // Char minus Int gives a Char; a char with code 0x0064 and shift 3 becomes code
                // 0x0061.
                chars[position] = chars[position] - params[2]
                position++
                cursor.index = position
            }
        }
        out[0] = String(chars)
    }

    override fun invoke(e: Throwable) {
        toggleMirror = (toggle + 29) % 128
        logError(e)
        val r = toggle + 39
        toggleMirror = r % 128
        if (r % 2 == 0) {
            val trap = 0 / 0
        }
    }

    @JvmStatic
    fun loadEncodedChars() {
        encodedChars = charArrayOf()
    }

    /**
     * Builds a name of start * 3 + 1 bytes. The first byte is base + 67, and each later byte adds
     * the nameBytes entry at the position the loop has just incremented, starting at 4 - 2 * seed.
     * With a null table, the first byte becomes position + size instead.
     */
    private fun decodeMethodName(seed: Int, base: Int, start: Short, out: Array<Any?>) {
        val source = nameBytes
        var value = base + 67
        var position = 3 - seed * 2
        val size = start * 3 + 1
        val bytes = ByteArray(size)
        var index: Int
        if (source == null) {
            value = position + size
            index = 0
        } else {
            index = 0
        }
        while (true) {
            position++
            val next = index + 1
            bytes[index] = value.toByte()
            if (next == size) {
                out[0] = java.lang.String(bytes, 0).toString()
                return
            }
            value = source!![position] + value
            index = next
        }
    }

    @JvmStatic
    fun initNameBytes() {
        nameBytes = byteArrayOf()
        nameSeed = 0
    }
}

/**
 * Callback for MobileIntelligence.submitData: success completes the emitter, and an error is
 * logged and then fails the emitter.
 */
class SardineRiskSdkWrapperUploadEvents11(
    private val wrapper: SardineRiskSdkWrapper,
    private val callback: CompletionEmitter
) : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {

    private fun onResponse(response: MobileIntelligence.SubmitResponse) {
        toggle = (toggleMirror + 119) % 128
        val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 128
        val length = ExpandableListView.getPackedPositionType(0L) + 28
        val rotation = 15 - TextUtils.getOffsetBefore("", 0)
        val message = arrayOfNulls<Any>(1)
        // The decoded message comes back through the out array; onEventsSubmitted runs before
        // callback.onComplete, so its counter step happens before downstream completion.
        decodeString(offset, "", length, true, rotation, message)
        val decoded = message[0] as String
        SardineRiskSdkWrapper.onEventsSubmitted()
        callback.onComplete()
        val r = toggleMirror + 27
        toggle = r % 128
        if (r % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Logs with the decoded message, then passes the same exception to the emitter, so the upload
     * Completable fails with the library's error.
     */
    override fun onError(e: Exception) {
        toggle = (toggleMirror + 69) % 128
        val logger = Loggers.Forest
        val offset = 126 - TextUtils.getCapsMode("", 0, 0)
        val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 27
        val rotation = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18
        val message = arrayOfNulls<Any>(1)
        decodeString(offset, "", length, true, rotation, message)
        logger.e(e, (message[0] as String).intern())
        callback.onError(e)
        toggle = (toggleMirror + 33) % 128
    }

    /**
     * Delegates to onResponse, which completes the emitter.
     */
    override fun onSuccess(response: MobileIntelligence.SubmitResponse) {
        toggleMirror = (toggle + 67) % 128
        onResponse(response)
        val r = toggle + 39
        toggleMirror = r % 128
        if (r % 2 == 0) {
            val trap = 73 / 0
        }
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeToggle = 0
        private var decodeToggleMirror = 0
        private var toggle = 0
        private var toggleMirror = 0
        private var decodeKey = 0

        /**
         * decodeKey is the second int argument given to the per-char helper in decodeString.
         */
        init {
            initNameBytes()
            decodeToggle = 0
            decodeToggleMirror = 1
            toggle = 0
            toggleMirror = 1
            decodeKey = -1981027751
        }

        // Decodes a string char by char through reflectively loaded helpers.
        private fun decodeString(
            offset: Int,
            encoded: String?,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            out: Array<Any?>
        ) {
            // Each output char starts from the encoded char at the same position, so encoded must
            // hold at least length chars.
            val source: CharArray?
            if (encoded != null) {
                val r = decodeToggle + 91
                decodeToggleMirror = r % 128
                if (r % 2 == 0) {
                    source = encoded.toCharArray()
                    val trap = 13 / 0
                } else {
                    source = encoded.toCharArray()
                }
            } else {
                source = null
            }
            val state = RotationCursor()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                state.current = source!![position]
                // The sum wraps at 16 bits; for example, offset 128 and an encoded char with code
                // 0x10 give 0x90 before the keyed helper replaces it.
                val mixed = (offset + state.current.code).toChar()
                chars[position] = mixed
                val key = decodeKey
                chars[position] = try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[680585460]
                    if (method == null) {
                        val owner = ReflectionRegistry.loadClass(
                            Color.red(0).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 82,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2681
                        ) as Class<*>
                        val one: Byte = 1
                        val zero = (one - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(one.toShort(), zero.toShort(), (zero - 1).toByte().toInt(), name)
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        // The keyed helper takes the mixed char code and decodeKey as ints and
                        // returns the final Char for this position.
                        method = owner.getMethod(name[0] as String, *types)
                        cache[680585460] = method
                    }
                    (method as Method).invoke(null, mixed.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[836327731]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionRegistry.loadClass(
                            (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                            degrees.compareTo(0.0) + 40,
                            TextUtils.indexOf("", "", 0, 0) + 1987
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(zero.toShort(), zero.toShort(), (zero - 1).toByte().toInt(), name)
                        // state.index is not incremented in this method; both loops rely on the
                        // helper cached under 836327731, called with the state twice, to move it
                        // forward.
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[836327731] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            if (rotation > 0) {
                decodeToggle = (decodeToggleMirror + 61) % 128
                // Going through state.rotation still gives a left rotation: with length 6 and
                // rotation 1, abcdef becomes bcdefa.
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val first = state.rotation
                System.arraycopy(copy, 0, chars, length - first, first)
                val second = state.rotation
                System.arraycopy(copy, second, chars, 0, length - second)
            }
            if (reverse) {
                val base = decodeToggle
                decodeToggleMirror = (base + 121) % 128
                val reversed = CharArray(length)
                state.index = 0
                decodeToggleMirror = (base + 67) % 128
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        chars = reversed
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[836327731]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val owner = ReflectionRegistry.loadClass(
                                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                degrees.compareTo(0.0) + 40,
                                TextUtils.getOffsetAfter("", 0) + 1987
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toShort(), zero.toShort(), (zero - 1).toByte().toInt(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[836327731] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds a name of 1 - 2 * scale bytes. The first byte is 116 - 3 * seed, and each later
         * byte subtracts the nameBytes entry at the next position, starting at start + 5. scale
         * must be 0 or negative.
         */
        private fun decodeMethodName(seed: Short, scale: Short, start: Int, out: Array<Any?>) {
            var value = 116 - seed * 3
            val scaled = scale * 2
            var position = start + 4
            val source = nameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (source == null) {
                index = 0
                value += -last
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                index++
                value += -source!![position]
            }
        }

        /**
         * Sets nameBytes, which decodeMethodName reads; it runs from the companion init before any
         * name is built.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 192
        }
    }
}
