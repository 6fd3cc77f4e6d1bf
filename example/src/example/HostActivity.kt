package example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.MetamapButton
import com.bravirex.metamap_sdk.MetamapSdk
import com.telrofen.welcome_sdk.R

/**
 * A host app's screen: the verification-flow SDK's button from a layout, set up with the host's
 * client id and the server the flow runs against (the EXTRA_SERVER setting).
 */
class HostActivity : Activity() {
    var result: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.example_host_activity)
        val metadata = Metadata.Builder()
            .additionalData(Metadata.ENV_KEY, intent.getStringExtra(EXTRA_SERVER)!!)
            .build()
        requireViewById<MetamapButton>(R.id.metamapButton).setParams(this, CLIENT_ID, FLOW_ID, metadata)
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
