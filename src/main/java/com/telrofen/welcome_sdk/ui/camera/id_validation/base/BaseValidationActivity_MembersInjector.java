/*
 * Injects a video streaming manager and a validation presenter into a BaseValidationActivity,
 * taking one value from each of its two providers per injection. The generic injectMembers casts
 * its argument and hands it to the typed overload. That overload sets the streaming manager
 * through CameraActivity_MembersInjector and then writes the presenter field through
 * injectMBaseValidationPresenter. The static counters flowState and flowStep are shared by every
 * injector and rewritten on each call, with each update reduced modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseValidationActivity_MembersInjector implements MembersInjector {

    // Rolling state that drives the parity checks below.
    private static int flowState = 1;
    private static int flowStep;

    /**
     * Queried once per injection, so the activity holds whatever this provider returns at that
     * moment.
     */
    private final Provider<VideoStreamingManager> videoStreamingManagerProvider;

    private final Provider<BaseValidationPresenter> mBaseValidationPresenterProvider;

    public BaseValidationActivity_MembersInjector(
            Provider<VideoStreamingManager> videoStreamingManagerProvider,
            Provider<BaseValidationPresenter> mBaseValidationPresenterProvider) {

        this.videoStreamingManagerProvider = videoStreamingManagerProvider;
        this.mBaseValidationPresenterProvider = mBaseValidationPresenterProvider;
    }

    public static MembersInjector<BaseValidationActivity> create(
            Provider<VideoStreamingManager> videoStreamingManagerProvider,
            Provider<BaseValidationPresenter> mBaseValidationPresenterProvider) {

        BaseValidationActivity_MembersInjector injector = new BaseValidationActivity_MembersInjector(
                videoStreamingManagerProvider, mBaseValidationPresenterProvider);
        flowStep = (flowState + 15) % 128;
        return injector;
    }

    @Override
    public final void injectMembers(Object instance) {
        flowStep = (flowState + 119) % 128;
        // The cast fails with ClassCastException for any argument that is not a
        // BaseValidationActivity, before any field is set.
        injectMembers((BaseValidationActivity) instance);
        flowStep = (flowState + 77) % 128;
    }

    public final void injectMembers(BaseValidationActivity instance) {
        int i = flowState + 91;
        flowStep = i % 128;
        if (i % 2 != 0) {
            CameraActivity_MembersInjector.injectVideoStreamingManager(instance,
                    videoStreamingManagerProvider.get());
            injectMBaseValidationPresenter(instance, mBaseValidationPresenterProvider.get());
            throw null;
        }
        // The streaming manager is set before the presenter, and the providers are queried in that
        // same order.
        CameraActivity_MembersInjector.injectVideoStreamingManager(instance,
                videoStreamingManagerProvider.get());
        injectMBaseValidationPresenter(instance, mBaseValidationPresenterProvider.get());
    }

    /**
     * Assigns the given presenter straight to the activity's field without using a provider; a
     * null argument is stored unchanged.
     */
    public static void injectMBaseValidationPresenter(
            BaseValidationActivity instance, BaseValidationPresenter mBaseValidationPresenter) {
        int i = flowState = (flowStep + 31) % 128;
        instance.mBaseValidationPresenter = mBaseValidationPresenter;
        flowStep = (i + 41) % 128;
    }
}
