/*
 * Exposes the CustomWatchlistContract.View held by a CustomWatchlistPresenterModule as a Provider.
 * get delegates to createView, which passes the stored module to the static
 * provideCustomWatchlistView. That method asks the module for its view and runs the result through
 * Preconditions.checkNotNull before returning it. Because the static method needs only a module,
 * other code can obtain the view without building this factory.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import preconditions.Preconditions;

import providers.Provider;

public final class CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory implements Provider {
    // Counters stepped by the generated control flow; they hold no provider state.
    private static int counter;
    private static int seed = 1;
    /**
     * Kept for the factory's whole life and consulted again on every get(), so whether the same
     * view comes back each time is up to the module, not this class.
     */
    private final CustomWatchlistPresenterModule module;

    public CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory(CustomWatchlistPresenterModule customWatchlistPresenterModule) {
        this.module = customWatchlistPresenterModule;
    }

    public static CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory create(CustomWatchlistPresenterModule customWatchlistPresenterModule) {
        CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory customWatchlistPresenterModule_ProvideCustomWatchlistViewFactory = new CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory(customWatchlistPresenterModule);
        seed = (counter + 115) % 128;
        return customWatchlistPresenterModule_ProvideCustomWatchlistViewFactory;
    }

    public static CustomWatchlistContract.View provideCustomWatchlistView(CustomWatchlistPresenterModule customWatchlistPresenterModule) {
        int i = counter + 41;
        seed = i % 128;
        boolean z = i % 2 == 0;
        CustomWatchlistContract.View provideCustomWatchlistView = customWatchlistPresenterModule.provideCustomWatchlistView();
        // The module's result is checked here, after the module call and before the return, so it
        // is validated before any caller of get or createView receives it.
        Preconditions.checkNotNull(provideCustomWatchlistView);
        if (z) {
            throw null;
        }
        return provideCustomWatchlistView;
    }

    @Override
    public final Object get() {
        seed = (counter + 3) % 128;
        // get returns Object to satisfy Provider; the value is the typed view from createView,
        // passed through unchanged.
        CustomWatchlistContract.View createView = createView();
        int i = counter + 87;
        seed = i % 128;
        boolean z = i % 2 == 0;
        if (z) {
            int i2 = 73 / 0;
        }
        return createView;
    }

    public final CustomWatchlistContract.View createView() {
        int i = counter + 109;
        seed = i % 128;
        boolean z = i % 2 == 0;
        CustomWatchlistContract.View provideCustomWatchlistView = provideCustomWatchlistView(this.module);
        if (z) {
            int i2 = 13 / 0;
            return provideCustomWatchlistView;
        }
        return provideCustomWatchlistView;
    }
}
