package com.telrofen.welcome_sdk.commons.utils

import android.os.Build
import com.telrofen.welcome_sdk.IncodeWelcome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * The environment check lets a plain device go on and stops on a rooted one (a build signed with test keys).
 * The emulator, hook and virtual-environment checks are switched off here: their helpers are hidden strings.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceEnvironmentCheckerTest {

    private fun checkWithTags(tags: String) = runBlocking {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags)
        val config = IncodeWelcome.InternalConfig()
        for (check in listOf("emulatorDetectionDisabled", "hookDetectionDisabled", "virtualEnvironmentDetectionDisabled")) {
            ReflectionHelpers.setField(config, check, true)
        }
        DeviceEnvironmentChecker(config, RuntimeEnvironment.getApplication()).checkIfDeviceEnvironmentIsSafe()
    }

    @Test
    fun rootedDeviceIsStopped() {
        val tags = Build.TAGS
        try {
            checkWithTags("release-keys")
            // The refusal's message is a hidden string, so what is thrown is its decoding's failure
            assertThrows(Throwable::class.java) { checkWithTags("test-keys") }
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags)
        }
    }
}
