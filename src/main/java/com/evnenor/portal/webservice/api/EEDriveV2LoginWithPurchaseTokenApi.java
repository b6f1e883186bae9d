package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginWithPurchaseTokenV2RequestBodyData;

import oq.b;

import qq.a;
import qq.o;

public interface EEDriveV2LoginWithPurchaseTokenApi {

    /**
     * A fixed PIN path is used instead of a login-type path segment.
     */
    @o("/napi/v2/auth/PIN/token")
    b<TokenObject> login(@a LoginWithPurchaseTokenV2RequestBodyData body);
}
