/*
 * Keeps two Socket.IO connections for one verification: one on the flow namespace joins the
 * verification's room and turns server events into RoomState values and flow updates, and one on
 * the stats namespace carries analytics. The access token, verification id and server URL are read
 * lazily from the prefetched data, so that data must be ready before either socket is first
 * touched. connect() registers the flow handlers and opens both sockets; the flow socket's connect
 * handler emits joinRoom, and joinRoom.completed then builds the step list through the PRS, Merlin
 * and reusage managers. Analytics sent while the stats socket is offline wait in a queue that
 * drains on connect.
 */
package com.bravirex.sdk_components.common.managers.socket

import android.app.Application
import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.JoinRoomResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse as VerificationResultResponse
import com.bravirex.sdk_components.common.models.socket.response.reusage.ReusageDataResponse
import io.socket.client.Manager
import io.socket.client.Socket
import dj.EventTracker
import dk.AppearanceDataMapper
import dk.CountryMapper
import dk.ErrorMapper
import dk.InputMapper
import dk.PrsProductMapper
import dk.ReusageDataMapper
import dk.SdkConfigMapper
import dk.VerificationFlowMapper
import dk.WebContainerConfigMapper
import ek.BSUserFlow
import ek.EventQueue
import hk.RoomState
import java.net.URI
import kj.ErrorEvent
import kj.SocketErrorSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import app.startup.ModuleHolder
import org.json.JSONObject
import logging.SdkLogger as DebugLogger
import vj.MerlinManager
import prefetch.SharedLock
import xj.PrsManager
import zj.ReUsageManager

/**
 * Every payload is decoded with the injected jsonBuilder; application is passed only to the
 * appearance mapper.
 */
