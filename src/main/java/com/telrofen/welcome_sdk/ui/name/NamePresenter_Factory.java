/*
 * Builds a NamePresenter from two providers. getInstance asks the repository provider and the view
 * provider for one value each, casts them to IncodeWelcomeRepository and NameContract.View, and
 * passes them to newInstance, which calls the NamePresenter constructor. get exposes the same
 * result through the untyped Provider interface, and since nothing is cached each call builds a
 * new presenter.
 */
package com.telrofen.welcome_sdk.ui.name;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import provider.Provider;

public final class NamePresenter_Factory implements Provider {
    /**
     * Argument order matters: the first constructor argument feeds the repository and the second
     * the view; swapping them makes the casts in getInstance fail.
     */
    private final Provider repositoryProvider;
    private final Provider viewProvider;
    private static int counter = 1;
    private static int otherCounter = 0;

    public NamePresenter_Factory(Provider provider, Provider provider2) {
        this.repositoryProvider = provider;
        this.viewProvider = provider2;
    }

    public static NamePresenter_Factory create(Provider provider, Provider provider2) {
        NamePresenter_Factory namePresenter_Factory = new NamePresenter_Factory(provider, provider2);
        otherCounter = (counter + 111) % 128;
        return namePresenter_Factory;
    }

    /**
     * Usable without any providers when the caller already holds both dependencies.
     */
    public static NamePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, NameContract.View view) {
        NamePresenter namePresenter = new NamePresenter(incodeWelcomeRepository, view);
        int i = counter + 83;
        otherCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return namePresenter;
    }

    @Override
    public final Object get() {
        int i = counter + 95;
        otherCounter = i % 128;
        if (i % 2 != 0) {
            getInstance();
            throw null;
        }
        return getInstance();
    }

    public final NamePresenter getInstance() {
        int i = otherCounter;
        counter = (i + 95) % 128;
        NamePresenter newInstance = newInstance((IncodeWelcomeRepository) this.repositoryProvider.get(),
                (NameContract.View) this.viewProvider.get());
        int i2 = counter + 91;
        otherCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return newInstance;
    }
}
