/*
 * Stand-in for ML Kit digital ink's internal pack mapping (not served by any registry): the
 * content of the asset packmapping.pb that DigitalInkRecognitionFileDependencyManager reads, a
 * protocol buffer holding one mapping (zzq) per model. zzb() gives the empty mapping, whose zzc()
 * reads a mapping from a stream.
 *
 * Wire layout read here: field 1 (length-delimited, repeated) is a zzq; fields of other numbers
 * are skipped. A stream that ends inside a field throws zzbyk, a tag of an unknown wire type zzbyj.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The model-to-packs mappings. */
public final class zzs {

    private static final zzs EMPTY = new zzs(Collections.<zzq>emptyList());

    private final List<zzq> mappings;

    private zzs(List<zzq> mappings) {
        this.mappings = Collections.unmodifiableList(mappings);
    }

    /** The empty mapping; its zzc() reads a full one. */
    public static zzs zzb() {
        return EMPTY;
    }

    /** Reads a mapping from the stream, to its end. */
    public zzs zzc(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        Reader reader = new Reader(bytes.toByteArray());
        List<zzq> read = new ArrayList<>();
        while (!reader.atEnd()) {
            int tag = reader.readTag();
            if (tag >>> 3 == 1 && (tag & 7) == Reader.LENGTH_DELIMITED) {
                read.add(zzq.read(new Reader(reader.readBytes())));
            } else {
                reader.skip(tag);
            }
        }
        return new zzs(read);
    }

    /** The mappings, in the order of the stream. */
    public List<zzq> zzd() {
        return mappings;
    }

    /** Reads protocol buffer wire format from a byte array. */
    static final class Reader {
        static final int VARINT = 0;
        static final int FIXED64 = 1;
        static final int LENGTH_DELIMITED = 2;
        static final int FIXED32 = 5;

        private final byte[] data;
        private int position;

        Reader(byte[] data) {
            this.data = data;
        }

        boolean atEnd() {
            return position >= data.length;
        }

        int readTag() throws IOException {
            long tag = readVarint();
            if (tag >>> 3 == 0 || tag > Integer.MAX_VALUE) {
                throw new zzbyk("Protocol message contained an invalid tag (" + tag + ").");
            }
            return (int) tag;
        }

        long readVarint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (atEnd()) {
                    throw truncated();
                }
                byte b = data[position++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new zzbyk("Protocol message contained a malformed varint.");
        }

        byte[] readBytes() throws IOException {
            long length = readVarint();
            if (length < 0 || length > data.length - position) {
                throw truncated();
            }
            byte[] bytes = new byte[(int) length];
            System.arraycopy(data, position, bytes, 0, bytes.length);
            position += bytes.length;
            return bytes;
        }

        String readString() throws IOException {
            return new String(readBytes(), "UTF-8");
        }

        /** Skips the value of a field with the given tag. */
        void skip(int tag) throws IOException {
            switch (tag & 7) {
                case VARINT:
                    readVarint();
                    break;
                case FIXED64:
                    advance(8);
                    break;
                case LENGTH_DELIMITED:
                    readBytes();
                    break;
                case FIXED32:
                    advance(4);
                    break;
                default:
                    throw new zzbyj("Protocol message tag had invalid wire type.");
            }
        }

        private void advance(int count) throws IOException {
            if (count > data.length - position) {
                throw truncated();
            }
            position += count;
        }

        private static zzbyk truncated() {
            return new zzbyk("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
    }
}
