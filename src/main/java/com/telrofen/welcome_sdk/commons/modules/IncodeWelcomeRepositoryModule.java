/*
 * A Dagger module that builds the RemoteDataSource from two pairs of service clients plus the
 * logging flag given at construction.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

public class IncodeWelcomeRepositoryModule {
  // Opaque branch counters.
  private static int flowState = 0;
  private static int flowSeed = 1;
  /**
   * Not final, and read on each provideRemoteDataSource call, so a change after construction
   * affects data sources built later.
   */
  boolean enableLogging;

  public IncodeWelcomeRepositoryModule(boolean enableLogging) {
    this.enableLogging = enableLogging;
  }

  @ApplicationScope
  public RemoteDataSource provideRemoteDataSource(SmileToOnboardService smileToOnboardService, VideoConferenceService videoConferenceService, SmileToOnboardService smileToOnboardServiceUnsecured, VideoConferenceService videoConferenceServiceUnsecured) {
    // The four services are passed in the order received, followed by the logging flag.
    RemoteDataSource remoteDataSource = new RemoteDataSource(smileToOnboardService, videoConferenceService, smileToOnboardServiceUnsecured, videoConferenceServiceUnsecured, this.enableLogging);
    flowState = (flowSeed + 29) % 128;
    return remoteDataSource;
  }
}
