package com.bravirex.sdk_components.common.api

import io.ktor.client.HttpClient

/**
 * The plain HTTP client handed to the flow managers; no call of the tree goes through it yet.
 */
class ApiService(val client: HttpClient)
