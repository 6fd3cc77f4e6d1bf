/*
 * Fills two fields of a SelfieActivity: the video streaming manager, set through
 * CameraActivity_MembersInjector, and the selfie presenter, assigned here. Each value is fetched
 * from its ValueProvider at injection time, the manager first. injectMembers(Object) casts its
 * argument and forwards to the typed overload. The static counter and marker fields are shared by
 * every instance.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import injection.FieldInjector;

import provision.ValueProvider;

public final class SelfieActivity_MembersInjector implements FieldInjector {
    // Rolling counters; on some parities a call deliberately fails.
    private static int counter;
    private static int marker = 1;
    /**
     * Supplies the VideoStreamingManager; the result is cast when injectMembers runs.
     */
    private final ValueProvider videoStreamingManagerProvider;
    private final ValueProvider mSelfiePresenterProvider;

    public SelfieActivity_MembersInjector(ValueProvider videoStreamingManagerProvider, ValueProvider mSelfiePresenterProvider) {
        this.videoStreamingManagerProvider = videoStreamingManagerProvider;
        this.mSelfiePresenterProvider = mSelfiePresenterProvider;
    }

    public static FieldInjector create(ValueProvider mVideoStreamingManagerProvider, ValueProvider mSelfiePresenterProvider) {
        SelfieActivity_MembersInjector selfieActivity_MembersInjector = new SelfieActivity_MembersInjector(mVideoStreamingManagerProvider, mSelfiePresenterProvider);
        counter = (marker + 45) % 128;
        return selfieActivity_MembersInjector;
    }

    public static void injectMSelfiePresenter(SelfieActivity selfieActivity, SelfiePresenter selfiePresenter) {
        int i = counter;
        marker = (i + 57) % 128;
        // The field is written directly, which needs it to be non-private and visible from this
        // package.
        selfieActivity.mSelfiePresenter = selfiePresenter;
        // next is based on the counter read on entry, not on the marker just set: with counter 0,
        // marker becomes 57 and then 45, which is odd, so the method returns normally.
        int next = i + 45;
        marker = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final void injectMembers(Object obj) {
        int i = marker + 37;
        counter = i % 128;
        int parity = i % 2;
        // A non-SelfieActivity argument fails the cast with ClassCastException; injection finishes
        // before the parity test, so both fields are already set when the throw below follows.
        injectMembers((SelfieActivity) obj);
        if (parity != 0) {
            throw null;
        }
    }

    public final void injectMembers(SelfieActivity selfieActivity) {
        counter = (marker + 3) % 128;
        // The presenter provider is asked only after the manager has been fetched and injected, so
        // a failure here leaves the presenter field untouched.
        CameraActivity_MembersInjector.injectVideoStreamingManager(selfieActivity, (VideoStreamingManager) this.videoStreamingManagerProvider.get());
        injectMSelfiePresenter(selfieActivity, (SelfiePresenter) this.mSelfiePresenterProvider.get());
        counter = (marker + 47) % 128;
    }
}
