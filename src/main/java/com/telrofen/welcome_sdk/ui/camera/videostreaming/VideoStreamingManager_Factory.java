/*
 * Creates a VideoStreamingManager from an Application provider and a repository provider. The get
 * method hands off to getManager, which fetches the Application and then the repository, and
 * passes both to the static newInstance, where the constructor is called. Each call yields a new
 * manager. The shared static counters are updated along the way and kept in 0..127 by modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming;

import android.app.Application;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class VideoStreamingManager_Factory implements Provider {
  // Rolling counters that drive the branch checks below.
  private static int flowSeed;
  private static int flowState = 1;
  /**
   * Its value is cast to android.app.Application at get time.
   */
  private final Provider applicationProvider;

  /**
   * Its value is cast to IncodeWelcomeRepository at get time.
   */
  private final Provider repositoryProvider;

  public VideoStreamingManager_Factory(Provider applicationProvider,
      Provider repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // The counter update here and after getManager returns has no effect on the returned manager.
    flowState = (flowSeed + 21) % 128;
    VideoStreamingManager manager = getManager();
    flowSeed = (flowState + 15) % 128;
    return manager;
  }

  public final VideoStreamingManager getManager() {
    flowState = (flowSeed + 115) % 128;
    // Left-to-right evaluation queries the Application provider before the repository provider.
    VideoStreamingManager manager = newInstance((Application) applicationProvider.get(),
        (IncodeWelcomeRepository) repositoryProvider.get());
    int i = flowState + 19;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return manager;
  }

  /**
   * Stores both providers without calling them, so they are first queried on get.
   */
  public static VideoStreamingManager_Factory create(Provider applicationProvider,
      Provider repositoryProvider) {
    VideoStreamingManager_Factory factory = new VideoStreamingManager_Factory(applicationProvider, repositoryProvider);
    int i = flowSeed + 25;
    flowState = i % 128;
    if (i % 2 == 0) {
      int crash = 13 / 0;
    }
    return factory;
  }

  /**
   * Static so a manager can be built directly from ready values, bypassing the providers.
   */
  public static VideoStreamingManager newInstance(Application application,
      IncodeWelcomeRepository repository) {
    VideoStreamingManager manager = new VideoStreamingManager(application, repository);
    flowSeed = (flowState + 29) % 128;
    return manager;
  }
}
