package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.model.UpdateConsentsRequestBodyData;

import oq.b;

import qq.a;
import qq.n;

/**
 * The consents update is a PATCH against the host-root napi path.
 */
public interface EEDriveV1UpdateConsentsApi {

    @n("/napi/v1/me/consents")
    b<Void> updateConsents(@a UpdateConsentsRequestBodyData body);
}
