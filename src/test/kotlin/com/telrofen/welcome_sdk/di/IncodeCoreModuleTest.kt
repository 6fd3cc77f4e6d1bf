/*
 * Starts the SDK, which starts Koin globally, then hands the screens a repository on a local url
 * at port 1; nothing here calls the network. Each assertion resolves from GlobalContext. The SDK
 * instance and the repository must be the very objects already held. ScreenNameHolder and
 * PermissionManager must give the same instance on each get.
 */
package com.telrofen.welcome_sdk.di

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The SDK's start starts Koin with the core module: the screens' shared parts resolve from the started SDK. */
@RunWith(RobolectricTestRunner::class)
class IncodeCoreModuleTest {
    @Test
    fun theStartedSdkGivesTheScreensItsSharedParts() {
        startSdkAsHostApp()
        val repository = screensUseRepositoryOn("http://127.0.0.1:1/")
        val koin = GlobalContext.get()

        assertSame(IncodeWelcome.getInstance(), koin.get<IncodeWelcome>())
        assertSame(repository, koin.get<IncodeWelcomeRepository>())
        // Two gets that return one object show a single shared binding, not a factory.
        assertSame(koin.get<ScreenNameHolder>(), koin.get<ScreenNameHolder>())
        assertSame(koin.get<PermissionManager>(), koin.get<PermissionManager>())
        // For OpenTokBinder, only that it resolves is checked, not that it is shared.
        assertNotNull(koin.get<OpenTokBinder>())
    }
}
