/*
 * Its mapper closes the body unread, freeing the connection, and returns an empty instance.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

class ResponseDocuments {
    companion object : ResponseMapper<ResponseDocuments> {
        override fun map(body: ResponseBody): ResponseDocuments {
            body.close()
            return ResponseDocuments()
        }
    }
}
