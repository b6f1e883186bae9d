package com.evnenor.portal.webservice.model;

import dm.b;

import fo.f;
import fo.i;

import java.util.List;

/**
 * JSON body for creating a shadow user; field names follow the serialized keys.
 */
public final class CreateShuUserBodyData {
    @b("client_id")
    private final String clientId;
    @b("password")
    private final String password;
    @b("accountDomain")
    private final String accountDomain;
    @b("consents")
    private final List<String> consents;

    public CreateShuUserBodyData(String clientId, String password, List<String> consents, String accountDomain) {
        i.e(clientId, "clientId");
        i.e(password, "password");
        i.e(consents, "consents");
        i.e(accountDomain, "accountDomain");
        this.clientId = clientId;
        this.password = password;
        this.consents = consents;
        this.accountDomain = accountDomain;
    }

    /**
     * Defaults constructor: bit 1 uses client id "mobile", bit 4 uses an empty consents list, bit
     * 8 uses domain "SHU". Bit 2 is absent, so the password is always taken as given.
     */
    public CreateShuUserBodyData(String clientId, String password, List consents, String accountDomain, int mask, f marker) {
        this((mask & 1) != 0 ? "mobile" : clientId, password, (mask & 4) != 0 ? xn.i.g : consents, (mask & 8) != 0 ? "SHU" : accountDomain);
    }
}
