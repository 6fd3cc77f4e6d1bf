/*
 * Supplies an Observable of RecogManager to Dagger. getInstance() turns the stored provider into a
 * dagger.Lazy and passes it, with the module, to the static providesRecogKitManagerObservable,
 * which asks the module for the observable and rejects a null. The module receives a Lazy handle
 * rather than a manager, so obtaining the RecogManager is left to whoever calls Lazy.get(). get()
 * only delegates to getInstance(), and every call goes back to the module.
 */
package com.telrofen.welcome_sdk.commons.modules;

import io.reactivex.Observable;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.commons.RecogManager;

import java.util.Objects;

import javax.inject.Provider;

public final class FaceRecogModule_ProvidesRecogKitManagerObservableFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final FaceRecogModule module;
  /**
   * A new DoubleCheck wrapper is made on each getInstance call, so its one-time caching covers
   * only the Lazy handed to that single module call.
   */
  private final Provider recogKitManagerLazyProvider;

  public FaceRecogModule_ProvidesRecogKitManagerObservableFactory(FaceRecogModule module, Provider recogKitManagerLazyProvider) {
    this.module = module;
    this.recogKitManagerLazyProvider = recogKitManagerLazyProvider;
  }

  public static FaceRecogModule_ProvidesRecogKitManagerObservableFactory create(FaceRecogModule module, Provider recogKitManagerLazyProvider) {
    FaceRecogModule_ProvidesRecogKitManagerObservableFactory faceRecogModule_ProvidesRecogKitManagerObservableFactory = new FaceRecogModule_ProvidesRecogKitManagerObservableFactory(module, recogKitManagerLazyProvider);
    // With flowState at 0, i is 11, odd, and flowSeed becomes 11.
    int i = flowState + 11;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return faceRecogModule_ProvidesRecogKitManagerObservableFactory;
  }

  public static Observable<RecogManager> providesRecogKitManagerObservable(FaceRecogModule module, dagger.Lazy recogKitManagerLazy) {
    int i = flowSeed + 91;
    flowState = i % 128;
    int parity = i % 2;
    Observable<RecogManager> observable = module.providesRecogKitManagerObservable(recogKitManagerLazy);
    // Throws NullPointerException if the module returned a null observable.
    Preconditions.checkNotNullFromProvides(observable);
    if (parity != 0) {
      throw null;
    }
    flowState = (flowSeed + 17) % 128;
    return observable;
  }

  @Override
  public final Object get() {
    flowState = (flowSeed + 63) % 128;
    Observable<RecogManager> observable = getInstance();
    flowState = (flowSeed + 121) % 128;
    return observable;
  }

  public final Observable<RecogManager> getInstance() {
    // From a first get(), flowSeed is still 1, so i = 78, even, and the return at the end of the
    // method runs.
    int i = flowSeed + 77;
    flowState = i % 128;
    if (i % 2 != 0) {
      FaceRecogModule module = this.module;
      Provider recogKitManagerLazyProvider = this.recogKitManagerLazyProvider;
      providesRecogKitManagerObservable(module, recogKitManagerLazyProvider instanceof dagger.Lazy ? (dagger.Lazy) recogKitManagerLazyProvider : dagger.internal.DoubleCheck.lazy(Objects.requireNonNull(recogKitManagerLazyProvider)));
      throw null;
    }
    FaceRecogModule module = this.module;
    Provider recogKitManagerLazyProvider = this.recogKitManagerLazyProvider;
    // A provider that is already a dagger.Lazy is passed as is; any other is wrapped by DoubleCheck.lazy. A null
    // provider fails at requireNonNull before the module is called.
    return providesRecogKitManagerObservable(module, recogKitManagerLazyProvider instanceof dagger.Lazy ? (dagger.Lazy) recogKitManagerLazyProvider : dagger.internal.DoubleCheck.lazy(Objects.requireNonNull(recogKitManagerLazyProvider)));
  }
}
