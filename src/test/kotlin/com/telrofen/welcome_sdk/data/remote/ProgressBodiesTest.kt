/*
 * Tests two OkHttp body wrappers that report progress through callbacks. UploadProgressRequestBody
 * reports bytes written against the total length; with its last argument true, it stays silent on
 * its first writeTo. DownloadProgressResponseBody reports its id, bytes read, length and a done
 * flag while its source is read.
 */
package com.telrofen.welcome_sdk.data.remote

import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressBodiesTest {

    @Test
    fun uploadReportsBytesWrittenAndSkipsTheFirstWriteWhenAsked() {
        // 20000 bytes is more than one 8192-byte Okio segment, so the wrappers may report progress
        // more than once.
        val content = "x".repeat(20000)
        val reports = mutableListOf<Pair<Long, Long>>()
        val body = UploadProgressRequestBody(content.toRequestBody(), { written, length -> reports += written to length }, true)

        body.writeTo(Buffer())
        assertTrue(reports.isEmpty())

        val sink = Buffer()
        // The second write must send the full content and report it; its last report is 20000 of
        // 20000.
        body.writeTo(sink)
        assertEquals(20000L, sink.size)
        assertEquals(20000L to 20000L, reports.last())
    }

    @Test
    fun downloadReportsBytesReadAndDoneAtTheEnd() {
        val content = "y".repeat(20000)
        val reports = mutableListOf<List<Any>>()
        val body = DownloadProgressResponseBody(content.toResponseBody(), 7) { id, read, length, done ->
            reports += listOf(id, read, length, done)
        }

        assertEquals(content, body.source().readUtf8())
        assertEquals(listOf<Any>(7, 20000L, 20000L, true), reports.last())
        // Only the final report may say done; any earlier report must not.
        assertTrue(reports.dropLast(1).none { it[3] == true })
    }
}
