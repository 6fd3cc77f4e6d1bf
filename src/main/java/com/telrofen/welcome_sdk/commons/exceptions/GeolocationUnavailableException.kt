package com.telrofen.welcome_sdk.commons.exceptions

/** The device could not give a location. */
class GeolocationUnavailableException : Exception()
