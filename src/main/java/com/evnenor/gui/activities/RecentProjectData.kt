/*
 * Holds one recent-project entry: a source type and its project already serialized to a string.
 * They are stored under the JSON keys srcType and obj, and the source type is written through
 * SourceTypeKSerializer.
 */
package com.evnenor.gui.activities

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.SourceTypeKSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RecentProjectData(
  @SerialName("srcType")
  @Serializable(with = SourceTypeKSerializer::class)
  val sourceType: SourceType,

  @SerialName("obj")
  val serializedProject: String
) {
  /**
   * Two entries are equal when both the source type and the serialized string match. hashCode
   * combines the same two fields, so equal entries hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecentProjectData) return false

    if (sourceType != other.sourceType) return false
    if (serializedProject != other.serializedProject) return false

    return true
  }

  override fun hashCode(): Int {
    var result = sourceType.hashCode()
    result = 31 * result + serializedProject.hashCode()
    return result
  }

  override fun toString(): String {
    return "RecentProjectData(sourceType=$sourceType, serializedProject=$serializedProject)"
  }
}
