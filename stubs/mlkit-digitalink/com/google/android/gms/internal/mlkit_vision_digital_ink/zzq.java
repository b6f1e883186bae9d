/*
 * Stand-in for ML Kit digital ink's internal pack mapping entry (not served by any registry): for
 * one model (by hash), the names of the manifest packs it needs: its recognition model pack, its
 * auxiliary data pack and, when not empty, a third pack. Read from packmapping.pb by zzs.
 *
 * Wire layout read here (all strings, length-delimited): 1 model hash, 2 model pack, 3 auxiliary
 * data pack, 4 third pack; fields of other numbers are skipped; a missing field reads as "".
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.io.IOException;

/** One model's pack names. */
public final class zzq {

    private final String modelHash;
    private final String modelPack;
    private final String dataPack;
    private final String extraPack;

    private zzq(String modelHash, String modelPack, String dataPack, String extraPack) {
        this.modelHash = modelHash;
        this.modelPack = modelPack;
        this.dataPack = dataPack;
        this.extraPack = extraPack;
    }

    static zzq read(zzs.Reader reader) throws IOException {
        String[] fields = {"", "", "", ""};
        while (!reader.atEnd()) {
            int tag = reader.readTag();
            int number = tag >>> 3;
            if (number >= 1 && number <= 4 && (tag & 7) == zzs.Reader.LENGTH_DELIMITED) {
                fields[number - 1] = reader.readString();
            } else {
                reader.skip(tag);
            }
        }
        return new zzq(fields[0], fields[1], fields[2], fields[3]);
    }

    /** The model's hash. */
    public String zzb() {
        return modelHash;
    }

    /** The name of the model's recognition model pack. */
    public String zzf() {
        return modelPack;
    }

    /** The name of the model's auxiliary data pack. */
    public String zze() {
        return dataPack;
    }

    /** The name of the model's third pack, or "" when it has none. */
    public String zzd() {
        return extraPack;
    }

    @Override
    public String toString() {
        return "mapping{" + modelHash + ": " + modelPack + ", " + dataPack + ", " + extraPack + "}";
    }
}
