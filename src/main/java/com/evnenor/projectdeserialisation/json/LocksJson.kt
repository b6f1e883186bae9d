/*
 * Exposes an object's lock flags as boolean properties: the overall lock plus separate locks for X
 * and Y translation, rotation and scale.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty

class LocksJson(
    private val delegate: MCObjectJson
) : IJson by delegate {
    var isLocked by JsonProperty<Boolean>("IsLocked")
    var transX by JsonProperty<Boolean>("IsXTranslationLocked")
    var transY by JsonProperty<Boolean>("IsYTranslationLocked")
    var rotation by JsonProperty<Boolean>("IsRotationLocked")
    var scale by JsonProperty<Boolean>("IsScaleLocked")
}
