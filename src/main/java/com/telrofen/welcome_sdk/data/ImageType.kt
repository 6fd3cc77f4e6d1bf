package com.telrofen.welcome_sdk.data

/** An image the server keeps for the onboarding, asked for by its name; one fetched is stored under its own file name. */
enum class ImageType {
    croppedIDFace;

    companion object {
        @JvmStatic
        fun getImagePath(type: ImageType): String? = "${type.name}.jpg"
    }
}
