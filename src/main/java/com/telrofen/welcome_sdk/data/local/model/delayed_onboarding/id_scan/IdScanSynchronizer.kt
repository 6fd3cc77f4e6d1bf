package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import io.reactivex.Single as A_2
import io.reactivex.SingleSource as E_2
import io.reactivex.Completable as a_2
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IndexCursor
import com.telrofen.welcome_sdk.PairCursor
import com.telrofen.welcome_sdk.ReflectionHelper
import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError
import com.telrofen.welcome_sdk.modules.IdScan
import java.io.File
import java.lang.reflect.Method
import kotlin.math.sign

class IdScanSynchronizer(
    private val repository: IncodeWelcomeRepository,
    private val idScanModuleRepository: IdScanModuleRepository,
    private val entity: IdScanEntity
) : EntitySynchronizer<Pair<ResponseIdScan?, ResponseIdScan?>> {

    private val synced: Boolean = entity.synced

    override val isSynced: Boolean
        get() = synced

    override fun saveFunction(result: Pair<ResponseIdScan?, ResponseIdScan?>): a_2 {
        return a_2.defer {
            val completableFromResponse = { response: ResponseIdScan?, step: IdScan.ScanStep ->
                if (response != null) {
                    idScanModuleRepository.saveIdScanResponse(response, entity.id, step)
                } else {
                    a_2.complete()
                }
            }
            a_2.concatArray(
                completableFromResponse(result.first, IdScan.ScanStep.FRONT),
                completableFromResponse(result.second, IdScan.ScanStep.BACK)
            )
        }
    }

    override fun syncFunction(): A_2<out Pair<ResponseIdScan?, ResponseIdScan?>> {
        return A_2.defer { syncByStatus() }
    }

    // Picks front only, back only, or front followed by back, depending on the stored entity state.
    private fun syncByStatus(): E_2<out Pair<ResponseIdScan?, ResponseIdScan?>> {
        if (entity.idType == decodeIndexed(null, "", null, -16777089 - Color.rgb(0, 0, 0)).intern()) {
            return syncFrontId().map { front: ResponseIdScan -> Pair(front, null) }
        }
        val scanMode = entity.scanMode
        return when {
            scanMode == decodePairs(
                (120 - ExpandableListView.getPackedPositionGroup(0L)).toByte(),
                "",
                6 - SystemClock.elapsedRealtime().sign
            ).intern() -> {
                syncFrontId().map { front: ResponseIdScan -> Pair(front, null) }
            }

            scanMode == decodePairs(
                (103 - TextUtils.lastIndexOf("", '0', 0)).toByte(),
                "",
                Color.argb(0, 0, 0, 0) + 4
            ).intern() -> {
                syncBackId().map { back: ResponseIdScan -> Pair(null, back) }
            }

            else -> syncFrontId().flatMap { front: ResponseIdScan ->
                val backIdPath = entity.backIdPath
                if (!backIdPath.isNullOrEmpty()) {
                    syncBackId().map { back: ResponseIdScan -> Pair(front, back) }
                } else {
                    A_2.just(Pair(front, null))
                }
            }
        }
    }

    private fun syncFrontId(): A_2<ResponseIdScan> {
        return A_2.defer {
            entity.frontIdPath.uploadIdScan { request: UploadIdScanRequest ->
                sendFrontIdScan(request).firstOrError().onErrorResumeNext { error: Throwable ->
                    if (error !is ScanFacesNotFoundServerError) {
                        A_2.error(error)
                    } else {
                        A_2.just(ResponseIdScan(error, entity.idType))
                    }
                }
            }
        }
    }

    private fun syncBackId(): A_2<ResponseIdScan> {
        return A_2.defer {
            entity.backIdPath.uploadIdScan { request: UploadIdScanRequest ->
                sendBackIdScan(request).firstOrError()
            }
        }
    }

    private infix fun String?.uploadIdScan(send: IncodeWelcomeRepository.(UploadIdScanRequest) -> A_2<ResponseIdScan>): A_2<ResponseIdScan> {
        return when {
            this != null && File(this).exists() -> repository.send(
                UploadIdScanRequest(
                    File(this),
                    if (entity.isSecondId) IdCategory.SECOND else IdCategory.FIRST,
                    entity.captureType,
                    0
                )
            )
            else -> {
                A_2.error(MissingFileException())
            }
        }
    }

    companion object {
        private var nameBytes: ByteArray? = byteArrayOf()
        private var indexAlphabet: CharArray? = charArrayOf()
        private var indexKey = -1450188091
        private var useCharInput = true
        private var useByteInput = true
        private var pairAlphabet: CharArray? = charArrayOf()
        private var gridKey = '\uec64'

        // Builds a reflected method name from the name table.
        private fun decodeName(start: Short, base: Int, extra: Short): String {
            var position = 3 - start * 3
            val count = extra * 3
            var value = base + 107
            val source = nameBytes
            val result = ByteArray(1 - count)
            val last = 0 - count
            var index = 0
            if (source == null) {
                value += -last
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return java.lang.String(result, 0).toString()
                }
                position++
                index++
                value += -source!![position]
            }
        }

        // Decodes a string by reversed lookup into the reflected character table.
        private fun decodeIndexed(chars: String?, encoded: String?, indices: IntArray?, offset: Int): String {
            val bytes = encoded?.toByteArray(charset("ISO-8859-1"))
            val charInput = chars?.toCharArray()
            val cursor = IndexCursor()
            var alphabet = indexAlphabet
            if (alphabet != null) {
                val translated = CharArray(alphabet.size)
                for (i in alphabet.indices) {
                    translated[i] = try {
                        var method = ReflectionHelper.methodCache[-985690610]
                        if (method == null) {
                            val owner = ReflectionHelper.loadClass(
                                (42105 - View.MeasureSpec.getMode(0)).toChar(),
                                51 - ExpandableListView.getPackedPositionForChild(0, 0).sign,
                                2845 - Color.blue(0)
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 0, 0), Integer.TYPE)
                            ReflectionHelper.methodCache[-985690610] = method
                        }
                        (method as Method).invoke(null, alphabet[i].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                alphabet = translated
            }
            val key = try {
                var method = ReflectionHelper.methodCache[-353107609]
                if (method == null) {
                    val owner = ReflectionHelper.loadClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                        KeyEvent.keyCodeFromString("") + 31,
                        2244 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>
                    method = owner.getMethod(decodeName(0, 2, 0), Integer.TYPE)
                    ReflectionHelper.methodCache[-353107609] = method
                }
                (method as Method).invoke(null, indexKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    val position = cursor.index
                    result[position] = (alphabet!![bytes[cursor.length - 1 - position] + offset].code - key).toChar()
                    // Advances the cursor.
                    try {
                        var method = ReflectionHelper.methodCache[1051675494]
                        if (method == null) {
                            val owner = ReflectionHelper.loadClass(
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 34,
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 1836
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 8, 0), Any::class.java, Any::class.java)
                            ReflectionHelper.methodCache[1051675494] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(result)
            }
            if (useCharInput) {
                cursor.length = charInput!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    val position = cursor.index
                    result[position] = (alphabet!![charInput[cursor.length - 1 - position].code - offset].code - key).toChar()
                    // Advances the cursor.
                    try {
                        var method = ReflectionHelper.methodCache[1051675494]
                        if (method == null) {
                            val owner = ReflectionHelper.loadClass(
                                TextUtils.indexOf("", "", 0).toChar(),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 34,
                                1835 - TextUtils.lastIndexOf("", '0', 0, 0)
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 8, 0), Any::class.java, Any::class.java)
                            ReflectionHelper.methodCache[1051675494] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(result)
            }
            cursor.length = indices!!.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                val position = cursor.index
                result[position] = (alphabet!![indices[cursor.length - 1 - position] - offset].code - key).toChar()
                cursor.index = position + 1
            }
            return String(result)
        }

        // Decodes a string two characters at a time over a square character grid.
        private fun decodePairs(shift: Byte, text: String?, length: Int): String {
            val input = text?.toCharArray()
            val cursor = PairCursor()
            var alphabet = pairAlphabet
            if (alphabet != null) {
                val translated = CharArray(alphabet.size)
                for (i in alphabet.indices) {
                    translated[i] = try {
                        var method = ReflectionHelper.methodCache[1371610146]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = ReflectionHelper.loadClass(
                                (TextUtils.getCapsMode("", 0, 0) + 31181).toChar(),
                                44 - Color.red(0),
                                2119 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 14, 0), Integer.TYPE)
                            ReflectionHelper.methodCache[1371610146] = method
                        }
                        (method as Method).invoke(null, alphabet[i].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                alphabet = translated
            }
            val gridSize = try {
                var method = ReflectionHelper.methodCache[1371610146]
                if (method == null) {
                    val owner = ReflectionHelper.loadClass(
                        (31180 - MotionEvent.axisFromString("")).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 44,
                        TextUtils.indexOf("", "", 0) + 2118
                    ) as Class<*>
                    method = owner.getMethod(decodeName(0, 14, 0), Integer.TYPE)
                    ReflectionHelper.methodCache[1371610146] = method
                }
                (method as Method).invoke(null, gridKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }.code
            val result = CharArray(length)
            val end: Int
            if (length % 2 != 0) {
                end = length - 1
                result[end] = (input!![end].code - shift).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                cursor.index = 0
                while (cursor.index < end) {
                    val first = input!![cursor.index]
                    cursor.first = first
                    val second = input[cursor.index + 1]
                    cursor.second = second
                    if (first == second) {
                        result[cursor.index] = (first.code - shift).toChar()
                        result[cursor.index + 1] = (second.code - shift).toChar()
                    } else {
                        val column = try {
                            var method = ReflectionHelper.methodCache[473933083]
                            if (method == null) {
                                val owner = ReflectionHelper.loadClass(
                                    (42136 - KeyEvent.normalizeMetaState(0)).toChar(),
                                    32 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    1954 - View.combineMeasuredStates(0, 0)
                                ) as Class<*>
                                val types = arrayOf<Class<*>>(
                                    Any::class.java, Any::class.java, Integer.TYPE,
                                    Any::class.java, Any::class.java, Integer.TYPE,
                                    Any::class.java, Any::class.java, Integer.TYPE,
                                    Any::class.java, Any::class.java, Integer.TYPE,
                                    Any::class.java
                                )
                                method = owner.getMethod(decodeName(0, 13, 0), *types)
                                ReflectionHelper.methodCache[473933083] = method
                            }
                            (method as Method).invoke(
                                null,
                                cursor, cursor, gridSize,
                                cursor, cursor, gridSize,
                                cursor, cursor, gridSize,
                                cursor, cursor, gridSize,
                                cursor
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val col2 = cursor.col2
                        if (column == col2) {
                            val shifted = try {
                                var method = ReflectionHelper.methodCache[1379583643]
                                if (method == null) {
                                    val owner = ReflectionHelper.loadClass(
                                        KeyEvent.normalizeMetaState(0).toChar(),
                                        TextUtils.getOffsetBefore("", 0) + 37,
                                        3422 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                    ) as Class<*>
                                    val types = arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                        Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                        Any::class.java, Integer.TYPE, Any::class.java
                                    )
                                    method = owner.getMethod(decodeName(0, 10, 0), *types)
                                    ReflectionHelper.methodCache[1379583643] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    cursor, cursor, gridSize, gridSize,
                                    cursor, cursor, gridSize, gridSize,
                                    cursor, gridSize, cursor
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = cursor.row2 * gridSize + cursor.col2
                            result[cursor.index] = alphabet!![shifted]
                            result[cursor.index + 1] = alphabet[secondIndex]
                        } else {
                            val row1 = cursor.row1
                            val row2 = cursor.row2
                            if (row1 == row2) {
                                cursor.col1 = Xi.a_2.c(cursor.col1, gridSize, 1, gridSize)
                                cursor.col2 = Xi.a_2.c(col2, gridSize, 1, gridSize)
                                result[cursor.index] = alphabet!![row1 * gridSize + cursor.col1]
                                result[cursor.index + 1] = alphabet[row2 * gridSize + cursor.col2]
                            } else {
                                val secondIndex = row2 * gridSize + cursor.col1
                                result[cursor.index] = alphabet!![row1 * gridSize + col2]
                                result[cursor.index + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    cursor.index += 2
                }
            }
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            return String(result)
        }
    }
}
