/*
 * Converts a payment proof response into PaymentProofInfoResult, passing each value in the
 * constructor's order.
 */
package com.telrofen.welcome_sdk.data.mappers

import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo
import com.telrofen.welcome_sdk.results.PaymentProofInfoResult

/**
 * With data as the receiver, bare names such as proofId and this refer to the response.
 */
fun toPaymentProofInfoResult(data: ResponsePaymentProofInfo): PaymentProofInfoResult =
    with(data) {
        // Arguments are positional, so reordering them would swap values of the same type; each as
        // String cast throws if the accessor returns another type or null.
        PaymentProofInfoResult(
            proofId,
            // Two of the String fields are read through the response's indexed accessor.
            ResponsePaymentProofInfo.invokeAccessor(
                arrayOf<Any?>(this), -2034308018, 2034308018, System.identityHashCode(this)
            ) as String,
            messageId,
            name,
            ResponsePaymentProofInfo.invokeAccessor(
                arrayOf<Any?>(this), 1894405895, -1894405893, System.identityHashCode(this)
            ) as String,
            backgroundColor,
            menuColor,
            menuName,
            heroPictureUrl,
            addAutomaticHeroPicture,
            issueDate,
            dueDate,
            totalAmount,
        )
    }
