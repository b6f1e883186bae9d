/*
 * Stand-in for ML Kit digital ink's internal component factory zze (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): DigitalInkRecognitionRegistrar's factory for the registration that
 * lets RemoteModelManager manage DigitalInkRecognitionModel through the model manager.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.downloading.DigitalInkRecognitionModelManager;

/** Registers DigitalInkRecognitionModel with the container's model manager. */
public final class zze implements ComponentFactory<RemoteModelManager.RemoteModelManagerRegistration> {
    @Override
    public RemoteModelManager.RemoteModelManagerRegistration create(ComponentContainer container) {
        return new RemoteModelManager.RemoteModelManagerRegistration(
                DigitalInkRecognitionModel.class, container.getProvider(DigitalInkRecognitionModelManager.class));
    }
}
