/*
 * Stand-in for the maker's recogkitandroid library (com.telrofen.recogkitandroid, not served): the
 * exceptions its kits throw, as far as the SDK catches them.
 */
package com.telrofen.recogkitandroid

class RecogKitInitException(message: String) : Exception(message)

class RecogKitInvalidInputException(message: String) : Exception(message)

class RecogKitProcessException(message: String) : Exception(message)
