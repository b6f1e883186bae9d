/*
 * Stand-in for ML Kit digital ink's internal component factory zzf (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): DigitalInkRecognitionRegistrar's factory for the shared sink zzc.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Builds the shared zzc. */
public final class zzf implements ComponentFactory<zzc> {
    @Override
    public zzc create(ComponentContainer container) {
        return new zzc();
    }
}
