/*
 * Sends analytics events tagged with the current screen: each call reads the ScreenName from
 * screenNameHolder and forwards the event, together with repository and modules, to EventUtils.
 * The one-argument sendEvent passes the ScreenName directly. The map variant first routes the map
 * through the companion's dispatch, which writes the screen's name under EventValues.SCREEN_NAME
 * and returns the same map, and then sends it with supportSendEvent. The guard counters live in
 * the companion, so all instances share them.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules

internal class EventUtilsWrapper(
    private val repository: IncodeWelcomeRepository,
    private val screenNameHolder: ScreenNameHolder,
    private val modules: Modules
) {

    /**
     * The holder's value is cast to a non-null ScreenName, so it must be set before any send; a
     * null value throws at the cast.
     */
    private fun screenName(): ScreenName {
        val i = guardSeed + 49
        guardState = i % 128
        if (i % 2 == 0) {
            screenNameHolder.getScreenName().value as ScreenName
            throw NullPointerException()
        }
        return screenNameHolder.getScreenName().value as ScreenName
    }

    fun sendEvent(event: Event) {
        guardState = (guardSeed + 39) % 128
        EventUtils.sendEvent(repository,
            event,
            modules,
            screenName())
        val i = guardState + 97
        guardSeed = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun supportSend(event: Event, map: HashMap<String, Any>) {
        guardState = (guardSeed + 71) % 128
        // Sends by the event's value string rather than by the Event itself, with the map as extra
        // data.
        EventUtils.supportSendEvent(repository,
            event.value,
            modules,
            map)
        guardState = (guardSeed + 21) % 128
    }

    private fun dispatchMap(map: HashMap<String, Any>): HashMap<String, Any> {
        return dispatch(objects = arrayOf(this, map),
            key = -1667077790,
            negatedKey = 1667077790,
            hash = System.identityHashCode(this)) as HashMap<String, Any>
    }

    /**
     * The caller's map is changed in place: the screen-name entry is added to it, replacing any
     * earlier value under that key.
     */
    fun sendEvent(event: Event, map: HashMap<String, Any>) {
        guardState = (guardSeed + 11) % 128
        val dispatchMap = dispatchMap(map)
        supportSend(event = event, map = dispatchMap)
        val i = guardSeed + 53
        guardState = i % 128
        if (i % 2 == 0) {
            2 / 0
        }
    }

    companion object {
        private var guardState = 1
        private var guardSeed = 0

        @JvmStatic
        fun dispatch(
            objects: Array<Any?>,
            key: Int,
            negatedKey: Int,
            hash: Int
        ): Any {
            // objects must hold the wrapper at index 0 and its map at index 1; the result is that
            // same map with the screen name added.
            return addScreenName(objects)
        }

        private fun addScreenName(objects: Array<Any?>): Any {
            val wrapper = objects[0] as EventUtilsWrapper
            val map = objects[1] as HashMap<String, Any>
            val i = guardSeed + 73
            guardState = i % 128
            if (i % 2 == 0) {
                map[EventValues.SCREEN_NAME.value] = wrapper.screenName().name
                throw NullPointerException()
            }
            map[EventValues.SCREEN_NAME.value] = wrapper.screenName().name
            val i1 = guardSeed + 59
            guardState = i1 % 128
            if (i1 % 2 == 0) {
                48 / 0
            }

            return map
        }
    }

}
