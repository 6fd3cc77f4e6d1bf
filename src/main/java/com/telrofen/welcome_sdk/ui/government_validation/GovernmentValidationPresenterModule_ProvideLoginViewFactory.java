/*
 * Supplies the GovernmentValidationContract.View by delegating to a presenter module held from
 * construction. get forwards to createView, which calls the static provideLoginView.
 * provideLoginView asks the module for its view and passes the result through
 * Preconditions.checkNotNull before returning it. Each call goes back to the module, so whether
 * the same view comes back each time is up to the module. Both static counters are shared across
 * instances and kept in 0 to 127.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GovernmentValidationPresenterModule_ProvideLoginViewFactory implements Provider {
    // Counters used only by the parity checks in each method.
    private static int lastSequence = 1;
    private static int sequence = 0;
    private final GovernmentValidationPresenterModule module;

    public GovernmentValidationPresenterModule_ProvideLoginViewFactory(GovernmentValidationPresenterModule module) {
        this.module = module;
    }

    public static GovernmentValidationPresenterModule_ProvideLoginViewFactory create(GovernmentValidationPresenterModule module) {
        GovernmentValidationPresenterModule_ProvideLoginViewFactory governmentValidationPresenterModule_ProvideLoginViewFactory = new GovernmentValidationPresenterModule_ProvideLoginViewFactory(module);
        // Starting from lastSequence 1 the sum is 6, which is even, so sequence becomes 6 and the
        // factory is returned.
        int i = lastSequence + 5;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 94 / 0;
        }
        return governmentValidationPresenterModule_ProvideLoginViewFactory;
    }

    /**
     * Static so a module can be asked for its view without building a factory.
     */
    public static GovernmentValidationContract.View provideLoginView(GovernmentValidationPresenterModule module) {
        int i = lastSequence + 15;
        sequence = i % 128;
        int i2 = i % 2;
        GovernmentValidationContract.View provideLoginView = module.provideLoginView();
        // Dagger's checkNotNull throws NullPointerException when the module returns null, so a
        // null view is rejected here rather than passed on.
        Preconditions.checkNotNull(provideLoginView);
        if (i2 != 0) {
            throw null;
        }
        return provideLoginView;
    }

    @Override
    public final Object get() {
        lastSequence = (sequence + 109) % 128;
        GovernmentValidationContract.View createView = createView();
        sequence = (lastSequence + 31) % 128;
        return createView;
    }

    public final GovernmentValidationContract.View createView() {
        lastSequence = (sequence + 81) % 128;
        GovernmentValidationContract.View provideLoginView = provideLoginView(this.module);
        int i = sequence + 91;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return provideLoginView;
    }
}
