package com.telrofen.welcome_sdk.modules

/**
 * A module of an onboarding flow; a flow holds its modules as this type. [verifyConfiguration] checks the
 * module's place among the flow's modules and throws [IllegalStateException] when it breaks an order rule.
 */
abstract class BaseModule(private val module: Modules) {

    open fun verifyConfiguration(modules: List<Modules>) {}

    /** Data is added and processed before the user approval, so this module may not follow it. */
    protected fun verifyAddAndProcessDataNotAfterApprove(modules: List<Modules>) {
        check(!isAfter(modules, Modules.USER_APPROVAL)) { "$module must come before ${Modules.USER_APPROVAL}" }
    }

    /** When [other] is in the flow, this module must follow it. */
    protected fun verifyIfAfter(modules: List<Modules>, other: Modules) {
        check(other !in modules || isAfter(modules, other)) { "$module must come after $other" }
    }

    /** When [first] or [second] is in the flow, this module must follow one of them. */
    protected fun verifyIfAfterEither(modules: List<Modules>, first: Modules, second: Modules) {
        check((first !in modules && second !in modules) || isAfter(modules, first) || isAfter(modules, second)) {
            "$module must come after $first or $second"
        }
    }

    private fun isAfter(modules: List<Modules>, other: Modules): Boolean =
        modules.indexOf(other).let { it >= 0 && it < modules.indexOf(module) }
}
