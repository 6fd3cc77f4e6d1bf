/*
 * Creates ReferredToExecutivePresenter objects from a repository provider and a view provider. get
 * calls getPresenter, which reads one value from each provider, casts them to
 * IncodeWelcomeRepository and ReferredToExecutiveContract.View and passes them to newInstance,
 * where the constructor runs. A new presenter is built on every get, with one call to each
 * provider.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class ReferredToExecutivePresenter_Factory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Queried before mViewProvider in getPresenter because Java evaluates arguments left to right.
     * If it throws, the view provider is never reached.
     */
    private final Provider mIncodeWelcomeRepositoryProvider;
    private final Provider mViewProvider;

    public ReferredToExecutivePresenter_Factory(Provider provider, Provider provider2) {
        this.mIncodeWelcomeRepositoryProvider = provider;
        this.mViewProvider = provider2;
    }

    public static ReferredToExecutivePresenter_Factory create(Provider provider, Provider provider2) {
        ReferredToExecutivePresenter_Factory referredToExecutivePresenter_Factory = new ReferredToExecutivePresenter_Factory(provider, provider2);
        counterA = (counterB + 93) % 128;
        return referredToExecutivePresenter_Factory;
    }

    /**
     * Static, so a presenter can be built from dependencies already resolved, without any
     * provider.
     */
    public static ReferredToExecutivePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, ReferredToExecutiveContract.View view) {
        ReferredToExecutivePresenter referredToExecutivePresenter = new ReferredToExecutivePresenter(incodeWelcomeRepository, view);
        counterB = (counterA + 67) % 128;
        return referredToExecutivePresenter;
    }

    @Override
    public final Object get() {
        counterA = (counterB + 11) % 128;
        ReferredToExecutivePresenter presenter = getPresenter();
        int i = counterA + 27;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return presenter;
    }

    public final ReferredToExecutivePresenter getPresenter() {
        counterB = (counterA + 23) % 128;
        // Both provider calls happen on every invocation, so any work a provider does to build its
        // object happens here each time.
        ReferredToExecutivePresenter newInstance = newInstance((IncodeWelcomeRepository) this.mIncodeWelcomeRepositoryProvider.get(), (ReferredToExecutiveContract.View) this.mViewProvider.get());
        counterB = (counterA + 81) % 128;
        return newInstance;
    }
}
