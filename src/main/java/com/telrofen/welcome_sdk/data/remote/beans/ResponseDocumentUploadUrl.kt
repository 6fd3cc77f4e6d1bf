/*
 * Its mapper closes the answer body unread and returns an empty instance, so the bean carries no
 * data.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

class ResponseDocumentUploadUrl {
    companion object : ResponseMapper<ResponseDocumentUploadUrl> {
        override fun map(body: ResponseBody): ResponseDocumentUploadUrl {
            body.close()
            return ResponseDocumentUploadUrl()
        }
    }
}
