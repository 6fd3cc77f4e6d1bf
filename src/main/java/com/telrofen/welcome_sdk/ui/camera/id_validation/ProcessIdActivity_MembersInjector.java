/*
 * Injects a presenter into a ProcessIdActivity by setting its mPresenter field. create wraps a
 * Provider, and each injectMembers call asks that provider for a value, casts it to
 * ProcessIdPresenter and hands it to the static injectMPresenter, which writes the field. The
 * Object overload casts its argument to ProcessIdActivity first, so passing another type fails
 * with ClassCastException before the provider is called.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProcessIdActivity_MembersInjector implements MembersInjector {
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Queried once per injectMembers call, so whether the activity gets a shared or a new
     * presenter depends on the provider passed to create.
     */
    private final Provider mPresenterProvider;

    public ProcessIdActivity_MembersInjector(Provider provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        ProcessIdActivity_MembersInjector processIdActivity_MembersInjector = new ProcessIdActivity_MembersInjector(provider);
        counterB = (counterA + 107) % 128;
        return processIdActivity_MembersInjector;
    }

    public final void injectMembers(ProcessIdActivity processIdActivity) {
        int i = counterB + 93;
        counterA = i % 128;
        if (i % 2 != 0) {
            injectMPresenter(processIdActivity, (ProcessIdPresenter) this.mPresenterProvider.get());
            throw null;
        }
        injectMPresenter(processIdActivity, (ProcessIdPresenter) this.mPresenterProvider.get());
    }

    /**
     * Static, so a caller that already holds a presenter can set the field without going through a
     * provider. The field has to be reachable from this package.
     */
    public static void injectMPresenter(ProcessIdActivity processIdActivity, ProcessIdPresenter processIdPresenter) {
        int i = counterB = (counterA + 27) % 128;
        processIdActivity.mPresenter = processIdPresenter;
        int i2 = i + 51;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public final void injectMembers(Object obj) {
        int i = counterA + 19;
        counterB = i % 128;
        int i2 = i % 2;
        injectMembers((ProcessIdActivity) obj);
        if (i2 == 0) {
            throw null;
        }
    }
}
