package com.telrofen.welcome_sdk.data

import androidx.room.Room
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.remoteDataSourceAsTheSdkWiresIt
import com.telrofen.welcome_sdk.startSdkAsHostApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import welcome.WelcomeServiceStandIn

/** A dynamic form's answers, sent one question at a time through the repository, are kept in the onboarding's session. */
@RunWith(RobolectricTestRunner::class)
class DynamicFormSubmitTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun eachAnswerReachesTheSessionUnderItsQuestion() {
        val app = RuntimeEnvironment.getApplication()
        startSdkAsHostApp(server.url, "host-key")
        val database = Room.inMemoryDatabaseBuilder(app, WelcomeDatabase::class.java).allowMainThreadQueries().build()
        // As DaggerIncodeWelcomeRepositoryComponent makes it
        val repository = IncodeWelcomeRepository(remoteDataSourceAsTheSdkWiresIt(server.url), LocalDataSource(app, app.getSharedPreferences("welcome", 0), database), false)
        val start = repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()

        assertTrue(repository.submitDynamicForm("MX", "country-of-birth").blockingGet().isSuccess)
        assertTrue(repository.submitDynamicForm("true", "has-tax-id").blockingGet().isSuccess)

        val answers = server.sessions.getValue(start.token!!).data.getValue("dynamic-form")
        assertEquals("MX", answers.getString("country-of-birth"))
        assertEquals("true", answers.getString("has-tax-id"))
    }
}
