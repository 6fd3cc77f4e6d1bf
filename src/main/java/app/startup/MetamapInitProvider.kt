package app.startup

import android.app.Application
import app.verification.VerificationLifecycleCallbacks

/**
 * Declared in the manifest, so the SDK's modules are built when the host app starts, and each
 * verification is followed from start to finish.
 */
class MetamapInitProvider : ModuleInitProvider() {
    override fun onApplicationCreate(application: Application) {
        ModuleHolder.init(application)
        application.registerActivityLifecycleCallbacks(VerificationLifecycleCallbacks(application))
    }
}
