/*
 * Supplies a VideoRecordingContract.View by asking a VideoRecordingPresenterModule for it. get
 * delegates to createView, which calls the static providesVideoSelfieView, and that method passes
 * the module's result through Preconditions.checkNotNullFromProvides. Every method except the
 * constructor also updates two static counters shared by all instances, modulo 128. Each of the
 * three view-producing methods, and create, can end in an exception depending on a counter's
 * parity, so a call's outcome depends on all earlier calls.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory implements Provider {
    // Call counters; on some parities the methods throw on purpose.
    private static int sequence = 0;
    private final VideoRecordingPresenterModule module;
    private static int nextSequence = 1;

    public VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory(VideoRecordingPresenterModule module) {
        this.module = module;
    }

    public static VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory create(VideoRecordingPresenterModule module) {
        VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory factory;
        factory = new VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory(module);
        // With the starting sequence of 0 the counter is 3, which is odd, so the first create
        // stores nextSequence = 3 and returns without dividing by zero.
        int counter = sequence + 3;
        nextSequence = counter % 128;
        int parity = counter % 2;
        if (parity == 0) {
            int crash = 43 / 0;
        }

        return factory;
    }

    public static VideoRecordingContract.View providesVideoSelfieView(VideoRecordingPresenterModule module) {
        int counter = nextSequence + 125;
        sequence = counter % 128;
        int parity = counter % 2;
        // The module is queried before the parity is checked, so its providesVideoSelfieView runs
        // even when this call then throws.
        VideoRecordingContract.View view = module.providesVideoSelfieView();
        // Preconditions.checkNotNullFromProvides runs on the view before the parity decides whether to throw or return
        // it.
        Preconditions.checkNotNullFromProvides(view);
        if (parity != 0) {
            throw null;
        } else {
            // On the returning path sequence is recomputed from nextSequence, overwriting the
            // value set a few lines above.
            sequence = (nextSequence + 57) % 128;
            return view;
        }
    }

    @Override
    public final Object get() {
        nextSequence = (sequence + 125) % 128;
        VideoRecordingContract.View view = this.createView();
        int counter = sequence + 41;
        nextSequence = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return view;
    }

    public final VideoRecordingContract.View createView() {
        int counter = sequence + 65;
        nextSequence = counter % 128;
        int parity = counter % 2;
        VideoRecordingContract.View view;
        // Both branches call the module, so the view is produced and null-checked either way. On
        // an even counter an ArithmeticException follows at once and the view is discarded.
        if (parity == 0) {
            view = providesVideoSelfieView(this.module);
            int crash = 92 / 0;
        } else {
            view = providesVideoSelfieView(this.module);
        }

        // This second parity test uses nextSequence as left by providesVideoSelfieView, not the
        // value set at the top of this method.
        counter = nextSequence + 31;
        sequence = counter % 128;
        int nextParity = counter % 2;
        if (nextParity != 0) {
            throw null;
        } else {
            return view;
        }
    }
}
