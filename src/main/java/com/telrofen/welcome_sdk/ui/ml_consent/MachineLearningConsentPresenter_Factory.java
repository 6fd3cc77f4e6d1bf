/*
 * Builds MachineLearningConsentPresenter objects from a repository provider and a view provider
 * held from construction. get calls createPresenter, which fetches one repository and then one
 * view. It hands both to the static newInstance, which runs the presenter constructor. The
 * constructor and create both take the repository provider first. Both parameters are plain
 * Provider, so swapped arguments compile but fail at the casts with ClassCastException. Shared
 * static counters are advanced on each call modulo 128.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import providers.Provider;

public final class MachineLearningConsentPresenter_Factory implements Provider {
    // Counters used only by the parity checks in each method.
    private static int lastSequence = 1;
    private static int sequence = 0;
    private final Provider incodeWelcomeRepositoryProvider;
    private final Provider viewProvider;

    public MachineLearningConsentPresenter_Factory(Provider incodeWelcomeRepositoryProvider, Provider viewProvider) {
        this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    public static MachineLearningConsentPresenter_Factory create(Provider incodeWelcomeRepositoryProvider, Provider viewProvider) {
        MachineLearningConsentPresenter_Factory machineLearningConsentPresenter_Factory = new MachineLearningConsentPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
        // From the initial sequence of 0 the sum is 19, which is odd, so lastSequence becomes 19
        // and the factory is returned.
        int i = sequence + 19;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return machineLearningConsentPresenter_Factory;
    }

    /**
     * Only call site of the presenter constructor in this file, used by createPresenter and
     * callable directly when both dependencies are at hand.
     */
    public static MachineLearningConsentPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, MachineLearningConsentContract.View view) {
        MachineLearningConsentPresenter machineLearningConsentPresenter = new MachineLearningConsentPresenter(incodeWelcomeRepository, view);
        sequence = (lastSequence + 1) % 128;
        return machineLearningConsentPresenter;
    }

    @Override
    public final Object get() {
        int i = lastSequence + 123;
        sequence = i % 128;
        if (i % 2 != 0) {
            createPresenter();
            throw null;
        }
        return createPresenter();
    }

    public final MachineLearningConsentPresenter createPresenter() {
        int i = sequence + 47;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            newInstance((IncodeWelcomeRepository) this.incodeWelcomeRepositoryProvider.get(), (MachineLearningConsentContract.View) this.viewProvider.get());
            throw null;
        }
        // The repository is fetched before the view because Java evaluates arguments left to
        // right; each provider is queried once.
        return newInstance((IncodeWelcomeRepository) this.incodeWelcomeRepositoryProvider.get(), (MachineLearningConsentContract.View) this.viewProvider.get());
    }
}
