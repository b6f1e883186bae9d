/*
 * Reverses an edit to the recorded tracks of a puppet or canvas. The constructor looks up each
 * requested track name in the object's track settings and snapshots every track it finds into a
 * child action. For drawing puppets it also keeps a copy of the drawing. Undo restores the tracks
 * through the group, then sets the saved drawing back and checks for a line at the current
 * recording position.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UndoRecordingEditionOperation extends GroupUndoAction
{
    public EEDrawing drawing;
    public final IMCObject target;
    public final ISlide slide;

    public UndoRecordingEditionOperation(IMCObject iMCObject, ISlide iSlide, List list)
    {
        Map hashMap;
        this.target = iMCObject;
        this.slide = iSlide;
        if (iMCObject instanceof IPuppet)
        {
            // For a puppet, the settings map is used as returned and is only read.
            hashMap = ((IPuppet) iMCObject).getTrackManager().getSettings();
        } else
        {
            if (!(iMCObject instanceof MCCanvas))
            {
                throw new IllegalArgumentException("Unknown actor type");
            }
            // For a canvas, the hierarchy and zoom settings are merged into a new map. On a shared
            // key the zoom track wins, because it is added last.
            hashMap = new HashMap();
            hashMap.putAll(((MCCanvas) iMCObject).getHierarchyTrackManager().getSettings());
            hashMap.putAll(((MCCanvas) iMCObject).getZoomTrackManager().getSettings());
        }
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            TrackName trackName = (TrackName) it.next();
            // Names absent from the map, or mapped to null, add no action. Example: names A and B
            // with only A present give one child action.
            if (hashMap.containsKey(trackName))
            {
                MCITrack mCITrack = (MCITrack) hashMap.get(trackName);
                if (mCITrack != null)
                {
                    addAction(new UndoTrackChangeAction(mCITrack, new MCTrack(mCITrack)));
                }
            }
        }
        if (iMCObject instanceof IDrawingPuppetBase)
        {
            // The result of copy() is stored, not the drawing itself.
            this.drawing = ((IDrawingPuppetBase) iMCObject).getDrawing().copy();
        }
    }

    @Override // com.evnenor.tools.undotool.GroupUndoAction, com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        super.undo();
        EEDrawing eEDrawing = this.drawing;
        if (eEDrawing != null)
        {
            // The constructor sets drawing only when the target is a drawing puppet, which is what
            // lets this cast succeed.
            IDrawingPuppetBase iDrawingPuppetBase = (IDrawingPuppetBase) this.target;
            iDrawingPuppetBase.setDrawing(eEDrawing);
            // The result of isLineAt is not used.
            iDrawingPuppetBase.isLineAt(this.slide.getRecordingService().getCurrentPosition());
        }
        return true;
    }
}
