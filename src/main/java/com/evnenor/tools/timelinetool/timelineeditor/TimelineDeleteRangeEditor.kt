/*
 * Builds one undoable edit that deletes a time range from a single recorded track of a canvas or
 * puppet, and can also compact that track afterwards. createDeleteRangeAction reads the
 * DeleteInTimeRangeEditionInfo from the metadata and fills in a missing duration from the slide.
 * It then picks a deleter by target kind and track name and, when cropRange is set, a compactor.
 * The undo actions of whichever operations exist go into one GroupUndoAction, deleter first. Track
 * names with no match are reported through DebugExceptionsUtility and leave that slot null.
 */
package com.evnenor.tools.timelinetool.timelineeditor

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.IPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IModel3DPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMultimediaPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IRichTextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.TrackName
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.operations.RecordingEditionOperation
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimeLineDeleteRangeEditor
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation
import com.evnenor.tools.timelinetool.timelineeditor.rangedeleters.DrawingTrackRangeDeleter
import com.evnenor.tools.timelinetool.timelineeditor.rangedeleters.DummyRangeCompactor
import com.evnenor.tools.timelinetool.timelineeditor.rangedeleters.DummyRangeDeleter
import com.evnenor.tools.timelinetool.timelineeditor.rangedeleters.TextTrackRangeDeleter
import com.evnenor.tools.timelinetool.timelineeditor.rangedeleters.TrackRangeCompactor
import com.evnenor.tools.timelinetool.timelineeditor.rangedeleters.TrackRangeDeleter
import com.evnenor.tools.undotool.GroupUndoAction

/**
 * The slide may be null; an unset range duration then stays at -1.
 */
class TimelineDeleteRangeEditor(val slide: ISlide?) : ITimeLineDeleteRangeEditor {

