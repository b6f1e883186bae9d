/*
 * Stand-in for ML Kit digital ink's internal download pack (not served by any registry): one file
 * of a model to download, as DigitalInkRecognitionFileDependencyManager.b() builds it from the
 * manifest through zzbi: its name, URL, compressed size, SHA-1 checksum and the URL set (zzcdt)
 * its URL must pass. zzbur fetches it.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** A file of a model to download. */
public final class zzbk {

    private final String name;
    private final String url;
    private final long size;
    private final String sha1;
    private final zzcdt urlSet;

    zzbk(String name, String url, long size, String sha1, zzcdt urlSet) {
        this.name = name;
        this.url = url;
        this.size = size;
        this.sha1 = sha1;
        this.urlSet = urlSet;
    }

    /** A builder with nothing set. */
    public static zzbi zza() {
        return new zzbi();
    }

    /** The pack's name, which is also its file name on the device. */
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /** The size in bytes of the file to fetch. */
    public long getSize() {
        return size;
    }

    /** The SHA-1 of the file to fetch, in hexadecimal. */
    public String getSha1() {
        return sha1;
    }

    public zzcdt getUrlSet() {
        return urlSet;
    }

    @Override
    public String toString() {
        return "pack{" + name + ", " + url + ", " + size + " bytes, sha1 " + sha1 + ", urls " + urlSet + "}";
    }
}
