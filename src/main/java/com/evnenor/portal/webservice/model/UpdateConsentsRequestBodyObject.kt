/*
 * Serializable consent request body: terms must be given by the caller, while marketing falls back
 * to false and parental to null.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class UpdateConsentsRequestBodyObject(
    private var terms: Boolean,
    private var marketing: Boolean = false,
    private var parental: Boolean? = null
)
