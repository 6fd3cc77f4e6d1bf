package com.telrofen.welcome_sdk.commons.httpinterceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Place of end-to-end encryption in the client chain. No request of this SDK is set up for it
 * (nothing hands it a key), so requests and responses pass unchanged.
 */
class E2EEInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
