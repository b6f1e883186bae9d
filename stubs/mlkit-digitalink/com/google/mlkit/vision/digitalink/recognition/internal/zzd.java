/*
 * Stand-in for ML Kit digital ink's internal component factory zzd (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): DigitalInkRecognitionRegistrar's factory for the model manager.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.vision.digitalink.recognition.downloading.DigitalInkRecognitionModelManager;

/** Builds a DigitalInkRecognitionModelManager on the container's Context. */
public final class zzd implements ComponentFactory<DigitalInkRecognitionModelManager> {
    @Override
    public DigitalInkRecognitionModelManager create(ComponentContainer container) {
        return new DigitalInkRecognitionModelManager(container.get(Context.class));
    }
}
