/*
 * Wraps the native bitmaputils library, which decodes frames of a media file into Android Bitmaps
 * and computes shape bounds. Files are addressed by a caller-chosen file id: prepareFile opens one
 * under that id, and closeFile releases it. Between those two calls, getWidth, getHeight,
 * seekFrame, getNextBitmap and getBitmapAt read from the file. getFrameBitmap runs that whole
 * sequence for a single frame under a fixed id.
 */
package com.evnenor.core.nativewrappers;

import android.graphics.Bitmap;

import com.evnenor.core.types.MCRect;

public class BitmapUtilsNativeWrapper {
    static {
        // The shared C++ runtime is loaded before bitmaputils, so the runtime that library depends
        // on is already present when it loads.
        System.loadLibrary("c++_shared");
        System.loadLibrary("bitmaputils");
    }

    private static native void bitmaputilsCloseFile(String fileId);

    private static native void bitmaputilsConfig();

    private static native void bitmaputilsGetBitmapAt(Bitmap bitmap, int position, String fileId);

    private static native int bitmaputilsGetHeight(String fileId);

    private static native void bitmaputilsGetNextBitmap(Bitmap bitmap, String fileId);

    private static native long bitmaputilsGetPositionOfLastFetchedBitmapMilis(String fileId);

    private static native int bitmaputilsGetWidth(String fileId);

    private static native int bitmaputilsPrepareFile(String path, String fileId);

    private static native void bitmaputilsSeekFrame(String fileId, int position);

    private static native float[] getShapeBounds(Bitmap bitmap);

    public static void configure() {
        bitmaputilsConfig();
    }

    public static void getBitmapAt(Bitmap bitmap, int position, String fileId) {
        bitmaputilsGetBitmapAt(bitmap, position, fileId);
    }

    public static int getHeight(String fileId) {
        return bitmaputilsGetHeight(fileId);
    }

    public static void getNextBitmap(Bitmap bitmap, String fileId) {
        bitmaputilsGetNextBitmap(bitmap, fileId);
    }

    public static int getWidth(String fileId) {
        return bitmaputilsGetWidth(fileId);
    }

    /**
     * Only a native result of exactly 1 counts as success; 0 or any other code gives false.
     */
    public static boolean prepareFile(String path, String fileId) {
        return bitmaputilsPrepareFile(path, fileId) == 1;
    }

    /**
     * The native call takes the file id first and the position second, the reverse of this
     * method's parameters.
     */
    public static void seekFrame(int position, String fileId) {
        bitmaputilsSeekFrame(fileId, position);
    }

    /**
     * Locks on the class because every call reuses the same fixed file id, so concurrent calls
     * would otherwise open and close each other's file. The bitmap is sized from the native width
     * and height in ARGB_8888 before the frame is drawn into it. closeFile runs even when
     * preparing failed, and in that case null is returned.
     */
    public static Bitmap getFrameBitmap(int position, String path) {
        synchronized (BitmapUtilsNativeWrapper.class) {
            Bitmap bitmap = null;
            bitmaputilsConfig();
            if (prepareFile(path, "DummyFieleIDDummyFieleIDDummyFieleID")) {
                bitmap = Bitmap.createBitmap(bitmaputilsGetWidth("DummyFieleIDDummyFieleIDDummyFieleID"), bitmaputilsGetHeight("DummyFieleIDDummyFieleIDDummyFieleID"), Bitmap.Config.ARGB_8888);
                bitmaputilsGetBitmapAt(bitmap, position, "DummyFieleIDDummyFieleIDDummyFieleID");
            }
            bitmaputilsCloseFile("DummyFieleIDDummyFieleIDDummyFieleID");
            return bitmap;
        }
    }

    public static long getLastFetchedBitmapPosition(String fileId) {
        return bitmaputilsGetPositionOfLastFetchedBitmapMilis(fileId);
    }

    /**
     * Passes the first four floats of the native result to MCRect in order. Returns null when the
     * native call returns null.
     */
    public static MCRect getShapeRect(Bitmap bitmap) {
        float[] shapeBounds = getShapeBounds(bitmap);
        if (shapeBounds != null) {
            return new MCRect(shapeBounds[0], shapeBounds[1], shapeBounds[2], shapeBounds[3]);
        }
        return null;
    }

    public static void closeFile(String fileId) {
        bitmaputilsCloseFile(fileId);
    }
}
