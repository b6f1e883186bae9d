/*
 * Base view for asset entries, reading name and extension strings from the wrapped JSON;
 * subclasses add type-specific fields.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty

open class AssetJson(delegate: IJson) : MCObjectJson(delegate) {
    private val nameProperty = JsonProperty<String>("Name")
    private val extensionProperty = JsonProperty<String>("Extension")

    val name by nameProperty
    val extension by extensionProperty
}
