package com.evnenor.utility;

import java.util.HashMap;
import java.util.Map;

public class EnumValueHelper<V, E extends EnumValueHelper.IEnum<V>> {

    private final Map<V, E> mByValue = new HashMap<>();

    public EnumValueHelper(E[] values) {
        for (E e : values) {
            mByValue.put(e.getValue(), e);
        }
    }

    /**
     * Gives the constant whose value equals the given one, or null when none has it.
     */
    public E fromValue(V value) {
        return mByValue.get(value);
    }

    public E getByValue(V value) {
        return fromValue(value);
    }

    public interface IEnum<V extends Object> {
        V getValue();
    }
}
