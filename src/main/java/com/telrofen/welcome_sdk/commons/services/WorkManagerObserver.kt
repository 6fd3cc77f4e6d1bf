/*
 * Turns WorkManager progress for one work request into an RxJava Observable. observeState builds a
 * WorkQuery for the given id in six states, and Observable.create runs observeLiveData and then
 * addObserver once per subscriber, which attaches a forever LiveData observer. Each update emits
 * the matching WorkInfo and completes the stream once that state is finished. A null or empty
 * update fails the stream with a message from decryptString. decryptString builds each output char
 * by calling helper methods fetched through reflection and cached in a shared map, and
 * decodeKeyChunk builds some of their method names.
 */
package com.telrofen.welcome_sdk.commons.services

import io.reactivex.Observable as p_2
import io.reactivex.ObservableEmitter as r_2
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.telrofen.welcome_sdk.accessgetShowDelayedOnboardingIntroScreenp
import com.telrofen.welcome_sdk.isShowDelayedOnboardingIntroScreen
import java.lang.reflect.Method
import java.util.UUID
import androidx.work.WorkManager as A_2
import androidx.work.WorkQuery as B_2
import androidx.work.WorkInfo as z_2

object WorkManagerObserver {
    private const val KEY_MASK = 0x40e4b3fc606ed26aL

    /**
     * With the byteKey of 0 passed by every call here, decodeKeyChunk returns after one byte, so
     * this array is never read.
     */
    private var keyBytes: ByteArray = byteArrayOf()
    /**
     * These three values are each XORed with KEY_MASK in decryptString, and the results are folded
     * into every output char.
     */
    private var keyMask: Long = 4676060209648423530L
    private var keyInt: Int = 1617875562
    private var keyChar: Char = '\u1003'

    fun observeState(workManager: A_2, workId: UUID): p_2<z_2> {
        // These mirror WorkQuery.Builder's four filters. Only ids and states get entries here, so
        // the guard below cannot throw for these inputs.
        val ids = ArrayList<UUID>()
        val uniqueNames = ArrayList<String>()
        val tags = ArrayList<String>()
        val states = ArrayList<WorkInfo.State>()
        ids.addAll(arrayListOf(workId))
        states.addAll(
            listOf(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING,
                WorkInfo.State.SUCCEEDED, WorkInfo.State.BLOCKED, WorkInfo.State.FAILED, WorkInfo.State.CANCELLED
            )
        )
        if (ids.isEmpty() && uniqueNames.isEmpty() && tags.isEmpty() && states.isEmpty()) {
            throw IllegalArgumentException("Must specify ids, uniqueNames, tags or states when building a WorkQuery")
        }
        // uniqueNames and tags are empty, so the query matches only workId, in any of the six
        // listed states.
        val request = B_2.Builder.fromIds(ids).addUniqueWorkNames(uniqueNames).addTags(tags).addStates(states).build()

        // Nothing is observed until subscription, and each subscriber registers its own LiveData
        // observer.
        return p_2.create<z_2> { emitter ->
            observeLiveData(workManager, request, workId, emitter)
        }
    }

    fun observeLiveData(
        workManager: A_2,
        request: B_2,
        workId: UUID,
        emitter: r_2<z_2>
    ) {
        addObserver(workManager, request, workId, emitter)
    }

    private fun addObserver(
        workManager: A_2,
        request: B_2,
        workId: UUID,
        emitter: r_2<z_2>
    ) {
        // The LiveData delivers the full matching list again on every change to any matching work.
        val liveData = workManager.getWorkInfosLiveData(request)
        val observer = Observer<List<z_2>> { workInfos ->
            if (workInfos == null || workInfos.isEmpty()) {
                // No work matches the query, so the stream fails with a message produced by
                // decryptString.
                val flipBit = (View.MeasureSpec.makeMeasureSpec(0, 0) + 60315).toChar()
                val keyShift = View.MeasureSpec.getMode(0)
                val message = decryptString(
                    "",
                    "",
                    flipBit, "\u0000\u0000\u0000\u0000", keyShift
                ).intern()
                emitter.onError(Throwable(message))
            } else {
                for (workInfo in workInfos) {
                    // The list can hold entries other than workId, so only the matching one is
                    // emitted.
                    if (workInfo.id == workId) {
                        emitter.onNext(workInfo)
                        // isFinished is true for SUCCEEDED, FAILED and CANCELLED. After
                        // onComplete, the emitter drops any later events.
                        if (workInfo.state.isFinished) {
                            emitter.onComplete()
                        }
                    }
                }
            }
        }
        // observeForever is not bound to a lifecycle, so the observer stays until it is removed.
        // The next line removes it when the subscription is disposed.
        liveData.observeForever(observer)
        emitter.setCancellable { liveData.removeObserver(observer) }
    }

