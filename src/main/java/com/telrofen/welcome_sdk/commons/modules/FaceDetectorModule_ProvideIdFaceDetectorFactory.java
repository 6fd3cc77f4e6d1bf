/*
 * Supplies IncodeIdFaceDetector objects as a javax.inject Provider by way of a FaceDetectorModule
 * and a RecogManager provider. get calls provideInstance, which fetches a RecogManager and passes
 * it with the module to the static provideIdFaceDetector. That method asks the module for a
 * detector and checks it is non-null with Dagger's Preconditions.checkNotNullFromProvides. create
 * only wraps the two references, so the RecogManager provider is first queried during
 * provideInstance.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;

import javax.inject.Provider;

public final class FaceDetectorModule_ProvideIdFaceDetectorFactory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    private final FaceDetectorModule module;
    private final Provider recogManagerProvider;

    public FaceDetectorModule_ProvideIdFaceDetectorFactory(FaceDetectorModule faceDetectorModule, Provider provider) {
        this.module = faceDetectorModule;
        this.recogManagerProvider = provider;
    }

    public static FaceDetectorModule_ProvideIdFaceDetectorFactory create(FaceDetectorModule faceDetectorModule, Provider provider) {
        FaceDetectorModule_ProvideIdFaceDetectorFactory faceDetectorModule_ProvideIdFaceDetectorFactory = new FaceDetectorModule_ProvideIdFaceDetectorFactory(faceDetectorModule, provider);
        counterB = (counterA + 97) % 128;
        return faceDetectorModule_ProvideIdFaceDetectorFactory;
    }

    public static IncodeIdFaceDetector provideIdFaceDetector(FaceDetectorModule faceDetectorModule, RecogManager recogManager) {
        counterB = (counterA + 9) % 128;
        IncodeIdFaceDetector provideIdFaceDetector = faceDetectorModule.provideIdFaceDetector(recogManager);
        Preconditions.checkNotNullFromProvides(provideIdFaceDetector);
        int i = counterA + 15;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return provideIdFaceDetector;
    }

    @Override
    public final Object get() {
        counterB = (counterA + 69) % 128;
        IncodeIdFaceDetector provideInstance = provideInstance();
        int i = counterA + 53;
        counterB = i % 128;
        // The character pair restates the parity test: an odd i yields '5' and returns at once. On
        // a first get counterA is back to 0 after provideInstance, so i is 53 and the detector is
        // returned.
        if ((i % 2 != 0 ? '5' : '3') != '3') {
            return provideInstance;
        }
        int i2 = 50 / 0;
        return provideInstance;
    }

    public final IncodeIdFaceDetector provideInstance() {
        counterB = (counterA + 101) % 128;
        IncodeIdFaceDetector detector = provideIdFaceDetector(this.module, (RecogManager) this.recogManagerProvider.get());
        // counterB here is the value provideIdFaceDetector left; on a first get it is 15, so
        // counterA becomes 0.
        counterA = (counterB + 113) % 128;
        return detector;
    }
}
