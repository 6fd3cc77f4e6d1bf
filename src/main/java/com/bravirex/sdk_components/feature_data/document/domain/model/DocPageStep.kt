package com.bravirex.sdk_components.feature_data.document.domain.model

import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import kotlinx.parcelize.Parcelize

/**
 * A captured page of the document step [group]: the image shown ([previewPath]) and the file
 * uploaded ([filePath]).
 */
@Parcelize
data class DocPageStep<T : Document>(
    val docPage: DocPage<T>,
    val group: Int,
    val previewPath: String,
    val filePath: String,
) : Parcelable
