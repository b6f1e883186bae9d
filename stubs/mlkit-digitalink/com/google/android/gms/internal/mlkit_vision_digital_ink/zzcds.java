/*
 * Stand-in for ML Kit digital ink's internal URL set builder (not served by any registry): see
 * zzcdt.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.List;

/** Builds a zzcdt. */
public final class zzcds {

    private final List<zzcdr> entries = new ArrayList<>();

    zzcds() {
    }

    /** Adds the entry that the given builder holds now. */
    public zzcds zza(zzcdq entry) {
        entries.add(entry.build());
        return this;
    }

    public zzcdt zzy() {
        return new zzcdt(new ArrayList<>(entries));
    }
}
