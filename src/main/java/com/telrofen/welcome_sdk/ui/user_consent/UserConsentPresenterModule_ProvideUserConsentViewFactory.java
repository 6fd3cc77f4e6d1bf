/*
 * Produces the consent screen's view for Dagger by delegating to
 * UserConsentPresenterModule.provideUserConsentView. get passes the held module to the static
 * provideUserConsentView, which rejects a null view through Preconditions.checkNotNull. The static
 * seed and state counters are shared across instances and updated modulo 128 on each call.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserConsentPresenterModule_ProvideUserConsentViewFactory implements Provider<UserConsentContract.View> {
  // Rolling branch state shared by the methods of this class.
  private static int seed = 1;
  private static int state;
  /**
   * The module that actually builds the view; it is held for the factory's lifetime, so each get
   * asks it again.
   */
  private final UserConsentPresenterModule module;

  public UserConsentPresenterModule_ProvideUserConsentViewFactory(
      UserConsentPresenterModule module) {
    this.module = module;
  }

  @Override
  public final UserConsentContract.View get() {
    int next = state + 65;
    seed = next % 128;
    if (next % 2 == 0) {
      UserConsentContract.View view = provideUserConsentView(module);
      int trap = 67 / 0;
      return view;
    }
    return provideUserConsentView(module);
  }

  public static UserConsentPresenterModule_ProvideUserConsentViewFactory create(
      UserConsentPresenterModule module) {
    UserConsentPresenterModule_ProvideUserConsentViewFactory factory = new UserConsentPresenterModule_ProvideUserConsentViewFactory(module);
    seed = (state + 107) % 128;
    return factory;
  }

  public static UserConsentContract.View provideUserConsentView(UserConsentPresenterModule instance
      ) {
    int next = state + 51;
    seed = next % 128;
    int parity = next % 2;
    UserConsentContract.View view = instance.provideUserConsentView();
    // A module that returns null fails here with a NullPointerException rather than handing a null
    // view to the presenter.
    Preconditions.checkNotNull(view);
    if (parity == 0) {
      throw null;
    }
    return view;
  }
}
