/*
 * Declares what the mandatory permissions screen does when its open settings button is clicked.
 */
package com.telrofen.welcome_sdk.ui.permissions

interface PermissionsMandatoryContract {

    interface View {
        fun onBtnOpenSettingsClicked()
    }
}
