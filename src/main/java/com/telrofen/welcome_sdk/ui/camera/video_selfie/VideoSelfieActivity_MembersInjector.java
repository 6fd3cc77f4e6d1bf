/*
 * Fills the presenter field of a VideoSelfieActivity through Dagger's MembersInjector. Each
 * injectMembers call asks the provider for a fresh value, casts it to VideoSelfiePresenter and
 * passes it to injectPresenter, which does the assignment.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoSelfieActivity_MembersInjector implements MembersInjector {
    private final Provider presenterProvider;

    public VideoSelfieActivity_MembersInjector(Provider provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new VideoSelfieActivity_MembersInjector(provider);
    }

    public static void injectPresenter(VideoSelfieActivity videoSelfieActivity, VideoSelfiePresenter videoSelfiePresenter) {
        // Plain assignment with no null check, so a null presenter is stored as given.
        videoSelfieActivity.presenter = videoSelfiePresenter;
    }

    public void injectMembers(VideoSelfieActivity videoSelfieActivity) {
        injectPresenter(videoSelfieActivity, (VideoSelfiePresenter) this.presenterProvider.get());
    }

    /**
     * Raw-interface bridge: an argument that is not a VideoSelfieActivity throws
     * ClassCastException here.
     */
    public void injectMembers(Object obj) {
        injectMembers((VideoSelfieActivity) obj);
    }
}
