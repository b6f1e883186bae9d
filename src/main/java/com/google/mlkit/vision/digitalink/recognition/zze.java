/*
 * Immutable stroke holding a list of points, built by Ink.Stroke.Builder; the properties argument
 * is not stored and getProperties returns null.
 */
package com.google.mlkit.vision.digitalink.recognition;

import com.google.mlkit.vision.digitalink.common.Stroke;

import java.util.List;

import unnamed.NullPointerStringThrower;

final class zze extends Ink.Stroke {
    public final List a;

    public zze(Stroke.Properties properties, List a) {
        // Refusing a null list keeps f(), equals and hashCode free of null checks.
        if (a == null) {
            NullPointerStringThrower.throwNullPointer("Null points");
            throw null;
        }
        this.a = a;
    }

    @Override
    public final Stroke.Properties getProperties() {
        return null;
    }

    @Override
    public final List f() {
        return a;
    }

    @Override
    public final String toString() {
        return "Stroke{"
                + "properties=null, "
                + "points=" + a
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality depends only on the point lists, so two strokes with equal points are equal
        // whatever their properties.
        if (o instanceof Ink.Stroke) {
            Ink.Stroke that = (Ink.Stroke) o;
            that.getProperties();
            return this.a.equals(that.f());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a.hashCode() ^ 0xd5009d89;
    }
}
