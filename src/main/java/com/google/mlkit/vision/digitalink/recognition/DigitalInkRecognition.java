package com.google.mlkit.vision.digitalink.recognition;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.recognition.internal.zzk;

/**
 * DigitalInkRecognition class provides a namespace for dealing with the Digital Ink Recognition APIs.
 */
public class DigitalInkRecognition {
  /**
   * Gets a DigitalInkRecognizer for the given options.
   */
  public static DigitalInkRecognizer a(DigitalInkRecognizerOptions options) {
      // Looks up the zzk component registered with the shared MlKitContext and lets it build the
      // recognizer.
      return MlKitContext.getInstance()
          .get(zzk.class)
          .a(options);
  }
}
