package app.verification

import android.app.Application
import app.startup.ModuleHolder

/**
 * Gives each verification a module graph of its own (its session, sockets and step position), and
 * closes its sockets when it finishes.
 */
class VerificationLifecycleCallbacks(private val application: Application) : VerificationActivityCallbacks() {
    override fun onVerificationStarted() = ModuleHolder.init(application)

    override fun onVerificationFinished() = ModuleHolder.appModule.socketManager.disconnect()
}
