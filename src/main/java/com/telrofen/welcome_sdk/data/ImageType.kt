package com.telrofen.welcome_sdk.data

/** The kinds of session images the server keeps, named as the server names them. */
enum class ImageType {
    croppedIDFace,
}
