package com.evnenor.portal.webservice;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.TokenRequest;

import oq.b;

import qq.a;
import qq.o;

/**
 * Exchanges the given request body for a token with a POST to the token endpoint.
 */
public interface TokenApi {
	@o("token")
	b<TokenObject> getToken(@a TokenRequest tokenRequest);
}
