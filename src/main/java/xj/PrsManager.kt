package xj

import com.bravirex.sdk_components.common.api.ApiService
import com.bravirex.sdk_components.common.models.clean.PrsProduct
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep

/**
 * The merchant's products: each runs as one step of its own id, in place of the steps it lists.
 */
class PrsManager(private val apiService: ApiService) {
    fun createSteps(products: List<PrsProduct>?, completedInputs: List<Input>): List<VerificationStep> =
        products.orEmpty().map { VerificationStep(it.id) }

    fun getStepIdsToRemove(products: List<PrsProduct>?): Set<String> =
        products.orEmpty().flatMap { it.stepIds }.toSet()
}
