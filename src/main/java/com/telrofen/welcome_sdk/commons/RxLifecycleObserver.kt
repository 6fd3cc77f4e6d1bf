/*
 * Turns lifecycle callbacks into an RxJava stream: each DefaultLifecycleObserver callback pushes
 * the matching Lifecycle.Event into a PublishSubject. observe registers with the lifecycle on
 * first use and counts subscriptions. When the last subscription is disposed, retain unregisters,
 * completes the subject and swaps in a fresh one, so the next observe starts over.
 */
package com.telrofen.welcome_sdk.commons

import io.reactivex.Observable as p_2
import io.reactivex.subjects.PublishSubject as b_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger

class RxLifecycleObserver(lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private val lifecycle: Lifecycle = lifecycle
    private var subject: b_2<Lifecycle.Event> = b_2.create()
    /**
     * Counts active subscribers across all streams from observe; only its drop to zero calls
     * retain.
     */
    private var counter = AtomicInteger(0)
    /**
     * A plain flag, not atomic, that keeps this observer from being added twice; retain clears it
     * so the next observe registers again.
     */
    private var subscribed = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        subject.onNext(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        subject.onNext(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        subject.onNext(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        subject.onNext(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subject.onNext(Lifecycle.Event.ON_START)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        subject.onNext(Lifecycle.Event.ON_STOP)
    }

    fun retain() {
        lifecycle.removeObserver(this)
        subscribed = false
        // Completing the subject ends any subscriber still attached before the replacement subject
        // is created.
        subject.onComplete()
        subject = b_2.create()
        counter.set(0)
    }

    /**
     * Each call returns a hidden view of the current subject, so callers can't cast it back and
     * push events; streams handed out before a retain stay tied to the completed subject.
     */
    fun observe(): p_2<Lifecycle.Event> {
        if (!subscribed) {
            lifecycle.addObserver(this)
            subscribed = true
        }
        // При подписке увеличиваем счетчик на единицу
        val onSubscribe: (io.reactivex.disposables.Disposable) -> Unit = { _ ->
            counter.incrementAndGet()
        }
        // При отписке уменьшаем счетчик; если подписок больше нет — сбрасываем наблюдатель
        return subject.hide()
            .doOnSubscribe(onSubscribe)
            .doOnDispose {
                // Each dispose decrements once; two subscribers disposed in turn move the count 2
                // → 1 → 0, and only the second calls retain.
                if (counter.decrementAndGet() == 0) {
                    retain()
                }
            }
    }
}
