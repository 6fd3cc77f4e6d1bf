/*
 * Drives a questionnaire that is shown one question at a time, built from every screen of the
 * DynamicForms configuration. The questions are turned into a flat list of container UI states
 * once, during construction, and the first one is exposed through a StateFlow. Each button press
 * submits the current answer on the IO dispatcher, records it locally, and then, on the main
 * dispatcher, either moves to the next question or publishes a result with all answers and closes
 * the screen. A failed submission does not stop the flow; its error travels with the final result
 * instead.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.extensions.orFalse
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.CountryListProvider
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.DynamicForms.InputType
import com.telrofen.welcome_sdk.results.DynamicFormQuestionnaireModel
import com.telrofen.welcome_sdk.results.DynamicFormsResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsContainerUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsScreenUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.TextInputType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class DynamicFormsViewModel(
    private val application: Application,
    private val activityActionsHandler: ActivityActionsHandler,
    private val dynamicForms: DynamicForms,
    private val repo: IncodeWelcomeRepository,
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main
) : BaseViewModel() {

    /**
     * Index into allQuestions of the question on screen; it is read and advanced only inside the
     * main-dispatcher block of onButtonClicked.
     */
    private var currentPage = 0
    /**
     * Holds the most recent submission failure; a later failure replaces an earlier one, and a
     * later success does not clear it.
     */
    private var error: Throwable? = null
    private lateinit var allQuestions: List<FormsContainerUiState>
    /**
     * Grows by one entry per button press and is handed to the final result as the same list
     * object.
     */
    private val formAnswers: MutableList<DynamicFormQuestionnaireModel> = mutableListOf()
    private val _state: MutableStateFlow<FormsContainerUiState>

    val state: StateFlow<FormsContainerUiState>

    init {
        generateUiStates()
        // generateUiStates must run first because it assigns allQuestions; if the configuration
        // has no questions, first() throws and construction fails.
        _state = MutableStateFlow(allQuestions.first())
        state = _state
    }

    private fun publishResult(result: DynamicFormsResult) {
        publishResult(IncodeWelcome.getInstance().dynamicFormsBus, result)
    }

    fun onButtonClicked(questionUiState: FormsScreenUiState<*>) {
        // Marks the displayed state as finishing before the background work starts; the next
        // page's state comes from allQuestions, so it replaces this flag with whatever that state
        // holds.
        _state.value = _state.value.copy(isFinishing = true)
        viewModelScope.launch(dispatcherIo) {
            // The answer is taken from the passed state, while the id, text and input type
            // recorded below come from the state currently in _state.
            val answer = getAnswerApiRequestFormatted(questionUiState)
            // A failed submission is logged and kept to be reported with the final result
            repo.submitDynamicForm(answer, questionUiState.id)
                .doOnError {
                    Timber.w(it)
                    error = it
                }
                .ignoreElement()
                .blockingGet() // a Completable's hands the error back instead of throwing it

            // Read before the page advances, so this is still the question that was just answered.
            val questionUiStateToBeRemoved = _state.value.questionUiState
            formAnswers.add(
                DynamicFormQuestionnaireModel(
                    interviewId = repo.interviewId,
                    formQuestionId = questionUiStateToBeRemoved.id,
                    questionText = questionUiStateToBeRemoved.questionText,
                    selectedInputType = questionUiStateToBeRemoved.formInputType,
                    answer = DynamicFormQuestionnaireModel.AnswerModel(
                        id = answer
                    )
                )
            )

            withContext(dispatcherMain) {
                // With three questions, lastIndex is 2: presses on pages 0 and 1 advance the page,
                // and the press on page 2 publishes the result.
                if (currentPage == allQuestions.lastIndex) {
                    publishResult(
                        DynamicFormsResult(
                            resultCode = ResultCode.SUCCESS,
                            dynamicFormsError = error,
                            formAnswers = formAnswers
                        )
                    )
                    activityActionsHandler.closeScreenAction.invoke()
                } else {
                    // The pre-increment moves the index before the lookup, so page 0 is followed
                    // by allQuestions[1].
                    _state.value = allQuestions[++currentPage]
                }
            }
        }
    }

    /**
     * Turns each answer type into the text sent to the server. A country becomes its code, or an
     * empty string when none is chosen. A date becomes its time value as text. Text and phone
     * answers pass through unchanged, and a yes/no answer goes through orFalse before becoming
     * "true" or "false".
     */
    private fun getAnswerApiRequestFormatted(questionUiState: FormsScreenUiState<*>): String = when(questionUiState) {
        is FormsCountrySelectorUiState -> questionUiState.answer?.code ?: ""
        is FormsDateInputUiState -> questionUiState.answer?.time.toString()
        is FormsTextInputUiState -> questionUiState.answer
        is FormsPhoneInputUiState -> questionUiState.answer
        is FormsYesNoUiState -> questionUiState.answer.orFalse().toString()
    }

    /**
     * Sends the cancellation straight to the bus with no answers or error attached, unlike the
     * success path, which goes through publishResult.
     */
    fun onUserCancelled() {
        IncodeWelcome.getInstance().dynamicFormsBus.onNext(
            DynamicFormsResult(
                resultCode = ResultCode.USER_CANCELLED
            )
        )
    }

    /**
     * Rebuilt for each country or nationality question, so each selector gets its own list mapped
     * from the provider's name, ISO2 code and flag emoji.
     */
    private fun buildCountries() = CountryListProvider.getCountries(application.applicationContext).map {
        FormsCountrySelectorUiState.CountryUiState(it.countryName, it.iso2, it.flagEmoji())
    }

    private fun generateUiStates() {
        // Screens are flattened in order, so a question's page index is its position across all
        // screens combined.
        val questions = dynamicForms.screens.flatMap { it.questions }
        allQuestions = questions.mapIndexed { index, question ->
            FormsContainerUiState(
                questionUiState = when(question.inputType) {
                    // The CPF, EMAIL, TEXT and NUMBER branches share one text-input state and
                    // differ only in the TextInputType they pass.
                    InputType.CPF ->
                        FormsTextInputUiState(
                            id = question.id,
                            questionText = question.question,
                            formInputType = question.inputType,
                            textInputType = TextInputType.CPF
                        )
                    InputType.EMAIL ->
                        FormsTextInputUiState(
                            id = question.id,
                            questionText = question.question,
                            formInputType = question.inputType,
                            textInputType = TextInputType.EMAIL
                        )
                    InputType.TEXT ->
                        FormsTextInputUiState(
                            id = question.id,
                            questionText = question.question,
                            formInputType = question.inputType,
                            textInputType = TextInputType.TEXT
                        )
                    InputType.NUMBER ->
                        FormsTextInputUiState(
                            id = question.id,
                            questionText = question.question,
                            formInputType = question.inputType,
                            textInputType = TextInputType.NUMBER
                        )
                    // The phone, date and yes/no states receive no formInputType argument here.
                    InputType.PHONE ->
                        FormsPhoneInputUiState(
                            id = question.id,
                            questionText = question.question
                        )
                    InputType.DATE ->
                        FormsDateInputUiState(
                            id = question.id,
                            questionText = question.question
                        )
                    InputType.YESNO ->
                        FormsYesNoUiState(
                            id = question.id,
                            questionText = question.question
                        )
                    // Country and nationality questions share the same selector state and keep
                    // their own input type in formInputType.
                    InputType.COUNTRY,
                    InputType.NATIONALITY ->
                        FormsCountrySelectorUiState(
                            id = question.id,
                            questionText = question.question,
                            formInputType = question.inputType,
                            countries = buildCountries()
                        )
                },
                enableButton = index == questions.lastIndex
            )
        }
    }
}
