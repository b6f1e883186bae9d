/*
 * Immutable point with x, y and an optional timestamp, created by Ink.Point.create; equality and
 * hashing treat a missing timestamp as a distinct value.
 */
package com.google.mlkit.vision.digitalink.recognition;

final class zzd extends Ink.Point {
    public final float a;
    public final float b;
    public final Long c;

    public zzd(float a, float b, Long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final float getX() {
        return a;
    }

    @Override
    public final float getY() {
        return b;
    }

    @Override
    public final Long getTimestamp() {
        return c;
    }

    @Override
    public final String toString() {
        return "Point{"
                + "x=" + a + ", "
                + "y=" + b + ", "
                + "timestamp=" + c
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Ink.Point) {
            Ink.Point that = (Ink.Point) o;
            // Coordinates compare by bit pattern, so NaN equals NaN but 0.0f and -0.0f differ,
            // matching hashCode; a null timestamp only equals another null.
            return Float.floatToIntBits(this.a) == Float.floatToIntBits(that.getX())
                    && Float.floatToIntBits(this.b) == Float.floatToIntBits(that.getY())
                    && (this.c == null ? that.getTimestamp() == null : this.c.equals(that.getTimestamp()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing it in, so for a null
        // timestamp the last step XORs 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(this.a);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(this.b);
        h$ *= 1000003;
        h$ ^= (c == null) ? 0 : c.hashCode();
        return h$;
    }

}
