/*
 * Stand-in for the risk SDK's init options (com.sardine.ai.mdisdk, not served), as far as SardineRiskSdkWrapper
 * builds them.
 */
package com.sardine.ai.mdisdk

class Options private constructor(
    val clientId: String?,
    val parentSessionKey: String?,
    val sessionKey: String?,
    val userId: String?,
    val environment: String?
) {
    class Builder {
        private var clientId: String? = null
        private var parentSessionKey: String? = null
        private var sessionKey: String? = null
        private var userId: String? = null
        private var environment: String? = null

        fun setClientID(clientId: String?) = apply { this.clientId = clientId }
        fun setParentSessionKey(parentSessionKey: String?) = apply { this.parentSessionKey = parentSessionKey }
        fun setSessionKey(sessionKey: String?) = apply { this.sessionKey = sessionKey }
        fun setUserId(userId: String?) = apply { this.userId = userId }
        fun setEnvironment(environment: String?) = apply { this.environment = environment }
        fun build() = Options(clientId, parentSessionKey, sessionKey, userId, environment)
    }
}
