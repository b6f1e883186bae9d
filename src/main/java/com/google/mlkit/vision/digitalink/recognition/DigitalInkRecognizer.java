package com.google.mlkit.vision.digitalink.recognition;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

/**
 * The API that exposes Ink Recognition methods.
 */
public interface DigitalInkRecognizer extends Closeable, LifecycleObserver {
  /** Recognize Ink input. */
  public Task<com.google.mlkit.vision.digitalink.common.RecognitionResult> recognize(Ink ink);

  /**
   * Closes the recognizer; also called when the lifecycle is destroyed.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  @Override
  void close();
}
