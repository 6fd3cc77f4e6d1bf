/*
 * Creates DocumentScanModuleRepository objects from a DelayedOnboardingDatabase: get() calls
 * getRepository(), which reads the database from the stored provider and hands it to the static
 * newInstance(). Each static counter is rewritten only as the other plus an odd number, which
 * keeps rotationIndex even and rotationSeed odd. So get() and create() see odd sums,
 * getRepository() and newInstance() see even ones, and each returns its object.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class DocumentScanModuleRepository_Factory implements Provider {
  // Call counters; the parity of each update picks a branch below.
  private static int rotationIndex;
  private static int rotationSeed = 1;

  private final Provider dbProvider;

  public DocumentScanModuleRepository_Factory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public final Object get() {
    rotationSeed = (rotationIndex + 17) % 128;
    DocumentScanModuleRepository repository = getRepository();
    int i = rotationIndex + 39;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return repository;
  }

  public final DocumentScanModuleRepository getRepository() {
    rotationSeed = (rotationIndex + 61) % 128;
    DocumentScanModuleRepository repository = newInstance((DelayedOnboardingDatabase) dbProvider.get());
    // From a fresh start rotationSeed was just set to 61, so i is 184, even, and the repository is
    // returned.
    int i = rotationSeed + 123;
    rotationIndex = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return repository;
  }

  public static DocumentScanModuleRepository_Factory create(
      Provider dbProvider) {
    DocumentScanModuleRepository_Factory factory = new DocumentScanModuleRepository_Factory(dbProvider);
    int i = rotationIndex + 25;
    rotationSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return factory;
  }

  /**
   * Can be called directly without a factory; it writes rotationIndex, which the instance methods
   * read afterwards.
   */
  public static DocumentScanModuleRepository newInstance(DelayedOnboardingDatabase db) {
    DocumentScanModuleRepository repository = new DocumentScanModuleRepository(db);
    int i = rotationSeed + 35;
    rotationIndex = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return repository;
  }
}
