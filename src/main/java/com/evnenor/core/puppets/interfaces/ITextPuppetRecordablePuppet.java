/*
 * Extends the text get-and-set contract with text changes and plain text.
 */
package com.evnenor.core.puppets.interfaces;

public interface ITextPuppetRecordablePuppet extends ITextRecordablePuppet
{
	void applyTextChange(String textToReplace, String text);
	String getPlainText();
}
