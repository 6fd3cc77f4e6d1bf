package com.telrofen.welcome_sdk.commons.scopes

import javax.inject.Scope

/** One instance per application: the bindings of the SDK's graphs that live as long as the app. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
