/*
 * Extends a nullable Boolean so that a null reads as false and a non-null value is returned
 * unchanged.
 */
package com.telrofen.welcome_sdk.commons.extensions

fun Boolean?.orFalse(): Boolean = this ?: false
