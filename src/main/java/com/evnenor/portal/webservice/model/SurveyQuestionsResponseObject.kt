/*
 * Models a survey, its questions and each question's answer choices as kotlinx.serialization
 * classes; fields left out of the input keep their defaults of null or an empty list.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SurveyQuestionsResponseObject {
    /**
     * Nullable despite the false default, so an explicit null is kept as null.
     */
    var isOptional: Boolean? = false
    var id: String? = null
    var name: String? = null
    var surveyQuestions: ArrayList<SurveyQuestion> = arrayListOf()

    @Serializable
    class SurveyQuestion {
        var id: String? = null
        var answers: ArrayList<Answer> = arrayListOf()
        var key: String? = null
        var question: String? = null
        var subtitle: String? = null
        var subtitleKey: String? = null
        var type: String? = null
    }

    @Serializable
    class Answer {
        var id: String? = null
        var answer: String? = null
        var key: String? = null
        var order: Int? = null
        /**
         * Ids here are Int, while the id fields are String.
         */
        var questionId: Int? = null
        var surveyId: Int? = null
    }

}
