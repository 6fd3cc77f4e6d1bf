/*
 * Runs a video selfie upload in three steps: it merges the recorded clips into one file, asks the
 * repository for an upload URL, then uploads the file to that URL. The current step is kept in a
 * field, so a repeated uploadVideo call starts again at the step that failed and not at the
 * beginning. Each later step reads the file or URL that the earlier step stored. Every RxJava
 * chain does its work on the io scheduler, delivers results on the main thread, and is added to
 * one CompositeDisposable that onDestroy disposes. Failures are logged, sent as analytics events,
 * and shown on the view as a general or network error.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.ClassResolver
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.video_selfie.AudioVideoUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Method

internal class VideoUploadPresenter(
    private val incodeWelcomeRepository: IncodeWelcomeRepository,
    private val view: VideoUploadContract.View,
) :
    VideoUploadContract.Presenter {

    /**
     * Only the URL request counts its failures against this limit, and the comparison is an
     * equality, so startNextStep(false) is called on exactly the third non-connectivity failure.
     */
    private val RETRY_COUNT = 3

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts at CONCATENATE, and only the later steps move it forward. A failed merge leaves it
     * here, while a failed URL request or upload keeps the later step, so a retry does not merge
     * the clips again.
     */
    private var step = VideoUploadStep.CONCATENATE
    /**
     * Public so the caller can set it; its negation is passed to the metadata events as the audio
     * flag.
     */
    var isAudioDisabled = false
    /**
     * Null until concatVideos succeeds; the metadata events and uploadVideoToUrl both read it.
     */
    private var videoFile: File? = null
    /**
     * Filled from the URL response, and uploadVideoToUrl sends the file to it.
     */
    private var generatedVideoUrl: String? = null

    /**
     * Never reset, so it counts URL request failures across every retry made on this presenter.
     */
    private var retryCounter = 0

    /**
     * Disposing cancels any merge, URL request or upload still running, so none of their callbacks
     * reach the view after it is gone.
     */
    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * The screen-closed event is sent before the result goes out on the SDK-wide bus.
     */
    override fun publishResult(result: VideoSelfieResult) {
        EventUtils.sendScreenClosed(incodeWelcomeRepository, ScreenName.VIDEO_SELFIE_VIDEO_UPLOAD, Modules.VIDEO_ONBOARDING)
        IncodeWelcome.getInstance().videoSelfieBus.onNext(result)
    }

    /**
     * Retries come back through here, so the call resumes at whichever step last started.
     */
    override fun uploadVideo() {
        when (step) {
            VideoUploadStep.CONCATENATE -> {
                concatVideos()
            }
            VideoUploadStep.GENERATE_URL -> generateVideoSelfieUrl()
            VideoUploadStep.UPLOAD -> uploadVideoToUrl()
        }
    }

    /**
     * Merge errors skip the retry counter and call startNextStep(false) at once, then
     * showError(false), so the upload flow gives up on the first merge failure.
     */
    private fun concatVideos() {

        disposables.add(
            (AudioVideoUtils
                .concatVideos(incodeWelcomeRepository)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Kept for the metadata events and the upload step, which runs straight after.
                    this.videoFile = it
                    generateVideoSelfieUrl()
                }) { error ->
                    sendVideoUploadErrorEvent(error)
                    view.startNextStep(false)
                    view.showError(false)
                })
        )
    }


    private fun generateVideoSelfieUrl() {
        // Set before subscribing, so a retry after a failure here comes back to this method.
        step = VideoUploadStep.GENERATE_URL
        disposables.add(
            incodeWelcomeRepository.generateVideoSelfieUrl()
                .doOnNext {
                    // Runs before observeOn, so the metadata events go out on the io thread,
                    // pairing the merged file with the URL response before the URL is stored.
                    EventUtils.sendVideoUploadMetadataEvents(
                        incodeWelcomeRepository,
                        androidx.core.util.Pair(videoFile, it),
                        !isAudioDisabled
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        generatedVideoUrl = it.url
                        uploadVideoToUrl()
                    },
                    { error ->
                        if (error is NoConnectivityException) {
                            // Connectivity failures show only the network message, with no error
                            // event and no retry count used, so the user can retry once the
                            // connection returns.
                            showNoNetworkMessage()
                        } else {
                            sendVideoUploadErrorEvent(error)
                            retryCounter++
                            if (retryCounter == RETRY_COUNT) {
                                // When the limit is reached, the view is told to move on with a
                                // failed result, and the error below is still shown.
                                view.startNextStep(false)
                            }
                            view.showError()
                        }
                    }
                )
        )
    }

    private fun uploadVideoToUrl() {
        // Set before subscribing so that a retry after a failed upload tries only the upload
        // again.
        step = VideoUploadStep.UPLOAD
        disposables.add(
            incodeWelcomeRepository.uploadVideo(generatedVideoUrl, videoFile)
                .toObservable()
                .doOnNext {
                    EventUtils.sendEvent(
                        incodeWelcomeRepository,
                        Event.VIDEO_SELFIE_VIDEO_UPLOADED,
                        Modules.VIDEO_ONBOARDING,
                        incodeWelcomeRepository.getCurrentScreenName()
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.startNextStep(true) },
                    { error ->
                        if (error is NoConnectivityException) {
                            showNoNetworkMessage()
                        } else {
                            // This step has no retry limit: each non-connectivity failure is
                            // logged and shows the error again.
                            sendVideoUploadErrorEvent(error)
                            view.showError()
                        }
                    }
                )
        )
    }


    private fun showNoNetworkMessage() {
        view.showNetworkError()
    }


    /**
     * Logs through Timber, then sends an error event carrying the current screen name and the full
     * stack trace as the message.
     */
    private fun sendVideoUploadErrorEvent(error: Throwable) {
        timber.log.Timber.e(error)
        val currentScreen = incodeWelcomeRepository.getCurrentScreenName().name
        EventUtils.sendEvent(
            incodeWelcomeRepository,
            Event.VIDEO_SELFIE_VIDEO_UPLOAD_ERROR,
            Modules.VIDEO_ONBOARDING,
            mapOf(
                Pair(EventValues.SCREEN_NAME.getValue(), currentScreen),
                Pair(EventValues.ERROR_MESSAGE.getValue(), error.stackTraceToString())
            )
        )
    }

    companion object {
        /**
         * Both tables are read only by the helpers below, and those helpers are not called
         * anywhere else in this class.
         */
        private val encodedChars: CharArray? = charArrayOf()
        private val nameBytes: ByteArray? = byteArrayOf()

        // Rebuilds an encoded string from the char table and stores it in out[0].
        private fun decodeString(data: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // The bytes come from a single-byte charset, so each char of data gives exactly one
            // byte, and each byte chooses how the matching output position is rebuilt.
            val bytes = data?.toByteArray(charset("ISO-8859-1"))
            val position = IndexHolder()
            // params holds, in order, the start and length of the slice taken from the char table,
            // then a value subtracted from every char, then a rotation amount.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val intType = Int::class.javaPrimitiveType
            // Each table char goes first through a reflected single-argument helper, and the slice
            // is copied from that mapped copy.
            var source = encodedChars
            if (source != null) {
                val mapped = CharArray(source.size)
                for (i in source.indices) {
                    mapped[i] = try {
                        // The resolved Method is cached under a fixed key, so the class lookup and
                        // getMethod run only on the first call.
                        var method = ClassResolver.methodCache[551259601]
                        if (method == null) {
                            method = (ClassResolver.resolve(
                                KeyEvent.normalizeMetaState(0).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 73,
                                (KeyEvent.getMaxKeyCode() shr 16) + 121
                            ) as Class<*>).getMethod("", intType)
                            ClassResolver.methodCache[551259601] = method
                        }
                        (method as Method).invoke(null, source[i].code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the helper's own exception in
                        // InvocationTargetException; throwing the cause passes the real error to
                        // the caller.
                        throw e.cause ?: e
                    }
                }
                source = mapped
            }
            var text = CharArray(length)
            System.arraycopy(source, offset, text, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                position.index = 0
                // Each rebuilt char is passed to the next helper call, so every output position
                // depends on the one before it.
                var previous = '\u0000'
                while (position.index < length) {
                    val i = position.index
                    // A byte of 1 picks one reflected two-argument helper, and any other byte
                    // picks a second one, whose name comes from decodeName.
                    if (bytes[i] == 1.toByte()) {
                        decoded[i] = try {
                            var method = ClassResolver.methodCache[-630908367]
                            if (method == null) {
                                method = (ClassResolver.resolve(
                                    ExpandableListView.getPackedPositionType(0L).toChar(),
                                    ExpandableListView.getPackedPositionType(0L) + 75,
                                    267 - View.resolveSizeAndState(0, 0, 0)
                                ) as Class<*>).getMethod("", intType, intType)
                                ClassResolver.methodCache[-630908367] = method
                            }
                            (method as Method).invoke(null, text[i].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[i] = try {
                            var method = ClassResolver.methodCache[-1193249630]
                            if (method == null) {
                                val resolved = ClassResolver.resolve(
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                    Color.green(0) + 90,
                                    View.MeasureSpec.getMode(0) + 1608
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeName(0, 0, 0, name)
                                method = resolved.getMethod(name[0] as String, intType, intType)
                                ClassResolver.methodCache[-1193249630] = method
                            }
                            (method as Method).invoke(null, text[i].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    previous = decoded[position.index]
                    // Advances position through the reflected helper.
                    try {
                        var method = ClassResolver.methodCache[61910177]
                        if (method == null) {
                            val resolved = ClassResolver.resolve(
                                (7808 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                84 - TextUtils.getOffsetAfter("", 0),
                                (Process.myTid() shr 22) + 1086
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(1, 0, 0, name)
                            method = resolved.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ClassResolver.methodCache[61910177] = method
                        }
                        (method as Method).invoke(null, position, position)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                text = decoded
            }
            // Moves the first rotation chars to the end. For example, with length 5 and rotation
            // 2, the split is 3, so ABCDE becomes CDEAB.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(text, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, text, split, rotation)
                System.arraycopy(copy, rotation, text, 0, split)
            }
            // Reversal runs after rotation, so the two steps must stay in this order.
            if (reverse) {
                val reversed = CharArray(length)
                position.index = 0
                while (position.index < length) {
                    reversed[position.index] = text[length - position.index - 1]
                    position.index++
                }
                text = reversed
            }
            if (shift > 0) {
                position.index = 0
                while (position.index < length) {
                    // Uses params[2] directly, the same value the shift check reads, and subtracts
                    // it from every char.
                    text[position.index] = text[position.index] - params[2]
                    position.index++
                }
            }
            out[0] = String(text)
        }

        // Builds a reflected method name from nameBytes and stores it in out[0].
        private fun decodeName(first: Int, start: Int, size: Int, out: Array<Any?>) {
            // The first byte comes from the first argument, and each following byte is the running
            // value minus the next nameBytes entry, read three entries apart.
            var value = first + 67
            val source = nameBytes
            val count = size * 3
            var index = start * 3 + 4
            // With size 0 the array holds one byte, and the loop writes it and returns without
            // reading nameBytes.
            val result = ByteArray(1 - count)
            val last = 0 - count
            var i = 0
            if (source == null) {
                value += -index
                index++
            }
            while (true) {
                result[i] = value.toByte()
                val next = i + 1
                if (i == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // The non-null assertion throws if nameBytes is null and the loop goes past its
                // first byte.
                value += -source!![index]
                index++
                i = next
            }
        }
    }
}
