/*
 * Stand-in for ML Kit digital ink's internal URL set entry builder (not served by any registry):
 * see zzcdr.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** Builds a zzcdr. */
public final class zzcdq {

    private zzcdv rule;

    zzcdq() {
    }

    /** Sets the entry's rule. */
    public zzcdq zzd(zzcdv rule) {
        if (rule == null) {
            throw new NullPointerException("rule");
        }
        this.rule = rule;
        return this;
    }

    zzcdr build() {
        return new zzcdr(rule);
    }
}
