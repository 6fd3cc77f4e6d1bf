/*
 * Provides one shared, do-nothing handler for text input state changes.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class FormsTextInputPreviewLambda : Lambda<Unit>(1), Function1<FormsTextInputUiState, Unit> {

    // No-op state callback used by the text input preview.
    override fun invoke(state: FormsTextInputUiState) {
    }

    companion object {
        @JvmField
        val instance = FormsTextInputPreviewLambda()
    }
}
