package com.telrofen.welcome_sdk.commons.exceptions

/** The user refused a permission that the module cannot go on without. */
class PermissionDeniedException : Exception()
