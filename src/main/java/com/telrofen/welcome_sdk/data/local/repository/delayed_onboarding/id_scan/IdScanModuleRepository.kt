/*
 * Reads and updates the ID scan module of a delayed onboarding flow through the database's DAOs,
 * returning RxJava types. Most writes first resolve a config id to its flow config, then to the ID
 * scan module id in the flow modules table, and then load the IdScanEntity they copy and update.
 * createEmptyIdScanEntry inserts a blank scan and links it into the flow at a position.
 * saveIdScanResponse stores a result row built from a server response, then flags the scan as
 * saved and synced. The companion turns a response into an error class name and a label, routes
 * indexed calls, and decodes strings through methods it resolves reflectively and caches in
 * CipherRuntime.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherRuntime
import com.telrofen.welcome_sdk.KeyCipherState
import com.telrofen.welcome_sdk.TableCipherState
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Keeps no state of its own besides the database; every method reaches its data through the DAOs
 * that the database hands out.
 */
class IdScanModuleRepository(private val db: DelayedOnboardingDatabase) {

    /**
     * Resolves config id, flow config, ID scan module id and scan entity in turn; if the module or
     * scan lookup comes back empty, the Completable finishes without updating anything.
     */
    fun completeOrUpdateIdScan(
        configId: Long,
        mode: String?,
        idType: String,
        signatureDetected: Boolean,
        validationPhase: ValidationPhase,
    ): Completable {
        return db.delayedOnboardingDao().getFlowConfigId(configId)
            .flatMapMaybe {
                db.flowModulesDao().getModuleIdByConfigId(
                    it,
                    ModuleTypeTables.ID_SCAN.tableName,
                )
            }
            .flatMap { db.idScanDao().getIdScanById(it) }
            .flatMapCompletable { existingIdScanEntity ->
                val isSideFront = validationPhase == ValidationPhase.SCAN_ID_FRONT ||
                    validationPhase == ValidationPhase.SCAN_PASSPORT
                val isSideBack = validationPhase == ValidationPhase.SCAN_PASSPORT ||
                    validationPhase == ValidationPhase.SCAN_ID_BACK
                // Update mode.
                val currentMode = if (isSideFront) mode else existingIdScanEntity.frontIdPath
                val currentModeOnSide = if (isSideFront) {
                    existingIdScanEntity.backIdPath
                } else {
                    mode
                }
                // copy leaves all other fields of the stored row as they were; sideBack is
                // recomputed from the phase on every call.
                val updatedEntity = existingIdScanEntity.copy(
                    frontIdPath = currentMode,
                    backIdPath = currentModeOnSide,
                    idType = idType,
                    isSecondId = signatureDetected,
                    sideBack = isSideBack,
                )
                db.idScanDao().update(updatedEntity)
            }
    }

    /**
     * The new scan starts with capture type AUTO and the step's name, or null when no step is
     * given.
     */
    fun createEmptyIdScanEntry(configId: Long, scanStep: IdScan.ScanStep?, position: Int): Completable {
        val insertIdScan = db.idScanDao().insertIdScan(
            IdScanEntity(0L, null, null, null, false, scanStep?.name, CaptureType.AUTO, false, false),
        )
        // zip subscribes all three sources and pairs their values into a Triple. The id emitted by
        // the insert becomes the module reference in the new FlowModulesEntity, and an error from
        // any source fails the whole Completable.
        return Single.zip(
            insertIdScan,
            getModuleTypeName(ModuleTypeTables.ID_SCAN.tableName),
            db.delayedOnboardingDao().getFlowConfigId(configId),
            ::Triple,
        ).flatMapCompletable { (idScanId, moduleTypeName, flowConfigId) ->
            setFlowModules(FlowModulesEntity(0L, flowConfigId, moduleTypeName, idScanId, position))
        }
    }

    fun getIdScanById(idScanId: Long) = db.idScanDao().getIdScanById(idScanId)

    /**
     * Empty when the flow module has no ID scan module id or when no scan has that id.
     */
    fun getByFlowModuleId(flowModulesId: Long): Maybe<IdScanEntity> =
        db.flowModulesDao().getModuleIdInFlowOf(flowModulesId, ModuleTypeTables.ID_SCAN.tableName)
            .flatMap { db.idScanDao().getIdScanById(it) }

    /**
     * Uses the same lookup chain as completeOrUpdateIdScan and stores the enum's name, so the
     * stored idType is that name's text.
     */
    fun setChosenIdType(configId: Long, idType: IdScan.IdType): Completable = with(db) {
        delayedOnboardingDao().getFlowConfigId(configId)
            .flatMapMaybe {
                flowModulesDao().getModuleIdByConfigId(it, ModuleTypeTables.ID_SCAN.tableName)
            }
            .flatMap { idScanDao().getIdScanById(it) }
            .flatMapCompletable { idScan ->
                idScanDao().update(idScan.copy(idType = idType.name))
            }
    }

