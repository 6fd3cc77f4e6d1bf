/*
 * Creates SelfiePresenter objects from four dependencies, a repository, a face detector, a
 * recognition manager and the selfie view, each taken from its own ValueProvider. get calls
 * createPresenter, which fetches all four on every call, casts them and passes them to the static
 * newInstance, where the constructor runs. The factory keeps no presenter, so each successful get
 * builds a new one. The static counter and marker fields are shared by every instance and each
 * method derives one from the other modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import provision.ValueProvider;

public final class SelfiePresenter_Factory implements ValueProvider {
    // Rolling counters; on some parities a call deliberately fails.
    private static int counter;
    private static int marker = 1;
    /**
     * The four providers are held in the same order as the presenter constructor's arguments.
     */
    private final ValueProvider incodeWelcomeRepositoryProvider;
    private final ValueProvider faceDetectorProvider;
    private final ValueProvider recogManagerProvider;
    private final ValueProvider viewProvider;

    public SelfiePresenter_Factory(ValueProvider incodeWelcomeRepositoryProvider, ValueProvider faceDetectorProvider, ValueProvider recogManagerProvider, ValueProvider viewProvider) {
        this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
        this.faceDetectorProvider = faceDetectorProvider;
        this.recogManagerProvider = recogManagerProvider;
        this.viewProvider = viewProvider;
    }

    public static SelfiePresenter_Factory create(ValueProvider incodeWelcomeRepositoryProvider, ValueProvider faceDetectorProvider, ValueProvider recogManagerProvider, ValueProvider viewProvider) {
        SelfiePresenter_Factory selfiePresenter_Factory = new SelfiePresenter_Factory(incodeWelcomeRepositoryProvider, faceDetectorProvider, recogManagerProvider, viewProvider);
        // create has no parity test; it only updates marker and always returns the new factory.
        marker = (counter + 39) % 128;
        return selfiePresenter_Factory;
    }

    public static SelfiePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, IncodeSelfieFaceDetector incodeSelfieFaceDetector, RecogManager recogManager, SelfieContract.View view) {
        SelfiePresenter selfiePresenter = new SelfiePresenter(incodeWelcomeRepository, incodeSelfieFaceDetector, recogManager, view);
        // No parity test here either, so the built presenter is always returned.
        marker = (counter + 35) % 128;
        return selfiePresenter;
    }

    @Override
    public final Object get() {
        int i = counter + 97;
        marker = i % 128;
        if (i % 2 == 0) {
            // The presenter is fully built, with all four providers called, then discarded when
            // throw null raises a NullPointerException.
            createPresenter();
            throw null;
        }
        SelfiePresenter createPresenter = createPresenter();
        // marker has been rewritten by createPresenter and newInstance since the first test. From
        // the initial state (counter 0, marker 1): marker 97, counter 6, marker 41, then 71, so
        // next is 100, even, and the presenter is returned.
        int next = marker + 29;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return createPresenter;
    }

    public final SelfiePresenter createPresenter() {
        counter = (marker + 37) % 128;
        // Java evaluates the arguments left to right, so a cast failure on one value stops the
        // call before the later providers are asked.
        SelfiePresenter newInstance = newInstance((IncodeWelcomeRepository) this.incodeWelcomeRepositoryProvider.get(), (IncodeSelfieFaceDetector) this.faceDetectorProvider.get(), (RecogManager) this.recogManagerProvider.get(), (SelfieContract.View) this.viewProvider.get());
        int i = counter + 65;
        marker = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return newInstance;
    }
}
