/*
 * Exposes an optional project context plus an IObservable for it, and inherits delete from
 * IProjectHolderDeletable.
 */
package com.weltaren.whiteboard.sdk.source.sdk

import com.weltaren.whiteboard.sdk.api.sdk.IProjectHolderDeletable
import com.weltaren.whiteboard.sdk.source.memmanage.IObservable
import com.weltaren.whiteboard.sdk.source.project.IProjectContext

interface IProjectHolder : IProjectHolderDeletable {
    val project: IProjectContext?

    val projectObservable: IObservable
}
