package text

/** Appends the last part to a builder and returns the whole text (the toString helper of the data classes). */
object Formatter {
    fun appendToString(last: String, builder: StringBuilder): String = builder.append(last).toString()
}
