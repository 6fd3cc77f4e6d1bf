/*
 * Presents a consent screen whose text comes from intent extras or string resources, shows it
 * inside an HTML page in a WebView, and reports the user's choice to an injected presenter.
 * start() puts the title and content into extras under keys built at runtime; safeOnCreate() reads
 * them back, injects the presenter, and loads the page through dispatch() and loadContentHtml().
 * The companion object keeps static tables and keys, filled once by its init block, which the
 * decode helpers read to produce every string key, asset name, marker and event reason. Each
 * reflective lookup is stored in ReflectionCache.methodCache under a fixed integer key, so it
 * happens at most once per key. Agreeing submits true, confirming cancellation submits false, and
 * every exit path sends EventUtils events tagged with screenName and module.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ExpandableListView

import androidx.appcompat.app.AlertDialog

import com.telrofen.welcome_sdk.DecodingInputStream
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.KeyStreamState
import com.telrofen.welcome_sdk.PairCipherState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.ShiftState
import com.telrofen.welcome_sdk.StreamDecoder
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.ClickableString
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityUserConsentBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.ui.BaseActivity

import com.telrofen.welcome_sdk.R.string as StringResources

import java.io.InputStream
import java.lang.reflect.Method

import javax.inject.Inject

/**
 * The View side of UserConsentContract. The presenter is reached only through the agree button and
 * the positive cancel-dialog button, and both pass the same title and content fields.
 */
class UserConsentActivity : BaseActivity(), UserConsentContract.View {

    /**
     * Set by the Dagger inject call in safeOnCreate. Reading it before that throws
     * UninitializedPropertyAccessException, so no listener that calls it may run before injection.
     */
    @Inject
    lateinit var presenter: UserConsentPresenter

    /**
     * Assigned in safeOnCreate before setContentView. setupViews, the title assignment and both
     * button listeners all read it, so they must stay after the inflate.
     */
    private lateinit var binding: OnboardSdkActivityUserConsentBinding

    /**
     * Holds the extra when it is non-empty, otherwise the resource string. This raw value is sent
     * to submitUserConsent unchanged.
     */
    lateinit var title : String
    /**
     * Submitted as it is, while the WebView shows a copy that loadContentHtml has passed through
     * two text substitutions. The recorded consent text can therefore differ from the rendered
     * HTML.
     */
    lateinit var content : String

    /**
     * Sent as screenName.name with every exit event in this class.
     */
    override val screenName: ScreenName = ScreenName.USER_CONSENT
    override val module: Modules = Modules.USER_CONSENT

    /**
     * Static state shared by every instance. The init block fills the fields when the class loads,
     * so the decode helpers can read them even from start(), before any activity exists.
     */
    companion object {
        /**
         * Step table read by decodeMethodName. A null value changes that method's starting value
         * and position.
         */
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        /**
         * Byte table used by decodeBytes, and indexed directly in loadContentHtml to derive sizes
         * and seeds for the asset file, class and method names.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedBytesSeed = 0
        /**
         * Combined by XOR with a fixed constant in decodeXor and applied to every value that the
         * per-character call returns.
         */
        private var keyStreamSeed = 0L
        /**
         * Optional alphabet for decodeShifted. When it is non-null, a local mapped copy is made,
         * and the static array itself is left as it is.
         */
        private var shiftAlphabet: CharArray? = null
        /**
         * streamKey1 and streamKey2 are passed into every StreamDecoder built by
         * openDecodedStream, together with the per-call key, mode and seed.
         */
        private var streamKey1 = 0
        private var streamKey2 = 0
        /**
         * Step table for decodeMemberName. decodePairs also reads its size to derive a seed and a
         * size, and the !! there requires it to be non-null.
         */
        private var memberNameBytes: ByteArray? = null
        private var memberNameSeed = 0
        /**
         * pairAlphabet is the grid that decodePairs indexes as row * width + col. pairKey is
         * mapped through a reflective call to give that width.
         */
        private var pairAlphabet: CharArray? = charArrayOf()
        private var pairKey = '\uec63'

        /**
         * Fills every table and key before any decode helper can run. A helper called while these
         * fields are unset would see null tables or zero keys and take other branches.
         */
        init {
            initMethodNameBytes()
            initEncodedBytes()
            initDecoderKeys()
            initStreamKeys()
            View.MeasureSpec.getMode(0)
            initMemberNameBytes()
        }

        @JvmStatic
        fun start(context: Context, consent: UserConsent) {
            val intent = Intent(context, UserConsentActivity::class.java)
            val titleLength = 9 - MotionEvent.axisFromString("")
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The sign of the timeout (-1, 0 or 1) is subtracted from 108. For example, a positive
            // timeout gives 108 - 1 = 107.
            val titleShift = (108 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toByte()
            val titleKey = arrayOfNulls<Any>(1)
            decodePairs(titleLength, titleShift, "", titleKey)
            // intern() returns the canonical String instance for the decoded key. The extra's
            // value is consent.title, unchanged.
            intent.putExtra((titleKey[0] as String).intern(), consent.title)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // Subtracts the sign of the elapsed CPU time from 13. A positive CPU time gives a
            // length of 12.
            val contentLength = 13 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            val maxVolume = AudioTrack.getMaxVolume()
            // Adds the sign of the maximum volume to 116. A positive volume gives 117.
            val contentShift = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 116).toByte()
            val contentKey = arrayOfNulls<Any>(1)
            decodePairs(contentLength, contentShift, "", contentKey)
            intent.putExtra((contentKey[0] as String).intern(), consent.content)
            // The content is only shown after the started activity decodes its own keys in
            // safeOnCreate and reads these extras.
            context.startActivity(intent)
        }

        @JvmStatic
        fun initMethodNameBytes() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 129
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            encodedBytesSeed = 209
        }

