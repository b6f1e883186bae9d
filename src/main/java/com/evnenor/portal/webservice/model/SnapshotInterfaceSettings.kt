/*
 * Groups two nested settings objects; decoding fails if either key is missing.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SnapshotInterfaceSettings(
    val contentAnimationRect: ContentAnimationRect,
    val contentScreenTransform: ContentScreenTransform
)
