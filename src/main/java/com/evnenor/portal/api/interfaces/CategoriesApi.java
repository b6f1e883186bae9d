/*
 * Declares the asynchronous Retrofit calls for listing categories and for fetching one category by
 * id, each result handed to its callback.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.model.CategoryObject;
import com.evnenor.portal.model.ListResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CategoriesApi {
    /**
     * The primitive root flag is always sent, while each embeds entry becomes its own repeated
     * embed query parameter.
     */
    @GET("/categories")
    void getCategories(@Query("root") boolean isRoot,
                       @Query("sort") String sort,
                       @Query("order") String order,
                       @Query("embed") String[] embeds,
                       BaseCallback<ListResponse<CategoryObject>> cb);

    @GET("/categories/{id}")
    void getCategory(@Path("id") long id,
                     @Query("embed") String[] embeds,
                     BaseCallback<CategoryObject> cb);
}
