/*
 * Creates GeolocationPresenter objects. get forwards to createPresenter, which resolves an
 * IncodeWelcomeRepository from mIncodeWelcomeRepositoryProvider and a GeolocationContract.View
 * from viewProvider. It then calls the static newInstance, which runs the presenter constructor
 * with new, so each call to newInstance produces a separate presenter.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class GeolocationPresenter_Factory implements Provider {
    // Counters stepped by the generated control flow; they hold no factory state.
    private static int counter;
    private static int seed = 1;
    private final Provider mIncodeWelcomeRepositoryProvider;
    private final Provider viewProvider;

    /**
     * The first argument supplies the repository and the second the view. createPresenter casts
     * them in that order, so providers passed in reverse fail with ClassCastException.
     */
    public GeolocationPresenter_Factory(Provider provider, Provider provider2) {
        this.mIncodeWelcomeRepositoryProvider = provider;
        this.viewProvider = provider2;
    }

    public static GeolocationPresenter_Factory create(Provider provider, Provider provider2) {
        GeolocationPresenter_Factory geolocationPresenter_Factory = new GeolocationPresenter_Factory(provider, provider2);
        int i = seed + 97;
        counter = i % 128;
        if ((i % 2 != 0 ? '\f' : '?') != '?') {
            throw null;
        }
        return geolocationPresenter_Factory;
    }

    /**
     * Can be called directly when both dependencies are already at hand, bypassing the providers
     * entirely.
     */
    public static GeolocationPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, GeolocationContract.View view) {
        GeolocationPresenter geolocationPresenter = new GeolocationPresenter(incodeWelcomeRepository, view);
        seed = (counter + 27) % 128;
        return geolocationPresenter;
    }

    @Override
    public final Object get() {
        counter = (seed + 73) % 128;
        GeolocationPresenter createPresenter = createPresenter();
        int i = seed + 1;
        counter = i % 128;
        if ((i % 2 != 0 ? 'E' : '8') != '8') {
            throw null;
        }
        return createPresenter;
    }

    public final GeolocationPresenter createPresenter() {
        counter = (seed + 97) % 128;
        // The repository is fetched before the view because method arguments are evaluated left to
        // right.
        GeolocationPresenter newInstance = newInstance((IncodeWelcomeRepository) this.mIncodeWelcomeRepositoryProvider.get(), (GeolocationContract.View) this.viewProvider.get());
        seed = (counter + 43) % 128;
        return newInstance;
    }
}
