package com.telrofen.welcome_sdk.modules

class Antifraud : BaseModule(Modules.ANTIFRAUD) {

    override fun verifyConfiguration(modules: List<Modules>) {
        // Counter-driven branches; the even path of the first step divides by zero
        val first = flowCounter + 19
        flowState = first % 128
        if (first % 2 == 0) {
            val zeroDivision = 59 / 0
        }
        // flowCounter starts at 0 and only gains 54 modulo 128, so first is always odd and second
        // always even.
        val second = flowState + 35
        flowCounter = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var flowCounter = 0
        private var flowState = 1
    }
}
