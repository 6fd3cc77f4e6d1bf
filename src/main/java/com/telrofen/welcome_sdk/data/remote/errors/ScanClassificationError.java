/*
 * Throwable that holds the TypeOfID given at construction, readable through getTypeOfID by whoever
 * catches it.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

import com.telrofen.welcome_sdk.data.local.TypeOfID;

public class ScanClassificationError extends Throwable {
    private final TypeOfID typeOfID;

    public ScanClassificationError(TypeOfID typeOfID) {
        this.typeOfID = typeOfID;
    }

    public final TypeOfID getTypeOfID() {
        return typeOfID;
    }
}
