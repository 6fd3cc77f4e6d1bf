package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/** The checker's device environment check as a Single: true once the device passes, the checker's refusal as the error. */
fun isDeviceEnvironmentSafe(checker: DeviceEnvironmentChecker): Single<Boolean> = rxSingle {
    checker.checkIfDeviceEnvironmentIsSafe()
    true
}
