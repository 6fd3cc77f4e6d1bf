/*
 * Holds a liveness video upload's progress for its screen. The work starts in viewModelScope as
 * the ViewModel is made, so it is cancelled when the ViewModel is cleared.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import com.bravirex.sdk_components.feature_data.video_liveness.data.repo.VideoLivenessRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefetch.SharedLock
import videoupload.LivenessVideoUploadState
import videoupload.LivenessVideoUploadStateLoading

/**
 * Uploads the liveness video at [videoPath] as soon as it is made (loadState); [state] tells how it went.
 */
internal class LivenessVideoUploadVm(
    val videoRepository: VideoLivenessRepo,
    val commonRepository: TranslationsRepo,
    val videoPath: String,
    val sessionStore: SharedLock,
) : ViewModel() {

    /**
     * Starts as Loading, so a collector sees Loading before any result. state exposes the same
     * flow as a read-only StateFlow.
     */
    val _state = MutableStateFlow<LivenessVideoUploadState>(LivenessVideoUploadStateLoading)
    val state: StateFlow<LivenessVideoUploadState> = _state

    init {
        // Launched from init, so it runs once per ViewModel instance, not once per collector or
        // view recreation.
        viewModelScope.launch { loadState() }
    }
}
