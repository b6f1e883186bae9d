/*
 * Declares a puppet whose text can be read and set.
 */
package com.evnenor.core.puppets.interfaces;

public interface ITextRecordablePuppet
{
	public String getText();
	public void setText(String text);
}
