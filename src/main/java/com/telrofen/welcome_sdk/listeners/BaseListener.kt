package com.telrofen.welcome_sdk.listeners

/** The common type of the listeners a host app hands to the SDK. */
interface BaseListener
