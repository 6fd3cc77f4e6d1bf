package com.telrofen.welcome_sdk.commons.httpinterceptors;

import javax.inject.Provider;

/**
 * Factory for AuthenticationInterceptor. It keeps no state, so one shared instance serves every
 * caller of create().
 */
public final class AuthenticationInterceptor_Factory implements Provider {
    private static final AuthenticationInterceptor_Factory INSTANCE = new AuthenticationInterceptor_Factory();

    public static AuthenticationInterceptor_Factory create() {
        return INSTANCE;
    }

    public static AuthenticationInterceptor newInstance() {
        return new AuthenticationInterceptor();
    }

    @Override
    public final Object get() {
        return newInstance();
    }
}
