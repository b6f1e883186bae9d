/*
 * Holds one survey answer with its key and survey id, plus a mutable sendToServer flag; it is
 * serializable and toString prints every field.
 */
package com.evnenor.surveys.model

import com.evnenor.portal.webservice.model.SurveySaveAnswerObject
import kotlinx.serialization.Serializable

@Serializable
class SurveyAnswerDetailsObject
constructor(
    val key: String?,
    val surveyId: Int?,
    var sendToServer: Boolean = false,
    val surveyData: SurveySaveAnswerObject?
) {
    override fun toString(): String {
        return "SurveyAnswerDetailsObject(key=$key, surveyId=$surveyId, sendToServer=$sendToServer, surveyData=$surveyData)"
    }
}
