/*
 * Wraps the survey endpoints in asynchronous calls that hand results to the caller's callback;
 * fetching picks an API factory by login state, while checking and saving always go through
 * getV2Api.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject
import com.evnenor.portal.webservice.model.SurveySaveRequestObject

class SurveyClient : AbstractApiClient() {

    /**
     * Defaults to the WhoIAm survey, like getSurvey.
     */
    fun checkSurvey(name : String = "WhoIAm", callback: ErrorFriendlyRestCallback<Void?>) {
        getV2Api<SurveyApi>(SurveyApi::class.java).checkSurvey(name).enqueue(callback)
    }

    fun getSurvey(
        name : String = "WhoIAm",
        callback: ErrorFriendlyRestCallback<SurveyQuestionsResponseObject?>
    ) {

        // When DiscoverUserManager reports no login, the same request is built through
        // getNoCredentialsV2Api instead of getV2Api.
        if (DiscoverUserManager.isLogged()) {
            getV2Api<SurveyApi>(SurveyApi::class.java).getSurvey(name).enqueue(callback)
        } else {
            getNoCredentialsV2Api<SurveyApi>(SurveyApi::class.java).getSurvey(name).enqueue(callback)
        }
    }

    fun saveSurvey(id : Int?, surveySaveRequestObject: SurveySaveRequestObject, callback: ErrorFriendlyRestCallback<Void?>) {
        getV2Api<SurveyApi>(SurveyApi::class.java).saveSurvey(id, surveySaveRequestObject).enqueue(callback)
    }

}
