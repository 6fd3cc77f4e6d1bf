/*
 * Builds TutorialBackPresenter instances as a javax.inject.Provider, from a repository provider
 * and a TutorialContract.View provider. create constructs the factory and get forwards to
 * getPresenter. getPresenter resolves both providers on every call and hands the results to
 * newInstance, which calls the presenter constructor. No presenter is kept, so any reuse has to
 * come from whatever wraps this factory. The guard counters are static and shared across all
 * instances.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class TutorialBackPresenter_Factory implements Provider {
  // Counters driving the guarded branches below.
  private static int guardState;
  private static int guardSeed = 1;

  /**
   * Its result is cast to IncodeWelcomeRepository on every use, so a provider of another type
   * fails with ClassCastException in getPresenter.
   */
  private final Provider mIncodeWelcomeRepositoryProvider;

  /**
   * Its result is cast to TutorialContract.View, the same view contract that
   * TutorialFrontPresenter_Factory passes to its presenter.
   */
  private final Provider viewProvider;

  public TutorialBackPresenter_Factory(
      Provider mIncodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public final Object get() {
    guardSeed = (guardState + 13) % 128;
    TutorialBackPresenter presenter = getPresenter();
    int i = guardState + 55;
    guardSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return presenter;
  }

  public final TutorialBackPresenter getPresenter() {
    int i = guardState + 9;
    guardSeed = i % 128;
    TutorialBackPresenter presenter;
    if (i % 2 == 0) {
      presenter = newInstance((IncodeWelcomeRepository) mIncodeWelcomeRepositoryProvider.get(),
          (TutorialContract.View) viewProvider.get());
      int j = 68 / 0;
    } else {
      presenter = newInstance((IncodeWelcomeRepository) mIncodeWelcomeRepositoryProvider.get(),
          (TutorialContract.View) viewProvider.get());
    }
    int j = guardState + 119;
    guardSeed = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
    return presenter;
  }

  public static TutorialBackPresenter_Factory create(
      Provider mIncodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    TutorialBackPresenter_Factory factory = new TutorialBackPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    int i = guardSeed + 67;
    guardState = i % 128;
    if (i % 2 != 0) {
      int j = 77 / 0;
    }
    return factory;
  }

  /**
   * Takes ready-made dependencies and passes them to the constructor in the same order that
   * getPresenter resolves them.
   */
  public static TutorialBackPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, TutorialContract.View view) {
    TutorialBackPresenter presenter = new TutorialBackPresenter(incodeWelcomeRepository, view);
    int i = guardState + 69;
    guardSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return presenter;
  }
}
