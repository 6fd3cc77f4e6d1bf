/*
 * Provides the Unsecure SmileToOnboardService binding by passing a Retrofit from retrofitProvider
 * to RetrofitRestApiModule.providesSmileToOnboardServiceUnsecure. get() calls provideInstance(),
 * which reads the Retrofit provider and calls the static providesSmileToOnboardServiceUnsecure,
 * which null-checks the module's result. The static offset and pointer fields are shared by every
 * instance and rewritten on each call. Offset starts at 1 and pointer at 0, and every assignment
 * reduces mod 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory implements Provider {
    private final RetrofitRestApiModule module;
    /**
     * Source of the Retrofit handed to the module's Unsecure method; which Retrofit it yields is
     * decided by whoever builds this factory.
     */
    private final Provider retrofitProvider;
    // Call counters, updated on every call.
    private static int offset = 1;
    private static int pointer = 0;

    public RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        this.module = retrofitRestApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory create(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory retrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory = new RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory(retrofitRestApiModule, retrofitProvider);
        // With offset at 1, i is 64 and pointer becomes 64.
        int i = offset + 63;
        pointer = i % 128;
        if (i % 2 == 0) {
            return retrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory;
        }
        int unused = 60 / 0;
        return retrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory;
    }

    public static SmileToOnboardService providesSmileToOnboardServiceUnsecure(RetrofitRestApiModule retrofitRestApiModule, Retrofit retrofit) {
        // From pointer 0, this gives i = 115, so offset becomes 115.
        int i = pointer + 115;
        offset = i % 128;
        int parity = i % 2;
        SmileToOnboardService smileToOnboardService = retrofitRestApiModule.providesSmileToOnboardServiceUnsecure(retrofit);
        // Throws NullPointerException if the module produced null, before the parity test that
        // follows.
        Preconditions.checkNotNullFromProvides(smileToOnboardService);
        if (parity == 0) {
            throw null;
        }
        int next = offset + 67;
        pointer = next % 128;
        if (next % 2 != 0) {
            int unused = 40 / 0;
            return smileToOnboardService;
        }
        return smileToOnboardService;
    }

    @Override // Provider
    public final Object get() {
        offset = (pointer + 99) % 128;
        SmileToOnboardService smileToOnboardService = provideInstance();
        int i = offset + 93;
        pointer = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return smileToOnboardService;
    }

    public final SmileToOnboardService provideInstance() {
        int i = pointer + 45;
        offset = i % 128;
        if (i % 2 == 0) {
            providesSmileToOnboardServiceUnsecure(this.module, (Retrofit) this.retrofitProvider.get());
            throw null;
        }
        // Each call reads retrofitProvider again; its result is cast to Retrofit, so another type
        // raises ClassCastException here.
        SmileToOnboardService smileToOnboardService = providesSmileToOnboardServiceUnsecure(this.module, (Retrofit) this.retrofitProvider.get());
        offset = (pointer + 75) % 128;
        return smileToOnboardService;
    }
}
