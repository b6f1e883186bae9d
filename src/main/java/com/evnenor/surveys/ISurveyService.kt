/*
 * Fetches and checks surveys by name, and saves or resends answers. Results come back through
 * listener interfaces declared in SurveyService, and the listener for answers may be null.
 */
package com.evnenor.surveys

import com.evnenor.surveys.model.SurveyAnswerDetailsObject

interface ISurveyService
{
	fun requestSurveyQuestions(surveyName: String, listener: SurveyService.IOnSurveyStatus)

	fun checkSurvey(surveyName: String, listener: SurveyService.IOnSurveyStatus)

	fun saveSurveyAnswer(surveyDetailsObject: SurveyAnswerDetailsObject, listener: SurveyService.IOnSurveyResponseStatus?)

	fun submitPendingAnswer(listener: SurveyService.IOnSurveyResponseStatus?)
}
