/*
 * Builds a "userAction" analytics event. The constructor keeps the upload state, screen and UI
 * element, and createEventData packs them into UserActionAnalyticsEventData, which uses the
 * serializer generated for that type.
 */
package analytics

import com.bravirex.sdk_components.analytics.events.userAction.UserActionAnalyticsEventData
import analytics.UploadState
import kotlinx.serialization.serializer
import tracking.AbstractAnalyticsEvent

internal class UserActionEvent(
    private val uploadState: UploadState,
    private val currentScreen: String,
    private val uiElement: String
) : AbstractAnalyticsEvent<UserActionAnalyticsEventData>(
    eventName = "userAction",
    uploadEventSerializer = serializer<UserActionAnalyticsEventData>()
) {
    /**
     * Calls uploadState.value() on every invocation instead of caching it at construction.
     */
    override fun createEventData(): UserActionAnalyticsEventData {
        return UserActionAnalyticsEventData(
            userActionType = uploadState.value(),
            currentScreen = currentScreen,
            uiElement = uiElement,
        )
    }
}
