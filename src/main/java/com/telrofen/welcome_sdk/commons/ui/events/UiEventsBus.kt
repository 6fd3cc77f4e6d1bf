/*
 * Carries UI events from emitters to subscribers over one PublishSubject, which replays nothing,
 * so events emitted before a subscription are not seen. fragmentResults keeps only FragmentResult
 * events, after a transformer that is fed a true/false stream of whether each observed lifecycle
 * event is ON_RESUME.
 */
package com.telrofen.welcome_sdk.commons.ui.events

import androidx.lifecycle.Lifecycle
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.commons.RxLifecycleObserver
import com.telrofen.welcome_sdk.commons.operators.ObservableTransformers
import io.reactivex.subjects.PublishSubject as a_2
import io.reactivex.Observable as Single2

class UiEventsBus(observer: RxLifecycleObserver) {

    private val lifecycleObserver = observer

    private val _events = a_2.create<UiEvent>()

    fun emit(event: UiEvent) {
        _events.onNext(event)
    }

    fun fragmentResults(): Single2<FragmentResult> =
        safeUiEvents().ofType(FragmentResult::class.java)

    /**
     * hide() stops callers from casting the stream back to the subject and pushing events
     * themselves.
     */
    private fun safeUiEvents(): Single2<out UiEvent> =
        _events.hide()
            .compose(
                ObservableTransformers.onResumeOnly(
                    lifecycleObserver.observe()
                        .map { it == Lifecycle.Event.ON_RESUME }
                )
            )
}
