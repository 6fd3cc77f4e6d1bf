/*
 * Turns verification input and error responses into DataResult values. Input with status code 200
 * gives a result without an error, and any other input gives VerificationError OTHER. Error
 * responses are converted by ErrorMapper.
 */
package verification.mapping

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import mappers.ErrorMapper
import mappers.ResponseMapper
import results.DataResult

class VerificationResultMapper : ResponseMapper() {

    override fun verifyInput(input: Input): DataResult<*> {
        return DataResult(
            error = if (input.status?.code == 200) null
            else VerificationError(MediaVerificationError.OTHER)
        )
    }

    override fun mapError(verificationErrorResponse: VerificationErrorResponse): DataResult<*> {
        return DataResult(error = ErrorMapper.mapVerificationError(verificationErrorResponse))
    }
}
