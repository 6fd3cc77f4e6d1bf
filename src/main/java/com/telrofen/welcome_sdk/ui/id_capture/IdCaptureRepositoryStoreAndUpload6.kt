/*
 * Wraps an ID scan result as a front side result, typed as the shared BaseResult for callers that
 * take any result.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.FrontIdScanResult
import com.telrofen.welcome_sdk.results.IdScanResult

internal val IdCaptureRepositoryStoreAndUpload6: (IdScanResult) -> BaseResult =
    { result: IdScanResult ->
        FrontIdScanResult(
            result,
        )
    }
