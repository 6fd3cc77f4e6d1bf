/*
 * Wraps an ApplicationModule as a javax.inject Provider. get calls provideInstance, which passes
 * the held module to the static providesApplication. That method asks the module for its
 * Application and runs Dagger's Preconditions.checkNotNullFromProvides on it before returning.
 * Static counters shared by all methods are reassigned modulo 128 on each call, and their parity
 * selects branches.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesApplicationFactory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    private final ApplicationModule module;

    public ApplicationModule_ProvidesApplicationFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule applicationModule) {
        ApplicationModule_ProvidesApplicationFactory applicationModule_ProvidesApplicationFactory = new ApplicationModule_ProvidesApplicationFactory(applicationModule);
        int i = counterB + 125;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return applicationModule_ProvidesApplicationFactory;
    }

    public static Application providesApplication(ApplicationModule applicationModule) {
        int i = counterB + 57;
        counterA = i % 128;
        // The parity is taken before the module call, so the branch below tests the counter value
        // from entry, not from after providesApplication; with counterB 1, i is 58 and the flag is
        // false.
        boolean odd = i % 2 != 0;
        Application application = applicationModule.providesApplication();
        Preconditions.checkNotNullFromProvides(application);
        if (odd) {
            int i2 = 70 / 0;
        }
        counterA = (counterB + 39) % 128;
        return application;
    }

    @Override
    public final Object get() {
        int i = counterB + 33;
        counterA = i % 128;
        if (i % 2 != 0) {
            provideInstance();
            throw null;
        }
        return provideInstance();
    }

    public final Application provideInstance() {
        int i = counterA + 109;
        counterB = i % 128;
        if (i % 2 == 0) {
            providesApplication(this.module);
            throw null;
        }
        return providesApplication(this.module);
    }
}
