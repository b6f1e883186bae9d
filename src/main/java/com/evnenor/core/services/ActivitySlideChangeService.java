/*
 * Coordinates slide navigation at the activity level. goToNextSlide, goToPreviousSlide and
 * deleting the shown slide all go through changeSlide. changeSlide lets every before-change
 * listener veto the move, then hands the switch to a SlideChangeService along with a completion
 * runnable. That runnable acts only while its index still equals pendingSlideIndex, so a newer
 * request turns older completions into no-ops. On completion it notifies the slide-change
 * listeners, rebuilds or hides the timeline, resets the recording state set at the start, and
 * finally runs the caller's callback.
 */
package com.evnenor.core.services;

import android.view.ViewGroup;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.analytics.AnalyticsParametersKeys;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.animationprojectload.viewsbuilder.ProjectViewsBuilder;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.tools.timelinetool.TimelineController;
import com.evnenor.tools.timelinetool.views.TimelineView;
import com.evnenor.tools.undotool.UndoRedoManager;

import callbacks.RunnableCallback;

import java.util.ArrayList;
import java.util.HashSet;

public class ActivitySlideChangeService
{
   /**
    * Entries added through addOnSlideChangeListener are never null and never repeated.
    */
   public final ArrayList<IOnSlideChangeListener>     onSlideChangeListeners     = new ArrayList<>();
   /**
    * Because this is a set, adding a listener twice has no effect. Iteration order is not defined,
    * but every listener is asked anyway.
    */
   public final HashSet<IBeforeSlideChangeListener> beforeSlideChangeListeners = new HashSet<>();
   public final ArrayList<ISlideCountListener> slideCountListeners = new ArrayList<>();
   public       TimelineController            timelineController         = null;
   /**
    * Index most recently requested by changeSlide, or -1 before any request. Completion runnables
    * compare their own index against it to drop stale changes.
    */
   public       int                           pendingSlideIndex          = -1;
   public final SlideChangeService            slideChangeService;

   public ActivitySlideChangeService(TimelineController timelineController, ProjectViewsBuilder projectViewsBuilder)
   {
      slideChangeService = new SlideChangeService(projectViewsBuilder);
      this.timelineController = timelineController;
   }

   public final void addOnSlideChangeListener(IOnSlideChangeListener listener)
   {
      if ((listener != null) && (!onSlideChangeListeners.contains(listener)))
      {
         onSlideChangeListeners.add(listener);
      }
   }

   public final void goToNextSlide() {
      IProject projectService = ActivityInterfaceProvider.getInstance().getProject();
      if (projectService == null) {
         DebugExceptionsUtility.reportExceptionIf(true,null, "projectService is null");
      }
      if (projectService != null) {
         Project project = (Project) projectService;
         ArrayList<InfoSlide> infoSlides = project.infoSlides;
         // A next slide exists when the current info slide is not last. With 5 slides and the
         // current one at position 4, 4 + 1 < 5 fails and nothing happens.
         boolean hasNextSlide = (infoSlides != null) && (infoSlides.indexOf(project.currentInfoSlide) + 1 < infoSlides.size());
         if (hasNextSlide) {
            int nextSlideIndex = project.getCurrentSlideIndex() + 1;
            // Checked again against the slide count, because this index comes from
            // getCurrentSlideIndex and not from the info-slide list.
            if (nextSlideIndex < project.getSlideCount()) {
               changeSlide(nextSlideIndex, true, true, null);
               // Reported whenever a change is requested, even if changeSlide returns false.
               AnalyticsUtility.INSTANCE.notifyParameterChanged(AnalyticsParametersKeys.Next);
            }
         }
      }
   }

   public final void goToPreviousSlide()
   {
      IProject projectService = ActivityInterfaceProvider.getInstance().getProject();
      DebugExceptionsUtility.warnIf(projectService == null, "projectService is null");
      Project project = (Project) projectService;
      ArrayList<InfoSlide> infoSlides = project.infoSlides;
      // A previous slide exists only when the current info slide is past position 0.
      boolean hasPreviousSlide = (infoSlides != null) && (infoSlides.indexOf(project.currentInfoSlide) - 1 >= 0);
      if (hasPreviousSlide)
      {
         int previousSlideIndex = project.getCurrentSlideIndex() - 1;
         if (previousSlideIndex >= 0)
         {
            changeSlide(previousSlideIndex, true, true, null);
            AnalyticsUtility.INSTANCE.notifyParameterChanged(AnalyticsParametersKeys.Previous);
         }
      }
   }

