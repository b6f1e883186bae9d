/*
 * Canvas-level family whose members are layer families, and each of those wraps its own members as
 * layer members; it also exposes zoom, hierarchy and recording sub-objects.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.JsonPropertyJson
import com.evnenor.json.JsonPropertyJsonWrapped

class CanvasFamilyJson(delegate: MCObjectJson) : PuppetFamilyJson<LayerFamilyJson>(
    delegate,
    { LayerFamilyJson(it) { member -> LayerMemberJson(member) } }
) {
    val zoomTransform by JsonPropertyJson("ZoomTransform", false)
    val hierarchy by JsonPropertyJson("CanvasHierarchy", false)
    val recording by JsonPropertyJsonWrapped("Recording", { RecordingJson(it) }, false)

    // Rewraps the raw members as a CanvasLayersJsonList sharing the delegate's assert consumer;
    // null when members is null.
    val canvasLayers get() = members?.let { CanvasLayersJsonList(it, delegate.assertConsumer) }
}
