/*
 * Models an integration auth response: an optional "data" object whose snake_case keys map to
 * nullable email domain, OpenID issuer URL and mobile client id fields.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class IntegrationAuthData {
    val data: Data? = null

    @Serializable
    class Data {
        @SerialName("email_domain")
        val emailDomain: String? = null

        @SerialName("open_id_issuer_url")
        val openIdIssuerBaseUrl: String? = null

        @SerialName("mobile_app_client_id")
        val mobileAppClientId: String? = null
    }
}
