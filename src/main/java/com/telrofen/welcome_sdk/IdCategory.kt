package com.telrofen.welcome_sdk

/** Which of the user's two identity documents a scan belongs to. */
enum class IdCategory {
    FIRST,
    SECOND,
}
