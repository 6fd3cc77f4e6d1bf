package repo

import com.bravirex.sdk_components.common.models.socket.response.join_room.ConsentDetailsResponse

/**
 * In-memory state of a running flow, kept for the screens that need it: the consent that the
 * document just sent asks for, until the user gives it.
 */
class DocumentConsentRuntimeRepo {
    @Volatile
    var consentDetails: ConsentDetailsResponse? = null
}
