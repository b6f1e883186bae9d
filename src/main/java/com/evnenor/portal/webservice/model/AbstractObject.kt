/*
 * Open base type marked for both kotlinx serialization and Java serialization.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
open class AbstractObject : java.io.Serializable
