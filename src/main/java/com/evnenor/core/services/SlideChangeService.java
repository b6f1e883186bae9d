/*
 * Performs the switch to another slide and schedules its completion. changeSlide saves or stops
 * what the old slide was doing, resets its puppets and the active tool, and makes the target slide
 * current. It builds a SlideChangeFinishedRunnable for the remaining work. That runnable is either
 * posted to the main-thread handler or wrapped in the callback passed to the thumbnail update of
 * the left slide. targetSlideIndex is the shared marker: each call overwrites it, and a finished
 * runnable acts only while its index still matches.
 */
package com.evnenor.core.services;

import android.os.Handler;
import android.os.Looper;

import com.evnenor.animationprojectload.viewsbuilder.ProjectViewsBuilder;
import com.evnenor.animationthumbnail.OnlyCurrentSlideThumbnailsUpdater;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.tools.IToolParams;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.texttool.TextToolParams;
import com.evnenor.tools.texttool.model.enums.TextType;

import callbacks.RunnableCallback;
import runnables.PostedRunnable;
import callbacks.ExportStatusCallback;
import thumbnailcallbacks.SlidesUpdatedCallback;

import java.util.Collections;

public class SlideChangeService implements ISlideChangeService
{
   public final ProjectViewsBuilder projectViewsBuilder;
   /**
    * Index of the latest requested change, or -1 before the first call.
    */
   public int targetSlideIndex = -1;
   public final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Must be assigned before changeSlide is called with updateThumbnails true.
    */
   public OnlyCurrentSlideThumbnailsUpdater thumbnailsUpdater;

   public SlideChangeService(ProjectViewsBuilder projectViewsBuilder) {
      this.projectViewsBuilder = projectViewsBuilder;
   }

   public final boolean changeSlide(int index, boolean updateThumbnails, boolean removeRecordings, Runnable onSlideChanged)
   {
      boolean result = false;

      Project project = (Project) ActivityInterfaceProvider.getInstance().getProject();
      if (index != project.getCurrentSlideIndex())
      {
         // Set first, so runnables from earlier unfinished changes become stale.
         targetSlideIndex = index;
         // Captured before the stop and reset below, so the finished runnable knows what was
         // running when the change began.
         boolean recordingPending = project.isRecording();
         boolean hasRecording = project.isPlaying();

         // save position
         Project currentProject = (Project) ActivityInterfaceProvider.getInstance().getProject();
         boolean isRecording = currentProject.isRecording();
         boolean isPlaying = currentProject.isPlaying();
         if (isRecording)
         {
            // A recording keeps its position stored; playback is stopped and reset instead.
            currentProject.setPlaybackPosition((int) currentProject.currentSlide.recordingService.getCurrentPosition());
         }
         else if (isPlaying)
         {
            currentProject.stopAndReset();
         }
         Slide leftSlide = currentProject.currentSlide;
         if (leftSlide != null)
         {
            leftSlide.resetAllPuppets();
         }

         // Tools that cannot stay active on another slide fall back to the hand tool
         ToolType toolType = ((ToolsManager) ToolsManager.getInstance()).currentTool;
         // Erasing-local and the sticky-note text tool switch to the hand tool. Any other tool
         // stays selected and is passed on.
         if (toolType != ToolType.ErasingToolLocal)
         {
            IToolParams currentParams = ((ToolsManager) ToolsManager.getInstance()).getToolParams();
            if ((currentParams instanceof TextToolParams) && (((TextToolParams) currentParams).getTextType() == TextType.StickyNote))
            {
               toolType = ToolType.HandTool;
               ActivityInterfaceProvider.getInstance().getActivityServices().setActiveTool(toolType);
            }
         }
         else
         {
            toolType = ToolType.HandTool;
            ActivityInterfaceProvider.getInstance().getActivityServices().setActiveTool(toolType);
         }
         // Params are read before resetTool and passed, with the tool type, to the finished
         // runnable.
         IToolParams toolParams = ((ToolsManager) ToolsManager.getInstance()).getToolParams();
         ((ToolsManager) ToolsManager.getInstance()).resetTool();

         Slide currentSlide = ((Project) ActivityInterfaceProvider.getInstance().getProject()).currentSlide;
         // Built while the old slide is still current, so its slide is the one being left.
         SlideChangeFinishedRunnable finishedRunnable = new SlideChangeFinishedRunnable(this, index, currentSlide, removeRecordings,
               recordingPending, hasRecording, toolType, toolParams, onSlideChanged);

         // prepare new slide
         Slide oldSlide = project.currentSlide;
         InfoSlide newInfoSlide = project.getInfoSlide(index);
         ISlide newSlide = (newInfoSlide != null) ? newInfoSlide.slide : null;
         // When the target is missing, the code falls back to the info slide one before it, never
         // below 0, and posts an error message. For example, a missing index 5 falls back to 4. If
         // that lookup throws, the message is the exception's text and newInfoSlide keeps its
         // earlier value.
         if (newSlide == null)
         {
            String msg;
            try
            {
               newInfoSlide = project.getInfoSlide(Math.max(index - 1, 0));
               msg = "Undefined error";
            }
            catch (Exception e)
            {
               msg = e.getMessage();
            }
            handler.post(new ExportStatusCallback(msg, 0));
         }
         // The switch happens here, before the finished runnable runs, so that runnable sees the
         // new slide as current.
         project.setCurrentInfoSlide(newInfoSlide);
         if (updateThumbnails)
         {
            RunnableCallback onFinishedCallback = new RunnableCallback(this, project, finishedRunnable, 5);
            // Only the left slide's thumbnail is refreshed; finishedRunnable is wrapped in the
            // callback given to the updater.
            thumbnailsUpdater.updateSlides(Collections.singletonList(oldSlide), new SlidesUpdatedCallback(onFinishedCallback, 12));
         }
         else
         {
            // Posted instead of run inline, so it executes after the current main-thread work.
            handler.post(new PostedRunnable(finishedRunnable, 1));
         }

         // True means the change was started: the slide is already switched, but completion is
         // still pending.
         result = true;
      }
      return result;
   }

   /**
    * Base runnable that records its slide index; SlideChangeFinishedRunnable extends it.
    */
   public class CustomRunnable implements Runnable
   {
      public int slideIndex;

      @Override
      public void run()
      {
      }
   }
}
