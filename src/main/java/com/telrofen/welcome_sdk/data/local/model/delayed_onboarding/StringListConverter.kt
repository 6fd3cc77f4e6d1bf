package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Stores a list of strings as one JSON text column.
 */
object StringListConverter {
    @TypeConverter
    @JvmStatic
    fun toJson(list: List<String>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<String>? = json?.let { Gson().fromJson(it, Array<String>::class.java).toList() }
}