    override fun createDeleteRangeAction(
        target: IMCObject,
        metadata: RecordingEditionOperation.RecordingEditionOperationMetadata
    ): GroupUndoAction {
        // Precondition: metadata.info must be a DeleteInTimeRangeEditionInfo, because this
        // unchecked cast throws ClassCastException for any other type.
        val editionInfo = metadata.info as DeleteInTimeRangeEditionInfo
        // The time range is changed in place before any operation is built, so the deleter and the
        // compactor both receive the filled-in duration.
        editionInfo.timeRange.apply {
            // An unset (-1) duration takes its value from the slide
            if (duration == -1) {
                // With no slide the -1 is passed on unchanged; with a slide the duration is
                // converted by toInt, so a fractional value loses its fraction.
                slide?.let {
                    duration = it.duration.toInt()
                }
            }
        }
        // deleteOp is assigned once by the if-expression below; compactOp is a var because it is
        // set only when cropRange is true.
        val deleteOp: ITimelineEditorOperation?
        var compactOp: ITimelineEditorOperation? = null
        val trackName = metadata.trackName
        // The MCCanvas test comes first, so a target that matches both MCCanvas and IPuppet is
        // handled as a canvas.
        deleteOp = if (target is MCCanvas) {
            when (trackName) {
                // For a canvas the Transform name selects the zoom track.
                TrackName.TrackNameTransform -> TrackRangeDeleter(
                    target.zoomTrackManager.zoomTrack,
                    editionInfo
                )
                TrackName.TrackNameHierarchy -> TrackRangeDeleter(
                    target.hierarchyTrackManager.hierarchyTrack,
                    editionInfo
                )
                else -> null.also {
                    DebugExceptionsUtility.reportException("", Exception("Canvas track deleter not created, type: $trackName"))
                }
            }
        } else if (target is IPuppet<*>) {
            // Each branch casts trackManager to a specific manager interface; a puppet whose
            // manager lacks that interface throws ClassCastException instead of being reported.
            when (trackName) {
                TrackName.TrackNameTransform -> TrackRangeDeleter(
                    (target.trackManager as IMCGraphicTrackManager).positionTrack ,
                    editionInfo
                )
                TrackName.TrackNameMultimedia -> TrackRangeDeleter(
                    target.trackManager.currentTrack,
                    editionInfo
                )
                TrackName.TrackNameVolume -> TrackRangeDeleter(
                    (target.trackManager as IMultimediaPuppetTrackManager).activeTrack,
                    editionInfo
                )
                // The drawing deleter gets the puppet itself rather than one track.
                TrackName.TrackNameDrawing -> DrawingTrackRangeDeleter(
                    editionInfo,
                    target as IDrawingPuppetBase<*>
                )
                TrackName.TrackNameSize -> {
                    // Placeholder puppets never get a size deleter; they are reported the same way
                    // as unmatched names.
                    if (target is IPlaceholderPuppet) {
                        null.also {
                            DebugExceptionsUtility.reportException("", Exception("Puppet track deleter not created, type: $trackName"))
                        }
                    } else {
                        TrackRangeDeleter(
                            (target.trackManager as ISizeRecordableTrackManager).getSizeTrack2(),
                            editionInfo
                        )
                    }
                }
                TrackName.TrackNameVisibility -> TrackRangeDeleter(
                    (target.trackManager as IMCGraphicTrackManager).visibilityManager.visibilityTrack,
                    editionInfo
                )
                // Rich text and plain text tracks use TextTrackRangeDeleter rather than the
                // generic TrackRangeDeleter.
                TrackName.TrackNameAttributedText -> TextTrackRangeDeleter(
                    (target.trackManager as IRichTextTrackManager).formatTrack,
                    editionInfo
                )
                TrackName.TrackNameText, TrackName.TrackNameEquationText -> TextTrackRangeDeleter(
                    (target.trackManager as ITextTrackManager).selectionTrack,
                    editionInfo
                )
                TrackName.TrackNameTitle -> TrackRangeDeleter(
                    (target.trackManager as IMCWebPuppetTrackManager).navigationTrack,
                    editionInfo
                )
                TrackName.TrackNameUrl -> TrackRangeDeleter(
                    (target.trackManager as IMCWebPuppetTrackManager).urlTrack,
                    editionInfo
                )
                TrackName.TrackNameImageIndex -> TrackRangeDeleter(
                    (target.trackManager as IMCWebPuppetTrackManager).webTrack,
                    editionInfo
                )
                TrackName.TrackNameSnapshotIndex -> TrackRangeDeleter(
                    (target.trackManager as IMCGraphicTrackManager).rotationTrack,
                    editionInfo
                )
                TrackName.TrackNameCamera3D -> TrackRangeDeleter(
                    (target.trackManager as IModel3DPuppetTrackManager).getModelTrack(),
                    editionInfo
                )
                TrackName.TrackNameScrollOffset -> TrackRangeDeleter(
                    (target.trackManager as IMCGraphicTrackManager).sizeTrack,
                    editionInfo
                )
                // These two names get a DummyRangeDeleter, so they still produce an operation
                // without naming a track.
                TrackName.TrackNameTextOffsetChange,
                TrackName.TrackNameScrollPositionInfo-> DummyRangeDeleter()
                else -> null.also {
                    DebugExceptionsUtility.reportException("", Exception("Puppet track deleter not created, type: $trackName"))
                }
            }
        } else {
            // Targets that are neither a canvas nor a puppet get no deleter, whatever the track
            // name.
            null.also {
                DebugExceptionsUtility.reportException("", Exception("Deleter not created, type: $trackName"))
            }
        }

        // Compaction is built only when cropRange is set; otherwise compactOp stays null and the
        // group has only the deletion.
        if (editionInfo.cropRange) {
            compactOp =
                when {
                    // Canvas compactors repeat the deleter's name-to-track mapping, for Transform
                    // and Hierarchy only.
                    target is MCCanvas -> {
                        when (trackName) {
                            TrackName.TrackNameTransform -> TrackRangeCompactor(
                                target.zoomTrackManager.zoomTrack,
                                editionInfo
                            )
                            TrackName.TrackNameHierarchy -> TrackRangeCompactor(
                                target.hierarchyTrackManager.hierarchyTrack,
                                editionInfo
                            )
                            else -> null
                        }
                    }
                    target is IPuppet<*> -> {
                        // Puppets find the track to compact by looking up the name in settings
                        // instead of using a fixed mapping. A missing entry yields null, and a
                        // non-null entry of another type makes the cast throw.
                        val track = target.trackManager
                            .settings[trackName] as MCITrack?

                        track?.let {
                            TrackRangeCompactor(track, editionInfo)
                        } ?: run {
                            // The same two names that get a dummy deleter get a dummy compactor
                            // when no track is found.
                            if (trackName == TrackName.TrackNameTextOffsetChange ||
                                trackName == TrackName.TrackNameScrollPositionInfo
                            ) {
                                DummyRangeCompactor()
                            } else {
                                null
                            }
                        }
                    }
                    else -> null
                }

            // The elvis operator runs only for its side effect: the report happens when compactOp
            // is null, and the result is discarded.
            compactOp ?:DebugExceptionsUtility.reportException("", Exception("Compactor not created, type: $trackName"))
        }
        // The delete undo action is added before the compact undo action. If both operations are
        // null, an empty group is returned.
        return GroupUndoAction().apply {
            deleteOp?.let {
                addAction(it.createUndoAction())
            }
            compactOp?.let {
                addAction(it.createUndoAction())
            }
        }
    }

}
