/*
 * Wraps the shared json instance to read and write project objects and lists of recent projects.
 * Every parse method goes through parse, so malformed or mismatched input returns null rather than
 * throwing. The serialize methods have no such guard, and encoding errors propagate to the caller.
 */
package com.evnenor.gui.activities

import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.sources.json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

@Deprecated("use kotlinx.serialization or com.evnenor.cloudservices.RecentProject.RecentProjectKSerializer")
object RecentProjectSerializer {
  private fun <T> parse(
    serializer: DeserializationStrategy<T>,
    serialized: String
  ): T? {
    // Any Exception, whether from bad syntax or from a shape the serializer rejects, becomes null,
    // so callers cannot tell the two apart.
    return try {
      @Suppress("EXPERIMENTAL_API_USAGE")
      json.decodeFromString(serializer, serialized)
    } catch (e: Exception) {
      null
    }
  }

  private fun <T> serialize(
    serializer: SerializationStrategy<T>,
    data: T
  ): String {
    return json.encodeToString(serializer, data)
  }

  @JvmStatic
  fun parseMyDriveProject(json: String): MyDriveProjectObject? {
    return parse(MyDriveProjectObject.serializer(), json)
  }

  @JvmStatic
  fun parseProjectObject(json: String): ProjectObject<*>? {
    return parse(ProjectObject.serializer(String.serializer()), json)
  }

  @JvmStatic
  fun parseRecentProjects(json: String): Array<RecentProjectData>? {
    // An empty JSON list yields an empty array; only a failed parse yields null.
    return parse(ListSerializer(RecentProjectData.serializer()), json)?.toTypedArray()
  }

  @JvmStatic
  fun serializeProjectObject(po: ProjectObject<*>): String {
    // A plain ProjectObject is encoded with the String-typed serializer through an unchecked cast.
    // A subclass instead gets the serializer looked up for its runtime class rather than the base
    // one.
    return if (po::class.java == ProjectObject::class.java)
      serialize(ProjectObject.serializer(String.serializer()) as SerializationStrategy<ProjectObject<*>>, po)
    else
      serialize(serializer(po::class.java), po)
  }

  @JvmStatic
  fun serializeRecentProjects(recentProjects: List<RecentProjectData>): String {
    return serialize(ListSerializer(RecentProjectData.serializer()), recentProjects)
  }
}
