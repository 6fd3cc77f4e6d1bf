/*
 * Stand-in for the welcome SDK's REST backend, a server that can't be had. It listens on one local
 * port of 127.0.0.1 (JDK HttpServer) and answers the endpoints the SDK calls from the requests it
 * gets: the client check (GET health) lets in only the client key it was configured with, and
 * every request is kept in `received` with its headers and body. The onboarding start opens a
 * session (token, interview id); the other calls name their session by its token in the header
 * SmileToOnboardService sends it in. ID uploads are measured (decoded, glare, sharpness, shadow,
 * readable size); the OCR data gives what the session holds (the name it was sent, the measured
 * sides); the ID's processing succeeds once a side of it was read; a selfie is matched against the
 * session's ID front by comparing both images; the user's data (name, phone, e-mail, consents,
 * geolocation ...) is stored per session and the geolocation is answered with the address made of
 * it; the dynamic forms' answers are kept per question (component) under "dynamic-form", a success when the
 * call names the token's interview. The ID summary tells whether a side was read; the images asked for are cut from the session's
 * ID front (its face: the box of skin-coloured pixels). A session recording gets an upload URL on
 * this server; the bytes put there are kept in `recordings` and answered with their size.
 * Point the SDK at it through the host manifest's meta-data IncodeWelcome.META_API_URL = url.
 */
