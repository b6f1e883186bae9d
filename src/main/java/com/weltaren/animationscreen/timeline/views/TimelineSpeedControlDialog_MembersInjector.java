/*
 * Sets the recording field of a TimelineSpeedControlDialog. injectMembers takes one value from the
 * provider and assigns it through the static injectRecording helper. The constructor is private,
 * so instances come only from create.
 */
package com.weltaren.animationscreen.timeline.views;

import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TimelineSpeedControlDialog_MembersInjector implements MembersInjector<TimelineSpeedControlDialog> {
  public static void injectRecording(TimelineSpeedControlDialog instance, IRecording recording) {
    instance.recording = recording;
  }

  /**
   * Held as a Provider, so each injectMembers call requests a value again.
   */
  private final Provider<IRecording> recordingProvider;

  private TimelineSpeedControlDialog_MembersInjector(Provider<IRecording> recordingProvider) {
    this.recordingProvider = recordingProvider;
  }

  public static MembersInjector<TimelineSpeedControlDialog> create(Provider<IRecording> recordingProvider) {
    return new TimelineSpeedControlDialog_MembersInjector(recordingProvider);
  }

  @Override
  public void injectMembers(TimelineSpeedControlDialog instance) {
    injectRecording(instance, recordingProvider.get());
  }
}
