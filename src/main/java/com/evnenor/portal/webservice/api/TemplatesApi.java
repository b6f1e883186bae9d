/*
 * Package-private Retrofit interface that lists template categories and sends the caller's ETag
 * value as If-None-Match.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.templates.model.TemplateCategoryItemObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

interface TemplatesApi {
    @GET("presentations/templates")
    Call<List<TemplateCategoryItemObject>> getTemplates(@Header("If-None-Match") String eTagList);
}
