package com.telrofen.welcome_sdk.ui.id_capture.di

import Rl.a_2
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureVersionGate
import gk.d_2

internal object IdCaptureModuleProvider {

    /**
     * Callers always get a module back, whether or not the camera dependency exists.
     */
    fun optionalIdCaptureModule(): a_2 {
        return if (IdCaptureVersionGate.doesCameraDependencyExist()) {
            idCaptureModule()
        } else {
            // Without the camera dependency an empty module is provided
            d_2.h(1) {}
        }
    }
}
