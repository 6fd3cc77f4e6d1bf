package com.telrofen.welcome_sdk.data.secure;

/** The helper EncryptionModule provides; its callers use none of its members. */
public class EncryptHelper {
}
