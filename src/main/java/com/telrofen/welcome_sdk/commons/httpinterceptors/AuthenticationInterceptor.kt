package com.telrofen.welcome_sdk.commons.httpinterceptors

import com.telrofen.welcome_sdk.IncodeWelcome
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the client key the SDK was set up with on every request. */
class AuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val apiKey = IncodeWelcome.getInstance().apiKey
        val request = chain.request().newBuilder().header("x-api-key", apiKey).build()
        return chain.proceed(request)
    }
}
