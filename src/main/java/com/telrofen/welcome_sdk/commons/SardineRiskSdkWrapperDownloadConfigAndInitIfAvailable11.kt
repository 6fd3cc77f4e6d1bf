package com.telrofen.welcome_sdk.commons

internal class SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable11(
    private val wrapper: SardineRiskSdkWrapper
) : Function1<Map<String, Any>, Unit> {

    private fun applyConfig(map: Map<String, Any>) {
        toggleMirror = (toggle + 45) % 128
        SardineRiskSdkWrapper.applyMapStatic(wrapper, map)
        val r = toggleMirror + 49
        toggle = r % 128
        if (r % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(map: Map<String, Any>) {
        toggle = (toggleMirror + 41) % 128
        applyConfig(map)
        val r = toggle + 61
        toggleMirror = r % 128
        if (r % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var toggle = 0
        private var toggleMirror = 1
    }
}
