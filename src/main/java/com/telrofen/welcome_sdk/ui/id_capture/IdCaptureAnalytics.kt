package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent

/** Reports what the user does on the ID capture's screens, under the screen name shown. */
internal class IdCaptureAnalytics(
    private val incodeWelcomeRepository: IncodeWelcomeRepository,
    private val screenNameHolder: ScreenNameHolder,
) {
    /** Quitting the permission onboarding asks the user whether to leave the module: the exit prompt. */
    fun handlePermissionOnboardingEvent(event: PermissionOnboardingEvent) {
        if (event == PermissionOnboardingEvent.OnQuitClicked) {
            EventUtils.sendEvent(incodeWelcomeRepository, Event.EXIT_PROMPT, Modules.ID, screenNameHolder.getScreenName().value)
        }
    }
}

/** What the capture screen tells the user to do with the document. */
internal data class InfoModel(
    val infoModelType: InfoModelType,
    val fillTheFrameResId: Int,
    val hintResId: Int,
) {
    enum class InfoModelType { DOCUMENT }
}

/** The hint box shown over the camera: a title, a subtitle and an icon. */
internal data class SuggestionBoxModel(
    val titleResId: Int,
    val subtitleResId: Int,
    val iconResId: Int,
)

/**
 * key, negatedKey and timestamp are ignored, and the result is always null.
 */
internal fun dispatchSuggestion(
    args: Array<Any?>,
    key: Int,
    negatedKey: Int,
    timestamp: Int,
): Any? = checkSuggestionChanged(args)

private fun checkSuggestionChanged(args: Array<Any?>): Any? {
    // args must hold current, previous and callback at indexes 0 to 2; other types throw
    // ClassCastException.
    val current = args[0] as SuggestionBoxModel?
    val previous = args[1] as SuggestionBoxModel?
    val callback = args[2] as (SuggestionBoxModel) -> Unit
    if (current != null && current != previous) {
        callback(current)
    }
    return null
}

internal fun isShown(value: InfoModel?, model: InfoModel?, onChanged: (InfoModel) -> Unit) {
    // A null value is never reported, and a value equal to the previous one does not fire again.
    if (value != null && value != model) {
        onChanged(value)
    }
}

private fun isShown(
    value: SuggestionBoxModel?,
    model: SuggestionBoxModel?,
    onChanged: (SuggestionBoxModel) -> Unit,
) {
    dispatchSuggestion(arrayOf(value, model, onChanged), 1350937080, -1350937080, System.currentTimeMillis().toInt())
}

internal fun isChanged(value: Boolean, model: Boolean, onChanged: (Boolean) -> Unit) {
    if (value != model) {
        onChanged(value)
    }
}

/**
 * Any document type other than front, back or passport maps to VALIDATION.
 */
internal fun toScreenName(documentType: DocumentType) = when (documentType) {
    DocumentType.FRONT_ID -> ScreenName.FRONT_ID_CAMERA_CAPTURE
    DocumentType.BACK_ID -> ScreenName.BACK_ID_CAMERA_CAPTURE
    DocumentType.PASSPORT -> ScreenName.PASSPORT_CAMERA_CAPTURE
    else -> ScreenName.VALIDATION
}

// Runs onFirst only when the flag switches from false to true.
internal fun isShown(current: Boolean, previous: Boolean, onFirst: () -> Unit) {
    if (current && !previous) {
        onFirst()
    }
}
