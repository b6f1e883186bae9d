/*
 * Groups permission batch items into one polymorphic serializable family.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Decoding picks the subtype from the JSON "method" field.
 */
@Serializable
@JsonClassDiscriminator("method")
public sealed interface PermissionBatchItem
