/*
 * Builds ProcessIdPresenter instances from two providers, one for the IncodeWelcomeRepository and
 * one for the ProcessIdContract.View. get delegates to getPresenter, which takes one value from
 * each provider, casts both and passes them to newInstance, where the presenter constructor runs.
 * Nothing is cached, so each get yields a new presenter and calls each provider once.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class ProcessIdPresenter_Factory implements Provider {
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Its result is cast to IncodeWelcomeRepository, so a provider of another type fails with
     * ClassCastException in getPresenter.
     */
    private final Provider repoProvider;
    private final Provider viewProvider;

    public ProcessIdPresenter_Factory(Provider provider, Provider provider2) {
        this.repoProvider = provider;
        this.viewProvider = provider2;
    }

    public static ProcessIdPresenter_Factory create(Provider provider, Provider provider2) {
        ProcessIdPresenter_Factory processIdPresenter_Factory = new ProcessIdPresenter_Factory(provider, provider2);
        int i = counterA + 123;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return processIdPresenter_Factory;
    }

    /**
     * Static entry point that takes ready-made dependencies, so a caller can build a presenter
     * without providers.
     */
    public static ProcessIdPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, ProcessIdContract.View view) {
        ProcessIdPresenter processIdPresenter = new ProcessIdPresenter(incodeWelcomeRepository, view);
        int i = counterA + 97;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return processIdPresenter;
    }

    @Override
    public final Object get() {
        int i = counterB + 103;
        counterA = i % 128;
        if (i % 2 == 0) {
            getPresenter();
            throw null;
        }
        ProcessIdPresenter presenter = getPresenter();
        int i2 = counterB + 97;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            return presenter;
        }
        throw null;
    }

    public final ProcessIdPresenter getPresenter() {
        counterA = (counterB + 49) % 128;
        // Java evaluates arguments left to right, so the repository provider is asked before the
        // view provider. If the first throws, the second is never called.
        ProcessIdPresenter newInstance = newInstance((IncodeWelcomeRepository) this.repoProvider.get(), (ProcessIdContract.View) this.viewProvider.get());
        int i = counterA + 1;
        counterB = i % 128;
        if (i % 2 != 0) {
            int i2 = 10 / 0;
        }
        return newInstance;
    }
}
