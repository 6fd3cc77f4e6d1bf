/*
 * Exposes the GeolocationContract.View held by a GeolocationPresenterModule as a Provider. get
 * calls createView, which hands the stored module to the static provideGeolocationView. That
 * method asks the module for its view and passes it through Dagger's Preconditions.checkNotNull,
 * so a null from the module surfaces as a NullPointerException rather than reaching callers as a
 * null view.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeolocationPresenterModule_ProvideGeolocationViewFactory implements Provider {
    // Counters stepped by the generated control flow; they hold no provider state.
    private static int seed = 1;
    private static int counter;
    /**
     * Kept for the factory's whole life; every get() asks the module again rather than caching a
     * view here.
     */
    private final GeolocationPresenterModule module;

    public GeolocationPresenterModule_ProvideGeolocationViewFactory(GeolocationPresenterModule geolocationPresenterModule) {
        this.module = geolocationPresenterModule;
    }

    public static GeolocationPresenterModule_ProvideGeolocationViewFactory create(GeolocationPresenterModule geolocationPresenterModule) {
        GeolocationPresenterModule_ProvideGeolocationViewFactory geolocationPresenterModule_ProvideGeolocationViewFactory = new GeolocationPresenterModule_ProvideGeolocationViewFactory(geolocationPresenterModule);
        seed = (counter + 35) % 128;
        return geolocationPresenterModule_ProvideGeolocationViewFactory;
    }

    /**
     * Static, so a module can be asked for its null-checked view without creating a factory.
     */
    public static GeolocationContract.View provideGeolocationView(GeolocationPresenterModule geolocationPresenterModule) {
        int i = counter + 75;
        seed = i % 128;
        char c = i % 2 != 0 ? '1' : '/';
        GeolocationContract.View provideGeolocationView = geolocationPresenterModule.provideGeolocationView();
        Preconditions.checkNotNull(provideGeolocationView);
        if (c == '/') {
            throw null;
        }
        return provideGeolocationView;
    }

    @Override
    public final Object get() {
        // The Object that get returns is exactly the view createView produced, with no extra
        // wrapping.
        seed = (counter + 19) % 128;
        GeolocationContract.View createView = createView();
        seed = (counter + 67) % 128;
        return createView;
    }

    public final GeolocationContract.View createView() {
        int i = counter + 59;
        seed = i % 128;
        if (i % 2 == 0) {
            provideGeolocationView(this.module);
            throw null;
        }
        GeolocationContract.View provideGeolocationView = provideGeolocationView(this.module);
        int i2 = counter + 121;
        seed = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 11 / 0;
        }
        return provideGeolocationView;
    }
}
