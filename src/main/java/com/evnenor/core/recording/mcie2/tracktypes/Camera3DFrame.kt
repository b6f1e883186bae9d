/*
 * Frame holding one Camera3D, which is created empty, from eight floats or as a copy of another
 * frame. getMap nests the camera's map under the single key "s", and deserializeFromMap reads it
 * back from there. A map without that key makes the cast throw.
 */
package com.evnenor.core.recording.mcie2.tracktypes

class Camera3DFrame : MCIFrame {

    constructor() {
        camera3D = Camera3D()
    }

    /**
     * Deep-copies through Camera3D's copy constructor; the source must be a Camera3DFrame, or the
     * cast throws ClassCastException.
     */
    constructor(src: MCIFrame) {
        camera3D = Camera3D((src as Camera3DFrame).camera3D)
    }

    constructor(
        pX: Float,
        pY: Float,
        pZ: Float,
        oX: Float,
        oY: Float,
        oZ: Float,
        oW: Float,
        fov: Float,
    ) {
        camera3D = Camera3D(pX, pY, pZ, oX, oY, oZ, oW, fov)
    }

    /**
     * MCIFrame serializable attribute
     */
    var camera3D: Camera3D

    /**
     * serializes frame to map
     */
    override fun getMap(simplified: Boolean): Map<Any, Any> {
        val t = HashMap<Any, Any>()
        t[JSON_TRACK_SIZE_KEY] = camera3D.getMap(simplified)
        return t
    }

    /**
     * Reads the camera fields from under the "s" key that getMap writes.
     */
    override fun deserializeFromMap(map: Map<Any, Any>) {
        @Suppress("UNCHECKED_CAST")
        camera3D = Camera3D(map[JSON_TRACK_SIZE_KEY] as Map<Any, Any>)
    }

    override fun toString(): String {
        return camera3D.toString()
    }

    companion object {
        private const val JSON_TRACK_SIZE_KEY = "s"
    }
}