   /**
    * Change the slide - replace current slide and reset puppets states
    *
    * @param targetSlide           index of slide
    * @param updateThumbnails      update thumbnail of the left slide
    * @param overwriteRecordings   passed on to the clearing of the left slide
    * @param onSlideChanged        The runnable that is executed when slide is changed
    * @return true if the change was started
    */
   public final boolean changeSlide(int targetSlide, boolean updateThumbnails, boolean overwriteRecordings, final Runnable onSlideChanged)
   {
      // Stays false when the target is already current, when a before-change listener refuses, or
      // when SlideChangeService starts nothing.
      boolean result = false;

      Project   project              = (Project) ActivityInterfaceProvider.getInstance().getProject();
      // Captured before the switch, so listeners later receive the index that was left.
      final int previousSlideIndex   = project.getCurrentSlideIndex();

      if (targetSlide != previousSlideIndex)
      {
         project.getSlide2(previousSlideIndex);
         ISlide targetSlideInstance = project.getSlide2(targetSlide);

         boolean allow = true;
         for (IBeforeSlideChangeListener listener : beforeSlideChangeListeners) {
            // Uses &= instead of stopping early, so every listener is asked even after one
            // refuses, and a single false blocks the change.
            allow &= listener.onBeforeSlideChange(targetSlideInstance);
         }

         if (allow) {

            // Set before delegating so the runnable can tell whether it is still the latest
            // request. If requests for 3 and then 4 are made, only the runnable for 4 acts.
            pendingSlideIndex = targetSlide;

            this.timelineController.updateTimelineVisibility();

            // Recording state goes to (true, false) here and back to (false, false) near the end
            // of the runnable.
            ActivityInterfaceProvider.getInstance().getActivityServices().setRecordingState(true, false);

            CustomRunnable runnable = new CustomRunnable()
            {
               {
                  // The instance initializer copies the target into the inherited slideIndex
                  // field.
                  slideIndex = targetSlide;
               }

               @Override
               public void run()
               {
                  // A mismatch means a later changeSlide call replaced this one. The whole body is
                  // skipped, including the caller's onSlideChanged.
                  if (pendingSlideIndex == slideIndex)
                  {
                     ActivityInterfaceProvider interfaceProvider = ActivityInterfaceProvider.getInstance();
                     IActivityServices         serviceProvider   = interfaceProvider.getActivityServices();
                     MCTime                    mctime            = null;
                     if (serviceProvider == null)
                     {
                        DebugExceptionsUtility.reportExceptionIf(true,null, "activityService is null");
                     }
                     IProject projectService = interfaceProvider.getProject();
                     if (projectService == null)
                     {
                        // With no project, only the caller's callback runs; listeners and the
                        // timeline are left untouched.
                        if (onSlideChanged != null)
                        {
                           onSlideChanged.run();
                        }
                     }
                     else {

                        Project project = (Project) projectService;
                        int      slideCount        = project.getSlideCount();
                        // Read now, after the switch, so listeners get the new index. Moving from
                        // 2 to 3 calls onSlideChanged(2, 3, time, count).
                        int      currentSlideIndex = project.getCurrentSlideIndex();
                        InfoSlide infoSlide         = project.getInfoSlide(currentSlideIndex);
                        if (infoSlide != null)
                        {
                           // Time stays null when no info slide exists at the new index.
                           mctime = infoSlide.slide.getTime();
                        }
                        for (IOnSlideChangeListener listener : onSlideChangeListeners) {
                           if (listener != null) {
                              listener.onSlideChanged(previousSlideIndex, currentSlideIndex, mctime, slideCount);
                           }
                        }

                        // Animate timeline
                        if (timelineController.shouldShowTimeline())
                        {
                           // During recording the timeline is left as it is. Otherwise its views
                           // and subtracks are emptied before restoreTimeline(false) rebuilds it.
                           if (!project.isRecording())
                           {
                              TimelineView timelineView = timelineController.timelineView;
                              if (timelineView != null)
                              {
                                 ViewGroup contentGroup = timelineView.graphicContainer;
                                 if (contentGroup != null)
                                 {
                                    contentGroup.removeAllViews();
                                 }
                                 timelineController.timelineView.clearSubtracks();
                              }
                              timelineController.restoreTimeline(false);
                           }
                        }
                        else
                        {
                           timelineController.animateTimeline(4);
                           timelineController.releaseTimeline();
                        }
                        // Hide the timeline when the recording is (nearly) empty
                        if ((((Slide) interfaceProvider.getSlide()).slideTime.getTimeRange().getDuration() <= 1) && (timelineController.isTimelineShown()))
                        {
                           // Only reached while the timeline is shown, so the toggle closes it.
                           timelineController.toggleTimeline();
                        }

                        serviceProvider.setRecordingState(false, false);

                        if (onSlideChanged != null)
                        {
                           // The caller's callback runs last, after listeners and timeline work.
                           // deleteSlide uses this order to delete a slide only after it has been
                           // left.
                           onSlideChanged.run();
                        }

                     }
                  }
               }
            };

            // The runnable travels through the lower service as its completion callback. A true
            // result means only that the change was started.
            result = slideChangeService.changeSlide(targetSlide, updateThumbnails, overwriteRecordings, runnable);

         }
      }

      return result;
   }

   public final void notifySlideCountChanged(IProject project) {
      for (ISlideCountListener listener : slideCountListeners) {
         // Each listener gets the current index and count, read from the given project at call
         // time.
         listener.onSlideCountChanged(project.getCurrentSlideIndex(), project.getSlideCount());
      }
   }

   public final void deleteSlide(InfoSlide infoSlide) {
      final IProject project = ActivityInterfaceProvider.getInstance().getProject();
      InfoSlide currentSlide = ((Project) project).currentInfoSlide;
      final ArrayList<InfoSlide> infoSlides = ((Project) project).infoSlides;
      // A project is never reduced below one slide; with a single slide the call returns without
      // deleting.
      if (infoSlides.size() == 1) {
         return;
      }

      Runnable runDeleteSlide = new RunnableCallback(this, project, infoSlide, 4);
      if (currentSlide == infoSlide) {
         // The current slide is left first; it is deleted once the change is done
         UndoRedoManager.getInstance().clear();
         int indexOf = infoSlides.indexOf(infoSlide);
         // Moves to the slide before, or to the one after when deleting the first. Deleting
         // position 3 goes to 2, and deleting position 0 goes to 1. Thumbnails are not updated and
         // recordings are not overwritten for this move.
         changeSlide(indexOf > 0 ? indexOf - 1 : indexOf + 1, false, false, runDeleteSlide);
      } else {
         // A slide that is not shown is deleted at once, with no slide change.
         runDeleteSlide.run();
      }
   }

   /**
    * Base for the completion runnable. It carries the index it was made for, and its run does
    * nothing until overridden.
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
