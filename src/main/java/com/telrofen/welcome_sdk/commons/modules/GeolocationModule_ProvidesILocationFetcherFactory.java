/*
 * Supplies the LocationFetcher to Dagger by calling the module's providesILocationFetcher with an
 * Application from the injected provider. get() delegates to getInstance(), which delegates to the
 * static providesILocationFetcher. Every get() goes back to the module, so the service
 * availability checks run again on each call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import javax.inject.Provider;

/**
 * The fetcher is returned without the Preconditions.checkNotNullFromProvides call the other factories make, so a null from the
 * module reaches callers.
 */
public final class GeolocationModule_ProvidesILocationFetcherFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final GeolocationModule module;
  private final Provider applicationProvider;

  public GeolocationModule_ProvidesILocationFetcherFactory(GeolocationModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static GeolocationModule_ProvidesILocationFetcherFactory create(GeolocationModule module, Provider applicationProvider) {
    GeolocationModule_ProvidesILocationFetcherFactory geolocationModule_ProvidesILocationFetcherFactory = new GeolocationModule_ProvidesILocationFetcherFactory(module, applicationProvider);
    // With flowSeed at its initial 1, i is 16, even, and the factory is returned.
    int i = flowSeed + 15;
    flowState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return geolocationModule_ProvidesILocationFetcherFactory;
  }

  public static LocationFetcher providesILocationFetcher(GeolocationModule module, Application application) {
    int i = flowSeed + 61;
    flowState = i % 128;
    int parity = i % 2;
    LocationFetcher locationFetcher = module.providesILocationFetcher(application);
    if (parity != 0) {
      int trap = 85 / 0;
    }
    return locationFetcher;
  }

  @Override
  public final Object get() {
    // On a first call flowState is 0, so i = 9, odd, and the single getInstance call at the end
    // supplies the result.
    int i = flowState + 9;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      getInstance();
      throw null;
    }
    return getInstance();
  }

  public final LocationFetcher getInstance() {
    flowSeed = (flowState + 121) % 128;
    // The Application is cast at use, so a provider of another type fails here with
    // ClassCastException.
    LocationFetcher locationFetcher = providesILocationFetcher(this.module, (Application) this.applicationProvider.get());
    flowSeed = (flowState + 9) % 128;
    return locationFetcher;
  }
}