package welcome

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class WelcomeServiceStandIn(private val apiKey: String) : AutoCloseable {

    class Received(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    /** One onboarding session: what the SDK sent to it and what its uploads measured. */
    class Session(val interviewId: String, val token: String) {
        val data = ConcurrentHashMap<String, JSONObject>()
        val idSides = CopyOnWriteArrayList<JSONObject>()
        var idFront: BufferedImage? = null
        var selfieDigest: String? = null
        var selfie: BufferedImage? = null
        @Volatile var finished = false
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"
    val received = CopyOnWriteArrayList<Received>()
    val sessions = ConcurrentHashMap<String, Session>()
    /** Session recordings by their upload path: null until their bytes are put there. */
    val recordings = ConcurrentHashMap<String, ByteArray>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val bytes = exchange.requestBody.readBytes()
        val request = Received(exchange.requestMethod, exchange.requestURI.path.trimStart('/'), headers, String(bytes))
        received.add(request)
        if (headers["x-api-key"] != apiKey) {
            answer(exchange, 401, JSONObject().put("error", "unknown client key"))
            return
        }
        val query = exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        when (request.method to request.path) {
            "GET" to "health" -> answer(exchange, 200, JSONObject().put("status", "ok").put("apiVersion", headers["api-version"]))
            "POST" to "omni/start" -> {
                val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString())
                sessions[session.token] = session
                answer(exchange, 200, started(session))
            }
            "POST" to "omni/resume" -> {
                val interviewId = JSONObject(request.body).optString("interviewId")
                val session = sessions.values.firstOrNull { it.interviewId == interviewId }
                if (session == null) answer(exchange, 404, JSONObject().put("error", "no session $interviewId"))
                else answer(exchange, 200, started(session))
            }
            "GET" to "omni/video-conference/session-recording-upload-url" -> {
                val session = sessions[query["sessionId"].orEmpty()]
                if (session == null) answer(exchange, 401, JSONObject().put("error", "no session for this token"))
                else {
                    val path = "recordings/${session.interviewId}/${query["customerUUID"]}-${UUID.randomUUID()}"
                    recordings[path] = ByteArray(0)
                    answer(exchange, 200, JSONObject().put("url", url + path))
                }
            }
            "PUT" to request.path -> {
                if (recordings.replace(request.path, bytes) == null) answer(exchange, 404, JSONObject().put("error", "no upload URL ${request.path}"))
                else answer(exchange, 200, JSONObject().put("bytes", bytes.size))
            }
            else -> {
                val session = sessions[headers["x-incode-hardware-id"].orEmpty()]
                val reply = session?.let { sessionCall(it, request, bytes, query) }
                when {
                    session == null -> answer(exchange, 401, JSONObject().put("error", "no session for this token"))
                    reply == null -> answer(exchange, 404, JSONObject().put("error", "no endpoint ${request.method} ${request.path}"))
                    else -> answer(exchange, 200, reply)
                }
            }
        }
    }

    private fun started(session: Session) = JSONObject().put("token", session.token).put("interviewId", session.interviewId)

    private fun sessionCall(session: Session, request: Received, bytes: ByteArray, query: Map<String, String>): JSONObject? =
        when (request.method to request.path) {
            "POST" to "omni/add/id-scan" -> {
                val image = ImageIO.read(ByteArrayInputStream(bytes))
                if (image != null && session.idFront == null) session.idFront = image
                measure(image, bytes.size).put("side", query["category"]).also { session.idSides.add(it) }
                    .put("biometricConsentInfo", JSONObject().put("consentRequired", false)) // this server asks no biometric consent
            }
            "POST" to "omni/process/id", "GET" to "omni/get/id-summary" ->
                JSONObject().put("success", session.idSides.any { it.getBoolean("classification") })
            "POST" to "omni/get/images" -> JSONObject().also { images ->
                val names = JSONObject(request.body).optJSONArray("images") ?: JSONArray()
                for (name in (0 until names.length()).map { names.getString(it) }) {
                    if (name == "croppedIDFace") faceOf(session.idFront)?.let { images.put(name, jpegBase64(it)) }
                }
            }
            "GET" to "omni/get/ocr-data" -> JSONObject()
                .put("fullName", session.data["name"]?.optString("name"))
                .put("extendedOcrJsonData", JSONObject().put("idSides", JSONArray(session.idSides)))
            "POST" to "omni/add/face" -> {
                val image = Base64.getDecoder().decode(JSONObject(request.body).optString("image"))
                session.selfie = ImageIO.read(ByteArrayInputStream(image))
                session.selfieDigest = MessageDigest.getInstance("SHA-256").digest(image).joinToString("") { "%02x".format(it) }
                JSONObject().put("status", if (session.selfie != null) "OK" else "NOT_AN_IMAGE")
            }
            "POST" to "omni/process/face" -> {
                val confidence = similarity(session.selfie, session.idFront)
                val earlier = sessions.values.firstOrNull {
                    it !== session && it.selfieDigest != null && it.selfieDigest == session.selfieDigest
                }
                JSONObject().put("confidence", confidence).put("recognized", confidence >= 0.8)
                    .put("existingUser", earlier != null).put("customerId", (earlier ?: session).interviewId)
            }
            "POST" to "omni/process/approve" -> {
                // approved when the session's selfie matches its ID front; the customer is the session's interview, its
                // data read with the session's token (`id`)
                val approved = similarity(session.selfie, session.idFront) >= 0.8
                JSONObject().put("success", approved).put("id", session.token).put("customerId", session.interviewId)
                    .put("customerUuid", session.interviewId).put("customerToken", if (approved) UUID.randomUUID().toString() else null)
            }
            "POST" to "omni/get/face-template" ->
                JSONObject().put("success", session.selfieDigest != null).put("template", session.selfieDigest)
            "POST" to "omni/add/geolocation" -> {
                val sent = JSONObject(request.body).also { session.data["geolocation"] = it }
                val parts = listOf("thoroughfare", "postalCode", "city", "state", "country").mapNotNull { sent.optString(it).ifEmpty { null } }
                JSONObject().put("location", parts.joinToString(", "))
            }
            "POST" to "omni/add/dynamic-form" -> {
                // each question's answer is kept under its component's name, in the session the call names
                val sent = JSONObject(request.body)
                session.data.getOrPut("dynamic-form") { JSONObject() }.put(sent.optString("componentName"), sent.opt("data"))
                JSONObject().put("success", sent.optString("interviewId") == session.interviewId)
            }
            "POST" to "omni/finish" -> JSONObject().put("success", true).also { session.finished = true }
            "GET" to "omni/get/finished-status" -> JSONObject().put("success", session.finished)
            else -> if (request.method == "POST" && request.path.startsWith("omni/add/")) {
                // name, phone, e-mail, consents ...: kept under the call's name, their fields echoed; a body that is no
                // JSON object (a document's image, the events' list) is kept as its size
                val sent = runCatching { JSONObject(request.body.ifEmpty { "{}" }) }.getOrElse { JSONObject().put("bytes", bytes.size) }
                session.data[request.path.removePrefix("omni/add/")] = sent
                JSONObject(sent.toString()).put("success", true)
            } else null
        }

    /** What an ID side's image shows: unreadable bytes aren't classified; else glare, sharpness, shadow and size. */
    private fun measure(image: BufferedImage?, size: Int): JSONObject {
        if (image == null) return JSONObject().put("classification", false).put("bytes", size)
        var blown = 0
        var dark = 0
        var gradient = 0L
        for (y in 0 until image.height) {
            var previous = -1
            for (x in 0 until image.width) {
                val luminance = luminance(image.getRGB(x, y))
                if (luminance >= 250) blown++
                if (luminance < 40) dark++
                if (previous >= 0) gradient += abs(luminance - previous)
                previous = luminance
            }
        }
        val pixels = image.width * image.height
        return JSONObject().put("classification", true)
            .put("readability", image.width >= 300 && image.height >= 180)
            .put("glare", 100.0 * (pixels - blown) / pixels)
            .put("sharpness", minOf(100.0, 4.0 * gradient / pixels))
            .put("shadow", dark.toDouble() / maxOf(1, pixels - dark))
            .put("width", image.width).put("height", image.height).put("bytes", size)
    }

    /** The box around an image's skin-coloured pixels, when there are any. */
    private fun faceOf(image: BufferedImage?): BufferedImage? {
        if (image == null) return null
        var left = image.width; var top = image.height; var right = -1; var bottom = -1
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            val r = rgb shr 16 and 0xff; val g = rgb shr 8 and 0xff; val b = rgb and 0xff
            if (r > 95 && g > 40 && b > 20 && r - minOf(g, b) > 15 && r - g > 15 && r > b) {
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x); bottom = maxOf(bottom, y)
            }
        }
        return if (right < 0) null else image.getSubimage(left, top, right - left + 1, bottom - top + 1)
    }

    private fun jpegBase64(image: BufferedImage): String {
        val rgb = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB).apply { createGraphics().drawImage(image, 0, 0, null) }
        return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(rgb, "jpg", it) }.toByteArray())
    }

    /** 1 for two images that look alike on an 8 x 8 grey grid, down to 0 for opposite ones (or a missing one). */
    private fun similarity(first: BufferedImage?, second: BufferedImage?): Double {
        if (first == null || second == null) return 0.0
        var difference = 0.0
        for (cell in 0 until 64) {
            difference += abs(cellLuminance(first, cell) - cellLuminance(second, cell))
        }
        return 1.0 - difference / 64 / 255
    }

    private fun cellLuminance(image: BufferedImage, cell: Int): Double {
        val x0 = cell % 8 * image.width / 8
        val y0 = cell / 8 * image.height / 8
        val x1 = maxOf(x0 + 1, (cell % 8 + 1) * image.width / 8)
        val y1 = maxOf(y0 + 1, (cell / 8 + 1) * image.height / 8)
        var sum = 0L
        for (y in y0 until y1) for (x in x0 until x1) sum += luminance(image.getRGB(x, y))
        return sum.toDouble() / ((x1 - x0) * (y1 - y0))
    }

    private fun luminance(rgb: Int) = (299 * (rgb shr 16 and 0xff) + 587 * (rgb shr 8 and 0xff) + 114 * (rgb and 0xff)) / 1000

    private fun answer(exchange: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
