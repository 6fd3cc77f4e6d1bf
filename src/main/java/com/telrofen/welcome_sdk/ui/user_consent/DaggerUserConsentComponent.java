/*
 * Building follows one order: both setters, then build; each setter null-checks at once and build
 * checks that both were set. The component then wraps the repository component's getter and the
 * module's view in providers for the presenter factory, and inject hands the activity a presenter
 * from it.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds UserConsentComponent from the presenter module (the screen as the view) and the repository
 * component; each injection asks the presenter factory for a new presenter.
 */
public final class DaggerUserConsentComponent {

    /**
     * Private, so the only way in is builder().
     */
    private DaggerUserConsentComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private UserConsentPresenterModule userConsentPresenterModule;
        private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

        public Builder userConsentPresenterModule(UserConsentPresenterModule module) {
            // checkNotNull throws a NullPointerException here on null.
            this.userConsentPresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
            this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public UserConsentComponent build() {
            // Throws an IllegalStateException naming the missing class if either setter was
            // skipped.
            Preconditions.checkBuilderRequirement(userConsentPresenterModule, UserConsentPresenterModule.class);
            Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
            return new UserConsentComponentImpl(userConsentPresenterModule, incodeWelcomeRepositoryComponent);
        }
    }

    private static final class UserConsentComponentImpl implements UserConsentComponent {
        private final Provider presenterProvider;

        UserConsentComponentImpl(UserConsentPresenterModule module, IncodeWelcomeRepositoryComponent component) {
            // A method reference, so the repository is read from the component on every get, not
            // once here.
            Provider repository = component::getIncodeRepository;
            this.presenterProvider = UserConsentPresenter_Factory.create(repository,
                    UserConsentPresenterModule_ProvideUserConsentViewFactory.create(module));
        }

        @Override
        public void inject(UserConsentActivity activity) {
            // The provider is raw, so its object is cast to the presenter type.
            UserConsentActivity_MembersInjector.injectPresenter(activity, (UserConsentPresenter) presenterProvider.get());
        }
    }
}
