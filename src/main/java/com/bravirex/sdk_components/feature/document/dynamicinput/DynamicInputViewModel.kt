/*
 * Holds the dynamic input screen's state. The inputs from the fragment's saved arguments become
 * list items, and each is marked by whether it already counts as filled. submit sends the values
 * of the non-image inputs through the repository, or none when the step is skipped, and keeps the
 * loading flow true for the length of the call. When the call returns, it either opens the error
 * screen or reports which inputs changed and moves the flow to its next step. The companion builds
 * those inputs from what the service read from one page, and the fragment passes them back in
 * through its arguments.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import adapters.DynamicInputItem
import analytics.ClickedEvent
import analytics.UserActionEvent
import analytics.track
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.ModuleHolder
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputEventData
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputUpdateRequestBody
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.RowListOptions
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputExtractedData
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import com.bravirex.sdk_components.feature_data.document.data.repo.DynamicInputRepository
import errors.getMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import serializers.DynamicInputEventDataSerializer
import serializers.DynamicInputUpdateRequestBodySerializer
import tracking.AbstractAnalyticsEvent

/**
 * The inputs the service read from a document or asks for ([DynamicInputFragment]'s original
 * data): the user checks or edits them, and they go to the service; then the flow goes on.
 */
internal class DynamicInputViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: DynamicInputRepository,
) : ViewModel() {

    /**
     * Kept unchanged as the baseline: submit compares the edited items with it by id to find which
     * inputs the user changed.
     */
    private val original: List<BaseDynamicInputDto> =
        savedStateHandle.get<ArrayList<BaseDynamicInputDto>>(DynamicInputFragment.ARG_ORIGINAL_DYNAMIC_INPUT_DATA).orEmpty()
    /**
     * Only trackEvent reads this; submit reports the document type it is given as a parameter
     * instead.
     */
    private val documentType: String = savedStateHandle[DynamicInputFragment.DOCUMENT_TYPE] ?: ""

    /**
     * The second argument is true when the input is not required (dynamicInputRequired is false or
     * null) or already has a non-empty value. For example, a required input whose value is null or
     * "" starts as false.
     */
    val items = MutableLiveData(original.map { DynamicInputItem(it, it.dynamicInputRequired != true || !it.value.isNullOrEmpty()) })

    private val loading = MutableStateFlow(false)

    /**
     * True while the inputs are being sent.
     */
    val flow: StateFlow<Boolean> = loading

    /**
     * With skipStep the request carries no fields, and the analytics event lists no changed
     * inputs, but the group and document type are still sent.
     */
    fun submit(groupId: Int, documentType: String, skipStep: Boolean) {
        // Image rows carry no value of their own, so they are never sent and never counted as
        // changed.
        val inputs = items.value.orEmpty().map { it.dto }.filterNot { it is DynamicInputImageDto }
        val fields = if (skipStep) emptyList() else inputs.map { DynamicInputExtractedData.Field(it.id, it.value) }
        loading.value = true
        viewModelScope.launch {
            val result = repository.update(DynamicInputUpdateRequest.Update(groupId, documentType, skipStep, fields))
            // Cleared before either branch, so a failed request also takes the screen out of
            // loading.
            loading.value = false
            val navigation = ModuleHolder.toolsModule.navigationRouter()
            val error = result.error
            if (error != null) {
                navigation.navigateTo(BaseErrorFragment.newInstance(error.type.getMessage(ModuleHolder.appModule.application)))
                return@launch
            }
            // An input counts as changed when its value differs from that of the original with the
            // same id. For example, "A" edited to "B" is listed. An id with no original compares
            // against null, so it is listed unless its value is null too.
            val changed = inputs.filter { input -> original.find { it.id == input.id }?.value != input.value }.map { it.id }
            // The update event is sent only after a successful request, just before the flow moves
            // on.
            track(event("dynamicInputUpdate", DynamicInputUpdateRequestBodySerializer) {
                DynamicInputUpdateRequestBody(documentType, if (skipStep) emptyList() else changed)
            })
            navigation.openNextStep()
        }
    }

    fun trackCta(screenName: String, cta: String) = track(UserActionEvent(ClickedEvent(), screenName, cta))

    fun trackEvent(state: String) =
        track(event("dynamicInput", DynamicInputEventDataSerializer) { DynamicInputEventData(state, documentType) })

    /**
     * Wraps a lambda as an analytics event, so the payload is built only when createEventData is
     * called.
     */
    private fun <T> event(name: String, serializer: kotlinx.serialization.KSerializer<T>, data: () -> T) =
        object : AbstractAnalyticsEvent<T>(name, serializer) {
            override fun createEventData() = data()
        }

    companion object {
        private const val REQUIRED = "required"
        private const val DATE_FORMAT = "yyyy-MM-dd"

        /**
         * The inputs of what the service read from the page at [pagePath]: a field with choices
         * (its details) is a dropdown, a field named as a date a date, any other a text; a field
         * whose status is "required" must have a value. The page is shown when the service read
         * images from it.
         */
        fun inputsOf(data: InputProcessedData, pagePath: String): ArrayList<BaseDynamicInputDto> {
            val inputs = ArrayList<BaseDynamicInputDto>()
            data.inputFields.orEmpty().forEach { field ->
                val required = field.status == REQUIRED
                // An empty value from the service becomes null, so an empty required field starts
                // out unfilled.
                val value = field.value.ifEmpty { null }
                // The order of the checks decides the type. A field with details is a dropdown
                // even when its name ends in Date. For example, "birthDate" without details
                // becomes a date in yyyy-MM-dd, while "nationality" with details becomes a
                // dropdown.
                inputs += when {
                    !field.details.isNullOrEmpty() -> DynamicInputDropdownDto(
                        field.name, "dropdown", field.details.map { RowListOptions(it.description, it.code) },
                        field.name, value, required, required
                    )
                    field.name.endsWith("Date") -> DynamicInputDateDTO(field.name, value, DATE_FORMAT, null, field.name, required, required)
                    else -> DynamicInputEditTextDto(field.name, value, null, null, field.name, required, required, field.value.length)
                }
            }
            // At most one image row is added, after all the fields, with the page path as its
            // front image and no back image.
            if (!data.inputImages.isNullOrEmpty()) inputs += DynamicInputImageDto(pagePath, null)
            return inputs
        }
    }
}
