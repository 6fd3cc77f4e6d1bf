/*
 * Supplies E2EEInterceptor objects through the javax.inject Provider interface. create hands out
 * one shared factory that a holder class initialises lazily, and get goes through provideInstance
 * to newInstance, so each get builds a fresh interceptor. Two static int counters are shared by
 * every method and reassigned modulo 128 on each call, and their parity decides some branches.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import javax.inject.Provider;

public final class E2EEInterceptor_Factory implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * INSTANCE is assigned when the JVM first initialises this holder, which happens once, so
     * every read of INSTANCE sees the same factory.
     */
    public static final class InstanceHolder {
        private static int holderCounterA;
        static final E2EEInterceptor_Factory INSTANCE;
        private static int holderCounterB;

        private InstanceHolder() {
        }

        static {
            holderCounterB = 1;
            INSTANCE = new E2EEInterceptor_Factory();
            holderCounterB = (holderCounterA + 79) % 128;
        }
    }

    public static E2EEInterceptor_Factory create() {
        // On a first call from the starting values (counterA 0), counterB becomes 47, i is 130 and
        // counterA becomes 2; 130 is even, so the holder's factory is returned.
        counterB = (counterA + 47) % 128;
        E2EEInterceptor_Factory value = InstanceHolder.INSTANCE;
        int i = counterB + 83;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return value;
    }

    public static E2EEInterceptor newInstance() {
        E2EEInterceptor e2EEInterceptor = new E2EEInterceptor();
        counterA = (counterB + 15) % 128;
        return e2EEInterceptor;
    }

    @Override
    public final Object get() {
        counterA = (counterB + 5) % 128;
        E2EEInterceptor provideInstance = provideInstance();
        int i = counterB + 25;
        counterA = i % 128;
        if (i % 2 != 0) {
            int i2 = 61 / 0;
        }
        return provideInstance;
    }

    public final E2EEInterceptor provideInstance() {
        int i = counterB + 101;
        counterA = i % 128;
        if (i % 2 != 0) {
            E2EEInterceptor newInstance = newInstance();
            int i2 = 22 / 0;
            return newInstance;
        }
        return newInstance();
    }
}
