package com.bravirex.sdk_components.common.models.clean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravirex.metamap_sdk.DrawableResourceIds
import com.bravirex.metamap_sdk.MetamapStringResources

/**
 * The kinds of failure a verification step can end with, and what the error screen shows for each.
 */
enum class MediaVerificationError(
    @DrawableRes val iconRes: Int = DrawableResourceIds.metamap_ic_error_other,
    @StringRes val title: Int = MetamapStringResources.metamap_label_something_went_wrong,
    @StringRes val subtitle: Int = MetamapStringResources.metamap_label_server_error_description,
    @StringRes val primaryButtonLabel: Int = MetamapStringResources.metamap_label_try_again,
) {
    OTHER,
    NON_BLOCKING,
    FATAL_LIVENESS,
    FATAL_UPLOAD,
    FATAL_VIDEO;

    /**
     * Where the service's translations hold this error's texts.
     */
    val messageKey: String
        get() = "errors.${name.lowercase()}"
}
