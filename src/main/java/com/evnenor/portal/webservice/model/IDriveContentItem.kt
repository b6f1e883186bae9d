/*
 * Sealed marker type for drive content items, serialized through IDriveContentItemSerializer.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IDriveContentItemSerializer::class)
sealed interface IDriveContentItem
