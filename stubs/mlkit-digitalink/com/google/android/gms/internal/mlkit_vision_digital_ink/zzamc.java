/*
 * Stand-in for ML Kit digital ink's internal immutable map (not served by any registry): the
 * tables of DigitalInkRecognitionModelLogger that turn a model's download status (zzaa) into the
 * event status (zzayp) it logs.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An immutable map in the order its entries were given; a key given twice is an error. */
public final class zzamc<K, V> extends AbstractMap<K, V> {

    private final Map<K, V> entries;

    private zzamc(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** The map of the three given key/value pairs. */
    public static <K, V> zzamc<K, V> zzf(K k1, V v1, K k2, V v2, K k3, V v3) {
        Map<K, V> map = new LinkedHashMap<>();
        put(map, k1, v1);
        put(map, k2, v2);
        put(map, k3, v3);
        return new zzamc<>(map);
    }

    private static <K, V> void put(Map<K, V> map, K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value: " + key + "=" + value);
        }
        if (map.put(key, value) != null) {
            throw new IllegalArgumentException("duplicate key: " + key);
        }
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
