/*
 * Runs background JobScheduler work that either uploads one module's screen-recording file for a
 * session or deletes recorded files, and it also schedules that work. startRecording and
 * scheduleModuleCleanup put a module name, a session token and a fixed key/value pair into a
 * PersistableBundle. They schedule upload jobs under the module's ordinal and cleanup jobs under
 * one past the module count. When the system starts a job, onStartJob reads a string from the
 * extras and hands the job to uploadRecording or cleanup. Each of those returns an RxJava
 * Disposable, which is kept so onStopJob can cancel it. Bundle keys and the service name are built
 * at run time by the helpers at the end, which combine seed values, tables and reflected static
 * methods cached by integer key.
 */
package com.telrofen.welcome_sdk.commons

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.PersistableBundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.work.Configuration
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.RotationCipherState
import com.telrofen.welcome_sdk.ShortCipherState
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.RxHelpers
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method

/**
 * onStartJob only starts asynchronous Rx chains, and those chains later call jobFinished to end
 * the job.
 */
internal class VideoUploadJobService : JobService() {

    /**
     * Set in init from the singleton's repository component, so that singleton must already be set
     * up when the system creates the service. Both job kinds and sendEvent share it.
     */
    private val repository: IncodeWelcomeRepository
    /**
     * Subscription of the work started by the latest onStartJob, or null before any work starts.
     * onStopJob uses whether it is disposed to choose its reschedule answer.
     */
    private var disposable: Disposable? = null

    init {
        Configuration.Builder().setJobSchedulerJobIdRange(1000, 50000).build()
        repository = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository
    }

    /**
     * Chooses the job kind from a string in the extras. A value matching neither branch, including
     * a missing (null) one, throws IllegalStateException, and the message starts with that value.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        val action = params.extras.getString(
            decodeJobString(
                -86 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                1388399299 - TextUtils.getTrimmedLength(""),
                (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toShort(),
                1484571614 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (-57 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toByte()
            ).intern()
        )
        // Either branch subscribes and returns at once, so no upload or deletion has run yet when
        // onStartJob returns.
        disposable = when (action) {
            decodeJobPairString("", 7 - AudioTrack.getMaxVolume().compareTo(0.0f)).intern() -> uploadRecording(params)
            decodeJobPairString("", TextUtils.getOffsetBefore("", 0) + 7).intern() -> cleanup(params)
            else -> throw IllegalStateException(
                action + decodeJobString(
                    -4 - KeyEvent.getModifierMetaStateMask().toByte(),
                    1388399305 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                    (ViewConfiguration.getTouchSlop() shr 8).toShort(),
                    1484571540 - (KeyEvent.getMaxKeyCode() shr 16),
                    (Color.red(0) + 73).toByte()
                )
            )
        }
        // true tells the system the work is still running. The job ends only when a chain calls
        // jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // True when no subscription exists yet or it is still active, meaning the work was cut
        // off. After a chain completes or fails, its subscription is marked disposed, so the
        // answer is false.
        val needsRescheduling = disposable?.isDisposed != true
        // Cancels the running chain. Its doFinally actions also run on disposal, so jobFinished
        // can still be called after onStopJob.
        disposable?.takeIf { !it.isDisposed }?.dispose()
        return needsRescheduling
    }

    /**
     * Deletes recordings on an io thread and always finishes the job with no reschedule, whether
     * deletion succeeded or threw. Errors go to the shared error consumer.
     */
    private fun cleanup(params: JobParameters): Disposable {
        return Completable.create { emitter -> finishRecording(params, this, emitter) }
            .subscribeOn(Schedulers.io())
            .doFinally { finishJobNow(this, params) }
            .subscribe({}, RxHelpers.errorConsumer(null))
    }

