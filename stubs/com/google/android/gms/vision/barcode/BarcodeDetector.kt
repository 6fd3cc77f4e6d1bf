/*
 * Stand-in for Play Services Vision's BarcodeDetector (com.google.android.gms:play-services-vision,
 * which no registry here serves), as far as the SDK calls it: LocalModule builds it on the detector
 * options it hands in.
 */
package com.google.android.gms.vision.barcode

import detection.VisionDetectorOptions

class BarcodeDetector(val options: VisionDetectorOptions)
