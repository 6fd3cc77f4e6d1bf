/*
 * A Throwable with no fields or message, recognised only by type.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

public class ScanShadowError extends Throwable {
}
