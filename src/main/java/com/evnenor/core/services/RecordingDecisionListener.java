/*
 * Handles the user's choice in the dialog shown when recording starts on a slide that already
 * holds animation. Each handled option starts recording on the current slide, from a different
 * position.
 */
package com.evnenor.core.services;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.gui.events.IOnFourCustomStateDecisionListener;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;

import callbacks.ExportStatusCallback;

class RecordingDecisionListener implements IOnFourCustomStateDecisionListener {
   public final SlideChangeService slideChangeService;
   public final IProject project;

   public RecordingDecisionListener(SlideChangeService slideChangeService, IProject project) {
      this.slideChangeService = slideChangeService;
      this.project = project;
   }

   // Continue recording after the existing animation
   @Override
   public void onFirstOption() {
      // The seek target is the animation's duration, which is its end position, so the new
      // recording follows the existing one.
      this.project
          .seekTo(this.project.getCurrentSlide().recordingService.getAnimationDuration());
      this.project.getCurrentSlide().recordingService.startRecording(null);
   }

   // Record again from the start
   @Override
   public void onSecondOption() {
      this.project.seekTo(0L);
      ToolType toolType = ((ToolsManager) ToolsManager.getInstance()).currentTool;
      ExportStatusCallback callback;
      // Drawing and highlighter tools are reset and passed to startRecording inside a callback.
      // Any other tool starts recording with no callback.
      if (toolType != ToolType.DrawingTool && toolType != ToolType.HighlighterTool) {
         callback = null;
      } else {
         ((ToolsManager) ToolsManager.getInstance()).resetTool();
         callback = new ExportStatusCallback(toolType, 1);
      }
      this.project.getCurrentSlide().recordingService.startRecording(callback);
   }
}
