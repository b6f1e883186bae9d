/*
 * Pairs a serialized value with the path name its writer uses for it.
 */
package com.evnenor.projectsave.modelsave

data class SerializedItem<V>(val item : V, val pathName : String) {
}
