package com.telrofen.welcome_sdk.data.remote.api

import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Makes what ApiManager and NetworkServiceSelector ask for: the interceptor that sends the SDK's
 * headers (its client key), and the coroutine calls' [NetworkService] on the API URL the SDK was set
 * up with ([Constants.apiUrl]), through a client that sends those headers.
 */
internal object NetworkServiceProvider {

    @JvmStatic
    fun createInterceptor(): Interceptor = AuthenticationInterceptor()

    @JvmStatic
    fun CameraFacing(): NetworkService = Retrofit.Builder()
        .baseUrl(StringUtils.addTrailingSlash(Constants.apiUrl))
        .client(OkHttpClient.Builder().addInterceptor(createInterceptor()).build())
        .build()
        .create(NetworkService::class.java)
}
