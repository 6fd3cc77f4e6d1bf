package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.data.ImageType;

import java.util.HashMap;

/** The session's images the server sent, each Base64 under its type's name. */
public class ResponseGetImages extends HashMap<String, String> {

    public String getImage(ImageType type) {
        return get(type.name());
    }
}
