package strings

/** Joins a text and a value through a builder (the string templates' helper of the compiled code). */
object StringConcat {
    @JvmStatic
    fun concat(text: String, builder: StringBuilder, value: String): String =
        builder.append(text).append(value).toString()
}
