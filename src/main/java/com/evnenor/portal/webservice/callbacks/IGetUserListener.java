/*
 * Receives a fetched UserObjectNapi, or an error code and message on failure.
 */
package com.evnenor.portal.webservice.callbacks;

import com.evnenor.portal.model.UserObjectNapi;

public interface IGetUserListener {
    void onFail(int code, String message);

    void onUser(UserObjectNapi userObjectNapi);
}
