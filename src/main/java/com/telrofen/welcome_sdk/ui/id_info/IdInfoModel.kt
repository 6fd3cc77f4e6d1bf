package com.telrofen.welcome_sdk.ui.id_info

/** The ID data the user confirmed or corrected. */
data class IdInfoModel(
    val fullName: String? = null,
    val address: String? = null,
    val dateOfBirth: String? = null,
    val sex: String? = null,
    val documentNumber: String? = null,
    val expiryDate: String? = null,
)
