/*
 * Wraps a native project context in ProjectContext with the given dependencies and returns it as
 * IProjectContext.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext as SourceProjectContext

fun SourceProjectContext.toProjectContext(
    dependencies: ProjectContext.Dependencies
): IProjectContext = ProjectContext(
    context = this,
    dependencies = dependencies
)
