/*
 * Builds a SelfieScanResult that reports a successful face login, storing the given string as the
 * last FaceLoginResult argument.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.results.FaceLoginResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult

class SelfieScanResultUtils {

	companion object {
		private var flowCounter = 0

		private var flowState = 1

		@JvmStatic
		fun successfulFaceLoginResult(s: String?): SelfieScanResult {
			// The score arguments are -1.0 and the other optional arguments null, so only the
			// SUCCESS code, the int 9 and the nested FaceLoginResult are set; that result's first
			// flag is true.
			val result = SelfieScanResult(
				ResultCode.SUCCESS,
				null,
				-1.0,
				null,
				-1.0,
				null,
				-1.0,
				null,
				null,
				null,
				9,
				null,
				null,
				null,
				null,
				FaceLoginResult(
					true,
					null,
					null,
					null,
					null,
					s
				)
			)
			val next = flowCounter + 107
			flowState = next % 128
			if (next % 2 == 0) {
				12 / 0
			}
			return result
		}
	}

}
