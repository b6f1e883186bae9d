/*
 * Puppet family built from a layer member; it wraps each member as a GraphicPuppetJson and exposes
 * an AutoRotation sub-object.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.JsonPropertyJson
import com.evnenor.projectdeserialisation.json.puppets.GraphicPuppetJson

class GraphicPuppetFamilyJson(json: LayerMemberJson) : PuppetFamilyJson<GraphicPuppetJson>(json, { GraphicPuppetJson(it) }) {
    val autoRotation by JsonPropertyJson("AutoRotation", true)
}
