/*
 * Supplies a UserConsentActivity with its presenter through Dagger's MembersInjector contract.
 * create wraps a presenter provider, and injectMembers pulls one presenter from it per call and
 * hands it to the static injectPresenter, which writes the activity's presenter field. Each method
 * also advances the static seed and state counters modulo 128, so every instance shares those
 * counters.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserConsentActivity_MembersInjector implements MembersInjector<UserConsentActivity> {
  // Rolling branch state shared by the methods of this class.
  private static int seed = 1;
  private static int state;
  /**
   * Asked for a presenter on every injectMembers call; whether instances are reused depends on the
   * provider passed in.
   */
  private final Provider<UserConsentPresenter> presenterProvider;

  public UserConsentActivity_MembersInjector(Provider<UserConsentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserConsentActivity> create(
      Provider<UserConsentPresenter> presenterProvider) {
    UserConsentActivity_MembersInjector injector = new UserConsentActivity_MembersInjector(presenterProvider);
    // Example: with seed at its initial 1, state becomes (1 + 95) % 128 = 96.
    state = (seed + 95) % 128;
    return injector;
  }

  @Override
  public final void injectMembers(UserConsentActivity instance) {
    int next = seed + 69;
    state = next % 128;
    if (next % 2 != 0) {
      injectPresenter(instance, presenterProvider.get());
      throw null;
    }
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so callers can set the field without an injector instance; it needs the activity's
   * presenter field to be reachable from this package.
   */
  public static void injectPresenter(UserConsentActivity instance, UserConsentPresenter presenter) {
    int current = state;
    int next = current + 69;
    seed = next % 128;
    if (next % 2 == 0) {
      instance.presenter = presenter;
      throw null;
    }
    instance.presenter = presenter;
    current += 31;
    seed = current % 128;
    if (current % 2 == 0) {
      int trap = 34 / 0;
    }
  }
}
