/*
 * Stores the current project context in one Property that starts as null; delete resets the
 * project to null.
 */
package com.weltaren.whiteboard.sdk.source.sdk

import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.project.IProjectContext

internal class ProjectHolder : IProjectHolder {
    private val property: Property<IProjectContext?> = Property(null, null)
    /**
     * This depends on property being declared and initialized above it, because the getter returns
     * property; project then delegates its reads and writes to this Property.
     */
    private val projectProperty = projectObservable
    override var project by projectProperty

    override val projectObservable: Property<IProjectContext?>
        get() = property

    override fun delete() {
        project = null
    }
}
