package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.CreateShuUserBodyData;

import oq.b;

import qq.a;
import qq.o;

/**
 * Retrofit-style API for creating a shadow user on the V2 portal.
 */
public interface EEDriveV2UsersApi {
    @o("/napi/v2/users")
    b<TokenObject> createShadowUser(@a CreateShuUserBodyData createShuUserBodyData);
}
