package errors

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import kotlinx.parcelize.Parcelize

/**
 * What the error screen shows, and the error that led to it.
 */
@Parcelize
data class ErrorScreenData(
    @DrawableRes val iconRes: Int,
    val title: String,
    val subtitle: String,
    val buttonLabel: String,
    val error: MediaVerificationError?,
) : Parcelable

fun createErrorScreenData(
    @DrawableRes from: Int,
    title: String,
    subtitle: String,
    closeButtonName: String,
    prevError: MediaVerificationError? = null,
) = ErrorScreenData(from, title, subtitle, closeButtonName, prevError)

/**
 * The error screen of an error kind, in [context]'s language.
 */
fun MediaVerificationError.getMessage(context: Context) = createErrorScreenData(
    iconRes, context.getString(title), context.getString(subtitle), context.getString(primaryButtonLabel), this
)
