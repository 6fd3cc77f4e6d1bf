package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState
import androidx.core.util.Pair
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Reports the onboarding's events: each goes to the server (in the background; a failed send is only logged) and to
 * the host's listeners on the SDK's event buses.
 */
object EventUtils {

    @JvmStatic
    @JvmOverloads
    fun sendEvent(
        repository: IncodeWelcomeRepository,
        event: Event,
        module: Modules,
        screenName: ScreenName? = repository.currentScreenName
    ) = sendEvent(repository, event, module, screenPayload(screenName))

    @JvmStatic
    fun sendEvent(repository: IncodeWelcomeRepository, event: Event, module: Modules, payload: Map<String, Any>?) {
        repository.onEvent(event, payload?.let { HashMap<String, Any>(it) })
        supportSendEvent(repository, event.value, module, payload)
    }

    /** Sends an event known only by its reported name. */
    @JvmStatic
    fun supportSendEvent(repository: IncodeWelcomeRepository, eventName: String, module: Modules, payload: Map<String, Any>?) {
        val interviewEvent = interviewEvent(eventName, module, payload)
        repository.onInterviewEvent(interviewEvent)
        repository.sendEvent(interviewEvent)
            .subscribeOn(Schedulers.io())
            .subscribe({}, RxHelpers.errorConsumer(null))
    }

    /** Sends the event with a session token of the caller's, for work that runs outside the onboarding session. */
    @JvmStatic
    fun sendEventUsingCustomToken(
        token: String,
        repository: IncodeWelcomeRepository,
        event: Event,
        module: Modules?,
        payload: Map<String, Any>?
    ) {
        repository.sendEvents(token, listOf(InterviewEvent(event.value, module?.name, payload?.get(SCREEN) as String?, payload)))
            .subscribeOn(Schedulers.io())
            .subscribe({}, RxHelpers.errorConsumer(null))
    }

    @JvmStatic
    fun sendContinueEvent(repository: IncodeWelcomeRepository, screen: BaseActivity) =
        sendEvent(repository, Event.CONTINUE, screen.module, screen.screenName)

    @JvmStatic
    fun sendScreenClosed(repository: IncodeWelcomeRepository, screenName: ScreenName, module: Modules) =
        sendEvent(repository, Event.SCREEN_CLOSED, module, screenName)

    @JvmStatic
    fun sendExitPromptEvent(repository: IncodeWelcomeRepository, screenName: String, module: Modules) =
        sendEvent(repository, Event.EXIT_PROMPT, module, hashMapOf<String, Any>(SCREEN to screenName))

    @JvmStatic
    fun sendExitConfirmedEvent(repository: IncodeWelcomeRepository, screenName: String, module: Modules, reason: String) =
        sendEvent(repository, Event.EXIT_CONFIRMED, module, hashMapOf<String, Any>(SCREEN to screenName, REASON to reason))

    /** Reports that the camera found the ID side [eventName] names, and whether the screen showed its close button. */
    @JvmStatic
    fun sendIdDetectedEvent(repository: IncodeWelcomeRepository, showCloseButton: Boolean, eventName: String) =
        supportSendEvent(repository, eventName, Modules.ID, hashMapOf<String, Any>("showCloseButton" to showCloseButton))

    /** Reports the logs of the frames an ID capture analysed ([frameLogs], JSON). */
    @JvmStatic
    fun sendFrameLogsEvent(repository: IncodeWelcomeRepository, module: Modules, frameLogs: String) =
        supportSendEvent(repository, FRAME_LOGS, module, hashMapOf<String, Any>(FRAME_LOGS to frameLogs))

    /** The name under which a rejected preview frame's state is collected for the capture's events; null for other states. */
    @JvmStatic
    fun validationStateToEvent(state: ValidationState): String? = when (state) {
        ValidationState.ID_PROCESSING_TOO_DARK, ValidationState.ID_PROCESSING_BLURRED,
        ValidationState.ID_PROCESSING_GLARE_DETECTED, ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED,
        ValidationState.ID_PROCESSING_TOO_LARGE_ID_DETECTED, ValidationState.DETECTION_EMPTY,
        ValidationState.ID_FRONT_BACK_ID_DETECTED, ValidationState.ID_BACK_FRONT_ID_DETECTED -> state.name
        else -> null
    }

    private const val FRAME_LOGS = "idScanFrameLogs"
    /** Reports the video selfie about to be uploaded ([video]: its file and upload URL): its size and whether it has sound. */
    @JvmStatic
    fun sendVideoUploadMetadataEvents(
        repository: IncodeWelcomeRepository,
        video: Pair<File?, ResponseGenerateVideoSelfieUrl>,
        audioEnabled: Boolean
    ) = sendEvent(
        repository, Event.VIDEO_SELFIE_VIDEO_METADATA, Modules.VIDEO_ONBOARDING, hashMapOf<String, Any>(
            SCREEN to repository.currentScreenName.name,
            EventValues.VIDEO_SIZE.value to (video.first?.length() ?: 0L),
            EventValues.AUDIO_ENABLED.value to audioEnabled
        )
    )

    private val SCREEN = EventValues.SCREEN_NAME.value
    private val REASON = EventValues.REASON.value

    private fun screenPayload(screenName: ScreenName?): Map<String, Any>? =
        screenName?.let { hashMapOf<String, Any>(SCREEN to it.name) }

    private fun interviewEvent(eventName: String, module: Modules, payload: Map<String, Any>?) =
        InterviewEvent(eventName, module.name, payload?.get(SCREEN) as String?, payload)
}

/** Reports that the tutorial of [screen] was shown. */
fun sendTutorialShownEvent(repository: IncodeWelcomeRepository, screen: BaseActivity) =
    EventUtils.sendEvent(repository, Event.TUTORIAL_SHOWN, screen.module, screen.screenName)