        @JvmStatic
        fun initDecoderKeys() {
            keyStreamSeed = 7923154971583313364L
            shiftAlphabet = charArrayOf()
        }

        @JvmStatic
        fun initStreamKeys() {
            streamKey1 = 1216048302
            streamKey2 = 2102871620
        }

        @JvmStatic
        fun initMemberNameBytes() {
            memberNameBytes = byteArrayOf()
            memberNameSeed = 20
        }

        // Routes to the cancel-event handler or to the HTML loader depending on the selector values.
        @JvmStatic
        fun dispatch(args: Array<Any?>, a: Int, b: Int, c: Int): Any? {
            val notA = a.inv()
            // Traced with c = 0: a = 0 and b = 1 give 0 + (-382) + 191 + 192 + 0 = 1, which
            // reaches loadContentHtml. a = 0 and b = 0 give 0 + (-191) + 191 = 0, which takes the
            // cancel branch. The two callers pass pairs whose sums are 1 and 0.
            if (((b or c.inv()).inv() or (notA or b).inv()) * 191 + ((a or (b or c).inv()) * 191 + (notA * -191 + (b * 192 + a * -381))) != 1) {
                // Cancel branch: args must hold the activity at index 0 and a DialogInterface at
                // index 1, or the casts throw ClassCastException. It records a confirmed exit with
                // a decoded reason and returns null without submitting consent.
                val activity = args[0] as UserConsentActivity
                val dialog = args[1] as DialogInterface
                val repo = activity.repo
                val screen = activity.screenName.name
                val module = activity.module
                val reason = arrayOfNulls<Any>(1)
                decodeShifted(false, intArrayOf(), "", reason)
                EventUtils.sendExitConfirmedEvent(repo, screen, module, (reason[0] as String).intern())
                return null
            }
            return loadContentHtml(args)
        }

