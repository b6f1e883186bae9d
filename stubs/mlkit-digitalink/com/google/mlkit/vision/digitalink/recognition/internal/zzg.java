/*
 * Stand-in for ML Kit digital ink's internal component factory zzg (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): DigitalInkRecognitionRegistrar's factory for the model logger.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Builds a DigitalInkRecognitionModelLogger on the container's zzc. */
public final class zzg implements ComponentFactory<DigitalInkRecognitionModelLogger> {
    @Override
    public DigitalInkRecognitionModelLogger create(ComponentContainer container) {
        return new DigitalInkRecognitionModelLogger(container.get(zzc.class));
    }
}
