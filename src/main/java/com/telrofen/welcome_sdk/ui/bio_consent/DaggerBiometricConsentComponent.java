/*
 * Wires the consent screen's presenter by hand. The builder collects the presenter module and the
 * repository component, build() checks that both were given and makes the component, and inject()
 * takes a presenter from the provider and stores it in the activity.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds BiometricConsentComponent from the presenter module (the screen as the view) and the repository
 * component; each injection asks the presenter factory for a new presenter.
 */
public final class DaggerBiometricConsentComponent {

    private DaggerBiometricConsentComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BiometricConsentPresenterModule biometricConsentPresenterModule;
        private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

        public Builder biometricConsentPresenterModule(BiometricConsentPresenterModule module) {
            // Preconditions.checkNotNull throws at once on a null module, so build() never
            // receives a module set to null.
            this.biometricConsentPresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
            this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public BiometricConsentComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when a
            // setter was never called.
            Preconditions.checkBuilderRequirement(biometricConsentPresenterModule, BiometricConsentPresenterModule.class);
            Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
            return new BiometricConsentComponentImpl(biometricConsentPresenterModule, incodeWelcomeRepositoryComponent);
        }
    }

    private static final class BiometricConsentComponentImpl implements BiometricConsentComponent {
        private final Provider presenterProvider;

        BiometricConsentComponentImpl(BiometricConsentPresenterModule module, IncodeWelcomeRepositoryComponent component) {
            // The repository is read from the component each time the provider is asked, not once
            // when the component is built.
            Provider repository = component::getIncodeRepository;
            this.presenterProvider = BiometricConsentPresenter_Factory.create(repository,
                    BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory.create(module));
        }

        @Override
        public void inject(BiometricConsentActivity activity) {
            // The raw provider's value is cast to the presenter type; the view the presenter gets
            // comes from the module's factory.
            BiometricConsentActivity_MembersInjector.injectPresenter(activity, (BiometricConsentPresenter) presenterProvider.get());
        }
    }
}
