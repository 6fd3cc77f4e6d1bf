/*
 * Helpers for the files the SDK stores. getModelFile copies a raw resource into a file by reading
 * it through readStream and writing it through writeToFile. The delete helpers remove one file or
 * a whole folder tree.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.InputStream

object FileUtils {

    @JvmStatic
    fun isExternalStorageAvailable(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** The model file [name] in [dir], copied out of the raw resource [rawRes] when absent or outdated. */
    @JvmStatic
    fun getModelFile(context: Context, dir: File?, name: String, rawRes: Int, updateNeeded: Boolean): File {
        // With no dir given, the file goes into the app's private files folder. For example, name
        // "m.bin" gives filesDir/m.bin.
        val file = File(dir ?: context.filesDir, name)
        // An existing file is kept unless updateNeeded is set, so a changed resource replaces it
        // only when asked.
        if (!file.exists() || updateNeeded) {
            // The whole resource is read into memory before writing, and use closes the resource
            // stream even if the write throws.
            context.resources.openRawResource(rawRes).use { writeToFile(readStream(it), file) }
        }
        return file
    }

    @JvmStatic
    fun deleteModelFile(dir: File?, name: String) {
        File(dir, name).delete()
    }

    @JvmStatic
    fun delete(dir: File?, name: String): Boolean = File(dir, name).delete()

    @JvmStatic
    fun readStream(stream: InputStream): ByteArray = stream.readBytes()

    @JvmStatic
    fun writeToFile(bytes: ByteArray, file: File) {
        // Missing parent folders are created first so writeBytes can open the file; an existing
        // file is overwritten.
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    @JvmStatic
    fun deleteDirectory(dir: File?): Boolean = dir?.deleteRecursively() ?: false
}
