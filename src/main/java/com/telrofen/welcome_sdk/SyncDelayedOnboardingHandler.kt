/*
 * Uploads onboardings that were completed offline but not yet synced, then reports how many went
 * through. For each stored entity, syncFlow loads its flow and session configs and recreates an
 * onboarding session through the welcome instance. It then builds one synchronizer per flow
 * module, chosen by module type, and runs them in order. Last, it finishes the onboarding on the
 * server and updates the local record. A failure inside one entity's chain is swallowed, so the
 * loop goes on to the next entity, and the counts are taken from a fresh load of the unsynced set.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanSynchronizer
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Method

import kotlin.Pair

import timber.log.Timber

/**
 * Every repository is taken from the welcome instance's components when the handler is built. A
 * caller is expected to get a list from loadEntities and pass it to syncFlow.
 */
class SyncDelayedOnboardingHandler(
    private val welcome: IncodeWelcome,
    private val delayedOnboardingHandler: DelayedOnboardingHandler
) {
    /**
     * Kept whole because moduleMaybe needs the per-module repositories (ID, process ID, document,
     * selfie, face match), not only the delayed onboarding repository.
     */
    private val repositoryComponent = welcome.delayedOnboardingRepositoryComponent
    private val delayedRepository: DelayedOnboardingRepository = repositoryComponent.delayedOnboardingRepository
    /**
     * This same repository is handed to every synchronizer and is also used for the final
     * finishOnboarding call.
     */
    private val incodeRepository = welcome.incodeWelcomeRepositoryComponent.incodeRepository
    /**
     * Returns the onboardings the local store reports as completed and unsynced; the map passes
     * the list through unchanged. syncFlow calls this again after syncing to count what is still
     * left.
     */
    fun loadEntities(): Single<List<DelayedOnboardingEntity>> {
        return delayedRepository.getCompletedUnsyncedOnboardings().map { it }
    }

    /**
     * Entities run strictly one after another through concatMapCompletable, and an entity's
     * modules also run one after another in the order the repository returns them. For each entity
     * the order is: create the session, sync each module, then finish the onboarding. Any error in
     * that chain, such as a failed session, module sync or finish call, is turned into completion
     * by onErrorComplete, so that entity stays unsynced and the next one starts. The refresh of
     * the delayed onboarding handler also has its errors dropped, so the counts are always
     * computed.
     */
    fun syncFlow(
        entities: List<DelayedOnboardingEntity>
    ): Single<Pair<Int, Int>> {
        // fromCallable defers all work until the returned Single is subscribed, and the list is
        // captured so that its size can serve as the total for getSyncResults.
        return Single.fromCallable { entities }
            .flatMap { list ->
                Observable.fromIterable(list)
                    .concatMapCompletable { entity ->
                        loadEntityFactory(entity)
                            .flatMapSingleElement { configs -> flowConfigSingle(configs) }
                            .flatMapCompletable { flowConfig ->
                                delayedRepository.getFlowModulesByConfigId(flowConfig.id)
                                    .flattenAsObservable { it }
                                    .concatMapMaybe { flowModule -> moduleMaybe(flowModule) }
                                    .concatMapCompletable { synchronizer -> synchronizerSingle(synchronizer) }
                            }
                            .andThen(finishOnboarding(entity))
                            .onErrorComplete()
                    }
                    .andThen(delayedOnboardingHandler.refreshOnboarding().onErrorComplete())
                    .andThen(getSyncResults(list.size))
            }
    }

    /**
     * The first value is total minus what is still unsynced, and the second is the unsynced count.
     * For example, if five entities are passed in and two remain unsynced afterwards, the result
     * is (3, 2). The first value is only a count of synced entities when the list passed to
     * syncFlow matches the stored unsynced set.
     */
    private fun getSyncResults(total: Int): Single<Pair<Int, Int>> {
        return loadEntities()
            .map { remaining -> Pair(total - remaining.size, remaining.size) }
    }

    /**
     * Only the first response of the finish call is used: firstOrError fails if that stream
     * completes without one, and the response body is ignored. The local entity is passed to
     * updateDelayedOnboarding only after that call succeeds. A failed finish therefore leaves the
     * record unsynced for a later run.
     */
    private fun finishOnboarding(entity: DelayedOnboardingEntity): Completable {
        return incodeRepository.finishOnboarding()
            .firstOrError()
            .flatMapCompletable { _: ResponseFinishOnboarding ->
                delayedRepository.updateDelayedOnboarding(entity)
            }
    }

    /**
     * Looks up the flow config and the session config by the two ids stored on the onboarding
     * entity, and returns them together as one pair.
     */
    private fun loadEntityFactory(
        delayedOnboarding: DelayedOnboardingEntity
    ): Maybe<Pair<FlowConfigEntity, SessionConfigEntity>> {
        return delayedRepository.getConfigurationsByOnboardingId(
            delayedOnboarding.flowConfigId,
            delayedOnboarding.sessionConfigId
        )
    }

    /**
     * Copies seven stored fields into a SessionConfig builder: interview id, configuration id,
     * validation module list, queue name and the three external values. The session set up before
     * syncing is built from what was saved with the onboarding.
     */
    private fun onboardingFullSession(
        onboardingFullSession: SessionConfigEntity
    ): SessionConfig {
        return SessionConfig.Builder().apply {
            setInterviewId(onboardingFullSession.interviewId)
            setConfigurationId(onboardingFullSession.configurationId)
            setValidationModuleList(onboardingFullSession.validationModuleList)
            setQueueName(onboardingFullSession.queueName)
            setExternalId(onboardingFullSession.externalId)
            setExternalCustomerId(onboardingFullSession.externalCustomerId)
            setExternalToken(onboardingFullSession.externalToken)
        }.build()
    }

    /**
     * Only delegates to the synchronizer's own sync, so that syncFlow can chain each module's
     * upload with concatMapCompletable.
     */
    private fun synchronizerSingle(synchronizer: EntitySynchronizer<*>): Completable {
        return synchronizer
                .sync()
    }

    /**
     * Picks a synchronizer by comparing moduleType with each table name in ModuleTypeTables. An
     * unknown type yields an empty Maybe, so that module is skipped rather than failing the
     * entity. Each branch first loads the module's row by the flow module id, and if no row is
     * found the Maybe is empty and nothing is synced for it. ID scan, document scan and selfie
     * scan are synced whenever their row exists, while process ID and face match also depend on
     * another module's state.
     */
    private fun moduleMaybe(flowModule: FlowModulesEntity): Maybe<EntitySynchronizer<*>> {
        val component = repositoryComponent
        return when (flowModule.moduleType) {
            ModuleTypeTables.ID_SCAN.tableName -> component
                    .idScanModuleRepository
                .getByFlowModuleId(
                            flowModule.id)
                .flatMap<EntitySynchronizer<*>> { entity: IdScanEntity ->
                    Maybe.just(
                        IdScanSynchronizer(
                            incodeRepository,
                            component.idScanModuleRepository,
                            entity
                        )
                    )
                }

            // The process ID row is loaded first, and whether it is synced is decided by the ID
            // scan state checked in getProcessIdSynchronizerConditionally.
            ModuleTypeTables.PROCESS_ID.tableName -> component
                .processIdModuleRepository
                    .getByFlowModuleId(flowModule.id)
                .flatMap<EntitySynchronizer<*>> { entity: ProcessIdEntity ->
                    getProcessIdSynchronizerConditionally(
                        component,
                        flowModule,
                        entity
                    )
                }

            ModuleTypeTables.DOCUMENT_SCAN.tableName -> component
                .documentScanModuleRepository
                    .getByFlowModuleId(flowModule.id)
                .flatMap<EntitySynchronizer<*>> { entity: DocumentScanEntity ->
                    Maybe.just(
                        DocumentScanSynchronizer(
                            incodeRepository,
                            component.documentScanModuleRepository,
                            entity
                        )
                    )
                }

            ModuleTypeTables.SELFIE_SCAN.tableName -> component
                .selfieScanModuleRepository
                    .getByFlowModuleId(flowModule.id)
                .flatMap<EntitySynchronizer<*>> { entity: SelfieScanEntity ->
                    Maybe.just(
                        SelfieScanSynchronizer(
                            incodeRepository,
                            component.selfieScanModuleRepository,
                            entity
                        )
                    )
                }

            // Both rows are looked up with this face match module's own flow module id. If either
            // the face match row or the selfie scan row is missing, the result is empty.
            ModuleTypeTables.FACE_MATCH.tableName -> component
                .faceMatchModuleRepository
                .getByFlowModuleId(flowModule.id)
                .flatMap<EntitySynchronizer<*>> { faceMatch: FaceMatchEntity ->
                    component.selfieScanModuleRepository
                        .getByFlowModuleId(flowModule.id)
                        .flatMap<EntitySynchronizer<*>> { selfieScan: SelfieScanEntity ->
                            getFaceMatchSynchronizerConditionally(
                                component,
                                selfieScan,
                                faceMatch
                            )
                        }
                }

            else -> Maybe.empty()
        }
    }

    /**
     * The ID scan row is looked up with the process ID module's flow module id, so it must be
     * stored under that same id. If that row is missing or responseSaved is false, the result is
     * empty and process ID is not synced on this run.
     */
    private fun getProcessIdSynchronizerConditionally(
        component: DelayedOnboardingRepositoryComponent,
        flowModule: FlowModulesEntity,
        processId: ProcessIdEntity
    ): Maybe<EntitySynchronizer<*>> {
        return component.idScanModuleRepository
            .getByFlowModuleId(flowModule.id)
            .flatMap<EntitySynchronizer<*>> { idScan: IdScanEntity ->
                if (idScan.responseSaved) {
                    Maybe.just<EntitySynchronizer<*>>(
                        ProcessIdSynchronizer(
                            incodeRepository,
                            component.processIdModuleRepository,
                            processId
                        )
                    )
                } else {
                    Maybe.empty<EntitySynchronizer<*>>()
                }
            }
    }

    // Face match is only synchronized when the related selfie scan allows it
    private fun getFaceMatchSynchronizerConditionally(
        component: DelayedOnboardingRepositoryComponent,
        selfieScan: SelfieScanEntity,
        faceMatch: FaceMatchEntity
    ): Maybe<EntitySynchronizer<*>> {
        // When isCompleted is false the result is empty, so syncFlow skips this module without an
        // error and the face match stays unsynced.
        if (selfieScan.isCompleted) {
            return Maybe.just(
                FaceMatchSynchronizer(
                    incodeRepository,
                    component.faceMatchModuleRepository,
                    faceMatch
                )
            )
        }
        return Maybe.empty()
    }

    private fun welcomeSingle(id: Long): Maybe<DelayedOnboardingEntity> {
        return delayedRepository
            .getEntity(id)
    }

    /**
     * Wraps the callback-based session setup in a Single, so that module syncing starts only after
     * the session exists. Success emits the flow config from the pair and ignores the token,
     * interview id and region. The flow config id is then used to load that flow's modules.
     */
    private fun flowConfigSingle(
        pair: Pair<FlowConfigEntity, SessionConfigEntity>
    ): Single<FlowConfigEntity> {
        return Single.create { emitter ->
            val sessionConfig = pair.second
            welcome.setupOnboardingSession(
                onboardingFullSession(sessionConfig),
                object : IncodeWelcome.OnboardingSessionListener {
                    override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
                        emitter.onSuccess(pair.first)
                    }

                    override fun onError(error: Throwable) {
                        // A setup error fails the Single, so the whole entity is dropped by
                        // onErrorComplete in syncFlow.
                        emitter.onError(error)
                    }

                    override fun onUserCancelled() {
                        // A user cancel is turned into an error as well, so neither the modules
                        // nor the finish call run for this entity.
                        emitter.onError(IllegalStateException())
                    }
                }
            )
        }.observeOn(Schedulers.io()) // the session's listener is called on the main thread; the sync goes on off it
    }

    companion object {
        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        private var cipherTable: CharArray? = null

        init {
            initNameTable()
            initCipherTable()
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 145
        }

        @JvmStatic
        fun initCipherTable() {
            cipherTable = charArrayOf()
        }

        // Rethrows the cause of a failed reflective call when there is one
        private inline fun <T> unwrapping(block: () -> T): T {
            try {
                return block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        private fun signOf(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        // Builds a method name from the name table
        private fun decodeName(seed: Int, offset: Byte, count: Short, out: Array<Any?>) {
            val table = nameTable
            var value = 68 - seed
            val last = count * 2
            var position = offset * 2 + 4
            val bytes = ByteArray(last + 1)
            var index = 0
            if (table == null) {
                value = last + value
                position++
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                index++
                value += table!![position]
                position++
            }
        }

        // Decodes an encoded string with the cipher table and reflective helpers
        private fun decodeString(data: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            val bytes = data?.toByteArray(Charsets.ISO_8859_1)
            val cursor = DecodeCursor()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val intType: Class<*> = Integer.TYPE
            val source = cipherTable
            var chars = source
            if (source != null) {
                val decoded = CharArray(source.size)
                for (i in source.indices) {
                    decoded[i] = unwrapping {
                        var method = ReflectionCache.methods[551259601]
                        if (method == null) {
                            val first = Color.green(0).toChar()
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            method = (ReflectionCache.loadClass(
                                first,
                                signOf(timeout) + 71,
                                121 - signOf(degrees)
                            ) as Class<*>).getMethod("", intType)
                            ReflectionCache.methods[551259601] = method
                        }
                        (method as Method).invoke(null, source[i].code) as Char
                    }
                }
                chars = decoded
            }
            var result = CharArray(length)
            System.arraycopy(chars, start, result, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val index = cursor.index
                    val current = result[index]
                    val prior = previous
                    if (bytes[index].toInt() == 1) {
                        decoded[index] = unwrapping {
                            var method = ReflectionCache.methods[-630908367]
                            if (method == null) {
                                val first = KeyEvent.normalizeMetaState(0).toChar()
                                val second = Color.green(0) + 75
                                val friction = ViewConfiguration.getScrollFriction()
                                method = (ReflectionCache.loadClass(
                                    first,
                                    second,
                                    signOf(friction) + 266
                                ) as Class<*>).getMethod("", intType, intType)
                                ReflectionCache.methods[-630908367] = method
                            }
                            (method as Method).invoke(null, current.code, prior.code) as Char
                        }
                    } else {
                        decoded[index] = unwrapping {
                            var method = ReflectionCache.methods[-1193249630]
                            if (method == null) {
                                val first = KeyEvent.normalizeMetaState(0).toChar()
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                val owner = ReflectionCache.loadClass(
                                    first,
                                    91 - signOf(cpuTime),
                                    1608 - Gravity.getAbsoluteGravity(0, 0)
                                ) as Class<*>
                                val nameSeedByte = (nameSeed and 7).toByte()
                                val nameOffset = (nameSeedByte - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeName(nameSeedByte.toInt(), nameOffset, nameOffset.toShort(), name)
                                method = owner.getMethod(name[0] as String, intType, intType)
                                ReflectionCache.methods[-1193249630] = method
                            }
                            (method as Method).invoke(null, current.code, prior.code) as Char
                        }
                    }
                    previous = decoded[cursor.index]
                    unwrapping {
                        var method = ReflectionCache.methods[61910177]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (7808 - (android.os.Process.myPid() shr 22)).toChar(),
                                AndroidCharacter.getMirror('0').code + 36,
                                1085 - ExpandableListView.getPackedPositionChild(0L)
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toInt(), zero, zero.toShort(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[61910177] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    }
                }
                result = decoded
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    reversed[index] = result[length - index - 1]
                    cursor.index = index + 1
                }
                result = reversed
            }
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    result[index] = (result[index].code - params[2]).toChar()
                    cursor.index = index + 1
                }
            }
            out[0] = String(result)
        }
    }
}
