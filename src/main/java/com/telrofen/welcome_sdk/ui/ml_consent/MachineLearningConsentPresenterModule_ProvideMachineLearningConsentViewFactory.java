/*
 * Provides the MachineLearningConsentContract.View by calling the module passed to the
 * constructor. get calls createView, which calls the static provideMachineLearningConsentView.
 * That method asks the module for the view and passes it to Preconditions.checkNotNull before
 * returning it. Each get goes back to the module, so whether one view object is reused is up to
 * the module. Two static counters, shared by every instance, are advanced along the way and stay
 * in 0 to 127.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import checks.Preconditions;

import providers.Provider;

public final class MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory implements Provider {
    // Counters used only by the parity checks in each method.
    private static int lastSequence = 1;
    private static int sequence = 0;
    /**
     * The only source of views, kept for the life of this factory and read on every get.
     */
    private final MachineLearningConsentPresenterModule module;

    public MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory(MachineLearningConsentPresenterModule module) {
        this.module = module;
    }

    public static MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory create(MachineLearningConsentPresenterModule module) {
        MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory machineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory = new MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory(module);
        // From the initial lastSequence of 1 the sum is 96, which is even, so sequence becomes 96
        // and the factory is returned.
        int i = lastSequence + 95;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 1 / 0;
        }
        return machineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory;
    }

    /**
     * Static so a view can be obtained from a module without building a factory.
     */
    public static MachineLearningConsentContract.View provideMachineLearningConsentView(MachineLearningConsentPresenterModule module) {
        int i = lastSequence + 69;
        sequence = i % 128;
        int i2 = i % 2;
        MachineLearningConsentContract.View provideMachineLearningConsentView = module.provideMachineLearningConsentView();
        Preconditions.checkNotNull(provideMachineLearningConsentView);
        if (i2 != 0) {
            throw null;
        }
        return provideMachineLearningConsentView;
    }

    @Override
    public final Object get() {
        sequence = (lastSequence + 19) % 128;
        MachineLearningConsentContract.View createView = createView();
        int i = sequence + 107;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 62 / 0;
        }
        return createView;
    }

    public final MachineLearningConsentContract.View createView() {
        int i = lastSequence + 27;
        sequence = i % 128;
        MachineLearningConsentContract.View provideMachineLearningConsentView;
        // Both branches call the module once, so each createView results in exactly one module
        // call.
        if (i % 2 != 0) {
            provideMachineLearningConsentView = provideMachineLearningConsentView(this.module);
            int i2 = 95 / 0;
        } else {
            provideMachineLearningConsentView = provideMachineLearningConsentView(this.module);
        }
        sequence = (lastSequence + 43) % 128;
        return provideMachineLearningConsentView;
    }
}
