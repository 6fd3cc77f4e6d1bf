/*
 * Supplies an EncryptHelper to a Dagger-style injection graph by calling
 * EncryptionModule.providesEncryptHelper and rejecting a null result. get goes through
 * createEncryptHelper to the static providesEncryptHelper, and each of these methods and create
 * moves the shared static counters, whose new parity picks the path a call takes.
 */
package com.telrofen.welcome_sdk.data.secure;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncryptionModule_ProvidesEncryptHelperFactory implements Provider {
    // Call counters; some of their parities make a call throw.
    private static int sequenceState = 1;
    private static int lastSequence = 0;
    private final EncryptionModule module;

    public EncryptionModule_ProvidesEncryptHelperFactory(EncryptionModule encryptionModule) {
        this.module = encryptionModule;
    }

    @Override
    public final Object get() {
        // With lastSequence at its start value 0 this is 37, odd, so the first branch is skipped.
        int i = (lastSequence + 37) % 128;
        sequenceState = i;
        if (i % 2 == 0) {
            createEncryptHelper();
            throw null;
        }
        EncryptHelper encryptHelper = createEncryptHelper();
        // providesEncryptHelper changed lastSequence; from start values it is 58 here, giving 161
        // mod 128 = 33, odd, so the helper is returned.
        int i2 = (lastSequence + 103) % 128;
        sequenceState = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return encryptHelper;
    }

    public static EncryptionModule_ProvidesEncryptHelperFactory create(EncryptionModule encryptionModule) {
        EncryptionModule_ProvidesEncryptHelperFactory encryptionModule_ProvidesEncryptHelperFactory = new EncryptionModule_ProvidesEncryptHelperFactory(encryptionModule);
        // This reads sequenceState, not lastSequence; from its initial 1 this gives 100, even, so
        // the new factory is returned.
        int i = (sequenceState + 99) % 128;
        lastSequence = i;
        if (i % 2 != 0) {
            throw null;
        }
        return encryptionModule_ProvidesEncryptHelperFactory;
    }

    public static EncryptHelper providesEncryptHelper(EncryptionModule encryptionModule) {
        // This reads sequenceState as createEncryptHelper left it: 71 from start values gives 186
        // mod 128 = 58, even, so the flag is false.
        int i = (sequenceState + 115) % 128;
        lastSequence = i;
        boolean z = i % 2 != 0;
        EncryptHelper encryptHelper = encryptionModule.providesEncryptHelper();
        Preconditions.checkNotNullFromProvides(encryptHelper);
        if (z) {
            int i2 = 10 / 0;
        }
        int i3 = (lastSequence + 51) % 128;
        sequenceState = i3;
        if (i3 % 2 == 0) {
            throw null;
        }
        return encryptHelper;
    }

    public final EncryptHelper createEncryptHelper() {
        EncryptHelper providesEncryptHelper;
        int i = (lastSequence + 71) % 128;
        sequenceState = i;
        if (i % 2 == 0) {
            providesEncryptHelper = providesEncryptHelper(this.module);
            int i2 = 74 / 0;
        } else {
            providesEncryptHelper = providesEncryptHelper(this.module);
        }
        // This update has no parity check, so the else path always returns the helper.
        sequenceState = (lastSequence + 67) % 128;
        return providesEncryptHelper;
    }
}
