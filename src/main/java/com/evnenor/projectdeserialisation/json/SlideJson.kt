package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJson
import com.evnenor.json.JsonPropertyJsonWrapped

/**
 * Wraps a slide object: its time, template and puppet family, whose members are read as plain
 * object views.
 */
class SlideJson(json: IJson) : MCObjectJson(json) {
    val time by JsonPropertyJson("Time", false)
    val template by JsonPropertyJson("Template", false)
    private val puppetFamilyJson by JsonPropertyJsonWrapped("PuppetFamily", { SlideFamilyJson(it, ::MCObjectJson) }, false)

    fun getPuppetFamily() = puppetFamilyJson
}
