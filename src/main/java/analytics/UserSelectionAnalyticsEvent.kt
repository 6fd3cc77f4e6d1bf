package analytics

import com.bravirex.sdk_components.analytics.events.uploadState.ComplexUploadState
import com.bravirex.sdk_components.analytics.events.userAction.UserSelectionEventData
import kotlinx.serialization.serializer

class UserSelectionAnalyticsEvent(
    newItem: String,
) : ComplexUploadState<UserSelectionEventData>(
    eventSerializer = serializer<UserSelectionEventData>()
) {
    private val selectedItem = newItem

    /**
     * The action is always "selected". Only the value varies, taken from the item given at
     * construction.
     */
    override fun payload(): UserSelectionEventData {
        return UserSelectionEventData(
            action = "selected",
            value = selectedItem
        )
    }
}
