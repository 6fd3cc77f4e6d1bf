/*
 * Provides the Unsecure VideoConferenceService binding. provideInstance() reads a Retrofit from
 * retrofitProvider and calls the static providesVideoConferenceServiceUnsecure, which delegates to
 * RetrofitRestApiModule.providesVideoConferenceServiceUnsecure and null-checks what comes back.
 * get() wraps provideInstance(). The static pointer (start 1) and sequence (start 0) fields are
 * shared by all instances and rewritten on each call, with each write reducing mod 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory implements Provider {
    private final RetrofitRestApiModule module;
    private final Provider retrofitProvider;
    // Call counters, updated on every call.
    private static int pointer = 1;
    private static int sequence = 0;

    public RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        this.module = retrofitRestApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory create(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory retrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory = new RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory(retrofitRestApiModule, retrofitProvider);
        // From pointer 1, i is 70 and sequence becomes 70.
        int i = pointer + 69;
        sequence = i % 128;
        if (i % 2 != 0) {
            int unused = 66 / 0;
            return retrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory;
        }
        return retrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory;
    }

    public static VideoConferenceService providesVideoConferenceServiceUnsecure(RetrofitRestApiModule retrofitRestApiModule, Retrofit retrofit) {
        // With sequence at 0, pointer becomes 19; after the module call, sequence is then set to
        // (19 + 81) % 128 = 100.
        pointer = (sequence + 19) % 128;
        VideoConferenceService videoConferenceService = retrofitRestApiModule.providesVideoConferenceServiceUnsecure(retrofit);
        // Throws NullPointerException on a null service, before sequence is updated.
        Preconditions.checkNotNullFromProvides(videoConferenceService);
        sequence = (pointer + 81) % 128;
        return videoConferenceService;
    }

    @Override // Provider
    public final Object get() {
        sequence = (pointer + 87) % 128;
        VideoConferenceService videoConferenceService = provideInstance();
        int i = sequence + 19;
        pointer = i % 128;
        if (i % 2 != 0) {
            return videoConferenceService;
        }
        throw null;
    }

    public final VideoConferenceService provideInstance() {
        sequence = (pointer + 63) % 128;
        // retrofitProvider is read on each call, and a non-Retrofit result raises
        // ClassCastException at the cast.
        VideoConferenceService videoConferenceService = providesVideoConferenceServiceUnsecure(this.module, (Retrofit) this.retrofitProvider.get());
        int i = sequence + 77;
        pointer = i % 128;
        if (i % 2 != 0) {
            return videoConferenceService;
        }
        throw null;
    }
}
