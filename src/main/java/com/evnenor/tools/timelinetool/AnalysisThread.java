/*
 * Builds the list of timeline entries for one slide on a background thread and hands it to the
 * timeline controller on the UI thread. run snapshots the slide's puppet map and puppet list. It
 * then calls the static collectors of PuppetTrackAnalyzer in a fixed order, each appending to one
 * shared list, and checks the cancelled flag between steps. A cancelled run posts nothing, a run
 * that throws posts whatever was collected before the exception, and a null slide posts an empty
 * list.
 */
package com.evnenor.tools.timelinetool;

import serialization.ProjectSerializer;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A cancel is the inherited cancelled flag set from another thread; it takes effect at the next
 * check between steps, not inside a step.
 */
class AnalysisThread extends PuppetTrackAnalyzer.CancelableThread
{
  public final PuppetTrackAnalyzer analyzer;
  public final ISlide slide;
  public final ProjectSerializer holder;

  public AnalysisThread(PuppetTrackAnalyzer analyzer, ISlide slide, ProjectSerializer holder)
  {
    this.analyzer = analyzer;
    this.slide = slide;
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    // only one analysis runs at a time
    synchronized (PuppetTrackAnalyzer.class)
    {
      if (null != slide)
      {
        // Every step appends to or reorders this one list, and it is what gets posted, so entries
        // added before an exception still reach the timeline.
        final ArrayList<SubtrackViewMetaData> temp = new ArrayList<SubtrackViewMetaData>();
        try
        {
          // The steps below iterate over these copies rather than the slide's own collections; the
          // map copy is shallow, so its per-class lists are still the slide's.
          HashMap<Class, ArrayList<IGraphicPuppet>> puppetMap = new HashMap<Class, ArrayList<IGraphicPuppet>>(slide.getPuppetMap());
          ArrayList<IGraphicPuppet> allList = new ArrayList<IGraphicPuppet>(slide.getAllPuppets());

          // Insert and remove markers are collected first so that mergeRemoveInsertPairs, which
          // compares neighbouring entries, sees only those markers.
          PuppetTrackAnalyzer.collectPuppetInsertRemoveSubtracks(analyzer, slide, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.mergeRemoveInsertPairs(analyzer, temp);

          if (cancelled.get())
          {
            return;
          }
          // Drawing puppets from the map are handled here and every puppet of allList in the next
          // step; near-identical entries are folded later by sortAndDeduplicate.
          PuppetTrackAnalyzer.addDrawingPuppetSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.addDrawingSubtracksFromList(analyzer, allList, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.collectMultimediaSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          // zoom
          MCCanvas canvas = slide.getCanvas();
          // The canvas is passed as the object for the zoom track, so collectSubtracks skips the
          // removal check and range trimming for it.
          temp.addAll(PuppetTrackAnalyzer.collectSubtracks(canvas.getZoomTrackManager().zoomTrack, ISubtrackView.Item.Zoom, true, canvas));

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.collectEquationSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.collectTextSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.collectHandSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.collectLaserSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.collectShapeSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          // Sorting runs before the 3D camera step, so Camera3D entries are appended after the
          // sorted entries and are not deduplicated.
          PuppetTrackAnalyzer.sortAndDeduplicate(analyzer, temp);

          if (cancelled.get())
          {
            return;
          }
          PuppetTrackAnalyzer.collectCamera3DSubtracks(analyzer, puppetMap, temp);

          if (cancelled.get())
          {
            return;
          }
          // holder.target must be a TimelineController; the posted task applies the list on the
          // main thread.
          final TimelineController tlContoller = ((TimelineController) holder.target);
          // Update must happen on UI thread
          tlContoller.mainHandler.post(new TimelineUpdateTask(tlContoller, temp));
        }
        catch (Exception e)
        {
          // Any exception from a step still posts the partial list, so the timeline is refreshed
          // with what was collected.
          final TimelineController tlContoller = ((TimelineController) holder.target);
          tlContoller.mainHandler.post(new TimelineUpdateTask(tlContoller, temp));
        }
      }
      else
      {
        // Without a slide the posted task receives no entries at all.
        List<SubtrackViewMetaData> emptyList = Collections.<SubtrackViewMetaData>emptyList();
        final TimelineController tlContoller = ((TimelineController) holder.target);
        tlContoller.mainHandler.post(new TimelineUpdateTask(tlContoller, emptyList));
      }
    }
  }
}
