/*
 * Stand-in for Play Services Vision's barcode options (com.google.android.gms.internal.vision.zze, in
 * play-services-vision, not served), as far as LocalModule calls it: made with no arguments (all
 * formats).
 */
package com.google.android.gms.internal.vision

class zze
