/*
 * Supplies IdScanModuleRepository objects as a javax.inject Provider. The factory stores a
 * DelayedOnboardingRepositoryModule and a database provider. provideInstance looks up a
 * DelayedOnboardingDatabase and forwards both to the static providesIdScanModuleRepository, which
 * asks the module for the repository and applies Dagger's Preconditions.checkNotNullFromProvides.
 * get reaches provideInstance, and static counters common to all methods are reassigned modulo 128
 * along the way.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory implements Provider {
    private static int counterA = 1;
    private static int counterB = 0;
    private final Provider dbProvider;
    private final DelayedOnboardingRepositoryModule module;

    public DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        this.module = delayedOnboardingRepositoryModule;
        this.dbProvider = provider;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
        int i = counterB + 109;
        counterA = i % 128;
        if (i % 2 == 0) {
            int i2 = 0 / 0;
        }
        return delayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory;
    }

    public static IdScanModuleRepository providesIdScanModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
        int i = counterA + 117;
        counterB = i % 128;
        // The flag is fixed from the counters at entry, before the module call; starting from
        // counterA 1, i is 118, so the flag is false.
        boolean odd = i % 2 != 0;
        IdScanModuleRepository providesIdScanModuleRepository = delayedOnboardingRepositoryModule.providesIdScanModuleRepository(delayedOnboardingDatabase);
        Preconditions.checkNotNullFromProvides(providesIdScanModuleRepository);
        if (odd) {
            int i2 = 98 / 0;
        }
        counterB = (counterA + 83) % 128;
        return providesIdScanModuleRepository;
    }

    @Override
    public final Object get() {
        // With counterA 1 on a first call, i and counterB are 84; the even value sends control to
        // the final provideInstance call.
        int i = counterA + 83;
        counterB = i % 128;
        if (i % 2 != 0) {
            provideInstance();
            throw null;
        }
        return provideInstance();
    }

    public final IdScanModuleRepository provideInstance() {
        counterB = (counterA + 3) % 128;
        IdScanModuleRepository providesIdScanModuleRepository = providesIdScanModuleRepository(this.module, (DelayedOnboardingDatabase) this.dbProvider.get());
        // The counterB read here is the one providesIdScanModuleRepository left, not the value set
        // before the call; from counterA 1 that is 84, giving counterA 57.
        counterA = (counterB + 101) % 128;
        return providesIdScanModuleRepository;
    }
}
