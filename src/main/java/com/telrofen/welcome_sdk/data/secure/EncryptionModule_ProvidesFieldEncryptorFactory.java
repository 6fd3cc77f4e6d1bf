/*
 * Supplies a FieldEncryptor to the injection graph. On each call, createFieldEncryptor takes an
 * Application and an EncryptHelper from the two injected providers and passes them, with the
 * module, to the static providesFieldEncryptor. That method calls
 * EncryptionModule.providesFieldEncryptor and rejects a null result. get wraps
 * createFieldEncryptor, and every method but the constructor moves the shared static counters.
 */
package com.telrofen.welcome_sdk.data.secure;

import dagger.internal.Preconditions;

import android.app.Application;

import javax.inject.Provider;

public final class EncryptionModule_ProvidesFieldEncryptorFactory implements Provider {
    /**
     * Both providers are queried on every createFieldEncryptor call, and their results are not
     * cached here.
     */
    private final Provider applicationProvider;
    private final Provider encryptHelperProvider;
    // Call counters; some of their parities make a call throw.
    private static int lastSequence = 0;
    private static int sequenceState = 1;
    private final EncryptionModule module;

    public EncryptionModule_ProvidesFieldEncryptorFactory(EncryptionModule encryptionModule, Provider provider, Provider provider2) {
        this.module = encryptionModule;
        this.applicationProvider = provider;
        this.encryptHelperProvider = provider2;
    }

    @Override
    public final Object get() {
        // createFieldEncryptor overwrites this value before the check below reads sequenceState.
        int i = (lastSequence + 55) % 128;
        sequenceState = i;
        FieldEncryptor createFieldEncryptor = createFieldEncryptor();
        // From start values, sequenceState is 87 after providesFieldEncryptor and then 79 after
        // createFieldEncryptor, so this gives 142 mod 128 = 14, even, and the encryptor is
        // returned.
        int i2 = (sequenceState + 63) % 128;
        lastSequence = i2;
        if (i2 % 2 != 0) {
            int i3 = 48 / 0;
        }
        return createFieldEncryptor;
    }

    public static EncryptionModule_ProvidesFieldEncryptorFactory create(EncryptionModule encryptionModule, Provider provider, Provider provider2) {
        EncryptionModule_ProvidesFieldEncryptorFactory encryptionModule_ProvidesFieldEncryptorFactory = new EncryptionModule_ProvidesFieldEncryptorFactory(encryptionModule, provider, provider2);
        int i = (sequenceState + 25) % 128;
        lastSequence = i;
        if (i % 2 != 0) {
            throw null;
        }
        return encryptionModule_ProvidesFieldEncryptorFactory;
    }

    public static FieldEncryptor providesFieldEncryptor(EncryptionModule encryptionModule, Application application, EncryptHelper encryptHelper) {
        int i = (lastSequence + 39) % 128;
        sequenceState = i;
        // With lastSequence at 0 the sum is 39, odd, so the flag is false and the null check alone
        // decides the result.
        boolean z = i % 2 == 0;
        FieldEncryptor fieldEncryptor = encryptionModule.providesFieldEncryptor(application, encryptHelper);
        Preconditions.checkNotNullFromProvides(fieldEncryptor);
        if (z) {
            int i2 = 36 / 0;
        }
        sequenceState = (lastSequence + 87) % 128;
        return fieldEncryptor;
    }

    public final FieldEncryptor createFieldEncryptor() {
        int i = (lastSequence + 111) % 128;
        sequenceState = i;
        // Both branches fetch from the providers and call the module, but the even branch keeps no
        // result.
        if (i % 2 == 0) {
            providesFieldEncryptor(this.module, (Application) this.applicationProvider.get(), (EncryptHelper) this.encryptHelperProvider.get());
            throw null;
        }
        FieldEncryptor providesFieldEncryptor = providesFieldEncryptor(this.module, (Application) this.applicationProvider.get(), (EncryptHelper) this.encryptHelperProvider.get());
        // None of the calls above change lastSequence, so at its start value 0 this gives 79, odd.
        int i2 = (lastSequence + 79) % 128;
        sequenceState = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return providesFieldEncryptor;
    }
}
