/*
 * Retrofit endpoints to check, fetch and save a survey; the leading slash on each path makes it
 * resolve from the host root of the base URL.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject
import com.evnenor.portal.webservice.model.SurveySaveRequestObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SurveyApi {

    @GET("/napi/v2/surveys/{surveyName}/check")
    fun checkSurvey(@Path("surveyName") surveyName : String) : Call<Void?>

    @GET("/napi/v2/surveys/{surveyName}")
    fun getSurvey(
        @Path("surveyName") surveyName: String
    ) : Call<SurveyQuestionsResponseObject>

    @POST("/napi/v2/surveys/{id}")
    fun saveSurvey(@Path("id") id : Int?, @Body surveySaveRequestObject : SurveySaveRequestObject) : Call<Void?>

}
