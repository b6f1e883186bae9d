/*
 * Observer contract for a text puppet. It both receives events, such as text cleared, text
 * replaced and bold or italic toggles, and answers queries for font, editability and cursor
 * position, on top of the equation and text-change callbacks.
 */
package com.evnenor.core.puppets.observers;

import com.evnenor.core.types.MCColor;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.TextEdgeInset;

public interface ITextPuppetObserver extends IEquationPuppetObserver, ITextPuppetTextObserver
{
	void setEdgeInset(TextEdgeInset rectInset);

	void setTextColor(MCColor textColor);

	MCFont getFont();

	void onTextCleared();
	
	boolean isTextEditable();
	
	MCFont getFontAt(int index, int y);
	
	void onTextReplaced(String textPiece);

	int getCursorPosition(int index, int y);

	/**
	 * Whether the text may be edited; refreshEditingState shows it.
	 */
	void setEditable(boolean editable);

	void refreshEditingState();

	void onBoldToggled(boolean bold);
	
	void onItalicToggled(boolean italic);
}
