/*
 * Shows a tutorial before document capture and then hands the user on to a document validation
 * activity. start() puts the document type and the validation activity class into an Intent, and
 * safeOnCreate reads them back, subscribes to the shared document validation bus so that any
 * published result closes this screen, and wires up the continue button. onStart reveals the
 * button, after a delay when the config asks for one. A tap disables the button and launches
 * validation, and onResume enables it again once the user comes back. The companion's private
 * decoders rebuild the Intent extra keys at run time from encoded data, using helper methods found
 * by reflection and cached in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.schedulers.Schedulers as e_2
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.KeyCipherState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.isChained
import com.telrofen.welcome_sdk.commons.extensions.startActivityChained
import com.telrofen.welcome_sdk.commons.utils.IntentUtils
import com.telrofen.welcome_sdk.commons.utils.EventUtils.sendContinueEvent
import com.telrofen.welcome_sdk.commons.utils.sendTutorialShownEvent
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialDocumentScanBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

class TutorialDocumentScanActivity : BaseActivity() {

    private lateinit var binding: OnboardSdkActivityTutorialDocumentScanBinding

    /**
     * Loaded in safeOnCreate; showContinueIfReady only uses it after onStart, which runs after
     * creation.
     */
    private var slideUpAnimation: Animation? = null

    /**
     * Set from the launching Intent in safeOnCreate; notifyDocumentValidation reads it to decide
     * whether an empty OCR result must also be published.
     */
    private lateinit var documentType: DocumentType

    /**
     * Becomes true once validation has been launched. From then on every onResume enables the
     * continue button again, so the user can retry after returning from the validation screen.
     */
    private var waitingForResume = false

    /**
     * Activity that startValidation launches; it is null when the extra is missing and is passed
     * on unchanged.
     */
    private var validationActivityClass: Class<out BaseValidationActivity>? = null

    /**
     * Copied from the SDK's internal config in safeOnCreate; when true, the continue button
     * appears only after a two second delay.
     */
    private var waitForTutorials: Boolean = false


    /**
     * Holds the bus subscription made in safeOnCreate, and is cleared in safeOnDestroy so the
     * screen stops reacting to results once it is torn down.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override val screenName: ScreenName
        get() = ScreenName.DOCUMENT_CAPTURE_TUTORIAL

    override val module: Modules
        get() = Modules.DOCUMENT_CAPTURE

    /**
     * When the screen was opened as part of a chain it just closes. Otherwise handleExit receives
     * a listener that, when invoked, publishes a USER_CANCELLED result and closes the screen.
     */
    override fun onBackPressed() {
        if (isChained) {
            finish()
        } else {
            handleExit(DialogInterface.OnClickListener { _, _ ->
                notifyDocumentValidation(DocumentValidationResult(ResultCode.USER_CANCELLED))
                finish()
            })
        }
    }

    public override fun onResume() {
        super.onResume()
        // Runs only after startValidation; on the first resume the button keeps whatever state the
        // layout gives it.
        if (waitingForResume) {
            binding.buttonContinue.isEnabled = true
        }
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every start, but showContinueIfReady only animates a button that is not yet
        // visible, so coming back to the screen does not replay the slide-up.
        scheduleContinueButton()
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityTutorialDocumentScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        documentType = IntentUtils.getDocumentType(intent)

        // PointF.length(0, 0) is 0, so the sign expression below is 0 and decodeString receives an
        // offset of 252.
        val zeroLength = PointF.length(0.0f, 0.0f)
        val classKey = decodeString(
                (if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1) + 252,
                "",
                20 - (android.os.Process.myTid() shr 22),
                false,
                1 - TextUtils.indexOf("", "", 0))
        // The decoded key has to equal the string start() used for the validation class extra. The
        // cast is unchecked, and a missing extra gives null.
        validationActivityClass = intent.getSerializableExtra(classKey.intern()) as Class<out BaseValidationActivity>?
        sendTutorialShownEvent(repo, this)


        waitForTutorials = IncodeWelcome.getInstance().internalConfig.isWaitForDocumentScanTutorials

        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.onboard_sdk_slide_up)

        // Any value or error on the document validation bus closes this screen, whether it comes
        // from the validation flow or from notifyDocumentValidation on back press. Observing on
        // the main thread keeps finish() on the UI thread.
        disposables.add(
                IncodeWelcome.getInstance().documentValidationBus
                        .observeOn(b_2.mainThread())
                        .subscribe({
                            finish()
                        }) {
                            finish()
                        }
        )
        binding.buttonContinue.setOnClickListener { startValidation() }
    }

    override fun safeOnDestroy() {
        // Clearing before the base teardown disposes the bus subscription, so a late result no
        // longer reaches this activity.
        disposables.clear()
        super.safeOnDestroy()
    }

    // Shows the continue button, after a two second delay when the tutorial must be waited for.
    private fun scheduleContinueButton() {
        // The timer runs on the computation scheduler and its completion is moved to the main
        // thread, because showContinueIfReady touches views.
        if (waitForTutorials) {
            val timer = Completable.timer(2000L, TimeUnit.MILLISECONDS, e_2.computation()).subscribeOn(e_2.io()).observeOn(b_2.mainThread())
            timer.subscribe(CallbackCompletableObserver { showContinueIfReady() })
            return
        }
        showContinueIfReady()
    }

    private fun showContinueIfReady() {
        val buttonContinue = binding.buttonContinue
        if (buttonContinue.visibility != View.VISIBLE) {
            // The animation starts just before the view becomes visible, so the slide-up plays as
            // it appears.
            buttonContinue.startAnimation(slideUpAnimation)
            buttonContinue.visibility = View.VISIBLE
        }
    }


    private fun startValidation() {
        // Disabled first so a double tap cannot launch validation twice; onResume turns it back on
        // once waitingForResume is set.
        binding.buttonContinue.isEnabled = false
        sendContinueEvent(repo, this)
        // validationActivityClass may be null here; it is forwarded as is, together with the
        // stored document type.
        BaseValidationActivity.startDocumentValidation(
                this,
                validationActivityClass,
                documentType, null)
        waitingForResume = true
    }

    private fun notifyDocumentValidation(result: DocumentValidationResult) {
        // Publishing here also reaches this activity's own bus subscription, which calls finish()
        // on the main thread.
        IncodeWelcome.getInstance().documentValidationBus.onNext(result)
        // Address statements also publish empty OCR data, so listeners on ocrDataBus receive a
        // value even when the user backs out.
        if (documentType == DocumentType.ADDRESS_STATEMENT) {
            IncodeWelcome.getInstance().ocrDataBus.onNext(IncodeWelcome.OCRData.createEmpty())
        }
    }

    companion object {

        /**
         * Passed as the second argument to the per-char helper in decodeString.
         */
        private var lookupKey: Int = -1981027602
        /**
         * Byte table read by decodeMethodName; each entry is added to a running value to give the
         * next byte of a name.
         */
        private var stringData: ByteArray? = byteArrayOf()
        /**
         * Byte table read by decodeKeyMethodName in the same running-sum way.
         */
        private var keyMethodData: ByteArray? = byteArrayOf()
        /**
         * decodeKey XORs each of these three constants with the same 64-bit mask and mixes them
         * into every output char.
         */
        private val keyLong: Long = 4676060209648423530L
        private val keyInt: Int = 1617875562
        private val keyChar: Char = '\ucd3c'

        @JvmStatic
        fun start(context: Context, validationActivityClass: Class<out BaseValidationActivity>?, type: DocumentType) {
            val intent = Intent(context, TutorialDocumentScanActivity::class.java)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // Drawable.resolveOpacity(0, 0) returns 0 because both opacities are equal, so the
            // mask char code is 20156. The table shift is 660355776 minus the sign of the scroll
            // friction.
            val typeKey = decodeKey("",
                    "",
                    (20156 - Drawable.resolveOpacity(0, 0)).toChar(), "\u0000\u0000\u0000\u0000",
                    660355776 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1))
            intent.putExtra(typeKey.intern(), type)
            // getPackedPositionChild(0L) is -1 because packed position 0 denotes a group, so the
            // mask char code is 0, and Color.green(0) makes the table shift 0.
            val classKey = decodeKey("",
                    "",
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(), "\u0000\u0000\u0000\u0000",
                    Color.green(0))
            intent.putExtra(classKey.intern(), validationActivityClass)
            context.startActivityChained(intent)
        }

        // Decodes an obfuscated string: shifts and maps each char through reflectively loaded helpers,
        // then optionally rotates and reverses the result.
        private fun decodeString(offset: Int, encoded: String?, length: Int, reverse: Boolean, rotation: Int): String {
            val chars = encoded?.toCharArray()
            val state = CharCipherState()
            var output = CharArray(length)
            state.index = 0
            // The loop never advances state.index itself. The step helper called at the end of
            // each pass has to move it forward, or the loop would not end.
            while (state.index < length) {
                val position = state.index
                // encoded must be non-null and hold at least length chars.
                state.current = chars!![position]
                // Each char is first shifted by offset; for example, offset 252 and char code 10
                // give 262, and that shifted code is what the helper receives.
                val shifted = (offset + state.current.code).toChar()
                output[position] = shifted
                val methods = ReflectionCache.methodCache
                try {
                    // Helpers are fetched from the shared cache by fixed ids and loaded only on
                    // first use, so later calls reuse the same Method objects.
                    var charMethod = methods[680585460]
                    if (charMethod == null) {
                        val owner = ReflectionCache.loadClass((android.os.Process.myPid() shr 22).toChar(),
                                TextUtils.lastIndexOf("", '0', 0) + 82,
                                TextUtils.indexOf("", "", 0, 0) + 2681) as Class<*>
                        charMethod = owner.getMethod(decodeMethodName(0, 0, 1),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methods[680585460] = charMethod
                    }
                    // The helper's result overwrites the shifted char written just above;
                    // lookupKey is its second argument.
                    output[position] = (charMethod as Method).invoke(null, shifted.code, lookupKey) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, and rethrowing the
                    // cause surfaces the helper's own exception.
                    throw e.cause ?: e
                }
                try {
                    var stepMethod = methods[836327731]
                    if (stepMethod == null) {
                        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(
                                (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1).toChar(),
                                41 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                                -16775229 - Color.rgb(0, 0, 0)) as Class<*>
                        // The step helper receives the state object twice and, as noted above, is
                        // what moves the index on.
                        stepMethod = owner.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        methods[836327731] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab.
            // rotation must not exceed length, or the copies run out of bounds.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                System.arraycopy(copy, 0, output, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, output, 0, length - state.rotation)
            }
            if (reverse) {
                // Reverses into a new array, so reversed[i] takes output[length-1-i]; here too the
                // index moves only through the step helper.
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    reversed[position] = output[length - position - 1]
                    try {
                        val methods = ReflectionCache.methodCache
                        // Uses the same cache id as the first loop, so the helper loaded there is
                        // reused.
                        var stepMethod = methods[836327731]
                        if (stepMethod == null) {
                            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = ReflectionCache.loadClass(
                                    ((if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) - 1).toChar(),
                                    40 - View.getDefaultSize(0, 0),
                                    2035 - AndroidCharacter.getMirror('0').code) as Class<*>
                            stepMethod = owner.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            methods[836327731] = stepMethod
                        }
                        (stepMethod as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                output = reversed
            }
            return String(output)
        }

        // Builds a helper method name from the byte table used by decodeString.
        private fun decodeMethodName(length: Int, index: Int, seed: Int): String {
            val data = stringData
            var position = index * 2 + 4
            // The loop produces length*2 + 1 bytes; with length 0 it returns right after the first
            // byte, so the table is never read.
            val last = length * 2
            val bytes = ByteArray(last + 1)
            // The first byte is 116 - 3*seed, so seed 1 starts at 113 and seed 0 at 116. Every
            // later byte adds the next table entry to the running value.
            var value = 116 - seed * 3
            var count = 0
            if (data == null) {
                value += position
                position++
            }
            while (true) {
                bytes[count] = value.toByte()
                if (count == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned code, 0 to 255.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += data!![position]
                position++
                count++
            }
        }

        // Decodes an obfuscated key by mixing its chars with a key and a table through reflectively loaded helpers.
        private fun decodeKey(key: String?, data: String?, keyMask: Char, table: String?, tableShift: Int): String {
            val tableChars = table?.toCharArray()
            val dataChars = data?.toCharArray()
            val keyChars = key?.toCharArray()
            val state = KeyCipherState()
            // key needs at least one char and table at least three, since the first key char and
            // the third table char are altered below.
            val keyCopy = CharArray(keyChars!!.size)
            val tableCopy = CharArray(tableChars!!.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            // Char plus Int wraps within 16 bits, so a large shift such as the one start() passes
            // folds back into the char range.
            tableCopy[2] = tableCopy[2] + tableShift
            // One output char is produced per data char.
            val output = CharArray(dataChars!!.size)
            state.index = 0
            while (state.index < output.size) {
                try {
                    val methods = ReflectionCache.methodCache
                    var tableIndexMethod = methods[-1061146696]
                    if (tableIndexMethod == null) {
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                                (1 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toChar(),
                                47 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 2072) as Class<*>
                        tableIndexMethod = owner.getMethod(decodeKeyMethodName(0, 0, 0), Any::class.java)
                        methods[-1061146696] = tableIndexMethod
                    }
                    // Two helpers derive a table index and a key index from the state's current
                    // position; both results index into the working copies.
                    val tableIndex = (tableIndexMethod as Method).invoke(null, state) as Int
                    var keyIndexMethod = methods[-245091717]
                    if (keyIndexMethod == null) {
                        val owner = ReflectionCache.loadClass(View.MeasureSpec.getSize(0).toChar(),
                                KeyEvent.keyCodeFromString("") + 39,
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 2533) as Class<*>
                        keyIndexMethod = owner.getMethod(decodeKeyMethodName(0, 0, 1), Any::class.java)
                        methods[-245091717] = keyIndexMethod
                    }
                    val keyIndex = (keyIndexMethod as Method).invoke(null, state) as Int
                    // The key char picked by index mod 4 is scaled by 32718 and handed, with the
                    // table char, to the mix helper, which updates state.
                    val product = keyCopy[state.index % 4].code * 32718
                    val tableChar = tableCopy[tableIndex]
                    var mixMethod = methods[-1807552047]
                    if (mixMethod == null) {
                        val owner = ReflectionCache.loadClass((20213 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 74,
                                Color.green(0) + 193) as Class<*>
                        mixMethod = owner.getMethod("", Any::class.java,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methods[-1807552047] = mixMethod
                    }
                    (mixMethod as Method).invoke(null, state, product, tableChar.code)
                    val keyProduct = keyCopy[keyIndex].code * 32718
                    val keyTableChar = tableCopy[tableIndex]
                    var charMethod = methods[1613469844]
                    if (charMethod == null) {
                        val owner = ReflectionCache.loadClass(((ViewConfiguration.getScrollBarSize() shr 8) + 42105).toChar(),
                                52 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                2845 - (android.os.Process.myPid() shr 22)) as Class<*>
                        charMethod = owner.getMethod(decodeKeyMethodName(0, 0, 2),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methods[1613469844] = charMethod
                    }
                    // The table char at keyIndex is replaced by the char helper's result and the
                    // key char at keyIndex by state.nextChar, so each step feeds a changed key and
                    // table into the next one.
                    tableCopy[keyIndex] = (charMethod as Method).invoke(null, keyProduct, keyTableChar.code) as Char
                    keyCopy[keyIndex] = state.nextChar
                    val next = keyCopy[keyIndex]
                    val position = state.index
                    // The output is the new key char XOR the data char XOR three unmasked
                    // constants. The int constant is narrowed to 32 bits and the char constant to
                    // 16 bits before mixing, and the final Long is cut to a 16-bit char.
                    output[position] = (next.code.toLong()
                            xor dataChars[position].code.toLong()
                            xor (keyLong xor 0x40e4b3fc606ed26aL)
                            xor (keyInt.toLong() xor 0x40e4b3fc606ed26aL).toInt().toLong()
                            xor (keyChar.code.toLong() xor 0x40e4b3fc606ed26aL).toInt().toChar().code.toLong())
                            .toInt().toChar()
                    // Unlike decodeString, this loop advances the index itself.
                    state.index = position + 1
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(output)
        }

        // Builds a helper method name from the byte table used by decodeKey.
        private fun decodeKeyMethodName(count: Int, index: Int, seed: Int): String {
            val data = keyMethodData
            val offset = count * 4
            var position = 4 - index * 3
            // Starts at seed + 102, so seed 2 gives 104.
            var value = seed + 102
            // With count 0 the array holds one byte and last is 0, so the first pass returns that
            // byte alone without reading keyMethodData.
            val bytes = ByteArray(1 - offset)
            val last = 0 - offset
            var current = 0
            if (data == null) {
                value += position
                position++
            }
            while (true) {
                bytes[current] = value.toByte()
                if (current == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Every later byte adds the next table entry to the running value.
                val step = data!![position]
                current++
                value += step
                position++
            }
        }

    }
}
