/*
 * Finishes a slide change started by SlideChangeService. It runs after the switch is prepared and
 * does nothing unless its index still equals the service's targetSlideIndex. It clears the slide
 * that was left and requests puppet permissions for the new current slide, handing the caller's
 * completion runnable to that permission callback. It then resumes what was running before the
 * change. A pending recording restarts at once in Mix mode, asks the user through a dialog when
 * the new slide already holds animation, or resets playback when it holds none. Playback that was
 * running restarts from the start.
 */
package com.evnenor.core.services;

import actions.ProjectValidationAction;

import android.app.Dialog;
import android.content.Context;

import com.evnenor.animationprojectload.ProjectPuppetsPermissionsManager;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.IToolParams;
import com.evnenor.tools.ToolType;
import com.evnenor.utility.AndroidUtility;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import slidecallbacks.PuppetPermissionsCallback;

/**
 * An inner subclass of SlideChangeService.CustomRunnable, so it needs an enclosing service
 * instance.
 */
class SlideChangeFinishedRunnable extends SlideChangeService.CustomRunnable {
   public final SlideChangeService service;
   /**
    * The slide being left, not the one shown after the change.
    */
   public final Slide slide;
   public final boolean overwriteRecording;
   /**
    * Whether the project was recording when the change began.
    */
   public final boolean recordingPending;
   /**
    * Holds whether the project was playing when the change began; SlideChangeService passes
    * isPlaying() here.
    */
   public final boolean hasRecording;
   public final ToolType toolType;
   public final IToolParams toolParams;
   public final Runnable onComplete;

   public SlideChangeFinishedRunnable(
       SlideChangeService service,
       int index,
       Slide slide,
       boolean overwriteRecording,
       boolean recordingPending,
       boolean hasRecording,
       ToolType toolType,
       IToolParams toolParams,
       Runnable onComplete) {
      // The qualified super call binds the inner base class to the given service.
      service.super();
      this.service = service;
      this.slide = slide;
      this.overwriteRecording = overwriteRecording;
      this.recordingPending = recordingPending;
      this.hasRecording = hasRecording;
      this.toolType = toolType;
      this.toolParams = toolParams;
      this.onComplete = onComplete;
      // The index this run belongs to, compared with targetSlideIndex in run.
      this.slideIndex = index;
   }

   @Override
   public void run() {
      // A later changeSlide call moves targetSlideIndex on. This run then skips everything, even
      // clearing the left slide.
      if (service.targetSlideIndex == this.slideIndex) {
         // Zoom listeners on both canvases of the left slide are dropped before it is cleared.
         slide.mainCanvas.cleanZoomChangeListeners();
         slide.maskCanvas.cleanZoomChangeListeners();

         // Clear the slide that was left
         slide.clearSlide(overwriteRecording);

         ActivityInterfaceProvider interfaceProvider = ActivityInterfaceProvider.getInstance();
         IProject projectService = interfaceProvider.getProject();
         // With no project, only onComplete runs. The cast expects the completion runnable built
         // by ActivitySlideChangeService.
         if (projectService == null) {
            ((ActivitySlideChangeService.CustomRunnable) this.onComplete).run();
         } else {
            Project project1 = (Project) projectService;
            Slide currentSlide = project1.currentSlide;
            IProject projectAPI = interfaceProvider.getProject();

            new ProjectPuppetsPermissionsManager();
            // onComplete is handed to the permission callback, not run here.
            ProjectPuppetsPermissionsManager.Companion.requestPuppetPermissions(
                ((Project) projectAPI).currentSlide,
                new PuppetPermissionsCallback(service, projectAPI, this.hasRecording, this.toolType, this.toolParams, this.onComplete));

            MCCRecordingMode recordingMode = ApplicationPreferences.getInstance().getRecordingMode();
            // In Mix mode a pending recording restarts at once, from the new slide's current
            // position, without asking the user.
            if (recordingMode == MCCRecordingMode.Mix && this.recordingPending) {
               project1.seekTo(currentSlide.recordingService.getCurrentPosition());
               project1.currentSlide.recordingService.startRecordingMode(
                   ApplicationPreferences.getInstance().getRecordingMode());
            } else if (this.recordingPending
                && project1.currentSlide.recordingService.getAnimationDuration() != 0L) {
               // Recording onto a slide that already has animation asks the user how to proceed;
               // RecordingDecisionListener handles the choice.
               String[] buttons = new String[3];
               Context context = ActivityInterfaceProvider.getInstance().getContext();
               String title = context.getResources().getString(R.string.recording_allert_box_message);
               buttons[0] = context.getResources().getString(R.string.common_message_overwrite);
               buttons[1] = context.getResources().getString(R.string.recording_allert_box_choice2);
               buttons[2] = context.getResources().getString(R.string.recording_allert_box_choice3);

               IProject decisionProject = ActivityInterfaceProvider.getInstance().getProject();
               RecordingDecisionListener decisionListener = new RecordingDecisionListener(service, decisionProject);
               // Routes the chosen item to RecordingDecisionListener. The items are, in order,
               // overwrite and the two other choices.
               ProjectValidationAction clickListener = new ProjectValidationAction(decisionListener, 2);

               // The dialog is skipped when it cannot be shown
               try {
                  Dialog dialog = new MaterialAlertDialogBuilder(ActivityInterfaceProvider.getInstance().getActivity())
                      .setTitle(title)
                      .setItems(buttons, clickListener)
                      .create();
                  // Cancelling is blocked, so the user must pick one of the three items.
                  dialog.setCancelable(false);
                  dialog.setCanceledOnTouchOutside(false);
                  // The dialog is made non-focusable before show and full screen after show.
                  AndroidUtility.setDialogNotFocusable(dialog);
                  dialog.show();
                  AndroidUtility.setDialogFullScreen(dialog);
               } catch (Exception e) {
               }
            } else if (this.recordingPending
                && project1.currentSlide.recordingService.getAnimationDuration() == 0L) {
               // When a recording is pending on a slide with no animation, playback is reset and
               // no dialog is shown.
               project1.postResetPlayback();
            } else if (this.hasRecording
                && project1.currentSlide.recordingService.getAnimationDuration() != 0L) {
               // Playback that was running before the change restarts from the start, but only
               // when the new slide has animation.
               project1.postPlayFromStart();
            }
         }
      }
   }
}
