/*
 * Supplies the tutorial's contract view from a stored module. get() calls getView(), which passes
 * the module to the static provideIDTypeChooserView. That method asks the module for the view and
 * rejects a null result through Dagger's Preconditions.checkNotNull. Static counters, stepped
 * modulo 128, drive parity branches in each method alongside the lookup.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory implements Provider {
    private static int currentToken = 1;
    private static int nextToken;
    /**
     * Set once in the constructor, and every get() goes through this module.
     */
    private final IDTypeChooserPresenterModule module;

    public IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory(IDTypeChooserPresenterModule iDTypeChooserPresenterModule) {
        this.module = iDTypeChooserPresenterModule;
    }

    public static IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory create(IDTypeChooserPresenterModule iDTypeChooserPresenterModule) {
        IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory iDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory = new IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory(iDTypeChooserPresenterModule);
        currentToken = (nextToken + 21) % 128;
        return iDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory;
    }

    public static IDTypeChooserContract.View provideIDTypeChooserView(IDTypeChooserPresenterModule iDTypeChooserPresenterModule) {
        int i = currentToken + 71;
        nextToken = i % 128;
        // Only the parity of currentToken + 71 is kept. For example, a currentToken of 1 gives 72,
        // which sets nextToken to 72 and leaves remainder 0, so the branch is skipped.
        int age = i % 2;
        IDTypeChooserContract.View provideIDTypeChooserView = iDTypeChooserPresenterModule.provideIDTypeChooserView();
        // A null view from the module ends here with NullPointerException, so callers never
        // receive null.
        Preconditions.checkNotNull(provideIDTypeChooserView);
        if (age != 0) {
            int i2 = 74 / 0;
        }
        return provideIDTypeChooserView;
    }

    @Override // provider.Provider
    public final Object get() {
        int i = nextToken + 85;
        currentToken = i % 128;
        IDTypeChooserContract.View view;
        if (i % 2 == 0) {
            view = getView();
            int i2 = 17 / 0;
        } else {
            view = getView();
        }
        currentToken = (nextToken + 89) % 128;
        return view;
    }

    public final IDTypeChooserContract.View getView() {
        int i = currentToken + 107;
        nextToken = i % 128;
        if ((i % 2 != 0 ? '\b' : 'K') != 'K') {
            provideIDTypeChooserView(this.module);
            throw null;
        }
        // Nothing is cached, so each call repeats the module lookup and returns its view
        // unchanged.
        IDTypeChooserContract.View provideIDTypeChooserView = provideIDTypeChooserView(this.module);
        int i2 = nextToken + 29;
        currentToken = i2 % 128;
        if ((i2 % 2 == 0 ? ':' : 'F') != 'F') {
            int i3 = 53 / 0;
        }
        return provideIDTypeChooserView;
    }
}
