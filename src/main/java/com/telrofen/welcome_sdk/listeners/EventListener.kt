package com.telrofen.welcome_sdk.listeners

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.results.InterviewEventResult
import java.util.HashMap
import annotations.TrackingAnnotation

/**
 * A listener for receiving events.
 */
@Keep
interface EventListener : BaseListener {

    /**
     * @param event the event that occurred.
     * @param params params associated with the event.
     */
    @TrackingAnnotation
    fun onEvent(event: Event, params: HashMap<String, Any>?)

    /**
     * Called with the interview event result.
     */
    fun onEvent(result: InterviewEventResult)
}
