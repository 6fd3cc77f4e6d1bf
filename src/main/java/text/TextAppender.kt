package text

/** Appends a label and its value to a builder (the toString helper of the data classes). */
object TextAppender {
    fun appendPair(label: String, builder: StringBuilder, value: Any?) {
        builder.append(label).append(value)
    }
}
