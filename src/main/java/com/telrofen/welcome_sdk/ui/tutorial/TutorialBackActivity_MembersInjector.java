/*
 * Stores a TutorialBackPresenter in the mPresenter field of a TutorialBackActivity. create wraps a
 * presenter provider. The untyped injectMembers casts its argument and forwards to the typed
 * overload, which fetches a presenter and writes it through injectMPresenter. An argument that is
 * not a TutorialBackActivity makes the cast throw ClassCastException before any provider is
 * called.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import provision.Provider;

import injection.MembersInjector;

public final class TutorialBackActivity_MembersInjector implements MembersInjector {
  // Counters driving the guarded branches below.
  private static int guardState;
  private static int guardSeed = 1;

  /**
   * Called once for each injectMembers call, so each activity gets whatever this provider returns
   * at that moment.
   */
  private final Provider mPresenterProvider;

  public TutorialBackActivity_MembersInjector(
      Provider mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector create(
      Provider mPresenterProvider) {
    TutorialBackActivity_MembersInjector injector = new TutorialBackActivity_MembersInjector(mPresenterProvider);
    guardState = (guardSeed + 119) % 128;
    return injector;
  }

  @Override
  public final void injectMembers(Object o) {
    guardState = (guardSeed + 113) % 128;
    injectMembers((TutorialBackActivity) o);
    int i = guardSeed + 51;
    guardState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
  }

  public final void injectMembers(TutorialBackActivity instance) {
    guardState = (guardSeed + 87) % 128;
    injectMPresenter(instance, (TutorialBackPresenter) mPresenterProvider.get());
    guardSeed = (guardState + 41) % 128;
  }

  public static void injectMPresenter(TutorialBackActivity instance,
      TutorialBackPresenter mPresenter) {
    int i = guardSeed;
    guardState = (i + 11) % 128;
    // A plain field write, so mPresenter must be accessible from this package for the code to
    // compile.
    instance.mPresenter = mPresenter;
    guardState = (i + 19) % 128;
  }
}
