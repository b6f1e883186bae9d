package com.weltaren.whiteboard.sdk.source.memmanage

/**
 * An owner of several native objects: each Property built with this owner registers itself here,
 * and delete() releases them all.
 */
interface IDeletableComposite : IDeletable {
    fun addProperty(prop: Property<*>)
}
