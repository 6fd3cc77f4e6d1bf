package com.telrofen.welcome_sdk.results

/**
 * Common part of the module results: the result code and the error that ended the module, if any.
 * Both are plain fields, because the Java presenters set them on a result before publishing it.
 */
open class BaseResult @JvmOverloads constructor(
    @JvmField var resultCode: ResultCode,
    @JvmField var error: Throwable? = null
)
