/*
 * Context extensions that report whether camera or audio recording permission is granted right
 * now; they only check and never ask the user.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.isCameraPermissionGranted() = isGranted(Manifest.permission.CAMERA)

fun Context.isAudioPermissionGranted() = isGranted(Manifest.permission.RECORD_AUDIO)

private fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
