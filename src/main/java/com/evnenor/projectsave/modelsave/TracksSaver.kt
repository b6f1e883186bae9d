/*
 * Saves a slide's tracks into a track container file whose path comes from the serialized item,
 * going through ModelSaverImpl for error mapping.
 */
package com.evnenor.projectsave.modelsave

import com.evnenor.core.recording.mcie2.ITracksContainer
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.projectstorage.ITracksWriter
import com.evnenor.utility.FileUtility
import modelsaving.SlideSerializer
import java.io.File
import kotlin.Result

// Saves tracks
internal class TracksSaver(serializer: SlideSerializer) : IModelSaver {

    internal class TracksWriter : ModelSaverImpl.IModelWriter<SerializedItem<List<MCTrack>>> {
        override fun write(o: Any, file: File): Result<Unit> {
            val serial = o as SerializedItem<List<MCITrack>>
            val relPath = serial.pathName
            val tracks = serial.item

            // The container path is relative to the given file; an existing container there is
            // deleted before it is reopened for writing.
            val absoluteFile = file.resolve(relPath)
            if (absoluteFile.exists()) {
                FileUtility.deleteFile(absoluteFile)
            }
            // Each track is keyed as Tracks/<uid>.track; tracks sharing a canonical unique ID
            // collapse to one entry, with the later one kept.
            val pairs = tracks.map { track ->
                val uid = track.canonicalUniqueID
                Pair(File("Tracks").resolve(uid + ".track").path, track)
            }.fold(mutableMapOf<String, MCITrack>()) { accum: MutableMap<String, MCITrack>, item ->
                accum[item.first] = item.second
                accum
            }

            val container = ITracksContainer.openFile(absoluteFile, ITracksContainer.OpenMode.ReadWrite)
            if (container != null) {
                // use closes the container after writing, whether or not writeTracks fails.
                val writeResult = container.use { cont ->
                    cont.writeTracks(LinkedHashMap(pairs))
                }
                // Errors become a WriteException carrying the message, or "unknown" when it has
                // none.
                writeResult.exceptionOrNull()?.let { err ->
                    return Result.failure(ITracksWriter.WriteException(err.message ?: "unknown"))
                }
                return Result.success(Unit)
            }
            return Result.failure(ITracksWriter.WriteException("failed to open container"))
        }
    }

    private val saver = ModelSaverImpl(serializer, TracksWriter())

    override fun save(file: File) : Result<Unit> = saver.save(file)
}
