/*
 * Drives one whole verification, from the host app's button to the result the host receives, under
 * Robolectric against two services started for the run, and prints what each screen shows. run()
 * first prepares the app as Android would at start, then builds the host screen and follows the
 * flow's screens in order: start, document, phone, SMS code, selfie video, preview and upload.
 * Each screen is found by polling the fragment shown in the verification activity with waitFor,
 * which runs the main looper between polls, and is driven by clicks and set text. The services'
 * recorded texts and uploads supply the SMS code and the upload summary.
 */
package example

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.MetamapButton
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.liveness.ShadowDefaultStorageVolume
import com.bravirex.sdk_components.widget.PassCodeView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import verification.VerificationServiceStandIn
import welcome.WelcomeServiceStandIn
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Runs the example host under Robolectric against the stand-in service and prints what each screen
 * shows (README: the start command).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDefaultStorageVolume::class])
class ExampleRun {
    /**
     * Created with the class and closed by stopWelcome after the run; its url goes into the host's
     * meta-data.
     */
    private val welcome = WelcomeServiceStandIn(WELCOME_KEY)
    /**
     * The flow the verification service serves, in the order run() walks it: consent, document
     * photo, phone verification and selfie. The document step lists two documents and sets
     * dynamicInput, and runDocumentStep expects an input screen after the page's upload.
     */
    private val flow = """{"id":"example-flow","steps":[{"id":"consent"},{"id":"document-photo","documents":["national-id","passport"],"dynamicInput":true},{"id":"phone-verification"},{"id":"selfie"}]}"""
    /**
     * The countries the service offers; runDocumentStep picks the row that starts with Mexico.
     */
    private val countries = listOf(mapOf("code" to "MX", "name" to "Mexico", "dialingCode" to "52"), mapOf("code" to "CL", "name" to "Chile", "dialingCode" to "56"))

    /**
     * use closes the verification service when run ends, whether it returns or throws.
     */
    @Test
    fun run() = VerificationServiceStandIn(flow, countries).start().use { standIn ->
        // The host's manifest names the welcome SDK's server and key in its application's meta-data.
        val app = RuntimeEnvironment.getApplication()
        // Set before the providers are created and the host screen is built, because the host's
        // onCreate starts the welcome session.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            bundleOf(IncodeWelcome.META_API_URL to welcome.url, IncodeWelcome.META_API_KEY to WELCOME_KEY)
        // Android creates the providers the manifest declares when the host app starts.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it)
        }
        // setup() takes the host through create, start and resume; EXTRA_SERVER carries the
        // verification service's url, which the host hands to the flow SDK as its environment.
        val host = Robolectric.buildActivity(
            HostActivity::class.java, Intent().putExtra(HostActivity.EXTRA_SERVER, standIn.url)
        ).setup().get()
        val button = host.requireViewById<MetamapButton>(R.id.metamapButton)
        println("host screen: button \"${button.getText()}\"")
        // The session text may be set later by a listener callback, so it is polled until it is
        // not null.
        waitFor { host.welcomeSession }
        println("welcome SDK session: ${host.welcomeSession}")

        button.performClick()
        // Robolectric records the started activity instead of launching it, so the verification
        // activity is built from the same intent in the next step; the request is kept to send the
        // result back at the end.
        val started = shadowOf(host).nextStartedActivityForResult
        println("click starts ${started.intent.component!!.shortClassName} for request ${started.requestCode}")

        val verification = Robolectric.buildActivity(VerificationActivity::class.java, started.intent).setup().get()
        // Polls until the shown fragment's view holds the steps list; rootView is the window's
        // root, so text() also reaches views outside that fragment.
        val screen = waitFor { verification.shownFragmentView()?.findViewById<RecyclerView>(R.id.rvSteps) }.rootView
        println("start screen: ${screen.text(R.id.tvTitle)} / ${screen.text(R.id.tvSubtitle)}")
        val steps = screen.requireViewById<RecyclerView>(R.id.rvSteps)
        // Without a measure and layout pass the list makes no row views and childCount stays 0;
        // only rows that fit in 1000 by 1000 get views.
        steps.measure(0, 0)
        steps.layout(0, 0, 1000, 1000)
        (0 until steps.childCount).forEach { println("  step ${(steps.getChildAt(it) as TextView).text}") }
        println("  button \"${screen.text(R.id.btnContinue)}\"")

        // Continue leaves the start screen; runDocumentStep then works through the document step
        // until its input screen is submitted.
        screen.requireViewById<View>(R.id.btnContinue).performClick()
        runDocumentStep(verification)
        val phone = waitFor { verification.shownFragmentView()?.findViewById<TextView>(R.id.tvSelectCountry) }.rootView
        println("phone screen: country \"${phone.text(R.id.tvSelectCountry)}\", number \"${phone.requireViewById<TextView>(R.id.etPhone).hint}\", button \"${phone.text(R.id.btnActionPrimary)}\"")

