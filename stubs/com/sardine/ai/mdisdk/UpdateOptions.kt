/*
 * Stand-in for the risk SDK's option update (com.sardine.ai.mdisdk, not served), as far as SardineRiskSdkWrapper
 * builds it: the flow the user is in.
 */
package com.sardine.ai.mdisdk

class UpdateOptions private constructor(val flow: String?) {
    class Builder {
        private var flow: String? = null

        fun setFlow(flow: String?) = apply { this.flow = flow }
        fun build() = UpdateOptions(flow)
    }
}
