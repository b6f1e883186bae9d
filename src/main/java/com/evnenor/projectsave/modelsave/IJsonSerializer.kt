package com.evnenor.projectsave.modelsave

import com.evnenor.json.IJson

/**
 * Prepare project data (model state classes) for saving.
 */
interface IJsonSerializer : IModelSerializer<List<SerializedItem<IJson>>> {
}
