package com.evnenor.surveys.viewmodel

import androidx.lifecycle.ViewModel

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject
import com.evnenor.surveys.ISurveyService
import com.evnenor.surveys.SurveyService
import com.evnenor.surveys.model.SurveyAnswerDetailsObject
import com.evnenor.utility.SentryUtility

import io.sentry.android.core.SentryLogcatAdapter

class SurveysViewModel(
    private val userErrorService: IUserErrorService,
    private val surveyService: ISurveyService,
    private val applicationPreferences: ApplicationPreferences
) : ViewModel(), ISurveysViewModel {

    companion object {}

    override val questionsEvent = LiveEvent<SurveyQuestionsResponseObject>()
    val errorEvent = LiveEvent<ErrorData>()
    override val responseEvent = LiveEvent<Any>()
    val showSurveyEvent = LiveEvent<Boolean>()

    /**
     * Folds code and message into one text, e.g. code 500 with "sendResponse: timeout" gives
     * "Code: 500, message: sendResponse: timeout", then reports it and emits the same ErrorData on
     * errorEvent.
     */
    private fun reportError(error: KnownError, code: Int, message: String) {
        val errorData = ErrorData(error, "Code: $code, message: $message")
        userErrorService.reportError(errorData)
        this.errorEvent.value = errorData
    }

    /**
     * The success log reads surveyDetails from preferences when the callback runs, so it shows
     * whatever is stored at that moment.
     */
    private fun sendResponseIfNotYetSent() {
        surveyService.submitPendingAnswer(object : SurveyService.IOnSurveyResponseStatus {
            override fun onSuccess() {
                SentryLogcatAdapter.d("SurveysViewModel", "Cached survey sent: ${applicationPreferences.surveyDetails}")
            }

            override fun onFailure(code: Int, message: String) {
                reportError(KnownError.SurveyResponseError, code, "sendResponseIfNotYetSend: $message")
            }
        })
    }

    fun fetchSurveyQuestions() {
        // Skips the pending-answer check that loadSurvey does; a null result is ignored, so
        // neither event fires.
        surveyService.requestSurveyQuestions("WhoIAm", object : SurveyService.IOnSurveyStatus {
            override fun onSuccess(questions: SurveyQuestionsResponseObject?) {
                if (questions != null) {
                    questionsEvent.value = questions
                    showSurveyEvent.value = true
                }
            }

            override fun onFailure(code: Int, message: String) {
                SentryUtility.captureException(Exception("Show survey error. Code: $code, message: $message"))
            }
        })
    }

    override fun loadSurvey() {
        val surveyDetails = applicationPreferences.surveyDetails

        // A cached answer that has not reached the server yet is sent instead of checking for a survey.
        if (surveyDetails != null && !surveyDetails.sendToServer) {
            sendResponseIfNotYetSent()
        } else {
            // Reached when nothing is cached or the cached answer is already marked sent;
            // questionsEvent is set before showSurveyEvent, so it already holds the questions when
            // the show event fires.
            surveyService.checkSurvey("WhoIAm", object : SurveyService.IOnSurveyStatus {
                override fun onSuccess(questions: SurveyQuestionsResponseObject?) {
                    if (questions != null) {
                        questionsEvent.value = questions
                        showSurveyEvent.value = true
                    }
                }

                override fun onFailure(code: Int, message: String) {
                    SentryUtility.captureException(Exception("Show survey error. Code: $code, message: $message"))
                }
            })
        }
    }

    /**
     * Nothing is cached here; the answer is handed to saveSurveyAnswer, and this method only logs
     * success or reports failure through reportError.
     */
    override fun sendResponseOrCacheForFutureSend(details: SurveyAnswerDetailsObject) {
        surveyService.saveSurveyAnswer(
            details,
            object : SurveyService.IOnSurveyResponseStatus {
                override fun onSuccess() {
                    SentryLogcatAdapter.d("SurveysViewModel", "Survey sent: $details")
                }

                override fun onFailure(code: Int, message: String) {
                    reportError(KnownError.SurveyResponseError, code, "sendResponse: $message")
                }
            }
        )
    }
}
