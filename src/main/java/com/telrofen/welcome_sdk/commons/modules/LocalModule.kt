/*
 * Creates local storage and a barcode detector from an Application: two Room databases, a private
 * SharedPreferences file and a BarcodeDetector. The database and preferences names are not
 * literals. Each provider first calls decodeString, which fills a one-element array with the name,
 * and then passes the interned result to Room or getSharedPreferences. decodeString reads static
 * tables in the companion object and calls methods found by reflection, which are kept in
 * AccessBridge.methodCache so that later calls skip the lookup. The companion's init block runs
 * initStatics on first access, before decodeString can run.
 */
package com.telrofen.welcome_sdk.commons.modules

import detection.VisionDetectorOptions
import androidx.room.Room as RoomHelper

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.google.android.gms.internal.vision.zze
import com.telrofen.welcome_sdk.AccessBridge
import com.telrofen.welcome_sdk.ConfirmationState
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabaseCallback
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase

import com.google.android.gms.vision.barcode.BarcodeDetector

import java.lang.reflect.Method

open class LocalModule {
    open fun providesDelayedOnboardingDatabase(application: Application): DelayedOnboardingDatabase {
        val name = arrayOfNulls<Any>(1)
        // The three arguments are computed from platform calls rather than written as constants;
        // decodeString reads length chars from encodedChars starting at offset and combines each
        // one with seed.
        decodeString(
            (View.resolveSize(0, 0) + 29000).toChar(),
            View.combineMeasuredStates(0, 0) + 21,
            48 - Color.alpha(0),
            name
        )
        // intern() returns the canonical String for the decoded name, so repeated calls hand Room
        // the same reference.
        val builder =
            RoomHelper.databaseBuilder(
                application, DelayedOnboardingDatabase::class.java,
                (name[0] as String).intern()
            )
        // The callback is added before build so that it is attached to the database Room creates;
        // no migrations are registered for this database.
        val delayedOnboardingDatabaseCallback = DelayedOnboardingDatabaseCallback()
        builder.addCallback(delayedOnboardingDatabaseCallback)
        return builder.build() as DelayedOnboardingDatabase
    }

