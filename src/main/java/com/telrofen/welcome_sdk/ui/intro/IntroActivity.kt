/*
 * Shows a list of consent checks passed in through the launching intent, lets the user toggle each
 * one, and posts the outcome to the SDK's intro bus before finishing. start() stores the check
 * list under an extra key built by decodePaired, and safeOnCreate reads it back under a key built
 * by decodeSeeded, so both decoders must agree for the list to arrive. Each check gets one flag
 * and one label at the same index, and checkbox taps flow through toggleItem, which re-evaluates
 * the continue button. The companion's decoders look up helper methods reflectively through
 * CipherRegistry and keep them in its shared method cache, so each lookup runs once per key.
 */
package com.telrofen.welcome_sdk.ui.intro

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.CipherRegistry
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.PairedCipherState
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.SeededCipherState
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.checkbox.CheckboxRecyclerViewAdapter
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIntroBinding
import com.telrofen.welcome_sdk.modules.IntroChecks
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import com.telrofen.welcome_sdk.R.dimen as Dimens

class IntroActivity : BaseActivity() {
    override val screenName: ScreenName = ScreenName.INTRO
    override val module: Modules = Modules.INTRO

    /**
     * Assigned in safeOnCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardSdkActivityIntroBinding

    /**
     * One flag per check, indexed by adapter position, so toggleItem and allChecked see the same
     * order as the labels in containers.
     */
    private lateinit var checkedItems: BooleanArray
    private var itemPadding = 0
    /**
     * Read once at creation; when true, the continue button stays enabled whatever the flags say.
     */
    private var continueWithoutConsent = false

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventUtils.sendEvent(repo, Event.INTRO, module)
        // A missing extra falls back to an empty list, giving zero-length arrays and an empty list
        // view. The element type is not checked by the cast.
        val accessOn = intent.getSerializableExtra(decodeSeeded("", 31121 - View.resolveSize(0, 0)).intern()) as ArrayList<IntroChecks>? ?: arrayListOf()
        checkedItems = BooleanArray(accessOn.size)
        Arrays.fill(checkedItems, false)
        // Labels are resolved in list order, so a position picks out the same check in containers
        // and checkedItems.
        val containers = Array(accessOn.size) { resources.getString(accessOn[it].getIntroCheckResId()) }
        itemPadding = resources.getDimensionPixelSize(Dimens.onboard_sdk_user_consent_list_item_top_padding)
        binding.checksList.setHasFixedSize(true)
        binding.checksList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item gets top padding and only the last one gets bottom padding. With 16px
                // padding and three items, each item has 16px above it and the third has 16px
                // below, so gaps never double.
                outRect.top = itemPadding
                val pos = parent.getChildAdapterPosition(view)
                if (pos == containers.size - 1) {
                    outRect.bottom = itemPadding
                }
            }
        })
        binding.checksList.adapter =
            CheckboxRecyclerViewAdapter(containers) { _, position -> toggleItem(position) } // toggles the item and updates the continue button
        continueWithoutConsent = IncodeWelcome.getInstance().getInternalConfig().isIntroAllowContinueWithoutConsent()
        // Starts disabled unless the config allows continuing, because no flag is set yet. With
        // zero checks and the config flag off, toggleItem is never reached, so only the back exit
        // remains.
        binding.continueButton.isEnabled = continueWithoutConsent
        binding.continueButton.setOnClickListener { onContinueClicked() }
    }

    override fun onBackPressed() {
        // The listener sends the close event, posts USER_CANCELLED and then finishes, so
        // subscribers get the result before the activity goes away.
        handleExit(DialogInterface.OnClickListener { _, _ ->
            EventUtils.sendEvent(repo, Event.CLOSE_INTRO, module)
            IncodeWelcome.getInstance().getIntroBus().onNext(ResultCode.USER_CANCELLED)
            finish()
        })
    }

    private fun toggleItem(index: Int) {
        // Example with two checks and the config flag off: tapping 0 gives [true, false] and the
        // button stays disabled; tapping 1 enables it; tapping 0 again disables it.
        checkedItems[index] = !checkedItems[index]
        binding.continueButton.isEnabled = continueWithoutConsent || allChecked()
    }

    private fun onContinueClicked() {
        // Runs before the continue event and the SUCCESS result are sent.
        binding.continueButton.preventDoubleClick()
        EventUtils.sendContinueEvent(repo, this)
        finishWithResult()
    }

    @Suppress("KotlinConstantConditions")
    private fun allChecked(): Boolean {
        // all over an empty array is true, but with no checks this method is never called.
        return checkedItems.all { it }.let {
            return if (it) {
                true
            } else {
                false
            }
        }
    }

    private fun finishWithResult() {
        // Posted before finish so the result reaches the bus while the activity still exists.
        IncodeWelcome.getInstance().getIntroBus().onNext(ResultCode.SUCCESS)
        finish()
    }

    companion object {
        /**
         * XORed with a fixed constant in decodeSeeded to form the mask applied to every mixed
         * value.
         */
        private var cipherKey = -2125544722903424521L
        /**
         * Delta tables walked by the method-name decoders. Each entry is added to or subtracted
         * from the running byte value.
         */
        private val seededNameTable: ByteArray? = byteArrayOf()
        private val pairedNameTable: ByteArray? = byteArrayOf()

        /**
         * Passed into the paired round helper. The two round keys are first folded through toChar,
         * which keeps only their low 16 bits.
         */
        private const val firstRoundKey = '\u4bc6'
        private const val firstMixKey = '\uf00d'
        private const val secondRoundKey = '\u500f'
        private const val secondMixKey = '\u8e87'

        /**
         * JvmStatic lets Java callers use IntroActivity.start directly. The context should be an
         * Activity, because a plain context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        @JvmStatic
        fun start(context: Context, list: ArrayList<IntroChecks>) {
            val intent = Intent(context, IntroActivity::class.java)
            intent.putExtra(decodePaired("", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16).intern(), list)
            context.startActivity(intent)
        }

        // Rethrows the cause of a failed reflective call, or the failure itself.
        private inline fun <T> unwrapping(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Reflective calls wrap errors in InvocationTargetException, so the underlying
                // cause is rethrown when there is one.
                throw e.cause ?: e
            }

        // Looks up a cipher helper method, loading and caching it on first use.
        @Suppress("UNCHECKED_CAST")
        private inline fun cachedMethod(cacheKey: Int, load: () -> Method): Method {
            // The map is shared through CipherRegistry, so every cache key must be unique across
            // all users of it.
            val cache = CipherRegistry.methodCache as MutableMap<Any, Any>
            var method = cache[cacheKey]
            if (method == null) {
                method = load()
                cache[cacheKey] = method
            }
            return method as Method
        }

        private fun latin1(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        private fun seededMix(): Method = cachedMethod(-1904888598) {
            val owner = CipherRegistry.resolveClass(
                (17616 - TextUtils.indexOf("", '0', 0)).toChar(),
                TextUtils.getTrimmedLength("") + 33,
                (ViewConfiguration.getTapTimeout() shr 16) + 3459
            ) as Class<*>
            // The helper takes an int and two objects. decodeSeeded passes the character code and
            // the same state object twice.
            owner.getMethod(decodeSeededMethodName(0, 1, 0), Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
        }

        private fun seededAdvance(): Method = cachedMethod(-1274062438) {
            val owner = CipherRegistry.resolveClass(
                (59077 - View.MeasureSpec.getSize(0)).toChar(),
                79 - View.getDefaultSize(0, 0),
                Color.argb(0, 0, 0, 0) + 1356
            ) as Class<*>
            // decodeSeeded's loops only end because this helper moves state.position forward.
            owner.getMethod(decodeSeededMethodName(0, 0, 0), Any::class.java, Any::class.java)
        }

        private fun pairedRound(): Method = cachedMethod(1571858007) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
            val owner = CipherRegistry.resolveClass(
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                36 - java.lang.Long.signum(packed),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 3422
            ) as Class<*>
            val intType = Int::class.javaPrimitiveType
            // The round helper takes four ints: the half being updated, the mix term, the shifted
            // other half and a key.
            owner.getMethod(decodePairedMethodName(-1, 0, 1), intType, intType, intType, intType)
        }

        private fun pairedAdvance(): Method = cachedMethod(-1973798904) {
            val owner = CipherRegistry.resolveClass(
                View.resolveSize(0, 0).toChar(),
                46 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 2072
            ) as Class<*>
            owner.getMethod(decodePairedMethodName(-1, 0, 0), Any::class.java, Any::class.java)
        }

        // Decodes an obfuscated string with a seeded per-character mix.
        private fun decodeSeeded(encoded: String, seed: Int): String {
            // Works in two passes. The first mixes each character into a long and masks it, and
            // the second narrows each long back to a char. Both passes step by calling
            // seededAdvance on the shared state.
            val chars = encoded.toCharArray()
            val state = SeededCipherState()
            state.seed = seed
            val length = chars.size
            val mixed = LongArray(length)
            state.position = 0
            while (state.position < chars.size) {
                val index = state.position
                val value = unwrapping { seededMix().invoke(null, chars[index].code, state, state) as Long }
                mixed[index] = value xor (cipherKey xor 0x6ba7f17f6f12e72aL)
                unwrapping { seededAdvance().invoke(null, state, state) }
            }
            val result = CharArray(length)
            state.position = 0
            while (state.position < chars.size) {
                val index = state.position
                // toInt().toChar() keeps only the low 16 bits of the mixed value.
                result[index] = mixed[index].toInt().toChar()
                unwrapping { seededAdvance().invoke(null, state, state) }
            }
            return String(result)
        }

        // Decodes an obfuscated string two characters at a time over 16 rounds.
        private fun decodePaired(encoded: String, length: Int): String {
            // Decodes characters in pairs, running 16 rounds per pair in which each half is
            // updated from the other. sum starts at 58224 and drops by 40503 per round, reaching
            // -589824 after the sixteenth.
            val chars = encoded.toCharArray()
            val state = PairedCipherState()
            val result = CharArray(chars.size)
            state.position = 0
            val block = CharArray(2)
            while (state.position < chars.size) {
                var index = state.position
                block[0] = chars[index]
                index++
                block[1] = chars[index]
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // leftMix combines the left half with the round sum and a shifted copy of
                    // itself. Together with leftShift it feeds the update of the right half.
                    val leftMix = (left.code + sum) xor ((left.code shl 4) + (firstRoundKey.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = unwrapping { pairedRound().invoke(null, right.code, leftMix, leftShift, firstMixKey.code) as Char }
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor ((newRight.code shl 4) + (secondRoundKey.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    // The left half is updated from the new right half, so the two steps in a
                    // round cannot be swapped.
                    block[0] = unwrapping { pairedRound().invoke(null, currentLeft.code, rightMix, rightShift, secondMixKey.code) as Char }
                    sum -= 40503
                }
                val position = state.position
                result[position] = block[0]
                result[position + 1] = block[1]
                unwrapping { pairedAdvance().invoke(null, state, state) }
            }
            // length trims the result and must not exceed the decoded length.
            return String(result, 0, length)
        }

        private fun decodeSeededMethodName(first: Byte, second: Short, third: Int): String {
            // The output length is 1 - 4 * third bytes, and position stops at last = -4 * third. A
            // negative third therefore yields more bytes.
            val scaled = third * 4
            val table = seededNameTable
            var tableIndex = 4 - first * 4
            var current = 119 - second
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            // Without a table, the start value comes from the table index instead of second, and
            // reading begins one entry later.
            if (table == null) {
                current = tableIndex + last
                tableIndex++
            }
            var position = 0
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    return latin1(bytes)
                }
                position++
                current += table!![tableIndex]
                tableIndex++
            }
        }

        private fun decodePairedMethodName(first: Byte, second: Short, third: Byte): String {
            var tableIndex = first + 4
            var current = 70 - third * 4
            val table = pairedNameTable
            // Writes second * 3 + 1 bytes, starting from 70 - 4 * third.
            val last = second * 3
            val bytes = ByteArray(last + 1)
            var position = -1
            if (table == null) {
                current = tableIndex + -last
            }
            while (true) {
                tableIndex++
                position++
                bytes[position] = current.toByte()
                if (position == last) {
                    return latin1(bytes)
                }
                // Unlike the seeded variant, each table delta is subtracted. tableIndex is
                // advanced before the read, so reading starts at first + 5.
                current += -table!![tableIndex]
            }
        }
    }
}
