package appinfo

import android.app.Application
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Facts about the host app and device that go with every request.
 */
class AppCommonInfo(private val application: Application) {

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "" when there is none.
     */
    fun ipAddress(): String = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }
            ?.hostAddress
    }.getOrNull() ?: ""
}
