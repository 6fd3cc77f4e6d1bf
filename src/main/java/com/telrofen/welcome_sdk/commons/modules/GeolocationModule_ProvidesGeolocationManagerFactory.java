/*
 * Supplies a GeolocationManager to Dagger. getInstance() takes an Application and a
 * LocationFetcher from their providers and passes them, with the module, to the static
 * providesGeolocationManager. There the module builds the manager and a null manager is rejected.
 * get() delegates to getInstance(), nothing is cached, and the two static counters are shared by
 * every instance.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;

import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import javax.inject.Provider;

public final class GeolocationModule_ProvidesGeolocationManagerFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final GeolocationModule module;
  private final Provider applicationProvider;
  /**
   * Its value is cast to LocationFetcher without a null check, so a null fetcher reaches the
   * module; only the manager the module returns is checked.
   */
  private final Provider locationFetcherProvider;

  public GeolocationModule_ProvidesGeolocationManagerFactory(GeolocationModule module, Provider applicationProvider, Provider locationFetcherProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.locationFetcherProvider = locationFetcherProvider;
  }

  public static GeolocationModule_ProvidesGeolocationManagerFactory create(GeolocationModule module, Provider applicationProvider, Provider locationFetcherProvider) {
    GeolocationModule_ProvidesGeolocationManagerFactory geolocationModule_ProvidesGeolocationManagerFactory = new GeolocationModule_ProvidesGeolocationManagerFactory(module, applicationProvider, locationFetcherProvider);
    // With flowState at 0, this sets flowSeed to 95.
    flowSeed = (flowState + 95) % 128;
    return geolocationModule_ProvidesGeolocationManagerFactory;
  }

  public static GeolocationManager providesGeolocationManager(GeolocationModule module, Application application, LocationFetcher locationFetcher) {
    flowState = (flowSeed + 125) % 128;
    GeolocationManager geolocationManager = module.providesGeolocationManager(application, locationFetcher);
    Preconditions.checkNotNullFromProvides(geolocationManager);
    flowState = (flowSeed + 57) % 128;
    return geolocationManager;
  }

  @Override
  public final Object get() {
    // Traced from a first call: flowSeed becomes 13, getInstance leaves flowState at 114, so i =
    // 117, odd, and the manager is returned.
    flowSeed = (flowState + 13) % 128;
    GeolocationManager geolocationManager = getInstance();
    int i = flowState + 3;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return geolocationManager;
  }

  public final GeolocationManager getInstance() {
    flowSeed = (flowState + 3) % 128;
    GeolocationManager geolocationManager = providesGeolocationManager(this.module, (Application) this.applicationProvider.get(), (LocationFetcher) this.locationFetcherProvider.get());
    int i = flowSeed + 111;
    flowState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return geolocationManager;
  }
}
