/*
 * Tests CoroutinesRemoteDataSource against a hand-written NetworkService, which it is given
 * through setNetworkService. Each call returns a flow of NetworkCallState. Collected with toList,
 * it emits Loading first, then either Success holding the parsed bean or Error holding the thrown
 * exception. The session token reaches the service as its hardwareId argument, and the fake
 * records it.
 */
package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.data.remote.api.NetworkService
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutinesRemoteDataSourceTest {
    /**
     * Holds every hardwareId the fake answered, in call order.
     */
    private val headers = mutableListOf<String>()

    private val service = object : NetworkService {
        override suspend fun startOnboarding(body: RequestBody): ResponseBody = error("not called")
        override suspend fun getUnsignedDocuments(hardwareId: String): ResponseBody = answer(hardwareId)
        override suspend fun getSignedDocuments(hardwareId: String): ResponseBody = answer(hardwareId)
        // Throws so the error path can be checked, and the message includes the token it was
        // given.
        override suspend fun generateDocumentUploadUrl(hardwareId: String): ResponseBody = error("no url for $hardwareId")
        override suspend fun signDocument(hardwareId: String, body: RequestBody): ResponseBody = answer(hardwareId)

        private fun answer(hardwareId: String): ResponseBody {
            headers += hardwareId
            // An empty JSON object is enough to parse into ResponseDocuments.
            return "{}".toResponseBody()
        }
    }

    @Test
    fun documentsAreFetchedWithTheSessionToken() = runBlocking {
        // The service is set again in every test because it is held statically by
        // CoroutinesRemoteDataSource, not by an instance made per test.
        CoroutinesRemoteDataSource.setNetworkService(service)
        val states = CoroutinesRemoteDataSource.getSignedDocuments("session-token").toList()
        assertEquals(listOf("session-token"), headers)
        assertEquals(NetworkCallState.Loading, states[0])
        assertTrue((states[1] as NetworkCallState.Success<*>).data is ResponseDocuments)
    }

    @Test
    fun aFailedCallEndsInError() = runBlocking {
        CoroutinesRemoteDataSource.setNetworkService(service)
        val states = CoroutinesRemoteDataSource.getUploadUrl("session-token").toList()
        assertEquals("no url for session-token", (states[1] as NetworkCallState.Error).exception.message)
    }
}
