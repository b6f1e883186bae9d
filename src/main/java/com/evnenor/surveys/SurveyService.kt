/*
 * Talks to the survey web service for a logged-in user and keeps answers in preferences so they
 * can be sent later. checkSurvey asks the server whether a survey applies, and on a 404 reply it
 * goes on to requestSurveyQuestions, which hands the questions to the same listener.
 * saveSurveyAnswer stores the answer details first, posts them only when a user is logged in, and
 * sets sendToServer once the post succeeds. submitPendingAnswer resends the stored details while
 * that flag is false. In the two request methods, network errors are only logged and no listener
 * is called.
 */
package com.evnenor.surveys

import android.util.Log

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.SurveyClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject
import com.evnenor.portal.webservice.model.SurveySaveAnswerObject
import com.evnenor.portal.webservice.model.SurveySaveRequestObject
import com.evnenor.surveys.model.SurveyAnswerDetailsObject

import retrofit2.Call
import retrofit2.Response

class SurveyService(private val preferences: ApplicationPreferences) : ISurveyService
{
    private val surveyClient = SurveyClient()
    override fun requestSurveyQuestions(surveyName: String, listener: IOnSurveyStatus)
    {
        // A successful reply with a null body is passed on to the listener as null.
        surveyClient.getSurvey(surveyName, object : ErrorFriendlyRestCallback<SurveyQuestionsResponseObject?>() {
            override fun onSuccess(call: Call<SurveyQuestionsResponseObject?>, response: Response<SurveyQuestionsResponseObject?>) {
                listener.onSuccess(response.body())
            }

            override fun onFail(code: Int, message: String) {
                Log.e(TAG, "Get survey error: $code, $message")
                listener.onFailure(code, "Get survey message: $message")
            }

            override fun onNetworkError(errorMessage: String?) {
                Log.e(TAG, "getSurvey network error.")
            }
        })
    }

    override fun checkSurvey(surveyName: String, listener: IOnSurveyStatus)
    {
        // When nobody is logged in, nothing is requested and the listener is never called.
        if (!DiscoverUserManager.isLogged()) return

        surveyClient.checkSurvey(surveyName, object : ErrorFriendlyRestCallback<Void?>() {
            override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
                // A successful check is taken to mean there is no survey to show, so the listener
                // hears nothing.
                Log.e(TAG, "No survey available.")
            }

            override fun onFail(code: Int, message: String) {
                // A 404 from the check is the signal to fetch the questions, and the same listener
                // then gets their result; any other failure code goes straight to the listener.
                if (code == 404) {
                    requestSurveyQuestions(surveyName, listener)
                } else {
                    Log.e(TAG, "No survey available.")
                    listener.onFailure(code, "Check survey code: $code, message: $message")
                }
            }

            override fun onNetworkError(errorMessage: String?) {
                Log.e(TAG, "checkSurvey network error.")
            }
        })
    }

    override fun submitPendingAnswer(listener: IOnSurveyResponseStatus?)
    {
        // The stored details are resent only while sendToServer is still false.
        val details = preferences?.surveyDetails
        // Nothing is sent when no details are stored or when they are already marked as sent, so
        // once a save has succeeded further calls post nothing.
        if (details != null && !details.sendToServer)
        {
            saveSurveyAnswer(details, listener)
        }
    }

    override fun saveSurveyAnswer(details: SurveyAnswerDetailsObject, listener: IOnSurveyResponseStatus?)
    {
        // Details without surveyData are dropped: nothing is stored, nothing is sent and the
        // listener is not called.
        val answer = details.surveyData ?: return

        if (DiscoverUserManager.isLogged())
        {
            // Only the single answer in surveyData is sent, wrapped in a one-item list.
            val surveyAnswer = SurveySaveAnswerObject(answer.answerId, answer.questionId, answer.answer)
            val answers: MutableList<SurveySaveAnswerObject> = ArrayList<SurveySaveAnswerObject>()
            answers.add(surveyAnswer)
            val surveySave = SurveySaveRequestObject()
            surveySave.answers = answers

            // The details are stored before the request so that submitPendingAnswer can resend
            // them if the request does not succeed; they keep whatever sendToServer value they
            // were passed with.
            preferences?.setSurveyDetails(details)

            surveyClient.saveSurvey(details.surveyId, surveySave, object : ErrorFriendlyRestCallback<Void?>() {
                override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
                    // mark answer as submitted
                    val details = preferences?.surveyDetails
                    // The flag is set on the copy read back from preferences, which is then saved
                    // again, so submitPendingAnswer skips it from now on.
                    details!!.sendToServer = true
                    preferences?.setSurveyDetails(details)

                    if (listener != null) {
                        listener.onSuccess()
                    }
                }

                override fun onFail(code: Int, message: String) {
                    // A failure leaves the stored sendToServer unchanged, so a later
                    // submitPendingAnswer call can retry.
                    listener?.onFailure(code, message)
                }
            })
        }
        else
        {
            // A logged-out user only has the details stored, with no request and no listener call;
            // they stay pending for submitPendingAnswer once a user is logged in.
            preferences?.setSurveyDetails(details)
        }
    }

    interface IOnSurveyResponseStatus
    {
        fun onSuccess()

        fun onFailure(code: Int, message: String)
    }
    // The questions result; onSuccess can receive null when the reply body was empty.
    interface IOnSurveyStatus
    {
        fun onSuccess(surveyResponse: SurveyQuestionsResponseObject?)

        fun onFailure(code: Int, message: String)
    }
    companion object
    {
        private const val TAG = "SurveyService"
    }
}
