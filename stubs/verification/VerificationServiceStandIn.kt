/*
 * Stand-in for the verification service (its socket.io rooms and its REST API), a server that
 * can't be had. One local port on 127.0.0.1 serves both: netty-socketio does the socket.io work
 * (namespaces /verification-flow and /sdk-stats under /ws/socket.io), and a handler put before it
 * answers the REST paths of the SDK's API classes. It opens a session per prefetch request, lets
 * only that session's token in, serves the flow it was configured with, stores what it receives
 * and acknowledges it by what was sent. Point the SDK at it with Environment.Local(url).
 */
package verification

import com.corundumstudio.socketio.AuthorizationResult
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelPipeline
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import io.netty.handler.codec.http.multipart.Attribute
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory
import io.netty.handler.codec.http.multipart.FileUpload
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder
import java.io.ByteArrayInputStream
import java.net.ServerSocket
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class VerificationServiceStandIn(
    flowJson: String,
    private val countries: List<Map<String, String>> = emptyList(),
    analyticsEvents: Set<String> = setOf("error", "userAction", "clicked"),
    private val businessName: String? = null,
) : AutoCloseable {

    class Session(val accessToken: String, val verificationId: String, val clientId: String)

    class Upload(val id: String, val verificationId: String, val mediaType: String, val fileName: String, val bytes: ByteArray)

    class Received(val path: String, val verificationId: String, val body: Map<*, *>)

    class Signature(val id: String, val verificationId: String, val documentIds: List<*>, val fullName: String)

    private val json = ObjectMapper()
    private val flow: Map<*, *> = json.readValue(flowJson, Map::class.java)
    private val port = ServerSocket(0).use { it.localPort }

    val url = "http://127.0.0.1:$port"
    val sessions = ConcurrentHashMap<String, Session>()
    val uploads = CopyOnWriteArrayList<Upload>()
    val received = CopyOnWriteArrayList<Received>()
    val analytics = CopyOnWriteArrayList<Pair<String, Map<*, *>>>()

    /**
     * The codes texted to phone numbers, the last one last: the service's SMS outbox.
     */
    val texts = CopyOnWriteArrayList<Pair<String, String>>()

    /**
     * The e-signatures given, each for all the documents of the flow's e-signature step.
     */
    val signatures = CopyOnWriteArrayList<Signature>()

    private val eSignStep = (flow["steps"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().find { it["id"] == E_SIGN_STEP }

    /**
     * The media (by upload path, e.g. "video-liveness") the service refuses: their uploads get an
     * error answer and nothing is kept.
     */
    @Volatile
    var refusedUploads: Set<String> = emptySet()

    private val server = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        port = this@VerificationServiceStandIn.port
        context = CONTEXT
        maxHttpContentLength = MAX_BODY
        setAuthorizationListener { AuthorizationResult(sessionOf(it.getSingleUrlParam("token")) != null) }
    })

    init {
        server.setPipelineFactory(object : SocketIOChannelInitializer() {
            override fun addSocketioHandlers(pipeline: ChannelPipeline) {
                super.addSocketioHandlers(pipeline)
                pipeline.addAfter(HTTP_ENCODER, "rest", RestHandler())
            }
        })
        server.addNamespace(FLOW).addEventListener("joinRoom", Map::class.java) { client, data, _ ->
            join(client, data["room"] as? String)
        }
        val stats = server.addNamespace(STATS)
        analyticsEvents.forEach { name ->
            stats.addEventListener(name, Map::class.java) { _, data, _ -> analytics += name to data }
        }
    }

    fun start() = apply { server.start() }

    override fun close() = server.stop()

    private fun sessionOf(token: String?) = token?.let { sessions[it] }

    private fun join(client: SocketIOClient, room: String?) {
        val session = sessionOf(client.handshakeData.getSingleUrlParam("token"))
        if (session == null || session.verificationId != room) {
            client.sendEvent("joinRoom.failed", mapOf("room" to room))
            return
        }
        client.joinRoom(room)
        val inputs = uploads.filter { it.verificationId == room }.map { mapOf("id" to it.mediaType, "status" to 200) }
        client.sendEvent(
            "joinRoom.completed",
            mapOf("data" to mapOf("flow" to flow, "webContainerConfig" to emptyList<Any>(), "inputs" to inputs))
        )
        if (countries.isNotEmpty()) client.sendEvent("countries.list", mapOf("data" to countries))
    }

    /**
     * Answers the REST paths; anything under the socket.io path goes on to netty-socketio.
     */
    private inner class RestHandler : ChannelInboundHandlerAdapter() {
        override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
            if (msg !is FullHttpRequest || msg.uri().startsWith(CONTEXT)) {
                ctx.fireChannelRead(msg)
                return
            }
            val (status, answer) = try {
                answer(msg)
            } catch (e: Exception) {
                HttpResponseStatus.BAD_REQUEST to error("request", e.toString())
            } finally {
                msg.release()
            }
            val response = DefaultFullHttpResponse(
                HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(json.writeValueAsBytes(answer))
            )
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json")
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes())
            response.headers().set(HttpHeaderNames.CONNECTION, "close")
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE)
        }
    }

    private fun answer(request: FullHttpRequest): Pair<HttpResponseStatus, Map<String, Any?>> {
        val query = QueryStringDecoder(request.uri())
        val path = query.path().trim('/')
        if (path == "prefetch") return prefetch(json.readValue(request.content().toString(Charsets.UTF_8), Map::class.java))
        val token = request.headers().get(HttpHeaderNames.AUTHORIZATION)?.removePrefix("Bearer ")
        val session = sessionOf(token) ?: return HttpResponseStatus.UNAUTHORIZED to error("token", "no session for this token")
        return when {
            path in MEDIA_PATHS && request.method() == HttpMethod.POST -> refusal(path) ?: upload(path, session, request)
            path == E_SIGN_PATH && request.method() == HttpMethod.POST ->
                sign(session, json.readValue(request.content().toString(Charsets.UTF_8), Map::class.java))
            path in DATA_PATHS -> {
                val body = if (request.method() == HttpMethod.GET) query.parameters().mapValues { it.value.first() }
                else json.readValue(request.content().toString(Charsets.UTF_8), Map::class.java)
                received += Received(path, session.verificationId, body)
                if (path == PHONE_PATH && "code" in body) {
                    if (texts.lastOrNull { it.first == body["phoneNumber"] }?.second != body["code"]) {
                        return HttpResponseStatus.BAD_REQUEST to error("code", "wrong code")
                    }
                } else if (path == PHONE_PATH) texts += body["phoneNumber"] as String to "%06d".format(random.nextInt(1_000_000))
                HttpResponseStatus.OK to mapOf(
                    "id" to UUID.randomUUID().toString(), "verificationId" to session.verificationId, "received" to body
                )
            }
            else -> HttpResponseStatus.NOT_FOUND to error("path", path)
        }
    }

    private fun prefetch(body: Map<*, *>): Pair<HttpResponseStatus, Map<String, Any?>> {
        val clientId = body["clientId"] as? String
        if (clientId.isNullOrBlank()) return HttpResponseStatus.BAD_REQUEST to error("clientId", "clientId is missing")
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), clientId)
        sessions[session.accessToken] = session
        return HttpResponseStatus.OK to mapOf(
            "access_token" to session.accessToken,
            "id_token" to idToken(clientId),
            "verificationId" to session.verificationId
        )
    }

    /**
     * Keeps the file, answers with its receipt and tells the verification's room that the input
     * was processed.
     */
    private fun upload(path: String, session: Session, request: FullHttpRequest): Pair<HttpResponseStatus, Map<String, Any?>> {
        val decoder = HttpPostRequestDecoder(DefaultHttpDataFactory(false), request)
        try {
            val parts = decoder.bodyHttpDatas
            val fields = parts.filterIsInstance<Attribute>().associate { it.name to it.value }
            val file = parts.filterIsInstance<FileUpload>().firstOrNull()
                ?: return HttpResponseStatus.BAD_REQUEST to error("media", "no file")
            if (fields["verificationId"] != session.verificationId) {
                return HttpResponseStatus.BAD_REQUEST to error("verificationId", "not this session's verification")
            }
            val upload = Upload(UUID.randomUUID().toString(), session.verificationId, path, file.filename, file.get())
            uploads += upload
            server.getNamespace(FLOW).getRoomOperations(session.verificationId).sendEvent(
                "verification.input.processed",
                // as a JSON tree, since netty-socketio's own mapper would leave out the null eventError
                json.valueToTree<ObjectNode>(mapOf(
                    "event" to "verification.input.processed",
                    "eventError" to pageError(upload),
                    "eventData" to mapOf("verificationId" to session.verificationId, "status" to "processed") + pageData(upload),
                    "meta" to mapOf("inputId" to upload.id)
                ))
            )
            return HttpResponseStatus.OK to mapOf(
                "id" to upload.id,
                "verificationId" to upload.verificationId,
                "mediaType" to fields["mediaType"],
                "size" to upload.bytes.size
            )
        } finally {
            decoder.destroy()
        }
    }

    private fun refusal(path: String) =
        if (path in refusedUploads) HttpResponseStatus.UNPROCESSABLE_ENTITY to error("media", "$path refused") else null

    /**
     * Signs the documents of the flow's e-signature step: all of them, in the signer's full name
     * where the step asks for one. Keeps the signature and answers with it.
     */
    private fun sign(session: Session, body: Map<*, *>): Pair<HttpResponseStatus, Map<String, Any?>> {
        val templates = eSignStep?.get("templates") as? Map<*, *>
        val listed = (templates?.get("list") as? List<*>).orEmpty().map { (it as Map<*, *>)["id"] }
        val documentIds = (body["documentIds"] as? List<*>).orEmpty()
        val fullName = (body["fullName"] as? String).orEmpty()
        val criteria = eSignStep?.get("acceptanceCriteria") as? Map<*, *>
        return when {
            body["verificationId"] != session.verificationId ->
                HttpResponseStatus.BAD_REQUEST to error("verificationId", "not this session's verification")
            listed.isEmpty() || documentIds.toSet() != listed.toSet() ->
                HttpResponseStatus.BAD_REQUEST to error("documentIds", "not the documents of the step")
            criteria?.get("isFullNameRequired") == true && fullName.isBlank() ->
                HttpResponseStatus.BAD_REQUEST to error("fullName", "fullName is missing")
            else -> {
                val signature = Signature(UUID.randomUUID().toString(), session.verificationId, documentIds, fullName)
                signatures += signature
                HttpResponseStatus.OK to mapOf(
                    "id" to signature.id, "verificationId" to signature.verificationId,
                    "documentIds" to documentIds, "fullName" to fullName
                )
            }
        }
    }

    /**
     * What is read from a document page whose step asks for dynamic input ("dynamicInput": true),
     * from the metadata sent before it: the document's kind among those the step accepts, its
     * country, the number it asks for where none was typed, the expiry date it asks for, and the
     * page itself.
     */
    private fun pageData(upload: Upload): Map<String, Any> {
        if (upload.mediaType != PAGES_PATH) return emptyMap()
        val metadata = received.lastOrNull { it.path == METADATA_PATH && it.verificationId == upload.verificationId }
            ?.body?.get("metadata") as? Map<*, *> ?: return emptyMap()
        val step = (flow["steps"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().filter { it["id"] == DOCUMENT_STEP }
            .getOrNull((metadata["group"] as? Number)?.toInt() ?: 0)
        if (step?.get("dynamicInput") != true) return emptyMap()
        val documents = (step["documents"] as? List<*>).orEmpty().map { mapOf("code" to it, "description" to it) }
        return mapOf(
            "inputFields" to listOf(
                mapOf("name" to "documentType", "value" to metadata["documentType"], "details" to documents),
                mapOf("name" to "country", "value" to (metadata["country"] ?: "")),
                mapOf("name" to "documentNumber", "value" to (metadata["cpf"] ?: ""), "status" to "required"),
                mapOf("name" to "expirationDate", "value" to ""),
            ),
            "inputImages" to listOf(mapOf("name" to "front", "type" to "image")),
        )
    }

    /**
     * With a business name, the id token is a token of three base64url parts whose payload names
     * the merchant (the client) and its business.
     */
    private fun idToken(clientId: String): String {
        businessName ?: return "id-$clientId"
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = json.writeValueAsBytes(mapOf("_id" to clientId, "businessName" to businessName))
        return listOf("""{"alg":"none"}""".toByteArray(), payload, ByteArray(0)).joinToString(".") { encoder.encodeToString(it) }
    }

    /**
     * A document page is processed as an image: one that can't be read is refused.
     */
    private fun pageError(upload: Upload): Map<String, Any>? =
        if (upload.mediaType != PAGES_PATH || ImageIO.read(ByteArrayInputStream(upload.bytes)) != null) null
        else mapOf("code" to 400, "name" to "OTHER", "statusCode" to 400, "message" to "The page is no readable image")

    /**
     * The service's error answer, which the SDK reads after the "Text:" of the failed call.
     */
    private fun error(key: String, value: String) =
        mapOf("event" to "error", "data" to mapOf("errorKey" to key, "errorValue" to value))

    private companion object {
        const val CONTEXT = "/ws/socket.io"
        const val FLOW = "/verification-flow"
        const val STATS = "/sdk-stats"
        const val MAX_BODY = 16 * 1024 * 1024
        const val PHONE_PATH = "phone-verification"
        const val E_SIGN_PATH = "e-sign"
        const val E_SIGN_STEP = "electronic-signature"
        const val PAGES_PATH = "document-pages"
        const val METADATA_PATH = "document-metadata"
        const val DOCUMENT_STEP = "document-photo"
        val random = java.security.SecureRandom()
        val MEDIA_PATHS = setOf(
            "selfie", "document-upload", "document-pages", "e-sign-signature-upload", "video-liveness", "voice-liveness"
        )
        val DATA_PATHS = setOf(
            "skip", "translations", "phone-verification", "document-metadata", "email-verification", "e-sign",
            "e-sign-documents", "location-upload", "video-kyc", "user-consent",
            "dynamic-input"
        )
    }
}
