/*
 * Stand-in for ML Kit digital ink's internal URL set (not served by any registry): the entries
 * (zzcdr) that say which URLs a download pack (zzbk) may be fetched from. zzbur fetches a pack
 * only from a URL its set lets through. Built by DigitalInkRecognitionFileDependencyManager.b()
 * through zzcds.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.Collections;
import java.util.List;

/** A set of URL rules. */
public final class zzcdt {

    private final List<zzcdr> entries;

    zzcdt(List<zzcdr> entries) {
        this.entries = Collections.unmodifiableList(entries);
    }

    /** A builder for an empty set. */
    public static zzcds zzh() {
        return new zzcds();
    }

    /** Whether any entry lets this URL through. */
    public boolean matches(String url) {
        for (zzcdr entry : entries) {
            if (entry.matches(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
