/*
 * Drives a flow whose document step has dynamic input through country choice, the upload of a
 * generated page and on to the field list, then checks three things: what the field screen shows,
 * what is sent on submit, and the full-image preview with its way back. The run field is shared by
 * the setup, both tests and the helpers. The @Before method leaves rows pointing at the field
 * list, so each test starts on the dynamic input screen, and @After closes the run. laidOut
 * measures and lays out a list by hand so its rows exist as children to read.
 */
package com.bravirex.sdk_components.feature.document

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.verification.FlowRun
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.FullImagePreviewFragment
import com.bravirex.sdk_components.feature.document.fragment.CountrySelectionFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The dynamic input screen after a document whose step asks for it: the fields the service read
 * from the upload are checked or edited and sent, and the flow goes on.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicInputTest {
    /**
     * The step lists national-id and passport with dynamicInput true and is followed by phone
     * verification, which is why the submit test ends on PhoneInputFragment. The set holds
     * dynamicInput and dynamicInputUpdate, the same names the submit test looks up among the
     * analytics. The single country is what makes the row label Mexico +52 in setup.
     */
    private val run = FlowRun(
        """{"id":"flow-1","steps":[{"id":"document-photo","documents":["national-id","passport"],"dynamicInput":true},
            {"id":"phone-verification"}]}""",
        setOf("dynamicInput", "dynamicInputUpdate"),
        listOf(mapOf("code" to "MX", "name" to "Mexico", "dialingCode" to "52"))
    )
    private lateinit var rows: RecyclerView

    @Before
    fun uploadANationalId() {
        val screen = run.screen<CountrySelectionFragment>().requireView()
        screen.requireViewById<View>(R.id.tvSelectedCountry).performClick()
        // The country picker opens as a dialog; findList searches its decor view for the
        // RecyclerView and gives null until the dialog exists.
        val countries = run.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::findList) }
        // A row reads name then plus and dialing code, so Mexico with dialingCode 52 shows as
        // Mexico +52.
        laidOut(countries).first { it.requireViewById<TextView>(R.id.tvItem).text == "Mexico +52" }.performClick()
        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        val picker = run.waitFor { shadowOf(run.activity).nextStartedActivityForResult }
        // A 40 by 30 RGB image, all black since its pixels start at zero, written as a PNG to a
        // temp file.
        val page = File.createTempFile("page", ".png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        // The file's URI comes back as a RESULT_OK result for the intent that was started.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
        run.screen<DocumentPreviewFragment>().requireView().requireViewById<View>(R.id.btnUpload).performClick()
        // Upload must lead to the dynamic input screen; its field list is kept for the tests.
        rows = run.screen<DynamicInputFragment>().requireView().requireViewById(R.id.rvDynamicInput)
    }

    @After
    fun tearDown() = run.close()

    @Test
    fun checkedFieldsGoToTheServiceOnceTheRequiredOneIsFilled() {
        val screen = run.screen<DynamicInputFragment>().requireView()
        // The title joins the document label with the chosen country in parentheses.
        assertEquals("Label national id (Mexico)", screen.requireViewById<TextView>(R.id.tvTitleCustomInputOfDocument).text.toString())
        val shown = laidOut(rows)
        // mapNotNull drops rows with no label; the labels must come in this order: documentType,
        // country, documentNumber, expirationDate.
        assertEquals(listOf("documentType", "country", "documentNumber", "expirationDate"), shown.mapNotNull { it.findViewById<TextView>(R.id.tvLabel)?.text?.toString() })
        assertEquals("national-id", shown[0].requireViewById<Spinner>(R.id.spinnerOptions).selectedItem)
        // The country row is filled from the country picked in setup, by its code MX.
        assertEquals("MX", shown[1].requireViewById<EditText>(R.id.etValue).text.toString())
        val submit = screen.requireViewById<View>(R.id.btnActionPrimary)
        // Submit starts disabled while documentNumber is empty, and skip is hidden, so the fields
        // cannot be passed over.
        assertFalse(submit.isEnabled)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.utvSkip).visibility)

        // The value is padded with spaces; the body checked below must hold G1234567 without them.
        shown[2].requireViewById<EditText>(R.id.etValue).setText(" G1234567 ")
        // takeIf turns false into null, so the block gives a value only once submit is enabled.
        run.waitFor { submit.isEnabled.takeIf { it } }
        submit.performClick()

        // Reaching phone input shows the submit let the flow go on before the request and
        // analytics are read.
        run.screen<PhoneInputFragment>()
        val sent = run.standIn.received.single { it.path == "dynamic-input" }.body
        assertEquals(false, sent["skipped"])
        // Index 2 of fields matches the row order above; skipped is false because the form was
        // submitted.
        assertEquals(mapOf("name" to "documentNumber", "value" to "G1234567"), (sent["fields"] as List<*>)[2])
        run.waitFor { run.standIn.analytics.find { it.first == "dynamicInputUpdate" } }
        // Only documentNumber was edited, so changedFields holds just that name.
        assertEquals(mapOf("documentType" to "national-id", "changedFields" to listOf("documentNumber")),
            run.standIn.analytics.single { it.first == "dynamicInputUpdate" }.second)
        assertEquals(mapOf("state" to "submitting", "documentType" to "national-id"),
            run.standIn.analytics.single { it.first == "dynamicInput" }.second)
    }

    @Test
    fun tappedImageIsShownWholeAndBackReturnsToTheList() {
        // The last laid-out row holds the front-side image link.
        laidOut(rows).last().requireViewById<View>(R.id.tvFrontSide).performClick()
        val preview = run.screen<FullImagePreviewFragment>().requireView()
        // The title is the full-image preview label followed by the front-side label.
        assertEquals("Title custominput preview full image Title custominput front", preview.requireViewById<TextView>(R.id.tvTitle).text.toString())
        preview.requireViewById<View>(R.id.cancel).performClick()

        // Cancel must bring back the field list rather than leave the step.
        run.screen<DynamicInputFragment>()
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 5000 layout gives room for every
     * field row. The block gives null while the list has no children yet.
     */
    private fun laidOut(list: RecyclerView): List<View> = run.waitFor {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() }
    }

    /**
     * Depth-first search that returns the first RecyclerView met; any view that is neither a
     * RecyclerView nor a ViewGroup gives null.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
