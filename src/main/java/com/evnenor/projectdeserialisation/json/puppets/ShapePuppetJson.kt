/*
 * Shape puppet view on GraphicPuppetJson. Border colour, fill colour and the shape itself stay
 * nested JSON, the border width is a double and the shape type an Int.
 */
package com.evnenor.projectdeserialisation.json.puppets

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty
import com.evnenor.json.JsonPropertyDouble
import com.evnenor.json.JsonPropertyJson

class ShapePuppetJson(delegate: IJson) : GraphicPuppetJson(delegate) {
    var borderColor by JsonPropertyJson("BorderColor", false)
    var fillColor by JsonPropertyJson("FillColor", false)
    var borderWidth by JsonPropertyDouble("BorderWidth")
    var shapeType by JsonProperty<Int>("ShapeType")
    var shape by JsonPropertyJson("Shape", true)
    /**
     * The related object is referenced by its unique id string rather than by a nested object.
     */
    var relatedObjectUniqueId by
        JsonProperty<String>("RelatedObjectUniqueId", true)
}
