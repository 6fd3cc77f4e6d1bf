package com.bravirex.sdk_components.feature.liveness

import android.os.storage.StorageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageManager
import java.io.File
import java.util.UUID

/**
 * Robolectric's storage service knows no volumes, so StorageManager.getUuidForPath fails there; here
 * every path lies on the default volume, as the app's own files do on a device.
 */
@Implements(StorageManager::class)
class ShadowDefaultStorageVolume : ShadowStorageManager() {
    @Implementation
    fun getUuidForPath(path: File): UUID = StorageManager.UUID_DEFAULT
}
