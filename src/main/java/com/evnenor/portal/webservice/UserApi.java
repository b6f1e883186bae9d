package com.evnenor.portal.webservice;

import com.evnenor.portal.model.UserObject;

import oq.b;

import qq.a;
import qq.f;
import qq.n;
import qq.s_2;

import xo.h0_2;

/**
 * Short profile lookup and marketing consent update, both on the v1 base.
 */
public interface UserApi {

    @f("users/{id}/short")
    b<UserObject> getUserShort(@s_2("id") long id);

    /**
     * The consent update goes out as a PATCH, and the raw response body is returned.
     */
    @n("me/consents")
    b<h0_2> updateConsents(@a MarketingConsentObject body);

}
