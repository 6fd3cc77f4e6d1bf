package com.telrofen.welcome_sdk.commons.httpinterceptors

import java.security.SecureRandom

/** A random initialization vector of [size] bytes. */
fun getIv(size: Int): ByteArray = ByteArray(size).also { SecureRandom().nextBytes(it) }
