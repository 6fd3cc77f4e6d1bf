/*
 * Builds a new VideoSelfiePresenter on every get, passing it the view taken from the wrapped
 * Provider.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import javax.inject.Provider;

public final class VideoSelfiePresenter_Factory implements Provider {
    private final Provider viewProvider;

    public VideoSelfiePresenter_Factory(Provider provider) {
        this.viewProvider = provider;
    }

    public static VideoSelfiePresenter_Factory create(Provider provider) {
        return new VideoSelfiePresenter_Factory(provider);
    }

    public static VideoSelfiePresenter newInstance(VideoSelfieContract.View view) {
        return new VideoSelfiePresenter(view);
    }

    @Override // javax.inject.Provider
    public VideoSelfiePresenter get() {
        // The raw provider's value is cast, so a value that is not a View throws
        // ClassCastException before any presenter is built.
        return newInstance((VideoSelfieContract.View) this.viewProvider.get());
    }
}