class SocketManager constructor(
    private val prefetchDataHolder: SharedLock,
    private val merlinManager: MerlinManager,
    private val prsManager: PrsManager,
    private val reUsageManager: ReUsageManager,
    private val jsonBuilder: Json,
    private val application: Application,
) {

    /**
     * Event names listened for or emitted, plus the two namespaces; CONNECT is the client's own
     * connect event, raised on a socket each time it connects.
     */
    companion object Events {
        private const val ERROR = "error"
        private const val CONNECT_TIMEOUT = "connect_timeout"
        private const val JOIN_ROOM_FAILED = "joinRoom.failed"
        private const val JOIN_ROOM = "joinRoom"
        private const val JOIN_ROOM_COMPLETED = "joinRoom.completed"
        private const val CONNECT = "connect"
        private const val INPUT_PROCESSED = "verification.input.processed"
        private const val COUNTRIES_LIST = "countries.list"
        private const val REUSAGE_PROFILE_DATA = "verification.reusage.profile"

        private const val flowNamespace = "/verification-flow"
        private const val eventNamespace = "/sdk-stats"
    }

    /**
     * Read once on first use and cached; every lazy value below derives from it, so a later change
     * in the holder is not seen.
     */
    private val prefetchedData by lazy {
        prefetchDataHolder.prefetchedData()
    }

    private val accessToken by lazy {
        prefetchedData.accessToken
    }

    private val verificationId by lazy {
        prefetchedData.verificationId
    }

    /**
     * When the config or its environment is null, buildUrl throws IllegalArgumentException, which
     * surfaces on first access of either socket.
     */
    private val socketUrl by lazy {
        val config = prefetchedData.config
        buildUrl(config?.environment)
    }


    /**
     * Every state is kept for later collectors: the joined room is not lost when the countries
     * come right after it, and each processed input is seen, even one equal to the last.
     */
    private val mutableRoomState = MutableSharedFlow<RoomState>(replay = Int.MAX_VALUE).apply { tryEmit(RoomState.Initial) }

    /**
     * Holds analytics events until the stats socket is connected; sendAnalytics fills it and
     * drainEventQueue empties it.
     */
    private val eventQueue = EventQueue<JSONObject>()

    private val reporter by lazy {
        ModuleHolder.appModule.crashReporter
    }

    /**
     * Fallback run after a parse failure; it starts as a no-op, setFallbackCallback replaces it
     * and disconnect sets it to null, after which failures are only tracked and reported.
     */
    private var jsonParseExceptionBody: (() -> Unit)? = {}

    /**
     * Overwritten by each verification.input.processed payload, decoded as an error response.
     */
    val verificationErrors: MutableStateFlow<VerificationErrorResponse?> = MutableStateFlow(null)
    /**
     * Set from each joinRoom.completed payload after PRS pruning, so it matches the inputs in the
     * Joined state.
     */
    val inputs: MutableStateFlow<List<Input>?> = MutableStateFlow(null)
    val reusageFlow: StateFlow<BSUserFlow?> = MutableStateFlow(null)

    val roomState: SharedFlow<RoomState> = mutableRoomState

    /**
     * Created on first access with the token in the query, websocket transport only and automatic
     * reconnection; each lazy builds its own Manager, so flow and stats sockets each hold a
     * separate connection.
     */
    private val flowSocket: Socket by lazy {
        val connectOptions = Manager.Options().apply {
            path = "/ws/socket.io"
            secure = true
            query = "token=$accessToken"
            policyPort = 843
            transports = arrayOf("websocket")
            reconnection = true
        }

        val socket = Manager(URI(socketUrl), connectOptions).socket(flowNamespace)

        return@lazy socket
    }

    /**
     * Same options as flowSocket but on the stats namespace; it carries only analytics.
     */
    private val eventSocket by lazy {
        val connectOptions = Manager.Options().apply {
            path = "/ws/socket.io"
            secure = true
            query = "token=$accessToken"
            policyPort = 843
            transports = arrayOf("websocket")
            reconnection = true
        }

        val socket = Manager(URI(socketUrl), connectOptions).socket(eventNamespace)

        return@lazy socket
    }

    /**
     * Synchronized so a caller of sendAnalytics and the connect handler cannot emit the same head
     * event twice. The head is removed only after emitEvent returns, and the loop stops once the
     * socket disconnects, leaving the rest for the next connect. Example: three events queued
     * while offline are emitted in their queued order when connect fires.
     */
    @Synchronized
    private fun drainEventQueue() {
        while (!eventQueue.isEmpty() && eventSocket.connected()) {
            val queuedEvent = eventQueue.peek()
            emitEvent(queuedEvent.event, queuedEvent.data)
            eventQueue.remove()
        }
    }


    /**
     * Maps the configured environment to the server address: Devel puts the environment name into
     * the host and Local uses its own url unchanged; a null or any other environment throws.
     */
    private fun buildUrl(environment: Environment?) = when (environment) {
        is Environment.Staging -> "wss://api.stage.verify-service.example"
        is Environment.Production -> "wss://api.verify-service.example"
        is Environment.Devel -> "wss://api." + environment.name + ".verify-dev.example"
        is Environment.Local -> environment.url
        else -> throw IllegalArgumentException("Unhandled environment")
    }

    /**
     * Pretty-prints the payload to the debug log only when the config enables logging, then emits
     * on the stats socket.
     */
    private fun emitEvent(event: String, data: JSONObject) {
        if (prefetchDataHolder.config()?.isLoggingEnabled == true) {
            DebugLogger.log("SocketManager $event ${data.toString(2)}")
        }
        eventSocket.emit(event, data)
    }


    /**
     * A payload of [socketEvent] that could not be read is tracked and reported, and the fallback
     * runs.
     */
    private fun onParseFailure(socketEvent: String, e: SerializationException) {
        EventTracker.track(
            ErrorEvent(
                SocketErrorSource(),
                "SerializationException caught on Socket.$socketEvent"
            )
        )
        reporter.report(Thread.currentThread(), e)
        jsonParseExceptionBody?.invoke()
    }

    /**
     * Any of these events runs body and then disconnect(), so body runs before the listeners
     * are removed.
     */
    fun addErrorHandler(body: () -> Unit) {
        // socket.io-client 2 reports a refused or failed connection as connect_error
        listOf(ERROR, CONNECT_TIMEOUT, Socket.EVENT_CONNECT_ERROR, JOIN_ROOM_FAILED).forEach { event ->
            flowSocket.on(event) { body(); disconnect() }
        }
    }

    /**
     * Registers on the stats socket, not the flow socket; connect() uses it to drain the analytics
     * queue, and each registered body runs again on every reconnect.
     */
    fun addConnectHandler(body: () -> Unit) {
        eventSocket.on(CONNECT) { body() }
    }

    /**
     * Only one fallback is kept; a later call replaces the earlier one.
     */
    fun setFallbackCallback(body: () -> Unit) {
        jsonParseExceptionBody = body
    }

    /**
     * Registers every flow handler before opening the sockets so no early event is missed; each
     * call adds another set of listeners, so it is meant to run once per connection.
     */
    fun connect() {
        // Handles the room snapshot: decodes it, maps each part, rebuilds the step list and
        // publishes it as Joined.
        flowSocket.on(JOIN_ROOM_COMPLETED) {
            (it.firstOrNull() as JSONObject?)?.let { res ->
                DebugLogger.log("SocketManager $JOIN_ROOM_COMPLETED ${res.toString(2)}")
                try {
                    // A missing "data" field is treated as a serialization failure, so it reaches
                    // the fallback callback through the catch below.
                    val data = res.optJSONObject("data")
                        ?: throw SerializationException("Missing data on $JOIN_ROOM_COMPLETED")
                    val joinRoomResponse = jsonBuilder.decodeFromJsonElement<JoinRoomResponse>(
                        jsonBuilder.parseToJsonElement(data.toString())
                    )

                    val inputs = joinRoomResponse.inputs?.let { InputMapper.mapInputs(it, jsonBuilder) }
                    val sdkConfig = joinRoomResponse.sdkConfig?.let { SdkConfigMapper.mapSdkConfig(it) }
                    val products = joinRoomResponse.products?.let { PrsProductMapper.mapProducts(it) }
                    val webContainerConfig =
                        WebContainerConfigMapper.mapWebContainerConfigs(joinRoomResponse.webContainerConfigs)
                    val verificationFlowResponse = joinRoomResponse.verificationFlow
                    val appearanceData =
                        AppearanceDataMapper.mapAppearanceData(verificationFlowResponse, application)
                    val verificationFlow = VerificationFlowMapper.mapVerificationFlow(
                        verificationFlowResponse,
                        jsonBuilder,
                        appearanceData
                    )

                    // A mutable copy lets PRS work on it and removed steps be dropped from it;
                    // null inputs become an empty list.
                    val completedInputs = inputs?.toMutableList() ?: mutableListOf()

                    // createSteps gets the mutable input list and returns extra steps to append;
                    // getStepIdsToRemove names the steps the PRS products exclude.
                    val inputsToSkip = prsManager.createSteps(products, completedInputs)
                    val stepIdsToRemove = prsManager.getStepIdsToRemove(products)

                    var allSteps = verificationFlow.steps.toMutableList()

                    // Removal runs before the PRS steps are appended, so an added step sharing a
                    // removed id is kept. Example: steps A, B, C with B removed and X added give
                    // A, C, X. The same ids are then dropped from completed inputs so none points
                    // at a removed step.
                    allSteps.removeAll { step -> stepIdsToRemove.contains(step.id) }
                    allSteps.addAll(inputsToSkip)
                    completedInputs.removeAll { input -> stepIdsToRemove.contains(input.id) }


                    // Merlin receives the pruned steps and inputs, and reusage is applied to its
                    // result last.
                    allSteps =
                        merlinManager.prepareSteps(allSteps, completedInputs, webContainerConfig).toMutableList()

                    val verificationFlowWithReusage =
                        verificationFlow.copy(steps = reUsageManager.applyReusage(allSteps))

                    // Emitted before inputs is set, so a RoomState collector can see Joined before
                    // the inputs flow updates.
                    mutableRoomState.tryEmit(
                        RoomState.Joined(
                            completedInputs,
                            verificationFlowWithReusage,
                            webContainerConfig,
                            sdkConfig
                        )
                    )
                    this.inputs.value = completedInputs
                } catch (e: SerializationException) {
                    onParseFailure("JoinRoomCompleted", e)
                }
            }
        }

        // Each payload is decoded twice from the same JSON: once as an input result turned into a
        // RoomState, and once as an error response stored in verificationErrors.
        flowSocket.on(INPUT_PROCESSED) {
            (it.firstOrNull() as JSONObject?)?.let { res ->
                val resString = res.toString(2)
                DebugLogger.log("SocketManager $INPUT_PROCESSED $resString")
                try {
                    val verificationResultResponse = jsonBuilder.parseToJsonElement(res.toString())

                    val processed = jsonBuilder.decodeFromJsonElement<VerificationResultResponse>(
                        verificationResultResponse
                    )
                    val error = ErrorMapper.mapError(processed, jsonBuilder)

                    // Published before verificationErrors is updated; inputId is null when the
                    // payload has no meta.
                    this.mutableRoomState.tryEmit(RoomState.InputProcessed(error, processed.meta?.inputId, processed.eventData))

                    val singleVerificationError = verificationResultResponse.jsonObject

                    this.verificationErrors.value =
                        jsonBuilder.decodeFromJsonElement<VerificationErrorResponse?>(
                            singleVerificationError
                        )
                } catch (e: SerializationException) {
                    onParseFailure("InputProcessed", e)
                }
            }
        }

        // Runs on every connect, reconnects included, so the room is joined again each time with
        // the cached verificationId.
        flowSocket.on(CONNECT) {
            flowSocket.emit(
                JOIN_ROOM, JSONObject().apply {
                    put("room", verificationId)
                })
        }


        // Expects a data array whose items are mapped to countries and published as
        // CountriesReceived.
        flowSocket.on(COUNTRIES_LIST) {
            (it.firstOrNull() as JSONObject?)?.let { data ->
                DebugLogger.log("SocketManager $COUNTRIES_LIST ${data.toString(2)}")
                val countriesResponse =
                    jsonBuilder.parseToJsonElement(data.getJSONArray("data").toString())
                val countriesList = CountryMapper.mapCountries(
                    jsonBuilder.decodeFromJsonElement<List<CountryResponse>>(
                        countriesResponse
                    )
                )
                mutableRoomState.tryEmit(RoomState.CountriesReceived(countriesList))
            }
        }

        // Ignored once the prefetched reusage data is marked applied; otherwise the mapped profile
        // is handed to reUsageManager.
        flowSocket.on(REUSAGE_PROFILE_DATA) {
            (it.firstOrNull() as JSONObject?)?.let { data ->
                if (prefetchDataHolder.reusageData()?.isApplied == true) {
                    return@on
                }
                DebugLogger.log("SocketManager $REUSAGE_PROFILE_DATA ${data.toString(2)}")
                val reusageProfileResponse = jsonBuilder.parseToJsonElement(data.toString())
                val reusageProfileData = ReusageDataMapper.mapReusageData(
                    jsonBuilder.decodeFromJsonElement<ReusageDataResponse>(reusageProfileResponse),
                    jsonBuilder
                )
                reUsageManager.setReusageData(reusageProfileData)
            }
        }

        // The stats socket is opened before the flow socket, and the drain handler runs on each
        // connect of the stats socket.
        addConnectHandler { drainEventQueue() }
        eventSocket.connect()
        flowSocket.connect()
    }

    /**
     * True only when both sockets are connected.
     */
    fun isConnected(): Boolean {
        return flowSocket.connected() && eventSocket.connected()
    }

    /**
     * Acts only when the holder allows it: both sockets disconnect and off() removes all their
     * listeners, so handlers must be registered again before reuse, and the fallback is cleared.
     * Otherwise nothing changes.
     */
    fun disconnect() {
        if (prefetchDataHolder.shouldDisconnect()) {
            flowSocket.disconnect()
            flowSocket.off()
            eventSocket.disconnect()
            eventSocket.off()
            jsonParseExceptionBody = null
        }
    }

    /**
     * Every event goes through the queue even when connected, so a new event is emitted after any
     * older ones still waiting.
     */
    fun sendAnalytics(event: String, analyticsData: JSONObject) {

        eventQueue.add(event, analyticsData)
        drainEventQueue()
    }


}
