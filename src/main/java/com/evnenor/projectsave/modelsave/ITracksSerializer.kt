package com.evnenor.projectsave.modelsave

import com.evnenor.core.recording.mcie2.tracktypes.MCTrack

/**
 * Prepare project data (model state classes) for saving.
 */
interface ITracksSerializer : IModelSerializer<SerializedItem<List<MCTrack>>> {
}
