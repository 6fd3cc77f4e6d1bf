/*
 * Implements the email verification repository by running each step through NetManager.execute
 * under the EMAIL_VERIFICATION type, each with an error strategy. Submit and verify call
 * EmailProcessApi, and skip calls SkipApi. Each remote call is passed as a lambda to execute
 * rather than invoked directly here.
 */
package com.bravirex.sdk_components.feature_data.email.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.email.data.remote.EmailProcessApi
import errorhandling.EmailVerificationErrorStrategy
import errorhandling.SubmitEmailErrorStrategy
import emailrepository.EmailVerificationRepository
import result.Result2

internal class DefaultEmailVerificationRepository(
    private val netManager: NetManager,
    private val emailProcessApi: EmailProcessApi,
    private val skipApi: SkipApi
) : EmailVerificationRepository {

    /**
     * Submitting email
     */
    override suspend fun submitEmail(emailAddress: String, locale: String): Result2<String> {
        // The error strategy follows the named verificationType positionally. The result of
        // execute is then passed through map with the same locale to produce the Result2<String>.
        return netManager.execute(
            verificationType = VerificationType.EMAIL_VERIFICATION,
            SubmitEmailErrorStrategy()
        ) {
            emailProcessApi.submitEmail(emailAddress = emailAddress, locale = locale)
        }.map(locale)
    }

    /**
     * Verifying email
     */
    override suspend fun verifyEmail(
        emailAddress: String,
        confirmationCode: String,
        locale: String
    ): Result2<Unit> {
        // Of the three operations here, only verifyEmail sets isFinalStep = true.
        return netManager.execute(
            verificationType = VerificationType.EMAIL_VERIFICATION,
            EmailVerificationErrorStrategy(),
            isFinalStep = true
        ) {
            emailProcessApi.verifyEmail(emailAddress, confirmationCode, locale)
        }
    }

    /**
     * Skipping email
     */
    override suspend fun skip(skipright: String): Result2<Unit> {
        // The third argument is passed as null. isSkipping = true marks this call apart from
        // submit and verify.
        return netManager.execute(
            verificationType = VerificationType.EMAIL_VERIFICATION,
            EmailVerificationErrorStrategy(),
            null,
            isSkipping = true
        ) {
            // SkipApi receives the skipright value together with the id of EMAIL_VERIFICATION.
            skipApi.skip(
                skipright, VerificationType.EMAIL_VERIFICATION.id
            )
        }
    }

}
