package com.telrofen.welcome_sdk.commons.httpinterceptors

import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs a certificate pin mismatch of the API host before the error reaches the caller. */
class SSLPinningErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: SSLPeerUnverifiedException) {
            Timber.e(e)
            throw e
        }
    }
}
