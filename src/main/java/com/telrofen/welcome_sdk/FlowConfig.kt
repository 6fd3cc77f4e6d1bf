package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.modules.BaseModule

/**
 * The flow an onboarding runs: its tag and its modules. Delayed onboarding stores the tag with the entry it
 * creates and adds a stored module for each module of the flow.
 */
class FlowConfig(val flowTag: String?, val allModules: List<BaseModule>)
