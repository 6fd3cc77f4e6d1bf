package documentpreview

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.fragment.PdfPreviewPageFragment

/**
 * The pages of a PDF, one image each.
 */
internal class PdfPagesAdapter(fragment: Fragment, private val paths: List<String>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = paths.size

    override fun createFragment(position: Int): Fragment = PdfPreviewPageFragment.newInstance(paths[position])
}

/**
 * Shows which page of how many the PDF preview of [fragment] is on, e.g. "2/3".
 */
internal class PdfPageChangeCallback(private val fragment: Fragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val view = fragment.view ?: return
        val count = view.requireViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount ?: 0
        view.requireViewById<TextView>(R.id.countTextView).text = "${position + 1}/$count"
    }
}
