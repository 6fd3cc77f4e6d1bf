package com.telrofen.welcome_sdk.modules

/**
 * The ID capture module: which sides of the ID it scans.
 */
class IdScan(val scanStep: ScanStep = ScanStep.BOTH) : BaseModule(Modules.ID) {
    enum class IdType { ID, PASSPORT, FRONT, BACK }

    enum class ScanStep { FRONT, BACK, BOTH }

    enum class AutocaptureUXMode
}
