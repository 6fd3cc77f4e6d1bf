/*
 * Holds the parsed results of a verification response: an image-file pair, ID verification,
 * liveness, facial recognition and government validation sections, plus metadata. parse reads the
 * response body as JSON, looks up each section under a key produced by decodeString, and hands
 * each section found to that results class's own parse method before building an instance through
 * the private constructor. The getters return the stored fields, and most also advance the shared
 * static counters flowCounterA and flowCounterB, whose parity picks the branch taken. decodeString
 * resolves its helper methods reflectively through ReflectionCache.methodCache, and
 * decodeMethodName builds their names from methodNameBytes, which the static initializer sets up.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.ReflectionCache;
import com.telrofen.welcome_sdk.commons.utils.JSONUtils;
import com.telrofen.welcome_sdk.DecryptState;
import com.telrofen.welcome_sdk.R;

import okhttp3.ResponseBody;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class ResponseResults {
	/**
	 * Byte table read by decodeMethodName; it stays null until initNameTable runs in the static
	 * block.
	 */
	private static byte[] methodNameBytes = null;
	private static int methodNameSeed = 0;
	/**
	 * Counters touched only inside decodeString; each update is a sum reduced modulo 128, so they
	 * stay in 0..127.
	 */
	private static int decodeCounterA;
	private static int decodeCounterB;
	/**
	 * Counters shared by parse and the getters; they start at 0 and 1, and every update adds a
	 * positive step and reduces modulo 128, so they stay in 0..127.
	 */
	private static int flowCounterA;
	private static int flowCounterB;
	/**
	 * Each of these keys is XORed with the same 64-bit constant in decodeString and folded into
	 * every output character.
	 */
	private static long longKey;
	private static int intKey;
	private static char charKey;
	/**
	 * Source for getStatus and getResultsText; it is null when the response had no matching
	 * section.
	 */
	private ImageFilePair imageFilePair;
	private IdVerificationResults idVerification;
	private LivenessCheckResults liveness;
	private FacialRecognitionResults facialRecognition;
	private GovernmentValidationResults governmentValidation;
	private Map<String, Object> metadata;

	static {
		// Runs first so methodNameBytes is set before any later decodeMethodName call reads it.
		initNameTable();
		decodeCounterA = 0;
		decodeCounterB = 1;
		flowCounterA = 0;
		flowCounterB = 1;
		longKey = 4676060209648423530L;
		intKey = 1742513310;
		charKey = '\ud26a';
	}

	/**
	 * Leaves every section null, so each getter returns null and getStatus and getResultsText
	 * return null.
	 */
	public ResponseResults() {}

	/**
	 * Used by parse; any argument may be null when its section was absent from the JSON.
	 */
	private ResponseResults(
		ImageFilePair imageFilePair,
		IdVerificationResults idVerification,
		LivenessCheckResults liveness,
		FacialRecognitionResults facialRecognition,
		GovernmentValidationResults governmentValidation,
		Map<String, Object> metadata
	) {
		this.imageFilePair = imageFilePair;
		this.idVerification = idVerification;
		this.liveness = liveness;
		this.facialRecognition = facialRecognition;
		this.governmentValidation = governmentValidation;
		this.metadata = metadata;
	}

	/**
	 * Ignores salt, offset and identityHash and forwards args to facialRecognitionOf, so args[0]
	 * must be a ResponseResults.
	 */
	public static Object dispatch(Object[] args, int salt, int offset, int identityHash) {
		return facialRecognitionOf(args);
	}

	/**
	 * Returns the pair's status cast to ResultsStatus, or null without a pair. Example: with
	 * flowCounterB at 1, step is 102 and flowCounterA becomes 102; 102 is even, so the method goes
	 * on to the null check.
	 */
	public final ResultsStatus getStatus() {
		int counter = flowCounterB;
		int step = counter + 101;
		flowCounterA = step % 128;
		if (step % 2 != 0) {
			throw null;
		}
		if (imageFilePair != null) {
			ResultsStatus status = (ResultsStatus) imageFilePair.status;
			counter += 67;
			flowCounterA = counter % 128;
			if (counter % 2 != 0) {
				int unused = 68 / 0;
			}
			return status;
		}
		return null;
	}

	/**
	 * Returns the needs-review resource string when the pair's status is MANUAL, otherwise a
	 * template filled with the pair's path, and null when no pair was parsed.
	 */
	public final String getResultsText(Context context) {
		if (imageFilePair != null) {
			flowCounterA = (flowCounterB + 27) % 128;
			if (imageFilePair.status == ResultsStatus.MANUAL) {
				flowCounterA = (flowCounterB + 99) % 128;
				return context.getString(R.string.onboard_sdk_results_needs_review);
			}

			// The seed and shift come from platform calls and go to decodeString with the literal
			// arguments; together they select the template text.
			char formatSeed = (char) (50038 - (KeyEvent.getMaxKeyCode() >> 16));
			int formatShift = View.MeasureSpec.makeMeasureSpec(0, 0);
			Object[] format = new Object[1];
			decodeString("", "", formatSeed, "\0\0\0\0", formatShift, format);
			// The decoded template takes the pair's path as its single format argument.
			String text = String.format(((String) format[0]).intern(), imageFilePair.path);
			int step = flowCounterA + 53;
			flowCounterB = step % 128;
			if (step % 2 == 0) {
				throw null;
			}
			return text;
		}
		return null;
	}

	/**
	 * Routes through dispatch; the numeric arguments are not read there, only the array holding
	 * this instance.
	 */
	public final FacialRecognitionResults getFacialRecognition() {
		return (FacialRecognitionResults) dispatch(new Object[]{this}, -938387358, 938387358,
				System.identityHashCode(this));
	}

	/**
	 * Reads the field before the parity check, and stores the new counter value whatever branch
	 * follows.
	 */
	private static Object facialRecognitionOf(Object[] args) {
		ResponseResults results = (ResponseResults) args[0];
		int step = flowCounterB + 29;
		flowCounterA = step % 128;
		int parity = step % 2;
		FacialRecognitionResults facialRecognition = results.facialRecognition;
		if (parity != 0) {
			throw null;
		}
		return facialRecognition;
	}

	/**
	 * Advances flowCounterB from flowCounterA before returning the ID verification section.
	 */
	public final IdVerificationResults getIdVerification() {
		int step = flowCounterA + 25;
		flowCounterB = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
		return idVerification;
	}

	/**
	 * Has no parity branch; it returns liveness and only advances flowCounterB.
	 */
	public final LivenessCheckResults getLiveness() {
		int counter = flowCounterA;
		LivenessCheckResults results = liveness;
		flowCounterB = (counter + 1) % 128;
		return results;
	}

	/**
	 * Writes both counters in turn: flowCounterB from flowCounterA, then flowCounterA from the new
	 * flowCounterB.
	 */
	public final GovernmentValidationResults getGovernmentValidation() {
		int counter = flowCounterB = (flowCounterA + 103) % 128;
		GovernmentValidationResults results = governmentValidation;
		int step = counter + 1;
		flowCounterA = step % 128;
		if (step % 2 != 0) {
			int unused = 37 / 0;
		}
		return results;
	}

	/**
	 * Checks parity twice, once for each counter update, before returning metadata.
	 */
	public final Map<String, Object> getMetadata() {
		int counter = flowCounterB;
		int step = counter + 123;
		flowCounterA = step % 128;
		if (step % 2 != 0) {
			throw null;
		}
		Map<String, Object> map = metadata;
		counter += 41;
		flowCounterA = counter % 128;
		if (counter % 2 != 0) {
			throw null;
		}
		return map;
	}

	/**
	 * Reads the whole body once with string(), which consumes an OkHttp body; any failure,
	 * including IOException or JSONException, leaves through rethrow without being declared.
	 */
	public static ResponseResults parse(ResponseBody resultsBody) {
		try {
			String resultsJsonStr = resultsBody.string();
			JSONObject resultsJson = new JSONObject(resultsJsonStr);

			// The key for the image-file section is decoded at run time; optJSONObject yields null
			// when the key is missing or not an object, which leaves imageFilePair null.
			char pairSeed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
			long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
			int pairShift = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1814978453;
			Object[] pairKey = new Object[1];
			decodeString("", "", pairSeed, "\0\0\0\0", pairShift, pairKey);
			JSONObject pairJson = resultsJson.optJSONObject(((String) pairKey[0]).intern());
			GovernmentValidationResults governmentValidationResults = null;
			ImageFilePair imageFilePair;
			if (pairJson != null) {
				flowCounterB = (flowCounterA + 93) % 128;
				imageFilePair = JSONUtils.parseImageFilePair(pairJson);
			} else {
				imageFilePair = null;
			}

			char idSeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
			float minVolume = AudioTrack.getMinVolume();
			int idShift = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
			Object[] idKey = new Object[1];
			decodeString("", "", idSeed, "\0\0\0\0", idShift, idKey);
			JSONObject idJson = resultsJson.optJSONObject(((String) idKey[0]).intern());
			// The ID section is parsed only when present; otherwise the field stays null.
			IdVerificationResults idVerificationResults = idJson != null ? IdVerificationResults.parse(idJson) : null;

			double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			char livenessSeed = (char) (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1);
			long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
			int livenessShift = packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1;
			Object[] livenessKey = new Object[1];
			decodeString("", "", livenessSeed, "\0\0\0\0", livenessShift, livenessKey);
			JSONObject livenessJson = resultsJson.optJSONObject(((String) livenessKey[0]).intern());
			LivenessCheckResults livenessCheckResults;
			// Both parity branches parse the liveness section the same way.
			if (livenessJson != null) {
				int step = flowCounterB + 117;
				flowCounterA = step % 128;
				if (step % 2 != 0) {
					livenessCheckResults = LivenessCheckResults.parse(livenessJson);
					int unused = 64 / 0;
				} else {
					livenessCheckResults = LivenessCheckResults.parse(livenessJson);
				}
			} else {
				livenessCheckResults = null;
			}

			char facialSeed = (char) (46571 - (ViewConfiguration.getWindowTouchSlop() >> 8));
			int facialShift = 1858141837 - TextUtils.lastIndexOf("", '0', 0);
			Object[] facialKey = new Object[1];
			decodeString("", "", facialSeed, "\0\0\0\0", facialShift, facialKey);
			JSONObject facialJson = resultsJson.optJSONObject(((String) facialKey[0]).intern());
			FacialRecognitionResults facialRecognitionResults;
			if (facialJson != null) {
				flowCounterA = (flowCounterB + 13) % 128;
				facialRecognitionResults = FacialRecognitionResults.parse(facialJson);
			} else {
				facialRecognitionResults = null;
			}

			// The seed comes from the process id shifted right by 22 bits.
			char governmentSeed = (char) (android.os.Process.myPid() >> 22);
			int governmentShift = KeyEvent.keyCodeFromString("");
			Object[] governmentKey = new Object[1];
			decodeString("", "", governmentSeed, "\0\0\0\0", governmentShift, governmentKey);
			JSONObject governmentJson = resultsJson.optJSONObject(((String) governmentKey[0]).intern());
			if (governmentJson != null) {
				flowCounterB = (flowCounterA + 45) % 128;
				governmentValidationResults = GovernmentValidationResults.parse(governmentJson);
			}

			// Metadata is taken from the top-level JSON object, not from a section.
			ResponseResults results = new ResponseResults(
				imageFilePair,
				idVerificationResults,
				livenessCheckResults,
				facialRecognitionResults,
				governmentValidationResults,
				JSONUtils.parseMetadata(resultsJson)
			);
			flowCounterA = (flowCounterB + 23) % 128;
			return results;
		} catch (Throwable thrown) {
			// rethrow lets a checked exception escape this unchecked signature.
			throw rethrow(thrown);
		}
	}

	// Decodes an obfuscated string into out[0], resolving its helper methods through reflection.
	private static void decodeString(String stateText, String dataText, char stateSeed, String keyText, int keyShift, Object[] out) {
		try {
			int entry = decodeCounterB + 73;
			decodeCounterA = entry % 128;
			if (entry % 2 != 0) {
				throw null;
			}
			// Null inputs become null arrays; the length reads below need all three non-null.
			char[] keyChars = keyText != null ? keyText.toCharArray() : null;
			char[] dataChars;
			if (dataText != null) {
				decodeCounterB = (decodeCounterA + 19) % 128;
				dataChars = dataText.toCharArray();
			} else {
				dataChars = null;
			}
			char[] stateChars = stateText != null ? stateText.toCharArray() : null;
			// Shared with the reflective helpers, which read and advance its index and set its
			// lastChar.
			DecryptState decryptState = new DecryptState();
			int stateLength = stateChars.length;
			char[] state = new char[stateLength];
			int keyLength = keyChars.length;
			char[] keys = new char[keyLength];
			// Works on copies so the per-character updates below leave the input arrays unchanged.
			System.arraycopy(stateChars, 0, state, 0, stateLength);
			System.arraycopy(keyChars, 0, keys, 0, keyLength);
			// Needs at least one state character and three key characters, since index 0 and index
			// 2 are written.
			state[0] ^= stateSeed;
			keys[2] += (char) keyShift;
			int dataLength = dataChars.length;
			char[] decryptedString = new char[dataLength];
			decryptState.index = 0;
			// Produces one output character per data character, in order.
			while (decryptState.index < dataLength) {
				decodeCounterA = (decodeCounterB + 119) % 128;
				Throwable error;
				step: {
					Map methodCache;
					int firstIndex;
					int secondIndex;
					try {
						Object[] firstArgs = {decryptState};
						methodCache = ReflectionCache.methodCache;
						// Each helper is looked up by a fixed integer key, loaded and named on the
						// first miss, then reused from the cache.
						Object firstMethod = methodCache.get(-1061146696);
						if (firstMethod == null) {
							char classSeed = (char) (-1 - TextUtils.lastIndexOf("", '0'));
							int classShift = TextUtils.indexOf("", "", 0) + 46;
							long elapsedRealtime = SystemClock.elapsedRealtime();
							Class holder = (Class) ReflectionCache.loadClass(classSeed,
									classShift, 2073 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
							byte zero = (byte) 0;
							byte minusOne = (byte) (zero - 1);
							Object[] methodName = new Object[1];
							decodeMethodName(zero, minusOne, (byte) (minusOne + 1), methodName);
							firstMethod = holder.getMethod((String) methodName[0], Object.class);
							methodCache.put(-1061146696, firstMethod);
						}
						// The first helper's result indexes keys for this step.
						firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
						Object[] secondArgs = {decryptState};
						Object secondMethod = methodCache.get(-245091717);
						if (secondMethod == null) {
							long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							char classSeed = (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)
									- 1);
							int classShift = View.combineMeasuredStates(0, 0) + 39;
							float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
							Class holder = (Class) ReflectionCache.loadClass(classSeed,
									classShift, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 2533);
							byte zero = (byte) 0;
							byte minusOne = (byte) (zero - 1);
							Object[] methodName = new Object[1];
							decodeMethodName(zero, minusOne, (byte) -minusOne, methodName);
							secondMethod = holder.getMethod((String) methodName[0], Object.class);
							methodCache.put(-245091717, secondMethod);
						}
						secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
					} catch (Throwable thrown) {
						error = thrown;
						break step;
					}
					// The state is cycled in groups of four: at index 5 the product uses state[1].
					int stateProduct = state[decryptState.index % 4] * 32718;
					char firstKey = keys[firstIndex];
					Object[] mixArgs;
					Object mixMethod;
					try {
						// Argument order is the state object, the state product, and the key
						// character widened to int.
						mixArgs = new Object[3];
						mixArgs[2] = (int) firstKey;
						mixArgs[1] = stateProduct;
						mixArgs[0] = decryptState;
						mixMethod = methodCache.get(-1807552047);
					} catch (Throwable thrown) {
						error = thrown;
						break step;
					}
					Class<Integer> intType = int.class;
					try {
						if (mixMethod == null) {
							char classSeed = (char) (20213 - Gravity.getAbsoluteGravity(0, 0));
							int classShift = (ViewConfiguration.getPressedStateDuration() >> 16) + 74;
							long uptimeMillis = SystemClock.uptimeMillis();
							mixMethod = ((Class) ReflectionCache.loadClass(classSeed, classShift,
									194 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
									.getMethod("", Object.class, intType, intType);
							methodCache.put(-1807552047, mixMethod);
						}
						((Method) mixMethod).invoke(null, mixArgs);
					} catch (Throwable thrown) {
						error = thrown;
						break step;
					}
					int secondProduct = state[secondIndex] * 32718;
					char secondKey = keys[firstIndex];
					char nextKey;
					try {
						Object[] keyArgs = new Object[2];
						keyArgs[1] = (int) secondKey;
						keyArgs[0] = secondProduct;
						Object keyMethod = methodCache.get(1613469844);
						if (keyMethod == null) {
							Class holder = (Class) ReflectionCache.loadClass((char) (42105
									- TextUtils.getOffsetAfter("", 0)), View.getDefaultSize(0, 0) + 52,
									Gravity.getAbsoluteGravity(0, 0) + 2845);
							byte zero = (byte) 0;
							byte minusOne = (byte) (zero - 1);
							Object[] methodName = new Object[1];
							decodeMethodName(zero, minusOne, (byte) (minusOne + 3), methodName);
							keyMethod = holder.getMethod((String) methodName[0], intType, intType);
							methodCache.put(1613469844, keyMethod);
						}
						nextKey = (Character) ((Method) keyMethod).invoke(null, keyArgs);
					} catch (Throwable thrown) {
						error = thrown;
						break step;
					}
					// The helper's result replaces the key at secondIndex, so later steps see the
					// updated key.
					keys[secondIndex] = nextKey;
					// The helpers leave lastChar in decryptState; it becomes the new state entry
					// and masks this character.
					char mixed = state[secondIndex] = decryptState.lastChar;
					int position = decryptState.index;
					// XORs the mask, the data character and the three transformed keys; the char
					// cast keeps the low 16 bits.
					decryptedString[position] = (char) (int) (mixed ^ dataChars[position]
							^ (longKey ^ 0x40e4b3fc606ed26aL) ^ (int) (intKey ^ 0x40e4b3fc606ed26aL)
							^ (char) (int) (charKey ^ 0x40e4b3fc606ed26aL));
					decryptState.index = position + 1;
					continue;
				}
				// Reflective calls wrap helper exceptions, so the cause is rethrown when present
				// so callers see the helper's own exception.
				Throwable cause = error.getCause();
				if (cause != null) {
					throw cause;
				}
				throw error;
			}
			out[0] = new String(decryptedString);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Builds a reflective method name from the byte table into out[0].
	private static void decodeMethodName(short length, byte start, short base, Object[] out) {
		// Starts one table position past start+3 and builds size = length*2+1 bytes; with length 0
		// only the first value is written and no table entry is read.
		int position = start + 4;
		byte[] table = methodNameBytes;
		int value = base + 102;
		int size = length * 2 + 1;
		byte[] nameBytes = new byte[size];
		int index;
		if (table == null) {
			// Without a table, the first value is position minus size instead of base plus 102.
			value = position + -size;
			index = 0;
		} else {
			index = 0;
		}
		while (true) {
			int next = index + 1;
			nameBytes[index] = (byte) value;
			if (next == size) {
				// This String constructor sets each char's high byte to 0 and its low byte from
				// nameBytes.
				out[0] = new String(nameBytes, 0);
				return;
			}
			position++;
			// Each later byte is the running value minus the next table entry.
			value += -table[position];
			index = next;
		}
	}

	/**
	 * Replaces the table and seed; the static block calls it once at class load.
	 */
	public static void initNameTable() {
		methodNameBytes = new byte[]{};
		methodNameSeed = 232;
	}

	/**
	 * The unchecked cast to T lets callers rethrow checked exceptions without declaring them; the
	 * return type lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
