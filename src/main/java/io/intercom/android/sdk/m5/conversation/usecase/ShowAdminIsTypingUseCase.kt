/*
 * Declares a default status transition delay and a default list of status strings, each taken from
 * an Android string resource.
 */
package io.intercom.android.sdk.m5.conversation.usecase

import io.intercom.android.sdk.R
import io.intercom.android.sdk.ui.common.StringProvider

const val DEFAULT_STATUS_TRANSITION_DELAY = 7000

/**
 * The list keeps its four entries in declared order.
 */
val defaultStatusStrings: List<StringProvider> = listOf(
    StringProvider.StringRes(R.string.intercom_thinking),
    StringProvider.StringRes(R.string.intercom_still_thinking),
    StringProvider.StringRes(R.string.intercom_working_on_it),
    StringProvider.StringRes(R.string.intercom_still_working_on_it)
)
