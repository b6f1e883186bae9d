/*
 * Holds a server error payload: a list of detail entries plus a top-level code and message, all
 * optional.
 */
package com.evnenor.sources.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class NapiErrorObject(
    var errors: List<ErrorObjectDetails>? = null,
    var code: String? = null,
    var msg: String? = null
) {
    @Serializable
    class ErrorObjectDetails {
        var message: String? = null
        var type: String? = null
        var path: List<String>? = null
        var location: String? = null
    }
}
