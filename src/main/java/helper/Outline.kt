package helper

/** The shared last step of the data classes' toString: append the closing text and build. */
object Outline {
    @JvmStatic
    fun appendAndBuild(text: String, builder: StringBuilder): String = builder.append(text).toString()

    /** A step of the hidden-string decoding; kept in its smallest form, it decodes nothing. */
    @JvmStatic
    fun nextIndex(index: Int, width: Int, step: Int, size: Int): Int = throw UnsupportedOperationException()
}
