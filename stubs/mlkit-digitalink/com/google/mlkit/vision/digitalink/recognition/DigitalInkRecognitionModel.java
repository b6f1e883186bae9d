/*
 * Stand-in for ML Kit digital ink's recognition model (com.google.mlkit:digital-ink-recognition),
 * which no registry serves. A remote model named by its identifier's hash (g().b()): the recognizer
 * options hold and compare it, DigitalInkRecognitionModelManager downloads its files by that hash,
 * and the model logger reports on it. The native engine that would load it isn't on these machines.
 */
package com.google.mlkit.vision.digitalink.recognition;

import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;

/** A digital-ink recognition model; equal when their identifiers' hashes are equal. */
public class DigitalInkRecognitionModel extends RemoteModel {

    private final DigitalInkRecognitionModelIdentifier identifier;

    public DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier identifier) {
        super(identifier.b(), null, ModelType.DIGITAL_INK);
        this.identifier = identifier;
    }

    /** The model's identifier. */
    public DigitalInkRecognitionModelIdentifier g() {
        return identifier;
    }
}
