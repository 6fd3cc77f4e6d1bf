package com.telrofen.welcome_sdk.modules

/**
 * The user consent module: the title and text of the consent the user is asked to give.
 */
class UserConsent private constructor(val title: String?, val content: String?) : BaseModule(Modules.USER_CONSENT) {

    class Builder {
        private var title: String? = null
        private var content: String? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setContent(content: String?): Builder = apply { this.content = content }

        fun build(): UserConsent = UserConsent(title, content)
    }
}
