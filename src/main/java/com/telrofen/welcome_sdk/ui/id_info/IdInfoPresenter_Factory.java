/*
 * Creates IdInfoPresenter objects, taking the view provider first and the repository provider
 * second, the reverse of the government validation presenter factory. get calls createPresenter,
 * which asks the view provider and then the repository provider for one value each. Those values
 * go to the static newInstance, which runs the IdInfoPresenter constructor. Both providers are the
 * plain Provider type, so swapped arguments at a call site compile but fail later at the casts.
 */
package com.telrofen.welcome_sdk.ui.id_info;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class IdInfoPresenter_Factory implements Provider {
    // Counters used only by the parity checks in each method.
    private static int lastSequence = 1;
    private static int sequence = 0;
    private final Provider repositoryProvider;
    private final Provider viewProvider;

    public IdInfoPresenter_Factory(Provider viewProvider, Provider repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static IdInfoPresenter_Factory create(Provider viewProvider, Provider repositoryProvider) {
        IdInfoPresenter_Factory idInfoPresenter_Factory = new IdInfoPresenter_Factory(viewProvider, repositoryProvider);
        // From the initial sequence of 0 the sum is 3, which is odd, so lastSequence becomes 3 and
        // the new factory is returned.
        int i = sequence + 3;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return idInfoPresenter_Factory;
    }

    /**
     * Single constructor call site, usable directly when both the view and the repository are
     * already at hand.
     */
    public static IdInfoPresenter newInstance(IdInfoContract.View view, IncodeWelcomeRepository incodeWelcomeRepository) {
        IdInfoPresenter idInfoPresenter = new IdInfoPresenter(view, incodeWelcomeRepository);
        int i = sequence + 9;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 29 / 0;
        }
        return idInfoPresenter;
    }

    @Override
    public final Object get() {
        sequence = (lastSequence + 87) % 128;
        IdInfoPresenter createPresenter = createPresenter();
        int i = lastSequence + 47;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return createPresenter;
    }

    public final IdInfoPresenter createPresenter() {
        int i = lastSequence + 121;
        sequence = i % 128;
        IdInfoPresenter newInstance;
        // Both branches build the presenter the same way: one get per provider, with the view
        // fetched before the repository by left-to-right argument evaluation.
        if (i % 2 != 0) {
            newInstance = newInstance((IdInfoContract.View) this.viewProvider.get(), (IncodeWelcomeRepository) this.repositoryProvider.get());
            int i2 = 26 / 0;
        } else {
            newInstance = newInstance((IdInfoContract.View) this.viewProvider.get(), (IncodeWelcomeRepository) this.repositoryProvider.get());
        }
        int i3 = lastSequence + 33;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return newInstance;
    }
}