    /**
     * Uploads one module's recording: reads the module name and token from the extras, requests an
     * upload URL, uploads the file there and deletes the local file after success. A missing extra
     * fails a !! check, and an unknown name makes valueOf throw. Both happen synchronously, before
     * any Rx work is subscribed.
     */
    private fun uploadRecording(params: JobParameters): Disposable {
        val module =
            ScreenRecordModule.valueOf(
                params.extras.getString(
                    decodeJobPairString("", 11 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern()
                )!!
            )
        val sessionToken = params.extras.getString(
            decodeJobPairString("", 11 - TextUtils.indexOf("", '0', 0)).intern()
        )!!
        // Captured by the callbacks below. The error callback sets it before the outer doFinally
        // reads it, because doFinally runs its action after the downstream observer has been
        // called.
        var needsRescheduling = false
        // Key of a per-job failure counter kept in the extras bundle.
        val retryCountKey = decodeJobString(
            -84 - MotionEvent.axisFromString(""),
            1388399394 + (ViewConfiguration.getLongPressTimeout() shr 16),
            (-1 - TextUtils.indexOf("", '0', 0)).toShort(),
            1484571622 - (ViewConfiguration.getWindowTouchSlop() shr 8),
            (ImageFormat.getBitsPerPixel(0) - 45).toByte()
        ).intern()
        // Starts at 0 when the bundle has no counter yet.
        var retryCount = params.extras.getInt(retryCountKey, 0)

        // The URL request comes first. If it fails, the upload step and both success events are
        // skipped and the error callback runs.
        return repository.generateSessionRecordingUploadUrl(sessionToken, module.uploadType)
            .doFinally {
                // Runs once the URL request has ended, whether it succeeded or failed, so the
                // started status is posted even when no URL was obtained.
                VideoRecordingStatus.post(VideoRecordingEvent.VideoRecordingUploadStarted(module))
            }
            .doOnSuccess {
                // Uses the job's own session token, which was stored when the upload was
                // scheduled.
                sendEvent(sessionToken, ScreenRecordModule.uploadUrlReceivedEvent(module))
            }
            .flatMap { response ->
                repository.uploadVideo(response.url, module.recordingFile(repository))
            }
            .doOnSuccess {
                // Sent only after uploadVideo succeeds, so a failed upload sends no event.
                sendEvent(sessionToken, ScreenRecordModule.uploadSucceededEvent(module))
            }
            .subscribeOn(Schedulers.io())
            .doFinally { jobFinished(params, needsRescheduling) }
            .subscribe(
                {
                    // The local file is removed only after a successful upload, so a failed
                    // attempt leaves it in place for the retry.
                    module.deleteRecording(repository)
                },
                {
                    // Counts this failure and writes the new value back into the same extras
                    // bundle under retryCountKey.
                    retryCount++
                    params.extras.putInt(retryCountKey, retryCount)
                    // Read by the doFinally above, which runs after this callback returns.
                    needsRescheduling = true
                }
            )
    }

    /**
     * Deletes the recording of the module named in the extras, or all recordings when that extra
     * is absent, as a full cleanup leaves it. If a deletion throws, Completable.create routes the
     * exception to onError instead of completing.
     */
    private fun finishRecording(params: JobParameters, job: VideoUploadJobService, emitter: CompletableEmitter) {
        val module = params.extras.getString(
            decodeJobPairString("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 11).intern()
        )?.let { ScreenRecordModule.valueOf(it) }
        if (module == null) {
            ScreenRecordModule.deleteAllRecordings(job.repository)
        } else {
            module.deleteRecording(job.repository)
        }
        emitter.onComplete()
    }

    /**
     * Passing false means a cleanup job is never retried, even after an error.
     */
    private fun finishJobNow(job: VideoUploadJobService, params: JobParameters) {
        job.jobFinished(params, false)
    }

    private fun sendEvent(sessionToken: String, event: Event) {
        // Adds the current screen name under the SCREEN_NAME key when the repository has one, and
        // passes null for the extra info otherwise.
        val additionalInfo = repository.currentScreenName?.let { hashMapOf(Pair(EventValues.SCREEN_NAME.value, it.name)) }
        EventUtils.sendEventUsingCustomToken(sessionToken, repository, event, null, additionalInfo)
    }

    /**
     * Entry points that schedule both job kinds, plus the string helpers used to build bundle keys
     * and the system service name.
     */
    companion object {

        /**
         * XORed with CIPHER_MASK and cut to Int, this gives the base added to offset when indexing
         * the cipher tables.
         */
        private val schedulerIndexSeed = 1721250220
        /**
         * Passed to the first reflected call. After the XOR with CIPHER_MASK, it is also added to
         * the table entry that holds a string's length.
         */
        private val schedulerLengthSeed = 1945699376
        /**
         * Passed unchanged to the reflected call whose result receives the first character.
         */
        private val schedulerBuilderSeed = 1370287405
        /**
         * When this table is non-null, decodeSchedulerString reads bytes from it, and it falls
         * back to schedulerCipherShorts otherwise.
         */
        private val schedulerCipherBytes: ByteArray? = byteArrayOf()
        private val schedulerCipherShorts: ShortArray? = null
        /**
         * Second argument of the reflected per-character call in decodeRotatedString.
         */
        private val rotationMaskSeed = -1981027823
        /**
         * Deltas added to the running value in decodeSchedulerMethodName. They are read only when
         * count is above zero.
         */
        private val schedulerMethodNameData = byteArrayOf()

        /**
         * Schedules an upload of the module's recording for sessionToken, allowed on any network.
         * Because the job id is module.ordinal, scheduling again for the same module replaces its
         * pending upload, while different modules queue separately.
         */
        fun startRecording(context: Context, module: ScreenRecordModule, sessionToken: String) {
            val componentName = ComponentName(context, VideoUploadJobService::class.java)
            val uploadArgs = PersistableBundle().apply {
                // The bundle holds three entries: the module name, the session token and a fixed
                // key/value pair. uploadRecording reads back the first two.
                putString(
                    decodeSchedulerString(
                        -66 - (Process.myTid() shr 22),
                        Color.blue(0) - 358692305,
                        TextUtils.getOffsetBefore("", 0).toShort(),
                        -576055518 - TextUtils.lastIndexOf("", '0'),
                        ((ViewConfiguration.getKeyRepeatDelay() shr 16) - 11).toByte()
                    ).intern(),
                    module.name
                )
                putString(
                    decodeSchedulerString(
                        -65 - View.MeasureSpec.getMode(0),
                        -358692295 - TextUtils.indexOf("", ""),
                        Color.argb(0, 0, 0, 0).toShort(),
                        -576055517 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        (View.getDefaultSize(0, 0) + 74).toByte()
                    ).intern(),
                    sessionToken
                )
                putString(
                    decodeRotatedString(
                        "",
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 5,
                        7 - TextUtils.indexOf("", "", 0),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 210,
                        true
                    ).intern(),
                    decodeRotatedString(
                        "",
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1,
                        Color.green(0) + 6,
                        Color.green(0) + 214,
                        true
                    ).intern()
                )
            }
            // Ordinals run from 0 to values().size - 1, so upload ids can never equal the cleanup
            // id of values().size + 1.
            val jobInfo = JobInfo.Builder(module.ordinal, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(uploadArgs)
                .build()
            // The service name is built at run time. The returned object is cast to JobScheduler,
            // and the cast throws if the object is anything else.
            context.getSystemService(
                decodeSchedulerString(
                    -65 - (KeyEvent.getMaxKeyCode() shr 16),
                    TextUtils.indexOf("", "", 0, 0) - 358692284,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toShort(),
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) - 576055527,
                    ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 72).toByte()
                ).intern()
            )
                .let { it as JobScheduler }
                .schedule(jobInfo)
            // Posted as soon as schedule() returns, without waiting for the job to run.
            VideoRecordingStatus.post(VideoRecordingEvent.VideoRecordingUploadScheduled(module))
        }

        /**
         * Java-callable shortcut that schedules deletion of every module's recordings.
         */
        @JvmStatic
        fun scheduleCleanup(context: Context) = cleanupAllModules(context)

        private fun cleanupAllModules(context: Context) = scheduleModuleCleanup(context, null)

        /**
         * Schedules a cleanup for one module, or for all modules when module is null. Every
         * cleanup uses id values().size + 1, so a new request replaces any pending one. For
         * example, with 3 modules the cleanup id is 4 while uploads use 0 to 2.
         */
        fun scheduleModuleCleanup(context: Context, module: ScreenRecordModule?) {
            val componentName = ComponentName(context, VideoUploadJobService::class.java)
            val params = PersistableBundle().apply {
                putString(
                    decodeRotatedString(
                        "",
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 6,
                        6 - TextUtils.indexOf("", '0'),
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 211,
                        true
                    ).intern(),
                    decodeSchedulerString(
                        -70 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (KeyEvent.getMaxKeyCode() shr 16) - 358692273,
                        (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toShort(),
                        ExpandableListView.getPackedPositionGroup(0L) - 576055533,
                        (-22 - TextUtils.getOffsetBefore("", 0)).toByte()
                    ).intern()
                )
                // module?.name stores null for a full cleanup, and finishRecording treats a
                // missing name as a request to delete everything.
                putString(
                    decodeSchedulerString(
                        TextUtils.indexOf("", "") - 66,
                        -358692305 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
                        -576055517 - ExpandableListView.getPackedPositionGroup(0L),
                        (-11 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toByte()
                    ).intern(),
                    module?.name
                )
            }

            // Sharing one id across all cleanups means only the latest request's module choice
            // survives if several are scheduled before any runs.
            val jobInfo = JobInfo.Builder(ScreenRecordModule.values().size + 1, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(params)
                .build()

            context.getSystemService(
                decodeSchedulerString(
                    -64 - SystemClock.uptimeMillis().compareTo(0L),
                    -358692284 - TextUtils.indexOf("", ""),
                    (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toShort(),
                    -576055527 - TextUtils.lastIndexOf("", '0', 0),
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 72).toByte()
                ).intern()
            )
                .let { it as JobScheduler }
                .schedule(jobInfo)
        }

        // Decodes an obfuscated string from the cipher table of this companion.
        private fun decodeSchedulerString(start: Int, offset: Int, shift: Short, builderKey: Int, mask: Byte): String {
            // Holds the table index, the current and previous characters, and the loop position
            // shared with the reflected calls.
            val state = ShortCipherState()
            val builder = StringBuilder()
            // A first reflected call maps start and the length seed to a length. The value -1
            // means the real length must be read from a table instead.
            var length = invokeCached(518462785, start, schedulerLengthSeed) {
                (ReflectionCache.loadClass(
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 44,
                    TextUtils.getOffsetBefore("", 0) + 1870
                ) as Class<*>).getMethod(
                    decodeSchedulerMethodName(-1, 0, 0x12),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
            } as Int
            // tableFlag is 1 in that case and is later added to the start index, which moves the
            // first read by one slot.
            val tableFlag = if (length == -1) 1 else 0
            if (tableFlag != 0) {
                var bytes = schedulerCipherBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        // Each table byte goes through a reflected one-argument method. The
                        // resulting copy only decides, by being non-null, which branch below
                        // supplies the length.
                        decoded[i] = invokeCached(-532552691, bytes[i].toInt()) {
                            (ReflectionCache.loadClass(
                                (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 6323).toChar(),
                                78 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
                                TextUtils.indexOf("", '0', 0, 0) + 1532
                            ) as Class<*>).getMethod(decodeSchedulerMethodName(-1, 0, 0x10), Int::class.javaPrimitiveType)
                        } as Byte
                    }
                    bytes = decoded
                }
                // Table length: the entry at a reflected index (byte table) or at offset plus the
                // seed base (short table) is XORed with CIPHER_MASK. The length seed is then
                // added, and the sum is cut back to byte or short width.
                length = if (bytes != null) {
                    val index = invokeCached(518462785, offset, schedulerIndexSeed) {
                        (ReflectionCache.loadClass(
                            Color.alpha(0).toChar(),
                            45 - View.resolveSizeAndState(0, 0, 0),
                            1870 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>).getMethod(
                            decodeSchedulerMethodName(-1, 0, 0x12),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    } as Int
                    ((schedulerCipherBytes!![index].toLong() xor CIPHER_MASK).toInt().toByte() +
                        (schedulerLengthSeed.toLong() xor CIPHER_MASK).toInt()).toByte().toInt()
                } else {
                    ((schedulerCipherShorts!![offset + (schedulerIndexSeed.toLong() xor CIPHER_MASK).toInt()].toLong()
                        xor CIPHER_MASK).toInt().toShort() +
                        (schedulerLengthSeed.toLong() xor CIPHER_MASK).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length returns an empty string.
            if (length > 0) {
                // Reading runs backwards. The index starts at offset + length - 2 plus the seed
                // base and tableFlag, and drops by one for each character after the first. For
                // example, offset 10, length 4, base 0 and flag 0 read slots 12, 11 and 10.
                state.index = offset + length - 2 + (schedulerIndexSeed.toLong() xor CIPHER_MASK).toInt() + tableFlag
                // A reflected call receives the state, builderKey, the builder seed and the
                // builder, and returns the StringBuilder that receives state.current as the first
                // character.
                val target = invokeCached(-566690819, state, builderKey, schedulerBuilderSeed, builder) {
                    (ReflectionCache.loadClass(
                        (44414 - KeyEvent.getDeadChar(0, 0)).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 47,
                        1789 - TextUtils.getOffsetBefore("", 0)
                    ) as Class<*>).getMethod(
                        decodeSchedulerMethodName(-1, 0, 0xa),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                } as StringBuilder
                target.append(state.current)
                state.previous = state.current
                // Only whether the table is null matters here, because the loop rereads the
                // original table and applies the XOR itself.
                var bytes = schedulerCipherBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = (bytes[i].toLong() xor CIPHER_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                // Chooses the byte table when it exists and the short table otherwise.
                val useBytes = bytes != null
                state.position = 1
                while (state.position < length) {
                    if (useBytes) {
                        val value = (schedulerCipherBytes!![state.index--].toLong() xor CIPHER_MASK).toInt().toByte()
                        // Each character is the previous one plus ((entry + shift) cut to the
                        // table's width) XOR mask. For example, previous 'A' (65), entry 3, shift
                        // 0 and mask 1 give 65 + (3 xor 1) = 67, which is 'C'.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (schedulerCipherShorts!![state.index--].toLong() xor CIPHER_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    // The loop produces length - 1 characters, which with the first one makes
                    // length in all.
                    state.position++
                }
            }
            return builder.toString()
        }

        // Decodes an obfuscated string by shifting, masking, rotating and optionally reversing its characters.
        private fun decodeRotatedString(encoded: String, rotation: Int, length: Int, offset: Int, reverse: Boolean): String {
            val chars = encoded.toCharArray()
            val state = RotationCipherState()
            var result = CharArray(length)
            state.position = 0
            while (state.position < length) {
                val position = state.position
                state.current = chars[position]
                // Adds offset to each character, wrapping within 16 bits. A reflected two-argument
                // method then maps the shifted code and rotationMaskSeed to the final character.
                val shifted = (offset + state.current.code).toChar()
                result[position] = shifted
                result[position] = invokeCached(680585460, shifted.code, rotationMaskSeed) {
                    (ReflectionCache.loadClass(
                        (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                        81 - Gravity.getAbsoluteGravity(0, 0),
                        TextUtils.lastIndexOf("", '0', 0) + 2682
                    ) as Class<*>).getMethod(
                        decodeSchedulerMethodName(-1, 0, 3),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                } as Char
                // The loop has no increment of its own and relies on this reflected call on the
                // state to move state.position forward.
                invokeCached(836327731, state, state) {
                    (ReflectionCache.loadClass(
                        Color.green(0).toChar(),
                        Process.getElapsedCpuTime().compareTo(0L) + 39,
                        ExpandableListView.getPackedPositionGroup(0L) + 1987
                    ) as Class<*>).getMethod(decodeSchedulerMethodName(-1, 0, 0), Any::class.java, Any::class.java)
                }
            }
            // Left rotation: the first rotation characters move to the end. For example, length 5
            // and rotation 2 turn abcde into cdeab. A rotation larger than length makes arraycopy
            // throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so the order matters: abcde with rotation 2 ends as
            // baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.position = 0
                while (state.position < length) {
                    val position = state.position
                    reversed[position] = result[length - position - 1]
                    // As in the first loop, position advances only through this reflected call.
                    invokeCached(836327731, state, state) {
                        (ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            40 - Drawable.resolveOpacity(0, 0),
                            1987 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>).getMethod(decodeSchedulerMethodName(-1, 0, 0), Any::class.java, Any::class.java)
                    }
                }
                result = reversed
            }
            return String(result)
        }

        /**
         * Builds count * 2 + 1 ISO-8859-1 characters. The first has code 116 - seed, and each
         * later one adds the next schedulerMethodNameData entry, starting at index start + 5.
         * Every call here passes count 0, so only the first character is produced and the data is
         * never read.
         */
        private fun decodeSchedulerMethodName(start: Int, count: Byte, seed: Int): String {
            val last = count * 2
            var value = 116 - seed
            var index = start + 4
            val data = schedulerMethodNameData
            val bytes = ByteArray(last + 1)
            var i = -1
            while (true) {
                i++
                bytes[i] = value.toByte()
                index++
                if (i == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += data[index]
            }
        }
    }

}

/**
 * Wide XOR key for seeds and table entries. Results are cut to Int, Short or Byte, so only its low
 * bits affect them.
 */
private const val CIPHER_MASK = -0x31BFA15D8C06FB83L
/**
 * XOR key for pairKeyA and pairKeyC. After toInt().toChar(), only its low 16 bits matter.
 */
private const val PAIR_MASK = 0x2c3d7ae1ad7749dL

/**
 * Has the same roles as the companion's scheduler seeds, used by decodeJobString instead.
 */
private val jobIndexSeed = -557338304
private val jobLengthSeed = 1945699360
private val jobBuilderSeed = -730187535
/**
 * As in the companion, a non-null byte table is used ahead of the short table.
 */
private val jobCipherBytes: ByteArray? = byteArrayOf()
private val jobCipherShorts: ShortArray? = null
/**
 * Its size sets the seed of two method-name lookups in decodeJobString.
 */
private val jobMethodNameData = byteArrayOf()
/**
 * Round keys for decodeJobPairString. A and C are XORed with PAIR_MASK before mixing, while B and
 * D go straight to the reflected call.
 */
private val pairKeyA = '\u0ff9'
private val pairKeyB = '\u854f'
private val pairKeyC = '\ueb26'
private val pairKeyD = '\u54ab'

// Looks up a reflected static method by key, caching it, and invokes it; reflection wrappers are unwrapped.
private fun invokeCached(key: Int, vararg args: Any?, lookup: () -> Method): Any? {
    // Methods are looked up only on a cache miss in the shared ReflectionCache.methodCache. Each
    // key must therefore always mean the same method; both decoders use key 518462785 for their
    // length call.
    try {
        val cache = ReflectionCache.methodCache
        var method = cache.get(key)
        if (method == null) {
            method = lookup()
            cache.put(key, method)
        }
        // Invoked with a null receiver, so the method must be static, and the arguments must match
        // its parameters.
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Reflection wraps a thrown exception in InvocationTargetException. Rethrowing the cause
        // shows callers the original exception, and a throwable without a cause is rethrown
        // unchanged.
        throw e.cause ?: e
    }
}

// Decodes an obfuscated string from the cipher table of the job service.
private fun decodeJobString(start: Int, offset: Int, shift: Short, builderKey: Int, mask: Byte): String {
    // Follows the same steps as decodeSchedulerString, but with the job seeds and tables and
    // different reflected lookups.
    val state = ShortCipherState()
    val builder = StringBuilder()
    // The method name here is built from jobMethodNameData.size, giving one character with code
    // 106 minus twice that size.
    var length = invokeCached(518462785, start, jobLengthSeed) {
        (ReflectionCache.loadClass(
            TypedValue.complexToFloat(0).compareTo(0.0f).toChar(),
            AudioTrack.getMaxVolume().compareTo(0.0f) + 44,
            TextUtils.lastIndexOf("", '0', 0, 0) + 1871
        ) as Class<*>).getMethod(
            decodeJobMethodName(-1, 0, jobMethodNameData.size.toByte().toShort()),
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType
        )
    } as Int
    // A length of -1 means the length must come from the table, and tableFlag then shifts the
    // start index by one.
    val tableFlag = if (length == -1) 1 else 0
    if (tableFlag != 0) {
        var bytes = jobCipherBytes
        if (bytes != null) {
            val decoded = ByteArray(bytes.size)
            for (i in bytes.indices) {
                decoded[i] = invokeCached(-532552691, bytes[i].toInt()) {
                    (ReflectionCache.loadClass(
                        (6323 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                        Color.blue(0) + 77,
                        1531 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                    ) as Class<*>).getMethod(decodeJobMethodName(-1, 0, 3), Int::class.javaPrimitiveType)
                } as Byte
            }
            bytes = decoded
        }
        length = if (bytes != null) {
            val index = invokeCached(518462785, offset, jobIndexSeed) {
                (ReflectionCache.loadClass(
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0).toChar(),
                    46 - AudioTrack.getMaxVolume().compareTo(0.0f),
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 1870
                ) as Class<*>).getMethod(
                    decodeJobMethodName(-1, 0, jobMethodNameData.size.toByte().toShort()),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
            } as Int
            ((jobCipherBytes!![index].toLong() xor CIPHER_MASK).toInt().toByte() +
                (jobLengthSeed.toLong() xor CIPHER_MASK).toInt()).toByte().toInt()
        } else {
            ((jobCipherShorts!![offset + (jobIndexSeed.toLong() xor CIPHER_MASK).toInt()].toLong()
                xor CIPHER_MASK).toInt().toShort() +
                (jobLengthSeed.toLong() xor CIPHER_MASK).toInt()).toShort().toInt()
        }
    }
    if (length > 0) {
        // For example, offset 20, length 3, base 0 and flag 0 give index 21, so slots 21 then 20
        // supply the second and third characters.
        state.index = offset + length - 2 + (jobIndexSeed.toLong() xor CIPHER_MASK).toInt() + tableFlag
        val target = invokeCached(-566690819, state, builderKey, jobBuilderSeed, builder) {
            (ReflectionCache.loadClass(
                (44414 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                PointF.length(0.0f, 0.0f).compareTo(0.0f) + 47,
                1789 - (Process.myTid() shr 22)
            ) as Class<*>).getMethod(
                decodeJobMethodName(-1, 0, 0),
                Any::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Any::class.java
            )
        } as StringBuilder
        target.append(state.current)
        state.previous = state.current
        var bytes = jobCipherBytes
        if (bytes != null) {
            val decoded = ByteArray(bytes.size)
            for (i in bytes.indices) {
                decoded[i] = (bytes[i].toLong() xor CIPHER_MASK).toInt().toByte()
            }
            bytes = decoded
        }
        val useBytes = bytes != null
        state.position = 1
        while (state.position < length) {
            // Uses the short table when the byte table is null. Each entry is XORed, has shift
            // added, is cut to its width, is XORed with mask, and is then added to the previous
            // character.
            if (!useBytes) {
                val value = (jobCipherShorts!![state.index--].toLong() xor CIPHER_MASK).toInt().toShort()
                state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
            } else {
                val value = (jobCipherBytes!![state.index--].toLong() xor CIPHER_MASK).toInt().toByte()
                state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
            }
            builder.append(state.current)
            state.previous = state.current
            state.position++
        }
    }
    return builder.toString()
}

// Decodes an obfuscated string two characters at a time in 16 mixing rounds.
private fun decodeJobPairString(encoded: String, length: Int): String {
    // Each step reads position and position + 1, so encoded needs an even length. result has the
    // full input size before the final cut.
    val chars = encoded.toCharArray()
    val state = BlockCipherState()
    val result = CharArray(chars.size)
    state.position = 0
    val pair = CharArray(2)
    while (state.position < chars.size) {
        val position = state.position
        pair[0] = chars[position]
        pair[1] = chars[position + 1]
        // The round constant starts at 58224 and drops by 40503 each round. The last round uses
        // -549321, which stays well within Int range.
        var sum = 58224
        for (round in 0 until 16) {
            val second = pair[1]
            val first = pair[0]
            // Mixed term for the left character: (code + sum) XOR ((code shl 4) + key A's low 16
            // bits after the PAIR_MASK XOR). Together with the shift by 5 below, it feeds the
            // reflected call that updates the right character.
            val mixedFirst = (first.code + sum) xor
                ((first.code shl 4) + (pairKeyA.code.toLong() xor PAIR_MASK).toInt().toChar().code)
            val shiftedFirst = first.code ushr 5
            val newSecond = invokeCached(1571858007, second.code, mixedFirst, shiftedFirst, pairKeyB.code) {
                (ReflectionCache.loadClass(
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0).toChar(),
                    36 - TextUtils.indexOf("", '0'),
                    3422 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getMethod(
                    decodeJobMethodName(-1, 0, 0x14),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
            } as Char
            // The right character is replaced first, and the left one is then updated from the new
            // right value, so these two steps must stay in this order.
            pair[1] = newSecond
            val currentFirst = pair[0]
            val mixedSecond = (newSecond.code + sum) xor
                ((newSecond.code shl 4) + (pairKeyC.code.toLong() xor PAIR_MASK).toInt().toChar().code)
            val shiftedSecond = newSecond.code ushr 5
            pair[0] = invokeCached(1571858007, currentFirst.code, mixedSecond, shiftedSecond, pairKeyD.code) {
                (ReflectionCache.loadClass(
                    (SystemClock.elapsedRealtime().compareTo(0L) - 1).toChar(),
                    37 - (Process.myTid() shr 22),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3422
                ) as Class<*>).getMethod(
                    decodeJobMethodName(-1, 0, 0x14),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
            } as Char
            sum -= 40503
        }
        // The pair is written back to the same two positions it was read from.
        val target = state.position
        result[target] = pair[0]
        result[target + 1] = pair[1]
        // The loop has no increment of its own and relies on this reflected call on the state to
        // advance position.
        invokeCached(-1973798904, state, state) {
            (ReflectionCache.loadClass(
                TextUtils.getTrimmedLength("").toChar(),
                TextUtils.getCapsMode("", 0, 0) + 46,
                Color.green(0) + 2072
            ) as Class<*>).getMethod(decodeJobMethodName(-1, 0, 0x12), Any::class.java, Any::class.java)
        }
    }
    // Returns only the first length characters. A length larger than the input size makes the
    // String constructor throw.
    return String(result, 0, length)
}

/**
 * Builds count * 3 + 1 ISO-8859-1 characters. The first has code 106 - 2 * seed, and each later
 * one subtracts the next jobMethodNameData entry. Every call passes count 0, so the result is
 * always one character and the data is never read.
 */
private fun decodeJobMethodName(start: Int, count: Byte, seed: Short): String {
    var value = 106 - seed * 2
    val data = jobMethodNameData
    var index = start + 4
    val last = count * 3
    val bytes = ByteArray(last + 1)
    var i = -1
    while (true) {
        i++
        index++
        bytes[i] = value.toByte()
        if (i == last) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        value = -data[index] + value
    }
}
