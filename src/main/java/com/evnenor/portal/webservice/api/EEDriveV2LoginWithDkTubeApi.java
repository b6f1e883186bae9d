package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginV2WithDkTubeRequestBodyData;

import oq.b;

import qq.a;
import qq.o;
import qq.s_2;

/**
 * The dkSource segment selects the login provider path; both endpoints resolve from the host root.
 */
public interface EEDriveV2LoginWithDkTubeApi {

    @o("/napi/v2/auth/{dkSource}/token")
    b<TokenObject> login(@s_2("dkSource") String dkSource,
                            @a LoginV2WithDkTubeRequestBodyData body);

    /**
     * Logout is a DELETE on the token resource and returns no body.
     */
    @qq.b("/napi/v2/auth/token")
    b<Void> logout();
}
