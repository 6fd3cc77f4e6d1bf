/*
 * A Dagger module that picks a location source and wraps it in a GeolocationManager.
 * providesILocationFetcher returns a Google- or Huawei-backed fetcher, depending on which services
 * the Application reports, or null if neither is found. providesGeolocationManager builds the
 * manager from whatever fetcher it is given.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.GoogleUtils;
import com.telrofen.welcome_sdk.commons.utils.HuaweiUtils;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;
import com.telrofen.welcome_sdk.ui.geolocation.impl.GoogleLocationFetcherImpl;
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl;

public class GeolocationModule {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;

  // Prefers the Google fetcher, falls back to Huawei, else none.
  @ApplicationScope
  public LocationFetcher providesILocationFetcher(Application application) {
    // With flowSeed at its initial 1, i is 110, even, so the else-if test decides.
    int i = flowSeed + 109;
    flowState = i % 128;
    // Breaking out of this labeled block skips the Google return and moves on to the Huawei check;
    // reaching the end of the block returns the Google fetcher.
    googleCheck:
    {
      if (i % 2 != 0) {
        boolean googleAvailable = GoogleUtils.isServicesAvailable(application);
        int trap = 62 / 0;
        if (!googleAvailable) {
          break googleCheck;
        }
      } else if (!GoogleUtils.isServicesAvailable(application)) {
        break googleCheck;
      }
      return new GoogleLocationFetcherImpl(application);
    }
    if (HuaweiUtils.isAvailable(application)) {
      return new HuaweiLocationFetcherImpl(application);
    }
    flowSeed = (flowState + 101) % 128;
    return null;
  }

  @ApplicationScope
  public GeolocationManager providesGeolocationManager(Application application, LocationFetcher locationFetcher) {
    // The fetcher is passed through unchanged, including null when neither service was found.
    GeolocationManager geolocationManager = new GeolocationManager(application, locationFetcher);
    flowSeed = (flowState + 79) % 128;
    return geolocationManager;
  }
}
