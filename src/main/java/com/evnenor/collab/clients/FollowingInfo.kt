/*
 * Holds the scene and rectangle a following client views and serializes them to a short-keyed map:
 * s for the scene id, and x, y, w, h for the rect's origin and size, ignoring the reference flag.
 */
package com.evnenor.collab.clients

import com.evnenor.core.recording.mcie2.IMapObject
import com.evnenor.core.types.MCRect

class FollowingInfo(val sceneId: String, val rect: MCRect) : IMapObject {

    companion object {}

    override fun getMap(reference: Boolean): Map<String, Any> = mutableMapOf<String, Any>().also {
        it["s"] = sceneId
        it["x"] = rect.mPoint.mX
        it["y"] = rect.mPoint.mY
        it["w"] = rect.mSize.mWidth
        it["h"] = rect.mSize.mHeight
    }

    override fun toString(): String = mutableMapOf<String, String>().also {
        it["scene"] = sceneId
        it["rect"] = rect.toString()
    }.toString()
}
