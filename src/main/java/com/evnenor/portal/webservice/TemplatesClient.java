/*
 * Builds the templates interface from the portal web service's V1 Retrofit setup and enqueues the
 * call asynchronously, so the given RestCallback receives the list or the failure later.
 */
package com.evnenor.portal.webservice;

import com.evnenor.templates.model.TemplateCategoryItemObject;

import java.util.List;

import com.evnenor.sources.rest.RestCallback;

public class TemplatesClient {
	public void getTemplates(final String ifNoneMatchHeader, RestCallback<List<TemplateCategoryItemObject>> callback) {
		//#TODO make it in wrapper way
		PortalWebService.get().getV1Api(TemplatesApi.class).getTemplates(ifNoneMatchHeader).enqueue(callback);
	}
}
