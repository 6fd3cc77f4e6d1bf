package com.bravirex.sdk_components.core.utils

import android.content.Context
import java.io.File

/**
 * The files the SDK makes (its recordings), kept in the app's cache.
 */
object AppFileManager {
    fun getStorageDirectory(context: Context): File = File(context.cacheDir, DIRECTORY).apply { mkdirs() }

    fun deleteFile(path: String) = File(path).delete()

    private const val DIRECTORY = "metamap_media"
}
