/*
 * Carries only a result code; its inherited error starts as null.
 */
package com.telrofen.welcome_sdk.results

class GlobalWatchlistResult(resultCode: ResultCode) : BaseResult(resultCode)
