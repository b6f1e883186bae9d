/*
 * Exposes the strings returned by the native methods L1 and L2 through two public static getters.
 */
package com.evnenor.utility;

public class NWrapper
{
    public static String getNativeValue()
    {
        return L1();
    }

    public static String getNativeValueFor(boolean isEngine)
    {
        return L2(isEngine);
    }

    private static native String L1();

    private static native String L2(boolean isEngine);
}
