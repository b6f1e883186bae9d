/*
 * Base view for visible puppets, layering typed accessors over MCObjectJson. Size, transform,
 * shadow and auto-rotation come back as nested JSON without a wrapper, while hidden, eraser and
 * drag-copy values are read as Boolean or Long. Image, shape and multimedia puppets extend this
 * class and inherit all of these fields.
 */
package com.evnenor.projectdeserialisation.json.puppets

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty
import com.evnenor.json.JsonPropertyJson
import com.evnenor.json.JsonPropertyJsonWrapped
import com.evnenor.projectdeserialisation.json.InfiniteScrollJson
import com.evnenor.projectdeserialisation.json.MCObjectJson
import com.evnenor.projectdeserialisation.json.RecordingJson
import com.evnenor.projectdeserialisation.json.SnapshotsJson

open class GraphicPuppetJson(delegate: IJson) : MCObjectJson(delegate) {
    var size by JsonPropertyJson("Size", false)
    var transform by JsonPropertyJson("Transform", false)

    var shadow by JsonPropertyJson("Shadow", true)

    /**
     * Each wrapped field builds its own typed view from a constructor reference over the nested
     * object.
     */
    var infiniteScroll by JsonPropertyJsonWrapped("InfiniteScrolling", ::InfiniteScrollJson, true)
    var snapshots by JsonPropertyJsonWrapped("Snapshots", ::SnapshotsJson, true)
    var autoRotation by JsonPropertyJson("AutoRotation", false)
    var isHidden by JsonProperty<Boolean>("IsHidden")
    /**
     * AudioPuppetJson declares the same recording field separately, since it extends MCObjectJson
     * directly rather than this class.
     */
    var recording by JsonPropertyJsonWrapped("Recording", ::RecordingJson, false)
    var pwbEraserFlags by JsonProperty<Long>("PWB_EraserFlags", true)
    var isDragCopyEnabled by
        JsonProperty<Boolean>("DragACopyEnabled", true)
}
