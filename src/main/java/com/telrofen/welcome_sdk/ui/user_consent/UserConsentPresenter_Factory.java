/*
 * Builds UserConsentPresenter objects for Dagger. The factory holds providers for the repository
 * and the view, and get fetches one of each and passes them to newInstance, which calls the
 * presenter's constructor. newInstance can also be called directly when both dependencies are
 * already at hand. The static seed and state counters are shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class UserConsentPresenter_Factory implements Provider<UserConsentPresenter> {
  // Rolling branch state shared by the methods of this class.
  private static int seed = 1;
  private static int state;
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  private final Provider<UserConsentContract.View> viewProvider;

  public UserConsentPresenter_Factory(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<UserConsentContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public final UserConsentPresenter get() {
    int next = state + 119;
    seed = next % 128;
    if (next % 2 == 0) {
      newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      throw null;
    }
    // The repository is requested before the view, so providers with side effects see that order;
    // each call yields a new presenter.
    return newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
  }

  public static UserConsentPresenter_Factory create(
      Provider<IncodeWelcomeRepository> repositoryProvider,
      Provider<UserConsentContract.View> viewProvider) {
    UserConsentPresenter_Factory factory = new UserConsentPresenter_Factory(repositoryProvider, viewProvider);
    // Example: with seed at its initial 1, state becomes (1 + 73) % 128 = 74.
    state = (seed + 73) % 128;
    return factory;
  }

  public static UserConsentPresenter newInstance(IncodeWelcomeRepository repository,
      UserConsentContract.View view) {
    UserConsentPresenter presenter = new UserConsentPresenter(repository, view);
    int next = seed + 93;
    state = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return presenter;
  }
}
