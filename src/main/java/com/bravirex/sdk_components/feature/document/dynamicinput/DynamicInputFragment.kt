/*
 * Shows the dynamic inputs for one document and lets the user submit them or skip the step. The
 * arguments bundle feeds both the view model, through a SavedStateHandle, and the title and submit
 * parameters. The view model's items LiveData drives the screen: delegate callbacks rebuild one
 * item with fresh validity and write the whole list back, and the observer then re-renders it and
 * updates Skip and Submit. A separate loading flow toggles the progress indicator and view
 * enabling.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import adapters.DiffCallback
import adapters.DynamicInputAdapter
import adapters.DynamicInputItem
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.startup.ModuleHolder
import callbacks.BackPressCallback
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDynamicInputBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import delegates.DelegateAdapter
import screens.FragmentScreen
import utils.setDebouncedClickListener as onClick

internal class DynamicInputFragment :
  BaseVerificationFragment(R.layout.metamap_fragment_dynamic_input) {

  val viewBinding by viewBinding(MetamapFragmentDynamicInputBinding::bind)
  override val screenName: String = ANALYTICS_SCREEN_NAME

  private val viewModel: DynamicInputViewModel by viewModels(
    factoryProducer = {
      viewModelFactory {
        initializer {
          // The handle is built from the fragment arguments, so the view model sees the same keys.
          // requireArguments throws if the fragment was created without arguments.
          val savedStateHandle = SavedStateHandle.createHandle(null, requireArguments())
          val dynamicInputRepository = ModuleHolder.repoModule.dynamicInputRepository()
          DynamicInputViewModel(savedStateHandle, dynamicInputRepository)
        }
      }
    }
  )

  private val documentName: String by lazy { requireArguments().getString(DOCUMENT_NAME, "") }
  private val docType: String by lazy { requireArguments().getString(DOCUMENT_TYPE, "") }
  /**
   * Falls back to -1 when the argument is missing, and that value is passed to submit unchanged.
   */
  private val groupId: Int by lazy { requireArguments().getInt(DOCUMENT_GROUP_ID, -1) }
  private val countryName: String by lazy { requireArguments().getString(DOCUMENT_BELONGS_TO_COUNTRY, "") }

  // One delegate per input view type; the last argument is the view type.
  private val adapter by lazy {
    DynamicInputAdapter(DiffCallback).apply {
      items = ArrayList()
      addDelegate(DelegateAdapter(imageLoader(), ::inputUpdateHandler, 0))
      addDelegate(DelegateAdapter(imageLoader(), ::inputUpdateHandler, 2))
      // The view type 3 delegate is wired to the image preview handler rather than
      // inputUpdateHandler.
      addDelegate(DelegateAdapter(imageLoader(), ::onImageClickHandler, 3))
      addDelegate(DelegateAdapter(imageLoader(), ::inputUpdateHandler, 1))
    }
  }


  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewBinding.rvDynamicInput.adapter = adapter
    // For example, documentName "Passport" and countryName "Chile" give "Passport (Chile)".
    // Missing arguments give " ()".
    viewBinding.tvTitleCustomInputOfDocument.text = "$documentName ($countryName)"

    val btnAction = viewBinding.btnActionPrimary
    btnAction.onClick {
      viewModel.submit(groupId = groupId, documentType = docType, skipStep = false)
      viewModel.trackCta(screenName, ANALYTICS_CTA_NAME_SUBMIT)
      viewModel.trackEvent("submitting")
    }

    val utvSkip = viewBinding.utvSkip
    utvSkip.onClick {
      // Same call as Submit, with skipStep set to true.
      viewModel.submit(groupId = groupId, documentType = docType, skipStep = true)
      viewModel.trackCta(screenName, ANALYTICS_CTA_NAME_SKIP)
      viewModel.trackEvent("skipped")
    }

    // A null or empty emission is ignored, so the previous rows and button states stay as they
    // were.
    viewModel.items.observe(viewLifecycleOwner) { dtos ->
      if (!dtos.isNullOrEmpty()) {
        adapter.setItems(dtos)

        // Skipping is only offered when no input is required.
        utvSkip.visibility = if (dtos.any { it.dto.dynamicInputRequired == true }) View.GONE else View.VISIBLE

        // Submit is enabled only when every item is valid, so one required empty input disables
        // it.
        btnAction.isEnabled = dtos.all { it.valid }
      }
    }


    // Collection runs only while the view is at least STARTED and stops when the view's lifecycle
    // ends.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.flow.collect { isLoading -> updateProgressStatus(isLoading) }
    }

    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))
  }

  override fun configureToolbar(toolbar: MetamapToolbar) {
    super.configureToolbar(toolbar)
    toolbar.setBackImageVisible(false)
    toolbar.setCloseImageVisible(true)
  }

  private fun updateProgressStatus(isLoading: Boolean) {
    if (isLoading) {
      // Views are disabled while loading, so Submit and Skip cannot be pressed again until loading
      // ends.
      disableViews()
      viewBinding.progress.visibility = View.VISIBLE
    } else {
      enableViews()
      viewBinding.progress.visibility = View.GONE
    }
  }

  private fun inputUpdateHandler(dto: BaseDynamicInputDto, index: Int) {
    // The !! throws if items has no value yet. The index must be inside the current list.
    val itemsValueChanged = viewModel.items.value!!.toMutableList().apply {

      // A required input is valid only with a non-null, non-empty value, for example "" gives
      // false. Optional inputs are always valid.
      val valid = when (dto.dynamicInputRequired == true) {
        true -> dto.value.isNullOrEmpty().not()
        else -> true
      }

      this[index] = DynamicInputItem(
        dto = dto,
        valid = valid
      )
    }
    // Setting value notifies the observer, which re-runs setItems and the Skip and Submit rules.
    viewModel.items.value = itemsValueChanged.toList()
  }

  private fun onImageClickHandler(imageUri: String, heading: String) {
    // Any failure in the string lookup or navigation is printed and swallowed, so the click then
    // does nothing.
    try {
      val imageHeading = resources.getString(
        R.string.metamap_title_custominput_preview_fullImage,
        heading
      )
      navigation.navigateTo(
        FragmentScreen(
          R.id.toFullImagePreviewFragment,
          FullImagePreviewFragment.newBundle(imageUri, imageHeading)
        )
      )
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  companion object {
    /**
     * Screen and CTA names passed to the analytics calls.
     */
    const val ANALYTICS_SCREEN_NAME: String = "dynamicInputFragment"
    const val ANALYTICS_CTA_NAME_SUBMIT: String = "submitButton"
    const val ANALYTICS_CTA_NAME_SKIP: String = "skipButton"


    /**
     * Argument keys; the four keys DOCUMENT_NAME, DOCUMENT_TYPE, DOCUMENT_GROUP_ID and
     * DOCUMENT_BELONGS_TO_COUNTRY are read by the lazy properties above.
     */
    const val DOCUMENT_TYPE: String = "documentType"
    const val DOCUMENT_NAME: String = "DocumentName"
    const val DOCUMENT_BELONGS_TO_COUNTRY: String = "DocumentBelongsToCountry"
    const val DOCUMENT_GROUP_ID: String = "documentGroupId"
    const val ARG_ORIGINAL_DYNAMIC_INPUT_DATA: String = "ARG_ORIGINAL_DYNAMIC_INPUT_DATA"
    const val ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA: String =
      "ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA"
    const val ARG_LANGUAGE: String = "ARG_LANGUAGE"
  }
}
