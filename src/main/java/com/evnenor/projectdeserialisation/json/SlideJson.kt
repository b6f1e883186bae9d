package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJson
import com.evnenor.json.JsonPropertyJsonWrapped

/**
 * Wraps a slide object; only the puppet family is exposed publicly, while time and template stay
 * private to this class.
 */
class SlideJson(json: IJson) : MCObjectJson(json) {
    private val time by JsonPropertyJson("Time", false)
    private val template by JsonPropertyJson("Template", false)
    val puppetFamily by JsonPropertyJsonWrapped("PuppetFamily", ::SlideFamilyJson, false)
}
