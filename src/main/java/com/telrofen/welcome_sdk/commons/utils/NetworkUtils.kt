package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.IncodeWelcome
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

object NetworkUtils {

    /**
     * Pins the host of [url] to the certificate pins of [sslConfig] when it names any (the SDK's
     * secured client and ApiManager); the SDK's own SSL config (the default) names none.
     */
    @JvmStatic
    @JvmOverloads
    fun enableSSLPinning(builder: OkHttpClient.Builder, url: String, sslConfig: IncodeWelcome.SSLConfig? = IncodeWelcome.SSLConfig()) {
        if (sslConfig != null && sslConfig.certificatePins.isNotEmpty()) {
            builder.certificatePinner(CertificatePinner.Builder().add(url.toHttpUrl().host, *sslConfig.certificatePins).build())
        }
    }
}
