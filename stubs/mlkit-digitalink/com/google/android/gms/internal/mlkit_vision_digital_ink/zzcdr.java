/*
 * Stand-in for ML Kit digital ink's internal URL set entry (not served by any registry): one entry
 * of a zzcdt, holding the rule (zzcdv) it applies. Built by
 * DigitalInkRecognitionFileDependencyManager.b() through zzcdq.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** An entry of a URL set. */
public final class zzcdr {

    private final zzcdv rule;

    zzcdr(zzcdv rule) {
        this.rule = rule;
    }

    /** A builder for an entry without a rule. */
    public static zzcdq zzh() {
        return new zzcdq();
    }

    /** Whether the entry's rule lets this URL through; an entry without a rule lets none. */
    public boolean matches(String url) {
        return rule != null && rule.matches(url);
    }

    @Override
    public String toString() {
        return "entry{" + rule + "}";
    }
}
