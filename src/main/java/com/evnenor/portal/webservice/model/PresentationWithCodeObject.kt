/*
 * Serializable holder for one nullable code, left null when the input omits it.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class PresentationWithCodeObject {
    var code: String? = null
        private set
}
