/*
 * Negates the input, then divides by 10 with truncation, so 25 gives -2 and 9 gives 0.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

internal val key1ToRight =
    { hasBackStack: Int ->
        -hasBackStack / 10
    }
