/*
 * Room calls these pairs to store string lists and string-to-float maps as JSON text and to read
 * them back; a null value stays null in both directions, and each call makes a new Gson.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores lists and maps as one JSON text column.
 */
object JsonConverters {
    /**
     * Keeps Float as the value type when Gson reads the map.
     */
    private val floatMapType = object : TypeToken<Map<String, Float>>() {}.type

    @TypeConverter
    @JvmStatic
    fun fromList(list: List<String>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toList(json: String?): List<String>? = json?.let { Gson().fromJson(it, Array<String>::class.java).toList() }

    @TypeConverter
    @JvmStatic
    fun fromFloatMap(map: Map<String, Float>?): String? = map?.let { Gson().toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toFloatMap(json: String?): Map<String, Float>? = json?.let { Gson().fromJson(it, floatMapType) }
}
