package com.telrofen.welcome_sdk.commons.utils

import android.content.Context

/** Text whose HTML links become clickable spans (the view shows it with a `LinkMovementMethod`). */
object ClickableString {

    @JvmStatic
    fun create(context: Context, text: String): CharSequence = StringUtils.fromHtml(text)
}
