package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.UserObjectNapi;
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyData;

import oq.b;

import qq.a;
import qq.f;
import qq.i;
import qq.n;

/**
 * Reads and patches the current user. The password travels in the x-password header, not in the
 * body.
 */
public interface EEDriveV1UpdateUsersApi {

    @f("/napi/v1/me")
    b<UserObjectNapi> getUser();

    @n("/napi/v1/me")
    b<Void> updateUser(@a UpdateUserRequestBodyData body, @i("x-password") String password);
}
