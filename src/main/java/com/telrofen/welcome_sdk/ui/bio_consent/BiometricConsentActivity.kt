/*
 * Shows a consent screen whose title and body come from intent extras, with string resources used
 * when an extra is missing or blank, and sends the user's accept or decline choice to the injected
 * presenter together with the consent id. The companion's start builds the launching intent and
 * stores the three extras under keys made by decodeExtraKey. safeOnCreate reads them back under
 * keys made by decodeString and decodeText, so each pair of keys must produce the same string or
 * the extras are not found. The helpers look up methods by reflection on first use and keep them
 * in ReflectionCache.methodCache under fixed integer keys, so later calls reuse them. initDagger
 * runs in safeOnCreate before any listener can fire, which every presenter call depends on.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityBiometricConsentBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.R.string as StringResources
import annotations.TrackingAnnotation
import java.lang.reflect.Method
import javax.inject.Inject

internal class BiometricConsentActivity : BaseActivity(), BiometricConsentContract.View {

    /**
     * Filled once in safeOnCreate from the body extra or the default resource, then rendered as
     * HTML into the checkbox; reading it before safeOnCreate throws because it is lateinit.
     */
    private lateinit var consentText: String

    override val screenName = ScreenName.MANDATORY_BIOMETRIC_CONSENT
    override val module = Modules.BIOMETRIC_CONSENT

    /**
     * Set by inject in initDagger; the click handlers and the back handler read it, so using it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: BiometricConsentPresenter

    private lateinit var binding: OnboardSdkActivityBiometricConsentBinding
    /**
     * Consent id sent with every submitConsent call; it becomes an empty string when the launching
     * intent has no such extra, so the presenter never receives null.
     */
    lateinit var id: String
    /**
     * Heading shown in titleLabel, taken from the extra or the default resource title.
     */
    lateinit var title: String

    /**
     * Steps run in a fixed order: the binding must exist before any view is touched, and injection
     * must finish before a click can reach the presenter.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityBiometricConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection follows setContentView but precedes the listeners, whose lambdas only run on
        // later user events, so the presenter is always ready when they fire.
        initDagger()
        // The key is computed at call time and interned, and it must equal the key start used for
        // response.consentId.
        id = intent.getStringExtra(
            decodeString(null, "", null, (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 127).intern()
        ) ?: ""
        // May be null when the extra is absent; the blank check below covers that case.
        val titleText = intent.getStringExtra(
            decodeString(null, "", null, (ViewConfiguration.getPressedStateDuration() shr 16) + 127).intern()
        )
        // The body key comes from decodeText, unlike the two keys above, which come from
        // decodeString.
        val consentBody =
            intent.getStringExtra(decodeText("", ((Process.getThreadPriority(0) + 20) shr 6) + 8713).intern())
        // Null, empty or whitespace-only text falls back: for example a title of "   " shows the
        // default title resource instead.
        title =
            if (titleText.isNullOrBlank()) {
                getString(StringResources.onboard_sdk_bio_consent_default_title)
            } else {
                titleText
            }
        binding.titleLabel.text = title
        // Same fallback rule as the title, using the default consent text resource.
        consentText =
            if (consentBody.isNullOrBlank()) {
                getString(StringResources.onboard_sdk_bio_consent_default_text)
            } else {
                consentBody
            }
        // The label is HTML, so links inside it are made clickable; without LinkMovementMethod a
        // tap on a link would only toggle the box.
        binding.consentCheckBox.apply {
            text = StringUtils.fromHtml(consentText)
            Linkify.addLinks(this, Linkify.WEB_URLS)
            movementMethod = LinkMovementMethod.getInstance()
            // Keeps the accept button's enabled state equal to the checkbox, so accept can only be
            // tapped while consent is ticked.
            setOnCheckedChangeListener { _, _ ->
                binding.acceptButton.isEnabled = isChecked
            }
        }
        // Sends the live checkbox state rather than a fixed true; because the button is enabled
        // only while checked, this is true in practice.
        binding.acceptButton.setOnClickListener {
            // preventDoubleClick is applied to the button before the presenter call on each tap.
            binding.acceptButton.preventDoubleClick()
            presenter.submitConsent(binding.consentCheckBox.isChecked, id)
        }
        // Decline always reports false, even if the box is ticked.
        binding.declineButton.setOnClickListener {
            binding.declineButton.preventDoubleClick()
            presenter.submitConsent(false, id)
        }
    }

    /**
     * Builds the component with a presenter module bound to this view and the repository component
     * from the shared singleton, then injects presenter into this activity.
     */
    private fun initDagger() {
        DaggerBiometricConsentComponent.builder()
            .biometricConsentPresenterModule(BiometricConsentPresenterModule(this))
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .build()
            .inject(this)
    }

    /**
     * Called by the presenter once a submission is handled; it only finishes the activity.
     */
    override fun closeScreen() {
        finish()
    }

    /**
     * super is not called here, so a back press does not finish the screen by itself; closing
     * depends on handleExit or on the presenter calling closeScreen.
     */
    @TrackingAnnotation
    override fun onBackPressed() {
        // Confirming the exit declines the consent.
        handleExit { _, _ ->
            presenter.submitConsent(false, id)
        }
    }

    /**
     * Constants and helpers shared by start and safeOnCreate; both sides must derive the same
     * extra keys.
     */
    companion object {
        /**
         * Source read by decodeMethodName when it builds a name longer than one byte; the
         * start-value adjustment there applies only when this is null.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * Lookup table for decodeString; each entry is first passed through a reflected method
         * before any index into it, and a null table skips that mapping.
         */
        private val charTable: CharArray? = charArrayOf()
        /**
         * Passed to a reflected method whose returned Int is subtracted from each looked-up char
         * in decodeString.
         */
        private val charOffset = -1450187937
        /**
         * Checked only after useByteInput, so it selects the char branch only when the byte branch
         * is off.
         */
        private val useCharInput = true
        /**
         * Checked first in decodeString; while true the byte branch runs and returns.
         */
        private val useByteInput = true
        /**
         * XORed with a fixed constant to give the mask applied to every value in decodeText.
         */
        private val textKey = 1877805263054845049L
        /**
         * Source for decodeExtraMethodName, used the same way nameBytes is used by
         * decodeMethodName.
         */
        private val extraNameBytes: ByteArray? = byteArrayOf()
        /**
         * Mask seed for decodeExtraKey, combined with the same fixed constant as textKey.
         */
        private val extraKey = 521652362713491909L

        /**
         * Launches the screen from any context, carrying the consent id, title and text; null or
         * blank title and text are replaced by defaults on the receiving side.
         */
        @JvmStatic
        fun start(
            context: Context,
            response: ResponseConsent
        ) {
            val intent = Intent(
                context,
                BiometricConsentActivity::class.java
            )
            // Key for the consent id; safeOnCreate must derive the same string to read it back.
            intent.putExtra(
                decodeExtraKey("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 12829).intern(),
                response.consentId
            )
            // Key for the title; it pairs with the titleText lookup in safeOnCreate.
            intent.putExtra(
                decodeExtraKey("", 43867 - (ViewConfiguration.getPressedStateDuration() shr 16)).intern(),
                response.title
            )
            // Key for the body text; it pairs with the consentBody lookup in safeOnCreate.
            intent.putExtra(
                decodeExtraKey("", TextUtils.lastIndexOf("", '0', 0, 0) + 32424).intern(),
                response.text
            )
            context.startActivity(intent)
        }

        // Rebuilds an obfuscated string from the char table, reading the indices from bytes, chars or codes.
        private fun decodeString(chars: String?, bytes: String?, codes: IntArray?, offset: Int): String {
            // Any failure, including the ones a reflective call wraps in
            // InvocationTargetException, is rethrown as its cause when it has one.
            try {
                val byteInput = bytes?.toByteArray(charset(""))
                val charInput = chars?.toCharArray()
                val state = DecodeState()
                var table = charTable
                // Maps every table char through the reflected method into a new array; only the
                // local variable is replaced, so charTable itself never changes.
                if (table != null) {
                    val length = table.size
                    val mapped = CharArray(length)
                    var i = 0
                    while (i < length) {
                        // The method is resolved once and cached under its key, so later entries
                        // and later calls skip loadClass and getMethod.
                        val cache = ReflectionCache.methodCache
                        var method = cache[-985690610]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (View.resolveSizeAndState(0, 0, 0) + 42105).toChar(),
                                51 - KeyEvent.getModifierMetaStateMask().toByte(),
                                2844 - ImageFormat.getBitsPerPixel(0)
                            ) as Class<*>
                            method = type.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            cache[-985690610] = method
                        }
                        mapped[i] = (method as Method).invoke(null, table[i].code) as Char
                        i++
                    }
                    table = mapped
                }
                val cache = ReflectionCache.methodCache
                var shiftMethod = cache[-353107609]
                if (shiftMethod == null) {
                    val capsMode = TextUtils.getCapsMode("", 0, 0).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val type = ReflectionCache.loadClass(
                        capsMode,
                        32 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        Color.alpha(0) + 2244
                    ) as Class<*>
                    shiftMethod = type.getMethod(decodeMethodName(0, 2, 0), Int::class.javaPrimitiveType)
                    cache[-353107609] = shiftMethod
                }
                // The shift is computed once per call and subtracted from every char the branches
                // below produce.
                val shift = (shiftMethod as Method).invoke(null, charOffset) as Int
                // Output is filled back to front: with three input bytes, result[0] uses the last
                // byte and result[2] the first, and each table index is the byte plus offset.
                if (useByteInput) {
                    state.length = byteInput!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    // The loop body never increments state.index itself; the reflected advance
                    // call with state must move it forward or the loop does not end.
                    while (state.index < state.length) {
                        val index = state.index
                        result[index] = (table!![byteInput[state.length - 1 - index] + offset].code - shift).toChar()
                        var advance = ReflectionCache.methodCache[1051675494]
                        if (advance == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                33 - TextUtils.lastIndexOf("", '0'),
                                1836 - View.MeasureSpec.getSize(0)
                            ) as Class<*>
                            advance = type.getMethod(decodeMethodName(0, 8, 0), Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[1051675494] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    }
                    return String(result)
                }
                // Same reversal as the byte branch, but the table index is the char code minus
                // offset rather than plus.
                if (useCharInput) {
                    state.length = charInput!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        val index = state.index
                        result[index] =
                            (table!![charInput[state.length - 1 - index].code - offset].code - shift).toChar()
                        var advance = ReflectionCache.methodCache[1051675494]
                        if (advance == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val degreesSign = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                            val gidOffset = Process.getGidForName("") + 35
                            val complex = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.loadClass(
                                degreesSign,
                                gidOffset,
                                1836 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                            ) as Class<*>
                            advance = type.getMethod(decodeMethodName(0, 8, 0), Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[1051675494] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    }
                    return String(result)
                }
                // Last branch, reached only when both flags are false; it advances state.index
                // directly instead of through a reflected call.
                state.length = codes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val index = state.index
                    result[index] = (table!![codes[state.length - 1 - index] - offset].code - shift).toChar()
                    state.index = index + 1
                }
                return String(result)
            } catch (e: Throwable) {
                // Unwrapping makes callers see the underlying exception rather than the reflection
                // wrapper; with no cause the original throwable is rethrown.
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated string with the activity's cipher key.
        private fun decodeText(text: String?, seed: Int): String {
            // Works in two passes over the chars: the first turns each char code into a Long
            // through a reflected method that shares state, then masks it; the second keeps each
            // masked value's low 16 bits as a char.
            try {
                val chars = text?.toCharArray()
                val state = CipherState()
                // The seed becomes the cipher state's key before the first char is processed, and
                // the reflected methods receive that state on every step.
                state.key = seed
                // A null text fails here with NullPointerException, which the catch rethrows as it
                // is, since it has no cause.
                val length = chars!!.size
                val mixed = LongArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    val cache = ReflectionCache.methodCache
                    // This cache key and the advance key below are the same ones decodeExtraKey
                    // uses, so whichever helper runs first fills the entry and the other reuses
                    // that method.
                    var method = cache[-1904888598]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (Color.alpha(0) + 17617).toChar(),
                            33 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            3459 - Color.red(0)
                        ) as Class<*>
                        method = type.getMethod(
                            decodeMethodName(0, 0xb, 0),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1904888598] = method
                    }
                    val value = (method as Method).invoke(null, chars[index].code, state, state) as Long
                    // The mask is textKey XORed with a fixed constant; decodeExtraKey uses
                    // extraKey with the same constant.
                    mixed[index] = value xor (textKey xor 0x6ba7f17f6f12e72aL)
                    var advance = cache[-1274062438]
                    if (advance == null) {
                        val pidChar = ((Process.myPid() shr 22) + 59077).toChar()
                        val uptime = SystemClock.uptimeMillis()
                        val type = ReflectionCache.loadClass(
                            pidChar,
                            (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 78,
                            ImageFormat.getBitsPerPixel(0) + 1357
                        ) as Class<*>
                        advance = type.getMethod(decodeMethodName(0, 0xc, 0), Any::class.java, Any::class.java)
                        cache[-1274062438] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                // Second pass; state.index is reset to 0 and again advanced only through the
                // reflected call.
                val result = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    // Only the low 16 bits survive: a masked value of 0x10041 becomes the Int
                    // 0x10041 and then the char with code 0x0041.
                    result[index] = mixed[index].toInt().toChar()
                    val cache = ReflectionCache.methodCache
                    var advance = cache[-1274062438]
                    if (advance == null) {
                        val gidChar = (Process.getGidForName("") + 59078).toChar()
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = ReflectionCache.loadClass(
                            gidChar,
                            78 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                            1355 - MotionEvent.axisFromString("")
                        ) as Class<*>
                        advance = type.getMethod(decodeMethodName(0, 0xc, 0), Any::class.java, Any::class.java)
                        cache[-1274062438] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                return String(result)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated intent extra key with the launcher's cipher key.
        private fun decodeExtraKey(text: String?, seed: Int): String {
            // Same two-pass scheme as decodeText, but masked with extraKey, with method names from
            // decodeExtraMethodName and its own class-lookup arguments; the strings it returns are
            // the extra keys written by start.
            try {
                val chars = text?.toCharArray()
                val state = CipherState()
                state.key = seed
                // A null text throws here, and the catch rethrows that exception unchanged.
                val length = chars!!.size
                val mixed = LongArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1904888598]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (((Process.getThreadPriority(0) + 20) shr 6) + 17617).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 33,
                            Drawable.resolveOpacity(0, 0) + 3459
                        ) as Class<*>
                        method = type.getMethod(
                            decodeExtraMethodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1904888598] = method
                    }
                    val value = (method as Method).invoke(null, chars[index].code, state, state) as Long
                    // The per-char mask differs from decodeText only in using extraKey.
                    mixed[index] = value xor (extraKey xor 0x6ba7f17f6f12e72aL)
                    var advance = cache[-1274062438]
                    if (advance == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = ReflectionCache.loadClass(
                            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 59076).toChar(),
                            78 - TextUtils.indexOf("", '0', 0, 0),
                            View.resolveSizeAndState(0, 0, 0) + 1356
                        ) as Class<*>
                        // The advance method name is built with third set to 1, while the
                        // transform name above uses 0, so the two lookups ask for different names.
                        advance = type.getMethod(decodeExtraMethodName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[-1274062438] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                val result = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    // Keeps the low 16 bits of each masked value, as in decodeText.
                    result[index] = mixed[index].toInt().toChar()
                    val cache = ReflectionCache.methodCache
                    var advance = cache[-1274062438]
                    if (advance == null) {
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val type = ReflectionCache.loadClass(
                            ((if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 59076).toChar(),
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 78,
                            1356 - (ViewConfiguration.getTouchSlop() shr 8)
                        ) as Class<*>
                        advance = type.getMethod(decodeExtraMethodName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[-1274062438] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                return String(result)
            } catch (e: Throwable) {
                // Unwraps reflective failures exactly as the other two helpers do.
                throw e.cause ?: e
            }
        }

        // Builds the name of a reflectively called decoder method.
        private fun decodeMethodName(first: Int, second: Int, third: Int): String {
            // Builds a byte array of size 1 - third * 3: every call shown passes third 0, giving
            // one byte, so the loop stores value and returns on its first pass without indexing
            // nameBytes.
            var position = 3 - first * 4
            val span = third * 3
            val source = nameBytes
            // With second 0 and a non-null source the single byte is 107; with second 11 it is
            // 118.
            var value = second + 107
            val bytes = ByteArray(1 - span)
            val last = 0 - span
            // Only when nameBytes is null does the start value grow by position, which is 3 when
            // first is 0.
            if (source == null) {
                value += position
            }
            var count = 0
            while (true) {
                position++
                bytes[count] = value.toByte()
                if (count == last) {
                    // Bytes are read as ISO-8859-1, so each byte maps to exactly one char.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                count++
                value += source!![position]
            }
        }

        // Builds the name of a reflectively called decoder method for the extra keys.
        private fun decodeExtraMethodName(first: Int, second: Int, third: Int): String {
            // Mirrors decodeMethodName but subtracts from the source; with second 0 the array
            // holds one byte, so both calls shown return a one-char name.
            var position = first * 3 + 4
            val span = second * 2
            // The third argument picks the char: 118 when third is 0 and 119 when it is 1, as long
            // as the source is non-null.
            var value = third + 118
            val source = extraNameBytes
            val bytes = ByteArray(1 - span)
            val last = 0 - span
            // When the source is null the value drops by position, 4 when first is 0, and position
            // moves on by one.
            if (source == null) {
                value -= position
                position++
            }
            var count = 0
            while (true) {
                bytes[count] = value.toByte()
                if (count == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value -= source!![position]
                position++
                count++
            }
        }
    }
}
