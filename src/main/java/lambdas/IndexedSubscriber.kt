package lambdas

import com.telrofen.welcome_sdk.commons.SardineRiskSdkWrapper
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/** The risk SDK wrapper's event upload as a Completable's subscribe action (lambda 14). */
class IndexedSubscriber(private val index: Int, private val target: Any) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        SardineRiskSdkWrapper.onUploadSubscribe(target as SardineRiskSdkWrapper, emitter)
    }
}
