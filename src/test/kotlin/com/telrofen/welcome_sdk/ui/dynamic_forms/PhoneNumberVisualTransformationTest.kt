/*
 * Checks PhoneNumberVisualTransformation for the US region. The ten raw digits must display in the
 * formatted form, and the offset mapping must convert cursor positions between the raw digits and
 * the formatted text in both directions.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms

import androidx.compose.ui.text.AnnotatedString
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhoneNumberVisualTransformationTest {

    @Test
    fun formatsTheDigitsForTheRegionAndMapsOffsetsPastSeparators() {
        val util = PhoneNumberUtil.createInstance(RuntimeEnvironment.getApplication())
        // filter receives only the raw digits; the parentheses, space and dash appear only in the
        // transformed text.
        val transformed = PhoneNumberVisualTransformation("US", util).filter(AnnotatedString("2015550123"))

        assertEquals("(201) 555-0123", transformed.text.text)
        // The fourth digit stands after "(201) ".
        assertEquals(6, transformed.offsetMapping.originalToTransformed(3))
        assertEquals(3, transformed.offsetMapping.transformedToOriginal(6))
        // A cursor before a separator stays after the digits ahead of it.
        assertEquals(0, transformed.offsetMapping.transformedToOriginal(0))
        // Transformed offset 4 lies between "1" and ")", with three digits ahead of it, so it maps
        // to raw offset 3.
        assertEquals(3, transformed.offsetMapping.transformedToOriginal(4))
    }
}
