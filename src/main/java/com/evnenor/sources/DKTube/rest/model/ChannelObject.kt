package com.evnenor.sources.DKTube.rest.model

/**
 * A channel of the DK tube service; lists show its name. The blank entry has no id.
 */
class ChannelObject(val name: String, val id: String? = null) {
    override fun toString(): String = name
}
