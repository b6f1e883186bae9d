/*
 * Serializable user update body; every field defaults to null, so callers set only the ones they
 * pass, and private fields are not readable from Kotlin code.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class UpdateUserRequestBodyObject (
    private var description: String? = null,
    private var email: String? = null,
    private var displayName: String? = null,
    private var password: String? = null
)
