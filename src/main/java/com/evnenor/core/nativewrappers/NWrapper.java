/*
 * Thin static forwarders to native methods. isWhitelistedId takes the int id first but passes the
 * discover id first to the native call.
 */
package com.evnenor.core.nativewrappers;

// NativeWrapper
public class NWrapper {
    private static native boolean isDiscoverIdWhitelisted(String discoverId, int id);

    private static native String L1();

    private static native String L2(boolean optIn);

    public static boolean isWhitelistedId(int id, String discoverId) {
        return isDiscoverIdWhitelisted(discoverId, id);
    }

    public static String getFirstToken() {
        return L1();
    }

    public static String getSecondToken(boolean optIn) {
        return L2(optIn);
    }
}
