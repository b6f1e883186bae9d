package com.weltaren.whiteboard.sdk.source.memmanage

/**
 * Collects the properties of one owner and deletes them together, the last registered first.
 */
class DeletableComposite : IDeletableComposite {
    private val properties = mutableListOf<Property<*>>()

    @Synchronized
    override fun addProperty(prop: Property<*>) {
        properties.add(prop)
    }

    @Synchronized
    override fun delete() {
        properties.asReversed().forEach { it.delete() }
        properties.clear()
    }
}
