/*
 * Injects a GeolocationPresenter into a GeolocationActivity. The typed injectMembers fetches one
 * presenter from mPresenterProvider and passes it to injectMPresenter, which assigns it to the
 * activity's presenter field. The Object overload exists to satisfy the MembersInjector interface;
 * it casts its argument and then forwards to the typed overload.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import injectors.MembersInjector;

import providers.Provider;

public final class GeolocationActivity_MembersInjector implements MembersInjector {
    // Counters stepped by the generated control flow; they hold no injection state.
    private static int counter;
    private static int seed = 1;
    /**
     * Queried once per typed injectMembers call; the activity keeps whatever instance this
     * returns.
     */
    private final Provider mPresenterProvider;

    public GeolocationActivity_MembersInjector(Provider provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        GeolocationActivity_MembersInjector geolocationActivity_MembersInjector = new GeolocationActivity_MembersInjector(provider);
        int i = counter + 17;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return geolocationActivity_MembersInjector;
    }

    /**
     * The field written is presenter, even though this method and the provider field use the
     * mPresenter name.
     */
    public static void injectMPresenter(GeolocationActivity geolocationActivity, GeolocationPresenter geolocationPresenter) {
        int i = seed + 125;
        counter = i % 128;
        if ((i % 2 == 0 ? '6' : 'N') == 'N') {
            geolocationActivity.presenter = geolocationPresenter;
            throw null;
        }
        geolocationActivity.presenter = geolocationPresenter;
    }

    @Override
    public final void injectMembers(Object obj) {
        seed = (counter + 79) % 128;
        // Anything other than a GeolocationActivity throws ClassCastException here, before the
        // provider is asked for a presenter.
        injectMembers((GeolocationActivity) obj);
        int i = counter + 41;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public final void injectMembers(GeolocationActivity geolocationActivity) {
        counter = (seed + 123) % 128;
        injectMPresenter(geolocationActivity, (GeolocationPresenter) this.mPresenterProvider.get());
        counter = (seed + 93) % 128;
    }
}
