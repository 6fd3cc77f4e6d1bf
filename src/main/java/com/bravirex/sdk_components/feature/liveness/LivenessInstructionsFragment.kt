package com.bravirex.sdk_components.feature.liveness

import android.os.Bundle
import android.view.View
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import screens.FragmentScreen
import utils.setDebouncedClickListener as clickWithDebounce

/**
 * The first screen of the selfie video step: how to record the video, and the button that opens the
 * camera. Once the video is uploaded the flow comes back here and goes on to its next step
 * (VerificationActivity.openLivenessInstructionsFragment).
 */
internal class LivenessInstructionsFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_liveness_instructions) {

    override val screenName = "LivenessInstructions"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.btnActionPrimary).clickWithDebounce {
            navigation.navigateTo(VideoLivenessRecordFragment.newInstance())
        }
    }

    companion object {
        fun newInstance() = FragmentScreen(R.id.toLivenessInstructions)
    }
}
