/*
 * Builds ReviewPhotoPresenter objects from a repository supplied by an injected Provider. get
 * calls createPresenter, which takes a repository from the provider on every call and passes it to
 * the static newInstance, where the constructor runs. No presenter is cached, so each successful
 * get returns a new one. The static counter starts at 1 and marker at 0, and each method derives
 * one from the other modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class ReviewPhotoPresenter_Factory implements Provider {
    // Rolling counters; on some parities a call deliberately fails.
    private static int counter = 1;
    private static int marker;
    /**
     * A raw Provider whose result is cast to IncodeWelcomeRepository in createPresenter, so a
     * value of another type fails there with ClassCastException.
     */
    private final Provider mIncodeWelcomeRepositoryProvider;

    public ReviewPhotoPresenter_Factory(Provider mIncodeWelcomeRepositoryProvider) {
        this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    }

    public static ReviewPhotoPresenter_Factory create(Provider provider) {
        ReviewPhotoPresenter_Factory reviewPhotoPresenter_Factory = new ReviewPhotoPresenter_Factory(provider);
        int i = marker + 13;
        counter = i % 128;
        // With marker 0 on the first call, i is 13, which is odd, so the factory is returned.
        if (i % 2 == 0) {
            throw null;
        }
        return reviewPhotoPresenter_Factory;
    }

    public static ReviewPhotoPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository) {
        ReviewPhotoPresenter reviewPhotoPresenter = new ReviewPhotoPresenter(incodeWelcomeRepository);
        int i = counter + 111;
        marker = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return reviewPhotoPresenter;
    }

    @Override
    public final Object get() {
        counter = (marker + 95) % 128;
        ReviewPhotoPresenter createPresenter = createPresenter();
        marker = (counter + 83) % 128;
        return createPresenter;
    }

    public final ReviewPhotoPresenter createPresenter() {
        int i = counter + 91;
        marker = i % 128;
        if (i % 2 != 0) {
            // The repository is fetched and a presenter built before the throw, so the provider is
            // consulted on both paths.
            newInstance((IncodeWelcomeRepository) this.mIncodeWelcomeRepositoryProvider.get());
            throw null;
        }
        ReviewPhotoPresenter newInstance = newInstance((IncodeWelcomeRepository) this.mIncodeWelcomeRepositoryProvider.get());
        // newInstance has already rewritten marker, so next starts from that value: with counter 1
        // on entry, marker becomes 92, then 112 inside newInstance, next is 165, odd, and the
        // presenter is returned.
        int next = marker + 53;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return newInstance;
    }
}
