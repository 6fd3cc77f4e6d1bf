package com.telrofen.welcome_sdk.data.remote.beans

/** The payment proof the server describes (its JSON names are the field names). */
class ResponsePaymentProofInfo(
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
    val totalAmount: Double?,
) {
    companion object {
        // Indexed accessor of the mapper: the first two keys sum to 0 for the reference and to 2 for the description
        // (the third is the instance's hash).
        @JvmStatic
        fun invokeAccessor(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            val info = args[0] as ResponsePaymentProofInfo
            return if (first + second == 0) info.reference else info.description
        }
    }
}
