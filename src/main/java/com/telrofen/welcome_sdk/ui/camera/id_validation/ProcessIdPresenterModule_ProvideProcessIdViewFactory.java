/*
 * Supplies the ProcessIdContract.View from the presenter module through a javax.inject Provider.
 * get forwards to getView, which passes the stored module to the static provideProcessIdView. That
 * method calls the module's provideProcessIdView and checks the result with
 * Preconditions.checkNotNullFromProvides, so a null from the module fails here rather than later
 * inside the presenter. No view is cached, and every get asks the module again.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessIdPresenterModule_ProvideProcessIdViewFactory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Set at construction and read by each getView call, so one module instance serves every
     * request from this factory.
     */
    private final ProcessIdPresenterModule module;

    public ProcessIdPresenterModule_ProvideProcessIdViewFactory(ProcessIdPresenterModule processIdPresenterModule) {
        this.module = processIdPresenterModule;
    }

    public static ProcessIdPresenterModule_ProvideProcessIdViewFactory create(ProcessIdPresenterModule processIdPresenterModule) {
        ProcessIdPresenterModule_ProvideProcessIdViewFactory processIdPresenterModule_ProvideProcessIdViewFactory = new ProcessIdPresenterModule_ProvideProcessIdViewFactory(processIdPresenterModule);
        int i = counterA + 43;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return processIdPresenterModule_ProvideProcessIdViewFactory;
    }

    /**
     * Static, so a caller with a module in hand can get a checked view without creating a factory.
     */
    public static ProcessIdContract.View provideProcessIdView(ProcessIdPresenterModule processIdPresenterModule) {
        counterB = (counterA + 79) % 128;
        ProcessIdContract.View provideProcessIdView = processIdPresenterModule.provideProcessIdView();
        // The view is handed to Preconditions.checkNotNullFromProvides before it is returned. Keep that call ahead of the return.
        Preconditions.checkNotNullFromProvides(provideProcessIdView);
        counterB = (counterA + 123) % 128;
        return provideProcessIdView;
    }

    /**
     * Returns the view as Object to meet the raw Provider interface. Callers cast it back, as
     * ProcessIdPresenter_Factory does with the value from its view provider.
     */
    @Override
    public final Object get() {
        int i = counterB + 117;
        counterA = i % 128;
        if (i % 2 != 0) {
            ProcessIdContract.View view = getView();
            int i2 = 69 / 0;
            return view;
        }
        return getView();
    }

    public final ProcessIdContract.View getView() {
        int i = counterB + 31;
        counterA = i % 128;
        ProcessIdContract.View provideProcessIdView;
        if (i % 2 != 0) {
            provideProcessIdView = provideProcessIdView(this.module);
            int i3 = 56 / 0;
        } else {
            provideProcessIdView = provideProcessIdView(this.module);
        }
        int i2 = counterB + 71;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 41 / 0;
        }
        return provideProcessIdView;
    }
}
