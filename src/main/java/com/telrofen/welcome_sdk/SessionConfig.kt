/*
 * The builder collects seven optional values, each null unless its setter was called, and build
 * turns them into a config whose properties cannot be reassigned. Every setter returns the same
 * builder through apply, so calls chain in any order, and setting a value twice keeps the last
 * one. The builder's fields are internal, so code outside this module writes them only through the
 * setters.
 */
package com.telrofen.welcome_sdk

/**
 * The values an onboarding session is started with. The repository keeps the running one; delayed
 * onboarding stores it with its entry and builds it again from the stored row when it syncs.
 */
class SessionConfig private constructor(builder: Builder) {
    /**
     * Each property is read from the builder once, when the private constructor runs, so setter
     * calls made on the builder afterwards do not reach a config already built.
     */
    val interviewId = builder.interviewId
    val configurationId = builder.configurationId
    val validationModuleList = builder.validationModuleList
    val queueName = builder.queueName
    val externalId = builder.externalId
    val externalCustomerId = builder.externalCustomerId
    val externalToken = builder.externalToken

    class Builder {
        internal var interviewId: String? = null
        internal var configurationId: String? = null
        internal var validationModuleList: List<String>? = null
        internal var queueName: String? = null
        internal var externalId: String? = null
        internal var externalCustomerId: String? = null
        internal var externalToken: String? = null

        fun setInterviewId(interviewId: String?) = apply { this.interviewId = interviewId }

        fun setConfigurationId(configurationId: String?) = apply { this.configurationId = configurationId }

        fun setValidationModuleList(validationModuleList: List<String>?) =
            apply { this.validationModuleList = validationModuleList }

        fun setQueueName(queueName: String?) = apply { this.queueName = queueName }

        fun setExternalId(externalId: String?) = apply { this.externalId = externalId }

        fun setExternalCustomerId(externalCustomerId: String?) = apply { this.externalCustomerId = externalCustomerId }

        fun setExternalToken(externalToken: String?) = apply { this.externalToken = externalToken }

        /**
         * Each call makes a new config from the builder's values at that moment, so one builder
         * can yield several configs.
         */
        fun build() = SessionConfig(this)
    }
}
