package com.evnenor.projectsave.modelsave

/**
 * V is the intermediate form handed from the serializer to a writer.
 */
interface IModelSerializer<V> {
    // extracting data from object implementing model interface by internal method
    fun serialize(): Result<V>
}
