/*
 * Declares native calls that edit through an EquationEditor pointer; the action, symbol and
 * structure calls each return a boolean, and the editor has its own delete call.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_EquationEditorJNI {
  public final static native boolean EquationEditor_performAction(long jarg1, EquationEditor jarg1_, String jarg2, int jarg3);
  public final static native boolean EquationEditor_insertSymbol(long jarg1, EquationEditor jarg1_, String jarg2, String jarg3);
  public final static native boolean EquationEditor_insertStructure(long jarg1, EquationEditor jarg1_, String jarg2, int jarg3);
  public final static native void delete_EquationEditor(long jarg1);
}
