package com.telrofen.welcome_sdk.modules

/**
 * A module of an onboarding flow; a flow holds its modules as this type.
 */
abstract class BaseModule
