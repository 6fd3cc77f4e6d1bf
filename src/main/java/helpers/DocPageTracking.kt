package helpers

import com.bravirex.sdk_components.common.models.clean.DocPage

/**
 * How analytics name the document of [docPage].
 */
fun docPageTrackingData(docPage: DocPage<*>): String = docPage.document.id
