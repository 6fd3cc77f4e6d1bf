package viewhelpers

import android.widget.ImageView

/**
 * Clears the image [imageView] shows.
 */
fun resetImage(imageView: ImageView) = imageView.setImageDrawable(null)
