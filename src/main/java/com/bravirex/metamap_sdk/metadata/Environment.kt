package com.bravirex.metamap_sdk.metadata

/**
 * The verification service a flow runs against, set by the host under Metadata.ENV_KEY.
 * [value] is the form kept in the metadata JSON and read back by [from].
 */
sealed class Environment(val value: String) {
    object Production : Environment("production")

    object Staging : Environment("staging")

    class Devel(val name: String) : Environment(name)

    /**
     * A service at [url] (scheme, host and port), such as a local stand-in; the socket and the REST
     * calls both go there.
     */
    class Local(val url: String) : Environment(url)

    companion object {
        fun from(value: String): Environment = when {
            value == Production.value -> Production
            value == Staging.value -> Staging
            value.contains("://") -> Local(value)
            else -> Devel(value)
        }
    }
}
