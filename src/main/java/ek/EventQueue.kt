package ek

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Events waiting to be sent, oldest first.
 */
class EventQueue<T> {
    class QueuedEvent<T>(val event: String, val data: T)

    private val queue = ConcurrentLinkedQueue<QueuedEvent<T>>()

    fun add(event: String, data: T) {
        queue.add(QueuedEvent(event, data))
    }

    /**
     * The oldest event, left in the queue; throws NoSuchElementException when it is empty.
     */
    fun peek(): QueuedEvent<T> = queue.peek() ?: throw NoSuchElementException()

    fun remove() {
        queue.poll()
    }

    fun isEmpty(): Boolean = queue.isEmpty()
}
