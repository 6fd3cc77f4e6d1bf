package com.telrofen.welcome_sdk.commons

import android.content.Context

/** The screens' one permission manager, made by the core Koin module on the application context. */
class PermissionManager(private val context: Context)
