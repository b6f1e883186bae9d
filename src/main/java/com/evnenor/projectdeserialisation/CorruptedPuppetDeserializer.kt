/*
 * Maps puppet type names to the placeholder type used for each, and keeps them in insertion order;
 * the constructor's JSON argument is not stored.
 */
package com.evnenor.projectdeserialisation

import com.evnenor.core.types.MCPlaceholderType
import com.evnenor.projectdeserialisation.json.puppets.GraphicPuppetJson

class CorruptedPuppetDeserializer(
    puppetJson: GraphicPuppetJson
) {
    /**
     * Audio and video puppets both map to Document, the same as document puppets; a name not in
     * the map has no entry.
     */
    val placeholderTypes = linkedMapOf(
        "MCImagePuppet" to MCPlaceholderType.Photos,
        "MCDocumentPuppet" to MCPlaceholderType.Document,
        "MCAudioGraphicPuppet" to MCPlaceholderType.Document,
        "MCVideoPuppet" to MCPlaceholderType.Document,
        "MCTextPuppet" to MCPlaceholderType.Text,
        "MCWebPuppet" to MCPlaceholderType.Browser,
        "MCEquationPuppet" to MCPlaceholderType.Equation
    )
}