    open fun providesUserSharedPreferences(application: Application): SharedPreferences {
        // minVolume only feeds the sign test below, which maps it to -1, 0 or 1 and shifts the
        // seed char by that amount.
        val minVolume = AudioTrack.getMinVolume()
        val name = arrayOfNulls<Any>(1)
        decodeString(
            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 33645).toChar(),
            38 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            ImageFormat.getBitsPerPixel(0) + 1,
            name
        )
        // MODE_PRIVATE limits the preferences file to the calling app's user ID.
        return application.getSharedPreferences(
            (name[0] as String).intern(),
            Context.MODE_PRIVATE
        )
    }

    open fun createBarcodeDetector(application: Application): BarcodeDetector {
        // zze is passed unchanged, together with the Application, into VisionDetectorOptions; a
        // new BarcodeDetector is built on every call.
        val visionConfig = zze()
        return BarcodeDetector(VisionDetectorOptions(application, visionConfig))
    }

    open fun providesWelcomeDatabase(application: Application): WelcomeDatabase {
        // As with minVolume above, scrollFriction is used only through its sign, which moves the
        // table offset by -1, 0 or 1.
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val name = arrayOfNulls<Any>(1)
        decodeString(
            (47692 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
            (KeyEvent.getMaxKeyCode() shr 16) + 10,
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 37,
            name
        )
        val builder =
            RoomHelper.databaseBuilder(
                application,
                WelcomeDatabase::class.java,
                (name[0] as String).intern()
            )
        // Both migrations are registered before build so Room can upgrade an existing file step by
        // step; Room fails to open an older schema when it has no migration path to the current
        // version.
        builder.addMigrations(WelcomeDatabase.firstMigration)
        builder.addMigrations(WelcomeDatabase.secondMigration)
        return builder.build() as WelcomeDatabase
    }

    companion object {
        /**
         * Byte table read by decodeSegment; initStatics sets it to an empty array.
         */
        private var encodedBytes: ByteArray? = null
        /**
         * Char table that decodeString indexes at offset + index.
         */
        private var encodedChars = charArrayOf()
        /**
         * Fixed value passed to the reflected mixing method for every character of every decode.
         */
        private var secretKey = -7925156125171658911L

        init {
            initStatics()
        }

        @JvmStatic
        fun initStatics() {
            encodedBytes = byteArrayOf()
        }

        // Decodes an obfuscated string through helper methods resolved by reflection
        private fun decodeString(seed: Char, length: Int, offset: Int, result: Array<Any?>) {
            // Method.invoke wraps failures in InvocationTargetException, so the catch below
            // rethrows the cause when there is one, and callers see the exception raised inside
            // the reflected method.
            try {
                // state carries the loop position and is handed to the reflected advance method.
                // That call is the only statement in the loop that can change state.index, so each
                // loop ends only when that call moves the index to length.
                val state = ConfirmationState()
                // Holds one long per output char; the first loop fills it and the second narrows
                // each entry to a char.
                val keyBytes = LongArray(length)

                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    val encoded = encodedChars[offset + index]

                    // Each reflected Method is looked up once and stored in
                    // AccessBridge.methodCache under a fixed int key, so later iterations and
                    // later decodes reuse the cached entry.
                    var toLong = AccessBridge.methodCache[1694590816]
                    if (toLong == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        toLong = (AccessBridge.resolveClass(
                            ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
                            83 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            3754 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        AccessBridge.methodCache[1694590816] = toLong
                    }
                    // The target is static, so invoke gets a null receiver; the char is passed as
                    // its int code and the result is cast to Long.
                    val converted = (toLong as Method).invoke(null, encoded.code) as Long

                    var mixer = AccessBridge.methodCache[1489347031]
                    if (mixer == null) {
                        val owner = AccessBridge.resolveClass(
                            (TextUtils.getCapsMode("", 0, 0) + 52701).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 84,
                            1002 - ExpandableListView.getPackedPositionType(0L)
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        // With end 0, decodeSegment produces a one-character method name.
                        decodeSegment(0, -1, 0, methodName)
                        val longType = Long::class.javaPrimitiveType
                        mixer = owner.getMethod(
                            methodName[0] as String,
                            longType,
                            longType,
                            longType,
                            Int::class.javaPrimitiveType
                        )
                        AccessBridge.methodCache[1489347031] = mixer
                    }
                    // Combines the converted value with its position, secretKey and the seed's
                    // code; the result is stored at that same position.
                    val mixed = (mixer as Method).invoke(
                        null,
                        converted,
                        state.index.toLong(),
                        secretKey,
                        seed.code
                    ) as Long
                    keyBytes[index] = mixed

                    var advance = AccessBridge.methodCache[1597948195]
                    if (advance == null) {
                        val owner = AccessBridge.resolveClass(
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 46,
                            TextUtils.getOffsetBefore("", 0) + 2072
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeSegment(1, -1, 0, methodName)
                        advance = owner.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        AccessBridge.methodCache[1597948195] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }

                // Second pass: toInt().toChar() keeps only the low 16 bits of each mixed long as
                // the output char.
                val chars = CharArray(length)
                // The reset is needed because the first loop leaves state.index at length.
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    chars[index] = keyBytes[index].toInt().toChar()

                    // This loop runs only when length is above zero, and the first loop has then
                    // already cached this entry, so the lookup below is reached only if the cache
                    // entry has gone missing in between.
                    var advance = AccessBridge.methodCache[1597948195]
                    if (advance == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = AccessBridge.resolveClass(
                            (Process.myTid() shr 22).toChar(),
                            46 - TextUtils.getTrimmedLength(""),
                            2072 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeSegment(1, -1, 0, methodName)
                        advance = owner.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        AccessBridge.methodCache[1597948195] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                // Each call builds a new String, and the providers intern it.
                result[0] = String(chars)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds a string from a seeded first value and, for longer outputs, running differences
         * against encodedBytes. The output length is 1 - end * 3, so end 0 gives one byte: the
         * loop writes data[0] and returns before it reads encodedBytes at all.
         */
        private fun decodeSegment(seed: Byte, start: Int, end: Int, result: Array<Any?>) {
            var position = start + 4
            // The start value is 99 minus twice seed, so seeds 0 and 1 give start values that
            // differ by 2.
            var index = 99 - seed * 2
            val bytes = encodedBytes
            val length = 1 - end * 3
            val data = ByteArray(length)
            var count = 0

            // With a null table, the start value is negated and offset by position, which is start
            // + 4.
            if (bytes == null) {
                index = -index + position
            }
            while (true) {
                val next = count + 1
                // toByte keeps only the low 8 bits of the running value.
                data[count] = index.toByte()
                if (next == length) {
                    // The String constructor that takes a high byte, called with 0, maps each byte
                    // to a char in the range 0 to 255.
                    result[0] = java.lang.String(data, 0) as String
                    return
                }
                position++
                index = -bytes!![position] + index
                count = next
            }
        }
    }
}