    /**
     * defer builds the result entity again on each subscription; the inserted row's emitted value
     * is dropped. Only after the insert completes is the scan reloaded and marked responseSaved
     * and synced; a missing scan leaves the flags untouched.
     */
    fun saveIdScanResponse(
        response: ResponseIdScan,
        idScanId: Long,
        step: IdScan.ScanStep,
    ): Completable {
        return Completable.defer {
            db.idScanResultDao()
                .insertIdScanResult(createIdScanResultEntity(idScanId, step, response))
                .ignoreElement()
        }.andThen(
            db.idScanDao()
                .getIdScanById(idScanId)
                .flatMapCompletable { scan ->
                    db.idScanDao().update(scan.copy(responseSaved = true, synced = true))
                },
        )
    }

    /**
     * Maybe.toSingle turns an empty lookup into a NoSuchElementException, which fails
     * createEmptyIdScanEntry's zip.
     */
    private fun getModuleTypeName(tableName: String): Single<String> =
        db.moduleTypeDao().getModuleTypeName(tableName).toSingle()

    private fun setFlowModules(flowModulesEntity: FlowModulesEntity): Completable =
        db.flowModulesDao().setFlowModules(flowModulesEntity)

    companion object {
        /** The handler's indexed calls: the sum of the keys picks the member, args[0] is the repository. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            val repository = args[0] as IdScanModuleRepository
            // For example first 1 and second -1 sum to 0 and create an empty entry. A sum of 1
            // sets the chosen id type, and any other sum returns null. A wrongly typed argument
            // fails its cast with ClassCastException.
            return when (first + second) {
                0 -> repository.createEmptyIdScanEntry(args[1] as Long, args[2] as IdScan.ScanStep?, args[3] as Int)
                1 -> repository.setChosenIdType(args[1] as Long, args[2] as IdScan.IdType)
                else -> null
            }
        }

        // Byte table that decryptName reads by index, subtracting each byte from its running
        // value.
        private val nameBytes: ByteArray? = byteArrayOf()
        // Character table that decryptByTable maps one character at a time and then slices.
        private val charTable: CharArray? = charArrayOf()
        // Key given to KeyCipherState.prepare after masking, and passed unmasked to the
        // per-character method in decryptByKey.
        private val cipherKey: Long = -7150674570739014849L

        // The label is decoded by key when the response maps to an error name and by table
        // otherwise. Nullable text fields of the response are stored as empty strings rather than
        // null.
        private fun createIdScanResultEntity(
            idScanId: Long,
            step: IdScan.ScanStep,
            response: ResponseIdScan,
        ): IdScanResultEntity {
            val errorName = getScanErrorName(response)
            val resultLabel = if (!errorName.isNullOrEmpty()) {
                decryptByKey("", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1)
            } else {
                decryptByTable("", false, intArrayOf())
            }.intern()
            return IdScanResultEntity(
                idScanId,
                step.name,
                response.classification,
                response.readability,
                response.typeOfId ?: "",
                response.documentType ?: "",
                response.issueYear,
                response.countryCode ?: "",
                resultLabel,
                errorName,
                response.errorType ?: "",
            )
        }

        // The first matching check wins, so the order sets priority. With classification true,
        // glare 15 and sharpness 10, the result is ScanGlareError, not ScanSharpnessError. Null is
        // returned only when every check passes.
        private fun getScanErrorName(response: ResponseIdScan): String? {
            val errorType = response.errorType
            val errorClass: KClass<*>? = when {
                // A failed classification whose error type equals the decoded text, ignoring case,
                // is reported as an unacceptable id type rather than a general classification
                // failure.
                !response.classification && errorType != null &&
                    errorType.equals(decryptByTable("", false, intArrayOf()).intern(), ignoreCase = true) ->
                    IdTypeUnacceptableError::class
                !response.classification -> ScanClassificationError::class
                response.glare < 20 -> ScanGlareError::class
                response.sharpness < 20 -> ScanSharpnessError::class
                response.shadow > 1.0 -> ScanShadowError::class
                !response.readability -> ReadabilityError::class
                response.error is ScanFacesNotFoundServerError -> ScanFacesNotFoundServerError::class
                else -> null
            }
            return errorClass?.simpleName
        }

        // Decodes a protected string through the character table and runtime-resolved cipher methods.
        private fun decryptByTable(data: String?, reverse: Boolean, params: IntArray): String {
            // Each byte of data flags its position: 1 picks one two-argument method and any other
            // value the other; null data skips that whole pass.
            val flags = data?.toByteArray(charset(""))
            val cursor = TableCipherState()
            // params must hold at least four values, read as slice start, slice length, shift and
            // rotation.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            // Every table character is mapped through a method taking its code. The mapped array
            // replaces only the local reference, so charTable itself is left as it was.
            if (table != null) {
                val decoded = CharArray(table.size)
                for (i in table.indices) {
                    decoded[i] = try {
                        val cache = CipherRuntime.methodCache
                        // The method is resolved through CipherRuntime.loadClass only on a cache
                        // miss, then stored under the same key for later calls.
                        var method = cache[551259601]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (
                                CipherRuntime.loadClass(
                                    (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                    TextUtils.indexOf("", "", 0) + 72,
                                    121 - (ViewConfiguration.getEdgeSlop() shr 16),
                                ) as Class<*>
                                ).getMethod("", Int::class.javaPrimitiveType)
                            cache[551259601] = method
                        }
                        (method as Method).invoke(null, table[i].code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause of the invocation failure, such as the target's own
                        // exception, so callers see it instead of the reflective wrapper.
                        throw e.cause ?: e
                    }
                }
                table = decoded
            }
            var chars = CharArray(length)
            // Copies the slice from start to start plus length, and throws if that range runs past
            // the table.
            System.arraycopy(table, start, chars, 0, length)
            if (flags != null) {
                val result = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                // Each output character is decoded from its input character together with the
                // previous output character; the first position uses the zero character.
                while (cursor.index < length) {
                    val position = cursor.index
                    result[position] = try {
                        val cache = CipherRuntime.methodCache
                        if (flags[position].toInt() == 1) {
                            var method = cache[-630908367]
                            if (method == null) {
                                method = (
                                    CipherRuntime.loadClass(
                                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                                        75 - Gravity.getAbsoluteGravity(0, 0),
                                        (Process.myPid() shr 22) + 267,
                                    ) as Class<*>
                                    ).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        } else {
                            var method = cache[-1193249630]
                            if (method == null) {
                                val cipherClass = CipherRuntime.loadClass(
                                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                    90 - ExpandableListView.getPackedPositionType(0L),
                                    TextUtils.getTrimmedLength("") + 1608,
                                ) as Class<*>
                                method = cipherClass.getMethod(
                                    decryptName(0, 0, 0),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                cache[-1193249630] = method
                            }
                            (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        }
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Read before the cursor advances, so previous holds this position's output
                    // for the next step.
                    previous = result[cursor.index]
                    try {
                        val cache = CipherRuntime.methodCache
                        var method = cache[61910177]
                        if (method == null) {
                            val cipherClass = CipherRuntime.loadClass(
                                (7808 - Color.blue(0)).toChar(),
                                84 - ((Process.getThreadPriority(0) + 20) shr 6),
                                1086 - TextUtils.getCapsMode("", 0, 0),
                            ) as Class<*>
                            method = cipherClass.getMethod(decryptName(1, 0, 0), Any::class.java, Any::class.java)
                            cache[61910177] = method
                        }
                        // Advances the cursor.
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = result
            }
            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab". The two copies read from a snapshot, so they don't overwrite characters
            // still to be moved.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts shift from every code, for example 'd' (100) with shift 3 becomes 'a'
            // (97).
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = (chars[cursor.index].code - params[2]).toChar()
                    cursor.index++
                }
            }
            return String(chars)
        }

        // Decodes a protected string keyed by the cipher key; the first four characters are a header.
        private fun decryptByKey(data: String?, length: Int): String {
            val chars = data?.toCharArray()
            val state = KeyCipherState()
            // prepare gets a masked form of the key, the input characters and the requested
            // length, and returns the working buffer.
            val decoded = KeyCipherState.prepare(cipherKey xor 0xdaaf585690f7c644uL.toLong(), chars, length)
            state.position = 4
            // Each character after the header is first XORed with header character position % 4
            // and then decoded with its offset past the header and the key. Position 6, for
            // example, uses header index 2 and offset 2.
            while (state.position < decoded.size) {
                val position = state.position
                val offset = position - 4
                state.offset = offset
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val key = cipherKey
                decoded[position] = try {
                    val cache = CipherRuntime.methodCache
                    var method = cache[972293972]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val cipherClass = CipherRuntime.loadClass(
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 47053).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 79,
                            723 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = cipherClass.getMethod(decryptName(45, 0, 0), longType, longType, longType)
                        cache[972293972] = method
                    }
                    (method as Method).invoke(null, mixed, offset.toLong(), key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val cache = CipherRuntime.methodCache
                    var method = cache[-452156091]
                    if (method == null) {
                        val cipherClass = CipherRuntime.loadClass(
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 35,
                            2275 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        ) as Class<*>
                        method = cipherClass.getMethod(decryptName(47, 0, 0), Any::class.java, Any::class.java)
                        cache[-452156091] = method
                    }
                    // Advances the position.
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four header characters from the returned text.
            return String(decoded, 4, decoded.size - 4)
        }

        // Builds a reflective method name from the name byte table.
        private fun decryptName(seed: Int, halfLength: Int, start: Short): String {
            val bytes = nameBytes
            // index is raised before each read, so with start 0 the first byte read is at index 4.
            // The output holds 1 - 2 * halfLength bytes.
            var index = 3 - start * 4
            var value = seed + 67
            val doubled = halfLength * 2
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            // With no byte table the first value becomes last minus index: with halfLength 0 and
            // start 0 that is 0 - 3 = -3.
            if (bytes == null) {
                value = last + -index
            }
            var position = 0
            while (true) {
                index++
                result[position] = value.toByte()
                // With halfLength 0, last is 0, so the single byte is written and the method
                // returns on the first pass, before any table read.
                if (position == last) {
                    // ISO_8859_1 turns each byte into exactly one character, with negative bytes
                    // becoming codes 128 to 255.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value += -bytes!![index]
            }
        }
    }
}
