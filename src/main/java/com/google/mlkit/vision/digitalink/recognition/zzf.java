/*
 * Builder for RecognitionContext in which the pre-context string is required and the writing area
 * is optional; a() builds zzh only after the pre-context has been set.
 */
package com.google.mlkit.vision.digitalink.recognition;

import unnamed.NullPointerStringThrower;
import unnamed.StateMessageThrower;

final class zzf extends RecognitionContext.Builder {
    public String a;
    public WritingArea b;


    public zzf() {
    }

    @Override
    public final RecognitionContext.Builder b(String a) {
      // Rejecting null here means a null field in a() can only mean the setter was never called.
      if (a == null) {
        NullPointerStringThrower.throwNullPointer("Null preContext");
        return null;
      }
      this.a = a;
      return this;
    }
    @Override
    public final RecognitionContext.Builder c(WritingArea b) {
      this.b = b;
      return this;
    }
    @Override
    public final RecognitionContext a() {
      if (this.a == null) {
        String missing = " preContext";
        StateMessageThrower.throwStateMessage("Missing required properties:" + missing);
        return null;
      }
      return new zzh(
    	        this.a,
          this.b,
          null);
    }
  }
