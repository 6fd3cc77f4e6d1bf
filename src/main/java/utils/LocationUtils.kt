package utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * How the SDK asks for the device location, and the helpers of its location screens.
 */
object LocationUtils {
    private const val PROVIDER_NAME = "android"
    private const val ACCURACY = "coarse"

    fun providerName(): String = PROVIDER_NAME

    fun accuracy(): String = ACCURACY

    fun isLocationEnabled(locationManager: LocationManager): Boolean =
        LocationManagerCompat.isLocationEnabled(locationManager)

    fun isGpsEnabled(locationManager: LocationManager): Boolean =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    fun <T> update(flow: MutableStateFlow<T>, value: T) {
        flow.value = value
    }

    /**
     * A negative duration counts as none.
     */
    fun normalizeMillis(millis: Long): Long = millis.coerceAtLeast(0L)

    /**
     * A skipped location is sent as (0, 0) at the time of skipping.
     */
    fun defaultUpdateTime(): Long = System.currentTimeMillis()

    fun defaultLatitude(): Double = 0.0

    fun defaultLongitude(): Double = 0.0

    /**
     * Shows or hides the loading dialog over [fragment]; the dialog returned is the one to pass next
     * time.
     */
    fun showLoading(fragment: Fragment, dialog: Dialog?, isLoading: Boolean, colors: AppearanceData): Dialog? {
        if (!isLoading) {
            dialog?.dismiss()
            return dialog
        }
        return (dialog ?: Dialog(fragment.requireContext()).apply {
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(ProgressBar(context).apply {
                indeterminateTintList = android.content.res.ColorStateList.valueOf(colors.primaryColor)
            })
        }).apply { show() }
    }

    /**
     * Registers [fragment]'s request for [permissionType]; a refusal the system will no longer ask
     * about again (no rationale to show) counts as never-ask-again.
     */
    fun registerPermissionLauncher(
        fragment: Fragment,
        permissionType: String,
        onPermissionGranted: (String) -> Unit,
        onPermissionDeny: (String) -> Unit,
        onPermissionNeverAskAgain: (String) -> Unit,
    ): ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            when {
                granted -> onPermissionGranted(permissionType)
                fragment.shouldShowRequestPermissionRationale(permissionType) -> onPermissionDeny(permissionType)
                else -> onPermissionNeverAskAgain(permissionType)
            }
        }

    /**
     * Opens the system settings of this app, where the user can grant a refused permission.
     */
    fun openAppSettings(fragment: Fragment) {
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
        )
    }
}
