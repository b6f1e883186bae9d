package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * Body of the request that turns a shadow user into an account under the given email, with the
 * consents the user accepted.
 */
@Serializable
class ConvertShuUserRequestBodyObject(
    private val email: String,
    private val consents: List<String>
)
