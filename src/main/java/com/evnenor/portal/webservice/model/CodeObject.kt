/*
 * Serializable, open model of a code with its account type, supervisor and flags; id, account
 * type, code type and portal link have private setters, so outside code can only read them.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.portal.webservice.model.enums.CodeType
import kotlinx.serialization.Serializable

@Serializable
open class CodeObject : AbstractObject() {
    var accountType: AccountType? = null
        private set
    var code: String? = null
    var id: Int = 0
        private set
    var isActive: Boolean = false
    var isEmailRequired: Boolean = false
    var isFull: Boolean = false
    var supervisor: UserObject? = null
    var type: CodeType? = null
        private set
    var portalLink: String? = null
        private set
}
