/*
 * Starts an AndroidX delayed transition on a view group and can run a callback when it ends. The
 * shorter overloads feed the longest one: the first supplies a callback that announces a subtree
 * content change to accessibility, and the second supplies an AutoTransition. The longest one
 * attaches an end listener and then hands the transition to TransitionManager.
 */
package com.telrofen.welcome_sdk.commons.extensions

import androidx.transition.Transition as S_2
import androidx.transition.Transition.TransitionListener as T_2
import androidx.transition.TransitionManager as X_2
import androidx.transition.AutoTransition as b_2

import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.annotation.Keep

@Keep
object TransitionManagerUtils {

    @JvmStatic
    fun beginDelayedTransition(viewGroup: ViewGroup, fireAccessibilityEvents: Boolean) {
        beginDelayedTransition(viewGroup, fireAccessibilityEvents) {
            // The group is passed as both the child and the source of the change, with the subtree
            // change type, so accessibility services are told that the whole group's content
            // changed.
            viewGroup.notifySubtreeAccessibilityStateChanged(
                viewGroup,
                viewGroup,
                AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE
            )
        }
    }

    @JvmStatic
    fun beginDelayedTransition(
        viewGroup: ViewGroup,
        fireAccessibilityEvents: Boolean,
        action: () -> Unit
    ) {
        // A new AutoTransition is built on every call, so each listener added below belongs to its
        // own transition instance.
        beginDelayedTransition(
            viewGroup,
            b_2(),
            fireAccessibilityEvents,
            action
        )
    }

    @JvmStatic
    fun beginDelayedTransition(
        viewGroup: ViewGroup,
        transition: S_2,
        fireAccessibilityEvents: Boolean,
        action: () -> Unit
    ) {
        // The listener is attached before TransitionManager receives the transition; only the end
        // callback does any work.
        transition.addListener(object : T_2 {
            override fun onTransitionCancel(transition: S_2) {
            }

            // The action only runs once the transition has ended, and only when requested.
            override fun onTransitionEnd(transition: S_2) {
                if (fireAccessibilityEvents) {
                    action()
                }
            }

            override fun onTransitionPause(transition: S_2) {
            }

            override fun onTransitionResume(transition: S_2) {
            }

            override fun onTransitionStart(transition: S_2) {
            }
        })
        X_2.beginDelayedTransition(viewGroup, transition)
    }
}
