package vj

import com.bravirex.sdk_components.common.api.ApiService
import com.bravirex.sdk_components.common.models.clean.WebContainerConfig
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep

/**
 * Puts the joined flow's steps in shape for the screens.
 */
class MerlinManager(private val apiService: ApiService) {
    /**
     * Steps whose input already passed (status 200) are done and leave the flow; a step the room
     * gave a web container for runs in it.
     */
    fun prepareSteps(
        steps: List<VerificationStep>,
        completedInputs: List<Input>,
        webContainerConfig: List<WebContainerConfig>,
    ): List<VerificationStep> = steps.filterNot { step ->
        completedInputs.any { it.id == step.id && it.status?.code == 200 }
    }.map { step ->
        webContainerConfig.find { it.stepId == step.id }?.let { WebVerificationStep(step.id, it.url) } ?: step
    }
}
