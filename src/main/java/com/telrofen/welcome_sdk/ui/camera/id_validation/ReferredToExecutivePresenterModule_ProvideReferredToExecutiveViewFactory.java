/*
 * Supplies ReferredToExecutiveContract.View objects by delegating to a
 * ReferredToExecutivePresenterModule. The factory keeps the module given at construction. get
 * calls getView, and getView calls the static provideReferredToExecutiveView with that module; the
 * static method obtains the view and checks it for null. No result is stored, so each get reaches
 * the module again, and whether views repeat is up to the module.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory implements Provider {
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Final and set once, so every view from this factory comes from the same module object.
     */
    private final ReferredToExecutivePresenterModule module;

    public ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory(ReferredToExecutivePresenterModule referredToExecutivePresenterModule) {
        this.module = referredToExecutivePresenterModule;
    }

    /**
     * Builds a new factory on each call, so a caller that needs one shared instance must keep the
     * result itself.
     */
    public static ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory create(ReferredToExecutivePresenterModule referredToExecutivePresenterModule) {
        ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory referredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory = new ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory(referredToExecutivePresenterModule);
        int i = counterA + 95;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return referredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory;
    }

    /**
     * Each call asks the module for a view again. The result is passed to Preconditions.checkNotNullFromProvides before being
     * returned.
     */
    public static ReferredToExecutiveContract.View provideReferredToExecutiveView(ReferredToExecutivePresenterModule referredToExecutivePresenterModule) {
        counterB = (counterA + 111) % 128;
        ReferredToExecutiveContract.View provideReferredToExecutiveView = referredToExecutivePresenterModule.provideReferredToExecutiveView();
        Preconditions.checkNotNullFromProvides(provideReferredToExecutiveView);
        counterA = (counterB + 55) % 128;
        return provideReferredToExecutiveView;
    }

    /**
     * Meets the raw Provider contract by returning Object. Callers cast it back, as
     * ReferredToExecutivePresenter_Factory does for its view provider.
     */
    @Override
    public final Object get() {
        counterB = (counterA + 77) % 128;
        ReferredToExecutiveContract.View view = getView();
        counterA = (counterB + 37) % 128;
        return view;
    }

    /**
     * Typed accessor behind get. Calling it directly avoids the cast from Object.
     */
    public final ReferredToExecutiveContract.View getView() {
        int i = counterA + 51;
        counterB = i % 128;
        ReferredToExecutiveContract.View provideReferredToExecutiveView;
        if (i % 2 != 0) {
            provideReferredToExecutiveView = provideReferredToExecutiveView(this.module);
            int i2 = 17 / 0;
        } else {
            provideReferredToExecutiveView = provideReferredToExecutiveView(this.module);
        }
        counterA = (counterB + 61) % 128;
        return provideReferredToExecutiveView;
    }
}
