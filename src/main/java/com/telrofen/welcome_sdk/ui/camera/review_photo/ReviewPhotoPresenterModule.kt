/*
 * Holds the review-photo view it is built with and returns it unchanged.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo

class ReviewPhotoPresenterModule(private val view: ReviewPhotoContract.View) {

    fun provideIdValidationView(): ReviewPhotoContract.View = view
}
