package com.google.mlkit.vision.digitalink.recognition;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzalv;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzalz;

import java.util.List;

public abstract class Ink {
  public abstract List   b();

  public abstract static class Stroke implements com.google.mlkit.vision.digitalink.common.Stroke {

    public abstract List f();

    @Override
    public List d() {
      return f();
    }

    public static class Builder {
      public final zzalv     a;
      /**
       * The marker argument is unused; e() passes null.
       */
      public Builder(zzj marker) {
        int unused = zzalz.zzd;
        this.a = new zzalv();
      }

      public Builder a(Point point) {
        this.a.zzf(point);
        return this;
      }

      /**
       * Builds a stroke with no properties from the points added so far.
       */
      public Stroke b() {
        return new zze(null, this.a.zzi());
      }
    }
    public static Builder e() {
      return new Builder(null);
    }
  }

  public abstract static class Point implements com.google.mlkit.vision.digitalink.common.Point {
    @Override public abstract float         a();
    @Override public abstract float         b();
    @Override public abstract Long          n();

    // Creates a point without a timestamp.
    public static Point c(float x, float y) {
      // The timestamp is stored as null, so n() returns null for this point.
      return new zzd(x, y, null);
    }
    public static Point d(float x, float y, long timestamp) {
      // The long timestamp is boxed to a Long, so n() is non-null here.
      return new zzd(x, y, timestamp);
    }
  }

  public static class Builder {
    public final zzalv  a;
    // true until a stroke is added
    public boolean      b;

    public Builder() {
      int unused = zzalz.zzd;
      this.a = new zzalv();
      this.b = true;
    }
    public Builder a(com.google.mlkit.vision.digitalink.common.Stroke stroke) {
      this.a.zzf(stroke);
      // Cleared on the first stroke and never set back to true by this builder.
      this.b = false;
      return this;
    }
    public Ink b() {
      // An Ink with no strokes can still be built; b stays true in that case.
      return new zzc(this.a.zzi());
    }
  }

  /** Returns a new, empty builder. */
  public static Builder a() {
    return new Builder();
  }

}
