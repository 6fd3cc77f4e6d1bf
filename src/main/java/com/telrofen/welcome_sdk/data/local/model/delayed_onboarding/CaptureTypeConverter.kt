/*
 * Converts CaptureType to and from its ordinal for a Room column. Both converters advance two
 * shared counters modulo 128, and the parity of the new value picks between returning and
 * throwing.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

object CaptureTypeConverter {
    private var apiCounter: Int = 1
    private var valuesCounter: Int = 0

    @TypeConverter
    @JvmStatic
    fun captureTypeOf(ordinal: Int): CaptureType {
        val next = valuesCounter + 77
        apiCounter = next % 128
        if (next % 2 == 0) {
            CaptureType.values()[ordinal]
            throw ArithmeticException("/ by zero")
        }
        return CaptureType.values()[ordinal]
    }

    @TypeConverter
    @JvmStatic
    fun ordinalOf(type: CaptureType): Int {
        // Starting from valuesCounter 0, apiCounter becomes 65 and next 82, which is even, so the
        // ordinal is returned and valuesCounter becomes 82.
        apiCounter = (valuesCounter + 65) % 128
        val ordinal = type.ordinal
        val next = apiCounter + 17
        valuesCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return ordinal
    }
}
