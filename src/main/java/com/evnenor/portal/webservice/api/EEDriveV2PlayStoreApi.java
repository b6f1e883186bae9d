package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.RegisterPurchaseTokenBodyData;

import oq.b;

import qq.a;
import qq.o;

public interface EEDriveV2PlayStoreApi {

    /**
     * Registers a Google Play purchase with the server, which answers with a token object.
     */
    @o("/napi/v2/ps/inapps/GooglePlay")
    b<TokenObject> registerPurchase(@a RegisterPurchaseTokenBodyData requestBodyData);
}
