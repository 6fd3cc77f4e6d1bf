/*
 * Builds a Retrofit for injection by passing an OkHttpClient from a second Provider to
 * NetworkModule.providesRetrofitApi. get() calls provideInstance(), which reads the client
 * provider and calls the static providesRetrofitApi, where the module's result is null-checked.
 * Two static ints shared by all instances are rewritten on each call, with sums reduced mod 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NetworkModule_ProvidesRetrofitApiFactory implements Provider {
    private final NetworkModule module;
    private final Provider okHttpClientProvider;
    // Call counters, updated on every call.
    private static int counter = 1;
    private static int sequence = 0;

    public NetworkModule_ProvidesRetrofitApiFactory(NetworkModule networkModule, Provider okHttpClientProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static NetworkModule_ProvidesRetrofitApiFactory create(NetworkModule networkModule, Provider okHttpClientProvider) {
        NetworkModule_ProvidesRetrofitApiFactory networkModule_ProvidesRetrofitApiFactory = new NetworkModule_ProvidesRetrofitApiFactory(networkModule, okHttpClientProvider);
        // With counter at its start value 1, sequence becomes (1 + 53) % 128 = 54; the new factory
        // itself is not affected.
        sequence = (counter + 53) % 128;
        return networkModule_ProvidesRetrofitApiFactory;
    }

    public static Retrofit providesRetrofitApi(NetworkModule networkModule, OkHttpClient okHttpClient) {
        int i = counter + 75;
        sequence = i % 128;
        int parity = i % 2;
        Retrofit retrofit = networkModule.providesRetrofitApi(okHttpClient);
        // Throws NullPointerException if the module returned null, so no null Retrofit leaves this
        // method.
        Preconditions.checkNotNullFromProvides(retrofit);
        if (parity != 0) {
            throw null;
        }
        int next = counter + 17;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return retrofit;
    }

    @Override // Provider
    public final Object get() {
        counter = (sequence + 41) % 128;
        Retrofit retrofit = provideInstance();
        int i = counter + 5;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return retrofit;
    }

    public final Retrofit provideInstance() {
        counter = (sequence + 115) % 128;
        // The client provider is read again on every call, and its result is cast to OkHttpClient,
        // so a provider yielding another type raises ClassCastException here.
        Retrofit retrofit = providesRetrofitApi(this.module, (OkHttpClient) this.okHttpClientProvider.get());
        sequence = (counter + 89) % 128;
        return retrofit;
    }
}
