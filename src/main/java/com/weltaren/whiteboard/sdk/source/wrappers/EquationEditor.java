/*
 * Forwards equation edits to a native editor: inserting a structure or a symbol, or performing a
 * cursor or editing action, each addressed by a string id and each returning the native boolean
 * result. Enum arguments cross JNI as their integer swigValue.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class EquationEditor implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public EquationEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EquationEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_EquationEditorJNI.delete_EquationEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public boolean insertStructure(String id, EquationStructure structure) {
    // A null structure throws NullPointerException here, before any native call.
    return Bindings_EquationEditorJNI.EquationEditor_insertStructure(swigCPtr, this, id, structure.swigValue());
  }
  
  public boolean insertSymbol(String id, String symbol) {
    return Bindings_EquationEditorJNI.EquationEditor_insertSymbol(swigCPtr, this, id, symbol);
  }
  
  public boolean performAction(String id, EquationEditorAction action) {
    return Bindings_EquationEditorJNI.EquationEditor_performAction(swigCPtr, this, id, action.swigValue());
  }
  
  /**
   * Setting false before delete makes delete only zero the handle without freeing the native
   * editor.
   */
  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }
  
}
