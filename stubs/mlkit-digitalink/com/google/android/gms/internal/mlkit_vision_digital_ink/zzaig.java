/*
 * Stand-in for ML Kit digital ink's internal optional value (not served by any registry): a value
 * that may be absent. The tree's model logger reads download results through it and zzm hands back
 * an error's source location in it.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.NoSuchElementException;

/** An immutable value that is either present or absent. */
public final class zzaig<T> {

    private static final zzaig<Object> ABSENT = new zzaig<>(null);

    private final T value;

    private zzaig(T value) {
        this.value = value;
    }

    /** A present value; null is not allowed. */
    public static <T> zzaig<T> zzf(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new zzaig<>(value);
    }

    /** The absent value. */
    @SuppressWarnings("unchecked")
    public static <T> zzaig<T> zzd() {
        return (zzaig<T>) ABSENT;
    }

    /** Whether a value is present. */
    public boolean zzc() {
        return value != null;
    }

    /** The value; throws when it is absent. */
    public T zza() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzaig && (value == null ? ((zzaig<?>) o).value == null : value.equals(((zzaig<?>) o).value));
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "Optional.absent()" : "Optional.of(" + value + ")";
    }
}
