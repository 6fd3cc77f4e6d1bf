package example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.MetamapButton
import com.bravirex.metamap_sdk.MetamapSdk
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.SessionConfig

/**
 * A host app's screen: the verification-flow SDK's button from a layout, set up with the host's
 * client id and the server the flow runs against (the EXTRA_SERVER setting); and the welcome SDK's
 * onboarding session, set up as the screen opens.
 */
class HostActivity : Activity() {
    var result: String? = null
        private set

    var welcomeSession: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.example_host_activity)
        val metadata = Metadata.Builder()
            .additionalData(Metadata.ENV_KEY, intent.getStringExtra(EXTRA_SERVER)!!)
            .build()
        requireViewById<MetamapButton>(R.id.metamapButton).setParams(this, CLIENT_ID, FLOW_ID, metadata)
        setUpWelcomeSession()
    }

    private fun setUpWelcomeSession() = try {
        IncodeWelcome.getInstance().setupOnboardingSession(
            SessionConfig.Builder().build(),
            object : IncodeWelcome.OnboardingSessionListener {
                override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
                    welcomeSession = "interview $interviewId"
                }

                override fun onError(error: Throwable) {
                    welcomeSession = "error $error"
                }

                override fun onUserCancelled() {
                    welcomeSession = "cancelled"
                }
            }
        )
    } catch (e: Throwable) {
        // a class that cannot load names itself in the frame of its static initializer
        val loading = generateSequence(e) { it.cause }.flatMap { it.stackTrace.asSequence() }
            .firstOrNull { it.methodName == "<clinit>" }?.className
        welcomeSession = "stopped: $e" + (e.cause?.let { ", caused by $it" } ?: "") + (loading?.let { ", loading $it" } ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        result = "request $requestCode: " + (if (resultCode == RESULT_OK) "done" else "closed") +
            ", verification ${data?.getStringExtra(MetamapSdk.ARG_VERIFICATION_ID)}"
    }

    companion object {
        const val EXTRA_SERVER = "server"
        const val CLIENT_ID = "example-client"
        const val FLOW_ID = "example-flow"
    }
}
