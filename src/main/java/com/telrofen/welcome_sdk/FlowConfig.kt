package com.telrofen.welcome_sdk

/**
 * The flow an onboarding runs; delayed onboarding stores its tag with the entry it creates.
 */
class FlowConfig(val flowTag: String?)
