/*
 * A single callback that reports changed text as a string.
 */
package com.evnenor.core.puppets.observers;

public interface ITextPuppetTextObserver
{
	void onTextChanged(String text);
}
