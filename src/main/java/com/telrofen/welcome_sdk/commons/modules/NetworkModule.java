/*
 * Provider methods that a dependency graph wires together. The constructor fixes the base URL, SSL
 * config and logging flag, and clientBuilder gives both clients the same timeouts and interceptor
 * chain. Only providesOkHttpClient adds pinning, and the two Retrofit methods differ only in the
 * client they are handed. Nothing here caches: each call builds a new object, so sharing one bus,
 * client or Retrofit is up to the graph.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network layer: one OkHttp client with the SDK's interceptors, pinned to the API host when the
 * SSL config names pins, another with the same interceptors and no pinning, and a Retrofit for each
 * on the API base URL the SDK is set up with.
 */
public class NetworkModule {

    /**
     * Applied separately to connecting, reading and writing, so each phase has its own 60-second
     * limit.
     */
    private static final long TIMEOUT_SECONDS = 60;

    private final String apiUrl;
    private final IncodeWelcome.SSLConfig sslConfig;
    private final boolean loggingEnabled;

    public NetworkModule(String apiUrl, IncodeWelcome.SSLConfig sslConfig, boolean loggingEnabled) {
        this.apiUrl = apiUrl;
        this.sslConfig = sslConfig;
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * A PublishSubject replays nothing: a listener sees only progress emitted after it subscribes.
     * Each call here makes a separate bus, so the interceptor and its listeners need the same
     * instance.
     */
    public PublishSubject<ProgressState> providesDownloadProgressBus() {
        return PublishSubject.create();
    }

    public DownloadProgressInterceptor providesDownloadProgressInterceptor(PublishSubject<ProgressState> downloadProgressBus) {
        return new DownloadProgressInterceptor(downloadProgressBus);
    }

    public HttpLoggingInterceptor providesLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of each exchange; with NONE the interceptor stays
        // in the chain but logs nothing.
        interceptor.setLevel(loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public IncodeWelcome.SSLConfig providesSSLConfig() {
        return sslConfig;
    }

    public OkHttpClient providesOkHttpClient(DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor,
            HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor,
            ConnectivityInterceptor connectivityInterceptor, IncodeWelcome.SSLConfig sslConfig,
            SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
        // This uses the sslConfig argument, not the field; the field reaches here only through
        // providesSSLConfig.
        OkHttpClient.Builder builder = clientBuilder(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor,
                authenticationInterceptor, connectivityInterceptor, sslPinningErrorInterceptor);
        // Pinning goes on the builder, keyed to apiUrl, before build(), because a built client
        // cannot take new pins.
        NetworkUtils.enableSSLPinning(builder, apiUrl, sslConfig);
        return builder.build();
    }

    public OkHttpClient providesOkHttpClientUnsecured(DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor,
            HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor,
            ConnectivityInterceptor connectivityInterceptor, IncodeWelcome.SSLConfig sslConfig,
            SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
        return clientBuilder(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor, authenticationInterceptor,
                connectivityInterceptor, sslPinningErrorInterceptor).build();
    }

    public Retrofit providesRetrofitApi(OkHttpClient okHttpClient) {
        return retrofit(okHttpClient);
    }

    public Retrofit providesRetrofitApiUnsecured(OkHttpClient okHttpClient) {
        return retrofit(okHttpClient);
    }

    private OkHttpClient.Builder clientBuilder(DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor,
            HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor,
            ConnectivityInterceptor connectivityInterceptor, SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. The connectivity check comes first, and the pinning logger surrounds every later
        // step. The logger, added last, sees the request after the key header is set and the
        // response before its body is wrapped for progress.
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(connectivityInterceptor)
                .addInterceptor(sslPinningErrorInterceptor)
                .addInterceptor(authenticationInterceptor)
                .addInterceptor(e2eeInterceptor)
                .addInterceptor(downloadProgressInterceptor)
                .addInterceptor(loggingInterceptor);
    }

    private Retrofit retrofit(OkHttpClient okHttpClient) {
        // Retrofit requires the base URL to end in a slash, hence addTrailingSlash. Gson turns
        // bodies into objects, and the RxJava2 adapter lets service methods return Observables and
        // similar types.
        return new Retrofit.Builder()
                .baseUrl(StringUtils.addTrailingSlash(apiUrl))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
