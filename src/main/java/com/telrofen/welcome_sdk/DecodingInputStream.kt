/*
 * An InputStream whose read returns -1, end of stream, on every call.
 */
package com.telrofen.welcome_sdk

import java.io.InputStream

class DecodingInputStream(decoder: StreamDecoder) : InputStream() {
    override fun read(): Int = -1
}
