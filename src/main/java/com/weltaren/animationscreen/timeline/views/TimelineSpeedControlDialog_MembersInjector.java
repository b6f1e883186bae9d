package com.weltaren.animationscreen.timeline.views;

import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import dagger.MembersInjector;

public final class TimelineSpeedControlDialog_MembersInjector implements MembersInjector<TimelineSpeedControlDialog> {
  public static void injectRecording(TimelineSpeedControlDialog instance, IRecording recording) {
    // Assigns straight to the field, which must stay visible to this package.
    instance.recording = recording;
  }
}
