/*
 * Supplies the selfie face detector to Dagger. get() calls getInstance(), which takes a
 * RecogManager from the injected provider and passes it, with the module, to the static
 * provideSelfieFaceDetector. There the module builds the detector and a null result is rejected.
 * Nothing is cached, so every get() asks the module again. The two static counters are shared by
 * all instances of this class.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;

import javax.inject.Provider;

public final class FaceDetectorModule_ProvideSelfieFaceDetectorFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final FaceDetectorModule module;
  /**
   * Its result is cast to RecogManager at each use, so a provider of another type fails with
   * ClassCastException inside getInstance.
   */
  private final Provider recogManagerProvider;

  public FaceDetectorModule_ProvideSelfieFaceDetectorFactory(FaceDetectorModule module, Provider recogManagerProvider) {
    this.module = module;
    this.recogManagerProvider = recogManagerProvider;
  }

  public static FaceDetectorModule_ProvideSelfieFaceDetectorFactory create(FaceDetectorModule module, Provider recogManagerProvider) {
    FaceDetectorModule_ProvideSelfieFaceDetectorFactory faceDetectorModule_ProvideSelfieFaceDetectorFactory = new FaceDetectorModule_ProvideSelfieFaceDetectorFactory(module, recogManagerProvider);
    // With flowSeed still at its initial 1, this stores (1 + 103) % 128 = 104.
    flowState = (flowSeed + 103) % 128;
    return faceDetectorModule_ProvideSelfieFaceDetectorFactory;
  }

  public static IncodeSelfieFaceDetector provideSelfieFaceDetector(FaceDetectorModule module, RecogManager recogManager) {
    flowState = (flowSeed + 73) % 128;
    IncodeSelfieFaceDetector detector = module.provideSelfieFaceDetector(recogManager);
    // Throws NullPointerException when the module returns null, so no null detector leaves this
    // method.
    Preconditions.checkNotNullFromProvides(detector);
    int i = flowSeed + 105;
    flowState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return detector;
  }

  @Override
  public final Object get() {
    // On a first call flowState is 0, so i is 91, odd, and flowSeed becomes 91.
    int i = flowState + 91;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      getInstance();
      throw null;
    }
    IncodeSelfieFaceDetector detector = getInstance();
    int next = flowState + 7;
    flowSeed = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return detector;
  }

  public final IncodeSelfieFaceDetector getInstance() {
    int i = flowSeed + 89;
    flowState = i % 128;
    IncodeSelfieFaceDetector detector;
    if (i % 2 != 0) {
      detector = provideSelfieFaceDetector(this.module, (RecogManager) this.recogManagerProvider.get());
      int trap = 45 / 0;
    } else {
      // Taken when i is even; from a first get() flowSeed is 91, so i = 180 and this branch builds
      // the detector.
      detector = provideSelfieFaceDetector(this.module, (RecogManager) this.recogManagerProvider.get());
    }
    flowState = (flowSeed + 11) % 128;
    return detector;
  }
}
