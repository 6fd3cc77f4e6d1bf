/*
 * Contract for starting location delivery to a LocationCallback and stopping it.
 */
package location

interface LocationSource {
    fun start(callback: LocationCallback)

    fun stop()
}
