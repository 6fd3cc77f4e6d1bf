/*
 * Builds TutorialFrontPresenter instances from a repository provider and a TutorialContract.View
 * provider, as a javax.inject.Provider. create makes the factory and get forwards to getPresenter.
 * getPresenter resolves both providers and passes them to newInstance, the method that calls the
 * presenter constructor. Nothing is cached, so every get call resolves both providers and
 * constructs a presenter. The static counters are shared by all instances of the factory.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class TutorialFrontPresenter_Factory implements Provider {
  // Counters driving the guarded branches below.
  private static int guardState;
  private static int guardSeed = 1;

  /**
   * Its result is cast to IncodeWelcomeRepository each time, so it must supply that type.
   */
  private final Provider mIncodeWelcomeRepositoryProvider;

  /**
   * Its result is cast to TutorialContract.View and becomes the presenter's second constructor
   * argument.
   */
  private final Provider viewProvider;

  public TutorialFrontPresenter_Factory(
      Provider mIncodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public final Object get() {
    guardState = (guardSeed + 91) % 128;
    TutorialFrontPresenter presenter = getPresenter();
    int i = guardState + 63;
    guardSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return presenter;
  }

  public final TutorialFrontPresenter getPresenter() {
    int i = guardSeed + 79;
    guardState = i % 128;
    if (i % 2 != 0) {
      newInstance((IncodeWelcomeRepository) mIncodeWelcomeRepositoryProvider.get(),
          (TutorialContract.View) viewProvider.get());
      throw null;
    }
    // Java evaluates arguments left to right, so the repository provider is always called before
    // the view provider, and any side effects of those providers happen in that order.
    TutorialFrontPresenter presenter = newInstance((IncodeWelcomeRepository) mIncodeWelcomeRepositoryProvider.get(),
        (TutorialContract.View) viewProvider.get());
    int j = guardState + 7;
    guardSeed = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
    return presenter;
  }

  public static TutorialFrontPresenter_Factory create(
      Provider mIncodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    TutorialFrontPresenter_Factory factory = new TutorialFrontPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    guardSeed = (guardState + 21) % 128;
    return factory;
  }

  /**
   * Callable without a factory; it wraps only the constructor call for callers that already hold
   * both dependencies.
   */
  public static TutorialFrontPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, TutorialContract.View view) {
    TutorialFrontPresenter presenter = new TutorialFrontPresenter(incodeWelcomeRepository, view);
    int i = guardState + 65;
    guardSeed = i % 128;
    if (i % 2 == 0) {
      int j = 76 / 0;
    }
    return presenter;
  }
}
