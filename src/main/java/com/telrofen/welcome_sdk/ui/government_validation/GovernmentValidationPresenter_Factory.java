/*
 * Builds GovernmentValidationPresenter objects from two providers, one for the repository and one
 * for the view. get delegates to createPresenter, which fetches one value from each provider. It
 * passes them to the static newInstance, the only place in this file that calls the presenter
 * constructor. Java evaluates arguments left to right, so the repository is always fetched before
 * the view. Static counters are shared across all instances.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class GovernmentValidationPresenter_Factory implements Provider {
    // Counters used only by the parity checks in each method.
    private static int lastSequence = 1;
    private static int sequence = 0;
    /**
     * Queried once per createPresenter call; the value is cast to the repository type, so a
     * provider of anything else fails there with ClassCastException.
     */
    private final Provider incodeWelcomeRepositoryProvider;
    private final Provider viewProvider;

    public GovernmentValidationPresenter_Factory(Provider incodeWelcomeRepositoryProvider, Provider viewProvider) {
        this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    public static GovernmentValidationPresenter_Factory create(Provider incodeWelcomeRepositoryProvider, Provider viewProvider) {
        GovernmentValidationPresenter_Factory governmentValidationPresenter_Factory = new GovernmentValidationPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
        // From the initial sequence of 0 the sum is 87, which is odd, so lastSequence becomes 87
        // and the factory is returned.
        int i = sequence + 87;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return governmentValidationPresenter_Factory;
    }

    /**
     * Static so a caller that already holds both dependencies can build a presenter without a
     * factory.
     */
    public static GovernmentValidationPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, GovernmentValidationContract.View view) {
        GovernmentValidationPresenter governmentValidationPresenter = new GovernmentValidationPresenter(incodeWelcomeRepository, view);
        sequence = (lastSequence + 35) % 128;
        return governmentValidationPresenter;
    }

    @Override
    public final Object get() {
        int i = lastSequence + 9;
        sequence = i % 128;
        if (i % 2 != 0) {
            createPresenter();
            throw null;
        }
        return createPresenter();
    }

    public final GovernmentValidationPresenter createPresenter() {
        sequence = (lastSequence + 81) % 128;
        GovernmentValidationPresenter newInstance = newInstance((IncodeWelcomeRepository) this.incodeWelcomeRepositoryProvider.get(), (GovernmentValidationContract.View) this.viewProvider.get());
        sequence = (lastSequence + 17) % 128;
        return newInstance;
    }
}
