/*
 * Declares the native functions used by the text editor wrappers: setters called on an editor and
 * getters called on a state object. Each call takes the editor's or state's address as a long
 * together with its Java proxy. Colors go in as a Color address plus proxy and come back from the
 * state as a bare address. TextEditor_getState returns a state's address, which the
 * TextEditorState_* getters then read until delete_TextEditorState is called with it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_TextEditorJNI {
  public final static native void TextEditor_setFont(long jarg1, TextEditor jarg1_, String jarg2);
  /**
   * Default setters come in pairs: _0 adds a trailing boolean and _1 leaves it out, so native code
   * chooses that value. The same pairing holds for default size, default text color and default
   * background color.
   */
  public final static native void TextEditor_setDefaultFont__SWIG_0(long jarg1, TextEditor jarg1_, String jarg2, boolean jarg3);
  public final static native void TextEditor_setDefaultFont__SWIG_1(long jarg1, TextEditor jarg1_, String jarg2);
  public final static native void TextEditor_setSize(long jarg1, TextEditor jarg1_, double jarg2);
  public final static native void TextEditor_setDefaultSize__SWIG_0(long jarg1, TextEditor jarg1_, double jarg2, boolean jarg3);
  public final static native void TextEditor_setDefaultSize__SWIG_1(long jarg1, TextEditor jarg1_, double jarg2);
  public final static native void TextEditor_setBold(long jarg1, TextEditor jarg1_, boolean jarg2);
  public final static native void TextEditor_setItalics(long jarg1, TextEditor jarg1_, boolean jarg2);
  public final static native void TextEditor_setSuperscript(long jarg1, TextEditor jarg1_, boolean jarg2);
  public final static native void TextEditor_setSubscript(long jarg1, TextEditor jarg1_, boolean jarg2);
  public final static native void TextEditor_setUnderline(long jarg1, TextEditor jarg1_, boolean jarg2);
  public final static native void TextEditor_setStrikethrough(long jarg1, TextEditor jarg1_, boolean jarg2);
  /**
   * Alignment crosses as a plain int that must use the same codes TextEditorState_getAlignment
   * returns; nothing on the Java side checks its range.
   */
  public final static native void TextEditor_setAlignment(long jarg1, TextEditor jarg1_, int jarg2);
  /**
   * A color is passed as the Color's address followed by its proxy; TextEditorState_getTextColor
   * gives back only an address.
   */
  public final static native void TextEditor_setTextColor(long jarg1, TextEditor jarg1_, long jarg2, Color jarg2_);
  public final static native void TextEditor_setDefaultTextColor__SWIG_0(long jarg1, TextEditor jarg1_, long jarg2, Color jarg2_, boolean jarg3);
  public final static native void TextEditor_setDefaultTextColor__SWIG_1(long jarg1, TextEditor jarg1_, long jarg2, Color jarg2_);
  public final static native void TextEditor_setBackgroundColor(long jarg1, TextEditor jarg1_, long jarg2, Color jarg2_);
  public final static native void TextEditor_setDefaultBackgroundColor__SWIG_0(long jarg1, TextEditor jarg1_, long jarg2, Color jarg2_, boolean jarg3);
  public final static native void TextEditor_setDefaultBackgroundColor__SWIG_1(long jarg1, TextEditor jarg1_, long jarg2, Color jarg2_);
  public final static native void TextEditor_setBorder(long jarg1, TextEditor jarg1_, boolean jarg2);
  /**
   * Returns a long address to be read with the TextEditorState_* getters below, not a Java object.
   */
  public final static native long TextEditor_getState(long jarg1, TextEditor jarg1_);
  public final static native void delete_TextEditor(long jarg1);
  /**
   * Called on the editor and not on its state, so no getState call is needed before it.
   */
  public final static native boolean TextEditor_getIsStickyNote(long jarg1, TextEditor jarg1_);
  public final static native boolean TextEditorState_getIsBold(long jarg1, TextEditorState jarg1_);
  public final static native boolean TextEditorState_getIsItalics(long jarg1, TextEditorState jarg1_);
  public final static native boolean TextEditorState_getIsSuperscript(long jarg1, TextEditorState jarg1_);
  public final static native boolean TextEditorState_getIsSubscript(long jarg1, TextEditorState jarg1_);
  public final static native boolean TextEditorState_getIsUnderline(long jarg1, TextEditorState jarg1_);
  public final static native boolean TextEditorState_getIsStrikethrough(long jarg1, TextEditorState jarg1_);
  public final static native int TextEditorState_getAlignment(long jarg1, TextEditorState jarg1_);
  public final static native String TextEditorState_getFont(long jarg1, TextEditorState jarg1_);
  public final static native long TextEditorState_getTextColor(long jarg1, TextEditorState jarg1_);
  public final static native long TextEditorState_getBackgroundColor(long jarg1, TextEditorState jarg1_);
  public final static native boolean TextEditorState_getIsBorder(long jarg1, TextEditorState jarg1_);
  public final static native double TextEditorState_getSize(long jarg1, TextEditorState jarg1_);
  public final static native void delete_TextEditorState(long jarg1);
}
