/*
 * Holds one survey answer with its answer and question ids as a serializable value with a readable
 * string form.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SurveySaveAnswerObject constructor(
        val answerId: String?,
        val questionId: String?,
        val answer: String?
) {

    override fun toString(): String {
        // Null fields appear as the text null.
        return "SurveySaveAnswerObject(answerId=$answerId, questionId=$questionId, answer=$answer)"
    }

}
