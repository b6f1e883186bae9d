/*
 * Firebase component factory that builds zzk from the container's zzl map and ExecutorSelector.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

/** Chain component to instantiate {@link zzk} */
public final class zzi implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer componentContainer) {
    // The recognizer provider shares this one zzl instance, so recognizers it builds share the
    // map's cached JNI objects.
    return new zzk(
        componentContainer.get(zzl.class),
        componentContainer.get(ExecutorSelector.class));
  }
}