        /**
         * args must be, in order, the activity, the target WebView and the consent text, matching
         * what loadHtmlFromAssets packs. The result is always null.
         */
        private fun loadContentHtml(args: Array<Any?>): Any? {
            val activity = args[0] as UserConsentActivity
            val webView = args[1] as WebView
            val consentText = args[2] as String
            val webSettings: WebSettings = webView.settings
            // JavaScript is turned on for the page, while blockNetworkLoads stops the WebView from
            // fetching network resources. Only inline and base-URL-relative content can load.
            webSettings.javaScriptEnabled = true
            webSettings.blockNetworkLoads = true

            val assets: AssetManager = activity.assets
            val data = encodedBytes
            // The size is the negated table byte at index 19, and the seed is the byte at index
            // 36. decodeBytes turns these into the asset file name.
            val nameSize = (-data!![19]).toByte()
            val nameSeed = data[36]
            val fileName = arrayOfNulls<Any>(1)
            decodeBytes(nameSize, 42, nameSeed.toShort(), fileName)
            val assetName = fileName[0] as String
            // Decodes a class name and a method name, then calls that method reflectively on the
            // AssetManager with the asset name to obtain an InputStream. Any failure is rethrown
            // as its cause, so a reflective wrapper exception surfaces as the underlying error.
            val inputStream: InputStream = try {
                val classSeed = data[5]
                val className = arrayOfNulls<Any>(1)
                decodeBytes(classSeed, (classSeed.toInt() or 0x1f).toByte().toShort(), classSeed.toShort(), className)
                val assetClass = Class.forName(className[0] as String)
                val methodSize = data[9]
                val methodOffset = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodSize, methodOffset.toShort(), methodSize.toShort(), methodName)
                assetClass.getMethod(methodName[0] as String, String::class.java).invoke(assets, assetName) as InputStream
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The mode is 5 minus the sign of the CPU time, so a positive time gives 4. touchSlop
            // shr 8 is 0 for any slop below 256, which leaves the seed constant unchanged in that
            // range.
            val streamKey = -1849855142 - View.MeasureSpec.getSize(0)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val decodedStream = activity.openDecodedStream(
                inputStream,
                streamKey,
                (5 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toShort(),
                (ViewConfiguration.getTouchSlop() shr 8) - 317807944
            )
            // Reads the whole decoded stream as UTF-8 into one string. use{} closes the reader
            // even when reading throws.
            val html = decodedStream.bufferedReader(Charsets.UTF_8).use { it.readText() }

            val pointLength = PointF.length(0.0f, 0.0f)
            val firstSearch = arrayOfNulls<Any>(1)
            // Two decoded search/replacement pairs are applied to the consent text in order.
            // String.replace substitutes every occurrence, and the second pass sees the output of
            // the first.
            decodeXor("", 36131 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1), firstSearch)
            val firstSearchText = (firstSearch[0] as String).intern()
            val firstReplacement = arrayOfNulls<Any>(1)
            decodeXor("", (ViewConfiguration.getWindowTouchSlop() shr 8) + 21139, firstReplacement)
            val cleanedContent = consentText.replace(firstSearchText, (firstReplacement[0] as String).intern())

            val secondSearch = arrayOfNulls<Any>(1)
            decodeShifted(true, intArrayOf(), "", secondSearch)
            val secondSearchText = (secondSearch[0] as String).intern()
            val secondReplacement = arrayOfNulls<Any>(1)
            decodeXor("", TextUtils.getOffsetBefore("", 0) + 33791, secondReplacement)
            val formattedContent = cleanedContent.replace(secondSearchText, (secondReplacement[0] as String).intern())

            // The decoded marker is replaced in the HTML template by prefix + formatted content +
            // suffix. If the template holds no marker, the page is the template unchanged and the
            // consent text is not shown.
            val markerOut = arrayOfNulls<Any>(1)
            decodeShifted(false, intArrayOf(), "", markerOut)
            val marker = (markerOut[0] as String).intern()
            // 28 is only the initial capacity. The builder grows to fit any content length.
            val builder = StringBuilder(28)
            val maxVolume = AudioTrack.getMaxVolume()
            val prefix = arrayOfNulls<Any>(1)
            decodeXor("", 23292 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), prefix)
            builder.append(prefix[0] as String).append(formattedContent)
            val suffix = arrayOfNulls<Any>(1)
            decodeShifted(true, intArrayOf(), "", suffix)
            // Appending the suffix inside the replace call finishes the builder. Every occurrence
            // of the marker gets the same combined string.
            val page = html.replace(marker, builder.append((suffix[0] as String).intern()).toString())

            val baseUrlOut = arrayOfNulls<Any>(1)
            decodeShifted(false, intArrayOf(), "", baseUrlOut)
            val baseUrl = (baseUrlOut[0] as String).intern()
            val mimeTypeOut = arrayOfNulls<Any>(1)
            decodeShifted(true, intArrayOf(), "", mimeTypeOut)
            val mimeType = (mimeTypeOut[0] as String).intern()
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val encodingOut = arrayOfNulls<Any>(1)
            decodeXor("", (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 11863, encodingOut)
            // Base URL, MIME type and encoding are all decoded at runtime. The null last argument
            // means no history URL is supplied.
            webView.loadDataWithBaseURL(baseUrl, page, mimeType, (encodingOut[0] as String).intern(), null)
            return null
        }

