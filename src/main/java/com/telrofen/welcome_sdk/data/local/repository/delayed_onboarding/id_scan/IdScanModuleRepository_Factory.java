/*
 * Supplies IdScanModuleRepository instances: get() returns the result of getRepository(), which
 * takes a DelayedOnboardingDatabase from the stored provider and builds the repository through the
 * static newInstance(). rotationSeed is written only by create(), as an even rotationIndex plus 5,
 * so it stays odd and every sum tested in get() and getRepository() is even.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class IdScanModuleRepository_Factory implements Provider {
  // Call counters; the parity of each update picks a branch below.
  private static int rotationIndex;
  private static int rotationSeed = 1;

  private final Provider dbProvider;

  public IdScanModuleRepository_Factory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public final Object get() {
    // Fresh start: rotationSeed 1 gives i = 120, even, so getRepository()'s result is returned.
    int i = rotationSeed + 119;
    rotationIndex = i % 128;
    if (i % 2 != 0) {
      getRepository();
      throw null;
    }
    return getRepository();
  }

  public final IdScanModuleRepository getRepository() {
    rotationIndex = (rotationSeed + 33) % 128;
    IdScanModuleRepository repository = newInstance((DelayedOnboardingDatabase) dbProvider.get());
    int i = rotationSeed + 113;
    rotationIndex = i % 128;
    if (i % 2 != 0) {
      int i1 = 50 / 0;
    }
    return repository;
  }

  public static IdScanModuleRepository_Factory create(
      Provider dbProvider) {
    IdScanModuleRepository_Factory factory = new IdScanModuleRepository_Factory(dbProvider);
    int i = rotationIndex + 5;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return factory;
  }

  public static IdScanModuleRepository newInstance(DelayedOnboardingDatabase db) {
    IdScanModuleRepository repository = new IdScanModuleRepository(db);
    rotationIndex = (rotationSeed + 35) % 128;
    return repository;
  }
}
