/*
 * Builds IDTypeChooserPresenter instances for a dependency-injection graph. create wraps two
 * providers in a factory. get delegates to getPresenter, which takes a repository and a view from
 * those providers and passes them to newInstance, the one place here that calls the presenter
 * constructor. Both providers are resolved again on every call, and the factory keeps no
 * presenter. The static guard counters are shared by every instance of the class and are rewritten
 * on each method call.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import provision.Provider;

public final class IDTypeChooserPresenter_Factory implements Provider {
  // Counters driving the guarded branches below.
  private static int guardSeed = 1;
  private static int guardState;

  /**
   * Supplies the repository; its result is cast to IncodeWelcomeRepository, so a provider of any
   * other type fails with ClassCastException inside getPresenter.
   */
  private final Provider mIncodeWelcomeRepositoryProvider;

  /**
   * Supplies the IDTypeChooserContract.View that becomes the presenter's second constructor
   * argument.
   */
  private final Provider viewProvider;

  public IDTypeChooserPresenter_Factory(
      Provider mIncodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public final Object get() {
    guardState = (guardSeed + 33) % 128;
    IDTypeChooserPresenter presenter = getPresenter();
    int i = guardState + 109;
    guardSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return presenter;
  }

  public final IDTypeChooserPresenter getPresenter() {
    int i = guardSeed + 13;
    guardState = i % 128;
    IDTypeChooserPresenter presenter;
    if (i % 2 != 0) {
      presenter = newInstance((IncodeWelcomeRepository) mIncodeWelcomeRepositoryProvider.get(),
          (IDTypeChooserContract.View) viewProvider.get());
      int j = 72 / 0;
    } else {
      presenter = newInstance((IncodeWelcomeRepository) mIncodeWelcomeRepositoryProvider.get(),
          (IDTypeChooserContract.View) viewProvider.get());
    }
    int j = guardSeed + 57;
    guardState = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
    return presenter;
  }

  public static IDTypeChooserPresenter_Factory create(
      Provider mIncodeWelcomeRepositoryProvider,
      Provider viewProvider) {
    IDTypeChooserPresenter_Factory factory = new IDTypeChooserPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    int i = guardState + 5;
    guardSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return factory;
  }

  /**
   * Needs no factory instance: it takes dependencies the caller already holds and passes them
   * unchanged, repository first, to the constructor.
   */
  public static IDTypeChooserPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, IDTypeChooserContract.View view) {
    IDTypeChooserPresenter presenter = new IDTypeChooserPresenter(incodeWelcomeRepository, view);
    guardSeed = (guardState + 111) % 128;
    return presenter;
  }
}
