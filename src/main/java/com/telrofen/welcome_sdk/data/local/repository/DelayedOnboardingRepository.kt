/*
 * Stores and clears delayed onboarding records in a local database and manages the image files
 * that go with them. Writes, reads and deletions are returned as RxJava Single, Maybe and
 * Completable sources taken from the DAOs and combined here with zip, flatMap, concatArray and
 * andThen. Image files sit in one folder under the app's files directory, which a nested
 * initializer creates on first use; createFile names files inside it and clearDirectory empties
 * it. Small function classes carry per-type cleanup and completion steps into Rx operators through
 * the companion's static helpers. File names, a label and the names of reflectively called methods
 * are built at runtime by two decoders, and most methods also update shared static counters kept
 * below 128.
 */
package com.telrofen.welcome_sdk.data.local.repository

import io.reactivex.Completable
import io.reactivex.CompletableSource as e_2
import io.reactivex.Maybe as k_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as A_2
import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.utils.CipherMath.Index as IndexMath
import com.telrofen.welcome_sdk.CipherIndex
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.PairCipherState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import java.io.File
import java.lang.reflect.Method

/**
 * Provides access to the DelayedOnboardingDatabase, also includes logic of DB clean up
 *
 * Use the [deleteAll] method to clean the database
 */
class DelayedOnboardingRepository (
    private val database: DelayedOnboardingDatabase,
    private val application: Application
){

    /**
     * Kotlin's lazy with a single initializer uses synchronized mode, so the folder is resolved
     * and created at most once per repository instance once an initializer call succeeds; if it
     * throws, the next read runs it again. The initializer keeps a reference to this repository
     * only to reach the Application.
     */
    private val directory: Lazy<File> = lazy(DelayedOnboardingDirectoryInitializer(this))

    /**
     * Every read goes through the Lazy, so the first read anywhere (createFile or clearDirectory)
     * is what creates the folder on disk.
     */
    private val delayedOnboardingDirectory: File
        get() {
            // Right after companion init callCounterAlt is 105, so this first update gives (105 +
            // 37) % 128 = 14; the modulo keeps both counters in 0..127 however often they are
            // bumped.
            callCounter = (callCounterAlt + 37) % 128
            val value = directory.value
            val i1 = callCounter + 101
            callCounterAlt = i1 % 128
            if (i1 % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    /**
     * Wrapping clearDirectory in fromAction defers the disk work until subscription and runs it
     * again on each subscription; an exception from the deletion reaches the subscriber as onError
     * rather than being thrown here.
     */
    private fun deleteImages(): Completable {
        val i1 = callCounter + 23
        callCounterAlt = i1 % 128
        if (i1 % 2 == 0) {
            val completable = Completable.fromAction { clearDirectory(this) }
            94 / 0
            return completable
        }
        val completable = Completable.fromAction { clearDirectory(this) }
        return completable
    }

    /**
     * Unlike the other writers this call is synchronous: the DAO insert runs on the caller's
     * thread before the method returns, so it must not be called from a thread where database
     * access is forbidden.
     */
    fun insertModuleTypes(vararg entities: ModuleTypeEntity) {
        val i1 = callCounter + 27
        callCounterAlt = i1 % 128
        if (i1 % 2 == 0) {
            database.moduleTypeDao().insertAll(*entities)
            throw NullPointerException()
        }
        database.moduleTypeDao().insertAll(*entities)
    }

    /**
     * The passed entity is changed in place before the update Completable is built, so the
     * caller's object carries the new value even if the returned Completable is never subscribed
     * or fails.
     */
    fun updateSessionConfig(value: String, entity: SessionConfigEntity): Completable {
        val i1 = callCounter + 71
        callCounterAlt = i1 % 128
        val completable: Completable
        if (i1 % 2 == 0) {
            val dao: SessionConfigDao = database.sessionConfigDao()
            entity.value = value
            completable = dao.updateSessionConfig(entity)
            88 / 0
        } else {
            val dao: SessionConfigDao = database.sessionConfigDao()
            entity.value = value
            completable = dao.updateSessionConfig(entity)
        }
        callCounterAlt = (callCounter + 119) % 128
        return completable
    }

    /**
     * Builds one Completable that clears every table and then the image folder.
     */
    fun deleteAll(): Completable {
        callCounter = (callCounterAlt + 39) % 128
        // concatArray subscribes to each source only after the previous one completes and stops at
        // the first error, so the tables are cleared in the listed order and the files are removed
        // only when all fourteen table deletions succeed. The DAO methods themselves are called
        // here, while the array is built.
        val completable = Completable.concatArray(
            database.delayedOnboardingDao().deleteAll(),
            database.sessionConfigDao().deleteAll(),
            database.flowConfigDao().deleteAll(),
            database.flowModulesDao().deleteAll(),
            database.idScanDao().deleteAll(),
            database.idScanResultDao().deleteAll(),
            database.faceMatchDao().deleteAll(),
            database.faceMatchResultDao().deleteAll(),
            database.selfieScanDao().deleteAll(),
            database.selfieScanResultDao().deleteAll(),
            database.processIdDao().deleteAll(),
            database.processIdResultDao().deleteAll(),
            database.documentScanDao().deleteAll(),
            database.documentScanResultDao().deleteAll(),
            deleteImages()
        )
        val i1 = callCounterAlt + 65
        callCounter = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Returns a File handle inside the onboarding folder without creating the file itself; the
     * name is the prefix, then a decoded fragment, then the current time in milliseconds, so two
     * calls with the same prefix in the same millisecond give the same path.
     */
    fun createFile(prefix: String): File {
        val parent = delayedOnboardingDirectory
        val currentTimeMillis = System.currentTimeMillis()
        val builder = StringBuilder(37).append(prefix)
        // View.resolveSize(0, 0) is 0 for a zero size with an unspecified measure spec, so the
        // length passed to decodeString is 1.
        val length = View.resolveSize(0, 0) + 1
        val uptimeMillis = SystemClock.uptimeMillis()
        // The sign of SystemClock.uptimeMillis() is 1 on a running device, so the shift here is 29
        // - 1 = 28.
        val shift = (29 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toByte()
        val out = arrayOfNulls<Any>(1)
        decodeString(length, shift, "", out)
        val name = builder.append((out[0] as String).intern()).append(currentTimeMillis).toString()
        val file = File(parent, name)
        callCounterAlt = (callCounter + 61) % 128
        return file
    }

    /**
     * Passes the DAO's Single straight through; which rows count as completed and unsynced is
     * decided by the DAO query.
     */
    fun getCompletedUnsyncedOnboardings(): A_2<MutableList<DelayedOnboardingEntity>> {
        val i1 = callCounter + 47
        callCounterAlt = i1 % 128
        if (i1 % 2 == 0) {
            database.delayedOnboardingDao().getCompletedUnsyncedOnboardings()
            throw NullPointerException()
        }
        val completedUnsyncedOnboardings = database.delayedOnboardingDao().getCompletedUnsyncedOnboardings()
        val i2 = callCounterAlt + 119
        callCounter = i2 % 128
        if (i2 % 2 != 0) {
            8 / 0
        }
        return completedUnsyncedOnboardings
    }

    /**
     * Creates a session config row and a flow config row, then one delayed onboarding row that
     * points at both, and emits the id the DAO returns for that last insert.
     */
    fun setDelayedOnboarding(flowConfig: FlowConfig, sessionConfig: SessionConfig): A_2<Long> {
        // A zero id is passed for every new row here; any id assignment is left to the DAO and
        // database.
        val flowConfigEntity = FlowConfigEntity(0L, flowConfig.flowTag)
        val sessionConfigEntity = SessionConfigEntity(
            0L, sessionConfig.interviewId,
            sessionConfig.configurationId, sessionConfig.validationModuleList, null, sessionConfig.queueName,
            sessionConfig.externalId, sessionConfig.externalCustomerId, sessionConfig.externalToken, ""
        )
        val sessionConfigInsert = database.sessionConfigDao().insert(sessionConfigEntity)
        val flowConfigInsert = database.flowConfigDao().insert(flowConfigEntity)
        // zip subscribes to both inserts and emits only when both have produced their ids; if
        // either fails the result fails and the onboarding row is never inserted, though the other
        // config row may already be stored.
        val zipped = A_2.zip(sessionConfigInsert, flowConfigInsert, { sessionConfigId: Long, flowConfigId: Long ->
            Pair(sessionConfigId, flowConfigId)
        })
        val dao = database.delayedOnboardingDao()
        // The destructuring relies on the pair order set above, session id first. With session id
        // 5 and flow config id 3 the new entity gets flowConfigId 3 and sessionConfigId 5; its
        // timestamp is taken when both inserts have finished, not when this method was called.
        val result: A_2<Long> = zipped.flatMap { (sessionConfigId, flowConfigId) ->
            dao.insert(DelayedOnboardingEntity(0L, 0L, System.currentTimeMillis(), false, false, null, flowConfigId, sessionConfigId))
        }
        val i1 = callCounter + 71
        callCounterAlt = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Turns the list into a stream and applies the per-entity delete function to each item;
     * flatMapCompletable completes once every inner Completable completes, completes at once for
     * an empty list, and fails on the first inner error.
     */
    private fun deleteIdScanImagesAndRemovePathFromDb(list: List<IdScanEntity>): Completable {
        val observable = p_2.fromIterable(list)
        val deleteFunction = DeleteIdScanImagesAndRemovePathFromDb1(this)
        val completable = observable.flatMapCompletable { deleteFunction(it) }
        callCounter = (callCounterAlt + 55) % 128
        return completable
    }

    /**
     * The two ids are the config ids themselves, usually read from a DelayedOnboardingEntity.
     * Maybe.zip emits the pair only when both lookups emit a value; if either completes empty, the
     * result completes empty with no pair.
     */
    fun getConfigurationsByOnboardingId(flowConfigId: Long, sessionConfigId: Long): k_2<Pair<FlowConfigEntity, SessionConfigEntity>> {
        callCounter = (callCounterAlt + 121) % 128
        val flowConfigById = database.flowConfigDao().getFlowConfigById(flowConfigId)
        val sessionConfigById = database.sessionConfigDao().getSessionConfigById(sessionConfigId)
        val zipped = k_2.zip(flowConfigById, sessionConfigById, { flowConfig: FlowConfigEntity, sessionConfig: SessionConfigEntity ->
            Pair(flowConfig, sessionConfig)
        })
        callCounterAlt = (callCounter + 19) % 128
        return zipped
    }

    /**
     * Same per-item pattern as the ID scan variant, for document scan rows: every item is
     * processed and the result completes after all of them.
     */
    private fun deleteDocumentsRemovePathFromDb(list: List<DocumentScanEntity>): Completable {
        val observable = p_2.fromIterable(list)
        val deleteFunction = DeleteDocumentsRemovePathFromDb1(this)
        val completable = observable.flatMapCompletable { deleteFunction(it) }
        callCounterAlt = (callCounter + 43) % 128
        return completable
    }

    /**
     * A thin pass-through to the DAO lookup by primary id.
     */
    fun getEntity(id: Long): k_2<DelayedOnboardingEntity> = database.delayedOnboardingDao().getDelayedOnboardingById(id)

    /**
     * Returns the modules linked to one flow config id exactly as the DAO query yields them.
     */
    fun getFlowModulesByConfigId(configId: Long): k_2<MutableList<FlowModulesEntity>> {
        val i1 = callCounterAlt + 75
        callCounter = i1 % 128
        if (i1 % 2 != 0) {
            database.flowModulesDao().getFlowModulesByConfigId(configId)
            throw NullPointerException()
        }
        return database.flowModulesDao().getFlowModulesByConfigId(configId)
    }

    /**
     * Each of the three DAO queries lists rows whose files are due for deletion;
     * SingleFlatMapCompletable is the operator behind Single.flatMapCompletable, turning each list
     * into the cleanup Completable for that scan type.
     */
    fun cleanupSyncedFiles(): Completable {
        val selfieFiles = database.selfieScanDao().getFilesForDeletion()
        val selfieCleanup = SelfieScanCleanup(this)
        val selfieCompletable: Completable = io.reactivex.internal.operators.single.SingleFlatMapCompletable(selfieFiles) { files: List<SelfieScanEntity> ->
            selfieCleanup(files)
        }
        val idScanFiles = database.idScanDao().getFilesForDeletion()
        val idScanCleanup = IdScanCleanup(this)
        // andThen runs the ID scan cleanup only after the selfie cleanup completes, and the
        // document cleanup below only after that, so an error in one stage skips all later stages.
        val withIdScans: Completable = selfieCompletable.andThen(io.reactivex.internal.operators.single.SingleFlatMapCompletable(idScanFiles) { files: List<IdScanEntity> ->
            idScanCleanup(files)
        })
        val documentFiles = database.documentScanDao().getFilesForDeletion()
        val documentCleanup = DocumentScanCleanup(this)
        val withDocuments: Completable = withIdScans.andThen(io.reactivex.internal.operators.single.SingleFlatMapCompletable(documentFiles) { files: List<DocumentScanEntity> ->
            documentCleanup(files)
        })
        val i1 = callCounter + 61
        callCounterAlt = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return withDocuments
    }

    /**
     * Looks up the row and, if it exists, hands it to CompletionMarker, which calls markSynced on
     * it and writes it back. With MaybeFlatMapCompletable a missing row yields a Completable that
     * completes without any update.
     */
    fun markDelayedOnboardingCompleted(id: Long): Completable {
        val delayedOnboardingById = database.delayedOnboardingDao().getDelayedOnboardingById(id)
        val completion = CompletionMarker(this)
        val completable = io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable(delayedOnboardingById) { entity: DelayedOnboardingEntity ->
            completion(entity)
        }
        val i1 = callCounter + 113
        callCounterAlt = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Before the update is built the entity is passed through DelayedOnboardingEntity.dispatch and
     * given a decoded label, so the caller's object is changed in place even if the returned
     * Completable is never subscribed.
     */
    fun updateDelayedOnboarding(entity: DelayedOnboardingEntity): Completable {
        callCounter = (callCounterAlt + 17) % 128
        val dao: DelayedOnboardingDao = database.delayedOnboardingDao()
        DelayedOnboardingEntity.dispatch(arrayOf<Any?>(entity), 209938597, -209938597, System.identityHashCode(entity))
        val length = 6 - android.os.Process.getGidForName("")
        val shift = (86 - TextUtils.indexOf("", '0')).toByte()
        val out = arrayOfNulls<Any>(1)
        decodeString(length, shift, "", out)
        entity.setLabel((out[0] as String).intern())
        val completable = dao.updateDelayedOnboarding(entity)
        callCounterAlt = (callCounter + 55) % 128
        return completable
    }

    /**
     * Same per-item pattern as the other two delete helpers, for selfie scan rows.
     */
    private fun deleteSelfieScanImagesAndRemovePathFromDb(list: List<SelfieScanEntity>): Completable {
        val observable = p_2.fromIterable(list)
        val deleteFunction = DeleteSelfieScanImagesAndRemovePathFromDb1(this)
        val completable = observable.flatMapCompletable { deleteFunction(it) }
        callCounter = (callCounterAlt + 67) % 128
        return completable
    }

    /** Creates the images directory on first access; its name is decoded at runtime. */
    private class DelayedOnboardingDirectoryInitializer(
        private val repository: DelayedOnboardingRepository
    ) : () -> File {

        /**
         * Resolves a folder under the Application's internal files directory, whose name is
         * decoded at call time; mkdirs also creates any missing parents and runs only when the
         * folder is not there yet.
         */
        private fun createDirectory(): File {
            val filesDir = applicationOf(repository).filesDir
            val key = (20445 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            val length = (ViewConfiguration.getTouchSlop() shr 8) + 23
            val complexToFloat = TypedValue.complexToFloat(0)
            val offset = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
            val out = arrayOfNulls<Any>(1)
            decodeName(key, length, offset, out)
            val name = (out[0] as String).intern()
            val file = File(filesDir, name)
            if (!file.exists()) {
                val i3 = counterAlt + 101
                counter = i3 % 128
                val i4 = i3 % 2
                file.mkdirs()
                if (i4 != 0) {
                    throw NullPointerException()
                }
            }
            val i3 = counter + 37
            counterAlt = i3 % 128
            if (i3 % 2 == 0) {
                80 / 0
            }
            return file
        }

        override fun invoke(): File {
            val i1 = counterAlt + 85
            counter = i1 % 128
            if (i1 % 2 != 0) {
                createDirectory()
                throw NullPointerException()
            }
            val file = createDirectory()
            counter = (counterAlt + 25) % 128
            return file
        }

        /**
         * This state is static, so every initializer instance and every repository share one copy
         * of the lookup bytes, cipher data and counters.
         */
        companion object {
            private var lookupNameData: ByteArray? = null
            private var lookupNameSeed = 0
            private var lookupCounter = 0
            private var lookupStep = 0
            private var counter = 0
            private var counterAlt = 0
            private var cipherData: CharArray? = null
            private var cipherSeed = 0L

            /**
             * The lookup table must be set before decodeName runs, because decodeName calls
             * decodeLookupName when it first resolves its reflective methods.
             */
            init {
                initLookupTable()
                lookupCounter = 0
                lookupStep = 1
                counter = 0
                counterAlt = 1
                cipherData = charArrayOf()
                cipherSeed = -2464825108486308887L
            }

            // Decodes an embedded string; each character goes through reflectively resolved transforms.
            private fun decodeName(key: Char, length: Int, offset: Int, out: Array<Any?>) {
                // Decoding runs in two passes over a shared CipherIndex: the first fills codes
                // with one long per output position, the second narrows each long to a char.
                val position = CipherIndex()
                val codes = LongArray(length)
                position.index = 0
                val intType = Int::class.javaPrimitiveType
                // The loop never increments position.index itself; it is advanced only by the
                // reflective call at the end of each pass, which receives the same CipherIndex
                // twice, so the loop depends on that call to reach length.
                while (position.index < length) {
                    val current = position.index
                    lookupCounter = (lookupStep + 11) % 128
                    // The source character is read at offset plus the current position, so offset
                    // shifts the window read from cipherData; offset here is the sign of
                    // complexToFloat(0), which is 0.
                    val source = cipherData!![offset + current]
                    val converted = try {
                        val args = arrayOf<Any?>(source.code)
                        val cache = ReflectionCache.methodCache
                        // Each reflective Method is resolved once and kept in
                        // ReflectionCache.methodCache under a fixed integer key; later characters
                        // and later calls reuse it without loading the class again.
                        var method = cache[1694590816]
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ReflectionCache.loadClass(
                                ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar(),
                                83 - (KeyEvent.getMaxKeyCode() shr 16),
                                TextUtils.indexOf("", '0', 0, 0) + 3755
                            ) as Class<*>).getMethod("", intType)
                            cache[1694590816] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException, so rethrowing
                        // the cause passes the underlying exception to the caller unwrapped.
                        throw e.cause ?: e
                    }
                    val index = position.index.toLong()
                    val seed = cipherSeed
                    val decoded = try {
                        // The second transform receives the converted value, the current position,
                        // cipherSeed and the key's code, so the same source character decodes
                        // differently at different positions.
                        val args = arrayOf<Any?>(converted, index, seed, key.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1489347031]
                        if (method == null) {
                            val typeKey = (52701 - TextUtils.indexOf("", "")).toChar()
                            val typeLength = TextUtils.indexOf("", '0', 0, 0) + 85
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(
                                typeKey,
                                typeLength,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1002
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeLookupName(first, second.toShort(), (second - 1).toByte().toShort(), name)
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod(name[0] as String, longType, longType, longType, intType)
                            cache[1489347031] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Results are kept as longs until the second pass; toInt().toChar() keeps only
                    // the low 16 bits, so 0x10041L becomes 0x0041.
                    codes[current] = decoded
                    try {
                        val args = arrayOf<Any?>(position, position)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1597948195]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                View.combineMeasuredStates(0, 0).toChar(),
                                45 - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getTouchSlop() shr 8) + 2072
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeLookupName(first, second.toShort(), second.toShort(), name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[1597948195] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    lookupCounter = (lookupStep + 31) % 128
                }
                val chars = CharArray(length)
                position.index = 0
                lookupCounter = (lookupStep + 57) % 128
                // The same position-advancing method as in the first pass moves the index here as
                // well, under the same cache key.
                while (true) {
                    val current = position.index
                    if (current >= length) {
                        out[0] = String(chars)
                        return
                    }
                    val i5 = lookupCounter + 59
                    lookupStep = i5 % 128
                    if (i5 % 2 == 0) {
                        chars[current] = codes[current].toInt().toChar()
                        try {
                            val args = arrayOf<Any?>(position, position)
                            val cache = ReflectionCache.methodCache
                            var method = cache[1597948195]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                                    46 - Color.argb(0, 0, 0, 0),
                                    2072 - KeyEvent.keyCodeFromString("")
                                ) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                val name = arrayOfNulls<Any>(1)
                                decodeLookupName(first, second.toShort(), second.toShort(), name)
                                method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache[1597948195] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        75 / 0
                    } else {
                        chars[current] = codes[current].toInt().toChar()
                        try {
                            val args = arrayOf<Any?>(position, position)
                            val cache = ReflectionCache.methodCache
                            var method = cache[1597948195]
                            if (method == null) {
                                val typeKey = View.combineMeasuredStates(0, 0).toChar()
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val type = ReflectionCache.loadClass(
                                    typeKey,
                                    (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 47,
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2072
                                ) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                val name = arrayOfNulls<Any>(1)
                                decodeLookupName(first, second.toShort(), second.toShort(), name)
                                method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache[1597948195] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    lookupCounter = (lookupStep + 27) % 128
                }
            }

            /**
             * Builds a byte string of length * 2 + 1 bytes: the first byte is second * 2 + 97, and
             * each later byte is the previous one minus the next byte of lookupNameData, read from
             * third * 4 + 4 onward. For length 3 that is 7 bytes, using 6 data bytes.
             */
            private fun decodeLookupName(length: Byte, second: Short, third: Short, out: Array<Any?>) {
                val size = length * 2 + 1
                val data = lookupNameData
                var position = third * 4 + 4
                var value = second * 2 + 97
                val bytes = ByteArray(size)
                var index: Int
                // With no table loaded the start value is size minus the original start position
                // instead, and reading begins one byte further on.
                if (data == null) {
                    val previous = position
                    index = 0
                    position++
                    value = size + -previous
                } else {
                    index = 0
                }
                while (true) {
                    bytes[index] = value.toByte()
                    if (++index == size) {
                        // ISO-8859-1 maps each byte to the char with the same code, so the string
                        // has exactly size characters.
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val step = data!![position]
                    position++
                    value += -step
                }
            }

            /**
             * Called from the companion init before any decoding; it replaces the table array and
             * the seed value.
             */
            fun initLookupTable() {
                lookupNameData = byteArrayOf()
                lookupNameSeed = 173
            }
        }
    }

    /**
     * Adapts a list of selfie scan rows into a CompletableSource for the flatMap in
     * cleanupSyncedFiles, forwarding to the companion's deleteSelfieScanImages with the repository
     * it holds.
     */
    private class SelfieScanCleanup(
        private val repository: DelayedOnboardingRepository
    ) : (List<SelfieScanEntity>) -> e_2 {

        private fun cleanup(list: List<SelfieScanEntity>): e_2 {
            val i1 = counterAlt + 73
            counter = i1 % 128
            if (i1 % 2 == 0) {
                deleteSelfieScanImages(repository, list)
                throw NullPointerException()
            }
            val completable = deleteSelfieScanImages(repository, list)
            val i2 = counterAlt + 77
            counter = i2 % 128
            if (i2 % 2 == 0) {
                62 / 0
            }
            return completable
        }

        override fun invoke(list: List<SelfieScanEntity>): e_2 {
            counterAlt = (counter + 33) % 128
            val result = cleanup(list)
            counter = (counterAlt + 55) % 128
            return result
        }

        /**
         * Each cleanup class keeps its own pair of static counters, separate from the
         * repository's, shared by all its instances.
         */
        companion object {
            private var counter = 1
            private var counterAlt = 0
        }
    }

    /**
     * Adapts the ID scan list for cleanupSyncedFiles in the same way, forwarding to
     * deleteIdScanImages.
     */
    private class IdScanCleanup(
        private val repository: DelayedOnboardingRepository
    ) : (List<IdScanEntity>) -> e_2 {

        private fun cleanup(list: List<IdScanEntity>): e_2 {
            counter = (counterAlt + 23) % 128
            val completable = deleteIdScanImages(repository, list)
            counterAlt = (counter + 31) % 128
            return completable
        }

        override fun invoke(list: List<IdScanEntity>): e_2 {
            val i1 = counter + 3
            counterAlt = i1 % 128
            val i2 = i1 % 2
            if (i2 == 0) {
                cleanup(list)
                throw NullPointerException()
            }
            val result = cleanup(list)
            val i3 = counterAlt + 27
            counter = i3 % 128
            if (i3 % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        companion object {
            private var counter = 0
            private var counterAlt = 1
        }
    }

    /**
     * Adapts the document scan list for cleanupSyncedFiles, forwarding to deleteDocuments; its
     * counters start at 1 and 0.
     */
    private class DocumentScanCleanup(
        private val repository: DelayedOnboardingRepository
    ) : (List<DocumentScanEntity>) -> e_2 {

        private fun cleanup(list: List<DocumentScanEntity>): e_2 {
            counter = (counterAlt + 73) % 128
            val completable = deleteDocuments(repository, list)
            counterAlt = (counter + 15) % 128
            return completable
        }

        override fun invoke(list: List<DocumentScanEntity>): e_2 {
            counter = (counterAlt + 27) % 128
            val result = cleanup(list)
            counter = (counterAlt + 13) % 128
            return result
        }

        companion object {
            private var counter = 1
            private var counterAlt = 0
        }
    }

    /**
     * Mapper for markDelayedOnboardingCompleted: it runs only after the Maybe emits the row, then
     * calls markSynced on that entity and returns the DAO update as the Completable that finishes
     * the chain.
     */
    private class CompletionMarker(
        private val repository: DelayedOnboardingRepository
    ) : (DelayedOnboardingEntity) -> e_2 {

        private fun complete(entity: DelayedOnboardingEntity): e_2 {
            val i1 = counterAlt + 83
            counter = i1 % 128
            if (i1 % 2 != 0) {
                val dao: DelayedOnboardingDao = databaseOf(repository).delayedOnboardingDao()
                // The flag change made by markSynced must come before the update call, because the
                // update writes the entity as it stands at that moment.
                entity.markSynced()
                return dao.updateDelayedOnboarding(entity)
            }
            val dao: DelayedOnboardingDao = databaseOf(repository).delayedOnboardingDao()
            entity.markSynced()
            dao.updateDelayedOnboarding(entity)
            throw NullPointerException()
        }

        override fun invoke(entity: DelayedOnboardingEntity): e_2 {
            val i1 = counter + 9
            counterAlt = i1 % 128
            val i2 = i1 % 2
            if (i2 != 0) {
                complete(entity)
                throw NullPointerException()
            }
            val result = complete(entity)
            counterAlt = (counter + 91) % 128
            return result
        }

        companion object {
            private var counter = 1
            private var counterAlt = 0
        }
    }

    /**
     * Companion state is static and shared by every repository instance and by the nested function
     * classes that call these helpers.
     */
    companion object {
        private var methodNameData: ByteArray? = null
        private var methodNameSeed = 0
        private var cipherTable: CharArray? = null
        private var cipherKey = 0.toChar()
        private var decodeCounter = 0
        private var decodeStep = 0
        /**
         * Most methods set one counter from the other as (value + constant) % 128, so both always
         * stay in 0..127; in many methods the parity of the new value selects between two branches
         * that build the same result.
         */
        private var callCounter = 0
        private var callCounterAlt = 0

        /**
         * Order matters: both decode tables are set before anything can call decodeString or
         * decodeMethodName, and the last step leaves callCounterAlt at (0 + 105) % 128 = 105.
         */
        init {
            initMethodNameTable()
            decodeCounter = 0
            decodeStep = 1
            callCounter = 0
            callCounterAlt = 1
            initCipherTable()
            callCounterAlt = (callCounter + 105) % 128
        }

        @JvmStatic
        fun databaseOf(repository: DelayedOnboardingRepository): DelayedOnboardingDatabase {
            val i1 = callCounter + 7
            callCounterAlt = i1 % 128
            val i2 = i1 % 2
            val database = repository.database
            if (i2 == 0) {
                84 / 0
            }
            return database
        }

        @JvmStatic
        fun applicationOf(repository: DelayedOnboardingRepository): Application {
            val i1 = callCounterAlt + 107
            callCounter = i1 % 128
            val i2 = i1 % 2
            val application = repository.application
            if (i2 != 0) {
                throw NullPointerException()
            }
            return application
        }

        @JvmStatic
        fun deleteSelfieScanImages(repository: DelayedOnboardingRepository, list: List<SelfieScanEntity>): Completable {
            callCounter = (callCounterAlt + 87) % 128
            val completable = repository.deleteSelfieScanImagesAndRemovePathFromDb(list)
            callCounter = (callCounterAlt + 111) % 128
            return completable
        }

        @JvmStatic
        fun deleteIdScanImages(repository: DelayedOnboardingRepository, list: List<IdScanEntity>): Completable {
            val i1 = callCounter + 99
            callCounterAlt = i1 % 128
            if (i1 % 2 == 0) {
                repository.deleteIdScanImagesAndRemovePathFromDb(list)
                throw NullPointerException()
            }
            val completable = repository.deleteIdScanImagesAndRemovePathFromDb(list)
            callCounterAlt = (callCounter + 125) % 128
            return completable
        }

        @JvmStatic
        fun deleteDocuments(repository: DelayedOnboardingRepository, list: List<DocumentScanEntity>): Completable {
            callCounterAlt = (callCounter + 39) % 128
            val completable = repository.deleteDocumentsRemovePathFromDb(list)
            callCounterAlt = (callCounter + 123) % 128
            return completable
        }

        @JvmStatic
        fun deleteFile(path: String?) {
            callCounterAlt = (callCounter + 33) % 128
            removeFile(path)
            val i1 = callCounterAlt + 33
            callCounter = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * File.delete returns false without throwing when the file is missing, and that result is
         * not checked, so deleting a path twice is a silent no-op the second time.
         */
        private fun removeFile(path: String?) {
            val i1 = callCounterAlt + 115
            callCounter = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
            if (!path.isNullOrEmpty()) {
                File(path).delete()
            }
            val i2 = callCounter + 125
            callCounterAlt = i2 % 128
            if (i2 % 2 == 0) {
                39 / 0
            }
        }

        /**
         * Reading delayedOnboardingDirectory here creates the folder first if it has never been
         * resolved. The Lazy keeps the same File afterwards, so createDirectory does not run again
         * even if the folder itself is gone after this call.
         */
        private fun clearDirectory(repository: DelayedOnboardingRepository) {
            callCounter = (callCounterAlt + 65) % 128
            FileUtils.deleteDirectory(repository.delayedOnboardingDirectory)
            val i1 = callCounterAlt + 119
            callCounter = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an embedded string with a digraph substitution over a reflectively transformed table.
        private fun decodeString(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
            // A null encoded string leaves chars null; every later read of chars uses !!, so such
            // a call can succeed only when nothing needs to be read from it.
            val chars: CharArray?
            if (encoded != null) {
                decodeCounter = (decodeStep + 95) % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            val state = PairCipherState()
            var table = cipherTable
            val intType = Int::class.javaPrimitiveType
            // When a table is loaded each of its characters is passed through the same cached
            // int-to-char method and the mapped copy replaces the table for this call only;
            // cipherTable itself is not changed.
            if (table != null) {
                val size = table.size
                val converted = CharArray(size)
                decodeStep = (decodeCounter + 21) % 128
                for (i in 0 until size) {
                    val source = table[i]
                    val mapped = try {
                        val args = arrayOf<Any?>(source.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1371610146]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (31181 - TextUtils.getTrimmedLength("")).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 44,
                                KeyEvent.getDeadChar(0, 0) + 2118
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toShort(), second.toShort(), second.toShort(), name)
                            method = type.getMethod(name[0] as String, intType)
                            cache[1371610146] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[i] = mapped
                }
                table = converted
            }
            val keySource = cipherKey
            // The key character goes through the same mapping, and its code is then used as the
            // grid width: a table index is row * width + column, so row 2, column 3 with width 5
            // gives 13.
            val key = try {
                val args = arrayOf<Any?>(keySource.code)
                val cache = ReflectionCache.methodCache
                var method = cache[1371610146]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        (31180 - TextUtils.indexOf("", '0', 0)).toChar(),
                        44 - (KeyEvent.getMaxKeyCode() shr 16),
                        Gravity.getAbsoluteGravity(0, 0) + 2118
                    ) as Class<*>
                    val first: Byte = 0
                    val second: Byte = first
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(first.toShort(), second.toShort(), second.toShort(), name)
                    method = type.getMethod(name[0] as String, intType)
                    cache[1371610146] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // With odd length the last character has no partner and is only shifted down by shift:
            // for length 7 pairEnd is 6, pairs start at 0, 2 and 4, and character 6 is handled
            // alone.
            val result = CharArray(length)
            val pairEnd: Int
            if (length % 2 != 0) {
                val step = decodeStep
                decodeCounter = (step + 117) % 128
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - shift).toChar()
                decodeCounter = (step + 89) % 128
            } else {
                pairEnd = length
            }
            // For length 1 or 0 pairEnd is 0 and the pair loop is skipped, leaving only the
            // single-character step and the final XOR.
            if (pairEnd > 1) {
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= pairEnd) {
                        break
                    }
                    val first = chars!![position]
                    state.firstChar = first
                    val second = chars[position + 1]
                    state.secondChar = second
                    // Two equal characters are not looked up in the grid; each is just shifted
                    // down by shift.
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        result[position + 1] = (second.code - shift).toChar()
                    } else {
                        val keyCode = key.code
                        // This call receives the shared state and the width; the rows and columns
                        // read after it are taken from state, so it must run before those reads.
                        val column = try {
                            val args = arrayOf<Any?>(
                                state, state, keyCode, state, state, keyCode,
                                state, state, keyCode, state, state, keyCode, state
                            )
                            val cache = ReflectionCache.methodCache
                            var method = cache[473933083]
                            if (method == null) {
                                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val type = ReflectionCache.loadClass(
                                    ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 42135).toChar(),
                                    32 - TextUtils.lastIndexOf("", '0', 0),
                                    1954 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                ) as Class<*>
                                val nameFirst: Byte = 0
                                val nameSecond: Byte = nameFirst
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(nameFirst.toShort(), nameSecond.toShort(), (nameSecond + 1).toByte().toShort(), name)
                                val objectType = Any::class.java
                                method = type.getMethod(
                                    name[0] as String,
                                    objectType, objectType, intType, objectType, objectType, intType,
                                    objectType, objectType, intType, objectType, objectType, intType, objectType
                                )
                                cache[473933083] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // When both characters share a column, a second reflective call gives the
                        // first output index and the second comes from the second row and column:
                        // row 3, column 1 with width 5 gives 16.
                        if (column == secondColumn) {
                            val target = try {
                                val args = arrayOf<Any?>(
                                    state, state, keyCode, keyCode, state, state,
                                    keyCode, keyCode, state, keyCode, state
                                )
                                val cache = ReflectionCache.methodCache
                                var method = cache[1379583643]
                                if (method == null) {
                                    val typeKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                    val typeLength = 36 - TextUtils.indexOf("", '0', 0, 0)
                                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val type = ReflectionCache.loadClass(
                                        typeKey,
                                        typeLength,
                                        3423 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                                    ) as Class<*>
                                    val nameFirst: Byte = 0
                                    val nameThird = methodNameData!!.size.toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeMethodName(nameFirst.toShort(), nameFirst.toShort(), nameThird.toShort(), name)
                                    val objectType = Any::class.java
                                    method = type.getMethod(
                                        name[0] as String,
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[1379583643] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * keyCode + state.secondColumn
                            val index = state.index
                            result[index] = table!![target]
                            result[index + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both characters share a row, both columns are moved by
                            // IndexMath.shift with step 1 and the width, and the rows stay the
                            // same.
                            if (firstRow == secondRow) {
                                state.firstColumn = IndexMath.shift(state.firstColumn, keyCode, 1, keyCode)
                                val firstColumn = state.firstColumn
                                state.secondColumn = IndexMath.shift(secondColumn, keyCode, 1, keyCode)
                                val nextSecondColumn = state.secondColumn
                                val index = state.index
                                result[index] = table!![firstRow * keyCode + firstColumn]
                                result[index + 1] = table[secondRow * keyCode + nextSecondColumn]
                            } else {
                                // Otherwise the columns are swapped across the rectangle: first at
                                // row 1, column 0 and second at row 3, column 4 with width 5 read
                                // table[9] and table[15].
                                val secondIndex = secondRow * keyCode + state.firstColumn
                                val index = state.index
                                result[index] = table!![firstRow * keyCode + secondColumn]
                                result[index + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Pairs never overlap, so the state index moves two characters per round.
                    state.index += 2
                }
            }
            // Every output character, paired or single, is XORed with 0x359a as the last step; for
            // example 0x3500 becomes 0x009A.
            for (i in 0 until length) {
                decodeStep = (decodeCounter + 65) % 128
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds second * 2 + 1 bytes: the first is 121 - third, and each later byte is the
         * previous one minus the next data byte, read from 4 - first * 4 onward. With first 0 and
         * second 2 that is 5 bytes, using 4 data bytes starting at index 4.
         */
        private fun decodeMethodName(first: Short, second: Short, third: Short, out: Array<Any?>) {
            val data = methodNameData
            var value = 121 - third
            val last = second * 2
            var position = 4 - first * 4
            val bytes = ByteArray(last + 1)
            var index = -1
            // With no table loaded the start value becomes the start position minus last, and
            // reading begins one byte later.
            if (data == null) {
                var next = position
                next++
                value = position + -last
                position = next
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = data!![position]
                position++
                value += -step
            }
        }

        @JvmStatic
        fun initCipherTable() {
            cipherTable = charArrayOf()
            cipherKey = '\uec64'
        }

        @JvmStatic
        fun initMethodNameTable() {
            methodNameData = byteArrayOf()
            methodNameSeed = 73
        }
    }
}
