/*
 * Builds a BiometricConsentPresenter from two providers, one for the IncodeWelcomeRepository and
 * one for the view. get() calls createPresenter(), which fetches one value from each provider and
 * passes them to newInstance, where the constructor is called. Both providers are queried on every
 * createPresenter call. Two static counters, shared across instances and the static methods, are
 * advanced mod 128 around these calls, and their parity picks the branch.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class BiometricConsentPresenter_Factory implements Provider {
    // Rolling counters whose parity selects the guard branches below.
    private static int INotificationSideChannel = 1;
    private static int TrieNodeBaseNode;
    /**
     * Queried before viewProvider in each call, because Java evaluates arguments left to right.
     * Results are cast, so this provider must yield an IncodeWelcomeRepository.
     */
    private final Provider incodeWelcomeRepositoryProvider;
    private final Provider viewProvider;

    public BiometricConsentPresenter_Factory(Provider provider, Provider provider2) {
        this.incodeWelcomeRepositoryProvider = provider;
        this.viewProvider = provider2;
    }

    @Override
    public final Object get() {
        BiometricConsentPresenter createPresenter;
        // From the initial 1 and 0, i is 104, which is even, so the else branch runs. Inside it,
        // createPresenter sees the sums 102 and 98, and newInstance sets INotificationSideChannel
        // to 29.
        int i = INotificationSideChannel + 103;
        TrieNodeBaseNode = i % 128;
        if (i % 2 != 0) {
            createPresenter = createPresenter();
            int i2 = 13 / 0;
        } else {
            createPresenter = createPresenter();
        }
        // With TrieNodeBaseNode at 98, this sum is 149, which is odd, so the presenter is returned
        // and the counter becomes 21.
        int i3 = TrieNodeBaseNode + 51;
        INotificationSideChannel = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 60 / 0;
        }
        return createPresenter;
    }

    /**
     * Only stores the two providers; neither is queried until get().
     */
    public static BiometricConsentPresenter_Factory create(Provider provider, Provider provider2) {
        BiometricConsentPresenter_Factory biometricConsentPresenter_Factory = new BiometricConsentPresenter_Factory(provider, provider2);
        INotificationSideChannel = (TrieNodeBaseNode + 105) % 128;
        return biometricConsentPresenter_Factory;
    }

    /**
     * Static, so it builds a presenter from already-resolved arguments without a factory instance.
     * It still advances INotificationSideChannel.
     */
    public static BiometricConsentPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, BiometricConsentContract.View view) {
        BiometricConsentPresenter biometricConsentPresenter = new BiometricConsentPresenter(incodeWelcomeRepository, view);
        INotificationSideChannel = (TrieNodeBaseNode + 55) % 128;
        return biometricConsentPresenter;
    }

    public final BiometricConsentPresenter createPresenter() {
        int i = INotificationSideChannel + 101;
        TrieNodeBaseNode = i % 128;
        if (i % 2 != 0) {
            newInstance((IncodeWelcomeRepository) this.incodeWelcomeRepositoryProvider.get(), (BiometricConsentContract.View) this.viewProvider.get());
            throw null;
        }
        BiometricConsentPresenter newInstance = newInstance((IncodeWelcomeRepository) this.incodeWelcomeRepositoryProvider.get(), (BiometricConsentContract.View) this.viewProvider.get());
        int i2 = INotificationSideChannel + 69;
        TrieNodeBaseNode = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 49 / 0;
        }
        return newInstance;
    }
}
