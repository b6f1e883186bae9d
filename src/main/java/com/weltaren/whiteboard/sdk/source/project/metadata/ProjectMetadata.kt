/*
 * Exposes one project's wrapped metadata as an observable state. Construction takes an initial
 * snapshot into the store and wires a reducer that refreshes it on change notifications. The
 * wrapper is held through a Property bound to this object, and addProperty and delete are
 * forwarded to the composite.
 */
package com.weltaren.whiteboard.sdk.source.project.metadata

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import kotlinx.coroutines.flow.MutableStateFlow

internal class ProjectMetadata(
    projectMetadataBinding: com.weltaren.whiteboard.sdk.source.wrappers.ProjectMetadata,
    notifications: INotifications) : IProjectMetadata, IDeletableComposite {

    private val composite = DeletableComposite()

    private val metadata by Property(projectMetadataBinding, this)

    override val store: MutableStateFlow<IProjectMetadata.State>

    /**
     * metadata is declared above this block, so it is set before the block runs. binding is a
     * getter with no backing field, which is why reading it here works despite being declared
     * later.
     */
    init {
        store = MutableStateFlow(binding.toState())
        MetadataStateReducer(store, binding).subscribe(notifications)
    }

    private val binding: com.weltaren.whiteboard.sdk.source.wrappers.ProjectMetadata
        get() = metadata

    override fun addProperty(prop: Property<*>) {
        composite.addProperty(prop)
    }

    override fun delete() {
        composite.delete()
    }

    /**
     * Read live from the wrapper on each access, not from the store snapshot.
     */
    override val primaryUIOptions: UIOptions
        get() = binding.primaryUIOptions().toApiOptions()
}
