/*
 * Supplies SSLPinningErrorInterceptor objects as a javax.inject Provider. create returns a single
 * factory built once inside InstanceHolder, while get goes through provideInstance to newInstance,
 * so each get constructs a new interceptor. The static counters counterA and counterB are shared
 * by all methods and always stay between 0 and 127, because every assignment takes a sum of two
 * non-negative values modulo 128.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import javax.inject.Provider;

public final class SSLPinningErrorInterceptor_Factory implements Provider {
    private static int counterA = 1;
    private static int counterB = 0;

    public static final class InstanceHolder {
        private static int holderCounterA;
        static final SSLPinningErrorInterceptor_Factory INSTANCE;
        private static int holderCounterB;

        private InstanceHolder() {
        }

        static {
            holderCounterB = 1;
            INSTANCE = new SSLPinningErrorInterceptor_Factory();
            holderCounterB = (holderCounterA + 21) % 128;
        }
    }

    public static SSLPinningErrorInterceptor_Factory create() {
        // create has no parity test, so it returns without branching; on a first call with
        // counterA 1 it sets counterB to 58 and then to 112.
        counterB = (counterA + 57) % 128;
        SSLPinningErrorInterceptor_Factory value = InstanceHolder.INSTANCE;
        counterB = (counterA + 111) % 128;
        return value;
    }

    public static SSLPinningErrorInterceptor newInstance() {
        SSLPinningErrorInterceptor sSLPinningErrorInterceptor = new SSLPinningErrorInterceptor();
        int i = counterA + 89;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return sSLPinningErrorInterceptor;
    }

    @Override
    public final Object get() {
        counterB = (counterA + 67) % 128;
        SSLPinningErrorInterceptor provideInstance = provideInstance();
        int i = counterA + 113;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return provideInstance;
    }

    public final SSLPinningErrorInterceptor provideInstance() {
        counterA = (counterB + 5) % 128;
        SSLPinningErrorInterceptor newInstance = newInstance();
        int i = counterB + 7;
        counterA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return newInstance;
    }
}
