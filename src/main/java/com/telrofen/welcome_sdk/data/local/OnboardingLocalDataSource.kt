package com.telrofen.welcome_sdk.data.local

/**
 * The running onboarding's interview id and token, shared by the repository's local data source and the
 * coroutine remote data source.
 */
object OnboardingLocalDataSource {
    @Volatile
    private var token: String? = null

    @Volatile
    private var interviewId: String? = null

    @JvmStatic
    fun getToken(): String? = token

    @JvmStatic
    fun setToken(token: String?) {
        this.token = token
    }

    @JvmStatic
    fun getInterviewId(): String? = interviewId

    @JvmStatic
    fun setInterviewId(interviewId: String?) {
        this.interviewId = interviewId
    }
}
