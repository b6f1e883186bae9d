/*
 * Builds DigitalInkRecognizerImpl instances. The options supply a model key, the shared zzl map
 * returns the DigitalInkRecognizerJni for that model, and ExecutorSelector chooses the executor.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions;

/**
 * A simple class that provides specific DigitalInkRecognizers with a given model and given
 * executor.
 */
public final class zzk {
  public final zzl a;
  public final ExecutorSelector b;

  public zzk(zzl jniMap, ExecutorSelector executorSelector) {
    this.a = jniMap;
    this.b = executorSelector;
  }

  /**
   * Each call returns a new DigitalInkRecognizerImpl, but calls for the same model get the same
   * JNI object from zzl.
   */
  public final DigitalInkRecognizer a(DigitalInkRecognizerOptions options) {
    DigitalInkRecognizerJni jni = (DigitalInkRecognizerJni) a.get(options.d());
    return new DigitalInkRecognizerImpl(jni, options, b.getExecutorToUse(options.b()));
  }
}
