package callbacks

import androidx.activity.OnBackPressedCallback
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

/**
 * Back on a screen that can't be gone back from asks, as its close button does, whether to leave
 * the flow.
 */
internal class BackPressCallback(private val fragment: BaseVerificationFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fragment.showFinishVerificationDialog()
}
