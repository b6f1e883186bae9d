/*
 * Fetches template categories asynchronously through the API from getV1Api, passing the ETag along
 * and delivering the outcome to the callback.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.sources.rest.RestCallback;
import com.evnenor.templates.model.TemplateCategoryItemObject;

import java.util.List;

public class TemplatesClient extends AbstractApiClient {

    public void getTemplates(String eTagList, RestCallback<List<TemplateCategoryItemObject>> callback) {
        getV1Api(TemplatesApi.class).getTemplates(eTagList).enqueue(callback);
    }
}
