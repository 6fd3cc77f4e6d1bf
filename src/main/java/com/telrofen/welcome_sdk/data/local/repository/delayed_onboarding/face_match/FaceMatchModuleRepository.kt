/*
 * Creates, finds and updates face-match module records in the delayed-onboarding database by
 * chaining RxJava sources over the DAOs. A flow gets a blank face-match row, which is linked to
 * the flow's config through a flow-modules row. Later calls find that row again by flow id or
 * flow-module id, mark it completed, or attach a result row built from a processed-face response.
 * The result's status text comes from the companion's character decoder, which passes each
 * character through methods loaded by reflection and cached in RuntimeClassCache, then rotates and
 * may reverse the buffer.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match

import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.RuntimeClassCache
import com.telrofen.welcome_sdk.StringDecodeState
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseProcessFace
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import java.lang.reflect.Method
import kotlin.Triple

//Template for modules with 2 tables: info about module and its results
class FaceMatchModuleRepository(private val database: DelayedOnboardingDatabase) {

	private fun createEmptyFaceMatchEntry(flowId: Long, status: Int): a_2 {
		val getFaceMatch = database.faceMatchDao().insertFaceMatch(FaceMatchEntity())
		val moduleName = getModuleTypeName(ModuleTypeTables.FACE_MATCH.tableName)
		val flowConfig = database.delayedOnboardingDao().getFlowConfigId(flowId)
		// zip emits only once all three sources succeed, so an error in any of them fails the
		// whole chain and no flow-modules row is written.
		val entries = A_2.zip(getFaceMatch, moduleName, flowConfig,
			{ faceMatchId: Long, name: String, flowConfigId: Long
				->
				Triple(faceMatchId, name, flowConfigId)
			})
		return SingleFlatMapCompletable(entries, { entry: Triple<Long, String, Long> ->
				val (faceMatchId, name, flowConfigId) = entry
				// The link row carries the new face-match id, the module type name and the flow
				// config id, along with the caller's status.
				setFlowModules(FlowModulesEntity(0L, flowConfigId, name, faceMatchId, status))
			})
	}

	//flow
	fun createEmptyFaceMatchEntryForFlow(flowId: Long, status: Int): a_2 {
		// This is the method that the companion's dispatch reaches.
		return createEmptyFaceMatchEntry(flowId, status)
	}

	//db
	fun getFaceMatchById(faceMatchId: Long): k_2<FaceMatchEntity> {
		return database.faceMatchDao().getFaceMatchById(faceMatchId)
	}
	/**
	 * The lookup has two steps: the flow-module id resolves to the face-match table's module id,
	 * and that id resolves to the entity. An empty Maybe at either step leaves the result empty.
	 */
	fun getByFlowModuleId(flowModulesId: Long): k_2<FaceMatchEntity> =
		database.flowModulesDao().getModuleIdInFlowOf(flowModulesId, ModuleTypeTables.FACE_MATCH.tableName)
			.flatMap { database.faceMatchDao().getFaceMatchById(it) }

	//flow
	fun markFaceMatchCompleted(flowId: Long): a_2 {
		val flowConfigId = database.delayedOnboardingDao().getFlowConfigId(flowId)
		// Flow id resolves to config id, which resolves to the face-match module id. If no
		// face-match module is linked to the config, the Maybe is empty.
		val moduleId = SingleFlatMapMaybe(flowConfigId, { configId: Long ->
				database.flowModulesDao()
					.getModuleIdByConfigId(configId, ModuleTypeTables.FACE_MATCH.tableName)
			})
		val faceMatch = io.reactivex.internal.operators.maybe.MaybeFlatten(moduleId, { id: Long ->
				database.faceMatchDao().getFaceMatchById(id)
			})
		// On an empty Maybe, MaybeFlatMapCompletable completes without writing, so a missing
		// record is not reported as an error.
		return MaybeFlatMapCompletable(faceMatch, { entity: FaceMatchEntity ->
				entity.markCompleted()
				// markCompleted changes the loaded instance, so the update must be given that same
				// instance.
				database.faceMatchDao().updateFaceMatch(entity)
			})
	}

	//flow
	private fun setFlowModules(moduleObj: FlowModulesEntity): a_2 {
		return database.flowModulesDao().setFlowModules(moduleObj)
	}

	//db
	private fun getModuleTypeName(tableName: String): A_2<String> {
		// toSingle turns a missing type name into an error, which then fails
		// createEmptyFaceMatchEntry through zip.
		return database.moduleTypeDao().getModuleTypeName(tableName).toSingle()
	}

	//db
	//save received results entity to db
	//get from db FaceMatchEntity
	//update FaceMatchEntity
	fun saveFaceMatchResults(sdkModelBean: WrappedResponseProcessFace, matchId: Long): a_2 {
		// A non-null response picks the success branch; otherwise the result is built from the
		// error.
		val faceMatchResults = if (sdkModelBean.getResponse() != null) { //successful
			val response = sdkModelBean.getResponse()!!
			val confidence = response.getConfidence()
			// For example, a confidence of 0.75 gives isMatch true, while 0.5 gives false.
			val isMatch = response.getConfidence() >= 0.6000000238418579
			val existingUser = response.isExistingUser()
			val customerId = response.getCustomerId()
			val recognized = response.isRecognized()
			// The status branch uses the same threshold test as isMatch, so the chosen status
			// always agrees with isMatch.
			val status = if (response.getConfidence() >= 0.6000000238418579) {
				val maxVolume = AudioTrack.getMaxVolume()
				decryptString((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 165, "",
					7 - TextUtils.getCapsMode("", 0, 0), true,
					if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1).intern()
			} else {
				decryptString(Drawable.resolveOpacity(0, 0) + 167, "",
					5 - (ViewConfiguration.getScrollDefaultDelay() shr 16), false,
					(ViewConfiguration.getJumpTapTimeout() shr 16) + 1).intern()
			}
			// The message is empty on success.
			FaceMatchResultEntity(0L, matchId, confidence, isMatch, existingUser, customerId, recognized, status, "")
		} else { //unsuccessful
			// The message falls back to empty when either the error or its message is null.
			val message = sdkModelBean.getError()?.message ?: ""
			val minVolume = AudioTrack.getMinVolume()
			val status = decryptString(167 - (ViewConfiguration.getKeyRepeatDelay() shr 16), "",
				Color.blue(0) + 5, false,
				1 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).intern()
			// Named arguments leave the score and flag fields at the entity's defaults.
			FaceMatchResultEntity(0L, matchId, status = status, message = message)
		}

		// The result row is inserted first. Only after that does the face match get reloaded and
		// replaced by its withResult copy. If the face match is missing, the result row stays and
		// the Completable still completes.
		val resultId = database.faceMatchResultDao().insertFaceMatchResult(faceMatchResults)
		return SingleFlatMapCompletable(resultId, { _: Long ->
				val faceMatch = database.faceMatchDao().getFaceMatchById(matchId)
				MaybeFlatMapCompletable(faceMatch, { entity: FaceMatchEntity ->
					database.faceMatchDao().updateFaceMatch(FaceMatchEntity.withResult(entity))
				})
			})
	}

	companion object Companion {
		/** The handler's indexed call: the sum of the keys picks the member, args[0] is the repository. */
		@JvmStatic
		fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
			// args[0] must be a FaceMatchModuleRepository, or the cast throws ClassCastException.
			val repository = args[0] as FaceMatchModuleRepository
			// Only first plus second equal to 1 is handled. For example, 0 and 1 call
			// createEmptyFaceMatchEntryForFlow with args[1] as a Long and args[2] as an Int. Every
			// other sum returns null, and third is never read.
			return when (first + second) {
				1 -> repository.createEmptyFaceMatchEntryForFlow(args[1] as Long, args[2] as Int)
				else -> null
			}
		}
		/**
		 * This value is passed as the second argument to the first reflected method for every
		 * character.
		 */
		private const val DECODE_KEY = -1981027805

		private val encodedNames = byteArrayOf()

		// Decodes an obfuscated string constant; characters are transformed through reflectively loaded methods
		private fun decryptString(offset: Int, input: String?, length: Int, reverse: Boolean, rotation: Int): String {
			val source = input?.toCharArray()
			val state = StringDecodeState()
			// Each character is shifted by offset, decoded through the first reflected method, and
			// then the second reflected method is called with state.
			var result = CharArray(length)
			state.index = 0
			// The loop never increments state.index itself; progress depends on the reflected call
			// that receives state.
			while (state.index < length) {
				val position = state.index
				state.current = source!![position]
				val shifted = (offset + state.current.code).toChar()
				result[position] = shifted
				val decoded: Char
				try {
					// Each reflected method is cached under a fixed key, so the class load and
					// lookup run only on a cache miss.
					var method = RuntimeClassCache.methodCache[680585460]
					if (method == null) {
						val type = RuntimeClassCache.loadClass((TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
							80 - TextUtils.indexOf("", '0', 0), 2681 - View.getDefaultSize(0, 0)) as Class<*>
						val name = decodeName(encodedNames[2].toInt(), encodedNames[0].toInt(), encodedNames[0].toShort())
						method = type.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						RuntimeClassCache.methodCache[680585460] = method
					}
					decoded = (method as Method).invoke(null, shifted.code, DECODE_KEY) as Char
				} catch (e: Throwable) {
					// Rethrowing the cause unwraps InvocationTargetException, so callers see the
					// invoked method's own exception.
					throw e.cause ?: e
				}
				result[position] = decoded
				try {
					var method = RuntimeClassCache.methodCache[836327731]
					if (method == null) {
						val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
						val type = RuntimeClassCache.loadClass(Color.blue(0).toChar(),
							(ViewConfiguration.getKeyRepeatDelay() shr 16) + 40,
							1986 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)) as Class<*>
						val name = decodeName(encodedNames[0].toInt(), encodedNames[0].toInt(), encodedNames[0].toShort())
						method = type.getMethod(name, Any::class.java, Any::class.java)
						RuntimeClassCache.methodCache[836327731] = method
					}
					(method as Method).invoke(null, state, state)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}
			// This rotates the buffer left by rotation places, and rotation must not exceed
			// length. For example, length 5 and rotation 2 turn "abcde" into "cdeab": copy[0..1]
			// moves to the end and copy[2..4] moves to the front.
			if (rotation > 0) {
				state.rotation = rotation
				val copy = CharArray(length)
				System.arraycopy(result, 0, copy, 0, length)
				System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
				System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
			}
			// Reversal runs after rotation. For example, "cdeab" becomes "baedc".
			if (reverse) {
				val reversed = CharArray(length)
				state.index = 0
				while (state.index < length) {
					val position = state.index
					reversed[position] = result[length - position - 1]
					try {
						var method = RuntimeClassCache.methodCache[836327731]
						if (method == null) {
							val type = RuntimeClassCache.loadClass((ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
								MotionEvent.axisFromString("") + 41,
								(ViewConfiguration.getScrollBarSize() shr 8) + 1987) as Class<*>
							val name = decodeName(encodedNames[0].toInt(), encodedNames[0].toInt(), encodedNames[0].toShort())
							method = type.getMethod(name, Any::class.java, Any::class.java)
							RuntimeClassCache.methodCache[836327731] = method
						}
						(method as Method).invoke(null, state, state)
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
				}
				// The reversed buffer replaces result.
				result = reversed
			}
			return String(result)
		}

		// Builds a reflected method name from the encoded byte table
		private fun decodeName(first: Int, second: Int, lengthSeed: Short): String {
			// Bytes form a running sum: the first is 116 - first*3, and each later one adds
			// data[position]. For example, lengthSeed 0 gives length 1, so the single byte is
			// returned without reading data.
			var value = 116 - first * 3
			val length = 1 - lengthSeed * 2
			val data: ByteArray? = encodedNames
			var position = 5 - second * 3
			val bytes = ByteArray(length)
			var index = 0
			// A null table shifts the start value by position and skips one entry before the loop.
			if (data == null) {
				value += position
				position++
			}
			while (true) {
				val next = index + 1
				bytes[index] = value.toByte()
				if (next == length) {
					// This String constructor takes each byte as a char's low byte with a high
					// byte of 0.
					return java.lang.String(bytes, 0).toString()
				}
				value += data!![position]
				position++
				index = next
			}
		}
	}

}
