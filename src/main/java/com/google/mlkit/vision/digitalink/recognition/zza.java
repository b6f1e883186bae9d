/*
 * Collects model, result count and executor, then a() checks that the required model and count
 * were given before creating the options value.
 */
package com.google.mlkit.vision.digitalink.recognition;

import java.util.concurrent.Executor;

import unnamed.NullPointerStringThrower;
import unnamed.StateMessageThrower;

final class zza extends DigitalInkRecognizerOptions.Builder {
    // 1 once the result count has been set
    public byte d = 0;
    public DigitalInkRecognitionModel a;
    public int b;
    public Executor c;


    public zza() {
    }

    public final DigitalInkRecognizerOptions.Builder c(DigitalInkRecognitionModel a) {
      // A null model is rejected here, so a() only has to check whether the model was set.
      if (a == null) {
        NullPointerStringThrower.throwNullPointer("Null model");
        return null;
      }
      this.a = a;
      return this;
    }
    @Override
    public final DigitalInkRecognizerOptions.Builder b(int b) {
      this.b = b;
      // A separate flag is needed because an unset int and an explicit count of 0 both read as 0.
      this.d = 1;
      return this;
    }
    @Override
    public final DigitalInkRecognizerOptions a() {
      if (this.d == 1
          && this.a != null) {
        return new AutoValue_DigitalInkRecognizerOptions(
            this.a,
            this.b,
            this.c,
            null);
      }
      // Names each missing property; with neither set the message is "Missing required properties:
      // model maxResultCount".
      StringBuilder missing = new StringBuilder();
      if (this.a == null) {
        missing.append(" model");
      }
      if (this.d == 0) {
        missing.append(" maxResultCount");
      }
      StateMessageThrower.throwStateMessage("Missing required properties:" + missing);
      return null;
    }
  }
