/*
 * Watchlist module kept through shrinking; its valuesIndex starts at (1 + 63) % 128 = 64.
 */
package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

@Keep
class GlobalWatchlist : BaseModule(Modules.WATCHLIST) {

    companion object {
        private var flowCounter = 1
        private var valuesIndex = (flowCounter + 63) % 128
    }
}
