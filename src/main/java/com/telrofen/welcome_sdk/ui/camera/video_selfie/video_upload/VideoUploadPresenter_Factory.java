/*
 * Creates a VideoUploadPresenter from a repository provider and a view provider. The get method
 * hands off to getPresenter, which fetches one value from each provider and passes both to the
 * static newInstance, where the constructor is called. Each call builds a new presenter and
 * queries both providers again, so any sharing depends on the providers. The static counters are
 * shared across all factory instances and change on every call.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class VideoUploadPresenter_Factory implements Provider {
  // Rolling counters that drive the branch checks below.
  private static int flowState = 1;
  private static int flowSeed;
  /**
   * Its value is cast to IncodeWelcomeRepository, so a provider of another type fails with
   * ClassCastException at get time.
   */
  private final Provider incodeWelcomeRepositoryProvider;

  /**
   * Its value is cast to VideoUploadContract.View before construction.
   */
  private final Provider viewProvider;

  public VideoUploadPresenter_Factory(
      Provider incodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    flowSeed = (flowState + 113) % 128;
    VideoUploadPresenter presenter = getPresenter();
    int i = flowState + 51;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return presenter;
  }

  public final VideoUploadPresenter getPresenter() {
    int i = flowSeed + 115;
    flowState = i % 128;
    if (i % 2 == 0) {
      newInstance((IncodeWelcomeRepository) incodeWelcomeRepositoryProvider.get(),
          (VideoUploadContract.View) viewProvider.get());
      throw null;
    }
    // Java evaluates arguments left to right, so the repository provider is always queried before
    // the view provider.
    VideoUploadPresenter presenter = newInstance((IncodeWelcomeRepository) incodeWelcomeRepositoryProvider.get(),
        (VideoUploadContract.View) viewProvider.get());
    int next = flowSeed + 51;
    flowState = next % 128;
    if (next % 2 == 0) {
      int crash = 1 / 0;
    }
    return presenter;
  }

  /**
   * Static builder used by the component; it stores the providers without calling them.
   */
  public static VideoUploadPresenter_Factory create(
      Provider incodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    VideoUploadPresenter_Factory factory = new VideoUploadPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
    int i = flowSeed + 1;
    flowState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return factory;
  }

  /**
   * Static so tests or other wiring can build a presenter from ready values without any providers.
   */
  public static VideoUploadPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository,
      VideoUploadContract.View view) {
    VideoUploadPresenter presenter = new VideoUploadPresenter(incodeWelcomeRepository, view);
    int i = flowState + 65;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      int crash = 24 / 0;
    }
    return presenter;
  }
}
