/*
 * Adapts TutorialPresenterModule.provideTutorialPresenterView to javax.inject.Provider. get
 * delegates to getView, and getView calls the static provideTutorialPresenterView with the held
 * module. That method calls the module and rejects a null result. The module is fixed when create
 * is called and is reused on every request, so the view returned depends entirely on that module.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorialPresenterModule_ProvideTutorialPresenterViewFactory implements Provider {
  // Counters driving the guarded branches below.
  private static int guardSeed = 1;
  private static int guardState;

  /**
   * The module whose provideTutorialPresenterView is called on every request; this factory caches
   * no view.
   */
  private final TutorialPresenterModule module;

  public TutorialPresenterModule_ProvideTutorialPresenterViewFactory(
      TutorialPresenterModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    int i = guardSeed + 101;
    guardState = i % 128;
    if (i % 2 != 0) {
      getView();
      throw null;
    }
    TutorialContract.View view = getView();
    guardSeed = (guardState + 55) % 128;
    return view;
  }

  public final TutorialContract.View getView() {
    guardSeed = (guardState + 31) % 128;
    TutorialContract.View view = provideTutorialPresenterView(module);
    guardSeed = (guardState + 1) % 128;
    return view;
  }

  public static TutorialPresenterModule_ProvideTutorialPresenterViewFactory create(
      TutorialPresenterModule module) {
    TutorialPresenterModule_ProvideTutorialPresenterViewFactory factory = new TutorialPresenterModule_ProvideTutorialPresenterViewFactory(module);
    guardState = (guardSeed + 65) % 128;
    return factory;
  }

  /**
   * Static so the module call and its null check work with any module instance, not only the one a
   * factory holds.
   */
  public static TutorialContract.View provideTutorialPresenterView(TutorialPresenterModule instance) {
    guardSeed = (guardState + 61) % 128;
    TutorialContract.View view = instance.provideTutorialPresenterView();
    // Preconditions.checkNotNull throws NullPointerException when the module returns null, so this
    // method never returns a null view.
    Preconditions.checkNotNull(view);
    int i = guardSeed + 33;
    guardState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return view;
  }
}
