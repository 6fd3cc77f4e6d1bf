/*
 * ApiManager keeps one shared instance, built on the first getInstance call. Its constructor
 * creates two QueueService clients through Retrofit, each on its own OkHttp client with 30-second
 * timeouts, an optional header interceptor and SSL pinning for the base URL. validateClientId
 * sends the API key through the second client. It also sends a header value that decodeString
 * builds at runtime from the static keys and tables, using helper methods found by reflection and
 * cached in ReflectionCache.methodCache. The static block must run before any of this, because it
 * sets nameBytes, the keys and encodedBytes, which decodeString and getOrder read.
 */
package com.telrofen.welcome_sdk;

import io.reactivex.Observable;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ApiManager {
    /**
     * Creates the instance with needHeaders true only when none exists yet. The baseUrl of that
     * first call wins, and later calls return the existing instance whatever URL they pass.
     */
    public static ApiManager getInstance(String baseUrl) {
        counter2 = (counter1 + 71) % 128;
        if (instance == null) {
            instance = new ApiManager(baseUrl, true);
            counter1 = (counter2 + 81) % 128;
        }
        return instance;
    }

    // Decodes an obfuscated string into out[0]; helper methods are resolved reflectively and cached.
    private static void decodeString(int lengthSeed, int offset, short addend, int hashSeed, byte xorKey, Object[] out) {
        // Every Throwable, whether raised directly or stashed in error, leaves through rethrow.
        // Callers therefore get the original exception type unchecked, with no throws clause.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = decodeLengthKey;
            Throwable error;
            // Each failing reflective step stores its exception in error and breaks out of this
            // block. The code after the block then throws the exception's cause, such as the
            // helper's own failure wrapped by Method.invoke, in preference to the wrapper.
            failed: {
                Object[] lengthArgs;
                Map methodCache;
                Object method;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = lengthKey;
                    lengthArgs[0] = lengthSeed;
                    methodCache = ReflectionCache.methodCache;
                    // Key 518462785 is reused below for the table-index lookup, so both calls
                    // resolve to the same static method, which takes two ints.
                    method = methodCache.get(518462785);
                } catch (Throwable e) {
                    error = e;
                    break failed;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    // Only on the first use is the class loaded through ReflectionCache.loadClass
                    // and the method name built by getOrder from nameBytes. Later calls reuse the
                    // cached Method.
                    if (method == null) {
                        char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class loadedClass = (Class) ReflectionCache.loadClass(classKey,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 44,
                                android.os.Process.getGidForName("") + 1871);
                        byte zero = (byte) 0;
                        byte nameLength = (byte) nameBytes.length;
                        Object[] name = new Object[1];
                        getOrder(zero, (byte) zero, nameLength, name);
                        method = loadedClass.getMethod((String) name[0], intType, intType);
                        methodCache.put(518462785, method);
                    }
                    // The helper returns the string length, or -1 when the length has to be read
                    // from the tables below.
                    length = (Integer) ((Method) method).invoke(null, lengthArgs);
                } catch (Throwable e) {
                    error = e;
                    break failed;
                }
                int lengthMissing;
                // lengthMissing is also added to state.index further down, which shifts the
                // starting index up by one when the length came from a table.
                if (length == -1) {
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                if (lengthMissing != 0) {
                    // When encodedBytes is non-null, each byte goes through a second reflective
                    // helper, cached under -532552691, into a fresh array of the same size.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int step = decodeCounterA + 73;
                        decodeCounterB = step % 128;
                        int count;
                        byte[] decoded;
                        int index;
                        // The parity of step chooses the starting index, 1 or 0. Inside the loop,
                        // the parity of loopStep chooses whether index moves down after a write
                        // (odd) or up (even).
                        if (step % 2 == 0) {
                            count = bytes.length;
                            decoded = new byte[count];
                            index = 1;
                        } else {
                            count = bytes.length;
                            decoded = new byte[count];
                            index = 0;
                        }
                        while (index < count) {
                            int loopStep = decodeCounterB + 33;
                            decodeCounterA = loopStep % 128;
                            if (loopStep % 2 != 0) {
                                byte encoded = bytes[index];
                                byte decodedByte;
                                try {
                                    Object[] byteArgs = {(int) encoded};
                                    Map byteCache = ReflectionCache.methodCache;
                                    Object byteMethod = byteCache.get(-532552691);
                                    if (byteMethod == null) {
                                        Class loadedClass = (Class) ReflectionCache.loadClass((char) (6323
                                                - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                                (ViewConfiguration.getTouchSlop() >> 8) + 77,
                                                TextUtils.indexOf("", '0') + 1532);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        getOrder(zero, zeroCopy, (byte) (zeroCopy + 3), name);
                                        byteMethod = loadedClass.getMethod((String) name[0], intType);
                                        byteCache.put(-532552691, byteMethod);
                                    }
                                    decodedByte = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                decoded[index] = decodedByte;
                                index--;
                            } else {
                                byte encoded = bytes[index];
                                byte decodedByte;
                                try {
                                    Object[] byteArgs = {(int) encoded};
                                    Map byteCache = ReflectionCache.methodCache;
                                    Object byteMethod = byteCache.get(-532552691);
                                    if (byteMethod == null) {
                                        Class loadedClass = (Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0)
                                                + 6324), 77 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                TextUtils.lastIndexOf("", '0', 0, 0) + 1532);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        getOrder(zero, zeroCopy, (byte) (zeroCopy + 3), name);
                                        byteMethod = loadedClass.getMethod((String) name[0], intType);
                                        byteCache.put(-532552691, byteMethod);
                                    }
                                    decodedByte = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                decoded[index] = decodedByte;
                                index++;
                            }
                        }
                        // Only the local bytes refers to the converted copy. The static
                        // encodedBytes is left as it was and is indexed directly below.
                        bytes = decoded;
                    }
                    // The length comes from a table here. On the byte path, encodedBytes is
                    // indexed at a position the two-int helper computes from offset and
                    // decodeOffsetKey. On the short path, encodedShorts is indexed at offset plus
                    // the unmasked key. Both XOR with the same long mask, add the unmasked
                    // decodeLengthKey, then narrow to byte or short.
                    if (bytes != null) {
                        byte[] original = encodedBytes;
                        int offsetKey = decodeOffsetKey;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = offsetKey;
                            indexArgs[0] = offset;
                            Map indexCache = ReflectionCache.methodCache;
                            Object indexMethod = indexCache.get(518462785);
                            if (indexMethod == null) {
                                char classKey = (char) Color.green(0);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class loadedClass = (Class) ReflectionCache.loadClass(classKey,
                                        45 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        TextUtils.getOffsetAfter("", 0) + 1870);
                                byte zero = (byte) 0;
                                byte nameLength = (byte) nameBytes.length;
                                Object[] name = new Object[1];
                                getOrder(zero, (byte) zero, nameLength, name);
                                indexMethod = loadedClass.getMethod((String) name[0], intType, intType);
                                indexCache.put(518462785, indexMethod);
                            }
                            tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        // The long XOR result is narrowed to int and then to byte, so only its low
                        // 8 bits take part in the addition. The sum is narrowed to byte again, so
                        // the length lies in -128..127.
                        length = (byte) ((byte) (int) (original[tableIndex] ^ 0xce405ea273f9047dL)
                                + (int) (decodeLengthKey ^ 0xce405ea273f9047dL));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset
                                + (int) (decodeOffsetKey ^ 0xce405ea273f9047dL)] ^ 0xce405ea273f9047dL)
                                + (int) (decodeLengthKey ^ 0xce405ea273f9047dL));
                    }
                }
                // A zero or negative length skips decoding entirely, and out[0] receives the empty
                // builder's string.
                if (length > 0) {
                    // state.index points at the last table entry of this string and is decremented
                    // per character, so characters are read from high index toward low.
                    state.index = offset + length - 2 + (int) (decodeOffsetKey ^ 0xce405ea273f9047dL) + lengthMissing;
                    int hashKey = decodeHashKey;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = hashKey;
                        appendArgs[1] = hashSeed;
                        appendArgs[0] = state;
                        Map appendCache = ReflectionCache.methodCache;
                        // The append helper, cached under -566690819, gets state, hashSeed,
                        // decodeHashKey and builder, and returns the object that state.current is
                        // appended to next.
                        Object appendMethod = appendCache.get(-566690819);
                        if (appendMethod == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class loadedClass = (Class) ReflectionCache.loadClass((char) ((elapsedRealtimeNanos
                                    < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 44413),
                                    47 - ExpandableListView.getPackedPositionGroup(0L),
                                    (android.os.Process.myTid() >> 22) + 1789);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            getOrder(zero, zeroCopy, (byte) zeroCopy, name);
                            appendMethod = loadedClass.getMethod((String) name[0], Object.class, intType, intType, Object.class);
                            appendCache.put(-566690819, appendMethod);
                        }
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each character is stored as previous so that the next one can be computed as
                    // a delta from it.
                    state.previous = state.current;
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int step = decodeCounterA + 27;
                        decodeCounterB = step % 128;
                        int count;
                        byte[] decoded;
                        if (step % 2 == 0) {
                            count = bytes.length;
                            decoded = new byte[count];
                        } else {
                            count = bytes.length;
                            decoded = new byte[count];
                        }
                        for (int i = 0; i < count; i++) {
                            decoded[i] = (byte) (int) (bytes[i] ^ 0xce405ea273f9047dL);
                        }
                        bytes = decoded;
                    }
                    // useBytes selects encodedBytes when it is non-null and encodedShorts
                    // otherwise. The same test was used when the length was read.
                    int useBytes;
                    if (bytes != null) {
                        decodeCounterB = (decodeCounterA + 103) % 128;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // Position starts at 1 because one character is already in the builder, so the
                    // loop adds length − 1 more.
                    state.position = 1;
                    while (state.position < length) {
                        if (useBytes != 0) {
                            byte value = (byte) (int) (encodedBytes[state.index--] ^ 0xce405ea273f9047dL);
                            // (value + addend) is narrowed to byte before the XOR. The XOR result
                            // is added to previous and cast to char, so the sum wraps modulo
                            // 65536. Example: previous 97 plus a delta of 1 gives current 98.
                            state.current = (char) (state.previous + ((byte) (value + addend) ^ xorKey));
                        } else {
                            short value = (short) (int) (encodedShorts[state.index--]
                                    ^ 0xce405ea273f9047dL);
                            state.current = (char) (state.previous + ((short) (value + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                // Every normal return sets out[0]; callers read it straight after the call.
                out[0] = builder.toString();
                return;
            }
            // A reflective failure arrives wrapped, so its cause is thrown when present, otherwise
            // the error itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a GET request to health on secondaryService, carrying the caller's API key and the
     * decoded, interned header value. The returned Observable sends nothing until it is
     * subscribed.
     */
    public final Observable<ResponseBody> validateClientId(String apiKey) {
        counter2 = (counter1 + 105) % 128;
        QueueService target = secondaryService;
        // These five values feed decodeString: offset places the run in the tables, and addend and
        // xorKey enter every character step. Changing any of them changes the header value sent.
        int lengthSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 67;
        int offset = View.getDefaultSize(0, 0) - 394599996;
        short addend = (short) (KeyEvent.getDeadChar(0, 0) + 97);
        int hashSeed = View.resolveSizeAndState(0, 0, 0) - 1665054131;
        byte xorKey = (byte) TextUtils.getOffsetAfter("", 0);
        Object[] decoded = new Object[1];
        decodeString(lengthSeed, offset, addend, hashSeed, xorKey, decoded);
        Observable<ResponseBody> response = target.validateClientId(apiKey, ((String) decoded[0]).intern());
        int step = counter1 + 35;
        counter2 = step % 128;
        if (step % 2 != 0) {
            int ignored = 92 / 0;
        }
        return response;
    }

    /**
     * Goes through invokeGetInstance, which passes only the argument array on and ignores the two
     * tokens and the timestamp.
     */
    public static ApiManager getInstance(String baseUrl, boolean needHeaders) {
        return (ApiManager) invokeGetInstance(new Object[]{baseUrl, Boolean.valueOf(needHeaders)}, 714111172, -714111172, (int) System.currentTimeMillis());
    }

    /**
     * Public entry that ignores token, negatedToken and timestamp. Whatever getInstanceFromArgs
     * returns comes back as an Object.
     */
    public static Object invokeGetInstance(Object[] args, int token, int negatedToken, int timestamp) {
        return getInstanceFromArgs(args);
    }

    /**
     * Returns the builder unbuilt, so the constructor can add SSL pinning before build() freezes
     * the client.
     */
    private static OkHttpClient.Builder createClientBuilder(boolean needHeaders) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        // The interceptor from NetworkServiceProvider is added only when needHeaders is true.
        // Otherwise requests go out with just the headers QueueService declares.
        if (needHeaders) {
            int current = counter1;
            counter2 = (current + 31) % 128;
            builder.addInterceptor(NetworkServiceProvider.createInterceptor());
            counter2 = (counter1 + 67) % 128;
        }
        return builder;
    }

    /**
     * Expects args[0] to be a String URL and args[1] a Boolean. A null Boolean fails on unboxing
     * with NullPointerException. As with the other getInstance, only the first call's URL and
     * needHeaders take effect.
     */
    private static Object getInstanceFromArgs(Object[] objects) {
        String url = (String) objects[0];
        boolean needHeaders = (Boolean) objects[1];
        int step = counter1 + 71;
        counter2 = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // instance is read and written without locking, so two threads calling concurrently can
        // each build an ApiManager before one reference is kept.
        if (instance == null) {
            instance = new ApiManager(url, needHeaders);
            counter2 = (counter1 + 85) % 128;
        }
        ApiManager apiManager = instance;
        int nextStep = counter2 + 9;
        counter1 = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return apiManager;
    }

    /**
     * The base URL gets a trailing slash because Retrofit rejects a base URL whose path does not
     * end in '/'. The RxJava2 adapter lets QueueService methods return Observable.
     */
    private static Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder();
        String normalizedUrl = StringUtils.addTrailingSlash(baseUrl);
        builder.baseUrl(normalizedUrl);
        RxJava2CallAdapterFactory converterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(converterFactory);
        // Retrofit's client() would reject null too; checking here makes a null client fail with
        // the message "client == null".
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        Retrofit retrofit = builder.build();

        int step = counter2 + 33;
        counter1 = step % 128;
        if (!(step % 2 == 0)) {
            return retrofit;
        } else {
            throw null;
        }
    }

    /**
     * nameBytes is the source table getOrder reads to build reflective method names; init sets it.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    /**
     * instance is the single shared ApiManager, null until the first getInstance call creates it.
     */
    private static ApiManager instance;
    /**
     * encodedShorts is the character table decodeString reads whenever encodedBytes is null.
     */
    private static short[] encodedShorts;
    private static int decodeCounterA;
    private static int decodeCounterB;
    /**
     * counter1 and counter2 are updated on most calls, and their parity chooses branches in
     * validateClientId, getInstanceFromArgs and createRetrofit.
     */
    private static int counter2;
    private static int counter1;
    /**
     * decodeOffsetKey, decodeLengthKey and decodeHashKey are used in decodeString, either XORed
     * with the long mask or passed to the reflective helpers.
     */
    private static int decodeOffsetKey;
    private static int decodeLengthKey;
    private static int decodeHashKey;
    private static byte[] encodedBytes;
    /**
     * Two clients set up identically from the same base URL. validateClientId calls
     * secondaryService.
     */
    private final QueueService service;
    private final QueueService secondaryService;

    static {
        // init must run first so that nameBytes exists before any getOrder call made during
        // decoding.
        init();
        decodeCounterA = 0;
        decodeCounterB = 1;
        counter2 = 0;
        counter1 = 1;
        decodeOffsetKey = 1685854785;
        decodeLengthKey = 1945699387;
        decodeHashKey = 281522585;
        // encodedBytes is non-null after this, so decodeString takes its byte-table paths.
        encodedBytes = new byte[]{};
    }

    /**
     * Each service gets its own builder and OkHttpClient, so interceptor and pinning are set up
     * twice. Pinning goes on the builder because an OkHttpClient cannot be changed once built.
     */
    private ApiManager(String baseUrl, boolean needHeaders) {
        OkHttpClient.Builder builder = createClientBuilder(needHeaders);
        NetworkUtils.enableSSLPinning(builder, baseUrl);
        OkHttpClient client = builder.build();
        this.service = (QueueService) createRetrofit(baseUrl, client).create(QueueService.class);
        OkHttpClient.Builder secondaryBuilder = createClientBuilder(needHeaders);
        NetworkUtils.enableSSLPinning(secondaryBuilder, baseUrl);
        this.secondaryService = (QueueService) createRetrofit(baseUrl, secondaryBuilder.build()).create(QueueService.class);
    }

    // Builds a reflective method name from nameBytes into out[0].
    private static void getOrder(short indexSeed, byte lengthSeed, byte valueSeed, Object[] out) {
        // result holds 1 − 4·lengthSeed bytes, so lengthSeed must be zero or less. Every call here
        // passes 0, which gives a one-byte array and a one-character name.
        int index = 3 - indexSeed * 2;
        int count = lengthSeed * 4;
        int value = 106 - valueSeed * 2;
        byte[] source = nameBytes;
        byte[] result = new byte[1 - count];
        // last is the final position. When it is 0, the loop writes value once and returns before
        // reading source, so a null nameBytes is never indexed in that case.
        int last = 0 - count;
        int position;
        if (source == null) {
            value = -value + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each pass stores value at position and stops at last. Otherwise it subtracts the
            // next source byte from value for the following position.
            index++;
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) with hibyte 0 maps each byte to the char with its low 8
                // bits, giving chars 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte next = source[index];
            position++;
            value = -next + value;
        }
    }

    /**
     * Public, and resets nameBytes and nameSeed whenever it is called. The static block calls it
     * before anything else.
     */
    public static void init() {
        nameBytes = new byte[]{};
        nameSeed = 17;
    }

    /**
     * The cast to T is erased, so any Throwable is thrown without a checked-exception declaration.
     * The RuntimeException return type only lets callers write throw rethrow(e); the method itself
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
