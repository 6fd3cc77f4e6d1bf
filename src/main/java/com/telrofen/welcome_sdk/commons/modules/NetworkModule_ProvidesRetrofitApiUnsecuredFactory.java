/*
 * Builds the unsecured Retrofit variant for injection: an OkHttpClient from the second Provider is
 * passed to NetworkModule.providesRetrofitApiUnsecured, and the result is null-checked. get() goes
 * through provideInstance(), which reads the client provider and calls the static
 * providesRetrofitApiUnsecured. The static counter and cursor fields are shared by every instance
 * and rewritten on each call. Each assignment reduces mod 128, so both stay within 0..127.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NetworkModule_ProvidesRetrofitApiUnsecuredFactory implements Provider {
    private final NetworkModule module;
    private final Provider okHttpClientProvider;
    // Call counters, updated on every call.
    private static int counter = 1;
    private static int cursor = 0;

    public NetworkModule_ProvidesRetrofitApiUnsecuredFactory(NetworkModule networkModule, Provider okHttpClientProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static NetworkModule_ProvidesRetrofitApiUnsecuredFactory create(NetworkModule networkModule, Provider okHttpClientProvider) {
        NetworkModule_ProvidesRetrofitApiUnsecuredFactory networkModule_ProvidesRetrofitApiUnsecuredFactory = new NetworkModule_ProvidesRetrofitApiUnsecuredFactory(networkModule, okHttpClientProvider);
        // With cursor at its start value 0, i is 117 and counter becomes 117.
        int i = cursor + 117;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return networkModule_ProvidesRetrofitApiUnsecuredFactory;
    }

    public static Retrofit providesRetrofitApiUnsecured(NetworkModule networkModule, OkHttpClient okHttpClient) {
        cursor = (counter + 121) % 128;
        Retrofit retrofit = networkModule.providesRetrofitApiUnsecured(okHttpClient);
        // A null result from the module raises NullPointerException here, before any of the
        // counter updates that follow.
        Preconditions.checkNotNullFromProvides(retrofit);
        int i = counter + 81;
        cursor = i % 128;
        if (i % 2 != 0) {
            int unused = 50 / 0;
            return retrofit;
        }
        return retrofit;
    }

    @Override // Provider
    public final Object get() {
        int i = cursor + 25;
        counter = i % 128;
        if (i % 2 == 0) {
            provideInstance();
            throw null;
        }
        Retrofit retrofit = provideInstance();
        cursor = (counter + 99) % 128;
        return retrofit;
    }

    public final Retrofit provideInstance() {
        int i = counter + 59;
        cursor = i % 128;
        if (i % 2 == 0) {
            // Each call reads the client provider afresh, so whether the client is reused depends
            // on how that provider is scoped.
            return providesRetrofitApiUnsecured(this.module, (OkHttpClient) this.okHttpClientProvider.get());
        }
        providesRetrofitApiUnsecured(this.module, (OkHttpClient) this.okHttpClientProvider.get());
        throw null;
    }
}
