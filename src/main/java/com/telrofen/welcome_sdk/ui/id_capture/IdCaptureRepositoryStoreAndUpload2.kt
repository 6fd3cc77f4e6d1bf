package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest

// Uploads the back side scan and blocks until the first response arrives.
internal val IdCaptureRepositoryStoreAndUpload2: (IncodeWelcomeRepository, UploadIdScanRequest) -> ResponseIdScan =
    { api: IncodeWelcomeRepository, request: UploadIdScanRequest ->
        api.sendBackIdScan(request).blockingFirst()
    }
