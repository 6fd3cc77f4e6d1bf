/*
 * Sets the mPresenter field of a TutorialFrontActivity to a TutorialFrontPresenter taken from one
 * provider. The untyped injectMembers casts the object and forwards to the typed overload. That
 * overload calls the provider and then the static injectMPresenter, which does the field write.
 * Because injectMPresenter is static and takes the presenter directly, it can also store a
 * presenter obtained elsewhere.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import provision.Provider;

import injection.MembersInjector;

public final class TutorialFrontActivity_MembersInjector implements MembersInjector {
  // Counters driving the guarded branches below.
  private static int guardState;
  private static int guardSeed = 1;

  /**
   * Asked for a value on each injection; only the activity's field keeps the result.
   */
  private final Provider mPresenterProvider;

  public TutorialFrontActivity_MembersInjector(
      Provider mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector create(
      Provider mPresenterProvider) {
    TutorialFrontActivity_MembersInjector injector = new TutorialFrontActivity_MembersInjector(mPresenterProvider);
    guardSeed = (guardState + 105) % 128;
    return injector;
  }

  @Override
  public final void injectMembers(Object o) {
    int i = guardState + 123;
    guardSeed = i % 128;
    int parity = i % 2;
    injectMembers((TutorialFrontActivity) o);
    if (parity == 0) {
      throw null;
    }
  }

  public final void injectMembers(TutorialFrontActivity instance) {
    guardSeed = (guardState + 47) % 128;
    injectMPresenter(instance, (TutorialFrontPresenter) mPresenterProvider.get());
    guardSeed = (guardState + 29) % 128;
  }

  /**
   * Assigns the field the caller passes in, with no null check, so a null presenter is stored as
   * null.
   */
  public static void injectMPresenter(TutorialFrontActivity instance,
      TutorialFrontPresenter mPresenter) {
    int i = guardSeed + 111;
    guardState = i % 128;
    if (i % 2 != 0) {
      instance.mPresenter = mPresenter;
      int j = 6 / 0;
      return;
    }
    instance.mPresenter = mPresenter;
  }
}
