/*
 * Makes SelfieScanModuleRepository objects available as a javax.inject Provider. The factory holds
 * a DelayedOnboardingRepositoryModule and a database provider. provideInstance asks dbProvider for
 * a DelayedOnboardingDatabase and passes it with the module to the static
 * providesSelfieScanModuleRepository, which gets the repository from the module and checks it with
 * Dagger's Preconditions.checkNotNullFromProvides. Every method reads and rewrites the two shared
 * static counters, so the branch a call takes depends on which methods ran before it.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    private final Provider dbProvider;
    private final DelayedOnboardingRepositoryModule module;

    public DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        this.module = delayedOnboardingRepositoryModule;
        this.dbProvider = provider;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
        counterA = (counterB + 47) % 128;
        return delayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory;
    }

    public static SelfieScanModuleRepository providesSelfieScanModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
        int i = counterA + 103;
        counterB = i % 128;
        // From counterA 0, i is 103 and the flag is true, so the check after the module call lets
        // execution continue.
        boolean odd = i % 2 != 0;
        SelfieScanModuleRepository providesSelfieScanModuleRepository = delayedOnboardingRepositoryModule.providesSelfieScanModuleRepository(delayedOnboardingDatabase);
        Preconditions.checkNotNullFromProvides(providesSelfieScanModuleRepository);
        if (!odd) {
            throw null;
        }
        int i2 = counterA + 3;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            return providesSelfieScanModuleRepository;
        }
        int i3 = 24 / 0;
        return providesSelfieScanModuleRepository;
    }

    @Override
    public final Object get() {
        counterB = (counterA + 41) % 128;
        SelfieScanModuleRepository provideInstance = provideInstance();
        // counterA was just rewritten by provideInstance; from 96, i is 135 and counterB becomes
        // 7, and the odd value leads to the return.
        int i = counterA + 39;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return provideInstance;
    }

    public final SelfieScanModuleRepository provideInstance() {
        // Reached from get on first use with counterA 0, giving i 11, which is odd and so skips
        // the first branch.
        int i = counterA + 11;
        counterB = i % 128;
        if (i % 2 == 0) {
            DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule = this.module;
            providesSelfieScanModuleRepository(delayedOnboardingRepositoryModule, (DelayedOnboardingDatabase) this.dbProvider.get());
            throw null;
        }
        SelfieScanModuleRepository providesSelfieScanModuleRepository = providesSelfieScanModuleRepository(this.module, (DelayedOnboardingDatabase) this.dbProvider.get());
        // counterB here was last written inside providesSelfieScanModuleRepository; on a first get
        // it is 3, so i2 and counterA are 96.
        int i2 = counterB + 93;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            return providesSelfieScanModuleRepository;
        }
        throw null;
    }
}