        // Encoded strings are decoded at runtime; helper methods are looked up reflectively and cached by key.
        private fun decodeXor(source: String?, key: Int, out: Array<Any?>) {
            // source must be non-null: the !! on its char array throws NullPointerException
            // otherwise. The output has the same length as the input.
            val chars = source?.toCharArray()
            val state = KeyStreamState()
            state.key = key
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            val intType = Int::class.java
            val objectType = Any::class.java
            // First pass: each character code goes with the state to a cached reflective method.
            // The returned long is XORed with keyStreamSeed and a constant. Nothing in this loop
            // changes state.index itself, so ending the loop depends on the second reflective call
            // advancing it.
            while (state.index < chars.size) {
                val index = state.index
                val encoded = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1904888598]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (17617 - Color.blue(0)).toChar(),
                            TextUtils.lastIndexOf("", '0') + 34,
                            3459 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 1, name)
                        method = cls.getMethod(name[0] as String, intType, objectType, objectType)
                        cache[-1904888598] = method
                    }
                    (method as Method).invoke(null, chars[index].code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // XOR is self-inverse, so the same mask applied twice restores the original value.
                // The mask is fixed for the whole string.
                values[index] = encoded xor (keyStreamSeed xor 0x6ba7f17f6f12e72aL)
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1274062438]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.loadClass(
                            (TextUtils.getTrimmedLength("") + 59077).toChar(),
                            79 - Gravity.getAbsoluteGravity(0, 0),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1355
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, objectType, objectType)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // Only the low 16 bits of each long survive toInt().toChar(). For example, a value
                // of 0x10041 becomes char code 0x0041.
                result[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1274062438]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (((Process.getThreadPriority(0) + 20) shr 6) + 59077).toChar(),
                            (Process.myPid() shr 22) + 79,
                            1356 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, objectType, objectType)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The decoded string goes to out[0]. Callers intern it before use as a key or text.
            out[0] = String(result)
        }

        /**
         * layout must hold at least four entries: start, count, shift and rotation, in that order.
         * count characters are taken from the alphabet starting at start, so start + count must
         * not exceed the alphabet length.
         */
        private fun decodeShifted(reverse: Boolean, layout: IntArray, source: String?, out: Array<Any?>) {
            val bytes = source?.toByteArray(charset(""))
            val state = ShiftState()
            val start = layout[0]
            val count = layout[1]
            val shift = layout[2]
            val rotation = layout[3]
            var alphabet = shiftAlphabet
            val intType = Int::class.java
            val objectType = Any::class.java
            // Maps every alphabet character through a cached reflective call into a new local
            // array. shiftAlphabet is never reassigned here.
            if (alphabet != null) {
                val length = alphabet.size
                val decoded = CharArray(length)
                for (i in 0 until length) {
                    decoded[i] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[551259601]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                71 - TextUtils.indexOf("", '0'),
                                120 - KeyEvent.getModifierMetaStateMask().toByte()
                            ) as Class<*>).getMethod("", intType)
                            cache[551259601] = method
                        }
                        (method as Method).invoke(null, alphabet[i].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                alphabet = decoded
            }
            var chars = CharArray(count)
            System.arraycopy(alphabet, start, chars, 0, count)
            if (bytes != null) {
                val result = CharArray(count)
                state.index = 0
                var previous = '\u0000'
                while (state.index < count) {
                    val index = state.index
                    if (bytes[index].toInt() == 1) {
                        result[index] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-630908367]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (Process.myPid() shr 22).toChar(),
                                    (Process.myPid() shr 22) + 75,
                                    KeyEvent.getDeadChar(0, 0) + 267
                                ) as Class<*>).getMethod("", intType, intType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, chars[index].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        result[index] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1193249630]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                    AndroidCharacter.getMirror('0').code + 42,
                                    View.resolveSize(0, 0) + 1608
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(0, 0, 0x34, name)
                                method = cls.getMethod(name[0] as String, intType, intType)
                                cache[-1193249630] = method
                            }
                            (method as Method).invoke(null, chars[index].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous is taken after the write, so each character depends on the one just
                    // produced. The following reflective call must advance state.index for the
                    // loop to end.
                    previous = result[state.index]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[61910177]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (7808 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                Color.alpha(0) + 84,
                                KeyEvent.getDeadChar(0, 0) + 1086
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0x33, name)
                            method = cls.getMethod(name[0] as String, objectType, objectType)
                            cache[61910177] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = result
            }
            // Left rotation by rotation places. For example, count 5, rotation 2 and "abcde" give
            // split 3, so the copy's first two characters go to positions 3 and 4 and the rest to
            // 0 through 2, giving "cdeab". rotation must not exceed count.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so changing the order of these steps changes the
            // output.
            if (reverse) {
                val reversed = CharArray(count)
                state.index = 0
                while (state.index < count) {
                    reversed[state.index] = chars[count - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            // Subtracts the shift from each character code, so a shift of 3 turns 'd' into 'a'.
            // Zero or negative shifts are skipped entirely.
            if (shift > 0) {
                state.index = 0
                while (state.index < count) {
                    chars[state.index] = (chars[state.index].code - layout[2]).toChar()
                    state.index++
                }
            }
            out[0] = String(chars)
        }

        /**
         * Produces size * 2 + 1 bytes. The first is 119 - seed, and each later byte adds the next
         * table entry, read from position offset * 4 + 4 onward. With size 0 the result is one
         * byte of 119 - seed, and the table is never read.
         */
        private fun decodeMethodName(size: Byte, offset: Int, seed: Byte, out: Array<Any?>) {
            var value = 119 - seed
            var position = offset * 4 + 4
            val last = size * 2
            val data = methodNameBytes
            val result = ByteArray(last + 1)
            var index = -1
            // With no table the start is raised: position moves one place forward and value grows
            // by last.
            if (data == null) {
                position++
                value += last
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name length equals the
                    // byte count.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val step = data!![position].toInt()
                position++
                value += step
            }
        }

        /**
         * Output length is 32 - size * 4, for example 28 for size 1. The first byte is seed * 2 +
         * 97, and each later byte is the previous value plus the next table byte minus 1. The
         * table is read starting at 46 - offset.
         */
        private fun decodeBytes(size: Byte, offset: Short, seed: Short, out: Array<Any?>) {
            val length = 32 - size * 4
            var position = 46 - offset
            val data = encodedBytes
            val result = ByteArray(length)
            var step = seed * 2 + 97
            var count = 0
            var value = position
            run decode@{
                if (data != null) {
                    // With a table, the first byte is the seed-derived step itself. For example,
                    // if it is 100 and the next table byte is 5, the second byte becomes 100 + 5 -
                    // 1 = 104.
                    value = step
                    count = 1
                    result[0] = value.toByte()
                    if (count == length) {
                        return@decode
                    }
                    step = data[position].toInt()
                }
                while (true) {
                    position++
                    value = value + step - 1
                    result[count++] = value.toByte()
                    if (count == length) {
                        break
                    }
                    step = data!![position].toInt()
                }
            }
            out[0] = String(result, Charsets.ISO_8859_1)
        }

        /**
         * Rebuilds a string of the given length from source characters taken in pairs, using a
         * square-grid lookup whose width is the key character's code. Every output character is
         * then XORed with 0x359a. source must be non-null, with at least length characters.
         */
        private fun decodePairs(length: Int, shift: Byte, source: String?, out: Array<Any?>) {
            val chars = source?.toCharArray()
            val state = PairCipherState()
            var alphabet = pairAlphabet
            val intType = Int::class.java
            val objectType = Any::class.java
            if (alphabet != null) {
                val size = alphabet.size
                val decoded = CharArray(size)
                var i = 0
                while (i < size) {
                    decoded[i] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[1371610146]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val cls = ReflectionCache.loadClass(
                                (31181 - TextUtils.indexOf("", "")).toChar(),
                                View.MeasureSpec.getMode(0) + 44,
                                2118 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMemberName(0, 0, 0, name)
                            method = cls.getMethod(name[0] as String, intType)
                            cache[1371610146] = method
                        }
                        (method as Method).invoke(null, alphabet[i].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    i++
                }
                alphabet = decoded
            }
            // The key comes from pairKey through the same cached method (key 1371610146) that maps
            // the alphabet. Its code is the grid width in every row * key + col index below.
            val key: Char = try {
                val cache = ReflectionCache.methodCache
                var method = cache[1371610146]
                if (method == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val cls = ReflectionCache.loadClass(
                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 31181).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 45,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 2117
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMemberName(0, 0, 0, name)
                    method = cls.getMethod(name[0] as String, intType)
                    cache[1371610146] = method
                }
                (method as Method).invoke(null, pairKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairsEnd: Int
            // An odd length leaves the last character unpaired, and it is only decreased by shift.
            // Length 1 produces just that character, and length 0 yields an empty string.
            if (length % 2 != 0) {
                pairsEnd = length - 1
                result[pairsEnd] = (chars!![pairsEnd].code - shift).toChar()
            } else {
                pairsEnd = length
            }
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    var index = state.index
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // Two equal characters in a pair skip the grid and are each decreased by
                    // shift.
                    if (first == second) {
                        result[index] = (first.code - shift).toChar()
                        index++
                        result[index] = (second.code - shift).toChar()
                    } else {
                        val column = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[473933083]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    (42136 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                    32 - MotionEvent.axisFromString(""),
                                    1954 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMemberName(1, 0, 0, name)
                                method = cls.getMethod(
                                    name[0] as String,
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                                cache[473933083] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, key.code, state, state, key.code, state,
                                state, key.code, state, state, key.code, state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val col1 = state.col1
                        // When the returned column equals col1, a second reflective call gives the
                        // first output's grid index, and the second output is taken at row2 * key
                        // + col1.
                        if (column == col1) {
                            val position = try {
                                val cache = ReflectionCache.methodCache
                                var method = cache[1379583643]
                                if (method == null) {
                                    val cls = ReflectionCache.loadClass(
                                        TextUtils.getTrimmedLength("").toChar(),
                                        ExpandableListView.getPackedPositionType(0L) + 37,
                                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3422
                                    ) as Class<*>
                                    val nameSeed = memberNameBytes!!.size.toByte()
                                    val nameSize = (nameSeed - 4).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeMemberName(nameSeed.toInt(), nameSize.toInt(), nameSize.toShort(), name)
                                    method = cls.getMethod(
                                        name[0] as String,
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[1379583643] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, key.code, key.code, state, state,
                                    key.code, key.code, state, key.code, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondPosition = state.row2 * key.code + state.col1
                            val target = state.index
                            result[target] = alphabet!![position]
                            result[target + 1] = alphabet[secondPosition]
                        } else {
                            val row1 = state.row1
                            val row2 = state.row2
                            // Same row: both columns move one place left, wrapping around. With a
                            // key code of 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3
                            // becomes 2. The updated columns are written back into state.
                            if (row1 == row2) {
                                state.col2 = (state.col2 + key.code - 1) % key.code
                                val col2 = state.col2
                                state.col1 = (col1 + key.code - 1) % key.code
                                val shiftedCol1 = state.col1
                                val target = state.index
                                result[target] = alphabet!![row1 * key.code + col2]
                                result[target + 1] = alphabet[row2 * key.code + shiftedCol1]
                            } else {
                                // Different rows and columns: each output character is read at its
                                // own row and column, row1/col1 for the first and row2/col2 for
                                // the second.
                                val secondPosition = row2 * key.code + state.col2
                                val target = state.index
                                result[target] = alphabet!![row1 * key.code + col1]
                                result[target + 1] = alphabet[secondPosition]
                            }
                        }
                    }
                    // Pairs advance two at a time. Because pairsEnd is even, index + 1 never
                    // passes pairsEnd.
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // Applied after pairing, including to an odd trailing character. Applying the same
                // XOR again returns the earlier value.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Produces size * 4 + 1 bytes. The first is 121 - seed, and each later byte subtracts the
         * next table entry, read from position 4 - offset * 2 onward. With size 0 the table is
         * never read.
         */
        private fun decodeMemberName(seed: Int, size: Int, offset: Short, out: Array<Any?>) {
            val data = memberNameBytes
            val length = size * 4 + 1
            var value = 121 - seed
            var position = 4 - offset * 2
            val result = ByteArray(length)
            var index = 0
            // Without a table the start value is mirrored to length - value, and the position
            // moves one place forward.
            if (data == null) {
                value = -value + length
                position++
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = -data!![position] + value
                position++
                index = next
            }
        }
    }

    /**
     * Order matters: the binding must exist before setContentView and every view access, and
     * injection must finish before any listener can call the presenter. The extras are read with
     * decoded keys, and a null or empty extra falls back to the matching string resource.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityUserConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Builds the component from the shared IncodeWelcome repository component and a module
        // holding this view, then injects the presenter into this activity.
        DaggerUserConsentComponent
            .builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .userConsentPresenterModule(UserConsentPresenterModule(this))
            .build()
            .inject(this)

        val titleKey = arrayOfNulls<Any>(1)
        decodeXor("", Color.green(0) + 51307, titleKey)
        val titleExtra = intent.getStringExtra((titleKey[0] as String).intern())
        val contentKey = arrayOfNulls<Any>(1)
        decodeShifted(true, intArrayOf(), "", contentKey)
        val contentExtra = intent.getStringExtra((contentKey[0] as String).intern())

        // isNullOrEmpty treats a missing extra and an empty string the same way, so both show the
        // resource text.
        title = if (titleExtra.isNullOrEmpty()) getString(StringResources.onboard_sdk_user_consent_title) else titleExtra
        content = if (contentExtra.isNullOrEmpty()) getString(StringResources.onboard_sdk_user_consent_description) else contentExtra

        // The page is loaded before setupViews wires the checkbox, so the content can render while
        // the agree button's enabled state is still whatever the layout gives it.
        loadHtmlFromAssets(binding.descriptionWebView, content)

        setupViews()

        binding.title.text = title

        // Submits with true, the same title and content fields, and the raw content rather than
        // the displayed HTML.
        binding.agreeButton.setOnClickListener {
            binding.agreeButton.preventDoubleClick()
            presenter.submitUserConsent(title, content, true)
        }

        binding.cancelButton.setOnClickListener {
            binding.cancelButton.preventDoubleClick()
            showCancelDialog()
        }
    }

    private fun loadHtmlFromAssets(webView: WebView, consentText: String) {
        // The selector pair sums to 1, which the trace at dispatch sends to loadContentHtml. The
        // array order must match that method's casts: activity, WebView, then text.
        dispatch(arrayOf<Any?>(this, webView, consentText), -1671010299, 1671010300, System.identityHashCode(this))
    }

    private fun openDecodedStream(stream: InputStream, key: Int, mode: Short, seed: Int): InputStream {
        // Combines the two static stream keys with this call's key, mode and seed. The returned
        // stream is what loadContentHtml reads as UTF-8 text.
        return DecodingInputStream(StreamDecoder(stream, seed, streamKey1, mode, streamKey2, key))
    }

    /**
     * super is not called, so the default back handling does not run and the activity stays open
     * until the user chooses in the dialog.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    override fun showCancelDialog() {

        // The prompt event is sent before the dialog appears, so a prompt is recorded even if the
        // dialog is then dismissed.
        EventUtils.sendExitPromptEvent(repo, screenName.name, module)

        val builder = AlertDialog.Builder(this).apply {
            setTitle(StringResources.onboard_sdk_user_consent_cancel_dialog_title)
            setMessage(StringResources.onboard_sdk_user_consent_cancel_dialog_message)
            // Confirming records an exit with one decoded reason, then submits consent as false
            // with the same title and content.
            setPositiveButton(StringResources.onboard_sdk_user_consent_cancel_dialog_button_positive) { _, _ ->
                val reason = arrayOfNulls<Any>(1)
                decodeShifted(true, intArrayOf(), "", reason)
                EventUtils.sendExitConfirmedEvent(repo, screenName.name, module, (reason[0] as String).intern())
                presenter.submitUserConsent(title, content, false)
            }
            // Declining records an exit with a reason decoded with the reverse flag off, and
            // submits nothing.
            setNegativeButton(StringResources.onboard_sdk_user_consent_cancel_dialog_button_negative) { _, _ ->
                val reason = arrayOfNulls<Any>(1)
                decodeShifted(false, intArrayOf(), "", reason)
                EventUtils.sendExitConfirmedEvent(repo, screenName.name, module, (reason[0] as String).intern())
            }
            // Dismissing the dialog without a button goes through dispatch with a pair that sums
            // to 0, the cancel branch. It records an exit but, unlike the positive button, submits
            // no consent.
            setOnCancelListener { dialog ->
                dispatch(arrayOf<Any?>(this@UserConsentActivity, dialog), 114856518, -114856518, System.currentTimeMillis().toInt())
            }
        }
        builder.create().show()
    }

    private fun setupViews() {

        // The agree button's enabled state follows the checkbox on every change.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.agreeButton.isEnabled = isChecked
        }
        binding.checkboxLabel.apply {
            // Tapping the label toggles the checkbox, so the agree button follows through the
            // listener above. LinkMovementMethod lets clickable spans in the built text respond to
            // taps.
            setOnClickListener { binding.checkbox.isChecked = !binding.checkbox.isChecked }
            text = ClickableString.create(this@UserConsentActivity, getString(StringResources.onboard_sdk_user_consent_checkbox))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
