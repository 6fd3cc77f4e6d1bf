package com.telrofen.welcome_sdk.commons.modules;

import Aj.p_2;

import Ca.u0_2;

import com.telrofen.welcome_sdk.commons.RecogManager;

import java.util.Objects;

import lk.a_2;

/**
 * Turns the lazy RecogManager provider into the module's observable. The provider itself is handed
 * over, not a resolved RecogManager.
 */
public final class FaceRecogModule_ProvidesRecogKitManagerObservableFactory implements a_2 {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final FaceRecogModule module;
  private final a_2 recogKitManagerLazyProvider;

  public FaceRecogModule_ProvidesRecogKitManagerObservableFactory(FaceRecogModule module, a_2 recogKitManagerLazyProvider) {
    this.module = module;
    this.recogKitManagerLazyProvider = recogKitManagerLazyProvider;
  }

  public static FaceRecogModule_ProvidesRecogKitManagerObservableFactory create(FaceRecogModule module, a_2 recogKitManagerLazyProvider) {
    FaceRecogModule_ProvidesRecogKitManagerObservableFactory faceRecogModule_ProvidesRecogKitManagerObservableFactory = new FaceRecogModule_ProvidesRecogKitManagerObservableFactory(module, recogKitManagerLazyProvider);
    int i = flowState + 11;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return faceRecogModule_ProvidesRecogKitManagerObservableFactory;
  }

  public static p_2<RecogManager> providesRecogKitManagerObservable(FaceRecogModule module, ph.a_2 recogKitManagerLazy) {
    // Only create writes flowSeed, and it leaves it at 11, so i here is 102 and parity is 0.
    int i = flowSeed + 91;
    flowState = i % 128;
    int parity = i % 2;
    p_2<RecogManager> observable = module.providesRecogKitManagerObservable(recogKitManagerLazy);
    u0_2.h(observable);
    if (parity != 0) {
      throw null;
    }
    flowState = (flowSeed + 17) % 128;
    return observable;
  }

  @Override
  public final Object get() {
    flowState = (flowSeed + 63) % 128;
    p_2<RecogManager> observable = getInstance();
    flowState = (flowSeed + 121) % 128;
    return observable;
  }

  public final p_2<RecogManager> getInstance() {
    // With flowSeed at 11, i is 88 and even, so the second path runs.
    int i = flowSeed + 77;
    flowState = i % 128;
    if (i % 2 != 0) {
      FaceRecogModule module = this.module;
      a_2 recogKitManagerLazyProvider = this.recogKitManagerLazyProvider;
      providesRecogKitManagerObservable(module, recogKitManagerLazyProvider instanceof ph.a_2 ? (ph.a_2) recogKitManagerLazyProvider : new qh.a_2(Objects.requireNonNull(recogKitManagerLazyProvider)));
      throw null;
    }
    FaceRecogModule module = this.module;
    a_2 recogKitManagerLazyProvider = this.recogKitManagerLazyProvider;
    // A provider that is already a ph.a_2 is passed as is; any other is wrapped in qh.a_2. A null
    // provider fails at requireNonNull before the module is called.
    return providesRecogKitManagerObservable(module, recogKitManagerLazyProvider instanceof ph.a_2 ? (ph.a_2) recogKitManagerLazyProvider : new qh.a_2(Objects.requireNonNull(recogKitManagerLazyProvider)));
  }
}
