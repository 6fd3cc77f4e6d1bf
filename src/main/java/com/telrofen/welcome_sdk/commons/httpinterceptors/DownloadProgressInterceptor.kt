package com.telrofen.welcome_sdk.commons.httpinterceptors

import com.telrofen.welcome_sdk.data.remote.DownloadProgressResponseBody
import com.telrofen.welcome_sdk.data.remote.ProgressState
import io.reactivex.subjects.PublishSubject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the download of each response whose request carries an Integer tag (its progress id)
 * on the download progress bus, as percent of the body read.
 */
class DownloadProgressInterceptor(private val bus: PublishSubject<ProgressState>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val progressId = chain.request().tag(Integer::class.java) ?: return response
        val body = response.body ?: return response
        val listener = DownloadProgressResponseBody.DownloadProgressListener { id, bytesRead, contentLength, done ->
            val percent = if (done || contentLength <= 0) 100 else (bytesRead * 100 / contentLength).toInt()
            bus.onNext(ProgressState(id, percent))
        }
        return response.newBuilder().body(DownloadProgressResponseBody(body, progressId.toInt(), listener)).build()
    }
}
