/*
 * Injects a presenter into a CustomWatchlistActivity by pulling it from the Provider given at
 * construction and writing it to the activity's presenter field. Callers obtain an injector
 * through create or the constructor and then call injectMembers. The Object overload casts its
 * argument and forwards to the typed overload, which calls presenterProvider.get() once per
 * injection and passes the result to injectPresenter.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import injectors.MembersInjector;

import providers.Provider;

public final class CustomWatchlistActivity_MembersInjector implements MembersInjector {
    // Counters stepped by the generated control flow; they hold no injection state.
    private static int counter;
    private static int seed = 1;
    /**
     * Asked for a presenter on every typed injectMembers call, so each injection makes one get()
     * call.
     */
    private final Provider presenterProvider;

    public CustomWatchlistActivity_MembersInjector(Provider provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        CustomWatchlistActivity_MembersInjector customWatchlistActivity_MembersInjector = new CustomWatchlistActivity_MembersInjector(provider);
        counter = (seed + 65) % 128;
        return customWatchlistActivity_MembersInjector;
    }

    /**
     * Static, so a caller that already holds a presenter can assign it without going through a
     * Provider.
     */
    public static void injectPresenter(CustomWatchlistActivity customWatchlistActivity, CustomWatchlistPresenter customWatchlistPresenter) {
        int i = seed + 45;
        counter = i % 128;
        if ((i % 2 != 0 ? '?' : 'Z') != 'Z') {
            customWatchlistActivity.presenter = customWatchlistPresenter;
            throw null;
        }
        customWatchlistActivity.presenter = customWatchlistPresenter;
    }

    @Override
    public final void injectMembers(Object obj) {
        counter = (seed + 5) % 128;
        // An argument that is not a CustomWatchlistActivity fails here with ClassCastException,
        // before the provider is asked for anything.
        injectMembers((CustomWatchlistActivity) obj);
        int i = seed + 79;
        counter = i % 128;
        if (i % 2 != 0) {
            int i2 = 21 / 0;
        }
    }

    public final void injectMembers(CustomWatchlistActivity customWatchlistActivity) {
        seed = (counter + 51) % 128;
        injectPresenter(customWatchlistActivity, (CustomWatchlistPresenter) this.presenterProvider.get());
        counter = (seed + 107) % 128;
    }
}
