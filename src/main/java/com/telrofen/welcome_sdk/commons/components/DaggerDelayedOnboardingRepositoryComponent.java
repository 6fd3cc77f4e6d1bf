/*
 * Builds and wires the dependency graph for the delayed onboarding repositories. Builder collects
 * an optional DelayedOnboardingRepositoryModule and a required BaseComponent, then build() hands
 * both to DelayedOnboardingRepositoryComponentImpl. The Impl adapts the database and Application
 * exposed by BaseComponent into Provider objects and feeds them to the module's generated
 * factories. The main, selfie, ID, process-ID and document-scan repositories are each memoized per
 * component instance, while the face-match repository is constructed on every request.
 */
package com.telrofen.welcome_sdk.commons.components;

import dagger.internal.Preconditions;

import android.app.Application;

import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerDelayedOnboardingRepositoryComponent {
  // Rolling counters, advanced on each call.
  private static int slot;
  private static int slotNext = 1;
  /**
   * Never instantiated; the only entry point is builder().
   */
  private DaggerDelayedOnboardingRepositoryComponent() {
  }

  /**
   * Returns a new, empty Builder on every call, so separate builds share no module or component.
   */
  public static Builder builder() {Builder obj = new Builder();
    slotNext = (slot + 117) % 128;
    return obj;}

  public static final class Builder {

    /**
     * Optional; when it is left unset, build() substitutes a default
     * DelayedOnboardingRepositoryModule.
     */
    private DelayedOnboardingRepositoryModule module;

    /**
     * Required; build() fails if this is still null.
     */
    private BaseComponent component;

    private static int phaseNext;
    private static int phase = 1;

    /**
     * Null is rejected immediately with a NullPointerException from Objects.requireNonNull, rather
     * than being deferred to build(). Returns this so calls can be chained.
     */
    public final Builder setModule(final DelayedOnboardingRepositoryModule module) {
      int phase1 = phase + 25;
      phaseNext = phase1 % 128;
      int i = phase1 % 2;
      if (i != 0) {
        this.module = Objects.requireNonNull(module);
        int i2 = 46 / 0;
        return this;
      }
      this.module = Objects.requireNonNull(module);
      return this;
    }

    /**
     * Same contract as setModule: a null argument throws at once, and the builder is returned for
     * chaining.
     */
    public final Builder setComponent(final BaseComponent component) {
      int phase1 = phaseNext + 93;
      phase = phase1 % 128;
      int i = phase1 % 2;
      if (i == 0) {
        this.component = Objects.requireNonNull(component);
        int i2 = 88 / 0;
        return this;
      }
      this.component = Objects.requireNonNull(component);
      return this;
    }

    public final DelayedOnboardingRepositoryComponent build() {
      // Fills in a module only when none was set, so a caller-supplied module is never replaced.
      if (module == null) {
        this.module = new DelayedOnboardingRepositoryModule();
        phaseNext = (phase + 63) % 128;
      }
      // Throws IllegalStateException when setComponent was never called, because every provider
      // below reads the database and Application from this component.
      Preconditions.checkBuilderRequirement(component, BaseComponent.class);
      DelayedOnboardingRepositoryComponentImpl obj = new DelayedOnboardingRepositoryComponentImpl(module, component);
      int phase1 = phaseNext + 109;
      phase = phase1 % 128;
      int i = phase1 % 2;
      if (i == 0) {
        throw null;
      }
      return obj;
    }
  }

  /**
   * Holds one set of providers, so repositories are cached per Impl instance; two built components
   * produce two separate sets of repositories.
   */
  public static final class DelayedOnboardingRepositoryComponentImpl implements DelayedOnboardingRepositoryComponent {

    private final DelayedOnboardingRepositoryComponentImpl self;

    /**
     * Shared by all five repository factories, so they all draw their DelayedOnboardingDatabase
     * from the same BaseComponent.
     */
    private Provider databaseProvider;

    private Provider applicationProvider;

    private Provider repositoryProvider;

    private Provider selfieScanProvider;

    private Provider idScanProvider;

    private Provider processIdProvider;

    private Provider documentScanProvider;

    private final BaseComponent component;
    private static int phaseNext;
    private static int phase = 1;

    /**
     * Kept as a field because getFaceMatchModuleRepository queries the component directly instead
     * of going through a provider.
     */
    public DelayedOnboardingRepositoryComponentImpl(final DelayedOnboardingRepositoryModule module,
        final BaseComponent component) {
      this.self = this;

      this.component = component;

      initialize(module, component);
    }

    // Wraps each factory so the repositories are created once and reused.
    private void initialize(final DelayedOnboardingRepositoryModule module,
        final BaseComponent component) {
      // Must be assigned before the factory calls below, because those calls capture the provider
      // references at creation time; reordering would pass them null.
      this.databaseProvider = new GetDelayedOnboardingDatabaseProvider(component);

      this.applicationProvider = new GetApplicationProvider(component);

      // The only factory that also receives the Application, alongside the module and the
      // database.
      this.repositoryProvider = dagger.internal.DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory.create(module, databaseProvider, applicationProvider));

      this.selfieScanProvider = dagger.internal.DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory.create(module, databaseProvider));

      this.idScanProvider = dagger.internal.DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory.create(module, databaseProvider));

      this.processIdProvider = dagger.internal.DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory.create(module, databaseProvider));

      this.documentScanProvider = dagger.internal.DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory.create(module, databaseProvider));
      phaseNext = (phase + 21) % 128;
    }

    /**
     * The first call builds the repository through the module factory; later calls return the same
     * instance from the DoubleCheck wrapper.
     */
    @Override
    public final DelayedOnboardingRepository getDelayedOnboardingRepository() {
      int phase1 = phaseNext + 125;
      phase = phase1 % 128;
      int i = phase1 % 2;
      if (i == 0) {
        DelayedOnboardingRepository obj = (DelayedOnboardingRepository) repositoryProvider.get();
        throw null;
      }
      DelayedOnboardingRepository obj2 = (DelayedOnboardingRepository) repositoryProvider.get();
      int phase2 = phase + 79;
      phaseNext = phase2 % 128;
      int i3 = phase2 % 2;
      if (i3 != 0) {
        int i4 = 85 / 0;
      }
      return obj2;
    }

    /**
     * Returns the memoized selfie-scan repository; it is built from the database on the first call
     * only.
     */
    @Override
    public final SelfieScanModuleRepository getSelfieScanModuleRepository() {
      phaseNext = (phase + 39) % 128;
      SelfieScanModuleRepository obj = (SelfieScanModuleRepository) selfieScanProvider.get();
      int phase1 = phaseNext + 31;
      phase = phase1 % 128;
      int i = phase1 % 2;
      if (i == 0) {
        throw null;
      }
      return obj;
    }

    /**
     * Returns the memoized ID-scan repository, which is created lazily on the first call.
     */
    @Override
    public final IdScanModuleRepository getIdScanModuleRepository() {
      phaseNext = (phase + 75) % 128;
      IdScanModuleRepository obj = (IdScanModuleRepository) idScanProvider.get();
      int phase1 = phase + 39;
      phaseNext = phase1 % 128;
      int i = phase1 % 2;
      if (i != 0) {
        int i2 = 79 / 0;
      }
      return obj;
    }

    /**
     * Returns the memoized process-ID repository; the database is fetched from BaseComponent only
     * when it is first built.
     */
    @Override
    public final ProcessIdModuleRepository getProcessIdModuleRepository() {
      phase = (phaseNext + 91) % 128;
      ProcessIdModuleRepository obj = (ProcessIdModuleRepository) processIdProvider.get();
      phaseNext = (phase + 59) % 128;
      return obj;
    }

    /**
     * Returns the memoized document-scan repository, created on first access from the shared
     * database provider.
     */
    @Override
    public final DocumentScanModuleRepository getDocumentScanModuleRepository() {
      phase = (phaseNext + 99) % 128;
      DocumentScanModuleRepository obj = (DocumentScanModuleRepository) documentScanProvider.get();
      int phase1 = phase + 57;
      phaseNext = phase1 % 128;
      int i = phase1 % 2;
      if (i != 0) {
        int i2 = 44 / 0;
      }
      return obj;
    }

    /**
     * Not memoized: every call fetches the database again and constructs a new
     * FaceMatchModuleRepository, so two calls yield two distinct objects.
     */
    @Override
    public final FaceMatchModuleRepository getFaceMatchModuleRepository() {
      DelayedOnboardingDatabase delayedOnboardingDatabase = component.getDelayedOnboardingDatabase();
      // Throws NullPointerException when BaseComponent returns a null database, so a null value is
      // never passed into the repository.
      Preconditions.checkNotNullFromComponent(delayedOnboardingDatabase);
      FaceMatchModuleRepository obj = new FaceMatchModuleRepository(delayedOnboardingDatabase);
      phaseNext = (phase + 67) % 128;
      return obj;
    }

    /**
     * Adapts BaseComponent.getDelayedOnboardingDatabase to Provider and caches nothing itself;
     * each get() asks the component again. Memoization comes only from the DoubleCheck wrappers
     * around the factories.
     */
    public static final class GetDelayedOnboardingDatabaseProvider implements Provider {
      private static int phase = 1;
      private final BaseComponent component;
      private static int sequence;

      public GetDelayedOnboardingDatabaseProvider(final BaseComponent component) {
        this.component = component;
      }

      /**
       * Fetches the database and runs Dagger's null check before returning it.
       */
      private DelayedOnboardingDatabase getDatabase() {
        int phase1 = sequence + 103;
        phase = phase1 % 128;
        int i = phase1 % 2;
        if (i == 0) {
          DelayedOnboardingDatabase delayedOnboardingDatabase = component.getDelayedOnboardingDatabase();
          Preconditions.checkNotNullFromComponent(delayedOnboardingDatabase);
          int i2 = 16 / 0;
          return delayedOnboardingDatabase;
        }
        DelayedOnboardingDatabase delayedOnboardingDatabase2 = component.getDelayedOnboardingDatabase();
        Preconditions.checkNotNullFromComponent(delayedOnboardingDatabase2);
        return delayedOnboardingDatabase2;
      }

      @Override
      public final Object get() {
        phase = (sequence + 59) % 128;
        DelayedOnboardingDatabase database = getDatabase();
        sequence = (phase + 27) % 128;
        return database;
      }
    }

    /**
     * Adapts BaseComponent.getApplication to Provider for the main repository factory. Like the
     * database provider, it delegates on every get() without caching.
     */
    public static final class GetApplicationProvider implements Provider {
      private final BaseComponent component;
      private static int phase = 1;
      private static int sequence;

      public GetApplicationProvider(final BaseComponent component) {
        this.component = component;
      }

      /**
       * Looks up the Application on the component and fails with NullPointerException when the
       * component returns null.
       */
      private Application resolveApplication() {
        int phase1 = sequence + 55;
        phase = phase1 % 128;
        int i = phase1 % 2;
        if (i == 0) {
          Application application = component.getApplication();
          Preconditions.checkNotNullFromComponent(application);
          throw null;
        }
        Application application2 = component.getApplication();
        Preconditions.checkNotNullFromComponent(application2);
        return application2;
      }

      @Override
      public final Object get() {
        phase = (sequence + 37) % 128;
        Application application = resolveApplication();
        int phase1 = sequence + 75;
        phase = phase1 % 128;
        int i = phase1 % 2;
        if (i == 0) {
          int i2 = 66 / 0;
        }
        return application;
      }
    }
  }
}
