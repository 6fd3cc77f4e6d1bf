/*
 * Produces DocumentScanModuleRepository instances as a javax.inject Provider, holding a
 * DelayedOnboardingRepositoryModule and a provider of DelayedOnboardingDatabase. get calls
 * provideInstance, which fetches a database from dbProvider and passes it with the module to the
 * static providesDocumentScanModuleRepository. There the module builds the repository, and
 * Dagger's Preconditions.checkNotNullFromProvides rejects a null result. No instance is cached
 * here, so each get hands back whatever the module returns for a fresh database lookup.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    private final Provider dbProvider;
    private final DelayedOnboardingRepositoryModule module;

    public DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        this.module = delayedOnboardingRepositoryModule;
        this.dbProvider = provider;
    }

    /**
     * Only constructs the factory and updates counterA, which becomes 60 when counterB is 1; the
     * module and provider are not called here.
     */
    public static DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
        counterA = (counterB + 59) % 128;
        return delayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory;
    }

    public static DocumentScanModuleRepository providesDocumentScanModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
        counterA = (counterB + 121) % 128;
        DocumentScanModuleRepository providesDocumentScanModuleRepository = delayedOnboardingRepositoryModule.providesDocumentScanModuleRepository(delayedOnboardingDatabase);
        Preconditions.checkNotNullFromProvides(providesDocumentScanModuleRepository);
        // Reads counterA as just set above, so from counterB 1 it becomes 122 and counterB becomes
        // 105.
        counterB = (counterA + 111) % 128;
        return providesDocumentScanModuleRepository;
    }

    @Override
    public final Object get() {
        int i = counterB + 93;
        counterA = i % 128;
        if (i % 2 != 0) {
            provideInstance();
            throw null;
        }
        DocumentScanModuleRepository provideInstance2 = provideInstance();
        int i3 = counterB + 19;
        counterA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 59 / 0;
        }
        return provideInstance2;
    }

    public final DocumentScanModuleRepository provideInstance() {
        int i = counterA + 59;
        counterB = i % 128;
        // The parity flag is computed before the repository is built, so the later branch tests
        // the entry value rather than the counters providesDocumentScanModuleRepository rewrites;
        // from counterA 0, i is 59 and the flag is false.
        boolean even = i % 2 == 0;
        DocumentScanModuleRepository providesDocumentScanModuleRepository = providesDocumentScanModuleRepository(this.module, (DelayedOnboardingDatabase) this.dbProvider.get());
        if (even) {
            int i2 = 30 / 0;
        }
        counterB = (counterA + 79) % 128;
        return providesDocumentScanModuleRepository;
    }
}
