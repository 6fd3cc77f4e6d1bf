/*
 * Builds CustomWatchlistPresenter instances from two Providers, one yielding an
 * IncodeWelcomeRepository and one yielding a CustomWatchlistContract.View. get forwards to
 * createPresenter, which takes one value from each provider, casts them, and hands them to the
 * static newInstance, where the presenter constructor runs. newInstance is static, so a presenter
 * can also be built from dependencies that are already resolved, without any providers.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import providers.Provider;

public final class CustomWatchlistPresenter_Factory implements Provider {
    // Counters stepped by the generated control flow; they hold no factory state.
    private static int seed = 1;
    private static int counter;
    private final Provider repositoryProvider;
    private final Provider viewProvider;

    /**
     * Order matters: the first provider must yield a repository and the second a view. If they are
     * swapped, the casts in createPresenter throw ClassCastException.
     */
    public CustomWatchlistPresenter_Factory(Provider provider, Provider provider2) {
        this.repositoryProvider = provider;
        this.viewProvider = provider2;
    }

    public static CustomWatchlistPresenter_Factory create(Provider provider, Provider provider2) {
        CustomWatchlistPresenter_Factory customWatchlistPresenter_Factory = new CustomWatchlistPresenter_Factory(provider, provider2);
        counter = (seed + 53) % 128;
        return customWatchlistPresenter_Factory;
    }

    public static CustomWatchlistPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, CustomWatchlistContract.View view) {
        CustomWatchlistPresenter customWatchlistPresenter = new CustomWatchlistPresenter(incodeWelcomeRepository, view);
        int i = counter + 93;
        seed = i % 128;
        if (i % 2 == 0) {
            int i2 = 15 / 0;
        }
        return customWatchlistPresenter;
    }

    @Override
    public final Object get() {
        int i = counter + 81;
        seed = i % 128;
        if (i % 2 == 0) {
            createPresenter();
            throw null;
        }
        CustomWatchlistPresenter createPresenter = createPresenter();
        int i2 = seed + 79;
        counter = i2 % 128;
        if ((i2 % 2 != 0 ? (char) 11 : 'X') != 'X') {
            int i3 = 55 / 0;
        }
        return createPresenter;
    }

    public final CustomWatchlistPresenter createPresenter() {
        int i = seed + 5;
        counter = i % 128;
        char c = i % 2 != 0 ? 'A' : '*';
        // The repository provider is queried before the view provider because Java evaluates
        // arguments left to right. Each call queries both providers once and, through newInstance,
        // constructs a new presenter.
        CustomWatchlistPresenter newInstance = newInstance((IncodeWelcomeRepository) this.repositoryProvider.get(), (CustomWatchlistContract.View) this.viewProvider.get());
        if (c != '*') {
            int i2 = 33 / 0;
        }
        counter = (seed + 59) % 128;
        return newInstance;
    }
}
