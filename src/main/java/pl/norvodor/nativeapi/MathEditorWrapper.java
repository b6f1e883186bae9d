/*
 * Java side of a native math editor. The static block loads two native libraries when the class is
 * first initialised. Each public instance method forwards to a matching native method and passes
 * the MathDisplayCallback kept from construction; destroy is the only one that passes none. Enum
 * arguments cross into native code as their ordinal int, and results come back as an
 * MCElementMeasurement, an MCMEPoint or a JSON String.
 */
package pl.norvodor.nativeapi;

import pl.norvodor.callback.MathDisplayCallback;
import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.nativeapi.types.MCElementMeasurement;
import pl.norvodor.nativeapi.types.MCMEPoint;
import pl.norvodor.nativeapi.types.MCStructureType;

public class MathEditorWrapper {
    /**
     * Set once in the constructor and passed as the last argument of every native call except
     * nativeDestroy and nativeGetUnicodeValue.
     */
    private MathDisplayCallback callback;
    /**
     * Starts at -1; in this class only setNativeMathEditorCore changes it, and nothing here reads
     * it except its getter.
     */
    private long mNativeMathEditorCore = -1;

    public MathEditorWrapper(MathDisplayCallback callback) {
        this.callback = callback;
        // Runs after the callback field is assigned, so any later wrapper call passes the same
        // object that nativeInit received.
        nativeInit(callback);
    }

    // Native methods
    private native void nativeInit(MathDisplayCallback callback);
    private native void nativeSetDebugFlags(int debugFlags, MathDisplayCallback callback);
    private native String nativeGetSerializedEquationJSON(MathDisplayCallback callback);
    private native void nativeLoadFromSerializedEquationJSON(String equationJSONString, MathDisplayCallback callback);
    private native void nativeRenderCurrentEquation(MathDisplayCallback callback);
    private native void nativeInsertStructure(int structureInt, MathDisplayCallback callback);
    private native void nativeInsertLatexSymbol(String latexSymbol, MathDisplayCallback callback);
    private native void nativeHandleAction(int actionInt, MathDisplayCallback callback);
    private native void nativeInsertCursorAtTheEndOfEquation(MathDisplayCallback callback);
    private native void nativeRemoveCursor(MathDisplayCallback callback);
    private native MCElementMeasurement nativeMeasureCurrentEquation(MathDisplayCallback callback);
    private native MCMEPoint nativeGetCurrentCursorPosition(MathDisplayCallback callback);
    private native void nativeDestroy();
    private native void nativeHandleUserDidTapOnPoint(float pointX, float pointY, MathDisplayCallback callback);
    /**
     * Static and takes no callback, so getUnicodeValue can be called without creating a wrapper.
     */
    private static native int nativeGetUnicodeValue(int key);

    // Setters and getters
    public long getNativeMathEditorCore() {
        return this.mNativeMathEditorCore;
    }
    public void setNativeMathEditorCore(long pointer) {
        this.mNativeMathEditorCore = pointer;
    }

    public void setDebugFlags(int debugFlags) {
        nativeSetDebugFlags(debugFlags, callback);
    }
    public String getSerializedEquationJSON() {
        return nativeGetSerializedEquationJSON(callback);
    }
    public void loadFromSerializedEquationJSON(String equationJSONString) {
        nativeLoadFromSerializedEquationJSON(equationJSONString, callback);
    }
    public void renderCurrentEquation() {
        nativeRenderCurrentEquation(callback);
    }
    public void insertStructure(MCStructureType structureType) {
        // Ordinals count from 0 in declaration order, so inserting a constant near the start of
        // MCStructureType shifts the int sent for every later constant by one, and the native side
        // then reads a different structure.
        nativeInsertStructure(structureType.ordinal(), callback); // con le enum conta il numero ordinale e NON il testo!
    }
    public void insertLatexSymbol(String latexsymbol) {
        nativeInsertLatexSymbol(latexsymbol, callback);
    }
    public void handleAction(MCActionType actionType) {
        // The same ordinal rule as insertStructure applies to MCActionType: reordering its
        // constants changes the ints the native side receives.
        nativeHandleAction(actionType.ordinal(), callback); // con le enum conta il numero ordinale e NON il testo!
    }
    public void insertCursorAtTheEndOfEquation() {
        nativeInsertCursorAtTheEndOfEquation(callback);
    }
    public void removeCursor() {
        nativeRemoveCursor(callback);
    }
    /**
     * Returns the object nativeMeasureCurrentEquation builds, without storing it in this wrapper.
     */
    public MCElementMeasurement measureCurrentEquation() {
       return nativeMeasureCurrentEquation(callback);
    }
    public MCMEPoint getCurrentCursorPosition() {
        return nativeGetCurrentCursorPosition(callback);
    }
    /**
     * Calls nativeDestroy without the callback and leaves the callback field and
     * mNativeMathEditorCore as they are.
     */
    public void destroy() {
        nativeDestroy();
    }
    /**
     * Passes the two float coordinates through unchanged, followed by the callback.
     */
    public void handleUserDidTapOnPoint(float pointX, float pointY) {
        nativeHandleUserDidTapOnPoint(pointX, pointY, callback);
    }
    public static int getUnicodeValue(int keyValue) {
        return nativeGetUnicodeValue(keyValue);
    }

    static {
        // Runs once, when the class is initialised and before any constructor; c++_shared is
        // loaded before MathEditorNativeWrapper, and System.loadLibrary throws
        // UnsatisfiedLinkError if a library cannot be loaded, which makes class initialisation
        // fail.
        System.loadLibrary("c++_shared");
        System.loadLibrary("MathEditorNativeWrapper");
    }
}
