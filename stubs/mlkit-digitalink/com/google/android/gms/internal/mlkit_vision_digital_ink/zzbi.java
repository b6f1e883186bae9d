/*
 * Stand-in for ML Kit digital ink's internal download pack builder (not served by any registry):
 * see zzbk.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** Builds a zzbk; name and URL are required. */
public final class zzbi {

    private String name;
    private String url;
    private long size;
    private String sha1 = "";
    private zzcdt urlSet = zzcdt.zzh().zzy();

    zzbi() {
    }

    /** Sets the URL to fetch the pack from. */
    public zzbi zze(String url) {
        this.url = url;
        return this;
    }

    /** Sets the size in bytes of the file to fetch. */
    public zzbi zza(long size) {
        this.size = size;
        return this;
    }

    /** Sets the SHA-1 of the file to fetch, in hexadecimal. */
    public zzbi zzc(String sha1) {
        this.sha1 = sha1;
        return this;
    }

    /** Sets the URLs the pack may be fetched from. */
    public zzbi zzb(zzcdt urlSet) {
        this.urlSet = urlSet;
        return this;
    }

    /** Sets the pack's name. */
    public zzbi zzd(String name) {
        this.name = name;
        return this;
    }

    public zzbk zzy() {
        if (name == null || name.isEmpty() || url == null) {
            throw new IllegalStateException("A download pack needs a name and a URL: " + name + ", " + url);
        }
        return new zzbk(name, url, size, sha1, urlSet);
    }
}
