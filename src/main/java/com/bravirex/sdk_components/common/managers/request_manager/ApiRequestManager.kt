/*
 * Builds one shared Ktor HTTP client on the OkHttp engine and exposes base URLs read lazily from
 * the URL manager. Every request gets long timeouts, lenient JSON handling, full logging with the
 * Authorization value masked, SDK identification headers, the stored bearer token unless the
 * caller set one, and HTTPS with the base URL filled in when no real host is given. The URL
 * manager is not consulted until a URL is first needed.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import appinfo.AppCommonInfo
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.config
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import logging.SdkLogger
import prefetch.SharedLock
import sdkinfo.SdkVersion
import url.UrlManager

class ApiRequestManager(
    private val prefetchDataHolder: SharedLock,
    private val urlManager: UrlManager,
    private val appCommonInfo: AppCommonInfo,
) {

    /**
     * Read once on first access; each later URL value comes from this same object.
     */
    private val urls by lazy { urlManager.urls() }
    private val baseUrl by lazy { resolveUrls().baseUrl }

    val webVerificationBaseUrl: String by lazy { resolveUrls().webVerificationBaseUrl }
    val prsBaseUrl: String by lazy { resolveUrls().prsBaseUrl }

    val client = HttpClient(createEngineFactory()) {
        // Non-2xx responses throw instead of being returned, so callers handle errors as
        // exceptions.
        expectSuccess = true

        install(HttpTimeout) {
            // 120_000 ms is two minutes, used for the whole request, the connect and socket
            // inactivity alike.
            val timeout = 120_000L
            requestTimeoutMillis = timeout
            connectTimeoutMillis = timeout
            socketTimeoutMillis = timeout
        }

        install(UserAgent) {
            // Falls back to "unknown" when the JVM property is not set.
            agent = System.getProperty("http.agent") ?: "unknown"
        }

        install(ContentNegotiation) {
            json(Json {
                isLenient = true
                // Unknown response fields are skipped rather than failing decoding.
                ignoreUnknownKeys = true
            })
        }

        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    SdkLogger.log(message)
                }
            }
            level = LogLevel.ALL
            // Bodies and other headers are logged in full at ALL, so only the Authorization value
            // is masked.
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }

        install(DefaultRequest) {
            // The version name fills %s, and the IP address is read each time this default block
            // runs for a request.
            header(
                "X-Mati-App",
                "platform=android; version=%s; ip=${appCommonInfo.ipAddress()}".format(SdkVersion.versionName())
            )

            header(REQUEST_TYPE_KEY, REQUEST_TYPE_VALUE)

            // Only add the stored token when the request has no Authorization header of its own
            val existingAuthorization = headers[HttpHeaders.Authorization]
            if (prefetchDataHolder.hasAccessToken() && existingAuthorization == null) {
                // hasAccessToken is checked first so accessToken() is read only when a token
                // exists.
                val token = prefetchDataHolder.accessToken().value()
                header(HttpHeaders.Authorization, "Bearer $token")
            }

            url {
                // HTTPS is forced on every request, even one built with a plain http URL.
                protocol = URLProtocol.HTTPS
                // Requests without a real host go to the configured base URL (its scheme, host and
                // port)
                if (host.isEmpty() || host == "localhost") {
                    // This may be the first read of baseUrl, which triggers the lazy URL lookup.
                    takeFrom(resolveBaseUrl())
                }
            }
        }
    }

    private fun createEngineFactory(): HttpClientEngineFactory<OkHttpConfig> = OkHttp.config {
    }

    private fun resolveBaseUrl(): String {
        return baseUrl
    }

    private fun resolveUrls(): UrlManager.Urls {
        return urls
    }

    companion object {
        /**
         * Sent as a fixed header on every request.
         */
        private const val REQUEST_TYPE_KEY = "x-metamap-reusage"
        private const val REQUEST_TYPE_VALUE = "verification"
    }
}
