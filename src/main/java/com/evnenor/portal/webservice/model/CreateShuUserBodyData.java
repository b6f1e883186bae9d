/*
 * Gson request body for creating a shadow user, serialized with the keys client_id, password,
 * accountDomain and consents. The mask constructor fills in defaults for the client id, consents
 * and account domain, while the password must always be supplied.
 */
package com.evnenor.portal.webservice.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CreateShuUserBodyData {
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("password")
    private final String password;
    @SerializedName("accountDomain")
    private final String accountDomain;
    @SerializedName("consents")
    private final List<String> consents;

    /**
     * All four arguments are checked for null, so every field of the body is non-null.
     */
    public CreateShuUserBodyData(String clientId, String password, List<String> consents, String accountDomain) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(consents, "consents");
        Intrinsics.checkNotNullParameter(accountDomain, "accountDomain");
        this.clientId = clientId;
        this.password = password;
        this.consents = consents;
        this.accountDomain = accountDomain;
    }

    public CreateShuUserBodyData(String clientId, String password, List consents, String accountDomain, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects "mobile", bit 4 an empty consent list and bit 8 "SHU"; bit 2 is never
        // tested, so the password is always the one passed. For example, mask 13 (1+4+8) with
        // password "x" gives client "mobile", password "x", no consents and domain "SHU".
        this((mask & 1) != 0 ? "mobile" : clientId, password, (mask & 4) != 0 ? kotlin.collections.CollectionsKt.emptyList() : consents, (mask & 8) != 0 ? "SHU" : accountDomain);
    }
}
