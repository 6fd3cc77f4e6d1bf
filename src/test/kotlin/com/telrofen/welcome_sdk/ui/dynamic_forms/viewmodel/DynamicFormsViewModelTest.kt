/*
 * Runs DynamicFormsViewModel against a started SDK and a local server. Both dispatchers are
 * Unconfined, so the view model's coroutines run inline on the test thread. Each test answers the
 * current question by copying its UI state with an answer and passing that to onButtonClicked. It
 * then idles the main looper and reads what the server stored and what dynamicFormsBus emitted.
 * The first test has an open session and checks the stored answers, the published result and the
 * close callback. The second has no session and checks that the error is reported.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import android.os.Looper
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welcome.WelcomeServiceStandIn

/** Each answer of a form goes to the onboarding's session under its question; the last one publishes them all and closes. */
@RunWith(RobolectricTestRunner::class)
class DynamicFormsViewModelTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop
     * closes afterwards.
     */
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun answersReachTheSessionAndTheLastPublishesTheResult() {
        startSdkAsHostApp(server.url, "host-key")
        val repository = screensUseRepositoryOn(server.url)
        val start = repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        // Subscribing before any answer is sent lets the test capture the published result.
        val results = IncodeWelcome.getInstance().dynamicFormsBus.test()
        var closed = false
        // One screen with a text question and then a yes/no question; this order decides which UI
        // state is current after each click.
        val forms = DynamicForms.Builder().addScreens(listOf(DynamicForms.Screen(listOf(
            DynamicForms.Question("full-name", "Your name?", DynamicForms.InputType.TEXT),
            DynamicForms.Question("has-tax-id", "Do you have a tax ID?", DynamicForms.InputType.YESNO)
        )))).build()
        // The first lambda of ActivityActionsHandler flips closed, which lets the test see that
        // the last answer closes the form.
        val viewModel = DynamicFormsViewModel(
            RuntimeEnvironment.getApplication(), ActivityActionsHandler({ closed = true }, {}), forms, repository,
            Dispatchers.Unconfined, Dispatchers.Unconfined
        )

        // The cast holds only while the text question is current; after this click, the yes/no
        // state must be current, or the next cast throws ClassCastException.
        viewModel.onButtonClicked((viewModel.state.value.questionUiState as FormsTextInputUiState).copy(answer = "Ana Diaz"))
        viewModel.onButtonClicked((viewModel.state.value.questionUiState as FormsYesNoUiState).copy(answer = true))
        shadowOf(Looper.getMainLooper()).idle()

        // The server keeps the form under "dynamic-form", with each answer stored under its
        // question's id.
        val answers = server.sessions.getValue(start.token!!).data.getValue("dynamic-form")
        assertEquals("Ana Diaz", answers.getString("full-name"))
        // The yes/no answer reaches the server as the string "true".
        assertEquals("true", answers.getString("has-tax-id"))
        // single() fails unless exactly one result was published, so answering the first question
        // must not publish one.
        assertEquals(listOf("Ana Diaz", "true"), results.values().single().formAnswers.map { it.answer.id })
        assertTrue(closed)
    }

    @Test
    fun aRefusedAnswerIsReportedWithTheResult() {
        startSdkAsHostApp(server.url, "host-key")
        val repository = screensUseRepositoryOn(server.url) // no session: the server refuses the answer
        val results = IncodeWelcome.getInstance().dynamicFormsBus.test()
        val forms = DynamicForms.Builder().addScreens(listOf(DynamicForms.Screen(listOf(
            DynamicForms.Question("full-name", "Your name?", DynamicForms.InputType.TEXT)
        )))).build()
        // Neither lambda does anything here, because this test checks only the reported error.
        val viewModel = DynamicFormsViewModel(
            RuntimeEnvironment.getApplication(), ActivityActionsHandler({}, {}), forms, repository,
            Dispatchers.Unconfined, Dispatchers.Unconfined
        )

        viewModel.onButtonClicked((viewModel.state.value.questionUiState as FormsTextInputUiState).copy(answer = "Ana Diaz"))
        shadowOf(Looper.getMainLooper()).idle()

        // single() requires exactly one result; the refusal arrives inside that result rather than
        // as a thrown error.
        assertNotNull(results.values().single().dynamicFormsError)
    }
}
