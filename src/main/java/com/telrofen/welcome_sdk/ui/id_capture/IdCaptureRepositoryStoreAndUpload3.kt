/*
 * Wraps an ID scan result as a back side result, typed as the shared BaseResult for callers that
 * take any result.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BackIdScanResult
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanResult

internal val IdCaptureRepositoryStoreAndUpload3: (IdScanResult) -> BaseResult =
    { result: IdScanResult ->
        BackIdScanResult(
            result,
        )
    }
