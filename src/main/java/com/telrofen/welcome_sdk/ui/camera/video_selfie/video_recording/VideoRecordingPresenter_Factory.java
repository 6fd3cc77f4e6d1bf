/*
 * Builds a VideoRecordingPresenter from five providers: repository, an Observable of
 * IdCaptureKitAndroid, selfie face detector, view and recog manager. get calls createPresenter,
 * which pulls one value from each provider and passes them to newInstance in constructor order.
 * Every method except the constructor also moves two static counters shared by all instances,
 * modulo 128. In get and createPresenter the parity of those counters can make the call throw
 * after the presenter is built.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import io.reactivex.Observable;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class VideoRecordingPresenter_Factory implements Provider {
    // Call counters; on some parities the methods throw on purpose.
    private static int nextSequence = 0;
    private final Provider repositoryProvider;
    private final Provider idCaptureKitAndroidObservableProvider;
    private final Provider selfieFaceDetectorProvider;
    private final Provider viewProvider;
    private final Provider recogManagerProvider;
    private static int sequence = 1;

    public VideoRecordingPresenter_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.repositoryProvider = provider;
        this.idCaptureKitAndroidObservableProvider = provider2;
        this.selfieFaceDetectorProvider = provider3;
        this.viewProvider = provider4;
        this.recogManagerProvider = provider5;
    }

    public static VideoRecordingPresenter_Factory create(Provider repositoryProvider, Provider idCaptureKitAndroidObservableProvider, Provider selfieFaceDetectorProvider, Provider viewProvider, Provider recogManagerProvider) {
        VideoRecordingPresenter_Factory factory;
        factory = new VideoRecordingPresenter_Factory(repositoryProvider, idCaptureKitAndroidObservableProvider, selfieFaceDetectorProvider, viewProvider, recogManagerProvider);
        // With the starting nextSequence of 0 this sets sequence to 3.
        sequence = (nextSequence + 3) % 128;
        return factory;
    }

    public static VideoRecordingPresenter newInstance(IncodeWelcomeRepository repository, Observable<IdCaptureKitAndroid> idCaptureKitAndroidObservable, IncodeSelfieFaceDetector selfieFaceDetector, VideoRecordingContract.View view, RecogManager recogManager) {
        VideoRecordingPresenter presenter;
        presenter = new VideoRecordingPresenter(repository, idCaptureKitAndroidObservable, selfieFaceDetector, view, recogManager);
        // The counter is updated only after the constructor returns, so a throwing constructor
        // leaves it unchanged.
        nextSequence = (sequence + 87) % 128;
        return presenter;
    }

    @Override
    public final Object get() {
        int counter = nextSequence + 95;
        sequence = counter % 128;
        int parity = counter % 2;
        // On an even counter createPresenter still runs, so all five providers are queried, and
        // its presenter is dropped before the NullPointerException.
        if (parity == 0) {
            this.createPresenter();
            throw null;
        }
        VideoRecordingPresenter presenter = this.createPresenter();

        counter = nextSequence + 17;
        sequence = counter % 128;
        int nextParity = counter % 2;
        if (nextParity == 0) {
            throw null;
        } else {
            return presenter;
        }
    }

    public final VideoRecordingPresenter createPresenter() {
        int counter = sequence + 51;
        nextSequence = counter % 128;
        // Arguments are evaluated left to right, so the repository provider is asked first and the
        // recog manager last. A provider returning the wrong type fails here with
        // ClassCastException.
        VideoRecordingPresenter presenter = newInstance((IncodeWelcomeRepository)this.repositoryProvider.get(), (Observable)this.idCaptureKitAndroidObservableProvider.get(), (IncodeSelfieFaceDetector)this.selfieFaceDetectorProvider.get(), (VideoRecordingContract.View)this.viewProvider.get(), (RecogManager)this.recogManagerProvider.get());
        // Worked trace after create (sequence 3, nextSequence 0): get sets sequence 95, and
        // newInstance sets nextSequence (95 + 87) % 128 = 54. Here the counter is 155, which is
        // odd, so the presenter returns. get then computes 54 + 17 = 71, also odd, and returns it.
        counter = nextSequence + 101;
        sequence = counter % 128;
        int parity = counter % 2;
        if (parity == 0) {
            throw null;
        } else {
            return presenter;
        }
    }
}
