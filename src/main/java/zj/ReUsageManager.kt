/*
 * Keeps a returning user's reuse data in the shared SharedLock holder and removes its steps from a
 * flow.
 */
package zj

import com.bravirex.sdk_components.common.models.clean.ReusageData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import prefetch.SharedLock

/**
 * A returning user's reused inputs: their steps leave the flow.
 */
class ReUsageManager(private val prefetchDataHolder: SharedLock) {
    fun setReusageData(data: ReusageData) {
        prefetchDataHolder.setReusageData(data)
    }

    /**
     * Without reuse data the steps come back unchanged. Otherwise every call sets isApplied, even
     * when no step matches.
     */
    fun applyReusage(steps: List<VerificationStep>): List<VerificationStep> {
        val data = prefetchDataHolder.reusageData() ?: return steps
        prefetchDataHolder.setReusageData(data.copy(isApplied = true))
        return steps.filterNot { it.id in data.stepIds }
    }
}
