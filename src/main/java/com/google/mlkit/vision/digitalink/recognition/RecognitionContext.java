/*
 * Describes recognition context: a required pre-context string read by b() and an optional writing
 * area read by c(); a() returns a zzf builder.
 */
package com.google.mlkit.vision.digitalink.recognition;

public abstract class RecognitionContext {
  public static RecognitionContext.Builder a() {
    return new zzf();
  }

  public abstract String b();

  public abstract WritingArea c();

  public abstract static class Builder {
    public abstract Builder b(String preContext);

    public abstract Builder c(WritingArea writingArea);

    public abstract RecognitionContext a();
  }

}
