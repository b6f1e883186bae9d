package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IRecording binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesRecordingFactory implements Factory<IRecording> {
  @Override
  public IRecording get() {
    return provideRecording();
  }

  public static IRecording provideRecording() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideRecording());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesRecordingFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesRecordingFactory();
  }
}
