/*
 * Stand-in for Play Services Vision's BarcodeDetector (com.google.android.gms:play-services-vision,
 * which no registry here serves), as far as the SDK calls it: LocalModule builds it on the detector
 * options it hands in; the QR scan detects the QR code in a camera frame, read with ZXing.
 */
package com.google.android.gms.vision.barcode

import android.util.SparseArray
import com.google.android.gms.vision.Frame
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import detection.VisionDetectorOptions

class BarcodeDetector(val options: VisionDetectorOptions) {

    /** The QR code in the frame, if there is one, under key 0. */
    fun detect(frame: Frame): SparseArray<Barcode> {
        val bitmap = frame.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val found = SparseArray<Barcode>()
        try {
            val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
            found.put(0, Barcode(result.text))
        } catch (e: NotFoundException) {
        } catch (e: ChecksumException) {
        } catch (e: FormatException) {
        }
        return found
    }
}
