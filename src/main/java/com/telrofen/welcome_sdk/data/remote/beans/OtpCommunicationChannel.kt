package com.telrofen.welcome_sdk.data.remote.beans

/** Where the server sends the one-time code. */
enum class OtpCommunicationChannel {
    SMS,
    EMAIL,
}
