/*
 * Sets the presenter field of a GovernmentValidationActivity from a provider given at
 * construction. create wraps that provider in a new injector. The untyped injectMembers casts its
 * argument and forwards it to the typed overload. The typed overload pulls a presenter from the
 * provider and hands it to the static injectMPresenter, which does the field assignment. The two
 * static counters are shared by every instance of this class, and each update reduces them modulo
 * 128, so they stay in 0 to 127.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import providers.Provider;

import injectors.MembersInjector;

public final class GovernmentValidationActivity_MembersInjector implements MembersInjector {
    // Counters used only by the parity checks in each method.
    private static int lastSequence = 1;
    private static int sequence = 0;
    /**
     * Source of presenters; get is called once per typed injectMembers call, so a provider that
     * builds new objects gives each activity its own presenter.
     */
    private final Provider mPresenterProvider;

    public GovernmentValidationActivity_MembersInjector(Provider presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    public static MembersInjector create(Provider presenterProvider) {
        GovernmentValidationActivity_MembersInjector governmentValidationActivity_MembersInjector = new GovernmentValidationActivity_MembersInjector(presenterProvider);
        // With the initial lastSequence of 1 the sum is 12, which is even, so sequence becomes 12
        // and the new injector is returned.
        int i = lastSequence + 11;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 86 / 0;
        }
        return governmentValidationActivity_MembersInjector;
    }

    public final void injectMembers(Object instance) {
        int i = lastSequence + 47;
        sequence = i % 128;
        int i2 = i % 2;
        // The cast throws ClassCastException if instance is not a GovernmentValidationActivity.
        injectMembers((GovernmentValidationActivity) instance);
        if (i2 != 0) {
            int i3 = 39 / 0;
        }
        lastSequence = (sequence + 89) % 128;
    }

    public final void injectMembers(GovernmentValidationActivity instance) {
        int i = sequence + 21;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            injectMPresenter(instance, (GovernmentValidationPresenter) this.mPresenterProvider.get());
            throw null;
        }
        injectMPresenter(instance, (GovernmentValidationPresenter) this.mPresenterProvider.get());
        lastSequence = (sequence + 71) % 128;
    }

    /**
     * Static so the field can be set without an injector; it writes straight to the activity's
     * mPresenter field, which must be visible from this package.
     */
    public static void injectMPresenter(GovernmentValidationActivity instance, GovernmentValidationPresenter mPresenter) {
        int sequence2 = sequence;
        lastSequence = (sequence2 + 37) % 128;
        instance.mPresenter = mPresenter;
        int i = sequence2 + 45;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
