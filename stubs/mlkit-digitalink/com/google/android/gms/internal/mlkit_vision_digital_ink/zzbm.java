/*
 * Stand-in for ML Kit digital ink's internal model download info builder (not served by any
 * registry): see zzbo.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.List;

/** Builds a zzbo; packs keep the order they were added in. */
public final class zzbm {

    private String modelHash = "";
    private final List<zzbk> packs = new ArrayList<>();

    zzbm() {
    }

    /** Sets the model's hash. */
    public zzbm zzb(String modelHash) {
        this.modelHash = modelHash;
        return this;
    }

    /** Adds a pack after those added before. */
    public zzbm zza(zzbk pack) {
        if (pack == null) {
            throw new NullPointerException("pack");
        }
        packs.add(pack);
        return this;
    }

    public zzbo zzy() {
        return new zzbo(modelHash, new ArrayList<>(packs));
    }
}
