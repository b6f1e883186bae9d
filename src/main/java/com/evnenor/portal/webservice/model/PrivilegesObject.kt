/*
 * Open serializable AbstractObject subtype with nullable edit and view flags, null when absent.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
open class PrivilegesObject : AbstractObject() {
    var edit: Boolean? = null
        private set
    var view: Boolean? = null
        private set
}
