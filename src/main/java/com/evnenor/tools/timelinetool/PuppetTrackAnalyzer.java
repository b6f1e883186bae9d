/*
 * Static helpers that turn a slide's recorded tracks into SubtrackViewMetaData timeline entries,
 * each appending to a list owned by the caller; AnalysisThread calls them in sequence. Several
 * collectors read one track per puppet class from the puppet map and walk its subtracks in order.
 * They stop at the first subtrack at which the puppet's visibility manager reports it removed,
 * fold overlapping neighbours into the previous entry and trim spans to the last visible frame
 * with computeRange. mergeRemoveInsertPairs and sortAndDeduplicate then rewrite the list in place.
 */
package com.evnenor.tools.timelinetool;

import android.graphics.Color;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.puppets.interfaces.IModel3DPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IModel3DPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IRichTextTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.evnenor.R;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView.Item;
import com.evnenor.utility.PuppetsUtility;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine;
import com.weltaren.whiteboard.sdk.wrappers.MCLineType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class PuppetTrackAnalyzer
    implements IPuppetTrackAnalyzer
{
  public AnalysisThread analysisThread;

  /**
   * Base for threads that stop between steps; the flag is atomic, so a set from another thread is
   * seen by the running one.
   */
  public static abstract class CancelableThread extends Thread
  {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
  }

  /**
   * Each puppet listed under IDrawingPuppet is cast to IDrawingPuppetBase and its drawing entries
   * are added; the map must hold a non-null list for that key, since it is copied directly.
   */
  public static void addDrawingPuppetSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    ArrayList<IGraphicPuppet> drawingPuppets = new ArrayList<IGraphicPuppet>(puppetMap.get(IDrawingPuppet.class));
    for (IGraphicPuppet drawingPuppet : drawingPuppets)
    {
      addDrawingSubtracks((IDrawingPuppetBase) drawingPuppet, tempList);
    }
  }

  /**
   * Same as the map version but over any given list; every element must implement
   * IDrawingPuppetBase for the cast to succeed.
   */
  public static void addDrawingSubtracksFromList(PuppetTrackAnalyzer analyzer,
                                                 ArrayList<IGraphicPuppet> puppetList,
                                                 ArrayList<SubtrackViewMetaData> tempList)
  {
    ArrayList<IGraphicPuppet> drawingPuppets = new ArrayList<IGraphicPuppet>(puppetList);
    for (IGraphicPuppet drawingPuppet : drawingPuppets)
    {
      addDrawingSubtracks((IDrawingPuppetBase) drawingPuppet, tempList);
    }
  }

  /**
   * Adds one coloured entry per drawn stroke span of the puppet's drawing track, choosing the kind
   * from the puppet type and the line type at the span start.
   */
  public static void addDrawingSubtracks(IDrawingPuppetBase drawingPuppet, ArrayList<SubtrackViewMetaData> tempList)
  {
    final IDrawingPuppetTrackManager trackMgr = (IDrawingPuppetTrackManager) drawingPuppet.getTrackManager();
    final MCITrack drawingTrack = trackMgr.getDrawingTrack();
    if (null == drawingTrack || drawingTrack.getSubtracksCount() == 0)
    {
      return;
    }

    MCSubtrack prevSubtrack = null;

    for (int i = 0; i < drawingTrack.getSubtracksCount(); i++)
    {
      final MCSubtrack subtrack = drawingTrack.getSubtrack(i);

      if (subtrack == null || subtrack.getRange() == null)
      {
        continue;
      }

      // A single-frame subtrack is dropped when it removes lines or adds no points, judged against
      // the last frame of the previous subtrack, or the track's initial frame for the first one.
      // Example: previous 5 visible lines and this 4 is skipped; both 5 with 0 visible points here
      // is skipped; this 6 is kept. With no frame to compare against it is kept.
      boolean skipSubtrack = subtrack.getFramesCount() == 1;
      if (skipSubtrack)
      {
        // we need frame; if subtrack doesn't have any frames use inital
        MCSubtrack prevSubtr = (i - 1 >= 0) ? drawingTrack.getSubtrack(i - 1) : null;
        MCDrawingFrame prevSubtrLastFrame = (MCDrawingFrame) (prevSubtr != null ? prevSubtr.getLastFrame() : drawingTrack.getInitialFrame());

        skipSubtrack = null != prevSubtrLastFrame;
        if (skipSubtrack)
        {
          MCDrawingFrame subtrackLastFrame = (MCDrawingFrame) subtrack.getLastFrame();

          skipSubtrack = subtrackLastFrame.getVisibleLinesRangeLength() < prevSubtrLastFrame.getVisibleLinesRangeLength() ||
              subtrackLastFrame.getVisibleLinesRangeLength() == prevSubtrLastFrame.getVisibleLinesRangeLength() && subtrackLastFrame.getVisiblePointsRangeLength() == 0;
        }
      }

      if (skipSubtrack)
      {
        continue;
      }

      // Subtracks are walked in time order, so once the puppet is removed at a subtrack's start,
      // that subtrack and all later ones are left out.
      if (((IMCGraphicTrackManager) drawingPuppet.getTrackManager()).getVisibilityManager().isRemovedAt(subtrack.getRange().getOffset()))
      {
        break;
      }

      {
        boolean objectMerged = false;
        if (null != prevSubtrack)
        {
          // A negative distance means the subtracks overlap: previous offset 10 with duration 20
          // ends at 30, this offset 25 gives -5, so the last entry in tempList is stretched to
          // this subtrack's end instead of adding a new one.
          int distance = subtrack.getRange().getOffset() - (prevSubtrack.getRange().getOffset() + prevSubtrack.getRange().getDuration());
          if (distance < 0)
          {
            objectMerged = true;
            if (!tempList.isEmpty())
            {
              SubtrackViewMetaData objMetadata = tempList.get(tempList.size() - 1);
              if (null != objMetadata)
              {
                objMetadata.end = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();
              }
            }
          }
        }

        if (!objectMerged)
        {
          // The line at the span start decides kind and colour; with no line the subtrack adds
          // nothing, and because continue skips the update at the loop end, prevSubtrack still
          // points at the earlier subtrack.
          EEDrawingLine line = drawingPuppet.getLineAt(subtrack.getRange().getOffset());
          if (line == null)
          {
            continue;
          }

          MCTimeRange range = computeRange(drawingPuppet, subtrack);
          int colorARGB = line.getColorARGB();
          SubtrackViewMetaData md = null;
          // The puppet type is checked before the line type, so every stroke of an eraser puppet
          // becomes GlobalEraser whatever its line type; eraser kinds pass the R.color.transparent
          // resource id as colour, the others the line's ARGB value.
          if (drawingPuppet.getType().equals("MCEraserPuppet"))
          {
            int color = R.color.transparent;
            md = new ColorSubtrackViewMetadata(ISubtrackView.Item.GlobalEraser, range.getOffset(), range.getOffset() + range.getDuration(), drawingPuppet.getCanonicalUniqueID(), color);
            tempList.add(md);
          }
          else if (line.getType().equals(MCLineType.MCLineTypeEraser))
          {
            int color = R.color.transparent;
            md = new ColorSubtrackViewMetadata(ISubtrackView.Item.Erasing, range.getOffset(), range.getOffset() + range.getDuration(), drawingPuppet.getCanonicalUniqueID(), color);
            tempList.add(md);
          }
          else if (line.getType().equals(MCLineType.MCLineTypeHighlighter))
          {
            md = new ColorSubtrackViewMetadata(ISubtrackView.Item.Highlighter, range.getOffset(), range.getOffset() + range.getDuration(), drawingPuppet.getCanonicalUniqueID(), colorARGB);
            tempList.add(md);
          }
          else if (line.getType().equals(MCLineType.MCLineTypePencil))
          {
            md = new ColorSubtrackViewMetadata(ISubtrackView.Item.Pencil, range.getOffset(), range.getOffset() + range.getDuration(), drawingPuppet.getCanonicalUniqueID(), colorARGB);
            tempList.add(md);
          }
          else
          {
            md = new ColorSubtrackViewMetadata(ISubtrackView.Item.Drawing, range.getOffset(), range.getOffset() + range.getDuration(), drawingPuppet.getCanonicalUniqueID(), colorARGB);
            tempList.add(md);
          }
        }
      }

      prevSubtrack = subtrack;
    }
  }

  /**
   * Adds play and record spans for video and audio puppets; both map keys must hold non-null
   * lists.
   */
  public static void collectMultimediaSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    final ArrayList<IGraphicPuppet> videoPuppets = new ArrayList<IGraphicPuppet>(puppetMap.get(IVideoPuppet.class));
    videoPuppets.addAll(puppetMap.get(IGraphicAudioPuppet.class));
    for (IGraphicPuppet graphicPuppet : videoPuppets)
    {
      IMultimediaGraphicPuppet puppet = (IMultimediaGraphicPuppet) graphicPuppet;
      if (puppet == null || puppet.getTrackManager() == null)
      {
        continue;
      }

      MCITrack puppetTrack = puppet.getTrackManager().getCurrentTrack();
      if (null == puppetTrack)
      {
        continue;
      }

      for (int i = 0; i < puppetTrack.getSubtracksCount(); i++)
      {
        final MCSubtrack subtrack = puppetTrack.getSubtrack(i);

        // Same stop rule as the drawing collector: removal at a subtrack's start ends this
        // puppet's scan.
        if (((IMCGraphicTrackManager) puppet.getTrackManager()).getVisibilityManager().isRemovedAt(subtrack.getRange().getOffset()))
        {
          break;
        }

        MCMultimediaFrame startFrame = (MCMultimediaFrame) (subtrack.getFrame(0));
        // One-frame subtracks are skipped here, and so below are subtracks holding a seeking frame
        // anywhere.
        if (1 == subtrack.getRange().getDuration())
        {
          continue;
        }

        boolean isSeeking = false;
        for (MCIFrame frame : subtrack.getFrames())
        {
          MCMultimediaFrame multimediaFrame = (MCMultimediaFrame) frame;
          isSeeking = multimediaFrame.getState().equals(MultimediaState.MultimediaStateSeeking);
          if (isSeeking)
          {
            break;
          }
        }

        // subtracks containing a seek are not shown
        if (isSeeking)
        {
          continue;
        }

        // Only a first frame in the playing or recording state gives an entry; any other state
        // leaves Invalid and the subtrack is skipped.
        ISubtrackView.Item type = ISubtrackView.Item.Invalid;
        if (startFrame != null)
        {
          switch (startFrame.getState())
          {
            case MultimediaStatePlaying:
              type = ISubtrackView.Item.MultimediaPlayPause;
              break;
            case MultimediaStateRecording:
              type = ISubtrackView.Item.MultimediaRecordPause;
              break;
          }
        }

        if (type.equals(ISubtrackView.Item.Invalid))
        {
          continue;
        }

        if (((MCMultimediaFrame) subtrack.getFrame(0)).getState().equals(MultimediaState.MultimediaStateSeeking))
        {
          continue;
        }
        else
        {
          // -1 means no visibility limit; otherwise the span is cut at that frame, or dropped when
          // it starts after it. Example: offset 100, duration 50, last visible 130 gives 100 to
          // 130, while last visible 90 drops it.
          final long frame = ((IMCGraphicTrackManager) puppet.getTrackManager()).getVisibilityManager().getLastVisibleFrame();

          ElementTimePosition time = new ElementTimePosition();
          time.start = 0;
          time.end = 0;

          time.start = subtrack.getRange().getOffset();
          if (frame == -1 || time.start <= frame)
          {
            time.end = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();
            if (frame != -1 && time.end > frame)
            {
              time.end = frame;
            }
          }
          else
          {
            time = null;
          }

          if (null != time)
          {
            // The long times are narrowed to int here, matching the int offsets they were read
            // from.
            SubtrackViewMetaData md = new SubtrackViewMetaData(type, (int) time.start, (int) time.end, puppet.getCanonicalUniqueID());
            tempList.add(md);
          }
        }
      }
    }
  }

  /**
   * Handles shape, text and equation puppets: position entries come out as Hand and size entries
   * as Size, and a position entry whose start and end equal a size entry's is dropped, so that
   * span shows once, as Size. All three map keys must hold lists, and each track manager must
   * implement both interfaces cast to here.
   */
  public static void collectShapeSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    final ArrayList<IGraphicPuppet> shapePuppets = new ArrayList<IGraphicPuppet>(puppetMap.get(IShapePuppet.class));
    shapePuppets.addAll(puppetMap.get(ITextPuppet.class));
    shapePuppets.addAll(puppetMap.get(IEquationPuppet.class));

    for (IGraphicPuppet puppet : shapePuppets)
    {
      // check if we can merge it to create single instance
      ArrayList<SubtrackViewMetaData> toRemove = new ArrayList<SubtrackViewMetaData>();

      List<SubtrackViewMetaData> posList = collectSubtracks(((IMCGraphicTrackManager) puppet.getTrackManager()).getPositionTrack(), ISubtrackView.Item.Hand, true, puppet);
      List<SubtrackViewMetaData> sizeList = collectSubtracks(((ISizeRecordableTrackManager) puppet.getTrackManager()).getSizeTrack2(), ISubtrackView.Item.Size, true, puppet);

      for (SubtrackViewMetaData smd : sizeList)
      {
        for (SubtrackViewMetaData pmd : posList)
        {
          if (smd.start == pmd.start && smd.end == pmd.end)
          {
            toRemove.add(pmd);
          }
        }
      }
      posList.removeAll(toRemove);
      tempList.addAll(posList);
      tempList.addAll(sizeList);
    }
  }

  /**
   * Position entries for the plain graphic puppets. The IGraphicPuppet list is stripped of laser
   * and shape puppets, which have their own steps, and of text and equation puppets as listed by
   * PuppetsUtility rather than by the map. Null puppets and puppets without a track manager are
   * skipped.
   */
  public static void collectHandSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    List<IGraphicPuppet> handPuppets = new ArrayList<IGraphicPuppet>(puppetMap.get(IGraphicPuppet.class));
    ArrayList<IGraphicPuppet> toRemove = new ArrayList<IGraphicPuppet>();
    for (IGraphicPuppet puppet : handPuppets)
    {
      if (puppet instanceof ILaserPointerPuppet || puppet instanceof IShapePuppet)
      {
        toRemove.add(puppet);
      }
    }
    List<?> puppetCache = PuppetsUtility.getSlidePuppetsOfClass(ITextPuppet.class);
    if (null != puppetCache)
    {
      handPuppets.removeAll(puppetCache);
    }
    puppetCache = PuppetsUtility.getSlidePuppetsOfClass(IEquationPuppet.class);
    if (null != puppetCache)
    {
      handPuppets.removeAll(puppetCache);
    }
    handPuppets.removeAll(toRemove);
    for (IGraphicPuppet puppet : handPuppets)
    {
      if (puppet != null)
      {
        IMCGraphicTrackManager trackManager = ((IMCGraphicTrackManager) puppet.getTrackManager());
        if (trackManager != null)
        {
          tempList.addAll(collectSubtracks(trackManager.getPositionTrack(), ISubtrackView.Item.Hand, true, puppet));
        }
      }
    }
  }

  /**
   * Laser movement is read from the position track like hand entries, but tagged Laser.
   */
  public static void collectLaserSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    List<IGraphicPuppet> laserPuppets = new ArrayList<IGraphicPuppet>(puppetMap.get(ILaserPointerPuppet.class));
    for (IGraphicPuppet puppet : laserPuppets)
    {
      tempList.addAll(collectSubtracks(((IMCGraphicTrackManager) puppet.getTrackManager()).getPositionTrack(), ISubtrackView.Item.Laser, true, puppet));
    }
  }

  /**
   * Text entries come from the rich-text format track with neighbour merging off, so one-frame
   * subtracks are kept.
   */
  public static void collectTextSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    List<IGraphicPuppet> textPuppets = new ArrayList<IGraphicPuppet>(puppetMap.get(ITextPuppet.class));
    for (IGraphicPuppet puppet : textPuppets)
    {
      tempList.addAll(collectSubtracks(((IRichTextTrackManager) puppet.getTrackManager()).getFormatTrack(), ISubtrackView.Item.Text, false, puppet));
    }
  }

  /**
   * Equation entries come from the selection track, also keeping one-frame subtracks.
   */
  public static void collectEquationSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    List<IGraphicPuppet> equationPuppets = new ArrayList<IGraphicPuppet>(puppetMap.get(IEquationPuppet.class));
    for (IGraphicPuppet puppet : equationPuppets)
    {
      tempList.addAll(collectSubtracks(((ITextTrackManager) puppet.getTrackManager()).getSelectionTrack(), ISubtrackView.Item.Equation, false, puppet));
    }
  }

  /**
   * 3D model entries come from the model track, without one-frame filtering.
   */
  public static void collectCamera3DSubtracks(PuppetTrackAnalyzer analyzer, HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap, ArrayList<SubtrackViewMetaData> tempList)
  {
    ArrayList<IGraphicPuppet> tempCache = new ArrayList<IGraphicPuppet>(puppetMap.get(IModel3DPuppet.class));

    for (IGraphicPuppet p : tempCache)
    {
      IModel3DPuppetTrackManager tm = (IModel3DPuppetTrackManager) p.getTrackManager();
      tempList.addAll(collectSubtracks(tm.getModelTrack(), ISubtrackView.Item.Camera3D, false, p));
    }
  }

  /**
   * Marks, per canvas puppet, where its visibility track hides it or first shows it, as fixed
   * 15-frame markers inserted at the front of tempList, so markers found later sit earlier in the
   * list.
   */
  public static void collectPuppetInsertRemoveSubtracks(PuppetTrackAnalyzer analyzer, ISlide slide, ArrayList<SubtrackViewMetaData> tempList)
  {
    ArrayList<IGraphicPuppet> puppetCache = new ArrayList<IGraphicPuppet>(slide.getCanvasPuppets());

    for (IGraphicPuppet puppet : puppetCache)
    {
      boolean isDrawing = puppet instanceof IDrawingPuppet;

      MCITrack track = ((IMCGraphicTrackManager) puppet.getTrackManager()).getVisibilityManager().getVisibilityTrack();

      String elementID = puppet.getCanonicalUniqueID();
      if (null != track && track.getSubtracksCount() > 0)
      {
        //handle insert puppets
        //puppets which are inserted to timeline for the first time (base on its vis track)
        boolean inserted = false;
        for (int i = 0; i < track.getSubtracksCount(); i++)
        {
          final MCSubtrack subtrack = track.getSubtrack(i);
          MCFloatFrame visibilityFrame = (MCFloatFrame) subtrack.getFrame(0);

          MCSubtrack prevSubtrack = i - 1 >= 0 ? track.getSubtrack(i - 1) : null;
          MCFloatFrame prevSubtrackLastFrame = (MCFloatFrame) (prevSubtrack != null ? prevSubtrack.getFrame(0) : track.getInitialFrame());

          // A subtrack counts as a removal when its first frame holds 0 and the previous
          // subtrack's first frame, or the track's initial frame for the first subtrack, holds 1
          // or is missing. Example: values 1 then 0 put a removal marker at the second subtrack's
          // offset.
          if (visibilityFrame.getValue() == 0 && (prevSubtrackLastFrame == null || prevSubtrackLastFrame.getValue() == 1))
          {
            SubtrackViewMetaData md = new SubtrackViewMetaData(ISubtrackView.Item.PuppetRemoved, subtrack.getRange().getOffset(), subtrack.getRange().getOffset() + 15, elementID);
            tempList.add(0, md);
          }

          // Only the first visible subtrack after frame 0 gets an insert marker; drawing puppets
          // never get one, and neither does a visible subtrack at offset 0.
          if (!isDrawing && !inserted && visibilityFrame.getValue() == 1 && subtrack.getRange().getOffset() > 0)
          {
            SubtrackViewMetaData md = new SubtrackViewMetaData(ISubtrackView.Item.PuppetInserted, subtrack.getRange().getOffset(), subtrack.getRange().getOffset() + 15, elementID);
            tempList.add(0, md);

            inserted = true;
          }
        }
      }
    }
  }

  /**
   * Builds the entries for one track; mergeNeighbours also drops one-frame subtracks. For Zoom,
   * obj is the canvas, so the removal check and computeRange are skipped and the raw range is
   * used; for any other item obj must be an IGraphicPuppet. A null or empty track gives an
   * immutable empty list, otherwise a new list is returned.
   */
  public static List<SubtrackViewMetaData> collectSubtracks(MCITrack track, ISubtrackView.Item item, boolean mergeNeighbours, IMCObject obj)
  {
    if ((track == null) || (track.getSubtracksCount() == 0))
    {
      return Collections.emptyList();
    }

    MCSubtrack prevSubtrack = null;
    MCTimeRange timeRange;
    ArrayList<SubtrackViewMetaData> tempList = new ArrayList<SubtrackViewMetaData>();

    for (int i = 0; i < track.getSubtracksCount(); i++)
    {
      MCSubtrack subtrack = track.getSubtrack(i);
      if (subtrack == null)
      {
        continue;
      }

      if (subtrack.getRange() == null || (subtrack.getRange().getDuration() == 1 && mergeNeighbours))
      {
        continue;
      }

      if (item != Item.Zoom)
      {
        IPuppet puppet = (IGraphicPuppet) obj;
        if (((IMCGraphicTrackManager) puppet.getTrackManager()).getVisibilityManager().isRemovedAt(subtrack.getRange().getOffset()))
        {
          break;
        }
      }

      {
        boolean objectMerged = false;

        if (null != prevSubtrack)
        {
          int distance = subtrack.getRange().getOffset() - (prevSubtrack.getRange().getOffset() + prevSubtrack.getRange().getDuration());
          // Unlike addDrawingSubtracks, the entry stretched here is the last one of this method's
          // own list.
          if (distance < 0)
          {
            objectMerged = true;
            // objects are overlapping, update length of previous md

            if (!tempList.isEmpty())
            {
              SubtrackViewMetaData objMetadata = tempList.get(tempList.size() - 1);
              if (null != objMetadata)
              {
                objMetadata.end = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();
              }
            }
          }
        }

        if (!objectMerged)
        {
          SubtrackViewMetaData md;
          if (item != Item.Zoom)
          {
            timeRange = computeRange((IGraphicPuppet) obj, subtrack);
          }
          else
          {
            timeRange = new MCTimeRange(subtrack.getRange());
          }

          String elementID = obj.getCanonicalUniqueID();

          // Size and Text entries carry white as their colour; the other kinds carry none.
          if (item == Item.Size || item == Item.Text)
          {
            md = new ColorSubtrackViewMetadata(item, timeRange.getOffset(), timeRange.getOffset() + timeRange.getDuration(), elementID, Color.WHITE);
          }
          else
          {
            md = new SubtrackViewMetaData(item, timeRange.getOffset(), timeRange.getOffset() + timeRange.getDuration(), elementID);
          }

          tempList.add(md);
        }
      }

      prevSubtrack = subtrack;
    }
    return tempList;
  }

  /**
   * A removal marker directly followed by an insert marker is replaced by one PuppetDrawFill entry
   * when both starts and both ends differ by at most 2 frames. Example: removed 40–55 then
   * inserted 41–56 gives one fill 40–56, labelled from the insert marker. Only neighbours in the
   * current order are paired, and the fills are appended at the end.
   */
  public static void mergeRemoveInsertPairs(PuppetTrackAnalyzer analyzer, ArrayList<SubtrackViewMetaData> tempList)
  {
    if (tempList.size() < 2)
    {
      return;
    }

    ArrayList<SubtrackViewMetaData> toRemove = new ArrayList<SubtrackViewMetaData>();
    ArrayList<SubtrackViewMetaData> toAdd = new ArrayList<SubtrackViewMetaData>();

    for (int i = 0; i < tempList.size() - 1; i++)
    {
      SubtrackViewMetaData first = tempList.get(i);
      SubtrackViewMetaData next = tempList.get(i + 1);

      if (Math.abs(first.start - next.start) <= 2 && Math.abs(first.end - next.end) <= 2)
      {
        if (first.item == ISubtrackView.Item.PuppetRemoved && next.item == ISubtrackView.Item.PuppetInserted)
        {
          // we are having insert remove on the same subtrack, all we want to do is to draw one item insted two
          toRemove.add(first);
          toRemove.add(next);

          int start = Math.min(first.start, next.start);
          int end = Math.max(first.end, next.end);
          SubtrackViewMetaData invisible = new SubtrackViewMetaData(ISubtrackView.Item.PuppetDrawFill, start, end, next.label);
          toAdd.add(invisible);
        }
      }
    }

    tempList.removeAll(toRemove);
    tempList.addAll(toAdd);
  }

  public static void sortAndDeduplicate(PuppetTrackAnalyzer analyzer, ArrayList<SubtrackViewMetaData> tempList)
  {
    // Orders by start, then end, treating values within 1 frame as equal; the TreeSet keeps only
    // the first of entries it finds equal. Example: 10–20 and 11–21 compare equal, so the second
    // is dropped, while 10–20 and 12–20 are both kept with 10–20 first.
    final TreeSet<SubtrackViewMetaData> sortedSet = new TreeSet<SubtrackViewMetaData>(new Comparator<SubtrackViewMetaData>()  {
      @Override
      public int compare(SubtrackViewMetaData x, SubtrackViewMetaData y)
      {
        int rc = 0;
        if (Math.abs(x.start - y.start) > 1)
        {
          rc = x.start < y.start ? -1 : 1;
        }
        else
        {
          if (Math.abs(x.end - y.end) > 1)
          {
            rc = x.end < y.end ? -1 : 1;
          }
        }
        return rc;
      }
    });

    sortedSet.addAll(tempList);
    tempList.clear();
    tempList.addAll(sortedSet);
  }

  /**
   * The subtrack's range is cut at the frame after the puppet's last visible frame when that frame
   * falls inside it. Example: offset 100, duration 50, last visible 119 gives atTime 120 and a
   * range of 100 with duration 20; last visible 160 leaves 100 with 50. A null puppet gets a copy
   * of the range.
   */
  public static MCTimeRange computeRange(IGraphicPuppet puppet, MCSubtrack subtrack)
  {
    if (null == puppet)
    {
      return new MCTimeRange(subtrack.getRange());
    }

    int beginFrame = subtrack.getRange().getOffset();
    int endFrame = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();
    // A last visible frame of -1 gives 0 here. That means no visibility limit, so the span is
    // left whole.
    int atTime = ((IMCGraphicTrackManager) puppet.getTrackManager()).getVisibilityManager().getLastVisibleFrame() + 1;
    if (atTime > 0)
    {
      if (atTime >= beginFrame && atTime < endFrame)
      {
        endFrame = atTime;
      }
    }
    return new MCTimeRange(beginFrame, endFrame - beginFrame);
  }

  /**
   * Holds a span in long frames for the multimedia trimming before it is narrowed to int.
   */
  public static class ElementTimePosition
  {
    public long start;
    public long end;
  }
}
