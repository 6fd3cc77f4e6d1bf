package result

import com.bravirex.sdk_components.common.managers.request_manager.parseVerificationErrorResponse
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import kotlinx.coroutines.CancellationException

/**
 * The answer of a REST call: its data, or the error it failed with.
 */
data class ApiResult<T>(
    val data: T? = null,
    val error: VerificationError? = null,
) {
    companion object {
        /**
         * Runs [call]; a failed call gives an error carrying the service's reason when its answer
         * has one.
         */
        suspend fun <T> of(call: suspend () -> T): ApiResult<T> = try {
            ApiResult(data = call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult(error = errorOf(e))
        }

        fun errorOf(e: Exception) = VerificationError(
            MediaVerificationError.OTHER,
            parseVerificationErrorResponse(e.message)?.data?.errorValue ?: e.message
        )
    }
}
