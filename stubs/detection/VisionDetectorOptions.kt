/*
 * Stand-in for the Play Services Vision class (play-services-vision, not served) that LocalModule,
 * under this scrambled name, hands to BarcodeDetector: the context and the barcode options.
 */
package detection

import android.content.Context
import com.google.android.gms.internal.vision.zze

class VisionDetectorOptions(val context: Context, val barcodeOptions: zze)
