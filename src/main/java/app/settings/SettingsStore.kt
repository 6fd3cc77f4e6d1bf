/*
 * Keeps a per-install UUID and the chosen language in private shared preferences. The UUID is
 * created and saved on the first request and read back after that. When no language has been
 * saved, reads fall back to the system language if the SDK supports it.
 */
package app.settings

import android.app.Application
import android.content.Context

import androidx.core.content.edit

import com.bravirex.sdk_components.common.models.clean.Language

import java.util.Locale
import java.util.UUID

class SettingsStore(application: Application) {
    private val preferences = application.getSharedPreferences("mati", Context.MODE_PRIVATE)

    fun getOrCreateUuid(): String {
        val savedUuid = preferences.contains(UUID_KEY)
        return if (savedUuid) {
            // The key is known to exist here, so the saved value is returned rather than a new one
            // being generated.
            preferences.getString(UUID_KEY, "UNINITIALIZED") ?: "UNINITIALIZED"
        } else {
            val uuid = UUID.randomUUID().toString()
            // apply() writes in the background, so the new UUID is returned without waiting for
            // the disk write to finish.
            preferences.edit()
                .putString(UUID_KEY, uuid)
                .apply()

            uuid
        }
    }

    var language: String
        get() = preferences.getString("language", resolveSupportedLanguage()) ?: resolveSupportedLanguage()
        set(value) {
            preferences.edit {
                putString("language", value)
            }
        }

    // Uses the system language when the SDK supports it, English otherwise.
    private fun resolveSupportedLanguage(): String {
        val systemLanguage = Locale.getDefault().language
        val supportedLanguages = Language.values().map { it.code() }
        return if (systemLanguage in supportedLanguages) {
            systemLanguage
        } else {
            Language.ENGLISH.code()
        }
    }

    companion object {
        private const val UUID_KEY = "UUID_KEY"
    }
}
