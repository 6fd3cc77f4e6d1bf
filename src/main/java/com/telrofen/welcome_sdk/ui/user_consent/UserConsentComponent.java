package com.telrofen.welcome_sdk.ui.user_consent;

/** Gives the user consent screen its presenter, made on the SDK's repository component. */
public interface UserConsentComponent {

    void inject(UserConsentActivity activity);
}
