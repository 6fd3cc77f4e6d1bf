/*
 * Assigns a MachineLearningConsentPresenter to the presenter field of a
 * MachineLearningConsentActivity. The untyped injectMembers casts its argument and forwards to the
 * typed overload. The typed overload takes a presenter from the provider given at construction and
 * passes it to the static injectPresenter, which does the assignment. Static counters shared by
 * every instance are advanced on each call and kept below 128.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import providers.Provider;

import injectors.MembersInjector;

public final class MachineLearningConsentActivity_MembersInjector implements MembersInjector {
    // Counters used only by the parity checks in each method.
    private static int lastSequence = 1;
    private static int sequence = 0;
    /**
     * Read once per typed injectMembers call, so each injection asks the provider for a presenter.
     */
    private final Provider presenterProvider;

    public MachineLearningConsentActivity_MembersInjector(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector create(Provider presenterProvider) {
        MachineLearningConsentActivity_MembersInjector machineLearningConsentActivity_MembersInjector = new MachineLearningConsentActivity_MembersInjector(presenterProvider);
        // With lastSequence at its initial 1 the sum is 26, which is even, so sequence becomes 26
        // and the injector is returned.
        int i = lastSequence + 25;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return machineLearningConsentActivity_MembersInjector;
    }

    public final void injectMembers(Object instance) {
        lastSequence = (sequence + 107) % 128;
        // The cast throws ClassCastException if instance is any other type.
        injectMembers((MachineLearningConsentActivity) instance);
        lastSequence = (sequence + 45) % 128;
    }

    public final void injectMembers(MachineLearningConsentActivity instance) {
        int i = lastSequence + 17;
        sequence = i % 128;
        if (i % 2 != 0) {
            injectPresenter(instance, (MachineLearningConsentPresenter) this.presenterProvider.get());
            throw null;
        }
        injectPresenter(instance, (MachineLearningConsentPresenter) this.presenterProvider.get());
    }

    /**
     * Both branches store presenter in the activity's presenter field, which must be visible from
     * this package.
     */
    public static void injectPresenter(MachineLearningConsentActivity instance, MachineLearningConsentPresenter presenter) {
        int sequence2 = sequence;
        int i = sequence2 + 89;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            instance.presenter = presenter;
            int i2 = 8 / 0;
        } else {
            instance.presenter = presenter;
        }
        sequence2 += 39;
        lastSequence = sequence2 % 128;
    }
}
