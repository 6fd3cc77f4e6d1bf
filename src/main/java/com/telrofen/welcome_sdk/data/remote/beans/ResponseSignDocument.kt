/*
 * Maps a sign-document response by closing its body unread and returning an empty
 * ResponseSignDocument.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

class ResponseSignDocument {
    companion object : ResponseMapper<ResponseSignDocument> {
        override fun map(body: ResponseBody): ResponseSignDocument {
            body.close()
            return ResponseSignDocument()
        }
    }
}
