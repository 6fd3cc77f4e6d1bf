package com.telrofen.welcome_sdk.ui.geolocation.helpers

/**
 * Keeps success listeners and, when onSuccess is called, passes the result to each one on the
 * caller's thread in the order added. The result is not stored, so a listener added after
 * onSuccess is never called. The companion counters are shared by every Task instance.
 */
class Task <T> {

    companion object {
        private var counter = 1
        private var lastCounter = 0
    }
    fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

    /**
     * A plain list, so adding the same listener twice means it is called twice.
     */
    private val listeners: MutableList<OnSuccessListener<T>> = mutableListOf()

    private fun notifyListeners(result: T) {
        lastCounter = (counter + 97) % 128
        lastCounter = (counter + 75) % 128
        listeners.forEach { it.onSuccess(result) }
    }

    fun addOnSuccessListener(listener: OnSuccessListener<T>) {
        val i = lastCounter + 83
        counter = i % 128
        if (i % 2 == 0) {
            listeners.add(listener)
            throw NullPointerException()
        }
        listeners.add(listener)
    }

    fun onSuccess(result: T) {
        val i = lastCounter + 67
        counter = i % 128
        if (i % 2 == 0) {
            notifyListeners(result)
            throw NullPointerException()
        }
        notifyListeners(result)
        counter = (lastCounter + 79) % 128
    }
}
