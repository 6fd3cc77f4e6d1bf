/*
 * Injects a ReferredToExecutivePresenter into a ReferredToExecutiveActivity through its mPresenter
 * field. create wraps a Provider. The Object overload of injectMembers casts to the activity type
 * and calls the typed overload. That overload requests one presenter from the provider, casts it
 * and passes it to the static injectMPresenter for the assignment. The static counters are shared
 * by all instances and updated on each call.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReferredToExecutiveActivity_MembersInjector implements MembersInjector {
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Asked once per injectMembers call. The cast to ReferredToExecutivePresenter means a provider
     * of another type fails before the field is written.
     */
    private final Provider mPresenterProvider;

    public ReferredToExecutiveActivity_MembersInjector(Provider provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        ReferredToExecutiveActivity_MembersInjector referredToExecutiveActivity_MembersInjector = new ReferredToExecutiveActivity_MembersInjector(provider);
        int i = counterA + 95;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return referredToExecutiveActivity_MembersInjector;
    }

    public final void injectMembers(ReferredToExecutiveActivity referredToExecutiveActivity) {
        int i = counterB + 27;
        counterA = i % 128;
        if (i % 2 == 0) {
            injectMPresenter(referredToExecutiveActivity, (ReferredToExecutivePresenter) this.mPresenterProvider.get());
            int i2 = 79 / 0;
            return;
        }
        injectMPresenter(referredToExecutiveActivity, (ReferredToExecutivePresenter) this.mPresenterProvider.get());
    }

    /**
     * Overwrites any presenter already set, so injecting twice leaves the last one provided in
     * place.
     */
    public static void injectMPresenter(ReferredToExecutiveActivity referredToExecutiveActivity, ReferredToExecutivePresenter referredToExecutivePresenter) {
        counterB = (counterA + 125) % 128;
        referredToExecutiveActivity.mPresenter = referredToExecutivePresenter;
        int i = counterA + 7;
        counterB = i % 128;
        if (i % 2 != 0) {
            int i2 = 91 / 0;
        }
    }

    /**
     * Needed by the raw MembersInjector interface. An argument that is not a
     * ReferredToExecutiveActivity throws ClassCastException here, before any presenter is
     * requested.
     */
    public final void injectMembers(Object obj) {
        counterB = (counterA + 69) % 128;
        injectMembers((ReferredToExecutiveActivity) obj);
        counterB = (counterA + 119) % 128;
    }
}