    // Decodes an obfuscated string; the helper methods are looked up reflectively and cached.
    private fun decryptString(s: String, encoded: String, flipBit: Char, key: String, keyShift: Int): String {
        val keyChars = key.toCharArray()
        val xorChars = encoded.toCharArray()
        val grindChars = s.toCharArray()

        // state carries the loop counter (getCameraFacing) and a char (BuildConfig) that the
        // reflective helpers read and write.
        val state = isShowDelayedOnboardingIntroScreen()
        val workA = CharArray(grindChars.size)
        val workB = CharArray(keyChars.size)
        System.arraycopy(grindChars, 0, workA, 0, workA.size)
        System.arraycopy(keyChars, 0, workB, 0, workB.size)

        // Before the loop, the first char of the s copy is XORed with flipBit and the third key
        // char is shifted by keyShift. This needs s to be non-empty and key to have at least three
        // chars.
        workA[0] = (workA[0].code xor flipBit.code).toChar()
        workB[2] = workB[2] + keyShift

        val output = CharArray(xorChars.size)
        val intType = Int::class.javaPrimitiveType
        state.getCameraFacing = 0
        // The loop index lives in state.getCameraFacing so the helpers can see it. There is one
        // pass per encoded char.
        while (state.getCameraFacing < output.size) {
            try {
                val cache = accessgetShowDelayedOnboardingIntroScreenp.accessgetShowExitConfirmationp
                // Each lookup is cached under a fixed int key, so reflection runs only on the
                // first call. Later passes and calls reuse the stored Method.
                var firstLookup = cache[-1061146696]
                if (firstLookup == null) {
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    val holder = accessgetShowDelayedOnboardingIntroScreenp.getCameraFacing(
                        (1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar(),
                        46 - TextUtils.getTrimmedLength(""),
                        ExpandableListView.getPackedPositionChild(0L) + 2073
                    ) as Class<*>
                    firstLookup = holder.getMethod(decodeKeyChunk(0, 0, -1), Any::class.java)
                    cache[-1061146696] = firstLookup
                }
                // firstIndex and secondIndex come from helpers given state. They select which
                // entries of workB and workA are mixed on this pass.
                val firstIndex = (firstLookup as Method).invoke(null, state) as Int

                var secondLookup = cache[-245091717]
                if (secondLookup == null) {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    val holder = accessgetShowDelayedOnboardingIntroScreenp.getCameraFacing(
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 40,
                        2533 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    ) as Class<*>
                    secondLookup = holder.getMethod(decodeKeyChunk(0, 1, -1), Any::class.java)
                    cache[-245091717] = secondLookup
                }
                val secondIndex = (secondLookup as Method).invoke(null, state) as Int

                // The index cycles through the first four chars of workA as the loop advances.
                val xorTarget: Int = workA[state.getCameraFacing % 4].code * 32718
                val mixKey = workB[firstIndex]
                var thirdLookup = cache[-1807552047]
                if (thirdLookup == null) {
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val complex = TypedValue.complexToFloat(0)
                    thirdLookup = (accessgetShowDelayedOnboardingIntroScreenp.getCameraFacing(
                        (((Process.getThreadPriority(0) + 20) shr 6) + 20213).toChar(),
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 74,
                        (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 193
                    ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                    cache[-1807552047] = thirdLookup
                }
                (thirdLookup as Method).invoke(null, state, xorTarget, mixKey.code)

                val stateMix: Int = workA[secondIndex].code * 32718
                val swapTarget = workB[firstIndex]
                var fourthLookup = cache[1613469844]
                if (fourthLookup == null) {
                    val holder = accessgetShowDelayedOnboardingIntroScreenp.getCameraFacing(
                        (42105 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        52 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        2845 - (Process.myTid() shr 22)
                    ) as Class<*>
                    fourthLookup = holder.getMethod(decodeKeyChunk(0, 2, -1), intType, intType)
                    cache[1613469844] = fourthLookup
                }
                // The helper's Char result overwrites a key entry, so later passes use the updated
                // key.
                workB[secondIndex] = (fourthLookup as Method).invoke(null, stateMix, swapTarget.code) as Char

                // The char the helpers left in state replaces a working char, and the next line
                // uses it to produce the output char.
                workA[secondIndex] = state.BuildConfig
                val index = state.getCameraFacing
                // Output char equals that working char XOR the encoded char XOR the three folded
                // key terms. toInt().toChar() keeps only the low 16 bits.
                output[index] = ((workA[secondIndex].code xor xorChars[index].code).toLong()
                        xor (keyMask xor KEY_MASK)
                        xor (keyInt.toLong() xor KEY_MASK).toInt().toLong()
                        xor (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.getCameraFacing = index + 1
            } catch (e: Throwable) {
                // Reflection wraps a helper's exception in InvocationTargetException, so the cause
                // is rethrown when present.
                throw e.cause ?: e
            }
        }
        return String(output)
    }

    /**
     * Builds an ISO-8859-1 string of byteKey*4+1 bytes. The first byte is base + 102, and each
     * later byte is the previous byte minus keyBytes[mixIndex].
     */
    private fun decodeKeyChunk(byteKey: Short, base: Int, offset: Int): String {
        var keyIndex = base + 102
        var mixIndex = offset + 4
        val chunk = ByteArray(byteKey * 4 + 1)
        var i = 0
        while (true) {
            chunk[i++] = keyIndex.toByte()
            // mixIndex is advanced before it is read, so the first read index is offset + 5. With
            // offset -1, that is index 4.
            mixIndex++
            if (i == chunk.size) {
                return String(chunk, Charsets.ISO_8859_1)
            }
            keyIndex = -keyBytes[mixIndex] + keyIndex
        }
    }
}
