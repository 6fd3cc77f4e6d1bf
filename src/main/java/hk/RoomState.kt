package hk

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.SdkConfig
import com.bravirex.sdk_components.common.models.clean.WebContainerConfig
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow

/**
 * What the flow socket last said about the verification room.
 */
sealed class RoomState {
    object Initial : RoomState()

    data class Joined(
        val inputs: List<Input>,
        val verificationFlow: VerificationFlow,
        val webContainerConfig: List<WebContainerConfig>,
        val sdkConfig: SdkConfig?,
    ) : RoomState()

    /**
     * An input was processed; [error] is null when it passed.
     */
    data class InputProcessed(val error: VerificationError?) : RoomState()

    data class CountriesReceived(val countries: List<Country>) : RoomState()
}
