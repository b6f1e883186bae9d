package com.evnenor.portal.webservice

import dm.b

/**
 * The annotation sets the serialized field name to "actionType", so the wire key differs from the
 * property name.
 */
data class AccessLogObject (@b("actionType") val action: ActionType)
