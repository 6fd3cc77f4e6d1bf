/*
 * A javax.inject Provider of ConnectivityInterceptor: create wraps the given Application provider,
 * and each get() builds a new interceptor from whatever Application that provider returns at that
 * moment.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.app.Application;

import javax.inject.Provider;

/**
 * Factory for ConnectivityInterceptor, built from the Application that applicationProvider
 * supplies on each call.
 */
public final class ConnectivityInterceptor_Factory implements Provider {
    private final Provider applicationProvider;

    public ConnectivityInterceptor_Factory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ConnectivityInterceptor_Factory create(Provider applicationProvider) {
        return new ConnectivityInterceptor_Factory(applicationProvider);
    }

    public static ConnectivityInterceptor newInstance(Application application) {
        return new ConnectivityInterceptor(application);
    }

    @Override
    public final Object get() {
        // The provider is untyped, so its value is cast; anything that is not an Application fails
        // here with ClassCastException.
        return newInstance((Application) this.applicationProvider.get());
    }
}
