package com.telrofen.welcome_sdk.modules

/**
 * The ID capture module: which sides of the ID it scans.
 */
class IdScan(val scanStep: ScanStep = ScanStep.BOTH) : BaseModule(Modules.ID) {
    enum class IdType { ID, PASSPORT, FRONT, BACK }

    enum class ScanStep { FRONT, BACK, BOTH }

    /** How the capture screen counts down to an automatic picture; handed to it as an intent extra. */
    enum class AutocaptureUXMode(val duration: Int) : android.os.Parcelable {
        ;

        override fun describeContents() = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(name)
    }
}
