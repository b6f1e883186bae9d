package com.evnenor.utility;

import android.graphics.PointF;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MathUtility
{
    /**
     * The four bytes of the value, low byte first, as the collaboration messages write their
     * numbers (the message size prefix is little-endian too).
     */
    public static byte[] intToBytes(int value)
    {
        return java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    // Converting bytes to megabytes
    public static long toMegabytes(long n)
    {
        // Integer division rounds down: 1572864 bytes gives 1.
        return n / (1024*1024);
    }

    public static float multiply(float a, float b)
    {
        return a * b;
    }

    public static float divide(float a, float b)
    {
        return a / b;
    }

    @SuppressLint("DefaultLocale")
    public static String md5Hex (@Nullable String text)
    {
        if (text == null)
            return null;

        byte[] digest;
        MessageDigest digester;

        try {
            digester = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException n) {
            return null;
        }
        // Hashes the bytes of the platform default charset.
        digester.update(text.getBytes(), 0, text.length());
        digest = digester.digest();
        String hash = "";

        for (int value : digest) {
            int b = value & 0xFF;
            // Pads single hex digits, so byte 0x0A becomes "0a" and each byte always takes two
            // characters.
            if (b <= 0x0F)
                hash += "0";
            hash += Integer.toHexString(b);
        }

        return hash.toUpperCase();
    }

    public static float EPSILON = 1e-3f;

    /**
     * The size scaled so that its longer side is maxSide, keeping its aspect ratio; with enlarge
     * false a size that already fits is returned as it is.
     */
    public static PointF scaleToFit(PointF size, float maxSide, boolean enlarge) {
        float longer = Math.max(size.x, size.y);
        if (longer <= 0f || (!enlarge && longer <= maxSide)) {
            return new PointF(size.x, size.y);
        }
        float scale = maxSide / longer;
        return new PointF(size.x * scale, size.y * scale);
    }

    public static boolean isCloseTo(float x, float y, float epsilon) {
        return Math.abs(x - y) < epsilon;
    }

    /**
     * Smallest power of two not below n: 5.0 gives 8, 8.0 gives 8, and any n up to 1 gives 1.
     */
    public static int nextPowerOfTwo(float n) {
        int pow = 1;
        while(pow < n)
            pow *= 2;
        return pow;
    }

    /**
     * Scales the vector in place to length 1, keeping its direction; a zero vector stays zero.
     */
    public static void normalize(PointF vector) {
        float length = vector.length();
        if (length > 0f) {
            vector.set(vector.x / length, vector.y / length);
        }
    }
}
