/*
 * Fetches one account by type with an asynchronous Retrofit GET, the AccountType's toString() text
 * filling the {type} path segment.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.enums.AccountType;
import com.evnenor.portal.model.AccountObject;

import retrofit.http.GET;
import retrofit.http.Path;

public interface AccountsApi {
    @GET("/accounts/{type}")
    void getAccountType(@Path("type") AccountType type, BaseCallback<AccountObject> cb);
}
