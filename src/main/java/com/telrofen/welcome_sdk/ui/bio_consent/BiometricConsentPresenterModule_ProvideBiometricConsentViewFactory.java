/*
 * Supplies the consent screen's view by asking the stored BiometricConsentPresenterModule for it.
 * get() goes through createView(), which calls the static provideBiometricConsentView. That helper
 * passes the module's result to Preconditions.checkNotNullFromProvides before returning it. Two
 * static counters, shared by all instances and the static helpers, are advanced mod 128 around
 * each call, and their parity selects the branch taken.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory implements Provider {
    // Rolling counters whose parity selects the guard branches below.
    private static int INotificationSideChannel = 1;
    private static int TrieNodeBaseNode;
    /**
     * Its provideBiometricConsentView() is called on every get(), since nothing is cached here.
     */
    private final BiometricConsentPresenterModule module;

    public BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory(BiometricConsentPresenterModule biometricConsentPresenterModule) {
        this.module = biometricConsentPresenterModule;
    }

    @Override
    public final Object get() {
        BiometricConsentContract.View createView;
        // Starting from 1 and 0, i is 62, which is even, so the else branch runs. createView then
        // moves INotificationSideChannel to 41, and its own checks see 64 and 96, both even, so
        // the view is returned.
        int i = INotificationSideChannel + 61;
        TrieNodeBaseNode = i % 128;
        if (i % 2 != 0) {
            createView = createView();
            int i2 = 36 / 0;
        } else {
            createView = createView();
        }
        // With INotificationSideChannel at 41, this leaves TrieNodeBaseNode at (41 + 89) % 128 =
        // 2.
        TrieNodeBaseNode = (INotificationSideChannel + 89) % 128;
        return createView;
    }

    public static BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory create(BiometricConsentPresenterModule biometricConsentPresenterModule) {
        BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory biometricConsentPresenterModule_ProvideBiometricConsentViewFactory = new BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory(biometricConsentPresenterModule);
        INotificationSideChannel = (TrieNodeBaseNode + 23) % 128;
        return biometricConsentPresenterModule_ProvideBiometricConsentViewFactory;
    }

    public static BiometricConsentContract.View provideBiometricConsentView(BiometricConsentPresenterModule biometricConsentPresenterModule) {
        int i = INotificationSideChannel + 23;
        TrieNodeBaseNode = i % 128;
        // Parity is taken before the module call, so the module is queried on either branch.
        int i2 = i % 2;
        BiometricConsentContract.View provideBiometricConsentView = biometricConsentPresenterModule.provideBiometricConsentView();
        // Throws if the module returned null, so a view that leaves this helper is not null.
        Preconditions.checkNotNullFromProvides(provideBiometricConsentView);
        if (i2 != 0) {
            throw null;
        }
        return provideBiometricConsentView;
    }

    /**
     * The instance path used by get(). It delegates to the static helper, so both paths share the
     * same null check.
     */
    public final BiometricConsentContract.View createView() {
        INotificationSideChannel = (TrieNodeBaseNode + 107) % 128;
        BiometricConsentContract.View provideBiometricConsentView = provideBiometricConsentView(this.module);
        int i = INotificationSideChannel + 55;
        TrieNodeBaseNode = i % 128;
        if (i % 2 == 0) {
            return provideBiometricConsentView;
        }
        throw null;
    }
}
