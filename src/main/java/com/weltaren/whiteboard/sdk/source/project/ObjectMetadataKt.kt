/*
 * Converts native object metadata into the public ObjectMetadata. uniqueId and type are forced
 * non-null, so a null throws, while groupId passes through as is. The list form converts each
 * element in order.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.project.editor.ObjectMetadata
import com.weltaren.whiteboard.sdk.source.wrappers.ObjectMetadataList
import com.weltaren.whiteboard.sdk.source.wrappers.ObjectMetadata as SourceObjectMetadata

fun SourceObjectMetadata.toObjectMetadata() = ObjectMetadata(
    uniqueId = uniqueId!!,
    type = type!!,
    groupId = groupId
)

fun ObjectMetadataList.toObjectMetadataList(): List<ObjectMetadata> = map { it.toObjectMetadata() }
