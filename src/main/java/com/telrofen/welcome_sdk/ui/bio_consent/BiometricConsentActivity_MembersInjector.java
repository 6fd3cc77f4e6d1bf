/*
 * Assigns a presenter to a BiometricConsentActivity. The untyped injectMembers casts its argument
 * and passes it to the typed overload, which pulls one presenter from the stored Provider and
 * hands it to injectPresenter for the field write. Two static counters, shared by every instance,
 * are advanced mod 128 on each call. Their parity picks the branch taken, so the order of calls
 * changes which branches later calls take.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BiometricConsentActivity_MembersInjector implements MembersInjector {
    // Rolling counters whose parity selects the guard branches below.
    private static int INotificationSideChannel;
    private static int TrieNodeBaseNode = 1;
    /**
     * Queried once per typed injectMembers call. Its result is cast to BiometricConsentPresenter,
     * so it must supply that type.
     */
    private final Provider presenterProvider;

    public BiometricConsentActivity_MembersInjector(Provider provider) {
        this.presenterProvider = provider;
    }

    public final void injectMembers(Object obj) {
        // From the initial values 0 and 1, this sets the counter to 84. The typed overload then
        // leaves TrieNodeBaseNode at 91, so the sum below is 152, which is even, and the method
        // returns normally.
        INotificationSideChannel = (TrieNodeBaseNode + 83) % 128;
        injectMembers((BiometricConsentActivity) obj);
        int i = TrieNodeBaseNode + 61;
        INotificationSideChannel = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public static MembersInjector create(Provider provider) {
        BiometricConsentActivity_MembersInjector biometricConsentActivity_MembersInjector = new BiometricConsentActivity_MembersInjector(provider);
        int i = INotificationSideChannel + 109;
        TrieNodeBaseNode = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return biometricConsentActivity_MembersInjector;
    }

    /**
     * Writes the presenter straight into the activity's presenter field, so that field must be
     * visible from this package. The counter sum picks the branch: for example, 91 + 41 = 132 is
     * even and takes the plain write.
     */
    public static void injectPresenter(BiometricConsentActivity biometricConsentActivity, BiometricConsentPresenter biometricConsentPresenter) {
        int i = TrieNodeBaseNode + 41;
        INotificationSideChannel = i % 128;
        if (i % 2 != 0) {
            biometricConsentActivity.presenter = biometricConsentPresenter;
            throw null;
        }
        biometricConsentActivity.presenter = biometricConsentPresenter;
    }

    public final void injectMembers(BiometricConsentActivity biometricConsentActivity) {
        TrieNodeBaseNode = (INotificationSideChannel + 7) % 128;
        injectPresenter(biometricConsentActivity, (BiometricConsentPresenter) this.presenterProvider.get());
        INotificationSideChannel = (TrieNodeBaseNode + 41) % 128;
    }
}
