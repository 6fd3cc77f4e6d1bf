/*
 * Supplies an Observable of IdCaptureKitAndroid to Dagger. getInstance() turns the stored provider
 * into a dagger.Lazy and passes it, with the module, to the static providesIdCaptureKitObservable,
 * which asks the module for the observable and rejects a null. The module gets a Lazy handle, not
 * a kit, so obtaining the kit waits until someone calls Lazy.get(). get() delegates to
 * getInstance(), and each call goes back to the module.
 */
package com.telrofen.welcome_sdk.commons.modules;

import io.reactivex.Observable;

import dagger.internal.Preconditions;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import java.util.Objects;

import javax.inject.Provider;

public final class IdDetectorModule_ProvidesIdCaptureKitObservableFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final IdDetectorModule module;
  /**
   * Kept as a plain Provider and converted to a dagger.Lazy on every getInstance call, so each
   * module call gets its own DoubleCheck wrapper with its own cached value.
   */
  private final Provider idCaptureKitAndroidLazyProvider;

  public IdDetectorModule_ProvidesIdCaptureKitObservableFactory(IdDetectorModule module, Provider idCaptureKitAndroidLazyProvider) {
    this.module = module;
    this.idCaptureKitAndroidLazyProvider = idCaptureKitAndroidLazyProvider;
  }

  public static IdDetectorModule_ProvidesIdCaptureKitObservableFactory create(IdDetectorModule module, Provider idCaptureKitAndroidLazyProvider) {
    IdDetectorModule_ProvidesIdCaptureKitObservableFactory idDetectorModule_ProvidesIdCaptureKitObservableFactory = new IdDetectorModule_ProvidesIdCaptureKitObservableFactory(module, idCaptureKitAndroidLazyProvider);
    // With flowState at 0, i is 75, odd, and flowSeed becomes 75.
    int i = flowState + 75;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      int trap = 65 / 0;
    }
    return idDetectorModule_ProvidesIdCaptureKitObservableFactory;
  }

  public static Observable<IdCaptureKitAndroid> providesIdCaptureKitObservable(IdDetectorModule module, dagger.Lazy idCaptureKitAndroidLazy) {
    int i = flowState + 77;
    flowSeed = i % 128;
    int parity = i % 2;
    Observable<IdCaptureKitAndroid> observable = module.providesIdCaptureKitObservable(idCaptureKitAndroidLazy);
    // Throws NullPointerException if the module returned a null observable.
    Preconditions.checkNotNullFromProvides(observable);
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
    // Traced from a first call: flowSeed becomes 53 and getInstance sets flowState to 116. Inside
    // providesIdCaptureKitObservable, i = 193 and next = 156, so the observable comes back.
    // Afterwards flowSeed is 65.
    flowSeed = (flowState + 53) % 128;
    Observable<IdCaptureKitAndroid> observable = getInstance();
    flowSeed = (flowState + 37) % 128;
    return observable;
  }

  public final Observable<IdCaptureKitAndroid> getInstance() {
    flowState = (flowSeed + 63) % 128;
    IdDetectorModule module = this.module;
    Provider idCaptureKitAndroidLazyProvider = this.idCaptureKitAndroidLazyProvider;
    // A provider that is already a dagger.Lazy is passed as is; any other is wrapped by DoubleCheck.lazy. A null
    // provider fails at requireNonNull before the module is called.
    Observable<IdCaptureKitAndroid> observable = providesIdCaptureKitObservable(module, idCaptureKitAndroidLazyProvider instanceof dagger.Lazy ? (dagger.Lazy) idCaptureKitAndroidLazyProvider : dagger.internal.DoubleCheck.lazy(Objects.requireNonNull(idCaptureKitAndroidLazyProvider)));
    flowSeed = (flowState + 19) % 128;
    return observable;
  }
}
