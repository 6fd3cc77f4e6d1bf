/*
 * Exposes the document endpoints as cold flows of NetworkCallState, and every flow a public call
 * returns begins with Loading. Each public call goes through withValidToken. When the caller's
 * token is non-blank, it uses that token. Otherwise it reads the stored interview id, resumes the
 * onboarding with it, saves the returned id and token, and then runs the request with the new
 * token. networkCallFlow performs one service call, maps the raw body through the given
 * ResponseMapper, and turns any exception into an Error state. setNetworkService must run before
 * any flow is collected, and message texts, the JSON key and the media type are produced at run
 * time by two string decoders whose helper methods are resolved reflectively and cached in
 * ReflectionCache.
 */
package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.commons.utils.CipherMath.Index as a_2
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherPairState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.api.NetworkService
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody as K_2
import okhttp3.ResponseBody as Q_2
import timber.log.Timber as e_2
import java.lang.reflect.Method
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

object CoroutinesRemoteDataSource {
    /**
     * Read only when a flow is collected, inside networkCallFlow's try block. Collecting before
     * setNetworkService therefore throws an UninitializedPropertyAccessException there, which is
     * caught and emitted as an Error state instead of crashing the caller.
     */
    private lateinit var networkService: NetworkService

    /**
     * Lookup table for decodeTokenString, indexed as row * width + column. When it is non-null,
     * each symbol is first passed through a reflected char method and the mapped copy is used
     * instead.
     */
    private val tokenTable: CharArray? = charArrayOf()
    /**
     * Passed through the same reflected char method to obtain the row width that decodeTokenString
     * uses for every table index.
     */
    private const val TOKEN_SEED = '\uec61'
    /**
     * Step values read by decodeTokenMethodName. Its size also sets the start value and the length
     * of one reflected method name.
     */
    private val tokenBytes: ByteArray? = byteArrayOf()

    /**
     * Lookup table for decodeOnboardingString. It is handled the same way as tokenTable but mapped
     * independently.
     */
    private val onboardingTable: CharArray? = charArrayOf()
    /**
     * Turned into the row width for decodeOnboardingString by the reflected char method.
     */
    private const val ONBOARDING_SEED = '\uec62'
    /**
     * Step values read by decodeOnboardingMethodName. Its size also feeds two of the method-name
     * lookups in decodeOnboardingString.
     */
    private val onboardingBytes: ByteArray? = byteArrayOf()

    /**
     * Emits Loading, then either the mapped ResponseDocuments or an Error, possibly after an
     * onboarding resume when the token is missing.
     */
    fun getSignedDocuments(token: String?) = withValidToken(token) { validToken ->
        networkCallFlow(ResponseDocuments.Companion) { service -> service.getSignedDocuments(validToken) }
    }

    /**
     * Uses the same ResponseDocuments mapper as the signed list, so both lists share one response
     * shape.
     */
    fun getUnsignedDocuments(token: String?) = withValidToken(token) { validToken ->
        networkCallFlow(ResponseDocuments.Companion) { service -> service.getUnsignedDocuments(validToken) }
    }

    /**
     * Yields a single ResponseDocumentUploadUrl on success. The token rules match the other
     * document calls.
     */
    fun getUploadUrl(token: String?) = withValidToken(token) { validToken ->
        networkCallFlow(ResponseDocumentUploadUrl.Companion) { service -> service.generateDocumentUploadUrl(validToken) }
    }

    /**
     * The request body is handed to the service unchanged. Only the token may be replaced by one
     * obtained from the resume step.
     */
    fun signDocument(token: String?, request: K_2) = withValidToken(token) { validToken ->
        networkCallFlow(ResponseSignDocument.Companion) { service -> service.signDocument(validToken, request) }
    }

    /**
     * The field is read when each flow is collected, not when it is created. A later call
     * therefore affects flows that are collected afterwards, even if they were built before.
     */
    internal fun setNetworkService(service: NetworkService) {
        networkService = service
    }

