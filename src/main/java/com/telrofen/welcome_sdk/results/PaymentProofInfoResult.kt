package com.telrofen.welcome_sdk.results

/**
 * The payment proof shown to the user, as the server describes it.
 */
data class PaymentProofInfoResult(
    val proofId: String?,
    val reference: String?,
    val messageId: String?,
    val name: String?,
    val description: String?,
    val backgroundColor: String?,
    val menuColor: String?,
    val menuName: String?,
    val heroPictureUrl: String?,
    val addAutomaticHeroPicture: Boolean?,
    val issueDate: String?,
    val dueDate: String?,
    val totalAmount: Double?
)
