package com.telrofen.welcome_sdk.ui.dynamic_forms.state

/** The kinds of text a text question takes; e-mails and names are validated. */
enum class TextInputType { CPF, EMAIL, TEXT, NUMBER, NAME }
