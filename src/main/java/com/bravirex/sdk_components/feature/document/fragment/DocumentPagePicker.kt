/*
 * Lets the user capture a document page by choosing a file. pick stores the document, group and
 * omit flag, then opens the system file chooser. When a file comes back, the launcher copies it
 * into the app cache and tells a PDF from an image by its first bytes. It then sends the router to
 * the image preview, the PDF preview of the rendered pages, or an error screen when no page could
 * be drawn.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.startup.ModuleHolder
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.feature_data.document.domain.model.PdfPreviewPageStep
import errors.createErrorScreenData
import java.io.File
import java.util.UUID
import screens.FragmentScreen

/**
 * Captures a document's page in the plainest form this build has (it has no camera): the user
 * chooses an image or a PDF file. An image goes to its preview; a PDF's pages, drawn as images, go
 * to the PDF preview, where one is chosen.
 */
internal class DocumentPagePicker(private val fragment: Fragment) {
    /**
     * Set by pick and read when the chooser returns. A result is used only when pick has set a
     * document on this same instance.
     */
    private var document: Document? = null
    private var group = 0
    private var canOmit = false

    /**
     * Registered in the constructor, so the picker must be built while its fragment is constructed
     * or created. A cancelled chooser gives a null uri, and nothing happens.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val picked = document
        if (uri != null && picked != null) {
            ModuleHolder.toolsModule.navigationRouter().navigateTo(screenFor(fragment.requireContext(), uri, DocPage(picked)))
        }
    }

    fun pick(document: Document, group: Int, canOmit: Boolean) {
        this.document = document
        this.group = group
        this.canOmit = canOmit
        // The chooser offers images of any type and PDF files.
        launcher.launch(arrayOf("image/*", PDF_TYPE))
    }

    private fun screenFor(context: Context, uri: Uri, docPage: DocPage<Document>): FragmentScreen {
        // Each pick is copied under a random name, so picks never overwrite one another, and the
        // next screens read a local path rather than the content uri.
        val dir = File(context.cacheDir, "documents").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString())
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        // A PDF is recognised by its first four bytes being "%PDF", not by its MIME type or name.
        // Any other file is treated as an image, and its path is passed as both paths of the step.
        if (!file.inputStream().use { it.readNBytes(PDF_MAGIC.size) }.contentEquals(PDF_MAGIC)) {
            return DocumentPreviewFragment.newInstance(DocPageStep(docPage, group, file.path, file.path), false, canOmit)
        }
        // A file that starts like a PDF but cannot be rendered yields no pages, so it reaches the
        // same error screen as a PDF with zero pages.
        val pages = try {
            renderPages(file)
        } catch (e: Exception) {
            emptyList()
        }
        if (pages.isEmpty()) {
            return BaseErrorFragment.newInstance(
                createErrorScreenData(
                    R.drawable.metamap_ic_error_other,
                    context.getString(R.string.metamap_label_pdf_transformation_failed),
                    context.getString(R.string.metamap_error_pdf_transformation),
                    context.getString(R.string.metamap_label_try_again)
                )
            )
        }
        // The one page list is passed twice, as two separate ArrayLists.
        return PdfPreviewFragment.newInstance(
            PdfPreviewPageStep(docPage, group, ArrayList(pages), ArrayList(pages)), false, canOmit
        )
    }

    /**
     * Each page as a PNG image beside the file.
     */
    private fun renderPages(file: File): List<String> =
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // A new ARGB bitmap is transparent, so it is filled white first; otherwise any
                    // area the page leaves undrawn would come out transparent in the PNG.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // Each page is written beside the copied file as its name, a dash and the page
                    // index; for example, a three-page file named abc gives abc-0.png, abc-1.png
                    // and abc-2.png, in page order.
                    File(file.parentFile, "${file.name}-$index.png").also { image ->
                        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    }.path
                }
            }
        }

    private companion object {
        const val PDF_TYPE = "application/pdf"
        val PDF_MAGIC = "%PDF".toByteArray()
    }
}
