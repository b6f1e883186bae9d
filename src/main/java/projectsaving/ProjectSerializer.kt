package projectsaving

import com.evnenor.core.assets.MCAsset
import com.evnenor.core.interfaces.IProject
import com.evnenor.json.IJson
import com.evnenor.json.jsonimpl.JSON
import com.evnenor.projectsave.modelsave.IJsonSerializer
import com.evnenor.projectsave.modelsave.IModelSaver
import com.evnenor.projectsave.modelsave.ModelSerializerFactory
import com.evnenor.projectsave.modelsave.SerializedItem

/**
 * The project's own files, as ProjectJSONReader reads them back: project.json (the project's map:
 * scenes, current scene, time, template), metadata.json (the metadata, refreshed from the slides
 * first) and assets.json (each asset kind under the key that AssetsJson reads).
 */
class ProjectSerializer(val project: IProject, val factory: ModelSerializerFactory) : IJsonSerializer {

    override fun serialize(): Result<List<SerializedItem<IJson>>> = runCatching {
        val projectMap = project.getMap(false)
        // Recording state, scene count and per-scene metadata are taken from the current slides.
        project.clearCache()
        val metadataMap = project.metadata.getMap(false)
        listOf(
            SerializedItem<IJson>(JSON(toJsonMap(projectMap)), "project.json"),
            SerializedItem<IJson>(JSON(toJsonMap(metadataMap)), "metadata.json"),
            SerializedItem<IJson>(JSON(assetsMap()), "assets.json")
        )
    }.recoverCatching { throw IModelSaver.SerializationException(it) }

    private fun assetsMap(): MutableMap<Any?, Any?> {
        val assets = project.assetManager
        return linkedMapOf(
            "ImageAssets" to assetMaps(assets.imageAssets),
            "ThumbnailAssets" to assetMaps(assets.thumbnailAssets),
            "DocumentAssets" to assetMaps(assets.documentAssets),
            "AudioAssets" to assetMaps(assets.audioAssets),
            "VideoAssets" to assetMaps(assets.videoAssets),
            "VectorAsset" to assetMaps(assets.vectorImageAssets),
            "Model3DAssets" to assetMaps(assets.model3DAssets)
        )
    }

    private fun assetMaps(byId: Map<*, *>?): List<Map<*, *>> =
        byId?.values?.filterIsInstance<MCAsset>()?.map { it.getMap(false) } ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    private fun toJsonMap(map: Map<*, *>): MutableMap<Any?, Any?> = map as MutableMap<Any?, Any?>
}
