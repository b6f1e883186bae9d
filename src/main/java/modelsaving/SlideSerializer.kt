package modelsaving

import com.evnenor.core.Modifier
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.json.IJson
import com.evnenor.json.jsonimpl.JSON
import com.evnenor.projectsave.modelsave.IJsonSerializer
import com.evnenor.projectsave.modelsave.IModelSaver
import com.evnenor.projectsave.modelsave.ITracksSerializer
import com.evnenor.projectsave.modelsave.ModelSerializerFactory
import com.evnenor.projectsave.modelsave.SerializedItem
import com.evnenor.projectstorage.ProjectPathNames
import com.evnenor.utility.getAllTrackManagers

/**
 * The slide's tracks, for the TracksSaver: every track that a track manager of the slide holds
 * (the same properties ProjectBuilder loads back), to be written into the slide's track container
 * Tracks/<slide uuid>.ctracks.
 */
class SlideSerializer(val slide: ISlide, val factory: ModelSerializerFactory) : ITracksSerializer {

    override fun serialize(): Result<SerializedItem<List<MCTrack>>> = runCatching {
        val tracks = slide.getAllTrackManagers()
            .flatMap { manager -> manager.getProperties().values }
            .mapNotNull { property -> (property as? Modifier<*>)?.valueProvider?.invoke() as? MCTrack }
        SerializedItem(tracks, ProjectPathNames.getTrackPath(slide.canonicalUniqueID))
    }.recoverCatching { throw IModelSaver.SerializationException(it) }
}

/**
 * The slide's JSON, for the JsonSaver: the slide's full map as Scenes/<slide uuid>.json, which
 * ProjectJSONReader.readSlideJson reads back.
 */
fun SlideSerializer(slide: ISlide): IJsonSerializer = object : IJsonSerializer {
    override fun serialize(): Result<List<SerializedItem<IJson>>> = runCatching {
        @Suppress("UNCHECKED_CAST")
        val map = slide.getMap(false) as MutableMap<Any?, Any?>
        listOf(SerializedItem<IJson>(JSON(map), ProjectPathNames.getScenePath(slide.canonicalUniqueID)))
    }.recoverCatching { throw IModelSaver.SerializationException(it) }
}
