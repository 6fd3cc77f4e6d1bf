/*
 * Carries only a result code; its error starts as null.
 */
package com.telrofen.welcome_sdk.results

class AcceptVideoSelfieResult(resultCode: ResultCode) : BaseResult(resultCode)
