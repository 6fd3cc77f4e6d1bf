package consent

/**
 * How a consent is given; the default gives the one the flow loaded, as it was shown.
 */
class ConsentParams private constructor() {
    companion object {
        fun default() = ConsentParams()
    }
}
