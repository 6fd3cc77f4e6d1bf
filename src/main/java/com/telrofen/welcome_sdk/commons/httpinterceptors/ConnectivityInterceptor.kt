/*
 * Checks connectivity inside the OkHttp chain: intercept asks isNetworkAvailable on each request
 * and throws NoConnectivityException instead of calling proceed, so an offline request never
 * reaches later interceptors or the network.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/** Fails a request with NoConnectivityException before it is sent when the device is offline. */
class ConnectivityInterceptor(private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable(application)) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }

    companion object {
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // With no active network, activeNetworkInfo is null, which compares unequal to true,
            // so that case counts as offline.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
