/*
 * Handles uncaught coroutine exceptions for the ID capture view model by logging each one and then
 * choosing an outcome. A retry-limit upload error or a device environment failure closes the
 * screen. Any other exception is shown to the user through the view model's error display.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError
import coroutines.ExceptionHandlerKey
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IdCaptureViewModelCoroutineExceptionHandler(key: ExceptionHandlerKey, private val viewModel: IdCaptureViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e(exception)
        when (exception) {
            is IdCaptureUploadError.RetryCountLimit, is DeviceEnvironmentException -> {
                // Only device environment failures are reported to the repository as terminal
                // errors before closing; a retry limit closes the screen without a report.
                if (exception is DeviceEnvironmentException) {
                    viewModel.repository.reportTerminalError(exception)
                }
                viewModel.activityActionsHandler.closeScreenAction.invoke()
            }
            else -> {
                viewModel.showError(exception)
            }
        }
    }
}
