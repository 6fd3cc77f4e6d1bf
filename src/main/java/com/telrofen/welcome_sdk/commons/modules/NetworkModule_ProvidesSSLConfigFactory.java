/*
 * Supplies the SDK's IncodeWelcome.SSLConfig for injection by asking
 * NetworkModule.providesSSLConfig, and it takes no other dependency. get() calls
 * provideInstance(), which calls the static providesSSLConfig, which in turn calls the module. The
 * static cursor and sequence fields are shared across instances and rewritten mod 128 on each
 * call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;

import javax.inject.Provider;

public final class NetworkModule_ProvidesSSLConfigFactory implements Provider {
    private final NetworkModule module;
    // Call counters, updated on every call.
    private static int cursor = 0;
    private static int sequence = 1;

    public NetworkModule_ProvidesSSLConfigFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvidesSSLConfigFactory create(NetworkModule networkModule) {
        NetworkModule_ProvidesSSLConfigFactory networkModule_ProvidesSSLConfigFactory = new NetworkModule_ProvidesSSLConfigFactory(networkModule);
        // Starting from cursor 0, sequence becomes (0 + 39) % 128 = 39.
        sequence = (cursor + 39) % 128;
        return networkModule_ProvidesSSLConfigFactory;
    }

    public static IncodeWelcome.SSLConfig providesSSLConfig(NetworkModule networkModule) {
        int i = sequence + 125;
        cursor = i % 128;
        if (i % 2 != 0) {
            networkModule.providesSSLConfig();
            throw null;
        }
        // The config comes straight from the module and is not checked for null here, so a null
        // from the module passes through to the caller.
        return networkModule.providesSSLConfig();
    }

    @Override // Provider
    public final Object get() {
        cursor = (sequence + 69) % 128;
        IncodeWelcome.SSLConfig sslConfig = provideInstance();
        int i = cursor + 91;
        sequence = i % 128;
        if (i % 2 != 0) {
            return sslConfig;
        }
        throw null;
    }

    public final IncodeWelcome.SSLConfig provideInstance() {
        int i = sequence + 19;
        cursor = i % 128;
        if (i % 2 != 0) {
            providesSSLConfig(this.module);
            throw null;
        }
        IncodeWelcome.SSLConfig sslConfig = providesSSLConfig(this.module);
        cursor = (sequence + 21) % 128;
        return sslConfig;
    }
}
