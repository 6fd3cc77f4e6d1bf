/*
 * Suspending calls of the email step, each answering in a Result2: submit an address, confirm it
 * with a code, or skip the step.
 */
package emailrepository

import result.Result2

interface EmailVerificationRepository {
    suspend fun submitEmail(emailAddress: String, locale: String): Result2<String>

    suspend fun verifyEmail(emailAddress: String, confirmationCode: String, locale: String): Result2<Unit>

    suspend fun skip(skipright: String): Result2<Unit>
}
