package com.weltaren.whiteboard.sdk.source.memmanage

/**
 * An object that holds native (JNI) memory; delete() frees it, after which the object must not be
 * used. The SWIG wrappers implement it.
 */
interface IDeletable {
    fun delete()
}
