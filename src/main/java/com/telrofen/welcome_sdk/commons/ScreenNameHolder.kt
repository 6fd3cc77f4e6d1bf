/*
 * Keeps the current screen name in a state flow starting at UNUSED, which callers replace and
 * observe read-only.
 */
package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.ScreenName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class ScreenNameHolder {
    private val mutableScreenName =
        MutableStateFlow(ScreenName.UNUSED)
    private val screenName: StateFlow<ScreenName> = mutableScreenName
    fun setScreenName(screenName: ScreenName) {
        // Setting a value equal to the current one emits nothing, since StateFlow skips equal
        // values.
        mutableScreenName.update { screenName }
    }
    fun getScreenName(): StateFlow<ScreenName> = screenName
}
