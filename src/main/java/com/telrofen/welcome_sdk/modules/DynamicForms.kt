package com.telrofen.welcome_sdk.modules

/**
 * The dynamic forms module: screens of questions, each answered through the input of its [InputType].
 */
class DynamicForms private constructor(val screens: List<Screen>) : BaseModule(Modules.DYNAMIC_FORMS) {

    /** The kinds of input a question is answered with. */
    enum class InputType { CPF, EMAIL, TEXT, NUMBER, PHONE, DATE, YESNO, COUNTRY, NATIONALITY }

    class Question(val id: String, val question: String, val inputType: InputType)

    class Screen(val questions: List<Question>)

    class Builder {
        private val screens = mutableListOf<Screen>()

        fun addScreens(screens: List<Screen>): Builder = apply { this.screens.addAll(screens) }

        fun build(): DynamicForms = DynamicForms(screens.toList())
    }
}
