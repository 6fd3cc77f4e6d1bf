package dispatch

import com.telrofen.welcome_sdk.commons.SardineRiskSdkWrapper
import java.util.concurrent.Callable

/** The risk SDK wrapper's availability check as a Callable (lambda 0: is the risk SDK on the class path). */
class IndexedCallable(private val index: Int, private val target: Any) : Callable<Boolean> {
    override fun call(): Boolean = SardineRiskSdkWrapper.checkSdkAvailable(target as SardineRiskSdkWrapper) as Boolean
}
