package com.telrofen.welcome_sdk.results

/**
 * The selfie the user took and what the checks found in it; confidences are -1.0 when not
 * measured. A face login also carries its [faceLoginResult].
 */
class SelfieScanResult(
    resultCode: ResultCode,
    error: Throwable?,
    val spoofConfidence: Double,
    val croppedSelfieImgPath: String?,
    val recognitionConfidence: Double,
    val fullFrameSelfieImgPath: String?,
    val maskConfidence: Double,
    val selfieBase64: String?,
    val selfieEncryptedBase64: String?,
    val fullFrameSelfieBase64: String?,
    val status: Int,
    val isSpoofAttempt: Boolean?,
    val existingUser: Boolean?,
    val customerUUID: String?,
    val token: String?,
    val faceLoginResult: FaceLoginResult?
) : BaseResult(resultCode, error)
