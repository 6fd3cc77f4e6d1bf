/*
 * Shares module results app-wide: post pushes a BaseResult into one PublishSubject and observe
 * exposes it. Subscribers see only results posted after subscribing.
 */
package com.telrofen.welcome_sdk

import io.reactivex.Observable as p_2
import com.telrofen.welcome_sdk.results.BaseResult
import io.reactivex.subjects.PublishSubject as a_2

object ModuleResultsBus {
    private var flagB = 1
    private var flagC = 0

    private val subject = a_2.create<BaseResult>()

    init {
        val i = flagB + 49
        flagC = i % 128
        if (i % 2 != 0) {
            var i2 = 22 / 0
        }
    }

    @JvmStatic
    fun post(type: BaseResult) {
        flagC = (flagB + 93) % 128
        subject.onNext(type)
        flagB = (flagC + 83) % 128
    }

    @JvmStatic
    fun observe(): p_2<out BaseResult> = subject.hide().also { flagB = (flagC + 17) % 128; flagC = (flagB + 3) % 128 }
}
