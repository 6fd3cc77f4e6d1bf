/*
 * Defines an error type that keeps only a nullable message as state.
 */
package com.zallador.freerasp.generated

class FlutterError (
    code: String,
    override val message: String?,
    details: String?
    ) : Throwable()
