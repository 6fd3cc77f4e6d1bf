package hk

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.SdkConfig
import com.bravirex.sdk_components.common.models.clean.WebContainerConfig
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData

/**
 * What the flow socket said about the verification room, in order.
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
     * An input was processed; [error] is null when it passed. [inputId] names the upload it is
     * about, and [data] is what the service read from it.
     */
    data class InputProcessed(
        val error: VerificationError?,
        val inputId: String? = null,
        val data: InputProcessedData? = null,
    ) : RoomState()

    data class CountriesReceived(val countries: List<Country>) : RoomState()
}
