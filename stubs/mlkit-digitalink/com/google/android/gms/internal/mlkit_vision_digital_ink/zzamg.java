/*
 * Stand-in for ML Kit digital ink's internal immutable set (not served by any registry): the copy
 * of the known model hashes that DigitalInkRecognitionFileDependencyManager.zzb() returns.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** An immutable set in the order its elements were first given. */
public final class zzamg<E> extends zzalu<E> implements Set<E> {

    private final Set<E> elements;

    private zzamg(Set<E> elements) {
        this.elements = elements;
    }

    /** A copy of the given elements; later changes to them do not show here. */
    public static <E> zzamg<E> zzk(Collection<? extends E> elements) {
        return new zzamg<>(Collections.unmodifiableSet(new LinkedHashSet<E>(new ArrayList<E>(elements))));
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(Object o) {
        return elements.contains(o);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || elements.equals(o);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
