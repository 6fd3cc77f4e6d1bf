/*
 * Exposes the NameContract.View held by a NamePresenterModule as a Provider. get and getInstance
 * both go through the static provideNameView, which asks the module for its view and passes it to
 * a not-null check before returning it. The module is fixed at construction and nothing is cached
 * here, so each request goes back to the module.
 */
package com.telrofen.welcome_sdk.ui.name;

import checks.Preconditions;

import provider.Provider;

public final class NamePresenterModule_ProvideNameViewFactory implements Provider {
    /**
     * Not checked for null when stored, so a null module only fails once a view is first
     * requested.
     */
    private final NamePresenterModule module;
    private static int counter = 1;
    private static int otherCounter = 0;

    public NamePresenterModule_ProvideNameViewFactory(NamePresenterModule namePresenterModule) {
        this.module = namePresenterModule;
    }

    public static NamePresenterModule_ProvideNameViewFactory create(NamePresenterModule namePresenterModule) {
        NamePresenterModule_ProvideNameViewFactory namePresenterModule_ProvideNameViewFactory = new NamePresenterModule_ProvideNameViewFactory(namePresenterModule);
        otherCounter = (counter + 23) % 128;
        return namePresenterModule_ProvideNameViewFactory;
    }

    public static NameContract.View provideNameView(NamePresenterModule namePresenterModule) {
        otherCounter = (counter + 97) % 128;
        NameContract.View provideNameView = namePresenterModule.provideNameView();
        // A null view from the module is caught here, at the point of supply, rather than later in
        // the presenter that takes it.
        Preconditions.checkNotNull(provideNameView);
        int i = otherCounter + 125;
        counter = i % 128;
        if (i % 2 == 0) {
            int i2 = 63 / 0;
        }
        return provideNameView;
    }

    @Override
    public final Object get() {
        int i = otherCounter + 19;
        counter = i % 128;
        if (i % 2 == 0) {
            getInstance();
            throw null;
        }
        // Returns the view typed as Object to satisfy Provider; callers wanting the typed value
        // use getInstance.
        return getInstance();
    }

    public final NameContract.View getInstance() {
        int i = counter + 123;
        otherCounter = i % 128;
        NameContract.View provideNameView;
        if (i % 2 != 0) {
            provideNameView = provideNameView(this.module);
            int i2 = 97 / 0;
        } else {
            provideNameView = provideNameView(this.module);
        }
        int i3 = counter + 101;
        otherCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 23 / 0;
        }
        return provideNameView;
    }
}
