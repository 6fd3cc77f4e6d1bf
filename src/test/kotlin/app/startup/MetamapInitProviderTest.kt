package app.startup

import android.content.pm.PackageManager
import android.os.Bundle
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK starts with the host app, through the provider its manifest declares.
 */
@RunWith(RobolectricTestRunner::class)
class MetamapInitProviderTest {
    @Test
    fun hostStartBuildsTheModulesAndEachVerificationGetsItsOwn() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
            .providers!!.single { it.name == MetamapInitProvider::class.java.name }
        val before = runCatching { ModuleHolder.toolsModule }.getOrNull() // an earlier test's, if any
        // What Android does with the manifest's provider when the host app starts
        MetamapInitProvider().attachInfo(app, declared)
        val atHostStart = ModuleHolder.toolsModule
        assertNotSame(before, atHostStart)
        // A restored activity opens no session, so no server is needed here.
        Robolectric.buildActivity(VerificationActivity::class.java).create(Bundle())
        assertNotSame(atHostStart, ModuleHolder.toolsModule)
    }
}
