/*
 * Opens sessions through ModuleHolder's repositories and socket against standIn, which serves a
 * two-step flow and records sessions, uploads and analytics. Each test opens a session over REST,
 * stores it with setPrefetchedData where the socket needs it, and then connects or uploads.
 * Results are checked against what standIn recorded. Asynchronous socket results are waited on
 * either through roomState or by polling.
 */
package app.startup

import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import hk.RoomState
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefetch.PrefetchedData
import verification.VerificationServiceStandIn

/**
 * The verification session against the stand-in service: opening it over REST, joining its
 * room over the socket, and uploading through a repository.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationSessionTest {
    /**
     * The joined-room test expects these two step ids back in this order.
     */
    private val flow = """{"id":"flow-1","steps":[{"id":"selfie"},{"id":"email-verification"}]}"""
    /**
     * JUnit builds a new instance for each test, so each test gets its own started service, which
     * tearDown closes.
     */
    private val standIn = VerificationServiceStandIn(flow).start()
    private val config = Config(environment = Environment.Local(standIn.url))

    /**
     * The config holding standIn's URL must be in the prefetch holder before any repository or the
     * socket is used.
     */
    @Before
    fun setUp() {
        ModuleHolder.init(RuntimeEnvironment.getApplication())
        ModuleHolder.toolsModule.prefetchDataHolder().setConfig(config)
    }

    @After
    fun tearDown() {
        ModuleHolder.appModule.socketManager.disconnect()
        standIn.close()
    }

    /**
     * Blocks the test thread on the suspending REST call. "client-1" is the client the service is
     * expected to record.
     */
    private fun openSession(clientId: String = "client-1") = runBlocking {
        ModuleHolder.repoModule.dataPrefetchRepo().prefetch(clientId, "flow-1", config)
    }

    @Test
    fun prefetchOpensASessionOfTheService() {
        // The service keys its sessions by the access token it issued, so this lookup ties the
        // answer to a session it really opened.
        val data = openSession().data!!
        val session = standIn.sessions.getValue(data.accessToken)
        assertEquals(session.verificationId, data.verificationId)
        assertEquals("client-1", session.clientId)
        assertEquals(config, data.config)
    }

    @Test
    fun prefetchWithoutAClientGivesTheServiceReason() {
        // An empty client id is refused: the result carries the service's message and no data.
        val result = openSession(clientId = "")
        assertNull(result.data)
        assertEquals("clientId is missing", result.error!!.message)
    }

    @Test
    fun joinedRoomHoldsTheServedFlowAndAnalyticsReachTheService() {
        val session = openSession().data!!
        // The socket reads the token and the verification id from the holder, so this must happen
        // before connect.
        ModuleHolder.toolsModule.prefetchDataHolder().setPrefetchedData(session)
        val socketManager = ModuleHolder.appModule.socketManager
        socketManager.connect()
        val joined = awaitRoomState<RoomState.Joined>()
        assertEquals(listOf("selfie", "email-verification"), joined.verificationFlow.steps.map { it.id })

        // The upload is what leads the room to report an InputProcessed, and a null error on it
        // means the input was accepted.
        runBlocking { ModuleHolder.repoModule.selfieRepo().upload(session.verificationId, selfie(1).path) }
        assertNull(awaitRoomState<RoomState.InputProcessed>().error)

        socketManager.sendAnalytics("userAction", JSONObject().put("uiElement", "continue"))
        // Analytics arrive over the socket asynchronously, so the test polls until one has been
        // recorded.
        waitFor { standIn.analytics.isNotEmpty() }
        assertEquals("userAction" to mapOf("uiElement" to "continue"), standIn.analytics.single())
    }

    @Test
    fun joiningAnotherVerificationsRoomRunsTheErrorHandler() {
        val session = openSession().data!!
        // The token is valid but the verification id is not the session's, so the service refuses
        // the join.
        ModuleHolder.toolsModule.prefetchDataHolder()
            .setPrefetchedData(PrefetchedData(session.accessToken, "another-verification", config))
        var failed = false
        ModuleHolder.appModule.socketManager.apply { addErrorHandler { failed = true } }.connect()
        waitFor { failed }
    }

    @Test
    fun aSocketTheServiceRefusesRunsTheErrorHandler() {
        val session = openSession().data!!
        // The service never issued this token, so the connection itself is refused.
        ModuleHolder.toolsModule.prefetchDataHolder()
            .setPrefetchedData(PrefetchedData("not-a-token", session.verificationId, config))
        var failed = false
        ModuleHolder.appModule.socketManager.apply { addErrorHandler { failed = true } }.connect()
        waitFor { failed }
    }

    @Test
    fun selfieUploadReachesTheServiceAndItsReceiptComesBack() {
        val session = openSession().data!!
        ModuleHolder.toolsModule.prefetchDataHolder().setPrefetchedData(session)
        // Five bytes, so that the receipt's size can be checked against the file's length.
        val selfie = selfie(1, 2, 3, 4, 5)
        val receipt = runBlocking {
            ModuleHolder.repoModule.selfieRepo().upload(session.verificationId, selfie.path)
        }.data!!
        val stored = standIn.uploads.single()
        assertEquals(stored.id, receipt.id)
        assertEquals(5L, receipt.size)
        assertEquals("SELFIE", receipt.mediaType)
        assertArrayEquals(selfie.readBytes(), stored.bytes)
    }

    @Test
    fun uploadWithoutASessionFails() {
        // No session is opened here, so the service knows no "none" and stores nothing.
        val result = runBlocking { ModuleHolder.repoModule.selfieRepo().upload("none", selfie(1).path) }
        assertEquals("no session for this token", result.error!!.message)
        assertEquals(0, standIn.uploads.size)
    }

    private fun selfie(vararg bytes: Byte) = File.createTempFile("selfie", ".jpg").apply { writeBytes(bytes) }

    /**
     * Because T is reified, "it is T" is checked at run time. Earlier states are skipped, and
     * withTimeout throws once TIMEOUT passes with no match.
     */
    private inline fun <reified T : RoomState> awaitRoomState(): T = runBlocking {
        withTimeout(TIMEOUT) { ModuleHolder.appModule.socketManager.roomState.first { it is T } } as T
    }

    /**
     * Polls every 20 ms and fails with "timed out" after TIMEOUT.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + TIMEOUT
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private companion object {
        /**
         * A 20 s limit shared by both waits.
         */
        const val TIMEOUT = 20_000L
    }
}
