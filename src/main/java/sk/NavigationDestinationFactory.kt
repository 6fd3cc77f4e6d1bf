package sk

import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature.document.fragment.CountrySelectionFragment
import com.bravirex.sdk_components.feature.esign.ESignHostFragment
import com.bravirex.sdk_components.feature.liveness.LivenessInstructionsFragment
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import navigation.NavigationRouter
import prefetch.SharedLock
import screens.FragmentScreen

/**
 * Opens the screen of each step of the joined flow in turn; after the last step the flow ends.
 */
class NavigationDestinationFactory(
    private val router: NavigationRouter,
    private val prefetchDataHolder: SharedLock,
) {
    /** The step whose first screen was opened at each back-stack depth; going back leaves the steps above. */
    private val stepAtDepth = sortedMapOf<Int, Int>()

    fun openNextStep() {
        val steps = prefetchDataHolder.verificationFlow().steps
        val depth = router.backStackDepth()
        stepAtDepth.keys.removeAll { it > depth }
        var stepIndex = if (stepAtDepth.isEmpty()) -1 else stepAtDepth.getValue(stepAtDepth.lastKey())
        while (++stepIndex < steps.size) {
            destination(steps[stepIndex])?.let {
                stepAtDepth[depth + 1] = stepIndex
                return router.navigateTo(it)
            }
        }
        router.finish()
    }

    /**
     * The first screen of a step, or null for a step without a screen in this build, which the
     * flow moves past.
     */
    fun destination(step: VerificationStep): FragmentScreen? {
        val flow = prefetchDataHolder.verificationFlow()
        val isOptional = flow.inputs.find { it.id == step.id }?.optional ?: false
        return when (step.id) {
            VerificationType.PHONE_VERIFICATION.id -> PhoneInputFragment.create(isOptional)
            LocationIntelligenceStep.ID -> VerifyLocationFragment.destination((step as LocationIntelligenceStep).flowData)
            ESignVerificationStep.ID -> ESignHostFragment.destination()
            VerificationType.SELFIE.id -> LivenessInstructionsFragment.newInstance()
            DocumentVerificationStep.ID -> CountrySelectionFragment.destination(step as DocumentVerificationStep, isOptional)
            else -> null
        }
    }
}
