package com.bravirex.sdk_components.common.models.clean

data class SdkConfig(val privacyPolicyUrl: String?)

data class WebContainerConfig(val stepId: String, val url: String)

data class PrsProduct(val id: String, val stepIds: List<String>)

/**
 * The steps whose inputs are reused for a returning user; [isApplied] once they left the flow.
 */
data class ReusageData(val stepIds: List<String>, val isApplied: Boolean = false)
