package com.telrofen.welcome_sdk.ui.id_capture.view

import java.nio.ByteBuffer

private var charTableSeed: Long = 0L
private var charTable: CharArray? = null

// Sets up the static character table and its seed value.
fun initCharTable() {
    val cs = CharArray(2118)
    ByteBuffer.wrap(""
            .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 2118)
    charTable = cs
    charTableSeed = -1441938310991324280L
}
