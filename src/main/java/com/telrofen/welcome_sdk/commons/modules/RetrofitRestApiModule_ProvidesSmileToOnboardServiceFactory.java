/*
 * Provides SmileToOnboardService for injection by reading a Retrofit from retrofitProvider and
 * passing it to RetrofitRestApiModule.providesSmileToOnboardService, which calls Retrofit.create.
 * get() calls provideInstance(), which calls the static providesSmileToOnboardService, where the
 * module's result is null-checked before it is returned. The static offset and sequence fields are
 * shared by all instances and rewritten on each call, with sums reduced mod 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory implements Provider {
    private final RetrofitRestApiModule module;
    /**
     * Expected to yield a Retrofit; provideInstance casts its result, so any other type raises
     * ClassCastException.
     */
    private final Provider retrofitProvider;
    // Call counters, updated on every call.
    private static int offset = 0;
    private static int sequence = 1;

    public RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        this.module = retrofitRestApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory create(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory retrofitRestApiModule_ProvidesSmileToOnboardServiceFactory = new RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory(retrofitRestApiModule, retrofitProvider);
        // With offset at its start value 0, sequence becomes (0 + 47) % 128 = 47.
        sequence = (offset + 47) % 128;
        return retrofitRestApiModule_ProvidesSmileToOnboardServiceFactory;
    }

    public static SmileToOnboardService providesSmileToOnboardService(RetrofitRestApiModule retrofitRestApiModule, Retrofit retrofit) {
        sequence = (offset + 107) % 128;
        SmileToOnboardService smileToOnboardService = retrofitRestApiModule.providesSmileToOnboardService(retrofit);
        // Throws NullPointerException on a null service, so only non-null services reach the
        // counter update below.
        Preconditions.checkNotNullFromProvides(smileToOnboardService);
        int i = sequence + 111;
        offset = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return smileToOnboardService;
    }

    @Override // Provider
    public final Object get() {
        offset = (sequence + 77) % 128;
        SmileToOnboardService smileToOnboardService = provideInstance();
        int i = sequence + 15;
        offset = i % 128;
        if (i % 2 != 0) {
            int unused = 31 / 0;
            return smileToOnboardService;
        }
        return smileToOnboardService;
    }

    public final SmileToOnboardService provideInstance() {
        sequence = (offset + 115) % 128;
        // The Retrofit provider is queried on every call, so whether services share one Retrofit
        // depends on that provider.
        SmileToOnboardService smileToOnboardService = providesSmileToOnboardService(this.module, (Retrofit) this.retrofitProvider.get());
        int i = sequence + 109;
        offset = i % 128;
        if (i % 2 != 0) {
            int unused = 55 / 0;
            return smileToOnboardService;
        }
        return smileToOnboardService;
    }
}
