/*
 * Exposes the selfie view held by a SelfiePresenterModule through the Provider interface. get goes
 * through createView to the static provideSelfieView, which takes the view from the module and
 * rejects null with Preconditions.checkNotNullFromProvides. The static counter starts at 1 and
 * marker at 0, and both are shared by every instance and rewritten on every call.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelfiePresenterModule_ProvideSelfieViewFactory implements Provider {
    // Rolling counters; on some parities a call deliberately fails.
    private static int counter = 1;
    private static int marker;
    private final SelfiePresenterModule module;

    public SelfiePresenterModule_ProvideSelfieViewFactory(SelfiePresenterModule module) {
        this.module = module;
    }

    public static SelfiePresenterModule_ProvideSelfieViewFactory create(SelfiePresenterModule module) {
        SelfiePresenterModule_ProvideSelfieViewFactory selfiePresenterModule_ProvideSelfieViewFactory = new SelfiePresenterModule_ProvideSelfieViewFactory(module);
        // With marker 0 on the first call, i is 9, which is odd, so counter becomes 9 and the
        // factory is returned.
        int i = marker + 9;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return selfiePresenterModule_ProvideSelfieViewFactory;
    }

    public static SelfieContract.View provideSelfieView(SelfiePresenterModule module) {
        int i = counter + 119;
        marker = i % 128;
        int parity = i % 2;
        SelfieContract.View provideSelfieView = module.provideSelfieView();
        // A null view fails here before the parity test, whatever the counters hold.
        Preconditions.checkNotNullFromProvides(provideSelfieView);
        if (parity != 0) {
            throw null;
        }
        // Only reached when the sum above is even.
        counter = (marker + 99) % 128;
        return provideSelfieView;
    }

    @Override
    public final Object get() {
        counter = (marker + 45) % 128;
        SelfieContract.View createView = createView();
        counter = (marker + 3) % 128;
        return createView;
    }

    /**
     * Worked trace from get with marker 0: i is 11, odd, so counter becomes 11; provideSelfieView
     * then computes 130, even, sets marker to 2 and returns the view.
     */
    public final SelfieContract.View createView() {
        int i = marker + 11;
        counter = i % 128;
        if (i % 2 == 0) {
            SelfieContract.View provideSelfieView = provideSelfieView(this.module);
            // The view has already been taken from the module before this integer division by zero
            // throws ArithmeticException.
            int trap = 72 / 0;
            return provideSelfieView;
        }
        return provideSelfieView(this.module);
    }
}
