package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError

internal object SyncModuleErrorMapper : (Throwable) -> Boolean {

    /**
     * Returns true for bad request errors and missing file errors.
     */
    private fun isIgnorableError(error: Throwable): Boolean {
        // Either check alone is enough; any other throwable returns false.
        return error.isBadRequestError() || error is MissingFileException
    }

    override fun invoke(error: Throwable): Boolean = isIgnorableError(error)
}
