/*
 * Each test starts the SDK as a host app on WelcomeServiceStandIn's url and then builds a
 * repository on the same url. Requests travel over HTTP and are waited on with blockingFirst or
 * blockingGet, so each assertion sees the finished response. startOnboarding has to come first. It
 * stores the session's token and interviewId on the repository, and the test that skips it gets
 * 401. The server records every request in received and every uploaded recording in recordings,
 * and the tests check both after the calls.
 */
package com.telrofen.welcome_sdk.data

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.idFrontImage
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.repositoryAsTheSdkWiresIt
import com.telrofen.welcome_sdk.startSdkAsHostApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import welcome.WelcomeServiceStandIn
import java.io.File
import javax.imageio.ImageIO

/** The repository, made as the repository component makes it, runs an onboarding's first calls against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class IncodeWelcomeRepositoryTest {
    /**
     * A new server is made for each test instance, with the same key that repository() passes to
     * startSdkAsHostApp.
     */
    private val server = WelcomeServiceStandIn("host-key")

    /**
     * Closes the server after every test so it does not outlive the test.
     */
    @After
    fun stop() = server.close()

    private fun repository(): IncodeWelcomeRepository {
        startSdkAsHostApp(server.url, "host-key")
        // The returned repository has no session until startOnboarding is called on it.
        return repositoryAsTheSdkWiresIt(server.url)
    }

    @Test
    fun onboardingStartIdUploadAndOcrComeBackThroughTheRepository() {
        val repository = repository()
        val idFront = idFrontImage()

        val start = repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        // The session's token is kept: the next calls carry it
        assertEquals(start.token, repository.token)
        assertEquals(start.interviewId, repository.interviewId)
        val scan = repository.sendFrontIdScan(UploadIdScanRequest(idFront, IdCategory.FIRST, CaptureType.AUTO, 0, null, null)).blockingFirst()
        assertTrue(scan.classification && scan.readability)
        val ocr = repository.fetchOCRData(repository.token).blockingFirst()
        // The OCR map is untyped JSON, where numbers come back as Double, so the width is compared
        // with 400.0. single() also fails if more than one ID side was recorded.
        assertEquals(400.0, ((ocr.extendedOcrJsonData["idSides"] as List<*>).single() as Map<*, *>)["width"])
        // The header named x-incode-hardware-id holds the session token, and the last request the
        // server received must carry start.token in it.
        assertEquals(start.token, server.received.last().headers["x-incode-hardware-id"])
    }

    @Test
    fun idSummaryAndTheIdFaceImageComeBackThroughTheRepository() {
        val repository = repository()
        // An ID front with a face on it (a skin-coloured patch of 60 x 80)
        val idFront = idFrontImage().also { file ->
            val card = ImageIO.read(file)
            // Paints x 30..89 and y 60..139, a block of 60 x 80 pixels, which is exactly the size
            // the saved cropped face must have below.
            for (y in 60 until 140) for (x in 30 until 90) card.setRGB(x, y, 0xc89070)
            // Writes the card back to the same file, so the upload that follows sends the painted
            // image.
            ImageIO.write(card, "png", file)
        }
        repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        repository.sendFrontIdScan(UploadIdScanRequest(idFront, IdCategory.FIRST, CaptureType.AUTO, 0, null, null)).blockingFirst()

        // fetchIdSummary returns this object as the first element of the pair, and the === check
        // requires the same instance, not an equal copy.
        val processed = IdProcessResult(ResultCode.SUCCESS)
        val summary = repository.fetchIdSummary(processed).blockingFirst()
        assertTrue(summary.first === processed && (summary.second as ResponseIdSummary).isSuccess)
        // getImages also saves each image under imagesDirectory at the path from
        // ImageType.getImagePath, and the next lines read that file back.
        val images = repository.getImages(arrayOf(ImageType.croppedIDFace)).blockingFirst()
        assertTrue(images.getImage(ImageType.croppedIDFace) != null)
        // getImagePath returns a nullable path, so !! makes the test fail outright if
        // croppedIDFace has no path.
        val saved = ImageIO.read(File(repository.imagesDirectory, ImageType.getImagePath(ImageType.croppedIDFace)!!))
        assertEquals(60 to 80, saved.width to saved.height)
    }

    @Test
    fun approvalComesBackThroughTheRepositoryWithTheSessionsCustomer() {
        val repository = repository()
        val start = repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        // No selfie was matched (the selfie upload is a secured call, see README): the server does not approve
        val customer = repository.approve(null).blockingFirst()
        // Even when approval fails, the returned customer id is the session's interviewId.
        assertEquals(false to start.interviewId, customer.isSuccess to customer.customerId)
        // The last request the server saw is the OCR data fetch, so approve finishes with that
        // call.
        assertEquals("omni/get/ocr-data", server.received.last().path)
    }

    @Test
    fun sessionRecordingIsUploadedToTheUrlTheServerGave() {
        val repository = repository()
        val start = repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        // The 3000 bytes count 0, 1, 2 and so on, wrapping as bytes, so a truncated or reordered
        // upload would not match byte for byte.
        val video = File.createTempFile("recording", ".mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }

        // These two calls return single-value streams, hence blockingGet. The session token is
        // forced non-null.
        val upload = repository.generateSessionRecordingUploadUrl(start.token!!, "screen").blockingGet()
        val answer = repository.uploadVideo(upload.url, video).blockingGet()
        // The server's JSON answer reports how many bytes it got, and only that field is checked
        // in the text.
        assertTrue(answer.string().contains("\"bytes\":3000"))
        // recordings is keyed by the path after server.url, so the lookup works only if the upload
        // url the server gave starts with that url.
        assertArrayEquals(video.readBytes(), server.recordings[upload.url.removePrefix(server.url)])
    }

    @Test
    fun refusedIdUploadReachesTheCallerAsTheServersHttpError() {
        val repository = repository()
        // No session was started: the server refuses the upload
        val error = runCatching {
            // blockingFirst rethrows the stream's error, and runCatching captures it instead of
            // failing the test.
            repository.sendFrontIdScan(UploadIdScanRequest(idFrontImage(), IdCategory.FIRST, CaptureType.AUTO, 0, null, null)).blockingFirst()
        }.exceptionOrNull()
        // If there is no error, or it is not an HttpException, the cast itself fails the test.
        assertEquals(401, (error as HttpException).code())
    }
}
