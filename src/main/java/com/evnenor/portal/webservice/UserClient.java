package com.evnenor.portal.webservice;

import com.evnenor.portal.model.UserObject;

import fo.i;

import xo.h0_2;

import zb.f;

public final class UserClient {

    /**
     * The callback must not be null; the check fails before any request is made.
     */
    public final void getUserShort(long id, f<UserObject> callback) {

        i.e(callback, "callback");
        PortalWebService.get().getV1Api(UserApi.class).getUserShort(id).x(callback);
    }

    /**
     * Wraps the single flag in a MarketingConsentObject; the callback must not be null.
     */
    public final void updateMarketingConsent(boolean consent, f<h0_2> callback) {

        i.e(callback, "callback");
        PortalWebService.get().getV1Api(UserApi.class).updateConsents(new MarketingConsentObject(consent)).x(callback);
    }
}
