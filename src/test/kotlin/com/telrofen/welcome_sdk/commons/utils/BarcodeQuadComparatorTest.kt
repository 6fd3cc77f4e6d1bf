/*
 * Sorts three squares with BarcodeQuadComparator, called as a function, and checks the resulting
 * order by each square's area from QuadUtils.calculateArea.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Barcodes found in a frame are ordered largest first. */
@RunWith(RobolectricTestRunner::class)
class BarcodeQuadComparatorTest {
    /**
     * The corners go around from the origin, so the area is the side squared: side 30 gives 900.
     */
    private fun square(side: Int) =
        IdCaptureKitAndroid.BarcodeQuad(arrayOf(Point(0, 0), Point(side, 0), Point(side, side), Point(0, side)))

    @Test
    fun largestBarcodeComesFirst() {
        val small = square(10)
        val large = square(30)
        val comparator = BarcodeQuadComparator()

        // The input runs smallest first, so a sort that kept input order would fail the check.
        val sorted = listOf(small, square(20), large).sortedWith { a, b -> comparator(a, b) }

        assertEquals(listOf(900, 400, 100), sorted.map { QuadUtils.calculateArea(it.quad) })
    }
}
