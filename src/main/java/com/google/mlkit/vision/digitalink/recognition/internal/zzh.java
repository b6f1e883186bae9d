/*
 * Firebase component factory that builds zzl from the container's
 * DigitalInkRecognitionModelManager and zzc.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.vision.digitalink.recognition.downloading.DigitalInkRecognitionModelManager;

/** Chain component to instantiate {@link zzl}. */
public final class zzh implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer componentContainer) {
    // Both dependencies are resolved at creation time, in constructor order: model manager first,
    // then zzc.
    return new zzl(
        componentContainer.get(DigitalInkRecognitionModelManager.class),
        componentContainer.get(zzc.class));
  }
}
