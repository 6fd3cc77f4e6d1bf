/*
 * Produces ProcessIdModuleRepository objects: get() calls getRepository(), which fetches a
 * DelayedOnboardingDatabase from the stored provider and passes it to the static newInstance().
 * rotationIndex is written only in newInstance(), as an odd rotationSeed plus 65, so it stays even
 * and the sums tested in get() and getRepository() are odd.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class ProcessIdModuleRepository_Factory implements Provider {
  // Call counters; the parity of each update picks a branch below.
  private static int rotationSeed = 1;
  private static int rotationIndex;

  private final Provider dbProvider;

  public ProcessIdModuleRepository_Factory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public final Object get() {
    // Fresh start: rotationIndex 0 gives i = 33, odd, so getRepository() runs once. Inside it 0 +
    // 59 = 59 is odd as well, and newInstance() then sets rotationIndex to (59 + 65) % 128 = 124.
    int i = rotationIndex + 33;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      getRepository();
      throw null;
    }
    ProcessIdModuleRepository repository = getRepository();
    rotationSeed = (rotationIndex + 45) % 128;
    return repository;
  }

  public final ProcessIdModuleRepository getRepository() {
    int i = rotationIndex + 59;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      newInstance((DelayedOnboardingDatabase) dbProvider.get());
      throw null;
    }
    return newInstance((DelayedOnboardingDatabase) dbProvider.get());
  }

  public static ProcessIdModuleRepository_Factory create(
      Provider dbProvider) {
    ProcessIdModuleRepository_Factory factory = new ProcessIdModuleRepository_Factory(dbProvider);
    rotationSeed = (rotationIndex + 37) % 128;
    return factory;
  }

  public static ProcessIdModuleRepository newInstance(DelayedOnboardingDatabase db) {
    ProcessIdModuleRepository repository = new ProcessIdModuleRepository(db);
    rotationIndex = (rotationSeed + 65) % 128;
    return repository;
  }
}
