package com.telrofen.welcome_sdk.data.remote.beans

/** A document upload's answer with what its processing gave, or the error that stopped it. */
class WrappedResponseDocumentScan(
    val response: Pair<ResponseSuccess, Any?>? = null,
    val error: Throwable? = null,
)
