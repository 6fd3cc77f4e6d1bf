/*
 * Builds SelfieScanModuleRepository instances: get() calls getRepository(), which takes a
 * DelayedOnboardingDatabase from the stored provider and constructs the repository via the static
 * newInstance(). Only getRepository() tests a counter. rotationSeed is set only from rotationIndex
 * plus an odd number and rotationIndex only from rotationSeed plus an odd number, so the seed
 * stays odd.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class SelfieScanModuleRepository_Factory implements Provider {
  // Call counters; the parity of each update picks a branch below.
  private static int rotationIndex;
  private static int rotationSeed = 1;

  private final Provider dbProvider;

  public SelfieScanModuleRepository_Factory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public final Object get() {
    rotationIndex = (rotationSeed + 77) % 128;
    SelfieScanModuleRepository repository = getRepository();
    rotationSeed = (rotationIndex + 103) % 128;
    return repository;
  }

  public final SelfieScanModuleRepository getRepository() {
    rotationIndex = (rotationSeed + 41) % 128;
    SelfieScanModuleRepository repository = newInstance((DelayedOnboardingDatabase) dbProvider.get());
    // Via get() on a fresh start, rotationIndex becomes 78 and then 42, and newInstance() sets
    // rotationSeed to 101. So i = 136, even, and the repository is returned.
    int i = rotationSeed + 35;
    rotationIndex = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return repository;
  }

  public static SelfieScanModuleRepository_Factory create(
      Provider dbProvider) {
    SelfieScanModuleRepository_Factory factory = new SelfieScanModuleRepository_Factory(dbProvider);
    rotationIndex = (rotationSeed + 45) % 128;
    return factory;
  }

  public static SelfieScanModuleRepository newInstance(DelayedOnboardingDatabase db) {
    SelfieScanModuleRepository repository = new SelfieScanModuleRepository(db);
    rotationSeed = (rotationIndex + 59) % 128;
    return repository;
  }
}
