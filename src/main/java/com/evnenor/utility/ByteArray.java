/*
 * Wraps a byte array so that equality and hashing follow its contents, which lets arrays serve as
 * hash keys.
 */
package com.evnenor.utility;

import java.util.Arrays;

public class ByteArray {

    public byte[] bytes;

    public ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = (this == o);

        if (!isEqual && o instanceof ByteArray) {
            isEqual = Arrays.equals(bytes, ((ByteArray) o).bytes);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int code = 0;

        // The hash is the sum of the bytes, so equal arrays always match; changing bytes while the
        // object is a key moves its hash.
        for (byte b : bytes) {
            code += b;
        }

        return code;
    }

    @Override
    public String toString() {
        return Arrays.toString(bytes);
    }
}
