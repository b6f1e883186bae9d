/*
 * Immutable recognition context holding the pre-context string and an optional writing area, as
 * created by zzf.a().
 */
package com.google.mlkit.vision.digitalink.recognition;

final class zzh extends RecognitionContext {
    public final String a;
    public final WritingArea b;

    public zzh(String a, WritingArea b, zzg marker) {
      this.a = a;
      this.b = b;
    }

    @Override
    public final String b() {
      return a;
    }

    @Override
    public final WritingArea c() {
      return b;
    }

    @Override
    public final String toString() {
      return "RecognitionContext{"
          + "preContext=" + a + ", "
          + "writingArea=" + b
          + "}";
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RecognitionContext) {
        RecognitionContext that = (RecognitionContext) o;
        // The pre-context is dereferenced directly because zzf never passes null; WritingArea
        // defines no equals, so areas match only when both are null or they are the same instance.
        return this.a.equals(that.b())
            && (this.b == null ? that.c() == null : this.b.equals(that.c()));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      int h$ = 1;
      h$ *= 1000003;
      h$ ^= a.hashCode();
      h$ *= 1000003;
      // A missing writing area contributes 0.
      h$ ^= (b == null) ? 0 : b.hashCode();
      return h$;
    }

  }
