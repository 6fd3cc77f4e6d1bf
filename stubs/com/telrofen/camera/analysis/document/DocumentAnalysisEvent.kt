/*
 * Stand-in for the maker's camera library (com.telrofen.camera, not served): what its document analyzer
 * reports about a frame, as far as the welcome SDK's ID capture reads it.
 */
package com.telrofen.camera.analysis.document

import android.graphics.Bitmap

sealed class DocumentAnalysisEvent {
    /** True when the frame held a document of the kind looked for. */
    open val isClassified: Boolean get() = false

    /** Where the document lies in the frame and which way it is turned. */
    class CaptureInfo(val isVertical: Boolean?, val classification: Float)

    /** A document was found; its bounds are known. */
    open class BoundsDetected(val captureInfo: CaptureInfo) : DocumentAnalysisEvent() {
        override val isClassified: Boolean get() = true
    }

    /** The document is turned the other way than the frame expects. */
    class Orientation(captureInfo: CaptureInfo, val isVertical: Boolean) : BoundsDetected(captureInfo)

    /** A frame good enough to be the capture. */
    class CaptureCandidate(val bitmap: Bitmap, captureInfo: CaptureInfo) : BoundsDetected(captureInfo)

    /** The analysis of the frame stopped; [description] names why. */
    sealed class AnalysisAbortEvent(val description: String, val captureInfo: CaptureInfo) : DocumentAnalysisEvent()
    class Blur(captureInfo: CaptureInfo) : AnalysisAbortEvent("blur", captureInfo)
    class Glare(captureInfo: CaptureInfo) : AnalysisAbortEvent("glare", captureInfo)
    class NotAligned(captureInfo: CaptureInfo) : AnalysisAbortEvent("notAligned", captureInfo)
    class TooDark(captureInfo: CaptureInfo) : AnalysisAbortEvent("tooDark", captureInfo)
    class NoDocumentDetected(captureInfo: CaptureInfo) : AnalysisAbortEvent("noDocumentDetected", captureInfo)
}
