/*
 * Builds DelayedOnboardingRepository instances for an injection graph: get() delegates to
 * getRepository(), which pulls a DelayedOnboardingDatabase and an Application from the two stored
 * providers and passes them to the static newInstance(). rotationIndex starts at 0 and is only
 * rewritten by create() from an odd rotationSeed plus 41. That keeps it even, so every sum tested
 * in the other methods is odd and each method returns its built result.
 */
package com.telrofen.welcome_sdk.data.local.repository;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class DelayedOnboardingRepository_Factory implements Provider {
  // Call counters; the parity of each update picks a branch below.
  private static int rotationIndex;
  private static int rotationSeed = 1;

  private final Provider dbProvider;

  private final Provider applicationProvider;

  public DelayedOnboardingRepository_Factory(Provider dbProvider,
      Provider applicationProvider) {
    this.dbProvider = dbProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // Example from a fresh start: rotationIndex 0 gives i = 121, odd, so getRepository()'s result
    // is returned and rotationSeed becomes 121.
    int i = rotationIndex + 121;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      DelayedOnboardingRepository repository = getRepository();
      int i1 = 27 / 0;
      return repository;
    }
    return getRepository();
  }

  /**
   * Both providers are asked anew on each call, so whether the database or application is shared
   * is decided by those providers, not by this factory.
   */
  public final DelayedOnboardingRepository getRepository() {
    int i = rotationIndex + 107;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      newInstance((DelayedOnboardingDatabase) dbProvider.get(), (Application) applicationProvider.get());
      throw null;
    }
    return newInstance((DelayedOnboardingDatabase) dbProvider.get(), (Application) applicationProvider.get());
  }

  public static DelayedOnboardingRepository_Factory create(
      Provider dbProvider, Provider applicationProvider) {
    DelayedOnboardingRepository_Factory factory = new DelayedOnboardingRepository_Factory(dbProvider, applicationProvider);
    // With rotationSeed at 1 this sets rotationIndex to 42, and later sums stay odd, for example
    // 42 + 47 = 89 in newInstance().
    rotationIndex = (rotationSeed + 41) % 128;
    return factory;
  }

  public static DelayedOnboardingRepository newInstance(DelayedOnboardingDatabase db,
      Application application) {
    DelayedOnboardingRepository repository = new DelayedOnboardingRepository(db, application);
    int i = rotationIndex + 47;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return repository;
  }
}
