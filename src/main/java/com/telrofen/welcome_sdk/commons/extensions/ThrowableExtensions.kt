package com.telrofen.welcome_sdk.commons.extensions

import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import retrofit2.HttpException

fun Throwable.isNoConnectivityException(): Boolean = this is NoConnectivityException

/** The server refused the request as malformed (HTTP 400): sending it again cannot succeed. */
fun Throwable.isBadRequestError(): Boolean = this is HttpException && code() == 400
