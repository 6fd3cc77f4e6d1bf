/*
 * Sets the presenter field of a VideoRecordingFragment from a Provider under Dagger's
 * MembersInjector contract. injectMembers(Object) casts and delegates to the typed overload, which
 * fetches the presenter and hands it to the static injectPresenter. Each static and injection
 * method also advances two static counters that all instances share, kept modulo 128, and in most
 * of them the counter's parity decides whether the call ends by throwing. Results therefore depend
 * on the order of every earlier call in the process.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoRecordingFragment_MembersInjector implements MembersInjector {
    private final Provider presenterProvider;
    // Call counters; on some parities the methods throw on purpose.
    private static int sequence = 1;
    private static int nextSequence = 0;

    public VideoRecordingFragment_MembersInjector(Provider provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        VideoRecordingFragment_MembersInjector injector;
        injector = new VideoRecordingFragment_MembersInjector(provider);
        // Only nextSequence changes here; with the starting sequence of 1 it becomes (1 + 93) %
        // 128 = 94.
        nextSequence = (sequence + 93) % 128;
        return injector;
    }

    public static void injectPresenter(VideoRecordingFragment fragment, VideoRecordingPresenter presenter) {
        int counter = nextSequence + 41;
        int next = counter % 128;
        sequence = next;
        // On an even counter the field is still assigned before the NullPointerException, so
        // callers that catch it see an injected fragment. From nextSequence 94 the counter is 135,
        // which is odd, so this branch is skipped.
        if (counter % 2 == 0) {
            fragment.presenter = presenter;
            throw null;
        }
        fragment.presenter = presenter;
        next += 31;
        nextSequence = next % 128;
        // Continuing that trace, next is 7 + 31 = 38, which is even, so the method returns
        // normally.
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final void injectMembers(Object instance) {
        sequence = (nextSequence + 9) % 128;
        this.injectMembers((VideoRecordingFragment)instance);
        int counter = nextSequence + 27;
        sequence = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    public final void injectMembers(VideoRecordingFragment fragment) {
        sequence = (nextSequence + 89) % 128;
        // The raw Provider result is cast, so a provider of another type fails here with
        // ClassCastException before the field is touched.
        injectPresenter(fragment, (VideoRecordingPresenter)this.presenterProvider.get());
        int counter = sequence + 61;
        nextSequence = counter % 128;
        if (counter % 2 != 0) {
            // Integer division by zero raises ArithmeticException after injection has already
            // happened.
            int crash = 3 / 0;
        }
    }
}
