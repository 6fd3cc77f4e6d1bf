package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A picked document photo is shown upright and within the preview's bounds; a file that holds no image gives none. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun photoIsTurnedUprightAndFitsTheBounds() {
        // A 400 x 300 landscape shot that the camera marked as turned a quarter
        val file = BitmapUtils.saveBitmapToFile(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), folder.newFile("id.jpg"))
        ExifInterface(file.path).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }

        val shown = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(file, 150, 200)!!

        assertEquals(150 to 200, shown.width to shown.height)
        assertNull(BitmapUtils.getScaledRotatedBitmapThatFitsBounds(folder.newFile("empty.jpg"), 150, 200))
    }
}
