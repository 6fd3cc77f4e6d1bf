/*
 * Wraps a chosen item as a ComplexUploadState whose payload is UserSelectionEventData named
 * "selected", serialized with that type's generated serializer.
 */
package analytics

import com.bravirex.sdk_components.analytics.events.uploadState.ComplexUploadState
import com.bravirex.sdk_components.analytics.events.userAction.UserSelectionEventData
import kotlinx.serialization.serializer

internal class UserSelectionAnalyticsEvent(
    newItem: String,
) : ComplexUploadState<UserSelectionEventData>(
    serializer = serializer<UserSelectionEventData>()
) {
    /**
     * Kept as a property so payload() can reuse the constructor argument on each call.
     */
    private val selectedItem = newItem

    override fun payload(): UserSelectionEventData {
        return UserSelectionEventData(
            name = "selected",
            newItem = selectedItem
        )
    }
}
