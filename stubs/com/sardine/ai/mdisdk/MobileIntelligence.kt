/*
 * Stand-in for the risk SDK's entry point (com.sardine.ai.mdisdk, not served), as far as SardineRiskSdkWrapper calls
 * it. It collects the device data locally when it is started and with each flow update; its service is out of reach,
 * so a submit hands the collected data back to the callback instead of sending it.
 */
package com.sardine.ai.mdisdk

import android.content.Context
import android.os.Build
import java.util.Locale
import java.util.TimeZone

object MobileIntelligence {

    private var options: Options? = null
    private val collected = LinkedHashMap<String, Any?>()

    interface Callback<T> {
        fun onSuccess(response: T)
        fun onError(e: Exception)
    }

    /** What a submit handed on: the session's keys and the device data collected for it. */
    class SubmitResponse(val sessionKey: String?, val data: Map<String, Any?>)

    @JvmStatic
    fun init(context: Context, options: Options) {
        val metrics = context.resources.displayMetrics
        synchronized(this) {
            this.options = options
            collected.clear()
            collected["clientId"] = options.clientId
            collected["parentSessionKey"] = options.parentSessionKey
            collected["userId"] = options.userId
            collected["environment"] = options.environment
            collected["package"] = context.packageName
            collected["manufacturer"] = Build.MANUFACTURER
            collected["model"] = Build.MODEL
            collected["osVersion"] = Build.VERSION.SDK_INT
            collected["screen"] = "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}"
            collected["locale"] = Locale.getDefault().toLanguageTag()
            collected["timeZone"] = TimeZone.getDefault().id
        }
    }

    @JvmStatic
    fun updateOptions(update: UpdateOptions) {
        synchronized(this) { collected["flow"] = update.flow }
    }

    @JvmStatic
    fun submitData(callback: Callback<SubmitResponse>) {
        val response = synchronized(this) { options?.let { SubmitResponse(it.sessionKey, LinkedHashMap(collected)) } }
        if (response == null) {
            callback.onError(IllegalStateException("MobileIntelligence is not initialised"))
        } else {
            callback.onSuccess(response)
        }
    }
}
