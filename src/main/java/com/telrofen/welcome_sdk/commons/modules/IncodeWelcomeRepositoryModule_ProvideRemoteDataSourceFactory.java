/*
 * Supplies a RemoteDataSource to Dagger. getInstance() takes four service clients from their
 * providers and passes them, with the module, to the static provideRemoteDataSource. There the
 * module builds the data source and a null result is rejected. get() delegates to getInstance(),
 * and nothing is cached, so every call builds through the module again. The static counters are
 * shared across all instances of this class.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import javax.inject.Provider;

public final class IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowSeed = 1;
  private static int flowState = 0;
  private final IncodeWelcomeRepositoryModule module;
  private final Provider smileToOnboardServiceProvider;
  private final Provider videoConferenceServiceProvider;
  private final Provider smileToOnboardServiceUnsecuredProvider;
  /**
   * The providers form two pairs that share a type, so swapping one for its same-typed partner
   * still compiles and only changes which service lands in which argument slot.
   */
  private final Provider videoConferenceServiceUnsecuredProvider;

  public IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory(IncodeWelcomeRepositoryModule module, Provider smileToOnboardServiceProvider, Provider videoConferenceServiceProvider, Provider smileToOnboardServiceUnsecuredProvider, Provider videoConferenceServiceUnsecuredProvider) {
    this.module = module;
    this.smileToOnboardServiceProvider = smileToOnboardServiceProvider;
    this.videoConferenceServiceProvider = videoConferenceServiceProvider;
    this.smileToOnboardServiceUnsecuredProvider = smileToOnboardServiceUnsecuredProvider;
    this.videoConferenceServiceUnsecuredProvider = videoConferenceServiceUnsecuredProvider;
  }

  public static IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory create(IncodeWelcomeRepositoryModule module, Provider smileToOnboardServiceProvider, Provider videoConferenceServiceProvider, Provider smileToOnboardServiceUnsecuredProvider, Provider videoConferenceServiceUnsecuredProvider) {
    IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory incodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory = new IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory(module, smileToOnboardServiceProvider, videoConferenceServiceProvider, smileToOnboardServiceUnsecuredProvider, videoConferenceServiceUnsecuredProvider);
    // With flowState at 0, this sets flowSeed to 41.
    flowSeed = (flowState + 41) % 128;
    return incodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory;
  }

  public static RemoteDataSource provideRemoteDataSource(IncodeWelcomeRepositoryModule module, SmileToOnboardService smileToOnboardService, VideoConferenceService videoConferenceService, SmileToOnboardService smileToOnboardServiceUnsecured, VideoConferenceService videoConferenceServiceUnsecured) {
    flowState = (flowSeed + 1) % 128;
    RemoteDataSource remoteDataSource = module.provideRemoteDataSource(smileToOnboardService, videoConferenceService, smileToOnboardServiceUnsecured, videoConferenceServiceUnsecured);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(remoteDataSource);
    flowSeed = (flowState + 101) % 128;
    return remoteDataSource;
  }

  @Override
  public final Object get() {
    // Traced from a first call: flowState becomes 124, then getInstance and
    // provideRemoteDataSource leave it at 80. So i = 205, odd, and the data source is returned
    // with flowSeed at 77.
    flowState = (flowSeed + 123) % 128;
    RemoteDataSource remoteDataSource = getInstance();
    int i = flowState + 125;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return remoteDataSource;
  }

  public final RemoteDataSource getInstance() {
    flowState = (flowSeed + 125) % 128;
    // All four providers are called left to right before the module runs. If one throws, the later
    // ones are never asked and no data source is built.
    RemoteDataSource remoteDataSource = provideRemoteDataSource(this.module, (SmileToOnboardService) this.smileToOnboardServiceProvider.get(), (VideoConferenceService) this.videoConferenceServiceProvider.get(), (SmileToOnboardService) this.smileToOnboardServiceUnsecuredProvider.get(), (VideoConferenceService) this.videoConferenceServiceUnsecuredProvider.get());
    int i = flowSeed + 105;
    flowState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return remoteDataSource;
  }
}
