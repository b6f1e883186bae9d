/*
 * Exposes fields of a project JSON object as delegated properties: the Scenes and CurrentScenes
 * lists, the Template object, Time wrapped as MCTimeJson, and an optional Title.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty
import com.evnenor.json.JsonPropertyJson
import com.evnenor.json.JsonPropertyJsonWrapped

class ProjectJson(delegate: IJson) : MCObjectJson(delegate) {

    var slidesUUIDs by JsonProperty<List<*>>("Scenes")

    var currentSlides by JsonProperty<List<*>>("CurrentScenes")

    var template by JsonPropertyJson("Template")

    var time by JsonPropertyJsonWrapped("Time", { MCTimeJson(it) })

    var title by JsonProperty<String>("Title", optional = true)

}
