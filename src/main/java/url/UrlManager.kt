package url

import com.bravirex.metamap_sdk.metadata.Environment
import prefetch.SharedLock

/**
 * The REST base URLs of the environment in the session's config. A local environment serves
 * everything from its one URL.
 */
class UrlManager(private val prefetchDataHolder: SharedLock) {

    data class Urls(
        val baseUrl: String,
        val webVerificationBaseUrl: String,
        val prsBaseUrl: String,
    )

    fun urls(): Urls = when (val environment = prefetchDataHolder.config()?.environment) {
        is Environment.Local -> Urls(environment.url, environment.url, environment.url)
        is Environment.Devel -> hosts(".${environment.name}.verify-dev.example")
        is Environment.Staging -> hosts(".stage.verify-service.example")
        else -> hosts(".verify-service.example")
    }

    private fun hosts(domain: String) =
        Urls("https://api$domain", "https://signup$domain", "https://prs$domain")
}
