package com.evnenor.surveys.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject
import com.evnenor.surveys.model.SurveyAnswerDetailsObject

/**
 * Contract for the survey screen: load a survey and send or cache an answer.
 */
interface ISurveysViewModel {

    val responseEvent: MutableLiveData<Any>
    val questionsEvent: MutableLiveData<SurveyQuestionsResponseObject>
    fun sendResponseOrCacheForFutureSend(details: SurveyAnswerDetailsObject)
    fun loadSurvey()

}
