/*
 * Retrofit interface that fetches the template categories, passing the caller's last entity tag in
 * If-None-Match so the server may answer with not-modified instead of resending the list.
 */
package com.evnenor.portal.webservice;

import com.evnenor.templates.model.TemplateCategoryItemObject;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TemplatesApi {
	@GET("presentations/templates")
	Call<List<TemplateCategoryItemObject>> getTemplates(@Header("If-None-Match") String lastHeader);
}
