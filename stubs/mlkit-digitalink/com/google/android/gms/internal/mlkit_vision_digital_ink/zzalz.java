/*
 * Stand-in for ML Kit digital ink's internal immutable list (not served by any registry): the list
 * of components that DigitalInkRecognitionRegistrar.getComponents() returns.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.AbstractList;
import java.util.RandomAccess;

/** An immutable list; null elements are not allowed. */
public final class zzalz<E> extends AbstractList<E> implements RandomAccess {

    private final Object[] elements;

    private zzalz(Object[] elements) {
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        this.elements = elements;
    }

    /** The list of the six given elements, in order. */
    public static <E> zzalz<E> zzq(E e1, E e2, E e3, E e4, E e5, E e6) {
        return new zzalz<>(new Object[] {e1, e2, e3, e4, e5, e6});
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
