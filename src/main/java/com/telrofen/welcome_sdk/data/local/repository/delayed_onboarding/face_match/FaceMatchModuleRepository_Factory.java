/*
 * Provides FaceMatchModuleRepository instances: get() calls getRepository(), which reads a
 * DelayedOnboardingDatabase from the stored provider and passes it to the static newInstance() for
 * construction. The static counters are shared by every instance of this factory. rotationSeed
 * stays odd and rotationIndex even, because each is only rewritten as the other plus an odd
 * offset.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class FaceMatchModuleRepository_Factory implements Provider {
  // Call counters; the parity of each update picks a branch below.
  private static int rotationSeed = 1;
  private static int rotationIndex;

  private final Provider dbProvider;

  public FaceMatchModuleRepository_Factory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public final Object get() {
    rotationSeed = (rotationIndex + 109) % 128;
    FaceMatchModuleRepository repository = getRepository();
    int i = rotationSeed + 73;
    rotationIndex = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return repository;
  }

  public final FaceMatchModuleRepository getRepository() {
    // Called from get() on a fresh start, rotationSeed is 109, so i is 122, even, and the else
    // branch builds the repository. newInstance() then sets rotationSeed to 65, which gives i1 =
    // 66, even, so the repository is returned.
    int i = rotationSeed + 13;
    rotationIndex = i % 128;
    FaceMatchModuleRepository repository;
    if (i % 2 != 0) {
      repository = newInstance((DelayedOnboardingDatabase) dbProvider.get());
      int i1 = 87 / 0;
    } else {
      repository = newInstance((DelayedOnboardingDatabase) dbProvider.get());
    }
    int i1 = rotationSeed + 1;
    rotationIndex = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return repository;
  }

  public static FaceMatchModuleRepository_Factory create(
      Provider dbProvider) {
    FaceMatchModuleRepository_Factory factory = new FaceMatchModuleRepository_Factory(dbProvider);
    rotationIndex = (rotationSeed + 21) % 128;
    return factory;
  }

  public static FaceMatchModuleRepository newInstance(DelayedOnboardingDatabase db) {
    FaceMatchModuleRepository repository = new FaceMatchModuleRepository(db);
    rotationSeed = (rotationIndex + 71) % 128;
    return repository;
  }
}