        // The text is set directly, as typing would leave it; the primary button then asks the
        // service to text a code.
        phone.requireViewById<TextView>(R.id.etPhone).text = "(201) 555-0123"
        phone.requireViewById<View>(R.id.btnActionPrimary).performClick()
        val passCode = waitFor { verification.shownFragmentView()?.findViewById<PassCodeView>(R.id.pcvPassCode) }
        // The service records each code it texts; it is read only after the code screen is shown,
        // so the last entry is this number's.
        val (number, code) = standIn.texts.last()
        println("sms screen: the service texted $code to $number; typed in")
        // Setting enteredCode fills the code view as typing would.
        passCode.enteredCode = code

        // The selfie instructions are recognised by holding both a subtitle and a primary button.
        val instructions = waitFor {
            verification.shownFragmentView()?.takeIf { it.findViewById<View>(R.id.tvSubtitle) != null && it.findViewById<View>(R.id.btnActionPrimary) != null }
        }
        println("selfie video screen: ${instructions.text(R.id.tvTitle)} / ${instructions.text(R.id.tvSubtitle)}, button \"${instructions.text(R.id.btnActionPrimary)}\"")
        // Granted before the button is pressed, so the screen that opens the camera finds both
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        println("  the user allows the camera and the microphone")
        instructions.requireViewById<View>(R.id.btnActionPrimary).performClick()
        // The record button is polled until it is enabled, since it can be shown before it accepts
        // clicks.
        val record = waitFor { verification.shownFragmentView()?.findViewById<TextView>(R.id.btnRecord)?.takeIf { it.isEnabled } }
        println("recording screen: camera preview, button \"${record.text}\"")
        record.performClick()
        // Polls until the label leaves its start text, the sign that recording began; takeIf turns
        // an unchanged label into null so waitFor keeps going.
        waitFor { record.text.takeIf { it != "Lable start recording" } }
        // Moves the main looper's clock on by 3 s and runs what was scheduled in that time, so the
        // clip lasts 3 s of looper time, not wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("  recording for 3 s, button \"${record.text}\"")
        record.performClick()
        val preview = waitFor { verification.shownFragmentView()?.findViewById<TextView>(R.id.ivUpload) }.rootView
        // The preview fragment holds the recorded file's path in its ARG_VIDEO_PATH argument; a
        // missing fragment or argument throws here.
        val video = File(verification.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireArguments().getString("ARG_VIDEO_PATH")!!)
        println("preview screen: plays ${video.name} (${video.length()} bytes), buttons \"${preview.text(R.id.ivRetryCTA)}\" and \"${preview.text(R.id.ivUpload)}\"")
        preview.requireViewById<View>(R.id.ivUpload).performClick()
        println("upload screen: uploading")
        // takeIf gives null until isFinishing is true, so this waits for the activity to start
        // finishing after the upload.
        waitFor { verification.isFinishing.takeIf { it } }
        val upload = standIn.uploads.last()
        println("  the service got ${upload.mediaType} ${upload.fileName} (${upload.bytes.size} bytes); the flow has ended")
        // Hands the verification's result code and intent to the host as the system would, so
        // HostActivity.onActivityResult builds result from them.
        shadowOf(host).receiveResult(started.intent, shadowOf(verification).resultCode, shadowOf(verification).resultIntent)
        println("host gets: ${host.result}")
    }

    /**
     * Closes the welcome service after each test, also when run fails.
     */
    @After
    fun stopWelcome() = welcome.close()

    private companion object {
        // The same key goes to the welcome service and into the host's meta-data, so the two
        // agree.
        const val WELCOME_KEY = "example-key"
    }

    /**
     * The document step: the required documents, the country picked from the room's, the document
     * picked, a small image made here chosen as its page, its preview and upload.
     */
    private fun runDocumentStep(verification: FragmentActivity) {
        val screen = waitFor { verification.shownFragmentView()?.findViewById<RecyclerView>(R.id.rvDocuments) }.rootView
        println("document screen: ${screen.text(R.id.tvTitle)}")
        screen.requireViewById<RecyclerView>(R.id.rvDocuments).rows().forEach {
            val index = it.requireViewById<TextView>(R.id.tvDocIndex)
            // Each row shows either its step number or an or mark in its place; whichever number
            // view is visible decides which is printed.
            val mark = if (index.visibility == View.VISIBLE) index.text else it.requireViewById<TextView>(R.id.tvOrDoc).text
            println("  $mark ${it.text(R.id.titleDocument)}")
        }
        println("  ${screen.text(R.id.tvLabelCountry)}: \"${screen.text(R.id.tvSelectedCountry)}\", button \"${screen.text(R.id.btnActionPrimary)}\"")
        screen.requireViewById<View>(R.id.tvSelectedCountry).performClick()
        // The country list opens in a dialog, so its list is found by searching the dialog
        // window's view tree.
        val countries = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.findRecyclerView() }.rows()
        // Rows whose item view is hidden are left out of the printed list.
        println("  country list: ${countries.filter { it.requireViewById<View>(R.id.tvItem).visibility == View.VISIBLE }.joinToString { it.text(R.id.tvItem) }}")
        // first throws when no row starts with Mexico.
        countries.first { it.text(R.id.tvItem).startsWith("Mexico") }.performClick()
        screen.requireViewById<View>(R.id.btnActionPrimary).performClick()
        // The primary button opens the document choice as an AlertDialog list; the cast fails if
        // the latest dialog is of another kind.
        val documents = (waitFor { ShadowDialog.getLatestDialog() } as AlertDialog).listView
        println("  picked \"${screen.text(R.id.tvSelectedCountry)}\"; documents to pick: ${(0 until documents.count).joinToString { documents.adapter.getItem(it).toString() }}")
        // Clicks position 1, the second document in the list.
        documents.performItemClick(null, 1, 1)

        // Choosing a document starts the system file picker for a result, which Robolectric
        // records instead of showing.
        val picker = waitFor { shadowOf(verification).nextStartedActivityForResult }
        // The picker's answer: a 320 by 200 PNG, black with a white rectangle set 16 px in from
        // each edge (16 + 288 + 16 = 320, 16 + 168 + 16 = 200).
        val page = File.createTempFile("page", ".png").apply {
            ImageIO.write(BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().run { paint = Color.WHITE; fillRect(16, 16, 288, 168); dispose() }
            }, "png", this)
        }
        println("  the system picker (${picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.joinToString()}) gives ${page.length()} bytes of PNG")
        // Returns the file's URI as the picker's OK result, as the system would.
        shadowOf(verification).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
        val preview = waitFor { verification.shownFragmentView()?.findViewById<View>(R.id.ivPreview) }.rootView
        println("preview screen: ${preview.text(R.id.tvTitle)}, button \"${preview.text(R.id.btnUpload)}\"")
        preview.requireViewById<View>(R.id.btnUpload).performClick()
        // The view after the upload is whichever shown fragment lacks the preview image; it may
        // have no title, hence the safe call below.
        val next = waitFor { verification.shownFragmentView()?.takeIf { it.findViewById<View>(R.id.ivPreview) == null } }
        next.findViewById<TextView>(R.id.tvTitle)?.let { println("upload screen: ${it.text}") }

        // The input screen that follows the page's upload for a step with dynamicInput.
        val inputs = waitFor { verification.shownFragmentView()?.findViewById<RecyclerView>(R.id.rvDynamicInput) }
        println("dynamic input screen: ${inputs.rootView.text(R.id.tvTitleCustomInputOfDocument)}")
        // A row's value comes from whichever field it has, tried in order: a text field, a date, a
        // spinner's selection; a row with no label is printed as the page's image.
        inputs.rows().forEach { row ->
            val value = row.findViewById<EditText>(R.id.etValue)?.text ?: row.findViewById<TextView>(R.id.tvDate)?.text
                ?: row.findViewById<Spinner>(R.id.spinnerOptions)?.selectedItem
            println(row.findViewById<TextView>(R.id.tvLabel)?.let { "  ${it.text}: \"$value\"" } ?: "  the page's image")
        }
        val submit = inputs.rootView.requireViewById<View>(R.id.btnActionPrimary)
        println("  button \"${inputs.rootView.text(R.id.btnActionPrimary)}\" enabled: ${submit.isEnabled}")
        // The third row gets a document number; rows() lays the list out again so the row is
        // current.
        inputs.rows()[2].requireViewById<EditText>(R.id.etValue).setText("G1234567")
        // The button is enabled only once the new value is taken as valid, so it is polled.
        waitFor { submit.isEnabled.takeIf { it } }
        println("  documentNumber typed: button enabled: ${submit.isEnabled}; submitted")
        submit.performClick()
    }

    /**
     * Lays the list out 1000 by 5000 so its rows get views; rows beyond that height have none and
     * are not in the returned list.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView found, or null when the
     * tree has none.
     */
    private fun View.findRecyclerView(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findRecyclerView() }
        else -> null
    }

    /**
     * Null until a fragment is in the container and has made its view, which is what lets waitFor
     * keep polling.
     */
    private fun FragmentActivity.shownFragmentView(): View? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view

    /**
     * Throws when the tree has no TextView with that id.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).text

    /**
     * Polls get until it gives a non-null value and returns it. Each round first runs the main
     * looper's pending work, then sleeps 20 ms so other threads, such as network calls, can
     * progress; after 20 s of wall time it fails with IllegalStateException "timed out".
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
