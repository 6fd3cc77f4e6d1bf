package prefetch

import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.ReusageData
import com.bravirex.sdk_components.common.models.clean.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow

/**
 * Holds the session of the running verification, shared by every module: the host's config (set
 * when the flow starts, before any call, since the URLs come from it), then what the prefetch
 * call gave (access token and verification id), then what the flow socket adds.
 */
class SharedLock {
    @Volatile
    private var config: Config? = null

    @Volatile
    private var prefetchedData: PrefetchedData? = null

    @Volatile
    private var reusageData: ReusageData? = null

    @Volatile
    private var appearanceData: AppearanceData? = null

    @Volatile
    private var verificationFlow: VerificationFlow? = null

    /**
     * The service's settings for the SDK, as the joined room gave them.
     */
    @Volatile
    var sdkConfig: SdkConfig? = null

    fun setConfig(config: Config?) {
        this.config = config
    }

    fun config(): Config? = config

    fun setPrefetchedData(data: PrefetchedData) {
        config = data.config
        prefetchedData = data
    }

    /**
     * Throws IllegalStateException while no session is open.
     */
    fun prefetchedData(): PrefetchedData = checkNotNull(prefetchedData) { "No prefetched data" }

    fun hasAccessToken(): Boolean = prefetchedData != null

    fun accessToken(): AccessToken = AccessToken(prefetchedData().accessToken)

    /**
     * The sockets are only built for an open session, so there is nothing to close without one.
     */
    fun shouldDisconnect(): Boolean = prefetchedData != null

    fun setReusageData(data: ReusageData?) {
        reusageData = data
    }

    fun reusageData(): ReusageData? = reusageData

    fun setAppearanceData(data: AppearanceData) {
        appearanceData = data
    }

    fun appearanceData(): AppearanceData = checkNotNull(appearanceData) { "No appearance data" }

    fun setVerificationFlow(flow: VerificationFlow) {
        verificationFlow = flow
    }

    /**
     * The joined flow; throws IllegalStateException before the room is joined.
     */
    fun verificationFlow(): VerificationFlow = checkNotNull(verificationFlow) { "No verification flow" }

    /**
     * The open session's verification id; throws IllegalStateException while no session is open.
     */
    fun sessionId(): String = prefetchedData().verificationId
}

/**
 * What opening a session gives: the token for every call, the verification (the socket room) and
 * the host's config; [businessName] is the merchant's, when its id token names one.
 */
data class PrefetchedData(
    val accessToken: String,
    val verificationId: String,
    val config: Config?,
    val businessName: String? = null,
)

class AccessToken(private val token: String) {
    fun value(): String = token
}
