package com.telrofen.welcome_sdk.ui.id_capture

import Ak.o
import Ml.a_2
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import kotlin.jvm.internal.Lambda

/**
 * Koin inject delegate for IdCaptureActivity.
 * Resolves InitIdCaptureViewModel from the Koin root scope each time it is invoked.
 */
class IdCaptureActivitySpecialInlinedInjectDefault2(
    private val koinComponent: a_2,
    private val qualifier: Tl.a_2?,
    private val parameters: (() -> Any)?,
) : Lambda<Any>(0), () -> Any {

    /**
     * The class key comes from o.a; qualifier and parameters are forwarded unchanged, and either
     * may be null.
     */
    override fun invoke(): Any =
        koinComponent.getKoin().a.d.b(o.a(InitIdCaptureViewModel::class.java), qualifier, parameters)
}
