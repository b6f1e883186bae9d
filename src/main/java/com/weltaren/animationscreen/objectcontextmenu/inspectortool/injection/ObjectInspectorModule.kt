/*
 * Dagger module that binds the inspector helper interface to ObjectInspectorHelper, built from the
 * editor and metadata that the graph supplies.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection

import com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper.IObjectInspectorHelper
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper.ObjectInspectorHelper
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import dagger.Module
import dagger.Provides

@Module
class ObjectInspectorModule {
    /**
     * Carries no scope annotation, so each injection point receives a new helper instance.
     */
    @Provides
    fun provideObjectInspectorHelper(
        projectEditor: IProjectEditor,
        projectMetadata: IProjectMetadata,
    ): IObjectInspectorHelper = ObjectInspectorHelper(
        projectEditor = projectEditor,
        projectMetadata = projectMetadata,
    )
}
