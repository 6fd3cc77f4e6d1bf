/*
 * Stand-in for Play Services Vision's Barcode (play-services-vision, not served): what BarcodeDetector found.
 */
package com.google.android.gms.vision.barcode

class Barcode(@JvmField val rawValue: String)
