/*
 * Immutable value holding a recognition model, a maximum result count and an executor, built by
 * zza and read back through d(), c() and b(); equality and hashing cover all three fields, so
 * equal option sets are interchangeable.
 */
package com.google.mlkit.vision.digitalink.recognition;

import java.util.concurrent.Executor;

final class AutoValue_DigitalInkRecognizerOptions extends DigitalInkRecognizerOptions {

  public final DigitalInkRecognitionModel a;

  public final int b;

  public final Executor c;

  public AutoValue_DigitalInkRecognizerOptions(
      DigitalInkRecognitionModel a,
      int b,
      Executor c,
      zzb marker) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @Override
  public DigitalInkRecognitionModel d() {
    return a;
  }

  @Override
  public int c() {
    return b;
  }

  @Override
  public Executor b() {
    return c;
  }

  @Override
  public final String toString() {
    return "DigitalInkRecognizerOptions{"
        + "model=" + a + ", "
        + "maxResultCount=" + b + ", "
        + "executor=" + c
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DigitalInkRecognizerOptions) {
      DigitalInkRecognizerOptions that = (DigitalInkRecognizerOptions) o;
      // Compares against any DigitalInkRecognizerOptions through its accessors; the model is
      // dereferenced directly because zza refuses to build without one, while the executor may be
      // null.
      return this.a.equals(that.d())
          && this.b == that.c()
          && (this.c == null ? that.b() == null : this.c.equals(that.b()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= a.hashCode();
    h$ *= 1000003;
    h$ ^= b;
    h$ *= 1000003;
    h$ ^= (c == null) ? 0 : c.hashCode();
    return h$;
  }

}
