/*
 * Chooses the operation that splits one track of a timeline object, based on the object's kind and
 * the track name in the edit metadata. Canvases match only their transform and hierarchy tracks.
 * Puppets go through a chain of conditions in which the first true one wins, and the puppet's
 * track manager is cast to whichever interface owns the chosen track. Most matches wrap one track
 * and the metadata's info in a SubtrackSplitter. Laser pointers and drawings get their own
 * splitter types, and two track names get a DummySubtrackSplitter. Every unmatched combination is
 * reported through DebugExceptionsUtility and yields null.
 */
package com.evnenor.tools.timelinetool.timelineeditor

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.IPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.MCDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IModel3DPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMultimediaPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IRichTextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.TrackName
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.operations.RecordingEditionOperation
import com.evnenor.operations.recordedition.SplitEditionInfo
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation
import com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters.DrawingSubtrackSplitter
import com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters.DummySubtrackSplitter
import com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters.LaserSubtrackSplitter
import com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters.SubtrackSplitter

object TimelineEditorObjectFactory {
    /**
     * Returns a splitter, or null after reporting when no case matches. The track-manager casts
     * are unchecked, so a manager that lacks the expected interface throws ClassCastException
     * instead of reaching a report branch.
     */
    @JvmStatic
    fun createSubtrackSplitter(obj: IMCObject?, metadataObject: RecordingEditionOperation.RecordingEditionOperationMetadata): ITimelineEditorOperation? {
        // The canvas test comes first, so an object that is an MCCanvas never reaches the puppet
        // branch.
        return if (obj is MCCanvas) {
            when (metadataObject.trackName) {
                TrackName.TrackNameTransform -> return SubtrackSplitter(obj.zoomTrackManager.zoomTrack, metadataObject.info)
                TrackName.TrackNameHierarchy -> return SubtrackSplitter(obj.hierarchyTrackManager.hierarchyTrack, metadataObject.info)
                else -> DebugExceptionsUtility.reportException("", Exception("Canvas splitter not created, type: " + metadataObject.trackName))
            }
            // Only the else branch above falls through to here, because both matching branches
            // return directly.
            null
        } else if (obj is IPuppet<*>) {
            when {
                // This case must stay ahead of the plain transform case below, or laser pointers
                // would get a SubtrackSplitter over the position track alone instead of one that
                // also receives the visibility track.
                obj is ILaserPointerPuppet && metadataObject.trackName == TrackName.TrackNameTransform -> return LaserSubtrackSplitter((obj.trackManager as IMCGraphicTrackManager).positionTrack, (obj.trackManager as IMCGraphicTrackManager).visibilityManager.visibilityTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameTransform -> return SubtrackSplitter((obj.trackManager as IMCGraphicTrackManager).positionTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameMultimedia -> return SubtrackSplitter((obj.trackManager as IMultimediaPuppetTrackManager).currentTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameVolume -> return SubtrackSplitter((obj.trackManager as IMultimediaPuppetTrackManager).activeTrack, metadataObject.info)
                // The drawing case takes the split time from the info, which must be a
                // SplitEditionInfo, and it also passes the puppet itself, which must be an
                // IDrawingPuppetBase.
                metadataObject.trackName == TrackName.TrackNameDrawing -> return DrawingSubtrackSplitter((obj.trackManager as MCDrawingPuppetTrackManager).drawingTrack, (metadataObject.info as SplitEditionInfo).timeIndex, obj as IDrawingPuppetBase<*>)
                // A placeholder puppet with the size track name matches no later condition, so it
                // ends in the else branch and is reported.
                metadataObject.trackName == TrackName.TrackNameSize && obj !is IPlaceholderPuppet -> return SubtrackSplitter((obj.trackManager as ISizeRecordableTrackManager).getSizeTrack2(), metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameVisibility -> return SubtrackSplitter((obj.trackManager as IMCGraphicTrackManager).visibilityManager.visibilityTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameAttributedText -> return SubtrackSplitter((obj.trackManager as IRichTextTrackManager).formatTrack, metadataObject.info)
                // Plain text and equation text both split the same selection track.
                metadataObject.trackName == TrackName.TrackNameText || metadataObject.trackName == TrackName.TrackNameEquationText -> return SubtrackSplitter((obj.trackManager as ITextTrackManager).selectionTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameTitle -> return SubtrackSplitter((obj.trackManager as IMCWebPuppetTrackManager).navigationTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameUrl -> return SubtrackSplitter((obj.trackManager as IMCWebPuppetTrackManager).urlTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameImageIndex -> return SubtrackSplitter((obj.trackManager as IMCWebPuppetTrackManager).webTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameSnapshotIndex -> return SubtrackSplitter((obj.trackManager as IMCGraphicTrackManager).rotationTrack, metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameCamera3D -> return SubtrackSplitter((obj.trackManager as IModel3DPuppetTrackManager).getModelTrack(), metadataObject.info)
                metadataObject.trackName == TrackName.TrackNameScrollOffset -> return SubtrackSplitter((obj.trackManager as IMCGraphicTrackManager).sizeTrack, metadataObject.info)
                // These two track names get a splitter that is given no track and no info.
                metadataObject.trackName == TrackName.TrackNameTextOffsetChange || metadataObject.trackName == TrackName.TrackNameScrollPositionInfo -> return DummySubtrackSplitter()
                else -> DebugExceptionsUtility.reportException("", Exception("Puppet splitter not created, type: " + metadataObject.trackName))
            }
            // Only an unmatched puppet case falls through to here, because every matched case
            // returns directly.
            null
        } else {
            // This covers a null obj and any object that is neither a canvas nor a puppet.
            DebugExceptionsUtility.reportException("", Exception("Splitter not created, type: " + metadataObject.trackName))
            null
        }
    }
}
