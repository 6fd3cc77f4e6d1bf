/*
 * Stores a presenter in the mPresenter field of a TutorialPassportActivity. The presenter type is
 * TutorialFrontPresenter, the same type the front tutorial activity receives. The untyped
 * injectMembers casts its argument and forwards to the typed overload, which takes a presenter
 * from the provider and writes it with the static injectMPresenter. The provider's result is cast
 * to TutorialFrontPresenter, so a provider of another type fails with ClassCastException.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import provision.Provider;

import injection.MembersInjector;

public final class TutorialPassportActivity_MembersInjector implements MembersInjector {
  // Counters driving the guarded branches below.
  private static int guardSeed = 1;
  private static int guardState;

  /**
   * Resolved on each injection; the injector keeps no presenter itself.
   */
  private final Provider mPresenterProvider;

  public TutorialPassportActivity_MembersInjector(
      Provider mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector create(
      Provider mPresenterProvider) {
    TutorialPassportActivity_MembersInjector injector = new TutorialPassportActivity_MembersInjector(mPresenterProvider);
    int i = guardState + 93;
    guardSeed = i % 128;
    if (i % 2 == 0) {
      int j = 54 / 0;
    }
    return injector;
  }

  @Override
  public final void injectMembers(Object o) {
    int i = guardSeed + 61;
    guardState = i % 128;
    int parity = i % 2;
    injectMembers((TutorialPassportActivity) o);
    if (parity != 0) {
      throw null;
    }
  }

  public final void injectMembers(TutorialPassportActivity instance) {
    int i = guardSeed + 65;
    guardState = i % 128;
    if (i % 2 != 0) {
      injectMPresenter(instance, (TutorialFrontPresenter) mPresenterProvider.get());
      throw null;
    }
    injectMPresenter(instance, (TutorialFrontPresenter) mPresenterProvider.get());
    guardState = (guardSeed + 33) % 128;
  }

  /**
   * Static so a presenter obtained elsewhere can be stored directly; it performs no null check on
   * either argument.
   */
  public static void injectMPresenter(TutorialPassportActivity instance,
      TutorialFrontPresenter mPresenter) {
    int i = guardSeed = (guardState + 41) % 128;
    instance.mPresenter = mPresenter;
    int j = i + 33;
    guardState = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
  }
}
