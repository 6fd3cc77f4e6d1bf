package com.telrofen.welcome_sdk.data

import android.graphics.Point
import org.json.JSONArray
import org.json.JSONObject

/**
 * What an ID capture saw while it ran: its time span, whether glare and blur were found, the sharpest frame's
 * sharpness, the thresholds the frames were held to and the log of each analysed frame; sent as JSON.
 */
class IdScanFrameLogs(
    private val startTime: Long,
    private val endTime: Long,
    private val glareDetected: Boolean,
    private val blurDetected: Boolean,
    private val maxSharpness: Float,
    private val framesTrimmed: Boolean,
    private val torchEnabled: Boolean,
    private val thresholds: Thresholds,
    private val frames: List<FramesData>,
) {

    class Thresholds(
        private val darkness: Float,
        private val blur: Float,
        private val classification: Float,
        private val glare: Float,
    ) {
        fun toJson(): JSONObject = JSONObject()
            .put("darkness", darkness.toDouble())
            .put("blur", blur.toDouble())
            .put("classification", classification.toDouble())
            .put("glare", glare.toDouble())
    }

    /** One analysed preview frame: what the capture kit measured and the state the frame was given. */
    data class FramesData(
        val time: Long,
        val phase: String,
        val sessionId: String?,
        val cls: Float?,
        val quad: String?,
        val blur: Float?,
        val glare: Float?,
        val side: String?,
        val extraData: String?,
        val idWidth: Int,
        val exitConfirmationCount: Int,
        val closeButtonCount: Int,
        val state: String?,
    ) {
        fun toJson(): JSONObject = JSONObject()
            .put("time", time)
            .put("phase", phase)
            .putOpt("sessionId", sessionId)
            .putOpt("cls", cls?.toDouble())
            .putOpt("quad", quad)
            .putOpt("blur", blur?.toDouble())
            .putOpt("glare", glare?.toDouble())
            .putOpt("side", side)
            .putOpt("extraData", extraData)
            .put("idWidth", idWidth)
            .put("exitConfirmationCount", exitConfirmationCount)
            .put("closeButtonCount", closeButtonCount)
            .putOpt("state", state)

        override fun toString(): String = toJson().toString()

        companion object {
            /** The quad's corners as "x,y;x,y;...", or null without a quad. */
            @JvmStatic
            fun serializeQuad(quad: Array<Point>?): String? = quad?.joinToString(";") { "${it.x},${it.y}" }
        }
    }

    fun toJson(): String = JSONObject()
        .put("startTime", startTime)
        .put("endTime", endTime)
        .put("glareDetected", glareDetected)
        .put("blurDetected", blurDetected)
        .put("maxSharpness", maxSharpness.toDouble())
        .put("framesTrimmed", framesTrimmed)
        .put("torchEnabled", torchEnabled)
        .put("thresholds", thresholds.toJson())
        .put("frames", JSONArray(frames.map { it.toJson() }))
        .toString()
}
