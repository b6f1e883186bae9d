package com.evnenor.sources.DKTube.rest.model

/**
 * A group (folder) of the DK tube service that a video can be uploaded to; lists show its name.
 * The root folder has no id.
 */
class GroupObject(val name: String, val id: String? = null) {
    override fun toString(): String = name
}
