/*
 * Stand-in for ML Kit digital ink's internal URL rule builder (not served by any registry): see
 * zzcdv.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** Builds a zzcdv. */
public final class zzcdu {

    private String pattern = "";

    zzcdu() {
    }

    /** Sets the pattern. */
    public zzcdu zza(String pattern) {
        if (pattern == null) {
            throw new NullPointerException("pattern");
        }
        this.pattern = pattern;
        return this;
    }

    public zzcdv zzy() {
        return new zzcdv(pattern);
    }
}
