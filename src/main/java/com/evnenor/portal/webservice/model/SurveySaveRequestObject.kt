/*
 * Carries survey answers for serialization into a save request; answers may be null.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SurveySaveRequestObject {
    var answers: List<SurveySaveAnswerObject>? = null
}
