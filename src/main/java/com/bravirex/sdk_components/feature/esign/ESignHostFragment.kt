/*
 * Hosts a paged e-sign flow: each signing document is shown as a child fragment, chosen by the
 * current index of an activity-scoped view model. Index changes swap the child and push every page
 * after the first onto the child back stack. Back presses, from the system or the toolbar, pop
 * those pages first and only then reach the activity's own back callback. The view model's state
 * then sends the user to the touch-sign screen, to the next step, or to an error screen with
 * analytics tracked.
 */
package com.bravirex.sdk_components.feature.esign

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R.id as ResourceIds
import com.bravirex.metamap_sdk.R.layout as ResourceLayouts
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import analytics.track
import app.startup.ModuleHolder
import errors.getMessage
import events.Event
import events.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import appsteps.ScreenOpenedEvent as ScreenStarted
import screens.FragmentScreen

internal class ESignHostFragment :
    BaseVerificationFragment(ResourceLayouts.metamap_fragment_e_sign_host) {

    override val screenName = "pleaseReadCarefullyHost"

    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with anything
     * else asking for ESignVM from the same activity.
     */
    private val eSignViewModel by activityViewModels<ESignVM> {
        viewModelFactory {
            initializer {
                ESignVM(
                    ModuleHolder.repoModule.eSignRepo(), ModuleHolder.toolsModule.prefetchDataHolder()
                )
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the flow to contain at least one ESignVerificationStep, because first() throws
        // on an empty result.
        val step =
            flowData.steps.filterIsInstance<ESignVerificationStep>().first()
        // On restore the fragment manager brings back the children itself, so adding page 0 again
        // or tracking the screen a second time is skipped.
        if (savedInstanceState == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            showSignDocument(fragmentTransaction, 0)
            fragmentTransaction.commit()
            // The opened event carries the step's page count.
            track(Event(ScreenStarted(), step.pages.size))
        }

        collectStates()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun collectStates() {
        // Collection pauses while the fragment is below RESUMED, so no fragment transaction is
        // committed after state is saved.
        lifecycle.coroutineScope.launchWhenResumed {
            getESignVM().currentIndex.collect {
                withContext(Dispatchers.Main) {
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    showSignDocument(fragmentTransaction, it)
                    // The first document is the root; later ones can be popped back
                    if (it != 0) {
                        // For example, index 2 replaces the container with the fragment tagged "2"
                        // and records back-stack entry "2", so popping returns to page 1.
                        fragmentTransaction.addToBackStack(it.toString())
                    }
                    fragmentTransaction.commit()
                }
            }
        }
        lifecycle.coroutineScope.launchWhenResumed {
            getESignVM().state.collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is ESignVM.ESignState.Proceed -> {
                            with(getESignVM()) {
                                // Touch signing gets its own screen; otherwise the flow goes on
                                // to its next step.
                                if (isTouchSign())
                                    navigation.navigateTo(ESignatureTouchSignFragment.newInstance())
                                else navigation.openNextStep()
                            }
                        }
                        is ESignVM.ESignState.Failed -> {
                            // The failure type supplies both the subtitle used for tracking and
                            // the message shown on the error screen.
                            val error = it.failure.type
                            track(
                                Event(
                                    Failure(),
                                    getESignVM().documents.size,
                                    getString(error.subtitle)
                                )
                            )
                            navigation.navigateTo(BaseErrorFragment.newInstance(error.getMessage(requireContext())))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Tags each child with its index as a string, the same name used for its back-stack entry.
     */
    private fun showSignDocument(
        fragmentTransaction: FragmentTransaction,
        it: Int
    ) {
        fragmentTransaction.replace(
            ResourceIds.fragmentContainer, SignDocFragment.newInstance(it), it.toString()
        )
    }

    fun getESignVM() = eSignViewModel

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        with(toolbar) {
            setBackImageVisible(true)
            // Routes toolbar back through the same callback, so it behaves like the system back
            // button.
            onBackClick {
                backPressedCallback.handleOnBackPressed()
            }
        }
    }

    // Steps back through the signed documents before handing the press to the activity
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Each entry here is one document past the first, so this pops pages until only the
            // root page is left.
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                // The activity callback stays disabled while this host handles presses; it is
                // re-enabled once no signed document is left to pop or the view is destroyed.
                activityBackCallback().isEnabled = true
                activityBackCallback().handleOnBackPressed()
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's callback is turned off while this view exists, so only this host's
        // callback handles presses; tying the callback to viewLifecycleOwner removes it when the
        // view goes.
        activityBackCallback().isEnabled = false
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }

    override fun onDestroyView() {
        // Restores the activity's handling before the view is torn down.
        activityBackCallback().isEnabled = true
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun destination(): FragmentScreen = FragmentScreen(
            ResourceIds.toESignHost, bundleOf()
        )
    }

}
