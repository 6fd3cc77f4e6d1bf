/*
 * Stores the view given at construction and returns that same reference from both getView and
 * provideVideoSelfieView, so every caller gets one view instance per module. Each accessor first
 * updates facing from buildState modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

class VideoSelfiePresenterModule(view: VideoSelfieContract.View) {
    private val view: VideoSelfieContract.View = view

    fun getView(): VideoSelfieContract.View {
        // With buildState 104 the sum is 197, so facing becomes 69.
        val i = buildState + 93
        facing = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return view
    }

    fun provideVideoSelfieView(): VideoSelfieContract.View {
        val i = buildState
        val view = this.view
        val i1 = i + 31
        facing = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return view
    }

    companion object {
        private var facing: Int = 1

        private var buildState: Int = 0

        init {
            // Sets buildState to 104 at class load; 104 is even, so the branch below is not taken.
            val i = 1 + 103
            buildState = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
