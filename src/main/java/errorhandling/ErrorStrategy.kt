package errorhandling

import result.ApiResult

/**
 * Turns the failure of a step's call into the step's error.
 */
open class ErrorStrategy {
    open fun map(e: Exception) = ApiResult.errorOf(e)
}

class SubmitEmailErrorStrategy : ErrorStrategy()

class EmailVerificationErrorStrategy : ErrorStrategy()
