/*
 * Drives the document-photo step inside FlowRun, with phone-verification as the step after it and
 * Mexico and Brazil as the room's countries. A test picks a country in the dialog and chooses a
 * document, answers the system picker through choose, and uploads from the preview. Reaching
 * PhoneInputFragment counts as the step being done. The test then checks the uploads and request
 * bodies that standIn recorded. The Brazil tests add the CPF screen and the credit check consent.
 * The PDF test installs ShadowPdfProcessor so that a PDF can be paged without a PDF engine.
 */
package com.bravirex.sdk_components.feature.document

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.verification.FlowRun
import com.bravirex.sdk_components.feature.document.fragment.CountrySelectionFragment
import com.bravirex.sdk_components.feature.document.fragment.CpfEntryFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentConsentFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.document.fragment.PdfPreviewFragment
import com.bravirex.sdk_components.feature.document.fragment.ProofOfResidenceHintFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectPorTypeFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The document step, from the host's button: the document and its country are picked, its page is
 * chosen as a file and uploaded, and once the service has processed it the flow goes on.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentStepTest {
    /**
     * Kept so tearDown closes the service even when a test fails midway. start sets it, and so
     * does the consent test directly.
     */
    private var run: FlowRun? = null

    @After
    fun tearDown() {
        run?.close()
    }

    /**
     * documents is spliced into the JSON array as it stands, so callers pass quoted ids. The row
     * labels pickCountry matches, such as "Mexico +52", are built from these countries.
     */
    private fun start(documents: String) = FlowRun(
        """{"id":"flow-1","steps":[{"id":"document-photo","documents":[$documents]},{"id":"phone-verification"}]}""",
        countries = listOf(mapOf("code" to "MX", "name" to "Mexico", "dialingCode" to "52"), mapOf("code" to "BR", "name" to "Brazil", "dialingCode" to "55"))
    ).also { run = it }

    @Test
    fun pickedDocumentIsUploadedAndTheFlowGoesOn() {
        val run = start(""""national-id","passport"""")
        val screen = run.screen<CountrySelectionFragment>().requireView()
        // The first row shows its number and later rows their "or" label, so each entry joins that
        // text with the row's title.
        assertEquals(listOf("1 Label national id", "label or Label passport"), rows(screen.requireViewById(R.id.rvDocuments)) {
            val index = it.requireViewById<TextView>(R.id.tvDocIndex)
            (if (index.visibility == View.VISIBLE) index.text else it.requireViewById<TextView>(R.id.tvOrDoc).text).toString() +
                " " + it.requireViewById<TextView>(R.id.titleDocument).text
        })
        // Continue stays disabled until a country is chosen.
        assertFalse(screen.requireViewById<View>(R.id.btnActionPrimary).isEnabled)
        pickCountry(run, screen, "Mexico +52")
        assertEquals("Mexico", screen.requireViewById<TextView>(R.id.tvSelectedCountry).text.toString())

        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val page = image()
        choose(run, page)
        run.screen<DocumentPreviewFragment>().requireView().requireViewById<View>(R.id.btnUpload).performClick()

        // Waiting for the phone screen shows that the step has ended and the flow has moved on.
        run.screen<PhoneInputFragment>()
        assertTrue(run.standIn.uploads.single { it.mediaType == "document-pages" }.bytes.contentEquals(page.readBytes()))
        val metadata = run.standIn.received.single { it.path == "document-metadata" }.body["metadata"] as Map<*, *>
        // Group 0 is the first document group, and the country is sent by its code, not by its
        // name.
        assertEquals(mapOf("group" to 0, "documentType" to "passport", "country" to "MX"), metadata)
    }

    @Test
    fun pageTheServiceRefusesShowsItsReason() {
        val run = start(""""passport"""")
        val screen = run.screen<CountrySelectionFragment>().requireView()
        pickCountry(run, screen, "Mexico +52")
        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        // A .png that holds text, so the service rejects the page and its message is expected on
        // the error screen.
        choose(run, File.createTempFile("page", ".png").apply { writeText("no image") })
        run.screen<DocumentPreviewFragment>().requireView().requireViewById<View>(R.id.btnUpload).performClick()

        val error = run.screen<BaseErrorFragment>().requireView()
        assertEquals("The page is no readable image", error.requireViewById<TextView>(R.id.tvErrorMessage).text.toString())
    }

    @Test
    fun proofOfResidenceOfThePickedKindIsUploaded() {
        val run = start(""""proof-of-residency"""")
        val screen = run.screen<CountrySelectionFragment>().requireView()
        pickCountry(run, screen, "Mexico +52")
        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()

        val typeScreen = run.screen<SelectPorTypeFragment>().requireView()
        // The second proof type is chosen, and BANK_STATEMENT is asserted in the metadata later.
        typeScreen.requireViewById<Spinner>(R.id.spinnerProofOfOptionList).setSelection(1)
        // Idles the main looper once so that the spinner's selection is handled before continue is
        // clicked.
        run.waitFor { Unit }
        typeScreen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        val hint = run.screen<ProofOfResidenceHintFragment>().requireView()
        assertEquals("Select por second hint bank statement", hint.requireViewById<TextView>(R.id.tvTypeHint).text.toString())
        hint.requireViewById<View>(R.id.btnActionPrimary).performClick()
        choose(run, image())
        run.screen<DocumentPreviewFragment>().requireView().requireViewById<View>(R.id.btnUpload).performClick()

        run.screen<PhoneInputFragment>()
        val metadata = run.standIn.received.single { it.path == "document-metadata" }.body["metadata"] as Map<*, *>
        assertEquals("BANK_STATEMENT", metadata["porType"])
    }

    @Test
    fun brazilianIdTakesAValidCpfOnly() {
        val run = start(""""national-id"""")
        val screen = run.screen<CountrySelectionFragment>().requireView()
        // For Brazil, a national id leads to the CPF screen after the upload.
        pickCountry(run, screen, "Brazil +55")
        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        choose(run, image())
        run.screen<DocumentPreviewFragment>().requireView().requireViewById<View>(R.id.btnUpload).performClick()

        val cpfScreen = run.screen<CpfEntryFragment>().requireView()
        // etCpf is a container, and the EditText is its first child.
        val field = cpfScreen.requireViewById<View>(R.id.etCpf).let { (it as android.view.ViewGroup).getChildAt(0) as EditText }
        val button = cpfScreen.requireViewById<TextView>(R.id.btnSkipSubmit)
        // These two numbers differ only in their last digit, and only the second is taken as a
        // valid CPF.
        field.setText("52998224726")
        // Moves the main looper's clock 500 ms forward, so that work posted with a delay after
        // typing runs before the button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(button.isEnabled)
        field.setText("52998224725")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // With a valid CPF the button shows the submit text. Without one it shows the skip text,
        // as the consent test checks.
        assertEquals("Cpf button submit", button.text.toString())
        button.performClick()

        run.screen<PhoneInputFragment>()
        val metadata = run.standIn.received.single { it.path == "document-metadata" }.body["metadata"] as Map<*, *>
        assertEquals("52998224725", metadata["cpf"])
    }

    @Test
    fun brazilianIdWithoutCpfAsksForTheCreditCheckConsent() {
        // A flow whose step carries consent ids, plus a business name that should appear in the
        // consent text.
        val run = FlowRun(
            """{"id":"flow-1","steps":[{"id":"document-photo","documents":["national-id"],"consent":
                {"consentPrivacyPolicyId":"policy-1","consentTextId":"text-1"}},{"id":"phone-verification"}]}""",
            countries = listOf(mapOf("code" to "BR", "name" to "Brazil", "dialingCode" to "55")),
            businessName = "Acme"
        ).also { run = it }
        val screen = run.screen<CountrySelectionFragment>().requireView()
        pickCountry(run, screen, "Brazil +55")
        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        choose(run, image())
        run.screen<DocumentPreviewFragment>().requireView().requireViewById<View>(R.id.btnUpload).performClick()
        val skip = run.screen<CpfEntryFragment>().requireView().requireViewById<TextView>(R.id.btnSkipSubmit)
        assertEquals("Cpf button skip submit", skip.text.toString())
        skip.performClick()
        // The skip dialog's own button confirms the skip, which leads to the consent screen.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnSkipSubmit).performClick()

        val consent = run.screen<DocumentConsentFragment>().requireView()
        assertEquals("Credit check text label Acme Acme Acme", consent.requireViewById<TextView>(R.id.tvConsent).text.toString())
        val button = consent.requireViewById<View>(R.id.btnContinue)
        // Continue stays disabled until the box is ticked.
        assertFalse(button.isEnabled)
        consent.requireViewById<View>(R.id.cbConsent).performClick()
        button.performClick()

        run.screen<PhoneInputFragment>()
        // The consent is posted with the policy and text ids from the flow's step.
        assertEquals(
            mapOf("data" to mapOf("privacyPolicyId" to "policy-1", "textId" to "text-1")),
            run.standIn.received.single { it.path == "user-consent" }.body
        )
        val metadata = run.standIn.received.single { it.path == "document-metadata" }.body["metadata"] as Map<*, *>
        // A skipped CPF leaves no cpf key, and get on a missing key gives null.
        assertEquals(null, metadata["cpf"])
    }

    @Test
    @Config(shadows = [ShadowPdfProcessor::class])
    fun pageChosenFromAPdfIsUploaded() {
        val run = start(""""passport"""")
        val screen = run.screen<CountrySelectionFragment>().requireView()
        pickCountry(run, screen, "Mexico +52")
        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        choose(run, File.createTempFile("document", ".pdf").apply { writeBytes(PDF) })

        val preview = run.screen<PdfPreviewFragment>().requireView()
        // The first of the two pages in PDF is shown.
        assertEquals("1/2", preview.requireViewById<TextView>(R.id.countTextView).text.toString())
        // The page shown is taken into the image preview, which uploads it like a photo.
        preview.requireViewById<View>(R.id.btnUpload).performClick()
        run.screen<DocumentPreviewFragment>().requireView().requireViewById<View>(R.id.btnUpload).performClick()
        run.screen<PhoneInputFragment>()
    }

    /**
     * Opens the country dialog and searches its view tree for the list.
     */
    private fun pickCountry(run: FlowRun, screen: View, name: String) {
        screen.requireViewById<View>(R.id.tvSelectedCountry).performClick()
        val list = run.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.window?.decorView?.findRecyclerView() }
        // Rows are bound only after a measure and layout, and the pass is retried until some rows
        // exist.
        val rows = run.waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() }
        }
        rows.first { it.requireViewById<TextView>(R.id.tvItem).text == name }.performClick()
        // Lets the row's click handler run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Hands [file] to the system picker's result, as the user choosing it.
     */
    private fun choose(run: FlowRun, file: File) {
        // Waits for the picker to start and checks that it opens a document.
        val picker = run.waitFor { shadowOf(run.activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Answers the picker with the file's Uri as though the user had chosen it.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * A 40 by 30 all-black PNG, written with the JVM's ImageIO, since the test runs on the host
     * JVM.
     */
    private fun image() = File.createTempFile("page", ".png").apply {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    private fun <T> rows(list: RecyclerView, text: (View) -> T): List<T> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { text(list.getChildAt(it)) }
    }

    /**
     * A depth-first search that returns the first RecyclerView found.
     */
    private fun View.findRecyclerView(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findRecyclerView() }
        else -> null
    }

    /**
     * Robolectric has no PDF engine: the pages of a test PDF are counted from its page objects,
     * and drawing one leaves the bitmap as it is.
     */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
    class ShadowPdfProcessor {
        /**
         * Set by create and returned by getNumPages.
         */
        private var pages = 0

        /**
         * An empty constructor, so no native setup runs.
         */
        @Implementation
        fun __constructor__() = Unit

        @Implementation
        fun create(input: ParcelFileDescriptor, params: LoadParams?) {
            // ISO-8859-1 maps each byte to one char. The trailing space keeps "/Type /Pages" from
            // matching, so for PDF the split gives 3 parts, which means 2 pages.
            pages = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1).split("/Type /Page ").size - 1
        }

        @Implementation
        fun getNumPages() = pages

        /**
         * A fixed 200 by 300 size, the same as the test PDF's MediaBox.
         */
        @Implementation
        fun getPageWidth(index: Int) = 200

        @Implementation
        fun getPageHeight(index: Int) = 300

        /**
         * Retaining, releasing and destroying have nothing to do without a native document.
         */
        @Implementation
        fun retainPage(index: Int) = Unit

        @Implementation
        fun releasePage(index: Int) = Unit

        @Implementation
        fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, forPrinting: Boolean) = Unit

        @Implementation
        fun ensurePdfDestroyed() = Unit
    }

    private companion object {
        /** A PDF of two empty pages. */
        val PDF = """%PDF-1.4
1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj
2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj
3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj
4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj
trailer << /Root 1 0 R >>
%%EOF
""".toByteArray()
    }
}
