package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IdScan

/** The user's switch from auto to manual capture on one side of an ID, as the event reports it. */
class SwitchCapture(private val event: Event, private val idCategory: IdCategory?, private val idType: IdScan.IdType?) {

    val eventValue: String
        get() = event.value

    fun toMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        idCategory?.let { map["idCategory"] = it.name }
        idType?.let { map["idType"] = it.name }
        return map
    }
}

/** The back of an ID reports its own switch; the front and a passport report the front's. */
fun switchCaptureOf(phase: ValidationPhase, idCategory: IdCategory?, idType: IdScan.IdType?): SwitchCapture {
    val event = if (phase == ValidationPhase.SCAN_ID_BACK) Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID else Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
    return SwitchCapture(event, idCategory, idType)
}
