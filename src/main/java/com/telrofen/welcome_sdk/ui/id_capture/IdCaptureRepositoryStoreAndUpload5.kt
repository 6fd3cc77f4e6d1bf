package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest

// Uploads the front side scan and blocks until the first response arrives.
internal val IdCaptureRepositoryStoreAndUpload5: (IncodeWelcomeRepository, UploadIdScanRequest) -> ResponseIdScan =
    { api: IncodeWelcomeRepository, request: UploadIdScanRequest ->
        api.sendFrontIdScan(request).blockingFirst()
    }
