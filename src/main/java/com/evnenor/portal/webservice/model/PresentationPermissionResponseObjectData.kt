/*
 * Holds a permission reply's nullable status and user email for kotlinx serialization.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class PresentationPermissionResponseObjectData(val status: String?, val userEmail: String?)
