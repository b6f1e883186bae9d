/*
 * Persists a node to a path relative to the writer's own base; each implementation picks the
 * result type.
 */
package com.evnenor.json

interface IJsonWriter {

    fun write(json: IJson, relativeFilePath: String) : Any
}
