package com.evnenor.portal.webservice;

import oq.b;

import qq.f;

/**
 * Reads the limits for the signed in user.
 */
public interface LimitsApi {

    @f("me/limits")
    b<LimitsObject> getLimits();
}
