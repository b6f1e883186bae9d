package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;

import oq.b;

import qq.f;

/**
 * GET endpoint that asks the portal to validate the Google Play subscription.
 */
public interface EEDriveV2ValidateSubscriptionApi {
    @f("/napi/v2/ps/inapps/GooglePlay/validate")
    b<TokenObject> validateSubscription();
}
