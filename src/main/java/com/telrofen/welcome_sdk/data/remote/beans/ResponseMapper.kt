package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

/** Turns the body of a [com.telrofen.welcome_sdk.data.remote.api.NetworkService] answer into its bean. */
interface ResponseMapper<T> {
    fun map(body: ResponseBody): T
}
