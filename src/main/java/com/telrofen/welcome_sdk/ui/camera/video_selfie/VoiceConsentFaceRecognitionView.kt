package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R

/**
 * The voice consent's face check under the circle: its message, coloured by the check's state (green on success,
 * red on an error, white otherwise).
 */
class VoiceConsentFaceRecognitionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var colorState: UiState? = null
        set(value) {
            field = value
            setTextColor(ContextCompat.getColor(context, when (value) {
                UiState.SUCCESS -> R.color.onboard_sdk_state_success
                UiState.ERROR -> R.color.onboard_sdk_state_destructive
                else -> R.color.onboard_sdk_white
            }))
        }
}
