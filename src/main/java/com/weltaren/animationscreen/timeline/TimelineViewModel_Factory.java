/*
 * Builds TimelineViewModel instances. get() pulls one value from each of the three providers and
 * passes them, in constructor order, to newInstance.
 */
package com.weltaren.animationscreen.timeline;

import com.evnenor.analytics.UserErrorService;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineViewModel_Factory implements Factory<TimelineViewModel> {
  /**
   * No constructor here sets these public fields. All three must be assigned before get(), or the
   * call on a null provider throws NullPointerException.
   */
  public Provider<UserErrorService> serviceProvider;

  public Provider<ITrackEditor> editorProvider;

  public Provider<IRecording> recordingProvider;

  @Override
  public TimelineViewModel get() {
    return newInstance(serviceProvider.get(), editorProvider.get(), recordingProvider.get());
  }

  /**
   * Static, so code that already holds the three values can build the view model without any
   * providers.
   */
  public static TimelineViewModel newInstance(UserErrorService service, ITrackEditor editor,
      IRecording recording) {
    return new TimelineViewModel(service, editor, recording);
  }
}
