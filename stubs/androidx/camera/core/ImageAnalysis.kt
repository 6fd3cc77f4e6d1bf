/*
 * Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core), which Maven Central does not
 * serve: the use case that hands camera frames to an analyzer on its executor. Only the members
 * the SDK calls; frames come from whatever camera the use case is bound to.
 */
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /**
     * Passes a frame to the analyzer on its executor; a frame without an analyzer is closed.
     */
    fun analyze(image: ImageProxy) {
        val target = analyzer ?: return image.close()
        executor!!.execute { target.analyze(image) }
    }

    class Builder {
        fun build() = ImageAnalysis()
    }
}
