package com.telrofen.welcome_sdk.commons.modules;

import Aj.p_2;

import Ca.u0_2;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import java.util.Objects;

import lk.a_2;

/**
 * Turns the lazy IdCaptureKitAndroid provider into the module's observable. The provider itself is
 * passed, not a resolved kit.
 */
public final class IdDetectorModule_ProvidesIdCaptureKitObservableFactory implements a_2 {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final IdDetectorModule module;
  private final a_2 idCaptureKitAndroidLazyProvider;

  public IdDetectorModule_ProvidesIdCaptureKitObservableFactory(IdDetectorModule module, a_2 idCaptureKitAndroidLazyProvider) {
    this.module = module;
    this.idCaptureKitAndroidLazyProvider = idCaptureKitAndroidLazyProvider;
  }

  public static IdDetectorModule_ProvidesIdCaptureKitObservableFactory create(IdDetectorModule module, a_2 idCaptureKitAndroidLazyProvider) {
    IdDetectorModule_ProvidesIdCaptureKitObservableFactory idDetectorModule_ProvidesIdCaptureKitObservableFactory = new IdDetectorModule_ProvidesIdCaptureKitObservableFactory(module, idCaptureKitAndroidLazyProvider);
    int i = flowState + 75;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      int trap = 65 / 0;
    }
    return idDetectorModule_ProvidesIdCaptureKitObservableFactory;
  }

  public static p_2<IdCaptureKitAndroid> providesIdCaptureKitObservable(IdDetectorModule module, ph.a_2 idCaptureKitAndroidLazy) {
    int i = flowState + 77;
    flowSeed = i % 128;
    // On the first get after create, flowState is 116, so i is 193 and parity is 1. next is then
    // 65 + 91 = 156, which is even.
    int parity = i % 2;
    p_2<IdCaptureKitAndroid> observable = module.providesIdCaptureKitObservable(idCaptureKitAndroidLazy);
    u0_2.h(observable);
    if (parity == 0) {
      throw null;
    }
    int next = flowSeed + 91;
    flowState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return observable;
  }

  @Override
  public final Object get() {
    flowSeed = (flowState + 53) % 128;
    p_2<IdCaptureKitAndroid> observable = getInstance();
    flowSeed = (flowState + 37) % 128;
    return observable;
  }

  public final p_2<IdCaptureKitAndroid> getInstance() {
    flowState = (flowSeed + 63) % 128;
    IdDetectorModule module = this.module;
    a_2 idCaptureKitAndroidLazyProvider = this.idCaptureKitAndroidLazyProvider;
    // A provider that is already a ph.a_2 is passed as is; any other is wrapped in qh.a_2. A null
    // provider fails at requireNonNull before the module is called.
    p_2<IdCaptureKitAndroid> observable = providesIdCaptureKitObservable(module, idCaptureKitAndroidLazyProvider instanceof ph.a_2 ? (ph.a_2) idCaptureKitAndroidLazyProvider : new qh.a_2(Objects.requireNonNull(idCaptureKitAndroidLazyProvider)));
    flowSeed = (flowState + 19) % 128;
    return observable;
  }
}
