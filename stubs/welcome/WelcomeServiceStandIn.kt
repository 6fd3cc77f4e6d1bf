/*
 * Stand-in for the welcome SDK's REST backend, a server that can't be had. It listens on one local
 * port of 127.0.0.1 (JDK HttpServer) and answers the endpoints the SDK calls from the requests it
 * gets: the client check (GET health) lets in only the client key it was configured with, and
 * every request is kept in `received` with its headers and body. Point the SDK at it through the
 * host manifest's meta-data IncodeWelcome.META_API_URL = url.
 */
package welcome

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class WelcomeServiceStandIn(private val apiKey: String) : AutoCloseable {

    class Received(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"
    val received = CopyOnWriteArrayList<Received>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val request = Received(
            exchange.requestMethod,
            exchange.requestURI.path.trimStart('/'),
            headers,
            exchange.requestBody.readBytes().toString(Charsets.UTF_8),
        )
        received.add(request)
        if (headers["x-api-key"] != apiKey) {
            answer(exchange, 401, JSONObject().put("error", "unknown client key"))
            return
        }
        when (request.method to request.path) {
            "GET" to "health" -> answer(exchange, 200, JSONObject().put("status", "ok").put("apiVersion", headers["api-version"]))
            else -> answer(exchange, 404, JSONObject().put("error", "no endpoint ${request.method} ${request.path}"))
        }
    }

    private fun answer(exchange: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
