/*
 * Builds a DelayedOnboardingRepository on demand as a javax.inject Provider. The factory keeps a
 * DelayedOnboardingRepositoryModule plus two providers. provideInstance pulls a
 * DelayedOnboardingDatabase from dbProvider and an Application from applicationProvider, then the
 * static providesDelayedOnboardingRepository hands both to the module and checks the result is
 * non-null with Dagger Preconditions. create and the constructor only store references, so nothing
 * is built until get or provideInstance runs, and static counters shared by all methods are
 * updated modulo 128 throughout.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory implements Provider {
    private static int counterA = 1;
    private static int counterB = 0;
    private final Provider applicationProvider;
    private final Provider dbProvider;
    private final DelayedOnboardingRepositoryModule module;

    /**
     * The second and third arguments are stored as database provider, then application provider;
     * swapping them at a call site would make the casts in provideInstance throw
     * ClassCastException.
     */
    public DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider, Provider provider2) {
        this.module = delayedOnboardingRepositoryModule;
        this.dbProvider = provider;
        this.applicationProvider = provider2;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider provider, Provider provider2) {
        DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory delayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory(delayedOnboardingRepositoryModule, provider, provider2);
        int i = counterB + 117;
        counterA = i % 128;
        if (i % 2 == 0) {
            int i2 = 27 / 0;
        }
        return delayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory;
    }

    public static DelayedOnboardingRepository providesDelayedOnboardingRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase, Application application) {
        counterA = (counterB + 51) % 128;
        DelayedOnboardingRepository providesDelayedOnboardingRepository = delayedOnboardingRepositoryModule.providesDelayedOnboardingRepository(delayedOnboardingDatabase, application);
        Preconditions.checkNotNullFromProvides(providesDelayedOnboardingRepository);
        int i = counterB + 79;
        counterA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return providesDelayedOnboardingRepository;
    }

    @Override
    public final Object get() {
        int i = counterB + 7;
        counterA = i % 128;
        if (i % 2 == 0) {
            provideInstance();
            throw null;
        }
        DelayedOnboardingRepository provideInstance = provideInstance();
        counterA = (counterB + 35) % 128;
        return provideInstance;
    }

    public final DelayedOnboardingRepository provideInstance() {
        counterA = (counterB + 73) % 128;
        // dbProvider.get runs before applicationProvider.get because Java evaluates arguments left
        // to right, so the database is obtained first; each result is cast, and a value of another
        // type raises ClassCastException.
        DelayedOnboardingRepository providesDelayedOnboardingRepository = providesDelayedOnboardingRepository(this.module, (DelayedOnboardingDatabase) this.dbProvider.get(), (Application) this.applicationProvider.get());
        counterB = (counterA + 37) % 128;
        return providesDelayedOnboardingRepository;
    }
}
