/*
 * Stand-in for ML Kit digital ink's internal model download info (not served by any registry): a
 * model's hash and the packs (zzbk) to fetch for it, in order, as
 * DigitalInkRecognitionFileDependencyManager.zza() builds it through zzbm. zzbur downloads these
 * packs.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.Collections;
import java.util.List;

/** What to download for one model. */
public final class zzbo {

    private final String modelHash;
    private final List<zzbk> packs;

    zzbo(String modelHash, List<zzbk> packs) {
        this.modelHash = modelHash;
        this.packs = Collections.unmodifiableList(packs);
    }

    /** A builder with no hash and no packs. */
    public static zzbm zze() {
        return new zzbm();
    }

    public String getModelHash() {
        return modelHash;
    }

    public List<zzbk> getPacks() {
        return packs;
    }

    @Override
    public String toString() {
        return "model{" + modelHash + ", " + packs + "}";
    }
}
