package com.google.mlkit.vision.digitalink.recognition;

import java.util.ArrayList;
import java.util.Collections;

import java.util.List;

public abstract class Ink {
  public abstract List   getStrokes();

  public abstract static class Stroke implements com.google.mlkit.vision.digitalink.common.Stroke {

    public abstract List f();

    @Override
    public List getPoints() {
      return f();
    }

    public static class Builder {
      public final ArrayList     a;
      /**
       * A new builder with no points.
       */
      public Builder() {
        this.a = new ArrayList();
      }

      public Builder addPoint(Point point) {
        this.a.add(point);
        return this;
      }

      /**
       * Builds a stroke with no properties from the points added so far.
       */
      public Stroke build() {
        return new zze(null, Collections.unmodifiableList(new ArrayList(this.a)));
      }
    }
    public static Builder builder() {
      return new Builder();
    }
  }

  public abstract static class Point implements com.google.mlkit.vision.digitalink.common.Point {
    @Override public abstract float         getX();
    @Override public abstract float         getY();
    @Override public abstract Long          getTimestamp();

    // Creates a point without a timestamp.
    public static Point create(float x, float y) {
      // The timestamp is stored as null, so getTimestamp() returns null for this point.
      return new zzd(x, y, null);
    }
    public static Point create(float x, float y, long timestamp) {
      // The long timestamp is boxed to a Long, so getTimestamp() is non-null here.
      return new zzd(x, y, timestamp);
    }
  }

  public static class Builder {
    public final ArrayList  a;
    // true until a stroke is added
    public boolean      b;

    public Builder() {
      this.a = new ArrayList();
      this.b = true;
    }
    public Builder addStroke(com.google.mlkit.vision.digitalink.common.Stroke stroke) {
      this.a.add(stroke);
      // Cleared on the first stroke and never set back to true by this builder.
      this.b = false;
      return this;
    }
    public Ink build() {
      // An Ink with no strokes can still be built; b stays true in that case.
      return new zzc(Collections.unmodifiableList(new ArrayList(this.a)));
    }
  }

  /** Returns a new, empty builder. */
  public static Builder builder() {
    return new Builder();
  }

}