    // Runs the block with the given token; without one, the onboarding is resumed first to obtain a token.
    private fun <T> withValidToken(
        token: String?,
        block: suspend (String) -> Flow<NetworkCallState<T>>
    ): Flow<NetworkCallState<T>> = flow {
        // Loading is emitted before any branch, so every path delivers Loading first and then
        // exactly one final Success or Error from this flow or from the block.
        emit(NetworkCallState.Loading)
        // Blank tokens count as missing. For example, "   " takes the resume path rather than
        // being sent to the service.
        if (!token.isNullOrBlank()) {
            emitAll(block(token))
            return@flow
        }
        // Without a token, the stored interview id is the only way to resume. If it is missing or
        // blank, an Error is emitted and no network request is made.
        val interviewId = OnboardingLocalDataSource.getInterviewId()
        if (interviewId.isNullOrBlank()) {
            val message = decodeTokenString(
                38 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (TextUtils.getOffsetBefore("", 0) + 117).toByte(),
                ""
            ).intern()
            emit(NetworkCallState.Error(Exception(message)))
            return@flow
        }
        // The resume request is a JSON object with a single entry, whose key is decoded at run
        // time and whose value is the stored interview id.
        val body = JSONObject()
        body.putOpt(
            decodeTokenString(
                12 - compareLong(ViewConfiguration.getZoomControlsTimeout(), 0L),
                (63 - View.MeasureSpec.getSize(0)).toByte(),
                ""
            ).intern(),
            interviewId
        )
        val json = body.toString()
        // toMediaTypeOrNull yields null when the decoded text does not parse as a media type. In
        // that case the body is built without a content type.
        val mediaType = (
            decodeTokenString(
                15 - MotionEvent.axisFromString(""),
                (View.getDefaultSize(0, 0) + 124).toByte(),
                ""
            ).intern()
        ).toMediaTypeOrNull()
        val requestBody = json.toRequestBody(mediaType)
        // first() is enough here because networkCallFlow emits exactly one state and, unlike
        // withValidToken, no Loading state.
        val state = resumeOnboarding(requestBody).first()
        // The Success data can be cast to ResponseOnboardingStart because resumeOnboarding always
        // maps with that type's mapper.
        if (state is NetworkCallState.Success<*>) {
            val response = state.data as ResponseOnboardingStart
            val newToken = response.token
            val newInterviewId = response.interviewId
            // A null id leaves the previously stored interview id in place, while a non-null id
            // replaces it.
            if (newInterviewId != null) {
                OnboardingLocalDataSource.setInterviewId(newInterviewId)
            }
            // The new token is persisted before the wrapped request runs, and that request then
            // receives it in place of the missing caller token.
            if (!newToken.isNullOrBlank()) {
                OnboardingLocalDataSource.setToken(newToken)
                emitAll(block(newToken))
                return@flow
            }
            // The resume succeeded but returned no usable token, so the request is not attempted
            // and a decoded message is reported instead.
            val message = decodeTokenString(
                35 - Color.blue(0),
                (5 - compareDouble(CdmaCellLocation.convertQuartSecToDecDegrees(0))).toByte(),
                ""
            ).intern()
            emit(NetworkCallState.Error(Exception(message)))
            return@flow
        }
        // Reached when the resume produced an Error. Its exception was only logged inside
        // networkCallFlow, and the caller receives a new Exception with a decoded message.
        val message = decodeTokenString(
            29 - TextUtils.indexOf("", '0'),
            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 51).toByte(),
            ""
        ).intern()
        emit(NetworkCallState.Error(Exception(message)))
    }

    /**
     * Posts the given JSON body to the onboarding start endpoint and maps the reply with the
     * ResponseOnboardingStart mapper.
     */
    private fun resumeOnboarding(body: K_2) =
        networkCallFlow(ResponseOnboardingStart.Companion) { service -> service.startOnboarding(body) }

    // Calls the service once, maps the response and emits either Success or Error.
    private inline fun <T> networkCallFlow(
        mapper: ResponseMapper<T>,
        crossinline call: suspend (NetworkService) -> Q_2
    ): Flow<NetworkCallState<T>> = flow {
        // The call is crossinline because it runs inside the flow builder's lambda. Any Exception
        // thrown by the call or by the mapper is logged and becomes an Error state.
        val state = try {
            val result = mapper.map(call(networkService))
            NetworkCallState.Success(result)
        } catch (e: Exception) {
            e_2.e(e)
            NetworkCallState.Error(e)
        }
        // emit sits outside the try, so exceptions thrown by a downstream collector propagate
        // normally instead of being caught and reported as Error.
        emit(state)
    }

    /**
     * Returns the sign of the comparison: compareLong(5, 0) is 1, compareLong(0, 0) is 0 and
     * compareLong(-3, 0) is -1.
     */
    private fun compareLong(value: Long, pivot: Long): Int =
        if (value < pivot) -1 else if (value == pivot) 0 else 1

    /**
     * Returns the sign of the value. NaN fails both tests and so yields -1.
     */
    private fun compareFloat(value: Float): Int =
        if (value > 0f) 1 else if (value == 0f) 0 else -1

    /**
     * Same sign rule as compareFloat, applied to a Double. NaN also yields -1.
     */
    private fun compareDouble(value: Double): Int =
        if (value > 0.0) 1 else if (value == 0.0) 0 else -1

    // Reflective failures surface with their original cause.
    private inline fun <T> rethrowCause(block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the target in an InvocationTargetException,
            // so the cause is rethrown. A throwable with no cause is rethrown as it is.
            throw e.cause ?: e
        }

    private fun latin1String(bytes: ByteArray): String =
        String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

    // Decodes an encrypted string literal; the cipher steps are looked up through reflection.
    private fun decodeTokenString(length: Int, key: Byte, encoded: String?): String {
        // A null input array is only dereferenced with !! once characters are read, so a null
        // encoded value fails only when length is greater than zero.
        val input = encoded?.toCharArray()
        val state = CipherPairState()
        // table starts as the shared field and is reassigned to a mapped copy, so the field itself
        // is never modified.
        var table = tokenTable
        val intType = Int::class.javaPrimitiveType
        if (table != null) {
            val mapped = CharArray(table.size)
            for (index in table.indices) {
                val symbol = table[index]
                mapped[index] = rethrowCause {
                    // Reflected methods are cached in ReflectionCache.methods under fixed keys, so
                    // the owner class and name are resolved only on a cache miss. This key is
                    // shared with the width lookup below and with decodeOnboardingString.
                    val method = ReflectionCache.methods[1371610146] as Method? ?: run {
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = ReflectionCache.resolveClass(
                            (31182 - compareLong(actionKeyTimeout, 0L)).toChar(),
                            45 - compareFloat(maxVolume),
                            ExpandableListView.getPackedPositionType(0L) + 2118
                        ) as Class<*>
                        owner.getMethod(decodeTokenMethodName(0, 0, 0), intType)
                            .also { ReflectionCache.methods[1371610146] = it }
                    }
                    method.invoke(null, symbol.code) as Char
                }
            }
            table = mapped
        }
        // width is the row length of the table. Every table position below is computed as row *
        // width + column.
        val width = rethrowCause {
            val method = ReflectionCache.methods[1371610146] as Method? ?: run {
                val symbol = (31181 - TextUtils.getCapsMode("", 0, 0)).toChar()
                val size = TextUtils.getTrimmedLength("") + 44
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val owner = ReflectionCache.resolveClass(
                    symbol,
                    size,
                    2117 - compareLong(packedPosition, 0L)
                ) as Class<*>
                owner.getMethod(decodeTokenMethodName(0, 0, 0), intType)
                    .also { ReflectionCache.methods[1371610146] = it }
            }
            (method.invoke(null, TOKEN_SEED.code) as Char).code
        }
        // For an odd length, the last character lies outside all pairs and is simply input minus
        // key. For example, with length 5, pairs start at 0 and 2, and output[4] is input[4] -
        // key.
        val output = CharArray(length)
        val pairLength: Int
        if (length % 2 != 0) {
            pairLength = length - 1
            output[pairLength] = input!![pairLength] - key.toInt()
        } else {
            pairLength = length
        }
        if (pairLength > 1) {
            // state.index is the cursor for the current pair, and state is passed to every
            // reflected helper, so they read the current pair and position through it.
            state.index = 0
            while (state.index < pairLength) {
                val position = state.index
                val first = input!![position]
                state.first = first
                val second = input[position + 1]
                state.second = second
                // A pair of identical characters skips the table: with key 3, the input pair
                // 'd','d' (100) becomes 'a','a' (97) before the final XOR.
                if (first == second) {
                    output[position] = first - key.toInt()
                    output[position + 1] = second - key.toInt()
                } else {
                    // The returned column is compared with state.secondColumn below. The branches
                    // that follow read row and column fields of state that this method does not
                    // assign beforehand.
                    val column = rethrowCause {
                        val method = ReflectionCache.methods[473933083] as Method? ?: run {
                            val owner = ReflectionCache.resolveClass(
                                (ExpandableListView.getPackedPositionType(0L) + 42136).toChar(),
                                Drawable.resolveOpacity(0, 0) + 33,
                                1954 - (Process.myTid() shr 22)
                            ) as Class<*>
                            owner.getMethod(
                                decodeTokenMethodName(0, 1, 0),
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java
                            ).also { ReflectionCache.methods[473933083] = it }
                        }
                        method.invoke(
                            null,
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        ) as Int
                    }
                    val secondColumn = state.secondColumn
                    // This branch takes the first output character from the table position
                    // returned by the second reflected helper. The second character comes straight
                    // from the second row and column stored in state.
                    if (column == secondColumn) {
                        val shifted = rethrowCause {
                            val method = ReflectionCache.methods[1379583643] as Method? ?: run {
                                val owner = ReflectionCache.resolveClass(
                                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                    37 - Gravity.getAbsoluteGravity(0, 0),
                                    TextUtils.getTrimmedLength("") + 3422
                                ) as Class<*>
                                // tokenBytes' size, narrowed to Byte, gives both the start value
                                // and, minus 4, the count that fixes this name's length.
                                val nameLength = tokenBytes!!.size.toByte()
                                owner.getMethod(
                                    decodeTokenMethodName(0, nameLength.toInt(), (nameLength - 4).toByte().toInt()),
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, intType, Any::class.java
                                ).also { ReflectionCache.methods[1379583643] = it }
                            }
                            method.invoke(
                                null,
                                state, state, width, width, state, state, width, width, state, width, state
                            ) as Int
                        }
                        // Both characters here are taken from the table with the same row * width
                        // + column rule used in the other two branches.
                        val secondIndex = state.secondRow * width + state.secondColumn
                        val index = state.index
                        output[index] = table!![shifted]
                        output[index + 1] = table[secondIndex]
                    } else {
                        val firstRow = state.firstRow
                        val secondRow = state.secondRow
                        // When both characters share a row, each column is moved by a_2.shift
                        // using width. The new columns are written back into state before the
                        // lookups.
                        if (firstRow == secondRow) {
                            val firstColumn = a_2.shift(state.firstColumn, width, 1, width)
                            state.firstColumn = firstColumn
                            val nextSecondColumn = a_2.shift(secondColumn, width, 1, width)
                            state.secondColumn = nextSecondColumn
                            val index = state.index
                            output[index] = table!![firstRow * width + firstColumn]
                            output[index + 1] = table[secondRow * width + nextSecondColumn]
                        } else {
                            // Different rows and columns swap the columns: with width 5, first at
                            // (0,1) and second at (2,3), the outputs are table[0*5+3] = table[3]
                            // and table[2*5+1] = table[11].
                            val secondIndex = secondRow * width + state.firstColumn
                            val index = state.index
                            output[index] = table!![firstRow * width + secondColumn]
                            output[index + 1] = table[secondIndex]
                        }
                    }
                }
                // The cursor moves a whole pair at a time. The loop therefore stops at pairLength
                // and never reaches the odd tail handled earlier.
                state.index += 2
            }
        }
        // The XOR runs over every output position, including the odd tail and identical pairs, so
        // it is the last step for each character.
        for (index in 0 until length) {
            output[index] = (output[index].code xor 0x359a).toChar()
        }
        return String(output)
    }

    private fun decodeTokenMethodName(offset: Int, shift: Int, count: Int): String {
        // The first byte is 121 - shift. Each later byte is the previous value minus the next
        // tokenBytes entry, starting at index 4 - offset * 3.
        var value = 121 - shift
        val source = tokenBytes
        var position = 4 - offset * 3
        // The result has count * 4 + 1 bytes. With count 0 it returns right after the first byte
        // and never reads tokenBytes; with count 1 and offset 0 it uses entries 4 through 7.
        val size = count * 4 + 1
        val bytes = ByteArray(size)
        var step: Int
        var written: Int
        if (source == null) {
            // When tokenBytes is null, no start byte is written. The first loop step subtracts the
            // start position instead of a table entry.
            step = position
            written = 0
        } else {
            bytes[0] = value.toByte()
            written = 1
            if (written == size) {
                return latin1String(bytes)
            }
            step = source[position].toInt()
        }
        while (true) {
            // position advances before the subtraction, so the step in use always comes from the
            // entry read on the previous pass.
            position++
            value -= step
            bytes[written++] = value.toByte()
            if (written == size) {
                break
            }
            step = source!![position].toInt()
        }
        return latin1String(bytes)
    }

    // Decodes an encrypted string literal; the cipher steps are looked up through reflection.
    private fun decodeOnboardingString(length: Int, key: Byte, encoded: String?): String {
        // Same pair-based decoding as decodeTokenString, but it uses onboardingTable,
        // ONBOARDING_SEED and the onboarding name builder when resolving methods.
        val input = encoded?.toCharArray()
        val state = CipherPairState()
        var table = onboardingTable
        val intType = Int::class.javaPrimitiveType
        if (table != null) {
            val mapped = CharArray(table.size)
            for (index in table.indices) {
                val symbol = table[index]
                mapped[index] = rethrowCause {
                    val method = ReflectionCache.methods[1371610146] as Method? ?: run {
                        val classSymbol = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 31181).toChar()
                        val size = 44 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.resolveClass(
                            classSymbol,
                            size,
                            2118 - compareFloat(minVolume)
                        ) as Class<*>
                        // onboardingBytes' size sets both the start value and, minus 4, the count
                        // of this method name. The width lookup below computes its name the same
                        // way.
                        val nameLength = onboardingBytes!!.size.toByte()
                        owner.getMethod(
                            decodeOnboardingMethodName(0, nameLength.toInt(), (nameLength - 4).toByte().toInt()),
                            intType
                        ).also { ReflectionCache.methods[1371610146] = it }
                    }
                    method.invoke(null, symbol.code) as Char
                }
            }
            table = mapped
        }
        // This width lookup shares cache key 1371610146 with the table mapping, so whichever runs
        // first stores the method the other reuses.
        val width = rethrowCause {
            val method = ReflectionCache.methods[1371610146] as Method? ?: run {
                val symbol = (View.MeasureSpec.getSize(0) + 31181).toChar()
                val size = Color.argb(0, 0, 0, 0) + 44
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val owner = ReflectionCache.resolveClass(
                    symbol,
                    size,
                    2118 - compareLong(packedPosition, 0L)
                ) as Class<*>
                val nameLength = onboardingBytes!!.size.toByte()
                owner.getMethod(
                    decodeOnboardingMethodName(0, nameLength.toInt(), (nameLength - 4).toByte().toInt()),
                    intType
                ).also { ReflectionCache.methods[1371610146] = it }
            }
            (method.invoke(null, ONBOARDING_SEED.code) as Char).code
        }
        // The odd-length tail, the identical-pair shortcut and the three table branches follow the
        // same rules as in decodeTokenString.
        val output = CharArray(length)
        val pairLength: Int
        if (length % 2 != 0) {
            pairLength = length - 1
            output[pairLength] = input!![pairLength] - key.toInt()
        } else {
            pairLength = length
        }
        if (pairLength > 1) {
            state.index = 0
            while (state.index < pairLength) {
                val position = state.index
                val first = input!![position]
                state.first = first
                val second = input[position + 1]
                state.second = second
                if (first == second) {
                    output[position] = first - key.toInt()
                    output[position + 1] = second - key.toInt()
                } else {
                    val column = rethrowCause {
                        val method = ReflectionCache.methods[473933083] as Method? ?: run {
                            // These framework values only supply arguments to resolveClass. They
                            // are evaluated only on a cache miss for this key.
                            val complex = TypedValue.complexToFloat(0)
                            val classSymbol = (compareFloat(complex) + 42136).toChar()
                            val size = 32 - TextUtils.lastIndexOf("", '0', 0, 0)
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionCache.resolveClass(
                                classSymbol,
                                size,
                                1955 - compareLong(threadTime, -1L)
                            ) as Class<*>
                            owner.getMethod(
                                decodeOnboardingMethodName(0, 3, 0),
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java
                            ).also { ReflectionCache.methods[473933083] = it }
                        }
                        method.invoke(
                            null,
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        ) as Int
                    }
                    val secondColumn = state.secondColumn
                    if (column == secondColumn) {
                        val shifted = rethrowCause {
                            val method = ReflectionCache.methods[1379583643] as Method? ?: run {
                                val owner = ReflectionCache.resolveClass(
                                    (MotionEvent.axisFromString("") + 1).toChar(),
                                    37 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    TextUtils.indexOf("", '0', 0, 0) + 3423
                                ) as Class<*>
                                // This name uses offset 0, shift 0 and count 0, so
                                // decodeOnboardingMethodName returns a single byte without reading
                                // onboardingBytes.
                                owner.getMethod(
                                    decodeOnboardingMethodName(0, 0, 0),
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, intType, Any::class.java
                                ).also { ReflectionCache.methods[1379583643] = it }
                            }
                            method.invoke(
                                null,
                                state, state, width, width, state, state, width, width, state, width, state
                            ) as Int
                        }
                        val secondIndex = state.secondRow * width + state.secondColumn
                        val index = state.index
                        output[index] = table!![shifted]
                        output[index + 1] = table[secondIndex]
                    } else {
                        val firstRow = state.firstRow
                        val secondRow = state.secondRow
                        // Shared row: both columns are moved with a_2.shift and stored back into
                        // state, as in the token decoder.
                        if (firstRow == secondRow) {
                            val firstColumn = a_2.shift(state.firstColumn, width, 1, width)
                            state.firstColumn = firstColumn
                            val nextSecondColumn = a_2.shift(secondColumn, width, 1, width)
                            state.secondColumn = nextSecondColumn
                            val index = state.index
                            output[index] = table!![firstRow * width + firstColumn]
                            output[index + 1] = table[secondRow * width + nextSecondColumn]
                        } else {
                            val secondIndex = secondRow * width + state.firstColumn
                            val index = state.index
                            output[index] = table!![firstRow * width + secondColumn]
                            output[index + 1] = table[secondIndex]
                        }
                    }
                }
                state.index += 2
            }
        }
        // As in decodeTokenString, the XOR is applied to every position after all pairs are
        // decoded.
        for (index in 0 until length) {
            output[index] = (output[index].code xor 0x359a).toChar()
        }
        return String(output)
    }

    private fun decodeOnboardingMethodName(offset: Int, shift: Int, count: Int): String {
        // The first byte is shift + 117. Each later byte adds the negated next onboardingBytes
        // entry, starting at index offset * 2 + 4.
        var value = shift + 117
        val source = onboardingBytes
        // The result has count * 2 + 1 bytes. For example, count 2 with offset 0 yields 5 bytes
        // built from entries 4 through 7.
        val last = count * 2
        var position = offset * 2 + 4
        val bytes = ByteArray(last + 1)
        var written = 0
        // When onboardingBytes is null, the start position moves past one entry and the start
        // value is lowered by last before any byte is written.
        if (source == null) {
            position++
            value -= last
        }
        while (true) {
            bytes[written] = value.toByte()
            // The length check comes right after each write, so count 0 returns the start byte
            // alone without touching the source array.
            if (written == last) {
                return latin1String(bytes)
            }
            written++
            val step = -source!![position]
            position++
            value += step
        }
    }
}
