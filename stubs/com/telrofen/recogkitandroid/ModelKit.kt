/*
 * Stand-in for the maker's recogkitandroid library (com.telrofen.recogkitandroid, not served): what
 * its model-backed kits share. A kit opens the model file it is given (the SDK copies it out of its
 * raw resources) and refuses to start without it.
 */
package com.telrofen.recogkitandroid

import java.io.File

abstract class ModelKit(modelPath: String) {
    var numThreads = 1
        private set

    init {
        if (!File(modelPath).isFile) throw RecogKitInitException("model not found: $modelPath")
    }

    fun setNumThreads(threads: Int, mode: Int) {
        numThreads = maxOf(1, threads)
    }
}

class FacePadKitAndroid @Throws(RecogKitInitException::class) constructor(modelPath: String) : ModelKit(modelPath)

class FaceAttributesDetectorKitAndroid @Throws(RecogKitInitException::class) constructor(modelPath: String) :
    ModelKit(modelPath)

/** Face recognition: named template sets that the SDK creates (with a capacity) and clears. */
class RecogKitAndroid @Throws(RecogKitInitException::class) constructor(modelPath: String, useGpu: Boolean) :
    ModelKit(modelPath) {
    private val templateSets = HashMap<String, Int>()

    @Throws(RecogKitInvalidInputException::class, RecogKitProcessException::class)
    fun createTemplateSet(name: String, capacity: Int) {
        if (name.isEmpty() || capacity <= 0) throw RecogKitInvalidInputException("bad template set $name/$capacity")
        if (templateSets.containsKey(name)) throw RecogKitProcessException("template set $name exists")
        templateSets[name] = capacity
    }

    @Throws(RecogKitProcessException::class)
    fun clear(name: String) {
        if (templateSets.remove(name) == null) throw RecogKitProcessException("no template set $name")
    }
}
