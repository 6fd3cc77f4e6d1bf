package com.telrofen.welcome_sdk.ui.id_info

/** The ID's data as the person confirms it on the ID info screen; the repository sends it as the onboarding's OCR data. */
data class IdInfoModel(
    val fullName: String?,
    val address: String?,
    val dateOfBirth: String?,
    val sex: String?,
    val documentNumber: String?,
    val expiryDate: String?,
)
