/*
 * Gives out ProcessIdModuleRepository objects as a javax.inject Provider. It keeps a
 * DelayedOnboardingRepositoryModule and a provider of DelayedOnboardingDatabase. get calls
 * provideInstance, which fetches a database and hands it with the module to the static
 * providesProcessIdModuleRepository, where the module creates the repository and Dagger's
 * Preconditions.checkNotNullFromProvides refuses null. Both branches of provideInstance call
 * dbProvider.get once, so the database provider is asked exactly once per provideInstance call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    private final Provider dbProvider;
    private final DelayedOnboardingRepositoryModule module;

    public DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        this.module = delayedOnboardingRepositoryModule;
        this.dbProvider = provider;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider) {
        DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
        counterA = (counterB + 89) % 128;
        return delayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory;
    }

    public static ProcessIdModuleRepository providesProcessIdModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
        counterA = (counterB + 105) % 128;
        ProcessIdModuleRepository providesProcessIdModuleRepository = delayedOnboardingRepositoryModule.providesProcessIdModuleRepository(delayedOnboardingDatabase);
        Preconditions.checkNotNullFromProvides(providesProcessIdModuleRepository);
        // counterA here is the value set at the top of this method; with counterB 1 it is 106, i
        // is 137 and odd, so the repository is returned early.
        int i = counterA + 31;
        counterB = i % 128;
        if (i % 2 != 0) {
            return providesProcessIdModuleRepository;
        }
        int i2 = 47 / 0;
        return providesProcessIdModuleRepository;
    }

    @Override
    public final Object get() {
        counterB = (counterA + 1) % 128;
        ProcessIdModuleRepository provideInstance = provideInstance();
        // counterA was rewritten inside providesProcessIdModuleRepository; on a first get it is
        // 28, making i 95, which is odd, so the result is returned.
        int i = counterA + 67;
        counterB = i % 128;
        if (i % 2 == 0) {
            int i2 = 38 / 0;
        }
        return provideInstance;
    }

    public final ProcessIdModuleRepository provideInstance() {
        // Called from get on a first use, counterA is 0, so i is 51 and odd, taking the early
        // return.
        int i = counterA + 51;
        counterB = i % 128;
        if (i % 2 != 0) {
            return providesProcessIdModuleRepository(this.module, (DelayedOnboardingDatabase) this.dbProvider.get());
        }
        ProcessIdModuleRepository providesProcessIdModuleRepository = providesProcessIdModuleRepository(this.module, (DelayedOnboardingDatabase) this.dbProvider.get());
        int i2 = 24 / 0;
        return providesProcessIdModuleRepository;
    }
}
