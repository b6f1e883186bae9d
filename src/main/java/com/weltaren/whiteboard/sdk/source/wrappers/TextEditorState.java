package com.weltaren.whiteboard.sdk.source.wrappers;

/**
 * This stores the state object for a text editor. This is the state at the current cursor or insertion point in the text.
 */
public class TextEditorState {
	/**
	 * cMemoryOwn decides whether delete() frees the native state. TextEditor.getState always
	 * passes true.
	 */
	public TextEditorState(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null state maps to 0.
	 */
	public static long getCPtr(TextEditorState obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Frees the native state at most once. Ownership is cleared before freeing and the pointer is
	 * zeroed afterwards, so repeated or concurrent calls are harmless.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_TextEditorJNI.delete_TextEditorState(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Frees native memory when delete() was never called.
	 */
	@Override
	public void finalize() { delete(); }

	/**
	 * Returns the text alignment (left, right, centered or justified) for the current text media side of the insertion point or the default alignment if there are no characters sides of the insertion point
	 * @return The text alignment (left, right, centered or justified) for the current text media side of the insertion point or the default alignment if there are no characters sides of the insertion point
	 */
	public TextAlignment getAlignment() {
		// The native int is mapped back to the TextAlignment constant with the same value.
		return TextAlignment.swigToEnum(Bindings_TextEditorJNI.TextEditorState_getAlignment(swigCPtr, this));
	}

	/**
	 * Returns the background color for the current text media side of the insertion point or the default color if there are no characters sides of the insertion point
	 * @return The background color for the current text media side of the insertion point or the default color if there are no characters sides of the insertion point
	 */
	public Color getBackgroundColor() { return new Color(Bindings_TextEditorJNI.TextEditorState_getBackgroundColor(swigCPtr, this), true); }

	/**
	 * Returns the font for the current text media side of the insertion point or the default font if there are no characters sides of the insertion point
	 * @return The font for the current text media side of the insertion point or the default font if there are no characters sides of the insertion point
	 */
	public String getFont() { return Bindings_TextEditorJNI.TextEditorState_getFont(swigCPtr, this); }

	/**
	 * Returns true if the current text media side of the insertion point should be bold or the default bold state if there are no characters sides of the insertion point
	 * @return True if the current text media side of the insertion point should be bold or the default bold state if there are no characters sides of the insertion point
	 */
	public boolean getIsBold() { return Bindings_TextEditorJNI.TextEditorState_getIsBold(swigCPtr, this); }

	/**
	 * Returns true if the current text media side of the insertion point should have a border or the default border state if there are no characters sides of the insertion point
	 * @return True if the current text media side of the insertion point should have a border or the default border state if there are no characters sides of the insertion point
	 */
	public boolean getIsBorder() { return Bindings_TextEditorJNI.TextEditorState_getIsBorder(swigCPtr, this); }

	/**
	 * Returns true if the current text media side of the insertion point should be italic or the default italic state if there are no characters sides of the insertion point
	 * @return True if the current text media side of the insertion point should be italic or the default italic state if there are no characters sides of the insertion point
	 */
	public boolean getIsItalics() { return Bindings_TextEditorJNI.TextEditorState_getIsItalics(swigCPtr, this); }

	/**
	 * Returns true if the current text media side of the insertion point should be strikethrough or the default strikethrough state if there are no characters sides of the insertion point
	 * @return True if the current text media side of the insertion point should be strikethrough or the default strikethrough state if there are no characters sides of the insertion point
	 */
	public boolean getIsStrikethrough() { return Bindings_TextEditorJNI.TextEditorState_getIsStrikethrough(swigCPtr, this); }

	/**
	 * Returns true if the current text media side of the insertion point should be subscript or the default subscript state if there are no characters sides of the insertion point
	 * @return True if the current text media side of the insertion point should be subscript or the default subscript state if there are no characters sides of the insertion point
	 */
	public boolean getIsSubscript() { return Bindings_TextEditorJNI.TextEditorState_getIsSubscript(swigCPtr, this); }

	/**
	 * Returns true if the current text media side of the insertion point should be superscript or the default superscript state if there are no characters sides of the insertion point
	 * @return True if the current text media side of the insertion point should be superscript or the default superscript state if there are no characters sides of the insertion point
	 */
	public boolean getIsSuperscript() { return Bindings_TextEditorJNI.TextEditorState_getIsSuperscript(swigCPtr, this); }

	/**
	 * Returns true if the current text media side of the insertion point should be underlined or the default underline state if there are no characters sides of the insertion point
	 * @return True if the current text media side of the insertion point should be underlined or the default underline state if there are no characters sides of the insertion point
	 */
	public boolean getIsUnderline() { return Bindings_TextEditorJNI.TextEditorState_getIsUnderline(swigCPtr, this); }

	/**
	 * Returns the size the current text media side of the insertion point or the default size if there are no characters sides of the insertion point
	 * @return The size the current text media side of the insertion point or the default size if there are no characters sides of the insertion point
	 */
	public double getSize() { return Bindings_TextEditorJNI.TextEditorState_getSize(swigCPtr, this); }

	/**
	 * Returns the text color for the current text media side of the insertion point or the default color if there are no characters sides of the insertion point
	 * @return The text color for the current text media side of the insertion point or the default color if there are no characters sides of the insertion point
	 */
	public Color getTextColor() { return new Color(Bindings_TextEditorJNI.TextEditorState_getTextColor(swigCPtr, this), true); }

	/**
	 * When this is false, delete() only zeroes the pointer and leaves the native state alive.
	 */
	public void swigSetCMemOwn(boolean own) { swigCMemOwn = own; }
	/**
	 * Not serialized because native addresses are only valid inside this process.
	 */
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;
}
