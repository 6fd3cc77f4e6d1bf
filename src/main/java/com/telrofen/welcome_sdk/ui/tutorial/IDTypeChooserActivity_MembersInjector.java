/*
 * Fills an activity's presenter field from a provider. The typed injectMembers fetches one
 * presenter and passes it to injectMPresenter, and the Object overload casts and delegates to it.
 * Two static counters, shared by all instances, are stepped modulo 128 on every call, and their
 * parity selects the branches.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import provider.Provider;

import injector.MembersInjector;

public final class IDTypeChooserActivity_MembersInjector implements MembersInjector {
    /**
     * Starts at 1. With that value, create computes 1 + 3 = 4 and sets nextToken to 4, and the
     * even sum skips the branch.
     */
    private static int currentToken = 1;
    private static int nextToken;
    private final Provider mPresenterProvider;

    public IDTypeChooserActivity_MembersInjector(Provider provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        IDTypeChooserActivity_MembersInjector id_TypeChooserActivity_MembersInjector = new IDTypeChooserActivity_MembersInjector(provider);
        int i = currentToken + 3;
        nextToken = i % 128;
        if (i % 2 != 0) {
            int i2 = 91 / 0;
        }
        return id_TypeChooserActivity_MembersInjector;
    }

    public static void injectMPresenter(IDTypeChooserActivity iDTypeChooserActivity, IDTypeChooserPresenter presenter) {
        int i = nextToken = (currentToken + 11) % 128;
        iDTypeChooserActivity.values = presenter;
        int i2 = i + 75;
        currentToken = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 39 / 0;
        }
    }

    public final void injectMembers(Object obj) {
        currentToken = (nextToken + 121) % 128;
        // An argument that is not an IDTypeChooserActivity fails with ClassCastException before
        // any injection happens.
        injectMembers((IDTypeChooserActivity) obj);
        int i = nextToken + 79;
        currentToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public final void injectMembers(IDTypeChooserActivity iDTypeChooserActivity) {
        int i = nextToken + 41;
        currentToken = i % 128;
        int i2 = i % 2;
        // The provider is queried on each injection, so every activity gets whatever get() returns
        // at that moment.
        injectMPresenter(iDTypeChooserActivity, (IDTypeChooserPresenter) this.mPresenterProvider.get());
        if (i2 == 0) {
            int i3 = 82 / 0;
        }
        int i4 = currentToken + 109;
        nextToken = i4 % 128;
        if ((i4 % 2 != 0 ? 'S' : '@') == '@') {
            return;
        }
        throw null;
    }
}
