package kj

import org.json.JSONObject

/**
 * An error of the SDK, sent with the analytics.
 */
class ErrorEvent(private val source: SocketErrorSource, private val message: String) {
    fun toJson(): JSONObject = JSONObject().put("source", source.name).put("message", message)

    companion object {
        const val NAME = "error"
    }
}

/**
 * Marks an error as raised by the socket.
 */
class SocketErrorSource {
    val name = "socket"
}
