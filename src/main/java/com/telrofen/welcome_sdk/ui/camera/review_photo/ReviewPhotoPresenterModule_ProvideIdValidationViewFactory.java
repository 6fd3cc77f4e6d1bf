/*
 * Supplies the review-photo view held by a ReviewPhotoPresenterModule through the Provider
 * interface. get calls createView, which calls the static provideIdValidationView; that method
 * asks the module for the view and rejects null with Dagger's Preconditions. Every method rewrites
 * one of the shared static fields from the other, so whether a call returns depends on how many
 * calls came before it in the process.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewPhotoPresenterModule_ProvideIdValidationViewFactory implements Provider {
    // Rolling counters; on some parities a call deliberately fails.
    private static int counter;
    private static int marker = 1;
    /**
     * The only source of the view; it is set once in the constructor.
     */
    private final ReviewPhotoPresenterModule module;

    public ReviewPhotoPresenterModule_ProvideIdValidationViewFactory(ReviewPhotoPresenterModule module) {
        this.module = module;
    }

    public static ReviewPhotoPresenterModule_ProvideIdValidationViewFactory create(ReviewPhotoPresenterModule module) {
        ReviewPhotoPresenterModule_ProvideIdValidationViewFactory reviewPhotoPresenterModule_ProvideIdValidationViewFactory = new ReviewPhotoPresenterModule_ProvideIdValidationViewFactory(module);
        int i = counter + 31;
        // On a first call, with counter 0: i is 31, marker becomes 31, and the odd sum skips the
        // division, so the factory is returned.
        marker = i % 128;
        if (i % 2 == 0) {
            int trap = 14 / 0;
        }
        return reviewPhotoPresenterModule_ProvideIdValidationViewFactory;
    }

    public static ReviewPhotoContract.View provideIdValidationView(ReviewPhotoPresenterModule module) {
        int i = marker + 55;
        counter = i % 128;
        int parity = i % 2;
        ReviewPhotoContract.View provideIdValidationView = module.provideIdValidationView();
        // The null check runs before the parity test, so a null view from the module fails with
        // NullPointerException whatever the counters hold.
        Preconditions.checkNotNull(provideIdValidationView);
        if (parity != 0) {
            throw null;
        }
        return provideIdValidationView;
    }

    @Override
    public final Object get() {
        int i = counter + 77;
        marker = i % 128;
        if (i % 2 == 0) {
            createView();
            // The view is still built before throw null raises a NullPointerException, so the
            // module is called on both paths.
            throw null;
        }
        ReviewPhotoContract.View createView = createView();
        marker = (counter + 37) % 128;
        return createView;
    }

    public final ReviewPhotoContract.View createView() {
        int i = marker + 83;
        counter = i % 128;
        if (i % 2 != 0) {
            ReviewPhotoContract.View provideIdValidationView = provideIdValidationView(this.module);
            // The integer division by zero throws ArithmeticException, so the return below it is
            // not reached.
            int trap = 97 / 0;
            return provideIdValidationView;
        }
        return provideIdValidationView(this.module);
    }
}
