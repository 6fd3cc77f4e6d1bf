package outline

/** The closing string-building step of a data class's toString: the last text, then the whole string. */
object Formatter {
    @JvmStatic
    fun concat(text: String, builder: StringBuilder): String = builder.append(text).toString()
}
