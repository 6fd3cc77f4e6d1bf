/*
 * Exposes the VideoSelfieContract.View held by a VideoSelfiePresenterModule as a Dagger Provider.
 * get delegates to the static provideVideoSelfieView, which asks the module for the view and
 * rejects a null result.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory implements Provider {
    private final VideoSelfiePresenterModule module;

    public VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory(VideoSelfiePresenterModule videoSelfiePresenterModule) {
        this.module = videoSelfiePresenterModule;
    }

    public static VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory create(VideoSelfiePresenterModule videoSelfiePresenterModule) {
        return new VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory(videoSelfiePresenterModule);
    }

    public static VideoSelfieContract.View provideVideoSelfieView(VideoSelfiePresenterModule videoSelfiePresenterModule) {
        VideoSelfieContract.View view = videoSelfiePresenterModule.provideVideoSelfieView();
        // Preconditions.checkNotNull throws NullPointerException when the module returns null, so
        // callers never receive a null view.
        Preconditions.checkNotNull(view);
        return view;
    }

    @Override // javax.inject.Provider
    public VideoSelfieContract.View get() {
        // Calls the module again on every get, so whether the same view comes back depends on the
        // module.
        return provideVideoSelfieView(this.module);
    }
}
