package com.telrofen.welcome_sdk.data.local

/**
 * The kind of document an upload was sent as; a classification error names the one the server did not accept.
 */
enum class TypeOfID {
    ID,
    ID_CARD,
    PASSPORT,
    DOCUMENT,
    OTHER,
}
