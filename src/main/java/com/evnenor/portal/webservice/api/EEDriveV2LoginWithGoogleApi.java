package com.evnenor.portal.webservice.api;

import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginV2RequestBodyData;

import oq.b;

import qq.a;
import qq.o;
import qq.s_2;

public interface EEDriveV2LoginWithGoogleApi {

    /**
     * The login type fills the path segment, giving one endpoint per provider.
     */
    @o("/napi/v2/auth/{loginType}/token")
    b<TokenObject> login(@s_2("loginType") LoginType loginType, @a LoginV2RequestBodyData body);

    /**
     * An HTTP DELETE on the token ends the current session.
     */
    @qq.b("/napi/v2/auth/token")
    b<Void> logout();
}
