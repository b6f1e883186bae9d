/*
 * Serializable snapshot-creation body whose configuration defaults to null.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class CreateSnapshotBody(val configuration: SnapshotConfiguration? = null)
