package com.telrofen.welcome_sdk.data.remote.beans

/** A face match answer, or the error of a face match that the server refused. */
class WrappedResponseProcessFace(
    val processFaceRS: ResponseProcessFace? = null,
    val errorThrowable: Throwable? = null,
) {
    fun getResponse(): ResponseProcessFace? = processFaceRS

    fun getError(): Throwable? = errorThrowable
}
