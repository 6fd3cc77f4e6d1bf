package fman.ge.smart_auth

import channel.ErrorDetails

/**
 * Error with a code, a message and optional details.
 *
 * @property code A non-null String error code.
 * @property message A String error message.
 * @property details Additional details of the error.
 */
class FlutterError(val code: String, override val message: String?, val details: ErrorDetails?) :
    Throwable()
