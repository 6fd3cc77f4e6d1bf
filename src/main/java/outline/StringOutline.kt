package outline

/** The shared string-building step of the data classes' toString: a label, then its value. */
object StringOutline {
    @JvmStatic
    fun appendLabeled(label: String, builder: StringBuilder, value: Any?): StringBuilder = builder.append(label).append(value)
}
