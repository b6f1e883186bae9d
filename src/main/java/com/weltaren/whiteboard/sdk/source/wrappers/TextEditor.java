package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

/**
 * This class is used to editing text media on the Whiteboard.
 * The appearance of the text can be changed via the various setFont type functions.
 */

public class TextEditor implements IDeletable
{
	/**
	 * Passes no apply flag. The two-argument overload below is the one that takes it.
	 */
	public void setDefaultFont(String fontName) {
		Bindings_TextEditorJNI.TextEditor_setDefaultFont__SWIG_1(swigCPtr, this, fontName);
	}

	public void setDefaultSize(double fontSize) {
		Bindings_TextEditorJNI.TextEditor_setDefaultSize__SWIG_1(swigCPtr, this, fontSize);
	}

	public void setDefaultBackgroundColor(Color color) {
		// The Color is passed as well as its pointer, so it stays reachable while the native call
		// reads that pointer.
		Bindings_TextEditorJNI.TextEditor_setDefaultBackgroundColor__SWIG_1(swigCPtr, this, Color.getCPtr(color), color);
	}

	public void setDefaultTextColor(Color color) {
		Bindings_TextEditorJNI.TextEditor_setDefaultTextColor__SWIG_1(swigCPtr, this, Color.getCPtr(color), color);
	}

