/*
 * Throwable carrying a settable integer code, which reads -1 until setCode assigns another value.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

public class ScanTotalFailure extends Throwable {
    private int code = -1;

    public final void setCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
