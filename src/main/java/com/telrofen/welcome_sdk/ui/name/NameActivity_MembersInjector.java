/*
 * Puts a NamePresenter into a NameActivity's presenter field. The generic injectMembers casts its
 * argument to NameActivity and hands it to the typed overload, which asks the stored provider for
 * a presenter and passes it to the static injectPresenter for the field assignment.
 */
package com.telrofen.welcome_sdk.ui.name;

import provider.Provider;

import injector.MembersInjector;

public final class NameActivity_MembersInjector implements MembersInjector {
    /**
     * Asked for a value on every typed injectMembers call, and its result is cast to
     * NamePresenter, so it must supply that type.
     */
    private final Provider presenterProvider;
    private static int counter = 1;
    private static int otherCounter = 0;

    public NameActivity_MembersInjector(Provider namePresenter) {
        this.presenterProvider = namePresenter;
    }

    public static MembersInjector create(Provider namePresenter) {
        NameActivity_MembersInjector nameActivityMembersInjector = new NameActivity_MembersInjector(namePresenter);
        counter = (otherCounter + 89) % 128;
        return nameActivityMembersInjector;
    }

    /**
     * Static so the assignment can be reused without an injector instance; it writes the field
     * directly, so presenter must be reachable from this package.
     */
    public static void injectPresenter(NameActivity nameActivity, NamePresenter namePresenter) {
        int i = otherCounter;
        counter = (i + 111) % 128;
        nameActivity.presenter = namePresenter;
        int i2 = i + 103;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 45 / 0;
        }
    }

    public final void injectMembers(Object o) {
        otherCounter = (counter + 51) % 128;
        // An argument that is not a NameActivity fails here with a ClassCastException before any
        // provider call.
        injectMembers((NameActivity) o);
        counter = (otherCounter + 29) % 128;
    }

    public final void injectMembers(NameActivity nameActivity) {
        int i = counter + 99;
        otherCounter = i % 128;
        if (i % 2 != 0) {
            injectPresenter(nameActivity, (NamePresenter) this.presenterProvider.get());
            throw null;
        }
        injectPresenter(nameActivity, (NamePresenter) this.presenterProvider.get());
    }
}
