package views

import android.graphics.BitmapFactory
import android.widget.ImageView

/**
 * Shows the image file at [path] in [imageView].
 */
fun load(imageView: ImageView, path: String) {
    imageView.setImageBitmap(BitmapFactory.decodeFile(path))
}