	/**
	 * cMemoryOwn decides whether delete() frees the native editor. Pass false when this handle
	 * only borrows an editor held elsewhere.
	 */
	public TextEditor(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null editor maps to 0. Ownership is left unchanged.
	 */
	public static long getCPtr(TextEditor obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Frees the native editor at most once. Ownership is cleared before the native call and the
	 * pointer is zeroed afterwards. It is synchronized so delete and finalize cannot both free it.
	 * Afterwards every method passes 0 to native code.
	 */
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_TextEditorJNI.delete_TextEditor(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Frees native memory if delete() was never called. This relies on a second delete() doing
	 * nothing.
	 */
	@Override
	public void finalize() { delete(); }

	/**
	 * True if the text box should be treated as a sticky note, false otherwise.
	 * @return True if the text box should be treated as a sticky note, false otherwise
	 */
	public boolean getIsStickyNote() { return Bindings_TextEditorJNI.TextEditor_getIsStickyNote(swigCPtr, this); }

	/**
	 * Gets the current text state object for the text formatting at the current cursor position
	 * @return The current text state object for the text formatting at the current cursor position
	 */
	public TextEditorState getState() {
		// The wrapper owns the returned state, so every call makes a new object that frees its own
		// native state. A native 0 gives null.
		long cPtr = Bindings_TextEditorJNI.TextEditor_getState(swigCPtr, this);
		return (cPtr == 0) ? null : new TextEditorState(cPtr, true);
	}

	/**
	 * Sets the alignment of the text in the text media
	 * @param alignment The alignment of the text in the text media
	 */
	public void setAlignment(TextAlignment alignment) { Bindings_TextEditorJNI.TextEditor_setAlignment(swigCPtr, this, alignment.swigValue()); }

	/**
	 * Sets the background color for the selection in the text. If there is none, then it sets the default background color for the text box.
	 * @param color The background color for the selection in the text
	 */
	public void setBackgroundColor(Color color) { Bindings_TextEditorJNI.TextEditor_setBackgroundColor(swigCPtr, this, Color.getCPtr(color), color); }
	/**
	 * Forwards the flag to native code as the other style toggles do.
	 */
	public void setBold(boolean bold) {
		Bindings_TextEditorJNI.TextEditor_setBold(swigCPtr, this, bold);
	}

	/**
	 * Turns the border on or off in the selection in the text. If there is none, then it sets the default border status for the text box.
	 * @param border True to turn the border on in the selection in the text, false to turn it off
	 */
	public void setBorder(boolean border) { Bindings_TextEditorJNI.TextEditor_setBorder(swigCPtr, this, border); }

	/**
	 * Sets the default background color for the text box. If there is a selection, then the selected text style is also set.
	 * @param color The new default background color for the text box
	 * @param apply If true then changes back to default style for a new character just typed to be the selected style properties
	 */
	public void setDefaultBackgroundColor(Color color, boolean apply) {
		// apply is passed through unchanged.
		Bindings_TextEditorJNI.TextEditor_setDefaultBackgroundColor__SWIG_0(swigCPtr, this, Color.getCPtr(color), color, apply);
	}

	/**
	 * Sets the default font for the text box. If there is a selection, then the selected text style is also set.
	 * @param fontFile The path to the new default font for the text box
	 * @param apply If true then changes back to default style for a new character just typed to be the selected style properties
	 */
	public void setDefaultFont(String fontFile, boolean apply) {
		Bindings_TextEditorJNI.TextEditor_setDefaultFont__SWIG_0(swigCPtr, this, fontFile, apply);
	}

	/**
	 * Sets the default font size for the text box. If there is a selection, then the selected text style is also set.
	 * @param fontSize The new default font size for the text box
	 * @param apply If true then changes back to default style for a new character just typed to be the selected style properties
	 */
	public void setDefaultSize(double fontSize, boolean apply) {
		Bindings_TextEditorJNI.TextEditor_setDefaultSize__SWIG_0(swigCPtr, this, fontSize, apply);
	}

	/**
	 * Sets the default text color for the text box. If there is a selection, then the selected text style is also set.
	 * @param color The new default text color for the text box
	 * @param apply If true then changes back to default style for a new character just typed to be the selected style properties
	 */
	public void setDefaultTextColor(Color color, boolean apply) {
		Bindings_TextEditorJNI.TextEditor_setDefaultTextColor__SWIG_0(swigCPtr, this, Color.getCPtr(color), color, apply);
	}

	/**
	 * Sets the font of text in the text media to the new value. If there is a selection, then the selected text style is also set.
	 * @param fontFile The new font file to apply to the text.
	 */
	public void setFont(String fontFile) { Bindings_TextEditorJNI.TextEditor_setFont(swigCPtr, this, fontFile); }

	/**
	 * Turns the italics style on or off in the selection in the text. If there is none, then it sets the default italics status for the text box.
	 * @param italics True to turn the italics style on in the selection in the text, false to turn it off
	 */
	public void setItalics(boolean italics) { Bindings_TextEditorJNI.TextEditor_setItalics(swigCPtr, this, italics); }

	/**
	 * Sets the size of the text in the text media
	 * @param fontSize The size of the text in the text media
	 */
	public void setSize(double fontSize) { Bindings_TextEditorJNI.TextEditor_setSize(swigCPtr, this, fontSize); }

	/**
	 * Turns the strikethrough on or off in the selection in the text. If there is none, then it sets the default strikethrough status for the text box.
	 * @param strikethrough True to turn the strikethrough on in the selection in the text, false to turn it off
	 */
	public void setStrikethrough(boolean strikethrough) { Bindings_TextEditorJNI.TextEditor_setStrikethrough(swigCPtr, this, strikethrough); }

	/**
	 * Turns the subscript on or off in the selection in the text. If there is none, then it sets the default subscript status for the text box.
	 * @param subscript True to turn the subscript on in the selection in the text, false to turn it off
	 */
	public void setSubscript(boolean subscript) { Bindings_TextEditorJNI.TextEditor_setSubscript(swigCPtr, this, subscript); }

	/**
	 * Turns the superscript on or off in the selection in the text. If there is none, then it sets the default superscript status for the text box.
	 * @param superscript True to turn the superscript on in the selection in the text, false to turn it off
	 */
	public void setSuperscript(boolean superscript) { Bindings_TextEditorJNI.TextEditor_setSuperscript(swigCPtr, this, superscript); }

	/**
	 * Sets the text color for the selection in the text. If there is none, then it sets the default text color for the text box.
	 * @param color The text color for the selection in the text
	 */
	public void setTextColor(Color color) { Bindings_TextEditorJNI.TextEditor_setTextColor(swigCPtr, this, Color.getCPtr(color), color); }

	/**
	 * Turns the underline on or off in the selection in the text. If there is none, then it sets the default underline status for the text box.
	 * @param underline True to turn the underline on in the selection in the text, false to turn it off
	 */
	public void setUnderline(boolean underline) { Bindings_TextEditorJNI.TextEditor_setUnderline(swigCPtr, this, underline); }

	/**
	 * Setting true on two wrappers of one pointer would free it twice. Setting false leaves
	 * freeing to whoever holds the native object.
	 */
	public void swigSetCMemOwn(boolean own) { swigCMemOwn = own; }
	/**
	 * Native addresses are only valid inside this process, so they are not serialized.
	 */
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;
}
