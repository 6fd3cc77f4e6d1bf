/*
 * Adapts a BaseValidationPresenterModule into a Provider of BaseValidationContract.View. get
 * delegates to getView, which passes the stored module to the static provideBaseValidationView.
 * That method asks the module for its view and checks the result for null before returning it. The
 * static counters change around each call and are kept in 0 to 127 by the modulo.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseValidationPresenterModule_ProvideBaseValidationViewFactory implements Provider<BaseValidationContract.View> {

    // Rolling state that drives the parity checks below.
    private static int flowStep;
    private static int flowState = 1;

    /**
     * Held for the factory's lifetime and asked again on every get, so whether views are shared
     * depends on the module.
     */
    private final BaseValidationPresenterModule module;

    public BaseValidationPresenterModule_ProvideBaseValidationViewFactory(BaseValidationPresenterModule module) {
        this.module = module;
    }

    public static BaseValidationPresenterModule_ProvideBaseValidationViewFactory create(BaseValidationPresenterModule module) {
        BaseValidationPresenterModule_ProvideBaseValidationViewFactory factory = new BaseValidationPresenterModule_ProvideBaseValidationViewFactory(module);
        flowStep = (flowState + 71) % 128;
        return factory;
    }

    public static BaseValidationContract.View provideBaseValidationView(BaseValidationPresenterModule instance) {
        flowStep = (flowState + 123) % 128;
        BaseValidationContract.View view = instance.provideBaseValidationView();
        // Dagger's checkNotNull throws a NullPointerException here when the module returns null.
        Preconditions.checkNotNull(view);
        int i = flowStep + 27;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return view;
    }

    @Override
    public final BaseValidationContract.View get() {
        flowState = (flowStep + 23) % 128;
        BaseValidationContract.View view = getView();
        flowStep = (flowState + 1) % 128;
        return view;
    }

    public final BaseValidationContract.View getView() {
        flowState = (flowStep + 67) % 128;
        BaseValidationContract.View view = provideBaseValidationView(module);
        flowState = (flowStep + 111) % 128;
        return view;
    }
}
