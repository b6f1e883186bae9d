/*
 * Stand-in for ML Kit digital ink's internal source location (not served by any registry): the
 * file name and line that zzm reads from a native error message such as "failed (bar.cc:42)".
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** A file name and a line number in it. */
public final class zzaih {

    private final String file;
    private final int line;

    private zzaih(String file, int line) {
        this.file = file;
        this.line = line;
    }

    public static zzaih zza(String file, int line) {
        return new zzaih(file, line);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzaih && file.equals(((zzaih) o).file) && line == ((zzaih) o).line;
    }

    @Override
    public int hashCode() {
        return file.hashCode() * 31 + line;
    }

    @Override
    public String toString() {
        return file + ":" + line;
    }
}
