/*
 * Provides VideoConferenceService for injection. provideInstance() reads a Retrofit from
 * retrofitProvider and calls the static providesVideoConferenceService. That method asks
 * RetrofitRestApiModule.providesVideoConferenceService to build the service through
 * Retrofit.create and null-checks the result. get() is a thin wrapper over provideInstance(). The
 * static pointer and counter fields are shared across instances and rewritten on each call, and
 * every write reduces mod 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory implements Provider {
    private final RetrofitRestApiModule module;
    private final Provider retrofitProvider;
    // Call counters, updated on every call.
    private static int pointer = 1;
    private static int counter = 0;

    public RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        this.module = retrofitRestApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory create(RetrofitRestApiModule retrofitRestApiModule, Provider retrofitProvider) {
        RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory retrofitRestApiModule_ProvidesVideoConferenceServiceFactory = new RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory(retrofitRestApiModule, retrofitProvider);
        // With pointer at 1, i is 122 and counter becomes 122.
        int i = pointer + 121;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return retrofitRestApiModule_ProvidesVideoConferenceServiceFactory;
    }

    public static VideoConferenceService providesVideoConferenceService(RetrofitRestApiModule retrofitRestApiModule, Retrofit retrofit) {
        counter = (pointer + 23) % 128;
        VideoConferenceService videoConferenceService = retrofitRestApiModule.providesVideoConferenceService(retrofit);
        // A null from the module raises NullPointerException here instead of being returned.
        Preconditions.checkNotNullFromProvides(videoConferenceService);
        // This overwrites the counter value stored before the module call, so only this later
        // value remains afterward.
        counter = (pointer + 113) % 128;
        return videoConferenceService;
    }

    @Override // Provider
    public final Object get() {
        counter = (pointer + 87) % 128;
        VideoConferenceService videoConferenceService = provideInstance();
        counter = (pointer + 93) % 128;
        return videoConferenceService;
    }

    public final VideoConferenceService provideInstance() {
        // pointer is derived from counter before the provider is read; with counter at 0, it
        // becomes 45.
        pointer = (counter + 45) % 128;
        VideoConferenceService videoConferenceService = providesVideoConferenceService(this.module, (Retrofit) this.retrofitProvider.get());
        int i = pointer + 37;
        counter = i % 128;
        if (i % 2 != 0) {
            int unused = 93 / 0;
            return videoConferenceService;
        }
        return videoConferenceService;
    }
}
