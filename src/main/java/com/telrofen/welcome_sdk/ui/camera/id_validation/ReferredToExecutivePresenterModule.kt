/*
 * Holds a ReferredToExecutiveContract.View given at construction and hands that same instance back
 * through both the provider method and the mView property. Each access also rewrites the
 * companion's cursor and marker values modulo 128, and these values are shared by every instance.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

class ReferredToExecutivePresenterModule(private val view: ReferredToExecutiveContract.View) {
    fun provideReferredToExecutiveView(): ReferredToExecutiveContract.View {
        val i = cursor + 35
        marker = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        val mView2 = view
        cursor = (i + 17) % 128
        return mView2
    }

    val mView: ReferredToExecutiveContract.View
        get() {
            val i = cursor
            val view2 = view
            marker = (i + 79) % 128
            return view2
        }

    companion object {
        // Scrambling counters, updated on every access.
        private var cursor = 1
        private var marker = 0

        init {
            val i = 1 + 107
            marker = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
