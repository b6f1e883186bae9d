package com.google.mlkit.vision.digitalink.recognition;

import java.util.concurrent.Executor;

/**
 * Options for the Digital Ink Recognizer.
 *
 */
public abstract class DigitalInkRecognizerOptions {
  // Builder for the given model, with a maximum result count of 10.
  public static Builder a(DigitalInkRecognitionModel model) {
    // The model goes through c first. A null model reaches NullPointerStringThrower and is never
    // stored.
    zza builder = new zza();
    builder.c(model);
    return builder.b(10);
  }

  /**
   * d returns the model, c the maximum result count, and b the executor.
   */
  public abstract DigitalInkRecognitionModel d();

  public abstract int c();

  public abstract Executor b();

  public abstract static class Builder {
    /** Sets the maximum number of results. */
    public abstract Builder b(int maxResultCount);

    public abstract DigitalInkRecognizerOptions a();
  }

}
