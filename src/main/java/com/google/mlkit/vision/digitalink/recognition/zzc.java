/*
 * Immutable Ink holding a list of strokes; equality and hashing depend only on that list, and any
 * Ink whose getStrokes() returns an equal list counts as equal.
 */
package com.google.mlkit.vision.digitalink.recognition;

import java.util.List;

import unnamed.NullPointerStringThrower;

final class zzc extends Ink {
    public final List a;

    public zzc(List a) {
        // A null list is refused up front so getStrokes, equals and hashCode can dereference it
        // without checks.
        if (a == null) {
            NullPointerStringThrower.throwNullPointer("Null strokes");
            throw null;
        }
        this.a = a;
    }

    @Override
    public final List getStrokes() {
        return a;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Ink) {
            Ink that = (Ink) o;
            return this.a.equals(that.getStrokes());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= a.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "Ink{"
                + "strokes=" + a
                + "}";
    }

}
