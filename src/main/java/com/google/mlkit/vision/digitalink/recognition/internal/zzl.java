/*
 * LazyInstanceMap keyed by DigitalInkRecognitionModel. create runs for a model not yet in the map
 * and builds a DigitalInkRecognizerJni from that model, the stored model manager and zzc.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.downloading.DigitalInkRecognitionModelManager;

/**
 * Map that contains and provides {@link DigitalInkRecognizerJni} instances, created lazily per
 * model.
 */
public final class zzl extends LazyInstanceMap {

  public final DigitalInkRecognitionModelManager a;

  public final zzc b;

  public zzl(
      DigitalInkRecognitionModelManager modelManager, zzc jniResources) {
    this.a = modelManager;
    this.b = jniResources;
  }

  /**
   * The key is cast to DigitalInkRecognitionModel, so any other key type fails with
   * ClassCastException; a and b are shared by every JNI object this map creates.
   */
  @Override
  public final Object create(Object key) {
    return new DigitalInkRecognizerJni(
        (DigitalInkRecognitionModel) key, a, b);
  }
}
